/*
 * Lets the user withdraw the wallet balance after a chain of server checks. The refund button
 * first checks the charge status, but only for cities with the "charge" type, and then checks for
 * unpaid orders. Only when these checks pass does confirmRefund run. With discounts enabled,
 * confirmRefund asks the user to confirm before postRefundRequest sends the cashout; otherwise it
 * posts the cashout directly. Both cashout callbacks handle the reply the same way, leaving the
 * screen on success. The loading bar opens at the start of the charge-city check and closes when a
 * check stops the flow or when the cashout request finishes.
 */
package com.belmedor.tmbus.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.NoPayOrderModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.charge.model.ChargeTypeNewModel;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.library.util.utils.AppManager;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 余额退款
 */

public class AccountBalanceRefundActivity extends BaseActivity{
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.ed_input_money)
    public TextView edInputMoney;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.refund_tips)
    public TextView tvRefundTips;

    /**
     * Read from the launching intent. When true, confirmRefund asks for confirmation first,
     * because withdrawing clears the discount balance.
     */
    public boolean discountEnabled = false;
    /**
     * Amount in hundredths of the currency unit, as the division by 100.0 in onCreate shows.
     */
    public long balance;
    public long returnableAmount;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance_refund);
        ButterKnife.bind(this);
        // If an extra is missing, it defaults to false or 0, so the input shows 0.00 and no
        // discount confirmation is asked.
        discountEnabled = getIntent().getBooleanExtra("enableDis", false);
        balance = getIntent().getLongExtra("balance", 0);
        returnableAmount =  getIntent().getLongExtra("returnableamount", 0);
        // The balance is scaled before formatting with the "0.00" pattern; for example, 12345 is
        // passed as 123.45.
        edInputMoney.setText(StringUtils.getFomartNumber(balance / 100.0, "0.00"));
        TextHelper.showFormattedNumberWithSuffix(returnableAmount, returnableAmount, 100.0, "", new StringBuilder(), "", tvBalance);
        titleView.setText("");
        // The refund tips appear only for this one package name. The same package check later
        // selects the dialog-based success path after a cashout.
        if(getPackageName().equals("com.belmedor.tmbus.bengbu")){
            tvRefundTips.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.refund_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refund_btn:
                // The lock is held only while a request is started; its callbacks run later, after
                // the block has exited.
                synchronized (AccountBalanceRefundActivity.class){
                    // Charge-type cities get an extra status check before the unpaid-order check.
                    // Other cities go straight to the unpaid-order query, without showing the
                    // loading bar.
                    if(ViewUtil.hasCityType("charge")) {
                        showLoadingProgressBar("", false);
                        HttpUtils.getSington().get(ServerChargeNewURL.defaultParams(), new HttpUtils.HttpCallback() {
                            @Override
                            public void onSuccess(String result) {
                                ChargeTypeNewModel model = TextHelper.fromJsonString(result, ChargeTypeNewModel.class);
                                // Statuses 0 and 2 block the withdrawal with their own messages,
                                // and status 4 stops it with an empty toast. Any other status, or
                                // a reply that fails to parse, continues to checkUnpaidOrders with
                                // the loading bar still showing.
                                if (model != null && model.getStatus() == 4) {
                                    closeLoadingProgressBar();
                                    ToastUtils.showCSToast("");
                                } else if(model != null && model.getStatus() == 0){
                                    closeLoadingProgressBar();
                                    ToastUtils.showCSToast("设备正在启动中，请勿提现！");
                                } else if(model != null && model.getStatus() == 2){
                                    closeLoadingProgressBar();
                                    ToastUtils.showCSToast("订单生成中，请勿提现！");
                                }else {
                                    checkUnpaidOrders();
                                }
                            }

                            @Override
                            public void onCommonError(ErrorResultModel ex) {
                                // On a request error the loading bar closes, and a toast appears
                                // only if the error carries a non-empty message.
                                closeLoadingProgressBar();
                                if (!StringUtils.isEmpty(ex.getMessage())) {
                                    ToastUtils.showCSToast(ex.getMessage());
                                }
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }else{
                        // The same unpaid-order query as checkUnpaidOrders, made inline for cities
                        // without the "charge" type.
                        HttpUtils.getSington().get(ServerChargeNewURL.notPayOrdersParams(), new HttpUtils.HttpCallback() {
                            @Override
                            public void onSuccess(String result) {
                                NoPayOrderModel model = TextHelper.fromJsonString(result, NoPayOrderModel.class);
                                // isResult() false means there are no unpaid orders. A null model,
                                // meaning an unparseable reply, falls to the else branch and
                                // blocks the withdrawal just as unpaid orders would.
                                if (model != null && !model.isResult()) {
                                    confirmRefund();
                                } else {
                                    closeLoadingProgressBar();
                                    ToastUtils.showCSToast("检测到您有未支付订单，请勿提现！");
                                }
                            }

                            @Override
                            public void onCommonError(ErrorResultModel ex) {
                                closeLoadingProgressBar();
                                if (!StringUtils.isEmpty(ex.getMessage())) {
                                    ToastUtils.showCSToast(ex.getMessage());
                                }
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }
                }break;
        }
    }

    /**
     * 检测未支付
     */
    public final void checkUnpaidOrders(){
        // Called only from the charge-status callback, so the loading bar is already showing. On
        // success the bar stays open into confirmRefund; otherwise it is closed here.
        HttpUtils.getSington().get(ServerChargeNewURL.notPayOrdersParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                NoPayOrderModel model = TextHelper.fromJsonString(result, NoPayOrderModel.class);
                if (model != null && !model.isResult()) {
                    confirmRefund();
                } else {
                    closeLoadingProgressBar();
                    ToastUtils.showCSToast("检测到您有未支付订单，请勿提现！");
                }
            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
                closeLoadingProgressBar();
                if (!StringUtils.isEmpty(ex.getMessage())) {
                    ToastUtils.showCSToast(ex.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * 退款二次弹框确认
     */
    public void confirmRefund(){
        // The positive button starts postRefundRequest. The negative button only closes the
        // loading bar left open by the checks, so the user stays on the screen and can try again.
        if (discountEnabled) {
            new AlertDialog(this).build()
                    .setTitle("")
                    .setCanceledOnTouchOutside(false)
                    .setMessage("提现将清空对应的优惠余额，确定要提现")
                    .setPositiveButton("", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitRefund(AccountBalanceRefundActivity.this);
                        }
                    }).setNegativeButton("", getResources().getColor(R.color.color_333333), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeLoadingProgressBar();
                        }
                    }).show();
        } else {
            // Without discounts, the cashout is posted at once. This callback handles the reply
            // exactly as postRefundRequest does.
            HttpUtils.getSington().post(new BaseRequestParams(HttpUrl.cashoutUrl), new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);

                        // message stays empty when the key is missing or its value is empty, so it
                        // can safely be concatenated and tested below.
                        String message = "";
                        if (object.has("message")) {
                            if (!StringUtils.isEmpty(object.getString("message"))) {
                                message = object.getString("message");
                            }
                        }

                        // A missing "success" key counts as failure. The failure toast shows the
                        // server message, or an empty string if there is none.
                        if (object.has("success") && object.getBoolean("success")) {
                            // For this package, the shown amounts are zeroed and a long notice is
                            // shown in a dialog; the activity closes when its button is tapped.
                            // Other packages toast and finish immediately.
                            if(getPackageName().equals("com.belmedor.tmbus.bengbu")){//定制蚌埠操作
                                edInputMoney.setText("0.00");
                                tvBalance.setText("");
                                // A server message, if present, is joined in front of the fixed
                                // notice with a comma. For example, a message "X" produces
                                // "X，提现申请成功…".
                                String showMsg = StringUtils.isEmpty(message) ? "提现申请成功，系统将在24小时后将提现金额退回到原支付渠道账户，由于可能存在订单超过支付渠道退款期限无法退款的情况，此时会将未到账金额返还到应用钱包余额中，用户可继续使用！"
                                        : (message+"，提现申请成功，系统将在24小时后将提现金额退回到原支付渠道账户，由于可能存在订单超过支付渠道退款期限无法退款的情况，此时会将未到账金额返还到应用钱包余额中，用户可继续使用！");
                                showMessageAndExit(showMsg);
                            }else {
                                ToastUtils.showCLToast(StringUtils.isEmpty(message) ? "" : message);
                                AppManager.getAppManager(AccountBalanceRefundActivity.this).finishActivity(AccountBalanceRefundActivity.this);
                            }
                        } else {
                            ToastUtils.showCLToast(StringUtils.isEmpty(message) ? "" : message);
                        }

                    } catch (JSONException e) {
                        // A malformed reply is only logged. onFinished still closes the loading
                        // bar.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCommonError(ErrorResultModel ex) {
                    if (!TextUtils.isEmpty(ex.getMessage())){
                        TextHelper.showErrorToast(ex, TextHelper.newStringBuilder(""));
                    }
                }

                // Runs after success or error, so the loading bar is closed here rather than in
                // each branch.
                @Override
                public void onFinished() {
                    closeLoadingProgressBar();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }
            });
        }
    }
    /**
     * 退款
     */
    public static void submitRefund(AccountBalanceRefundActivity activity){
        // Static entry used by the confirmation dialog's positive button; it only forwards to
        // postRefundRequest.
        activity.postRefundRequest();
    }
    /**
     * 提交退款
     */
    public final void postRefundRequest(){
        // Posts to HttpUrl.cashoutUrl. The reply handling, including the package-specific success
        // path, matches the non-discount branch of confirmRefund.
        HttpUtils.getSington().post(new BaseRequestParams(HttpUrl.cashoutUrl), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);

                    String message = "";
                    if (object.has("message")) {
                        if (!StringUtils.isEmpty(object.getString("message"))) {
                            message = object.getString("message");
                        }
                    }
                    // As in confirmRefund, a missing or false "success" only shows a toast and
                    // keeps the screen open.
                    if (object.has("success") && object.getBoolean("success")) {
                        if(getPackageName().equals("com.belmedor.tmbus.bengbu")){//定制蚌埠操作
                            edInputMoney.setText("0.00");
                            tvBalance.setText("");
                            String showMsg = StringUtils.isEmpty(message) ? "提现申请成功，系统将在24小时后将提现金额退回到原支付渠道账户，由于可能存在订单超过支付渠道退款期限无法退款的情况，此时会将未到账金额返还到应用钱包余额中，用户可继续使用！"
                                    : (message+"，提现申请成功，系统将在24小时后将提现金额退回到原支付渠道账户，由于可能存在订单超过支付渠道退款期限无法退款的情况，此时会将未到账金额返还到应用钱包余额中，用户可继续使用！");
                            showMessageAndExit(showMsg);
                        }else {
                            ToastUtils.showCLToast(StringUtils.isEmpty(message) ? "" : message);
                            AppManager.getAppManager(AccountBalanceRefundActivity.this).finishActivity(AccountBalanceRefundActivity.this);
                        }
                    } else {
                        ToastUtils.showCLToast(StringUtils.isEmpty(message) ? "" : message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
                if (!TextUtils.isEmpty(ex.getMessage())){
                    TextHelper.showErrorToast(ex, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }
    /**
     * Shows msg in a dialog whose button finishes this activity through AppManager, so the screen
     * closes after the user acknowledges the result.
     */
    public final void showMessageAndExit(String msg){
        new AlertDialog(this).build()
                .setTitle("")
                .setMessage(msg).setPositiveButton("", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager(AccountBalanceRefundActivity.this).finishActivity(AccountBalanceRefundActivity.this);
            }
        }).show();
    }
}
