package com.belmedor.boardingcode.activity;

import android.content.Intent;

import app.util.TextHelper;

import com.belmedor.boardingcode.model.RechargableMoneyModel;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * Handles the card query after a successful online payment. Success, server error and network
 * error finish with result code 60021 and echo apduData; isSuccess tells the caller which.
 * Cancellation only closes the loader.
 */
public class ToRechargeActivity$8 implements HttpUtils.HttpCallback {
    public final ToRechargeActivity activity;
    public final String apduData;

    public ToRechargeActivity$8(ToRechargeActivity toRechargeActivity, String apduData) {
        this.activity = toRechargeActivity;
        this.apduData=apduData;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
    }

    @Override
    public void onSuccess(String arg0) {
        RechargableMoneyModel rechargableMoneyModel = TextHelper.fromJsonString(arg0, RechargableMoneyModel.class);
        if (rechargableMoneyModel != null) {
            Intent intent = new Intent();
            intent.putExtra("from", activity.fromType);
            intent.putExtra("isSuccess", true);
            // The amount and order numbers come from the response data; a null parse result leaves
            // the screen open.
            intent.putExtra("payMoney", rechargableMoneyModel.getData().getWMONEY());
            intent.putExtra("SERNO", rechargableMoneyModel.getData().getSERNO());
            intent.putExtra("ORDERNO",rechargableMoneyModel.getData().getORDERNO());
            intent.putExtra("apduData",apduData);
            activity.setResult(60021, intent);
            activity.finish();
        }
    }

    @Override
    public void onCommonError(ErrorResultModel errorResult) {
        ToastUtils.showCSToast(TextHelper.newStringBuilder("").append(errorResult.getMessage()).toString());
        Intent intent = new Intent();
        intent.putExtra("from", activity.fromType);
        intent.putExtra("isSuccess", false);
        intent.putExtra("apduData",apduData);
        activity.setResult(60021, intent);
        activity.finish();
    }

    @Override
    public void onFinished() {
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        ToastUtils.showCSToast(TextHelper.newStringBuilder("").append(throwable.getMessage()).toString());
        Intent intent = new Intent();
        intent.putExtra("from", activity.fromType);
        intent.putExtra("isSuccess", false);
        intent.putExtra("apduData",apduData);
        activity.setResult(60021, intent);
        activity.finish();
    }
}
