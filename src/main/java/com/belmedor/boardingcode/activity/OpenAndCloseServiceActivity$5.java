package com.belmedor.boardingcode.activity;

import app.util.TextHelper;

import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public class OpenAndCloseServiceActivity$5 implements HttpUtils.HttpCallback {
    public final OpenAndCloseServiceActivity activity;

    public OpenAndCloseServiceActivity$5(OpenAndCloseServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String arg0) {
        reloadAccount();
    }

    @Override
    public void onCancelled(Callback.CancelledException arg0) {
    }

    @Override
    public void onCommonError(ErrorResultModel arg0) {
        TextHelper.showErrorToast(arg0, TextHelper.newStringBuilder(""));

    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
    }

    @Override
    public void onFinished() {
        this.activity.closeLoadingProgressBar();
    }

    public void reloadAccount() {
        OpenAndCloseServiceActivity.loadAccountFor(this.activity, 0);
    }
}
