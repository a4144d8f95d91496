package com.belmedor.charge.activity;

import android.content.Intent;

import com.belmedor.library.util.utils.AppManager;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public class BillIssueActivity$7 implements HttpUtils.HttpCallback {
    public final BillIssueActivity activity;

    public BillIssueActivity$7(BillIssueActivity billIssueActivity) {
        this.activity = billIssueActivity;
    }

    public void openSuccessPage() {
        Intent intent = new Intent(this.activity, BillIssueScuecssActivity.class);
        this.activity.startActivity(intent);
        // Close the order list and this form after starting the success page, so going back
        // returns to neither.
        AppManager.getAppManager(this.activity).finishActivity(BillOrderListActivity.class);
        this.activity.finish();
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
        this.activity.closeLoadingProgressBar();
    }

    @Override
    public void onSuccess(Object object) {
        // The body is not read. Any success response leads to the success page.
        String string = (String)object;
        this.openSuccessPage();
    }
}
