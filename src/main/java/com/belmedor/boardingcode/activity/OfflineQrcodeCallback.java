/*
 * Logs the reply to a request for offline QR code parameters: the raw result on success and the
 * message on a business error. Network errors, cancellation and completion are handled silently.
 */
package com.belmedor.boardingcode.activity;

import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public class OfflineQrcodeCallback implements HttpUtils.HttpCallback {
    @Override
    public void onSuccess(String result) {
        TMLogUtil.i("离线二维码生成参数：" + result);
    }

    @Override
    public void onCommonError(ErrorResultModel errorResultModel) {
        TMLogUtil.i("离线二维码生成参数错误：" + errorResultModel.getMessage());
    }

    /**
     * Network failures and cancellation leave no log entry, unlike the two cases above.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

}
