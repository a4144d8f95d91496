package com.belmedor.charge.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.charge.model.BillHeadModel;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class BillIssueActivity$4 implements HttpUtils.HttpCallback {
    public final BillIssueActivity activity;

    public BillIssueActivity$4(BillIssueActivity billIssueActivity) {
        this.activity = billIssueActivity;
    }

    @Override
    public void onSuccess(String string) {
        // The body is a JSON array of headers. It replaces the cached list and the picker opens
        // right away, even when the list is empty.
        this.activity.billHeads = (List)new Gson().fromJson(string, new TypeToken<ArrayList<BillHeadModel>>(){}.getType());
        this.activity.showCompanyListDialog();
    }

    @Override
    public void onCommonError(ErrorResultModel resultModel) {
        ToastUtils.showCSToast(resultModel.getMessage());
    }

    @Override
    public void onError(Throwable t, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
        // Runs after success and after errors, hiding the spinner shown before the request.
        this.activity.closeLoadingProgressBar();
    }
}
