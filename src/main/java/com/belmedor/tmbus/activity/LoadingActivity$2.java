package com.belmedor.tmbus.activity;

import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public class LoadingActivity$2 implements HttpUtils.HttpCallback {
    public final LoadingActivity activity;

    public LoadingActivity$2(final LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String content) {
        if (!StringUtils.isEmpty(content) && !"[]".equals(content)) {
            this.activity.mCache.put("advertisingPng", content);
            this.activity.hasAdvertising = true;
        }
        else {
            this.activity.hasAdvertising = false;
        }
    }

    @Override
    public void onError(final Throwable ex, final boolean isOnCallback) {
        ex.printStackTrace();
    }

    @Override
    public void onCancelled(final Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onCommonError(final ErrorResultModel error) {
    }
}
