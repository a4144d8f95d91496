/*
 * Handles the balance query sent from the order detail screen's pay button. When the response
 * parses, it opens the payment-type dialog with the activity's payAmount and the account balance,
 * each divided by 100 and formatted with pattern 0.00. The chosen type goes to the activity's
 * requestPay with the order id. Type 3 (balance payment) is refused with a toast when the balance
 * is zero or below payAmount. onFinished closes the loading bar the activity opened before sending
 * the query.
 */
package com.belmedor.charge.activity;

import app.util.TextHelper;

import com.belmedor.base.dialog.PayTypeDialog;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * 查询账户余额后弹出支付方式选择
 */
public class AccountBalanceCallback implements HttpUtils.HttpCallback {

    /**
     * The lambda reads payAmount from here when the user taps a type, so the comparison uses the
     * value current at that moment.
     */
    public final ChargeOrderDetailActivity activity;

    public AccountBalanceCallback(ChargeOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        AccountAmountModel model = TextHelper.fromJsonString(data, AccountAmountModel.class);
        if (model != null) {
            new PayTypeDialog(activity)
                    .build()
                    .setMoney(StringUtils.getFomartNumber(activity.payAmount / 100.00, "0.00"))
                    .setCityType("charge")
                    .setBalanceText(StringUtils.getFomartNumber(model.getBalance() / 100.00, "0.00"))
                    .setOnPayTypeListener(payType -> {
                        // 余额支付时先校验余额
                        if (payType == 3) {
                            // Example: balance 500 against payAmount 800 passes this test but
                            // fails the next one, so no pay request is sent.
                            if (model.getBalance() == 0) {
                                ToastUtils.showCSToast("当前余额为0，无法支付");
                                return;
                            } else if (model.getBalance() < activity.payAmount) {
                                ToastUtils.showCSToast("当前余额无法完成支付");
                                return;
                            }
                        }
                        activity.requestPay(activity.orderDetail.getId(), payType);
                    })
                    .showPayTypes();
        }
    }



    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCommonError(ErrorResultModel model) {

    }

    @Override
    public void onFinished() {

        activity.closeLoadingProgressBar();
    }
}
