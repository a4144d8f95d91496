package com.belmedor.boardingcode.activity;

import app.util.TextHelper;

import com.belmedor.base.model.MarginDetailModel;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public class OpenAndCloseServiceActivity$9 implements HttpUtils.HttpCallback {
    public final OpenAndCloseServiceActivity activity;

    public OpenAndCloseServiceActivity$9(OpenAndCloseServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        MarginDetailModel marginDetailModel = TextHelper.fromJsonString(response, MarginDetailModel.class);
        if (marginDetailModel != null && marginDetailModel.getAmount() > 0L) {
            this.activity.serviceState = 2;
        } else {
            this.activity.serviceState = 1;
        }
        OpenAndCloseServiceActivity.updateViewsFor(this.activity);
    }

    @Override
    public void onCancelled(Callback.CancelledException arg0) {
    }

    @Override
    public void onCommonError(ErrorResultModel arg0) {
    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
    }

    @Override
    public void onFinished() {
        this.activity.closeLoadingProgressBar();
    }
}
