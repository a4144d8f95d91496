package com.belmedor.boardingcode.activity;

import android.os.Bundle;
import android.text.TextUtils;

import app.util.TextHelper;

import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.Serializable;

import org.xutils.common.Callback;

public class OpenAndCloseServiceActivity$8 implements HttpUtils.HttpCallback {
    public final OpenAndCloseServiceActivity activity;
    public final int mode;

    public OpenAndCloseServiceActivity$8(OpenAndCloseServiceActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(String response) {
        this.activity.accountAmount = TextHelper.fromJsonString(response, AccountAmountModel.class);
        if (this.mode == 0) {
            if (this.activity.accountAmount != null) {
                Bundle bundle = TextHelper.newStringBundle("serviceType", "carcode");
                bundle.putSerializable("list", (Serializable) this.activity.accountAmount.getServices());
                ArouterJumpUtil.jumpForResult("/main/MyMarginActivity", this.activity, bundle, 60018);
            }
        } else if (this.mode == 1) {
            this.activity.loadDeposit(this.mode);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException arg0) {
    }

    @Override
    public void onCommonError(ErrorResultModel arg0) {
        if (!TextUtils.isEmpty(arg0.getMessage())) {
            TextHelper.showErrorToast(arg0, TextHelper.newStringBuilder(""));
        }
    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
    }

    @Override
    public void onFinished() {
    }
}
