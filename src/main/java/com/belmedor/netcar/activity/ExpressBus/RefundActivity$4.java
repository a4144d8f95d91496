package com.belmedor.netcar.activity.ExpressBus;

import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class RefundActivity$4 implements HttpUtils.HttpCallback
{
    public final RefundActivity activity;

    public RefundActivity$4(final RefundActivity activity) {
        this.activity = activity;
    }

    /**
     * Amounts arrive as integer cents and are shown with two decimals, so 1250 displays as 12.50.
     * Missing fields or a non-JSON reply leave the previous figures in place.
     */
    @Override
    public void onSuccess(final String result) {
        try {
            final JSONObject jsonObject = new JSONObject(result);
            final int refundAmount = jsonObject.getInt("refundAmount");
            final int realAmount = jsonObject.getInt("realAmount");
            this.activity.payMoneyView.setText(StringUtils.getFomartNumber(refundAmount / 100.0D, "0.00"));
            this.activity.refundMoneyView.setText(StringUtils.getFomartNumber(realAmount / 100.0D, "0.00"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failures show no message. onFinished still closes the progress bar.
     */
    @Override
    public void onError(final Throwable ex, final boolean b) {
    }

    @Override
    public void onCommonError(final ErrorResultModel error) {
        ToastUtils.showCSToast("" + error.getMessage());
    }

    @Override
    public void onCancelled(final Callback.CancelledException cex) {
    }

    /**
     * Closes the "计算中..." bar opened before the pricing request.
     */
    @Override
    public void onFinished() {
        this.activity.closeLoadingProgressBar();
    }
}
