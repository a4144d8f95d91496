package com.belmedor.tmbus.fragment;

import android.os.Message;

import app.util.TextHelper;

import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Result of the deposit refund request. On success the handler gets message 4 with the server
 * message, or with a default text when that message is missing or empty. A false or absent success
 * flag shows the server message or a default failure toast. An empty body counts as failure, and
 * unparsable JSON is only logged.
 */
public class FragmentMarginDetail$3 implements HttpUtils.HttpCallback {
    public final FragmentMarginDetail detail;

    public FragmentMarginDetail$3(FragmentMarginDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(String body) {
        if (!StringUtils.isEmpty(body)) {
            try {
                JSONObject resultObj = new JSONObject(body);
                if (resultObj.has("success") && resultObj.getBoolean("success")) {

                    if (resultObj.has("message") && !StringUtils.isEmpty(resultObj.getString("message"))) {
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = resultObj.getString("message");
                        // Posting instead of calling runs the close-or-reload step after this
                        // callback returns.
                        detail.handler.sendMessageDelayed(msg, 0);
                    } else {
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = "退回保证金成功";
                        detail.handler.sendMessageDelayed(msg, 0);
                    }
                } else {
                    if (resultObj.has("message") && !StringUtils.isEmpty(resultObj.getString("message"))) {
                        ToastUtils.showCSToast(resultObj.getString("message"));
                    } else {
                        ToastUtils.showCSToast("退回保证金失败");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            ToastUtils.showCSToast("退回保证金失败");
        }
    }

    @Override
    public void onCommonError(ErrorResultModel bean) {
        TextHelper.showErrorToast(bean, TextHelper.newStringBuilder(""));
    }

    /**
     * Closes the loading view whatever the outcome.
     */
    @Override
    public void onFinished() {
        detail.dismissLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }
}
