package com.belmedor.tmbus.activity;

import app.util.TextHelper;

import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * Callback for the form submission. Success shows a toast and closes the screen; the progress bar
 * is closed on every outcome.
 */
public class CivilizedServiceActivity$5 implements HttpUtils.HttpCallback {
    public final CivilizedServiceActivity activity;

    public CivilizedServiceActivity$5(CivilizedServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        onSubmitSuccess();
    }

    public void onSubmitSuccess() {
        ToastUtils.showCSToast("提交成功");
        this.activity.finish();

    }



    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    /**
     * Cancel and error give no message here; only onCommonError shows a toast.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCommonError(ErrorResultModel errorResultModel) {

        TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
    }

    @Override
    public void onFinished() {
        this.activity.closeLoadingProgressBar();
    }
}
