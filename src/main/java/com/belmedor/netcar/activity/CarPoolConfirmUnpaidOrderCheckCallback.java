/*
 * Handles the unpaid-order query that starts checkout in the activity's onClick. A parsed result
 * whose isResult is false lets checkout continue through submitOrder. Anything else, including a
 * response that fails to parse, closes the progress bar and shows a dialog whose button opens the
 * order list, passing the biz value as fromType when there is a model.
 */
package com.belmedor.netcar.activity;

import android.os.Bundle;
import android.view.View;

import app.util.TextHelper;

import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.NoPayOrderModel;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;

import org.xutils.common.Callback;

/**
 * 检查未支付订单，没有则提交订单
 */
public class CarPoolConfirmUnpaidOrderCheckCallback implements HttpUtils.HttpCallback {
    public final CarPoolConfirmActivity activity;

    public CarPoolConfirmUnpaidOrderCheckCallback(CarPoolConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        NoPayOrderModel noPayOrderModel = TextHelper.fromJsonString(result, NoPayOrderModel.class);
        // A null model is treated like an unpaid order, so checkout never goes on after a response
        // that cannot be read.
        if (noPayOrderModel == null || noPayOrderModel.isResult() != false) {
            activity.closeLoadingProgressBar();
            AlertDialog alertDialog = new AlertDialog(activity).build();
            alertDialog.setTitle("").setMessage("检测到您有未支付订单，请先处理未支付订单再进行操作").setPositiveButton("", activity.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    if (noPayOrderModel != null)
                        bundle.putString("fromType", noPayOrderModel.getBiz());
                    ArouterJumpUtil.jumpTo("/main/MyOrderListActivity", bundle);
                }
            }).show();
        } else {
            // The progress bar is left showing here; submitCarpoolOrder closes it in its own
            // onFinished.
            CarPoolConfirmActivity.submitOrder(activity);
        }
    }

    /**
     * Left empty so the progress bar is not closed between this check and the pre-check request;
     * the error paths close it themselves.
     */
    @Override
    public void onFinished() {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onCommonError(ErrorResultModel errorModel) {
        activity.closeLoadingProgressBar();
        if (!StringUtils.isEmpty(errorModel.getMessage())) {
            ToastUtils.showCSToast(errorModel.getMessage());
        }

    }
}
