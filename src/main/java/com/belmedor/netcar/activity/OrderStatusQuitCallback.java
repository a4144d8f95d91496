package com.belmedor.netcar.activity;

import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * Handles the quit request sent by OrderStatusQuitClickListener. On success it shows a toast and reloads
 * orderId. Errors and cancellation show nothing, and onFinished always closes the loading bar.
 */
public class OrderStatusQuitCallback implements HttpUtils.HttpCallback<String> {
    public final OrderStatusActivity activity;
    public final String orderId;

    public OrderStatusQuitCallback(OrderStatusActivity activity, String str) {
        this.activity = activity;
        this.orderId = str;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtils.showCSToast("退出拼车成功");
        OrderStatusActivity.reloadOrder(this.activity, this.orderId);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCommonError(ErrorResultModel error) {
        // Appending "" makes a null message print as "null".
        ToastUtils.showCSToast(error.getMessage() + "");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
        this.activity.closeLoadingProgressBar();
    }
}
