/*
 * Stores the car-type list requested by onCreateView in owner.carTypes, where estimatePrice,
 * resetForm and the car-type dialog read it. Nothing is shown on success. An error is toasted
 * through TextHelper only when the server supplied a non-empty message. onFinished closes the
 * loading indicator that onCreateView opened before the request.
 */
package com.belmedor.tmbus.fragment;

import android.text.TextUtils;

import app.util.TextHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.model.BusinessCarTypeModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class BusinessCharterCarTypesCallback implements HttpUtils.HttpCallback {
    public final FragmentBusinessCharter owner;

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onCancelled(Callback.CancelledException cancelledException) {
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onError(Throwable th, boolean z) {
    }

    public BusinessCharterCarTypesCallback(FragmentBusinessCharter fragmentBusinessCharter) {
        this.owner = fragmentBusinessCharter;
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onSuccess(String str) {
        // The whole list is replaced. A null parse leaves carTypes null, and estimatePrice then
        // skips the car-type summary.
        this.owner.carTypes = (List) new Gson().fromJson(str, new TypeToken<ArrayList<BusinessCarTypeModel>>() {
        }.getType());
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
