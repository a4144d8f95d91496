package com.belmedor.boardingcode.activity;

import app.util.TextHelper;

import com.google.gson.Gson;
import com.belmedor.boardingcode.model.CardRecordModel;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Handles the recharge record request. The progress bar shown before the request is closed
 * whatever the outcome.
 */
public class NFCRechargeRecordActivity$5
        implements HttpUtils.HttpCallback {
    public final NFCRechargeRecordActivity activity;

    public NFCRechargeRecordActivity$5(NFCRechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        this.activity.closeLoadingProgressBar();
    }

    @Override
    public void onCommonError(ErrorResultModel model) {
        this.activity.closeLoadingProgressBar();
        TextHelper.showErrorToast(model, new StringBuilder().append(""));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        this.activity.closeLoadingProgressBar();
    }

    @Override
    public void onFinished() {
        this.activity.closeLoadingProgressBar();
    }

    @Override
    public void onSuccess(String result) {
        this.activity.closeLoadingProgressBar();
        try {
            CardRecordModel cardRecordModel = new Gson().fromJson(result, CardRecordModel.class);
            // Only a RESULT of 9000 replaces the records. Otherwise the list on screen stays as it
            // was.
            if ((cardRecordModel != null) && (cardRecordModel.getRESULT().equals("9000"))) {
                new ArrayList<>();
                List<CardRecordModel.CardRecordBean> trades = cardRecordModel.getOUTPUT().getTRADES();
                // Cleared before addAll. A null TRADES list throws there, is caught below, and
                // leaves records empty with no screen refresh.
                this.activity.records.clear();
                this.activity.records.addAll(trades);
                // The adapter is updated through the handler so that the update runs on the main
                // thread.
                this.activity.handler.sendEmptyMessage(10);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
