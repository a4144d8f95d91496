package com.belmedor.charge.fragment;

import app.util.TextHelper;

import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.NoPayOrderModel;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * Callback for the unpaid-order check. It keeps the fragment so the dialog can use its Activity.
 */
public class FragmentChargeNewOrder$3 implements HttpUtils.HttpCallback {
    public final FragmentChargeNewOrder fragment;

    public FragmentChargeNewOrder$3(FragmentChargeNewOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        // The dialog opens only when the model parses and isResult is true. A null model, a false
        // result, errors and cancellation all do nothing.
        NoPayOrderModel noPayOrderModel = TextHelper.fromJsonString(result, NoPayOrderModel.class);
        if (null != noPayOrderModel) {
            if (noPayOrderModel.isResult()) {
                new AlertDialog(fragment.getActivity()).build().setTitle("提示")
                        .setMessage("检测到您有未支付的订单，请先处理未支付的订单再进行操作")
                        .show();
            }
        }
    }

    @Override
    public void onCommonError(ErrorResultModel errorResult) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
