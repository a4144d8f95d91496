/*
 * Shows one placeholder charging order and takes payment for it by Alipay, WeChat Pay or account
 * balance. `onCreate` reads the order number and calls `loadOrder`, whose response fills `order`
 * and goes through `refreshOrderViews`, which also sets `amount`. Tapping pay calls
 * `requestPayment`, either directly for a zero amount or after a pay-type dialog. `startPayment`
 * then branches by type: Alipay reports back through `messageHandler` message 1, WeChat through
 * `payResultReceiver`, and balance directly. Every successful path ends in a delayed message 2
 * that marks `order` paid locally and refreshes the views.
 */
package com.belmedor.charge.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.PayTypeDialog;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.PayModel;
import com.belmedor.base.model.PayResult;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.util.WechatPayUtil;
import com.belmedor.charge.model.ChargePlaceholderOrderBean;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.text.MessageFormat;
import java.util.Map;

import org.xutils.common.Callback;

public class ChargePlaceholderOrderDetailActivity extends BaseActivity {

    /**
     * Taken from the launching intent's "orderNo" extra and formatted into the load URL. Payment
     * calls use `order.getOrderNo()` instead.
     */
    public String orderNo;
    @BindView(R.id.title_view)
    public TextView titleView;
    /**
     * Null until `loadOrder` parses a non-empty response. The pay button handler and message 2
     * dereference it without a check.
     */
    public ChargePlaceholderOrderBean order;
    @BindView(R.id.tv_order_no)
    public TextView tvOrderNo;
    @BindView(R.id.tv_order_money)
    public TextView tvOrderMoney;
    @BindView(R.id.tv_order_instime)
    public TextView tvOrderInstime;
    @BindView(R.id.tv_order_start_time)
    public TextView tvOrderStartTime;
    @BindView(R.id.tv_order_endtime)
    public TextView tvOrderEndtime;
    @BindView(R.id.tv_order_timelength)
    public TextView tvOrderTimelength;
    @BindView(R.id.tv_pay)
    public TextView tvPay;
    @BindView(R.id.tv_order_station_name)
    public TextView tvOrderStationName;
    @BindView(R.id.tv_order_charger_name)
    public TextView tvOrderChargerName;
    @BindView(R.id.tv_order_branch_name)
    public TextView tvOrderBranchName;
    /**
     * In hundredths of the displayed currency: the dialogs divide by 100, so 1250 shows as 12.50.
     * Zero routes payment past the pay-type dialog.
     */
    public long amount = 0;

