package com.belmedor.boardingcode.activity;

import android.util.Log;

import app.util.TextHelper;

import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * Handles the response to the refund request.
 */
public class MonthRechargeInputCardNoActivity$2 implements HttpUtils.HttpCallback {

	public final MonthRechargeInputCardNoActivity activity;

	public MonthRechargeInputCardNoActivity$2(MonthRechargeInputCardNoActivity activity)
	{
		this.activity = activity;
	}

	public void onCancelled(Callback.CancelledException cex) {
		this.activity.closeLoadingProgressBar();
	}

	public void onCommonError(ErrorResultModel errorResult) {
		ToastUtils.showCLToast(TextHelper.newStringBuilder("").append(errorResult.getMessage()).toString());
		this.activity.closeLoadingProgressBar();
	}

	public void onError(Throwable ex, boolean isOnCallback) {
		this.activity.closeLoadingProgressBar();
	}

	public void onFinished() {
		this.activity.closeLoadingProgressBar();
	}

	public void onSuccess(String result) {
		Log.e("----退单结果---", result);
		// Any successful response is treated as an accepted refund. Type 2 makes the button close
		// the screen, and the empty card number is not used.
		MonthRechargeInputCardNoActivity.showDialog(this.activity, 2,
				"退单业务已受理成功，我们将在2个工作日内将订单金额退还到原充值账号，具体以实际到账为准！", "");
	}
}
