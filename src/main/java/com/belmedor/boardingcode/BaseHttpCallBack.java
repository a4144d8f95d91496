/*
 * Funnels HttpUtils callbacks into one abstract onResult hook. Success forwards the body with
 * true, error and finish each report false with an empty string, and common errors only show an
 * error toast through TextHelper.
 */
package com.belmedor.boardingcode;

import app.util.TextHelper;

import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public abstract class BaseHttpCallBack implements HttpUtils.HttpCallback {

    public abstract void onResult(boolean isSuccess, String result);

    @Override
    public void onCommonError(ErrorResultModel error) {
        StringBuilder builder = TextHelper.newStringBuilder("");
        TextHelper.showErrorToast(error, builder);
    }

    @Override
    public void onSuccess(String result) {
        onResult(true, result);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        onResult(false, "");
    }

    /**
     * Because this also reports false, a subclass can receive onResult(false, "") after an earlier
     * true call for the same request.
     */
    @Override
    public void onFinished() {
        onResult(false, "");
    }
}
