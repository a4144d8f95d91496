package com.belmedor.tmbus.activity;

import android.text.TextUtils;

import app.util.TextHelper;

import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public class TravelSurveyActivityNew$1 implements HttpUtils.HttpCallback {
    public final TravelSurveyActivityNew activity;
    
    public TravelSurveyActivityNew$1(final TravelSurveyActivityNew travelSurveyActivityNew) {
        this.activity = travelSurveyActivityNew;
    }
    
    @Override
    public void onSuccess(final Object result) {
        String response = (String) result;
        this.onSaveSuccess();
    }
    
    @Override
    public void onError(final Throwable ex, final boolean isOnCallback) {
    }
    
    @Override
    public void onCommonError(final ErrorResultModel errorResultModel) {
        if (!TextUtils.isEmpty(errorResultModel.getMessage())) {
            TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
        }
    }
    
    @Override
    public void onCancelled(final Callback.CancelledException cex) {
    }
    
    @Override
    public void onFinished() {
        this.activity.closeLoadingProgressBar();
    }
    
    public void onSaveSuccess() {
        ToastUtils.showCSToast("");
        this.activity.finish();
    }
}
