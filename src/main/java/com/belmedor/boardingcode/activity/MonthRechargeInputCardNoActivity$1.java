package com.belmedor.boardingcode.activity;

import android.view.View;

import app.util.TextHelper;

import com.google.gson.Gson;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.CertValidateModel;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * Handles the card lookup response. cardNo is the prefixed number that was sent with the request.
 */
public class MonthRechargeInputCardNoActivity$1 implements HttpUtils.HttpCallback {

	public final String cardNo;

	public final MonthRechargeInputCardNoActivity activity;

	public MonthRechargeInputCardNoActivity$1(MonthRechargeInputCardNoActivity activity, String cardNo)
	{
		this.activity = activity;
		this.cardNo = cardNo;
	}

	public void onCancelled(Callback.CancelledException cex) {
		// closeLoadingProgressBar runs on every path, and runs again in onFinished.
		this.activity.closeLoadingProgressBar();
	}

	public void onCommonError(ErrorResultModel errorResult) {
		TextHelper.showErrorToast(errorResult, TextHelper.newStringBuilder(""));
		this.activity.closeLoadingProgressBar();
	}

	public void onError(Throwable ex, boolean isOnCallback) {
		this.activity.closeLoadingProgressBar();
	}

	public void onFinished() {
		this.activity.closeLoadingProgressBar();
	}


	public void onSuccess(String result) {
		this.activity.closeLoadingProgressBar();
		CertValidateModel certValidateModel = new Gson().fromJson(result,
				CertValidateModel.class);
		if (certValidateModel != null) {
			// Only RESULT "9000" goes on to the card checks. "9444" offers the refund dialog, and
			// any other value shows RESMSG.
			if (certValidateModel.getRESULT().equals("9000")) {
				try {
					// The listed CSTATE values stop here with their message. Any other value,
					// including "1", goes on to the recharge checks.
					if ("0".equals(certValidateModel.getOUTPUT().getCSTATE())) {
						ToastUtils.showCSToast("未启用");
						return;
					} else if ("3".equals(certValidateModel.getOUTPUT().getCSTATE())) {
						ToastUtils.showCSToast("挂失卡");
						return;
					} else if ("4".equals(certValidateModel.getOUTPUT().getCSTATE())) {
						ToastUtils.showCSToast("已退卡");
						return;
					} else if ("7".equals(certValidateModel.getOUTPUT().getCSTATE())) {
						ToastUtils.showCSToast("退卡登记");
						return;
					} else if ("11".equals(certValidateModel.getOUTPUT().getCSTATE())) {
						ToastUtils.showCSToast("挂失退卡");
						return;
					} else if ("1".equals(certValidateModel.getOUTPUT().getCSTATE()))
						ToastUtils.showCSToast("查询成功");
					if (certValidateModel.getOUTPUT().getRECHARGEABLE().equals("1")) {
						ToastUtils.showCSToast("该卡片暂不支持充值操作");
						return;
					}
					if (certValidateModel.getOUTPUT().getISMONTHRECHARGE().equals("0")) {
						ToastUtils.showCSToast("该卡片暂不支持月票充值操作");
						return;
					}
					// DSTATUS "1" stops the flow with a dialog whose only button closes the
					// screen.
					if (certValidateModel.getOUTPUT().getDSTATUS().equals("1")) {
						this.activity.alertDialog = new AlertDialog(this.activity).build().setTitle("提示")
								.setMessage("卡号：" + this.cardNo + "，该卡有一笔未完成的订单，请先到附近充值网点完成圈存！！！").setCancelable(false).setCanceledOnTouchOutside(false)
								.setPositiveButton("确定", this.activity.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
									public void onClick(View v) {
										MonthRechargeInputCardNoActivity$1.this.activity.finish();
									}
								});
						this.activity.alertDialog.show();
						return;
					}
					this.activity.fillCardInfo(certValidateModel, this.cardNo, true);
					this.activity.to_recharge_btn.setClickable(true);
					this.activity.to_recharge_btn.setBackgroundResource(R.drawable.shape_login_btn);
					return;
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showCSToast("查询失败");
					return;
				}
			}
			if (certValidateModel.getRESULT().equals("9444")) {
				MonthRechargeInputCardNoActivity.showDialogForCard(this.activity, this.cardNo, certValidateModel.getRESMSG());
				return;
			}
			ToastUtils.showCSToast(certValidateModel.getRESMSG());
			return;
		}
		// Reached when Gson returns null, for example for an empty body.
		ToastUtils.showCSToast("查询失败");
	}
}
