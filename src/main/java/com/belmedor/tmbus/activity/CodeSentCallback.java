/*
 * Handles the reply to the verification-code request sent by RegisteredActivity. On success it
 * shows a toast and starts the activity's resend countdown, and on a server error it shows the
 * error message. When the call ends either way, it closes the loading bar the activity opened
 * before sending.
 */
package com.belmedor.tmbus.activity;

import android.text.TextUtils;

import app.util.TextHelper;

import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public class CodeSentCallback implements HttpUtils.HttpCallback<String> {
    public final RegisteredActivity activity;

    public CodeSentCallback(RegisteredActivity activity) {
        this.activity = activity;
    }

    public void onCodeSent() {
        ToastUtils.showCSToast("验证码发送成功");

        RegisteredActivity.startTimer(activity);
    }

    @Override
    public void onCommonError(ErrorResultModel error) {
        // Errors without a message are dropped without a toast, so no empty message is shown.
        if (TextUtils.isEmpty(error.getMessage()))
            return;

        TextHelper.showErrorToast(error, TextHelper.newStringBuilder(""));
    }

    @Override
    public void onFinished() {
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onSuccess(String result) {
        onCodeSent();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }
}
