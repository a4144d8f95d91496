/*
 * Shows one charter order's details and lets the user pay for it. onCreate reads the order id from
 * the intent, registers payReceiver for the "weChatPayType" broadcast and starts a 10-second poll
 * that calls fetchOrderDetail. Each response replaces order and drives a status switch that sets
 * the status label, price row, pay bar and payment countdown. The pay button opens PayTypeDialog,
 * with an account balance fetched first when ViewUtil.hasPayType("specialcar") is true. The chosen
 * type goes through requestPay and handlePayModel to Alipay, WeChat or balance. Every success path
 * posts message 2 to messageHandler, which refetches the order; onDestroy stops the timer and
 * polling and unregisters the receiver.
 */
package com.belmedor.tmbus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.PayTypeDialog;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.PayModel;
import com.belmedor.base.model.PayResult;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.PollingUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.util.WechatPayUtil;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.adapter.OrderCheckCarTypeListAdapter;
import com.belmedor.tmbus.model.BusinessCarTypeModel;
import com.belmedor.tmbus.model.BusinessCharterOrderModel;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 包车订单详情界面
 */

public class BusinessCharterOrderDetailActivity extends BaseActivity {


    /**
     * Holds the return-time row; hidden whenever the order has no return time.
     */
    @BindView(R.id.return_time_layout)
    public LinearLayout returnTimeLayout;
    @BindView(R.id.end_poi_view)
    public TextView endPoiView;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.start_poi_view)
    public TextView startPoiView;
    @BindView(R.id.tv_reservation_time)
    public TextView tvReservationTime;
    @BindView(R.id.tv_return_time)
    public TextView tvReturnTime;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    public TextView tvUserPhone;
    @BindView(R.id.tv_car_type)
    public TextView tvCarType;
    /**
     * Lists the order's car-type rows through carTypeAdapter.
     */
    @BindView(R.id.car_listview)
    public MyListView carListview;
    @BindView(R.id.tv_des)
    public TextView tvDes;
    /**
     * Shown only when the order carries a non-empty phone number.
     */
    @BindView(R.id.bus_phone_layout)
    public LinearLayout busPhoneLayout;
    @BindView(R.id.tv_bus_phone)
    public TextView tvBusPhone;

    /**
     * Recreated and reattached on every successful fetch, so it always reflects the latest order's
     * detail list.
     */
    public OrderCheckCarTypeListAdapter carTypeAdapter;

    /**
     * Price row; depending on status it shows either the original price or the paid price.
     */
    @BindView(R.id.yu_money_layout)
    public LinearLayout yuMoneyLayout;
    @BindView(R.id.tv_yu_money)
    public TextView tvYuMoney;
    @BindView(R.id.tv_yu_money_title)
    public TextView tvYuMoneyTitle;

    @BindView(R.id.tv_order_type)
    public TextView tvOrderType;
    /**
     * Countdown label; visible only for status 1 orders whose acceptMode is 1.
     */
    @BindView(R.id.tv_pay_left_time)
    public TextView tvPayLeftTime;
    /**
     * Pay bar holding the pay button; only status 1 makes it visible, every other handled status
     * hides it.
     */
    @BindView(R.id.bottom_layout)
    public LinearLayout bottomLayout;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.iv_yu_money)
    public ImageView ivYuMoney;
    @BindView(R.id.title_view)
    public TextView titleView;

    /**
     * Null until the first successful parse; the polling runnable uses this to decide whether to
     * show the spinner, and the pay paths read its id and payPrice.
     */
    public BusinessCharterOrderModel order;
    /**
     * Taken from the "orderId" intent extra and substituted into the detail URL on every poll.
     */
    public String orderId;

    /**
     * Null whenever no countdown is running; stopCountDown cancels and clears it so a new one can
     * be started without two timers writing to tvPayLeftTime.
     */
    public CountDownTimer countDownTimer;
    public PollingUtil pollingUtil;
    /**
     * Kept so the same runnable can be re-registered with PollingUtil or stopped later by onFinish
     * and onDestroy.
     */
    public Runnable pollingRunnable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_charter_order);
        // Views must be bound before anything below touches them, including the first poll's
        // callbacks.
        ButterKnife.bind(this);
        titleView.setText("");
        orderId = getIntent().getStringExtra("orderId");
        IntentFilter intentFilter = new IntentFilter("weChatPayType");
        // Registered before any payment can start, so the WeChat result broadcast is caught;
        // onDestroy unregisters it.
        registerReceiver(payReceiver, intentFilter);
        // The Handler is bound to the main looper, so the polling runnable is posted to the UI
        // thread.
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        startPolling();
    }

    /**
     * Wraps fetchOrderDetail in a runnable and hands it to PollingUtil with a 10-second period and
     * a true flag; the expired-deadline path later re-registers the same runnable with false.
     */
    public void startPolling() {
        pollingRunnable = new Runnable() {
            @Override
            public void run() {
                // The first run shows the loading spinner, while later runs, once order is set,
                // refresh silently.
                if (order == null) {
                    fetchOrderDetail(true);
                } else {
                    fetchOrderDetail(false);
                }
            }
        };
        pollingUtil.startPolling(pollingRunnable, 1000 * 10, true); // 每10秒执行一次
    }

    /**
     * Issues a GET to the detail URL built from orderId. On a non-empty body it replaces order,
     * cancels any countdown, applies the status switch and refills the route, time, contact, car
     * and phone views. onFinished closes the spinner even when isLoading was false.
     */
    public final void fetchOrderDetail(boolean isLoading) {
        if (isLoading) {
            showLoadingProgressBar("");
        }
        BaseRequestParams params = new BaseRequestParams(MessageFormat.format(HttpUrl.bizcarsOrderDetailUrl, orderId));
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                // An empty body leaves the previous order and all views as they were.
                if (!StringUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    order = gson.fromJson(s, new TypeToken<BusinessCharterOrderModel>() {
                    }.getType());

                    if (order != null) {
                        // Cancels the old timer before the switch, so a status 1 response can
                        // start a fresh countdown from the server's times and other statuses leave
                        // none running.
                        stopCountDown(BusinessCharterOrderDetailActivity.this);
                        // Statuses 0 to 6 are handled; any other value skips the switch, so the
                        // price, pay bar and countdown keep their previous state while the fields
                        // below still refresh. Prices are in cents and are formatted to two
                        // decimals, for example 12345 becomes "123.45".
                        switch (order.getStatus()) {
                            case 0:
                                tvOrderType.setText("");
                                tvOrderType.setTextColor(getResources().getColor(R.color.color_F0652E));
                                tvYuMoneyTitle.setText("");
                                tvYuMoney.setText(TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber((order.getOriginPrice() / 100.0), "0.00")).toString());
                                yuMoneyLayout.setVisibility(View.VISIBLE);
                                ivYuMoney.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.GONE);
                                tvPayLeftTime.setVisibility(View.GONE);
                                break;
                            case 1:
                                tvOrderType.setText("");
                                tvOrderType.setTextColor(getResources().getColor(R.color.color_F0652E));
                                yuMoneyLayout.setVisibility(View.GONE);
                                ivYuMoney.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.VISIBLE);
                                // Status 1 puts the amount to pay, payPrice, into the pay bar
                                // rather than the price row.
                                tvPayMoney.setText(TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber((order.getPayPrice() / 100.0), "0.00")).toString());
                                // Only acceptMode 1 has a payment deadline; other modes hide the
                                // countdown.
                                if (order.getAcceptMode() == 1) {
                                    tvPayLeftTime.setVisibility(View.VISIBLE);
                                    long systemTime = DateTimeUitl.getTime(order.getSystemTime(), "yyyy-MM-dd HH:mm:ss");
                                    long orderTime = DateTimeUitl.getTime(order.getOrderTime(), "yyyy-MM-dd HH:mm:ss");

                                    // 剩余支付时间 = 下单时间 + 超时分钟数 - 服务器当前时间
                                    long leftTime = ((order.getBizOrderTimeOut() * 60 * 1000L + orderTime) - systemTime);
                                    if (leftTime > 0) {
                                        startCountDown(leftTime);
                                    } else {
                                        // The deadline has already passed, so no timer is started;
                                        // polling is re-registered with the false flag instead.
                                        pollingUtil.startPolling(pollingRunnable, 1000 * 10, false);
                                    }
                                } else {
                                    tvPayLeftTime.setVisibility(View.GONE);
                                }


                                break;
                            case 2:
                                tvOrderType.setText("");
                                tvOrderType.setTextColor(getResources().getColor(R.color.color_ff3300));
                                tvYuMoneyTitle.setText("");
                                tvYuMoney.setText(TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber((order.getOriginPrice() / 100.0), "0.00")).toString());
                                yuMoneyLayout.setVisibility(View.VISIBLE);
                                ivYuMoney.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.GONE);
                                tvPayLeftTime.setVisibility(View.GONE);
                                break;
                            case 3:
                                tvOrderType.setText("");
                                tvOrderType.setTextColor(getResources().getColor(R.color.color_ff3300));
                                yuMoneyLayout.setVisibility(View.VISIBLE);
                                ivYuMoney.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.GONE);
                                tvPayLeftTime.setVisibility(View.GONE);
                                tvYuMoneyTitle.setText("");
                                tvYuMoney.setText(TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber((order.getPayPrice() / 100.0), "0.00")).toString());
                                break;
                            case 4:
                                tvOrderType.setText("");
                                tvOrderType.setTextColor(getResources().getColor(R.color.color_999999));
                                yuMoneyLayout.setVisibility(View.VISIBLE);
                                ivYuMoney.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.GONE);
                                tvPayLeftTime.setVisibility(View.GONE);
                                // Status 4 shows the original price when there is no payment
                                // number, and the paid price otherwise.
                                if (StringUtils.isEmpty(order.getPaymentNo())) {
                                    tvYuMoneyTitle.setText("");
                                    tvYuMoney.setText(TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber((order.getOriginPrice() / 100.0), "0.00")).toString());

                                } else {
                                    tvYuMoneyTitle.setText("");
                                    tvYuMoney.setText(TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber((order.getPayPrice() / 100.0), "0.00")).toString());
                                }

                                break;
                            case 5:
                                tvOrderType.setText("");
                                tvOrderType.setTextColor(getResources().getColor(R.color.color_ff3300));
                                yuMoneyLayout.setVisibility(View.VISIBLE);
                                ivYuMoney.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.GONE);
                                tvPayLeftTime.setVisibility(View.GONE);
                                tvYuMoneyTitle.setText("");
                                tvYuMoney.setText(TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber((order.getPayPrice() / 100.0), "0.00")).toString());
                                break;
                            case 6:
                                tvOrderType.setText("");
                                tvOrderType.setTextColor(getResources().getColor(R.color.color_ff3300));
                                yuMoneyLayout.setVisibility(View.VISIBLE);
                                ivYuMoney.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.GONE);
                                tvPayLeftTime.setVisibility(View.GONE);
                                tvYuMoneyTitle.setText("");
                                tvYuMoney.setText(TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber((order.getPayPrice() / 100.0), "0.00")).toString());
                                break;
                        }

                        startPoiView.setText(order.getUpName());
                        endPoiView.setText(order.getDownName());

                        tvReservationTime.setText(order.getStartTime());
                        // An empty return time hides the whole return row rather than showing a
                        // blank value.
                        if (StringUtils.isEmpty(order.getReturnTime())) {
                            returnTimeLayout.setVisibility(View.GONE);
                        } else {
                            returnTimeLayout.setVisibility(View.VISIBLE);
                            tvReturnTime.setText(order.getReturnTime());
                        }
                        tvUserName.setText(order.getContacts());
                        tvUserPhone.setText(order.getContactPhone());
                        if (StringUtils.isEmpty(order.getAppendInfo())) {
                            tvDes.setVisibility(View.GONE);
                        } else {
                            tvDes.setText(order.getAppendInfo());
                            tvDes.setVisibility(View.VISIBLE);
                        }

                        carTypeAdapter = new OrderCheckCarTypeListAdapter(BusinessCharterOrderDetailActivity.this);
                        carListview.setAdapter(carTypeAdapter);
                        carTypeAdapter.setList(order.getDetailList());
                        // Sums carNum over all detail rows; for example, rows of 2 and 3 give 5.
                        // The label is rewritten on each pass, so it ends on the total. An empty
                        // list leaves tvCarType unchanged.
                        int carNum = 0;
                        for (BusinessCarTypeModel model : order.getDetailList()) {
                            carNum += model.getCarNum();
                            tvCarType.setText(carNum + "");
                        }
                        // The distance is truncated to an int before AMapUtil formats it.
                        tvDistance.setText(AMapUtil.formatDistance((int) order.getDistance()));

                        if (!StringUtils.isEmpty(order.getPhone())) {
                            tvBusPhone.setText(order.getPhone());
                            busPhoneLayout.setVisibility(View.VISIBLE);
                        } else {
                            busPhoneLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }


            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network errors are only printed; the screen keeps its last state, and the next
                // poll tries again.
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // Server-reported errors are only logged, with no toast to the user.
                Log.i("", "onCommonError: "+errorResultModel.getMessage());
            }
        });
    }


    /**
     * Ticks once per second and renders the remaining time as hours:minutes:seconds. For example,
     * 3,725,400 ms gives mss 3725, then h = 1, mm = 2 and ss = 5. Values under 10 go through
     * TextHelper.concatStringLong with a prefix, and larger ones through String.valueOf.
     */
    public final void startCountDown(long countDown) {
        countDownTimer = new CountDownTimer(countDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long mss = millisUntilFinished / 1000;
                long h = mss / 3600;
                String hh;
                if (h < 10) {
                    hh = TextHelper.concatStringLong("", h);
                } else {
                    hh = String.valueOf(h);
                }
                // The remainder after whole hours is divided by 60 to get minutes; the remainder
                // of that gives the seconds below.
                long mm = (mss % 3600) / 60;
                String mmm;
                if (mm < 10) {
                    mmm = TextHelper.concatStringLong("", mm);
                } else {
                    mmm = String.valueOf(mm);
                }
                long ss = ((mss % 3600) % 60);
                String sss;
                if (ss < 10) {
                    sss = TextHelper.concatStringLong("", ss);
                } else {
                    sss = String.valueOf(ss);
                }


                tvPayLeftTime.setText(String.format(TextHelper.newStringBuilder("剩余支付时间 ").append(hh + ":" + mmm + ":" + sss).toString()));
            }

            // When the deadline passes, polling is stopped, the user is told the unpaid order was
            // cancelled, and one final fetch redraws the screen with the server's new status.
            @Override
            public void onFinish() {
                if (pollingUtil != null && pollingRunnable != null) {
                    pollingUtil.stopPolling(pollingRunnable);
                }
                ToastUtils.showCSToast("超时未支付，订单已取消");
                stopCountDown(BusinessCharterOrderDetailActivity.this);
                fetchOrderDetail(false);
            }
        };
        countDownTimer.start();
    }

    /**
     * Static and given the activity explicitly; it cancels and nulls the timer, so calling it
     * again, or with no timer, does nothing.
     */
    public static void stopCountDown(BusinessCharterOrderDetailActivity activity) {
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
            activity.countDownTimer = null;
        }
    }

    /**
     * Acts only when Contects.sessionCounter is 9, which handlePayModel sets for WeChat payments
     * (type 2). It then follows the same path as other successful payments: a spinner, then
     * message 2 after 3 seconds.
     */
    public BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Contects.sessionCounter == 9) {
                showLoadingProgressBar("支付成功,正在为您处理");
                Message msgs = new Message();
                msgs.what = 2;
                messageHandler.sendMessageDelayed(msgs, 3000);
            }
        }
    };

    /**
     * Cancels the countdown and stops polling so neither keeps calling back into the destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountDown(this);
        if (pollingUtil != null && pollingRunnable != null) {
            pollingUtil.stopPolling(pollingRunnable);
        }

        // Only an IllegalArgumentException whose message contains "Receiver not registered" is
        // swallowed; any other is rethrown.
        try {
            unregisterReceiver(payReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
            } else {
                throw e;
            }
        }
    }

    /**
     * Handles the pay button, which is visible only while the order is in status 1, so order has
     * been fetched by then.
     */
    @SuppressWarnings("unused")
    @OnClick({R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // When the "specialcar" pay type is enabled, the account balance is fetched first
                // so the dialog can show it and check balance payments.
                if (ViewUtil.hasPayType("specialcar")) {

                    // The spinner is shown with false as its second argument, and onFinished
                    // closes it whatever the outcome.
                    showLoadingProgressBar("", false);
                    HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new HttpUtils.HttpCallback() {
                        @Override
                        public void onSuccess(String s) {
                            // If the balance response does not parse, no dialog opens and the
                            // spinner just closes.
                            AccountAmountModel amountModel = TextHelper.fromJsonString(s, AccountAmountModel.class);
                            if (amountModel != null) {
                                new PayTypeDialog(BusinessCharterOrderDetailActivity.this).build().setCityType("specialcar").setMoney(StringUtils.getFomartNumber((order.getPayPrice() / 100.0), "0.00"))
                                        .setBalanceText(StringUtils.getFomartNumber((amountModel.getBalance() / 100.0), "0.00"))
                                        .setOnPayTypeListener(type -> {
                                            // Balance payment (type 3) is blocked locally when the
                                            // balance is 0 or below payPrice. For example, a
                                            // 500-cent balance against a 1200-cent price shows a
                                            // toast and never calls requestPay.
                                            if (type == 3) {
                                                if (amountModel.getBalance() == 0) {
                                                    ToastUtils.showCSToast("当前余额为0，无法支付");
                                                    return;
                                                }

                                                if (amountModel.getBalance() < order.getPayPrice()) {
                                                    ToastUtils.showCSToast("当前余额无法完成支付");
                                                    return;
                                                }
                                            }
                                            requestPay(order.getId(), type);
                                        }).
                                        showPayTypes();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {

                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {

                        }

                        @Override
                        public void onFinished() {
                            closeLoadingProgressBar();

                        }

                        @Override
                        public void onCommonError(ErrorResultModel errorResultModel) {

                        }
                    });
                } else {
                    // Without the balance feature, the dialog opens immediately, shows no balance
                    // and performs no balance checks.
                    new PayTypeDialog(BusinessCharterOrderDetailActivity.this).build().setCityType("specialcar").setMoney(StringUtils.getFomartNumber((order.getPayPrice() / 100.0), "0.00"))
                            .setOnPayTypeListener(type -> requestPay(order.getId(), type)).
                            showPayTypes();
                }

                break;


        }
    }

    /**
     * Created during construction on the main thread, so messages are handled on the UI thread.
     * Message 1 carries an Alipay result posted from the pay thread. Message 2 is the shared
     * success step: close the spinner, refetch the order and confirm payment.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // resultStatus 为"9000"表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showLoadingProgressBar("支付成功,正在为您处理");
                        Message msgs = new Message();
                        msgs.what = 2;
                        // The 3-second delay comes before the refetch that message 2 performs.
                        messageHandler.sendMessageDelayed(msgs, 3000);

                    } else {
                        Contects.showPayResultToast(resultStatus);

                    }
                    break;
                case 2:
                    closeLoadingProgressBar();
                    fetchOrderDetail(false);
                    ToastUtils.showCSToast("订单支付成功");
                    break;
            }
        }
    };

    /**
     * POSTs a JSON body with orderId and type to the pay URL, with type sent as a string, for
     * example "3" for balance. A parsed PayModel is handed to handlePayModel together with the
     * same type.
     */
    public final void requestPay(String orderId, int type) {
        showLoadingProgressBar("");
        HttpUtils httpUtils = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.bizPayUrl);
        HashMap<String, String> map = TextHelper.singletonMap("orderId", orderId);
        map.put("type", String.valueOf(type));
        String json = new Gson().toJson(map);
        StringBody body;
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If the UTF-8 body cannot be built, the request is still sent with a null body.
            body = null;
        }
        params.setRequestBody(body);
        httpUtils.post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                PayModel payModel = TextHelper.fromJsonString(s, PayModel.class);
                // A response that does not parse ends the flow after the spinner closes.
                if (payModel != null) {
                    handlePayModel(payModel, type);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();

            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // Server-reported errors are shown as a toast through TextHelper.showErrorToast.
                TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
            }
        });
    }


    /**
     * Dispatches by pay type. Type 1 is Alipay on a background thread, type 2 is WeChat through
     * WechatPayUtil, and type 3 is the balance result already decided by the server. Any other
     * type does nothing.
     */
    public final void handlePayModel(PayModel payModel, int type) {
        switch (type) {
            case 1:
                // An empty orderInfo means no Alipay call and no feedback.
                if (!StringUtils.isEmpty(payModel.getPayReturn().getOrderInfo())) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // PayTask.payV2 blocks until the Alipay flow ends, which is why it
                            // runs on a new thread and hands its result to messageHandler instead
                            // of touching views.
                            PayTask alipay = new PayTask(BusinessCharterOrderDetailActivity.this);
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
            case 2:
                // Set before the WeChat install check, so the broadcast receiver will treat the
                // next "weChatPayType" broadcast as this order's payment result.
                Contects.sessionCounter = 9;
                if (!BaseActivity.isWeixinAvilible(BusinessCharterOrderDetailActivity.this)) {
                    ToastUtils.showCSToast("我们检测到您尚未安装微信客户端，无法进行支付操作");
                    break;
                }
                if (payModel.getPayReturn() != null) {
                    WechatPayUtil.startPay(BusinessCharterOrderDetailActivity.this, payModel.getPayReturn());
                }
                break;
            case 3:
                // A successful balance payment skips any external app and goes straight to the
                // delayed message 2 refresh.
                if (payModel.getPayReturn().isSuccess()) {
                    showLoadingProgressBar("支付成功,正在为您处理");
                    Message msgs = new Message();
                    msgs.what = 2;
                    messageHandler.sendMessageDelayed(msgs, 3000);
                } else {
                    // On failure the server's message is shown, falling back to an empty string
                    // when it has none.
                    ToastUtils.showCSToast(StringUtils.isEmpty(payModel.getPayReturn().getMessage()) ? "" : payModel.getPayReturn().getMessage());
                }
                break;
        }
    }


}
