package com.belmedor.boardingcode.activity;

import android.text.TextUtils;
import android.util.Log;

import app.util.TextHelper;

import com.belmedor.library.util.utils.AppManager;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class OpenAndCloseServiceActivity$7 implements HttpUtils.HttpCallback {
    public final OpenAndCloseServiceActivity activity;

    public OpenAndCloseServiceActivity$7(OpenAndCloseServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String arg0) {
        Log.e("--arg0----", arg0);
        try {
            JSONObject json = new JSONObject(arg0);
            if (json.getString("ResponseStatus").equals("1")) {
                ToastUtils.showCSToast("关闭服务成功");
                this.activity.user.setFaceState(0);
                AppManager.getAppManager(this.activity).finishActivity(this.activity);
            } else {
                ToastUtils.showCSToast("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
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
        this.activity.closeLoadingProgressBar();
    }
}
