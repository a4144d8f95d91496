/*
 * Receives the payment data request that createRealOrder sends once the order exists. It parses
 * the response as a PayModel and passes it, with the pay type stored at construction, to the
 * activity's dispatchPay.
 */
package com.belmedor.netcar.activity;

import app.util.TextHelper;

import com.belmedor.base.model.PayModel;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * 创建订单成功后，获取支付信息并发起支付
 *
 */
public class CarPoolConfirmPaymentCallback implements HttpUtils.HttpCallback {
	public final CarPoolConfirmActivity activity;
	public final int payType;

	public CarPoolConfirmPaymentCallback(CarPoolConfirmActivity activity, int payType) {
		this.activity = activity;
		this.payType = payType;
	}

	@Override
	public void onSuccess(String result) {
		PayModel payModel = TextHelper.fromJsonString(result, PayModel.class);
		if (payModel != null) {
			// A response that does not parse starts no payment; onFinished still closes the
			// activity's progress bar.
			CarPoolConfirmActivity.startPayment(activity, payModel, payType);
		}
	}

	@Override
	public void onFinished() {
		activity.closeLoadingProgressBar();
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {

	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {

	}

	@Override
	public void onCommonError(ErrorResultModel errorModel) {
		TextHelper.showErrorToast(errorModel, TextHelper.newStringBuilder(""));
	}
}
