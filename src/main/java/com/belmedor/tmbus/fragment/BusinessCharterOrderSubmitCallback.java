/*
 * Handles the response to the order that the fragment's save button posts. A non-empty body is
 * parsed as a BusinessCharterOrderModel, and the form is cleared with resetForm. Then
 * BusinessCharterOrderDetailActivity starts with the order's id under "orderId". An empty body
 * does nothing. A server error is toasted only when its message is non-empty, and onFinished
 * closes the loading indicator that the save handler opened.
 */
package com.belmedor.tmbus.fragment;

import android.content.Intent;
import android.text.TextUtils;

import app.util.TextHelper;

import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.activity.BusinessCharterOrderDetailActivity;
import com.belmedor.tmbus.model.BusinessCharterOrderModel;

import org.xutils.common.Callback;

public class BusinessCharterOrderSubmitCallback implements HttpUtils.HttpCallback {

    public final FragmentBusinessCharter owner;

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onCancelled(Callback.CancelledException cancelledException) {
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onError(Throwable th, boolean z) {
    }

    public BusinessCharterOrderSubmitCallback(FragmentBusinessCharter fragmentBusinessCharter) {
        this.owner = fragmentBusinessCharter;
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onSuccess(String str) {
        if (!StringUtils.isEmpty(str)) {
            BusinessCharterOrderModel businessCharterOrderModel = TextHelper.fromJsonString(str, BusinessCharterOrderModel.class);
            // The form is reset before the detail screen starts. When the user comes back, this
            // fragment shows an empty form, with the start point re-read from the cached location.
            this.owner.resetForm();
            Intent intent = new Intent(this.owner.getActivity(), BusinessCharterOrderDetailActivity.class);
            intent.putExtra("orderId", businessCharterOrderModel.getId());
            this.owner.startActivity(intent);
        }
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onCommonError(ErrorResultModel errorResultModel) {
        if (!TextUtils.isEmpty(errorResultModel.getMessage())) {
            TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
        }
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onFinished() {
        this.owner.dismissLoading();
    }
}
