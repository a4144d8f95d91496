/*
 * Handles the reply to the join order. On success it stores the order as the activity's
 * joinResponse and immediately requests payment data for the chosen pay type, passing the result
 * to CarPoolJoinPayCallback. On a server error it toasts the message and usually reloads the line
 * details.
 */
package com.belmedor.netcar.activity;

import app.util.TextHelper;

import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.ResponseRealJoinCarpoolModel;
import com.belmedor.netcar.utils.ServerNetCarURL;

import org.xutils.common.Callback;

public class CarPoolJoinOrderCallback implements HttpUtils.HttpCallback {
    public final CarPoolJoinActivity activity;
    public final int payType;

    public CarPoolJoinOrderCallback(CarPoolJoinActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onSuccess(String json) {
        // This must be set before payment, because message 2 in the activity later opens the order
        // status screen with this order's id.
        activity.joinResponse = TextHelper.fromJsonString(json, ResponseRealJoinCarpoolModel.class);
        //加入拼车成功，发起支付
        String lineId = activity.joinResponse.getLine().getId();
        String orderId = activity.joinResponse.getId();
        activity.showLoadingProgressBar("支付中...");
        // The payment request is built from the order's line id, order id and pay type through
        // ServerNetCarURL.buildOrderRefundParams.
        HttpUtils.getSington().post(ServerNetCarURL.buildOrderRefundParams(lineId, orderId, payType), new CarPoolJoinPayCallback(activity, payType));

    }

    @Override
    public void onCommonError(ErrorResultModel errorResultModel) {
        ToastUtils.showCSToast(errorResultModel.getMessage());
        // Details reload with refresh true unless the error code is "50001" or "50002". An empty
        // code also reloads.
        if (StringUtils.isEmpty(errorResultModel.getError()) || (!errorResultModel.getError().equals("50001") && !errorResultModel.getError().equals("50002")))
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
