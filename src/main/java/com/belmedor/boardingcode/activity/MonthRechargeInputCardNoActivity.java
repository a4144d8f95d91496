/*
 * Lets the user type a card number, looks the card up on a server, shows the returned details and
 * opens MonthlyToRechargeActivity for a monthly-ticket top-up. The read button checks the input,
 * adds a prefix, clears any earlier result and posts the lookup with a CardLookupCallback. That
 * callback checks the result code and card fields, and either calls fillCardInfo with success,
 * which stores successCardModel and enables the recharge button, or shows a toast or dialog. The
 * recharge button proceeds only while successCardModel is set; one result code leads through a
 * confirm dialog to applyRefund, whose callback shows a dialog that finishes the activity.
 */
package com.belmedor.boardingcode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.CertValidateModel;
import com.belmedor.boardingcode.model.SuccessCardModel;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.google.gson.Gson;

import org.xutils.common.Callback;

/**
 * 非NFC月票充值界面：输入卡号查询卡信息后跳转充值
 */
public class MonthRechargeInputCardNoActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView title_view;

    @BindView(R.id.input_card_no_view)
    public EditText input_card_no_view;
    @BindView(R.id.layoutMsgInfo)
    public LinearLayout layoutMsgInfo;
    @BindView(R.id.tvCardNo)
    public TextView tvCardNo;
    @BindView(R.id.tvCardType)
    public TextView tvCardType;
    @BindView(R.id.tvCardOName)
    public TextView tvCardOName;
    @BindView(R.id.to_recharge_btn)
    public TextView to_recharge_btn;

    @BindView(R.id.tvCommon)
    public TextView tvCommon;

    /**
     * Holds the most recent dialog, built either by showConfirmDialog or by the lookup callback; a
     * new lookup dismisses it first.
     */
    public AlertDialog alertDialog=null;

    /**
     * Non-null only after a lookup passed every check; each new read clears it, and the recharge
     * branch refuses to continue while it is null.
     */
    public SuccessCardModel successCardModel =null;

    /**
     * Both values are passed unchanged into the lookup parameters, and apduData is also forwarded
     * to the recharge screen.
     */
    public String apduData = "0000000000000000000000000000000000000000000000000000000000000000",systemCode = "1213630";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_recharge_input_cardno_layout);
        ButterKnife.bind(this);

        title_view.setText("非NFC月票充值");
        // This runs after ButterKnife.bind on purpose: setting an OnClickListener makes a view
        // clickable again, so disabling it earlier would be undone; the button stays gray until a
        // lookup succeeds.
        to_recharge_btn.setClickable(false);
        to_recharge_btn.setBackgroundResource(R.drawable.shape_gray_btn);
        // 其他包：隐藏提示并限制卡号长度
        if(!getPackageName().equals("com.belmedor.tmbus.bengbu")){
            tvCommon.setVisibility(View.GONE);
            input_card_no_view.setHint("请输入卡号");
            input_card_no_view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
    }


    @OnClick({R.id.to_recharge_btn, R.id.to_read_btn})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        if(view.getId() == R.id.to_read_btn){
            String mCardNo;
            // Clears any previous card and disables recharge before validating, so a rejected or
            // failed lookup never leaves stale card data to recharge.
            fillCardInfo(null,null,false);
            String cardNo = TextHelper.getTrimmedText(input_card_no_view);
            if (StringUtils.isEmpty(cardNo)) {
                ToastUtils.showCSToast("请输入卡号！");
                return;
            }

            // Numbers shorter than 11 characters are rejected without a request; a 10-character
            // entry shows a toast and returns.
            if(cardNo.length()<11){
                ToastUtils.showCSToast("请输入正确的卡号");
                return;
            }

            // 按包名给卡号加前缀
            if(getPackageName().equals("com.belmedor.tmbus.bengbu")){
                String cardprefix = "031049900";
                mCardNo = TextHelper.concatStringPair(cardprefix, cardNo);
            }else{
                mCardNo = TextHelper.concatStringPair("0", cardNo);
            }

            Log.e("----mCardNo----",mCardNo);

            showLoadingProgressBar("加载中，请稍后...");

            to_recharge_btn.setClickable(false);
            to_recharge_btn.setBackgroundResource(R.drawable.shape_gray_btn);

            // Any dialog left over from an earlier lookup is dismissed before the new request
            // starts.
            if (alertDialog != null) alertDialog.dismiss();

            // The request is asynchronous; the callback keeps the prefixed number, so fillCardInfo
            // records that number rather than the typed text.
            HttpUtils.getSington().post( ServerCarcodeURL.getCityParams( mCardNo, systemCode,  "", apduData), new CardLookupCallback(this, mCardNo));
        }else if(view.getId() == R.id.to_recharge_btn){
            // Only emptiness is checked here; the card data passed on comes from successCardModel,
            // so it keeps the number used by the last successful lookup even if the text was
            // edited since.
            String cardNo = input_card_no_view.getText().toString().trim();
            if (StringUtils.isEmpty(cardNo)) {
                ToastUtils.showCSToast("请输入卡号！");
                return;
            }
            if(successCardModel == null){
                ToastUtils.showCSToast("请先读卡获取卡信息！");
                return;
            }
            Intent intent=new Intent();
            // Passes the origin marker 2, apduData and the looked-up card model to the recharge
            // screen under these keys.
            intent.putExtra("fromType",2);
            intent.putExtra("apduData",apduData);
            intent.putExtra("monthCardModel", successCardModel);
            intent.setClass(MonthRechargeInputCardNoActivity.this,MonthlyToRechargeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 显示确认后可申请退单的提示框
     */
    public static void showDialogForCard(final MonthRechargeInputCardNoActivity activity,final String cardNo, String msg) {
        // Type 1 makes the dialog's OK button start a refund for cardNo.
        activity.showConfirmDialog(1, msg,cardNo);
    }

    /**
     * 申请退单
     */
    public static void applyRefund(MonthRechargeInputCardNoActivity activity,String cardNo) {
        // The loading indicator shown here is closed by RefundCallback's handlers.
        activity.showLoadingProgressBar("申请退单中...");

        HttpUtils.getSington().post(ServerCarcodeURL.getMonthlyTicketChargeBackParams(cardNo), new RefundCallback(activity));
    }

    /**
     * 填充卡信息
     *
     * @param fillSuccess
     */
    public final void fillCardInfo(CertValidateModel certValidateModel, String cardNo, boolean fillSuccess) {
        // With fillSuccess true, certValidateModel and its OUTPUT must be non-null; with false,
        // the other arguments are ignored, which is why the read branch passes nulls.
        if (fillSuccess) {
            successCardModel = new SuccessCardModel();
            successCardModel.setCardNo(cardNo);
            successCardModel.setCmType(certValidateModel.getOUTPUT().getCMTYPE());
            successCardModel.setMonthMoney(certValidateModel.getOUTPUT().getMONTHMONEY());
            successCardModel.setMonthNum(certValidateModel.getOUTPUT().getMONTHNUM());
            successCardModel.setTypeName(certValidateModel.getOUTPUT().getTYPENAME());
            successCardModel.setCheckYear(certValidateModel.getOUTPUT().getCHECKYEAR());
            successCardModel.setMonthEndDate(certValidateModel.getOUTPUT().getEDATE());
            successCardModel.setMonthStartDate(certValidateModel.getOUTPUT().getSDATE());

            layoutMsgInfo.setVisibility(View.VISIBLE);
            tvCardNo.setText(cardNo);
            // A null MONTHNUM counts as "0"; for example, "30" shows the type name followed by
            // "（30次卡）", while "0" or null shows the type name alone.
            String monthNum = certValidateModel.getOUTPUT().getMONTHNUM()==null?"0":certValidateModel.getOUTPUT().getMONTHNUM();
            tvCardType.setText(Integer.parseInt(monthNum)>0?certValidateModel.getOUTPUT().getTYPENAME()+"（"+monthNum+"次卡）":certValidateModel.getOUTPUT().getTYPENAME());
            tvCardOName.setText(certValidateModel.getOUTPUT().getONAME());
            to_recharge_btn.setClickable(true);
            to_recharge_btn.setBackgroundResource(R.drawable.shape_login_btn);
        } else {
            to_recharge_btn.setClickable(false);
            to_recharge_btn.setBackgroundResource(R.drawable.shape_gray_btn);

            successCardModel = null;
            layoutMsgInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 显示警告Dialog
     *
     * @param type
     * @param msg
     */
    public final void showConfirmDialog(final int type, String msg, final String cardNo) {
        // The dialog can't be cancelled by back or by touching outside, so the user must press OK;
        // type 1 applies for a refund, type 2 finishes the activity, and other types do nothing in
        // the handler.
        alertDialog = new AlertDialog(this)
                .build()
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .setPositiveButton("确定",
                        getResources().getColor(R.color.title_bar_color),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (type == 1) {
                                    if(!cardNo.equals("") && cardNo != null){
                                        applyRefund(MonthRechargeInputCardNoActivity.this,cardNo);
                                    }else{
                                        ToastUtils.showCSToast("未检测到卡号，请重新读卡");
                                    }
                                } else if (type == 2) {
                                    finish();
                                }
                            }
                        });
        alertDialog.show();
    }

    /**
     * 显示警告Dialog
     *
     * @param activity
     * @param msg
     */
    public static void showDialog(final MonthRechargeInputCardNoActivity activity, final int type, String msg,final String cardNo) {
        // Static wrapper; RefundCallback calls it with type 2 and an empty card number, since that
        // path never reads the number.
        activity.showConfirmDialog(type, msg,cardNo);
    }

	/**
	 * Static nested callback that holds the activity and the prefixed card number for one lookup;
	 * each of its handlers closes the loading indicator.
	 */
	static class CardLookupCallback implements HttpUtils.HttpCallback {

		public final String cardNo;

		public final MonthRechargeInputCardNoActivity activity;

		public CardLookupCallback(MonthRechargeInputCardNoActivity activity, String cardNo)
		{
			this.activity = activity;
			this.cardNo = cardNo;
		}

		public void onCancelled(Callback.CancelledException cex) {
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


		/**
		 * A null parse result shows a query-failure toast; for a non-null result, RESULT "9000"
		 * runs the card checks, "9444" offers a refund using the server message, and any other
		 * code shows RESMSG.
		 */
		public void onSuccess(String result) {
			this.activity.closeLoadingProgressBar();
			CertValidateModel certValidateModel = new Gson().fromJson(result,
					CertValidateModel.class);
			if (certValidateModel != null) {
				// CSTATE values 0, 3, 4, 7 and 11 each show their own toast and stop; "1" shows a
				// success toast and continues, and any other value continues silently to the next
				// checks.
				if (certValidateModel.getRESULT().equals("9000")) {
					try {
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
						// Further checks in order: RECHARGEABLE "1" stops, ISMONTHRECHARGE "0"
						// stops, and DSTATUS "1" shows a dialog whose OK finishes the activity;
						// the card is filled only when all of these pass.
						if (certValidateModel.getOUTPUT().getRECHARGEABLE().equals("1")) {
							ToastUtils.showCSToast("该卡片暂不支持充值操作");
							return;
						}
						if (certValidateModel.getOUTPUT().getISMONTHRECHARGE().equals("0")) {
							ToastUtils.showCSToast("该卡片暂不支持月票充值操作");
							return;
						}
						if (certValidateModel.getOUTPUT().getDSTATUS().equals("1")) {
							this.activity.alertDialog = new AlertDialog(this.activity).build().setTitle("提示")
									.setMessage("卡号：" + this.cardNo + "，该卡有一笔未完成的订单，请先到附近充值网点完成圈存！！！").setCancelable(false).setCanceledOnTouchOutside(false)
									.setPositiveButton("确定", this.activity.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
										public void onClick(View v) {
											CardLookupCallback.this.activity.finish();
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
			ToastUtils.showCSToast("查询失败");
		}
	}

	/**
	 * Callback for the refund request; on success it logs the result and shows a type-2 dialog, so
	 * pressing OK closes this screen.
	 */
	static class RefundCallback implements HttpUtils.HttpCallback {

		public final MonthRechargeInputCardNoActivity activity;

		public RefundCallback(MonthRechargeInputCardNoActivity activity)
		{
			this.activity = activity;
		}

		public void onCancelled(Callback.CancelledException cex) {
			this.activity.closeLoadingProgressBar();
		}

		public void onCommonError(ErrorResultModel errorResult) {
			// Shows the message carried by the error result as a toast before closing the loading
			// indicator.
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
			MonthRechargeInputCardNoActivity.showDialog(this.activity, 2,
					"退单业务已受理成功，我们将在2个工作日内将订单金额退还到原充值账号，具体以实际到账为准！", "");
		}
	}
}
