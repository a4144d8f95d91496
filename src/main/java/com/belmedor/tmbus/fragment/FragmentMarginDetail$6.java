package com.belmedor.tmbus.fragment;

import app.util.TextHelper;

import com.belmedor.base.model.PayModel;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * Result of the payment-parameter request. It carries payType from the order step so dispatchPay
 * can route the parameters. An unparsable body does nothing beyond closing the loading view.
 */
public class FragmentMarginDetail$6 implements HttpUtils.HttpCallback {
    public final FragmentMarginDetail detail;
    public final int payType;

    public FragmentMarginDetail$6(FragmentMarginDetail detail, int payType) {
        this.detail = detail;
        this.payType = payType;
    }

    @Override
    public void onSuccess(String body) {
        final PayModel model = TextHelper.fromJsonString(body, PayModel.class);
        if (model != null) {
            detail.dispatchPay(model, payType);
        }
    }

    @Override
    public void onCommonError(ErrorResultModel bean) {
        TextHelper.showErrorToast(bean, TextHelper.newStringBuilder(""));
    }

    @Override
    public void onFinished() {
        detail.dismissLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }
}
