/*
 * Shows the deposit state for one city service and drives paying or refunding it. loadMarginDetail
 * fetches the deposit and switches the title, amount and button between a pay mode and a refund
 * mode, and onViewClicked branches on the same test. Paying goes from a pay-type dialog to
 * requestPayOrder, then PayParamsCallback, then dispatchPay. Each successful payment path ends in
 * handler message 2, sent 3 seconds later, which reloads the detail or finishes the activity.
 * marginDetail, serviceConfig and fromType are the state these steps share, and serviceConfig must
 * be set in onCreateView before any request runs.
 */
package com.belmedor.tmbus.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.dialog.PayTypeDialog;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.base.model.MarginDetailModel;
import com.belmedor.base.model.PayModel;
import com.belmedor.base.model.PayResult;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.util.WechatPayUtil;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.utils.ServerAppURL;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

public class FragmentMarginDetail extends BaseFragment {

    /**
     * Passed as the flags argument of registerReceiver only when SDK_INT is at least SDK_TIRAMISU;
     * lower levels use the overload without flags.
     */
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;
    private static final int SDK_TIRAMISU = 33;


    @BindView(R.id.tv_title_type)
    public TextView tvTitleType;
    @BindView(R.id.tv_charging_pile_money)
    public TextView tvChargingPileMoney;
    @BindView(R.id.recharge_btn)
    public TextView rechargeBtn;

    /**
     * Last deposit returned by loadMarginDetail. Null, or an amount of 0 or less, puts both the
     * screen and onViewClicked into pay mode.
     */
    public MarginDetailModel marginDetail;
    public CityConfigModel serviceConfig;
    /**
     * When non-empty, the activity is finished after a payment or refund instead of the detail
     * being reloaded.
     */
    public String fromType;



    @BindView(R.id.tv_prompt)
    public TextView tvPrompt;

    /**
     * The whole CityConfigModel is stored under the key "serviceId", which onCreateView reads
     * back; fromType may be null or empty.
     */
    public static FragmentMarginDetail newInstance(CityConfigModel serviceConfig, String fromType) {
        Bundle args = new Bundle();
        args.putSerializable("serviceId", serviceConfig);
        args.putString("fromType", fromType);
        FragmentMarginDetail fragment = new FragmentMarginDetail();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frament_margin_detail_layout, container, false);
        ButterKnife.bind(this, rootView);
        // getArguments must hold the bundle built by newInstance, because every request below
        // reads serviceConfig.
        serviceConfig = (CityConfigModel) getArguments().getSerializable("serviceId");
        fromType = getArguments().getString("fromType");
        // Turns literal backslash-n pairs in the note text into real line breaks.
        tvPrompt.setText(serviceConfig.getCertifiedNote().replace("\\n", "\n"));

        // WeChat payment results arrive as a broadcast with this action, and payResultReceiver
        // reacts to it. It is registered on the activity, so onDestroy must unregister it.
        IntentFilter filter = new IntentFilter("weChatPayType");
        if (Build.VERSION.SDK_INT >= SDK_TIRAMISU) {
            getActivity().registerReceiver(payResultReceiver, filter, RECEIVER_NOT_EXPORTED_FLAG);
        } else {
            getActivity().registerReceiver(payResultReceiver, filter);
        }

