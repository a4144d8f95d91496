package com.belmedor.tmbus.service;

import app.util.TextHelper;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.AssessTokenAndRefreshTokenModel;
import com.belmedor.tmbus.AppContext;

import org.xutils.common.Callback;

public class InitService$1 implements HttpUtils.HttpCallback {
    public final InitService service;

    public InitService$1(final InitService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(final String result) {
        final AssessTokenAndRefreshTokenModel model = TextHelper.fromJsonString(result, AssessTokenAndRefreshTokenModel.class);
        final long now = System.currentTimeMillis();
        // expires is added to epoch milliseconds, so it must be in ms; 7200000 gives a time two
        // hours from now.
        model.setExpiresTime(DateTimeUitl.long2String(model.getExpires() + now, "yyyy-MM-dd HH:mm:ss"));
        // Overwrites the cached pair so the next refresh sends the new tokens.
        AppCacheUtil.saveRefreshToken(new Gson().toJson(model));
    }

    @Override
    public void onCommonError(final ErrorResultModel errorEntity) {
        // A rejected refresh logs the user out: push stops, and the token, phone and cached user
        // are cleared.
        JPushInterface.stopPush(AppContext.appContext);
        AppCacheUtil.saveRefreshToken("");
        AppCacheUtil.saveLoginPhone("");
        CacheUtils.get(this.service).remove("user");
    }

    /**
     * Network failures leave the cached token unchanged.
     */
    @Override
    public void onError(final Throwable ex, final boolean isOnCallback) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onCancelled(final Callback.CancelledException cex) {
    }
}
