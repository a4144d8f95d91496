/*
 * Receives the line detail reply for the join screen. It stores the parsed model on the activity
 * and renders it through bindLineDetails. Server errors and network failures only close the
 * loading indicator.
 */
package com.belmedor.netcar.activity;

import app.util.TextHelper;

import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.ResponseLineDetailsModel;

import org.xutils.common.Callback;

public class CarPoolJoinLineDetailsCallback implements HttpUtils.HttpCallback {
    public final CarPoolJoinActivity activity;
    public final boolean refreshOnly;

    public CarPoolJoinLineDetailsCallback(CarPoolJoinActivity activity, boolean refreshOnly) {
        this.activity = activity;
        this.refreshOnly = refreshOnly;
    }

    @Override
    public void onSuccess(String json) {
        // Stored on the activity before binding, because click handlers and share texts read the
        // field later.
        activity.lineDetails = TextHelper.fromJsonString(json, ResponseLineDetailsModel.class);
        //绑定数据
        activity.bindLineDetails(activity.lineDetails, refreshOnly);
    }

    @Override
    public void onCommonError(ErrorResultModel errorResultModel) {
    }

    @Override
    public void onFinished() {
        // Closes the indicator that loadLineDetails showed, whatever the outcome.
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