    // what == 1: Alipay result, what == 2: payment confirmed
    public Handler messageHandler = new Handler() {
        // Runs on the main thread, because the handler was created with the no-argument
        // constructor while the activity was being built on that thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showLoadingProgressBar("支付成功,正在为您处理");
                        Message smsg = new Message();
                        smsg.what = 2;
                        // The 3000 ms delay keeps the progress message on screen before message 2
                        // closes it and marks the order paid.
                        messageHandler.sendMessageDelayed(smsg, 3000);
                    } else {
                        // Any status other than success gets a status-specific toast and no state
                        // change.
                        Contects.showPayResultToast(resultStatus);
                    }
                    break;
                }
                case 2: {
                    closeLoadingProgressBar();
                    // Only the local copy is updated; the order is not re-fetched from the server.
                    // `refreshOrderViews` then hides the pay button because the status is no
                    // longer 0.
                    order.setPayStatus(1);
                    refreshOrderViews();
                    ToastUtils.showCSToast("订单支付成功");
                    break;
                }
                default:
                    break;
            }
        }
    };

    public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Acts only when `Contects.sessionCounter` holds 6, the value `startPayment`'s WeChat
            // branch sets. The broadcast's contents are not inspected.
            if (Contects.sessionCounter == 6) {
                showLoadingProgressBar("支付成功,正在为您处理");
                Message smsg = new Message();
                smsg.what = 2;
                messageHandler.sendMessageDelayed(smsg, 3000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_placeholder_order_detail);
        // Must follow `setContentView`, since binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);

        orderNo = getIntent().getStringExtra("orderNo");
        titleView.setText("");

        IntentFilter intentFilter = new IntentFilter("weChatPayType");
        // Paired with the unregister in `onDestroy`. Registering here means a WeChat broadcast can
        // arrive at any time while the activity exists.
        registerReceiver(payResultReceiver, intentFilter);
        loadOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(payResultReceiver);
        } catch (IllegalArgumentException e) {
            // Only the "Receiver not registered" case is swallowed; any other
            // `IllegalArgumentException` propagates.
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }


    @OnClick(R.id.tv_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // A zero amount skips the dialog and requests payment with type 3 (balance), as a
                // free settlement.
                if (amount == 0) {
                    requestPayment(order.getOrderNo(), 3);
                } else {
                    // When the "charge" balance option applies, the account balance is fetched
                    // first so the dialog can show it and the listener can check it.
                    if (ViewUtil.hasPayType("charge")) {
                        showLoadingProgressBar("", false);
                        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new HttpUtils.HttpCallback() {
                            @Override
                            public void onSuccess(String s) {
                                AccountAmountModel model = TextHelper.fromJsonString(s, AccountAmountModel.class);
                                if (model != null) {
                                    PayTypeDialog payTypeDialog = new PayTypeDialog(ChargePlaceholderOrderDetailActivity.this).build();
                                    // Example: `amount` 1250 and balance 800 display as 12.50 and
                                    // 8.00.
                                    payTypeDialog.setMoney(StringUtils.getFomartNumber((double) amount / 100d, "0.00"))
                                            .setCityType("charge")
                                            .setBalanceText(StringUtils.getFomartNumber((double) model.getBalance() / 100d, "0.00"))
                                            .setOnPayTypeListener(payType -> {
                                                // pay type 3 is the account balance
                                                if (payType == 3) {
                                                    // Balance payment is refused locally. With balance 0
                                                    // the first toast shows; with balance 800 and amount
                                                    // 1250 the second shows. In both cases no request is
                                                    // sent.
                                                    if (model.getBalance() == 0) {
                                                        ToastUtils.showCSToast("当前余额为0，无法支付");
                                                        return;
                                                    }
                                                    if (model.getBalance() < amount) {
                                                        ToastUtils.showCSToast("当前余额无法完成支付");
                                                        return;
                                                    }
                                                }
                                                requestPayment(order.getOrderNo(), payType);

                                            })
                                            .showPayTypes();
                                }
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onCommonError(ErrorResultModel errorResultModel) {

                            }

                            @Override
                            public void onError(Throwable throwable, boolean b) {

                            }

                            @Override
                            public void onFinished() {
                                // Runs after success or failure alike, so the loading bar opened
                                // before the request always closes. Error callbacks themselves
                                // stay silent.
                                closeLoadingProgressBar();
                            }
                        });
                    } else {
                        // Without the balance option, no balance is fetched, and every chosen type
                        // goes straight to `requestPayment`.
                        new PayTypeDialog(this).build()
                                .setMoney(StringUtils.getFomartNumber((double) amount / 100d, "0.00"))
                                .setCityType("charge")
                                .setOnPayTypeListener(payType -> {
                                    requestPayment(order.getOrderNo(), payType);
                                })
                                .showPayTypes();
                    }
                }
                break;
        }
    }

    public void loadOrder() {
        showLoadingProgressBar("");
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.parkOrderInfoUrl, orderNo)), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                // An empty body leaves `order` as it was and the views unchanged.
                if (!StringUtils.isEmpty(s)) {
                    order = TextHelper.fromJsonString(s, ChargePlaceholderOrderBean.class);
                    refreshOrderViews();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    public void refreshOrderViews() {
        // Updates the shared `amount` that `onViewClicked` and `requestPayment` branch on. It is
        // recomputed on every refresh, including after message 2.
        amount = order.getAmount().intValue();
        StringBuilder builder = new StringBuilder();
        double amountValue = order.getAmount().intValue();
        TextHelper.showFormattedNumberWithSuffix(amountValue, amountValue, 100.0, "", builder, "", tvOrderMoney);
        tvOrderNo.setText(order.getOrderNo());
        tvOrderInstime.setText(order.getCreateTime());
        tvOrderStationName.setText(order.getStationName());
        tvOrderChargerName.setText(order.getChargerName());
        tvOrderBranchName.setText(order.getBranchName());
        tvOrderStartTime.setText(order.getStartTime());
        tvOrderEndtime.setText(order.getEndTime());
        // Concatenation passes a `String`. An `int` passed to `setText` would be taken as a
        // resource id.
        tvOrderTimelength.setText(order.getTimeLength()+"");
        // Only status 0 shows the pay button; any other value hides it.
        if(order.getPayStatus()==0){
            tvPay.setVisibility(View.VISIBLE);
        }else {
            tvPay.setVisibility(View.GONE);
        }

    }

    public final void requestPayment(String orderNo, int payType) {
        showLoadingProgressBar("");
        HttpUtils.getSington().post(ServerChargeNewURL.payOrderParams(orderNo, payType, "", 0, 2), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                // The zero-amount case treats any successful response as settled and marks the
                // order paid without parsing a `PayModel`.
                if (amount == 0) {
                    ToastUtils.showCSToast("");
                    order.setPayStatus(1);
                    refreshOrderViews();
                } else {
                    PayModel payModel = TextHelper.fromJsonString(s, PayModel.class);
                    if (payModel != null) {
                        // An unparseable body yields null and is dropped without a message.
                        startPayment(payModel, payType);
                    }
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // Server-reported errors are the only failure shown to the user here; cancellation
                // and transport errors pass silently apart from `onFinished`.
                TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    // payType: 1 Alipay, 2 WeChat Pay, 3 account balance
    public final void startPayment(PayModel payModel, int payType) {
        switch (payType) {
            case 3: {
                // Balance payment is settled by the server response itself, so success goes
                // straight to the same delayed confirmation as the other types.
                if (payModel.getPayReturn().isSuccess()) {
                    showLoadingProgressBar("支付成功,正在为您处理");
                    Message smsg = new Message();
                    smsg.what = 2;
                    messageHandler.sendMessageDelayed(smsg, 3000);
                } else {
                    ToastUtils.showCSToast(StringUtils.isEmpty(payModel.getPayReturn().getMessage()) ? "" : payModel.getPayReturn().getMessage());
                }
                break;
            }
            case 1: {
                if (!StringUtils.isEmpty(payModel.getPayReturn().getOrderInfo())) {
                    // `PayTask.payV2` blocks until the Alipay flow ends, so it runs on a new
                    // thread. Its result map goes back to the main thread as handler message 1.
                    final Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ChargePlaceholderOrderDetailActivity.this);
                            // The `true` argument asks the Alipay SDK to show its own loading
                            // indicator.
                            Map<String, String> result = alipay.payV2(payModel.getPayReturn().getOrderInfo(), true);
                            TMLogUtil.i(result.toString());
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            messageHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                break;
            }
            case 2: {
                // Set before the install check, so the counter stays at 6 even when WeChat is
                // missing and payment never starts.
                Contects.sessionCounter = 6;
                if (!isWeixinAvilible(this)) {
                    ToastUtils.showCSToast("我们检测到您尚未安装微信客户端，无法进行支付操作");
                    return;
                }
                if (payModel.getPayReturn() != null) {
                    // No handler message is posted here. This screen learns of a WeChat outcome
                    // only through `payResultReceiver`.
                    WechatPayUtil.startPay(this, payModel.getPayReturn());
                }
                break;
            }
        }
    }
}
