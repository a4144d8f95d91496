package com.belmedor.netcar.activity.ExpressBus;

import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public class RefundActivity$5 implements HttpUtils.HttpCallback
{
    public final RefundActivity activity;

    public RefundActivity$5(final RefundActivity activity) {
        this.activity = activity;
    }

    /**
     * Any success response counts as a completed refund. The user is told and this screen closes.
     */
    @Override
    public void onSuccess(final String result) {
        this.onRefundSuccess();
    }

    @Override
    public void onError(final Throwable ex, final boolean b) {
    }

    @Override
    public void onCommonError(final ErrorResultModel error) {
        ToastUtils.showCSToast("" + error.getMessage());
    }

    @Override
    public void onCancelled(final Callback.CancelledException cex) {
    }

    /**
     * Closes the "退票中..." bar after success and failure alike.
     */
    @Override
    public void onFinished() {
        this.activity.closeLoadingProgressBar();
    }

    public void onRefundSuccess() {
        ToastUtils.showCSToast("退票成功");
        this.activity.finish();
    }
}
