/*
 * Handles the login reply to the request RegisterCallback sends right after registration. It
 * parses the access and refresh tokens and turns the relative expiry into a fixed timestamp. It
 * then saves the tokens and the phone number, and calls fetchUserAfterRegister to load the user
 * with the coupon details it was built with.
 */
package com.belmedor.tmbus.activity;

import android.text.TextUtils;

import app.util.TextHelper;

import com.google.gson.Gson;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.AssessTokenAndRefreshTokenModel;

import org.xutils.common.Callback;

public class TokenCallback implements HttpUtils.HttpCallback<String> {
    public final RegisteredActivity activity;
    public final String userName;
    public final String pictureUrl;
    public final String ticketMessage;

    public TokenCallback(RegisteredActivity activity, String userName, String pictureUrl, String ticketMessage) {
        this.activity = activity;
        this.userName = userName;
        this.pictureUrl = pictureUrl;
        this.ticketMessage = ticketMessage;
    }

    @Override
    public void onSuccess(String result) {
        final AssessTokenAndRefreshTokenModel accessTokenAndRefreshTokenModel = TextHelper.fromJsonString(result, AssessTokenAndRefreshTokenModel.class);
        //获得到期时间
        long time = System.currentTimeMillis();
        // The expiry is treated as milliseconds because it is added to currentTimeMillis. For
        // example, an expiry of 7200000 with the clock at T gives T plus two hours, stored as a
        // "yyyy-MM-dd HH:mm:ss" string.
        long expires = accessTokenAndRefreshTokenModel.getExpires() + time;
        accessTokenAndRefreshTokenModel.setExpiresTime(DateTimeUitl.long2String(expires, "yyyy-MM-dd HH:mm:ss"));
        AppCacheUtil.saveRefreshToken(new Gson().toJson(accessTokenAndRefreshTokenModel));
        AppCacheUtil.saveLoginPhone(userName);

        RegisteredActivity.fetchUserAfterRegister(activity, pictureUrl, ticketMessage);
    }

    @Override
    public void onCommonError(ErrorResultModel error) {
        if (TextUtils.isEmpty(error.getMessage()))
            return;

        TextHelper.showErrorToast(error, TextHelper.newStringBuilder(""));
    }

    @Override
    public void onFinished() {
        // Closes the loading bar that RegisterCallback showed before this login request.
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }
}
