package com.belmedor.tmbus.fragment;

import app.util.TextHelper;

import com.belmedor.base.dialog.PayTypeDialog;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * Result of the balance lookup run before the pay-type dialog. A null model shows no dialog, and
 * errors only close the loading view.
 */
public class FragmentMarginDetail$4 implements HttpUtils.HttpCallback {
    public final FragmentMarginDetail detail;

    public FragmentMarginDetail$4(FragmentMarginDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(String body) {
        AccountAmountModel am = TextHelper.fromJsonString(body, AccountAmountModel.class);
        if (am != null) {
            new PayTypeDialog(detail.getActivity()).build()
                    .setMoney(StringUtils.getFomartNumber(detail.serviceConfig.getCertifiedAmount() / 100.0, "0.00"))
                    .setCityType("account")
                    .setBalanceText(StringUtils.getFomartNumber(am.getBalance() / 100.0, "0.00"))
                    .setOnPayTypeListener(payType -> {
                        // Type 3 pays from the balance, so it is refused before any order exists
                        // when the balance is 0 or below the deposit. For example, a balance of
                        // 3000 against 5000 shows the second toast. Other types go straight to
                        // ordering.
                        if (payType == 3) {
                            if (am.getBalance() == 0) {
                                ToastUtils.showCSToast("当前余额为0，无法支付");
                                return;
                            } else if (am.getBalance() < detail.serviceConfig.getCertifiedAmount()) {
                                ToastUtils.showCSToast("当前余额无法完成支付");
                                return;
                            }
                        }
                        detail.requestPayOrder(payType);
                    })
                    .showPayTypes();
        }
    }

    @Override
    public void onCommonError(ErrorResultModel bean) {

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
