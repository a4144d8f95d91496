/*
 * Handles the card query made after a confirmed payment and ends MonthlyToRechargeActivity with
 * result code 60021. On success, the result carries the money, start and end month, and order
 * number from the server's data. On a server or network error, it carries isSuccess false and a
 * toast shows the message. In every case the apduData given to the constructor goes back to the
 * caller, and onFinished closes the progress bar that the activity opened.
 */
package com.belmedor.boardingcode.activity;

import android.content.Intent;
import android.util.Log;

import app.util.TextHelper;

import com.belmedor.boardingcode.model.RechargableMoneyModel;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public class MonthlyToRechargeTicketQueryCallback implements HttpUtils.HttpCallback {
    public final MonthlyToRechargeActivity activity;
    /**
     * The activity's apduData, captured when the query was sent.
     */
    public final String apduData;

    public MonthlyToRechargeTicketQueryCallback(MonthlyToRechargeActivity activity, String str) {
        this.activity = activity;
        this.apduData = str;
    }

    @Override
    public void onSuccess(String str) {
        // The response is expected to parse to a model with data; every amount, month and order
        // extra below is read from it.
        RechargableMoneyModel rechargableMoneyModel = TextHelper.fromJsonString(str, RechargableMoneyModel.class);
        Log.e("---model---", rechargableMoneyModel.toString());
        Log.e("---model---", rechargableMoneyModel.toString());
        Intent intent = new Intent();
        intent.putExtra("from", this.activity.fromType);
        intent.putExtra("isSuccess", true);
        intent.putExtra("apduData", this.apduData);
        intent.putExtra("payMoney", rechargableMoneyModel.getData().getMONEY());
        intent.putExtra("startMonth", rechargableMoneyModel.getData().getSDATE());
        intent.putExtra("endMonth", rechargableMoneyModel.getData().getEDATE());
        // SERNO is always empty here, as it is on the balance-payment path in the activity.
        intent.putExtra("SERNO", "");
        intent.putExtra("ORDERNO", rechargableMoneyModel.getData().getORDERNO());
        this.activity.setResult(60021, intent);
        this.activity.finish();
    }

    @Override
    public void onCommonError(ErrorResultModel errorResultModel) {
        // Failures return the same result code, so the caller tells them apart only by isSuccess;
        // no money, month or order extras are added.
        ToastUtils.showCSToast(TextHelper.newStringBuilder("").append(errorResultModel.getMessage()).toString());
        Intent intent = new Intent();
        intent.putExtra("from", this.activity.fromType);
        intent.putExtra("isSuccess", false);
        intent.putExtra("apduData", this.apduData);
        this.activity.setResult(60021, intent);
        this.activity.finish();
    }

    @Override
    public void onError(Throwable th, boolean z) {
        ToastUtils.showCSToast(TextHelper.newStringBuilder("").append(th.getMessage()).toString());
        Intent intent = new Intent();
        intent.putExtra("from", this.activity.fromType);
        intent.putExtra("isSuccess", false);
        intent.putExtra("apduData", this.apduData);
        this.activity.setResult(60021, intent);
        this.activity.finish();
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
    }

    @Override
    public void onFinished() {
        // Runs after each outcome and closes the progress bar shown before the query.
        this.activity.closeLoadingProgressBar();
    }
}
