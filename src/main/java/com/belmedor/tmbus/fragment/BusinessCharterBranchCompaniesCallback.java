/*
 * Loads the branch-company list into the owner and opens its picker; this runs when tv_company is
 * tapped while companyList is still empty. On a non-empty response it puts a CompanyListModel(0,
 * "") in front and selects it, then shows the picker if it was built. That entry is built the same
 * way as the fragment's default and reset selection. An empty or null response only shows a toast
 * and stops before the picker opens. onFinished closes the loading indicator the tap handler
 * opened.
 */
package com.belmedor.tmbus.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.charge.model.CompanyListModel;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;

import org.xutils.common.Callback;

public class BusinessCharterBranchCompaniesCallback implements HttpUtils.HttpCallback {

    public final FragmentBusinessCharter owner;

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onError(Throwable th, boolean z) {
    }

    public BusinessCharterBranchCompaniesCallback(FragmentBusinessCharter fragmentBusinessCharter) {
        this.owner = fragmentBusinessCharter;
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onSuccess(String str) {
        this.owner.companyList = (ArrayList) new Gson().fromJson(str, new TypeToken<ArrayList<CompanyListModel>>() {
        }.getType());
        if (this.owner.companyList == null || this.owner.companyList.size() == 0) {
            ToastUtils.showCSToast("");
            return;
        }
        // After this insert, index 0 is the default entry. A picker selection at position i
        // therefore maps directly to companyList.get(i) in BusinessCharterCompanySelectListener.
        this.owner.companyList.add(0, new CompanyListModel(0, ""));
        this.owner.selectedCompany = this.owner.companyList.get(0);
        if (this.owner.companyPicker != null) {
            this.owner.companyPicker.setPicker(this.owner.companyList);
            this.owner.companyPicker.show();
        }
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onCommonError(ErrorResultModel errorResultModel) {
        ToastUtils.showCSToast("" + errorResultModel.getMessage());
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onFinished() {
        this.owner.dismissLoading();
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onCancelled(Callback.CancelledException cancelledException) {
    }
}