        loadMarginDetail();
        return rootView;
    }


    /**
     * Runs again after a payment or refund, through messages 2 and 4, to refresh the screen.
     */
    public final void loadMarginDetail() {
        showLoading("加载中...");
        // The deposit URL is filled with the service id.
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.depositDetailUrl, serviceConfig.getId())), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                marginDetail = TextHelper.fromJsonString(body, MarginDetailModel.class);
                // No deposit, or a non-positive amount, shows the required certifiedAmount and a
                // pay button; otherwise the paid amount and a refund button are shown. Amounts are
                // divided by 100.0 and formatted with two decimals, so 5000 shows as 50.00.
                if (marginDetail == null || marginDetail.getAmount() <= 0) {
                    tvTitleType.setText("缴纳保证金");
                    tvChargingPileMoney.setText(StringUtils.getFomartNumber(serviceConfig.getCertifiedAmount() / 100.0, "0.00"));
                    rechargeBtn.setText("缴纳保证金");
                    rechargeBtn.setBackgroundResource(R.drawable.shape_login_btn);
                } else {
                    tvTitleType.setText("我的保证金");
                    tvChargingPileMoney.setText(StringUtils.getFomartNumber(marginDetail.getAmount() / 100.0, "0.00"));
                    rechargeBtn.setText("解冻保证金");
                    rechargeBtn.setBackgroundResource(R.drawable.thaw_margin_btn_bg);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel bean) {
                TextHelper.showErrorToast(bean, TextHelper.newStringBuilder(""));
            }

            @Override
            public void onFinished() {
                // Runs after success or error and closes the loading view shown at the start.
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }
        });
    }


    @OnClick({R.id.recharge_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_btn:
                // Same test as loadMarginDetail, so the button acts on what the screen shows: pay
                // when there is no deposit, refund otherwise.
                if (marginDetail == null || marginDetail.getAmount() <= 0) {
                    // When account balance payment is offered, the balance is fetched first. That
                    // lets the dialog show it and lets BalanceCallback refuse a short
                    // balance.
                    if (ViewUtil.hasPayType("account")) {
                        // The loading view is not cancelable; BalanceCallback.onFinished closes
                        // it.
                        showLoadingCancelable("加载中...", false);
                        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new BalanceCallback(this));
                    } else {
                        // Without account payment the dialog opens at once, with no balance text,
                        // and the chosen type goes straight to requestPayOrder.
                        new PayTypeDialog(getActivity()).build()
                                .setMoney(StringUtils.getFomartNumber(serviceConfig.getCertifiedAmount() / 100.0, "0.00"))
                                .setCityType("account")
                                .setOnPayTypeListener(this::requestPayOrder)
                                .showPayTypes();
                    }
                } else {
                    // A refund asks for confirmation first and shows the config's refund note; the
                    // cancel button does nothing.
                    new AlertDialog(getActivity()).build()
                            .setTitle("提示")
                            .setMessage(serviceConfig.getDepositBackNote())
                            .setNegativeButton("取消", getActivity().getResources().getColor(R.color.color_333333), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading("加载中...");
                                    // The refund URL is filled with the service type, not the id
                                    // used for the detail. RefundDepositCallback handles the reply
                                    // and closes this loading view.
                                    HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.depositBackUrl, serviceConfig.getType())), new RefundDepositCallback(FragmentMarginDetail.this));
                                }
                            })
                            .show();
                }
                break;
        }
    }


    /**
     * Two steps. This creates a deposit order for the service type, and its orderNo then requests
     * payment parameters, handled by PayParamsCallback with the chosen payType. A missing or
     * empty orderNo, an empty body or unparsable JSON ends with nothing but the loading view
     * closing.
     */
    public final void requestPayOrder(final int payType) {
        showLoading("加载中...");
        RequestParams params = new BaseRequestParams(HttpUrl.depositOrderUrl);
        // The body is a JSON object holding serviceType.
        String json = TextHelper.toJsonString(TextHelper.singletonMap("serviceType", serviceConfig.getType()));
        StringBody requestBody;
        try {
            requestBody = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If UTF-8 encoding fails, the request goes out with a null body.
            requestBody = null;
        }
        params.setRequestBody(requestBody);
        HttpUtils.getSington().post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                if (!StringUtils.isEmpty(body)) {
                    try {
                        JSONObject resultObj = new JSONObject(body);
                        if (resultObj.has("orderNo") && !StringUtils.isEmpty(resultObj.getString("orderNo"))) {
                            String orderNo = resultObj.getString("orderNo");
                            String serviceType = serviceConfig.getType();
                            // The loading text changes before the second request. Both this
                            // callback's onFinished and PayParamsCallback.onFinished call
                            // dismissLoading.
                            showLoading("支付中...");
                            // payType is carried into the second request and into
                            // PayParamsCallback, which hands the parsed PayModel to dispatchPay.
                            HttpUtils.getSington().post(ServerAppURL.buildOrderParams(orderNo, serviceType, payType, 4), new PayParamsCallback(FragmentMarginDetail.this, payType));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onCommonError(ErrorResultModel bean) {
                // Server errors with an empty message show no toast.
                if (!TextUtils.isEmpty(bean.getMessage())) {
                    TextHelper.showErrorToast(bean, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any failure reported through onError for the order request shows a generic
                // payment-failed toast.
                ToastUtils.showCSToast("支付失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }
        });
    }


    /**
     * Starts payment for the type chosen in the dialog. Type 1 runs Alipay, type 2 hands the
     * parameters to WechatPayUtil, and type 3 is account balance, whose outcome is already in the
     * reply. Other values do nothing.
     */
    public final void dispatchPay(final PayModel model, int payType) {
        switch (payType) {
            case 1:
                // Skipped when orderInfo is empty.
                if (!StringUtils.isEmpty(model.getPayReturn().getOrderInfo())) {
                    // payV2 blocks until the user finishes, so it runs on a new thread and posts
                    // the result map back through the handler as message 1.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(model.getPayReturn().getOrderInfo(), true);
                            TMLogUtil.i(result.toString());
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                break;
            case 2://微信支付
                // Marks the pending WeChat payment; payResultReceiver acts only while this value
                // is 4.
                Contects.sessionCounter = 4;
                // When isNetworkConnected returns false, only a toast is shown; a null payReturn
                // skips the call without a message.
                if (isNetworkConnected(getActivity())) {
                    if (model.getPayReturn() != null) {
                        WechatPayUtil.startPay(getActivity(), model.getPayReturn());
                    }
                } else
                    ToastUtils.showCSToast("我们检测到您尚未安装微信客户端，无法进行支付操作");
                break;
            case 3:
                // Balance payment: success posts message 3, and failure shows the server message
                // or a default text.
                if (model.getPayReturn().isSuccess()) {
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                } else
                    ToastUtils.showCSToast(StringUtils.isEmpty(model.getPayReturn().getMessage()) ? "支付失败" : model.getPayReturn().getMessage());
                break;
        }
    }


    /**
     * Messages: 1 is the Alipay result map, 2 is the refresh after payment, 3 is balance payment
     * success, and 4 is the refund result text. Built with the no-argument constructor, so it runs
     * on the looper of the thread that creates the fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://阿里支付
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showLoading("支付成功,正在为您处理"); //支付成功后，要3秒之后刷新数据
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessageDelayed(message, 3000);
                    } else {
                        // Any other status is turned into a toast by Contects.
                        Contects.showPayResultToast(resultStatus);
                    }
                    break;
                // Reached 3 seconds after each successful payment. With a fromType the activity
                // closes; without one the detail reloads, which turns the screen into refund mode
                // once the server reports the deposit.
                case 2:
                    dismissLoading();
                    if (!StringUtils.isEmpty(fromType)) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        loadMarginDetail();
                    }
                    ToastUtils.showCSToast("缴纳保证金成功");
                    break;
                // Same delayed follow-up as an Alipay status of 9000.
                case 3:
                    showLoading("支付成功,正在为您处理"); //支付成功后，要3秒之后刷新数据
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessageDelayed(message, 3000);
                    break;
                // Refund finished: same finish-or-reload choice as message 2, then the refund text
                // is shown.
                case 4:
                    if (!StringUtils.isEmpty(fromType)) {
                        getActivity().finish();
                    } else {
                        loadMarginDetail();
                    }
                    // obj is the String set by RefundDepositCallback.
                    ToastUtils.showCSToast(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Fires for every weChatPayType broadcast but acts only when a WeChat payment was started here
     * (sessionCounter 4) and the fragment is visible. The intent's extras are not read.
     */
    public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Contects.sessionCounter == 4 && getUserVisibleHint()) {
                showLoading("支付成功,正在为您处理"); //支付成功后，要3秒之后刷新数据
                Message message = new Message();
                message.what = 2;
                handler.sendMessageDelayed(message, 3000);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages, so a delayed message 2 cannot reach the fragment after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        // Unregistering a receiver that is not registered throws IllegalArgumentException. That
        // case is ignored by matching its message, and any other IllegalArgumentException is
        // rethrown.
        try {
            getActivity().unregisterReceiver(payResultReceiver);
        } catch (IllegalArgumentException e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                throw e;
            }
        }
    }

    /**
     * Handles the refund reply. It is a static class holding an explicit fragment reference, and
     * it routes success through message 4 so the finish-or-reload logic stays in the handler.
     */
    static class RefundDepositCallback implements HttpUtils.HttpCallback {
        public final FragmentMarginDetail detail;

        public RefundDepositCallback(FragmentMarginDetail detail) {
            this.detail = detail;
        }

        @Override
        public void onSuccess(String body) {
            if (!StringUtils.isEmpty(body)) {
                try {
                    JSONObject resultObj = new JSONObject(body);
                    // Only a true success field counts. The server message becomes the toast, or a
                    // default text when the message is missing or empty. A body that is not JSON
                    // is only logged.
                    if (resultObj.has("success") && resultObj.getBoolean("success")) {

                        if (resultObj.has("message") && !StringUtils.isEmpty(resultObj.getString("message"))) {
                            Message msg = new Message();
                            msg.what = 4;
                            msg.obj = resultObj.getString("message");
                            detail.handler.sendMessageDelayed(msg, 0);
                        } else {
                            Message msg = new Message();
                            msg.what = 4;
                            msg.obj = "退回保证金成功";
                            detail.handler.sendMessageDelayed(msg, 0);
                        }
                    } else {
                        if (resultObj.has("message") && !StringUtils.isEmpty(resultObj.getString("message"))) {
                            ToastUtils.showCSToast(resultObj.getString("message"));
                        } else {
                            ToastUtils.showCSToast("退回保证金失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // An empty body is treated as a failed refund.
                ToastUtils.showCSToast("退回保证金失败");
            }
        }

        @Override
        public void onCommonError(ErrorResultModel bean) {
            TextHelper.showErrorToast(bean, TextHelper.newStringBuilder(""));
        }

        @Override
        public void onFinished() {
            detail.dismissLoading();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }
    }

    /**
     * Handles the balance reply for the account-payment path; a body that does not parse opens no
     * dialog.
     */
    static class BalanceCallback implements HttpUtils.HttpCallback {
        public final FragmentMarginDetail detail;

        public BalanceCallback(FragmentMarginDetail detail) {
            this.detail = detail;
        }

        @Override
        public void onSuccess(String body) {
            AccountAmountModel am = TextHelper.fromJsonString(body, AccountAmountModel.class);
            if (am != null) {
                new PayTypeDialog(detail.getActivity()).build()
                        .setMoney(StringUtils.getFomartNumber(detail.serviceConfig.getCertifiedAmount() / 100.0, "0.00"))
                        .setCityType("account")
                        .setBalanceText(StringUtils.getFomartNumber(am.getBalance() / 100.0, "0.00"))
                        .setOnPayTypeListener(payType -> {
                            // Balance payment is refused before any request: a balance of 0 gives
                            // one message, and a balance below certifiedAmount gives another, for
                            // example 3000 against 5000. Other pay types skip the check.
                            if (payType == 3) {
                                if (am.getBalance() == 0) {
                                    ToastUtils.showCSToast("当前余额为0，无法支付");
                                    return;
                                } else if (am.getBalance() < detail.serviceConfig.getCertifiedAmount()) {
                                    ToastUtils.showCSToast("当前余额无法完成支付");
                                    return;
                                }
                            }
                            detail.requestPayOrder(payType);
                        })
                        .showPayTypes();
            }
        }

        @Override
        public void onCommonError(ErrorResultModel bean) {

        }

        @Override
        public void onFinished() {
            // Closes the non-cancelable loading view shown before the balance request.
            detail.dismissLoading();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }
    }

    /**
     * Carries the payType chosen in the dialog so that the parsed PayModel reaches the matching
     * branch of dispatchPay; an unparsable body does nothing.
     */
    static class PayParamsCallback implements HttpUtils.HttpCallback {
        public final FragmentMarginDetail detail;
        public final int payType;

        public PayParamsCallback(FragmentMarginDetail detail, int payType) {
            this.detail = detail;
            this.payType = payType;
        }

        @Override
        public void onSuccess(String body) {
            final PayModel model = TextHelper.fromJsonString(body, PayModel.class);
            if (model != null) {
                detail.dispatchPay(model, payType);
            }
        }

        @Override
        public void onCommonError(ErrorResultModel bean) {
            TextHelper.showErrorToast(bean, TextHelper.newStringBuilder(""));
        }

        @Override
        public void onFinished() {
            detail.dismissLoading();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }
    }
}
