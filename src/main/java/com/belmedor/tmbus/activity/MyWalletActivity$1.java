package com.belmedor.tmbus.activity;

import android.text.TextUtils;
import android.view.View;

import app.util.TextHelper;

import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public class MyWalletActivity$1 implements HttpUtils.HttpCallback {
    public final MyWalletActivity activity;

    public MyWalletActivity$1(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onFinished() {
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onSuccess(String result) {
        activity.accountAmount = TextHelper.fromJsonString(result, AccountAmountModel.class);
        if (activity.accountAmount != null) {
            double balance = activity.accountAmount.getBalance();
            TextHelper.showFormattedNumber(balance, balance, 100, "", TextHelper.newStringBuilder(""), activity.tvMyBalance);


            double deposit = activity.accountAmount.getDeposit();
            TextHelper.showFormattedNumber(deposit, deposit, 100, "", TextHelper.newStringBuilder(""), activity.tvMyMargin);
            if (activity.accountAmount.getServices()!=null&&activity.accountAmount.getServices().size()>0){
                activity.marginLayout.setVisibility(View.VISIBLE);
                activity.viewMargin.setVisibility(View.VISIBLE);
            }else {
                activity.marginLayout.setVisibility(View.GONE);
                activity.viewMargin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCommonError(ErrorResultModel error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            TextHelper.showErrorToast(error, TextHelper.newStringBuilder(""));
        }
    }
}
