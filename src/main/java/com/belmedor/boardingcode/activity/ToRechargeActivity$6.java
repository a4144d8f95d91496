package com.belmedor.boardingcode.activity;

import app.util.TextHelper;

import com.belmedor.base.model.PayModel;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * Handles the order response for online payment. payType is fixed when the request is made, so a
 * later radio change does not affect it. An unparsable response only closes the loader.
 */
public class ToRechargeActivity$6 implements HttpUtils.HttpCallback {
    public final ToRechargeActivity activity;
    public final int payType;

    public ToRechargeActivity$6(ToRechargeActivity toRechargeActivity, int payType) {
        this.activity = toRechargeActivity;
        this.payType=payType;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
    }

    @Override
    public void onSuccess(String arg0) {
        PayModel payResult = TextHelper.fromJsonString(arg0, PayModel.class);
        if (payResult != null) {
            ToRechargeActivity.dispatchPayResult(activity, payResult, payType);
        }
    }

    @Override
    public void onCommonError(ErrorResultModel errorResult) {
        TextHelper.showErrorToast(errorResult, TextHelper.newStringBuilder(""));
    }

    @Override
    public void onFinished() {
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        ToastUtils.showCSToast("网络异常，请稍后重试");
    }
}
