package com.belmedor.tmbus.activity;

import android.content.Intent;

import app.util.TextHelper;

import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * Callback for the feedback-type request. It opens FeedBackActivity with the raw response and
 * closes the progress bar when the request ends.
 */
public class SettingActivity$1 implements HttpUtils.HttpCallback
{
    public final SettingActivity activity;
    
    public SettingActivity$1(final SettingActivity activity) {
        this.activity = activity;
    }
    
    public void onCancelled(Callback.CancelledException ex) {}
    
    public void onCommonError(ErrorResultModel errorResultModel) {
        TextHelper.showErrorToast(errorResultModel, TextHelper.newBuilder(""));
    }
    
    public void onError(Throwable ex, boolean b) {
    }
    
    /**
     * Runs last in every outcome, so the progress bar always closes.
     */
    public void onFinished() {
        this.activity.closeLoadingProgressBar();
    }
    
    public void onSuccess(String s) {
        Intent intent = new Intent();
        intent.putExtra("FeedBackType", s);
        intent.setClass(this.activity, FeedBackActivity.class);
        this.activity.startActivity(intent);
    }
}
