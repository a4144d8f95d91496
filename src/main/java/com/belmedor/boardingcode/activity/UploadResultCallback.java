/*
 * Handles the reply to the application posted by ApplyCardActivity's save button. Success shows
 * the activity's blocking tip dialog, whose text depends on the selected card type's fee. Every
 * other outcome re-enables saveBtn so the user can retry, and onFinished also closes the loading
 * bar.
 */
package com.belmedor.boardingcode.activity;

import android.text.TextUtils;

import app.util.TextHelper;

import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * 上传结果回调
 */
public class UploadResultCallback implements HttpUtils.HttpCallback {

    public final ApplyCardActivity activity;


    public UploadResultCallback(ApplyCardActivity activity) {
        this.activity = activity;
    }

    /**
     * An empty, null or "0" REGMONEY means no fee and a short message. Otherwise the value is read
     * as hundredths of a yuan and shown with two decimals, so "1500" becomes 1500 / 100 = 15.00
     * yuan. A non-numeric value makes parseDouble throw.
     */
    public void showUploadResult() {

        if (TextUtils.isEmpty(activity.cardType.getREGMONEY())
                || activity.cardType.getREGMONEY().equals("")
                || activity.cardType.getREGMONEY().equals("0")) {
            activity.showTipDialog("申请信息上传成功, 请在我申请的卡列表中查看申请进度");
        } else {
            activity.showTipDialog(TextHelper.newStringBuilder("1、申请")
                    .append(activity.cardType.getTYPENAME())
                    .append("需要缴纳工本费")
                    .append(StringUtils.getFomartNumber(Double.parseDouble(activity.cardType.getREGMONEY()) / 100, "0.00"))
                    .append("元。")
                    .append("\n")
                    .append("2、卡片信息审核结果将通过应用通知的形式发送到用户手机，请注意查收。")
                    .append("\n")
                    .append("3、请登录APP，在我申请的卡列表中查看申请进度。")
                    .append("\n")
                    .append("4、卡片审核通过后，登录APP在我申请的卡列表中，选择申请的卡片缴纳工本费，工本费缴纳成功后将会制作卡片，未缴费的将不会制卡。")
                    .toString());
        }

    }

    @Override
    public void onSuccess(Object result) {
        showUploadResult();
    }

    @Override
    public void onCommonError(ErrorResultModel errorResultModel) {
        if (!TextUtils.isEmpty(errorResultModel.getMessage())) {
            TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
        }
        activity.saveBtn.setEnabled(true);
    }

    @Override
    public void onFinished() {
        activity.closeLoadingProgressBar();
        activity.saveBtn.setEnabled(true);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showCSToast("申请信息上传失败, 请检查网络后重试");
        activity.saveBtn.setEnabled(true);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        activity.saveBtn.setEnabled(true);
    }
}
