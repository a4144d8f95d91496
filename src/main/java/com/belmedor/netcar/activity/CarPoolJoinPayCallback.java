/*
 * Handles the payment-data reply. A parsed PayModel goes back to the activity through dispatchPay
 * with the pay type chosen earlier. A server error shows a toast and reloads the line details so
 * the screen reflects the current state.
 */
package com.belmedor.netcar.activity;

import app.util.TextHelper;

import com.belmedor.base.model.PayModel;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public class CarPoolJoinPayCallback implements HttpUtils.HttpCallback {
    public final CarPoolJoinActivity activity;
    public final int payType;

    public CarPoolJoinPayCallback(CarPoolJoinActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onSuccess(String json) {

        PayModel payModel = TextHelper.fromJsonString(json, PayModel.class);
        // When parsing gives null, nothing happens beyond closing the indicator.
        if (payModel != null) {
            CarPoolJoinActivity.dispatchPay(activity, payModel, payType);
        }
    }

    @Override
    public void onCommonError(ErrorResultModel errorResultModel) {
        TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
        // Reloading with refresh true resets the ticket count and requests a new price.
        CarPoolJoinActivity.loadLineDetails(activity, activity.lineId, true);
    }

    @Override
    public void onFinished() {
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
