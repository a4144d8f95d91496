/*
 * Shows the user's carcode orders in a paged pull-to-refresh list and lets an unpaid order be paid
 * by Alipay, WeChat Pay or account balance. loadOrders fetches one page at a time using pageIndex.
 * pageIndex is reset to 1 for a full reload and advanced after each non-empty page. Tapping an
 * unpaid order opens a pay-type dialog that leads to payOrder and then handlePayResult, while
 * tapping any other order opens its detail screen. Alipay results, the WeChat broadcast and
 * balance success all end in handler message 2, which reloads the first page after a 3 second
 * delay.
 */
package com.belmedor.boardingcode.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.dialog.PayTypeDialog;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.NoPayOrderModel;
import com.belmedor.base.model.PayModel;
import com.belmedor.base.model.PayResult;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.util.WechatPayUtil;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.activity.CarcodeOderDetailActivity;
import com.belmedor.boardingcode.adapter.CarcodeOrderListAdapter;
import com.belmedor.charge.model.CarcodeOrderNewBean;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * onCreateView binds the views, registers the WeChat receiver and starts the first load, and
 * onDestroy undoes the receiver and pending handler work.
 */
public class FragmentCarcodeOrder extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.pull_refresh_listView)
    public PullToRefreshListView pullRefreshListView;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;

    public CarcodeOrderListAdapter adapter = null;
    /**
     * Holds only the most recently fetched page, because loadOrders replaces it on every response;
     * the adapter keeps the accumulated list.
     */
    public List<CarcodeOrderNewBean> orders = new ArrayList<>();
    /**
     * Next page to request, counted from 1. Each request asks for pageSize (10) orders.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * Set by onItemClick and read later inside the dialog and network callbacks, so it always
     * refers to the last order tapped.
     */
    public CarcodeOrderNewBean currentOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_order_layout, container, false);
        ButterKnife.bind(this, view);
        CacheUtils.get(getActivity());

        // Registered against the activity rather than the fragment, so onDestroy must unregister
        // it through getActivity().
        IntentFilter intentFilter = new IntentFilter("weChatPayType");
        getActivity().registerReceiver(payResultReceiver, intentFilter);

        adapter = new CarcodeOrderListAdapter(getActivity());
        // Item clicks go to onItemClick below, which reads the tapped order back from the adapter.
        pullRefreshListView.setOnItemClickListener(this);
        pullRefreshListView.setAdapter(adapter);

        // Only this first load and the refresh button show the loading dialog; pull gestures load
        // silently and rely on onRefreshComplete in onFinished to stop the refresh animation.
        loadOrders(true);

        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is left as is, so this requests the page after the last non-empty one.
                loadOrders(false);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the response replace the adapter contents instead of
                // appending to them.
                pageIndex = 1;
                loadOrders(false);
            }

        });
        return view;
    }

    /**
     * Runs on the main thread. what 1 carries the Alipay result map from the pay thread, and what
     * 2 is the delayed reload after a successful payment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The message "支付成功,正在为您处理" stays up until message 2 arrives and dismisses
                        // it.
                        showLoading("支付成功,正在为您处理");
                        Message message = new Message();
                        message.what = 2;
                        // The reload waits 3000 ms, and onDestroy drops this message if the
                        // fragment goes away first.
                        handler.sendMessageDelayed(message, 3000);
                    } else {
                        // Any status other than 9000 only shows a toast chosen from the status,
                        // and the list is not reloaded.
                        Contects.showPayResultToast(resultStatus);
                    }
                    break;
                case 2:
                    dismissLoading();
                    pageIndex = 1;
                    // Setting pageIndex to 1 makes loadOrders clear and refill the adapter, so the
                    // paid order shows its new state.
                    loadOrders(false);
                    ToastUtils.showCSToast("订单支付成功");
                    break;
            }
        }
    };

    public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when handlePayResult has set sessionCounter to 8 for a WeChat payment;
            // otherwise the broadcast is ignored.
            if (Contects.sessionCounter == 8) {
                showLoading("支付成功,正在为您处理");
                Message message = new Message();
                message.what = 2;
                handler.sendMessageDelayed(message, 3000);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed what 2 message so it cannot touch the views after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        try {
            getActivity().unregisterReceiver(payResultReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the list position, so position 1 maps to the first
        // order.
        currentOrder = adapter.getItem(position - 1);
        // Only orders whose state text is exactly 未支付 go to payment; any other state opens the
        // detail screen.
        if (currentOrder.getPAYSTATE().equals("未支付")) {
            //未支付
            if (ViewUtil.hasPayType("carcode")) {
                // When carcode offers balance payment, the account balance is fetched first so the
                // dialog can show it and the balance branch can check it.
                showLoadingCancelable("加载中...", false);
                HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AccountAmountModel amountModel = TextHelper.fromJsonString(result, AccountAmountModel.class);
                        if (amountModel != null) {
                            // Amounts are kept in hundredths, so an ORDERMONEY of 1250 is shown as
                            // 12.50.
                            new PayTypeDialog(getActivity())
                                    .build().setCityType("carcode").setMoney(StringUtils.getFomartNumber(currentOrder.getORDERMONEY() / 100d, "0.00"))
                                    .setBalanceText(StringUtils.getFomartNumber(amountModel.getBalance() / 100d, "0.00")).setOnPayTypeListener(new PayTypeDialog.ReturnPayType() {
                                @Override
                                public void onPayTypeSelected(int payType) {
                                    // 3: balance payment
                                    if (payType == 3) {
                                        // For example, a balance of 500 with an ORDERMONEY of 1250
                                        // fails the second check, and no payment request is sent.
                                        // Alipay and WeChat choices skip both checks.
                                        if (amountModel.getBalance() == 0) {
                                            ToastUtils.showCSToast("当前余额为0，无法支付");
                                            return;
                                        } else if (amountModel.getBalance() < currentOrder.getORDERMONEY()) {
                                            ToastUtils.showCSToast(" ");
                                            return;
                                        }
                                    }

                                    // The order id is read from currentOrder at selection time
                                    // rather than captured when the dialog opened.
                                    payOrder(currentOrder.getID(), payType);
                                }
                            }).showPayTypes();
                        }
                    }

                    @Override
                    public void onCommonError(ErrorResultModel ex) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onFinished() {
                        // Dismisses the loading dialog on both success and failure; if the balance
                        // request fails, no pay dialog appears.
                        dismissLoading();
                    }

                });
            } else {
                // Without balance payment the dialog opens at once, with no balance line and no
                // balance checks.
                new PayTypeDialog(getActivity())
                        .build().setCityType("carcode").setMoney(StringUtils.getFomartNumber(currentOrder.getORDERMONEY() / 100d, "0.00"))
                        .setOnPayTypeListener(new PayTypeDialog.ReturnPayType() {
                            @Override
                            public void onPayTypeSelected(int payType) {
                                payOrder(currentOrder.getID(), payType);
                            }
                        }).showPayTypes();
            }
        } else {
            // The whole order bean travels as the "bean" extra.
            Intent intent = new Intent(getActivity(), CarcodeOderDetailActivity.class);
            intent.putExtra("bean", currentOrder);
            startActivity(intent);
        }
    }

    @OnClick(R.id.refresh_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.refresh_btn) {
            // Full reload from page 1 with the loading dialog, reached from the button on the
            // empty or error view.
            pageIndex = 1;
            loadOrders(true);
        }
    }

    /**
     * Requests page pageIndex of pageSize orders from customerInfoUrl and parses the body as a
     * JSON array of orders. isShow only decides whether the loading dialog appears; onFinished
     * always dismisses it and ends the pull refresh.
     */
    public final void loadOrders(boolean isShow) {
        if (isShow) {
            showLoading("加载中...");
        }
        RequestParams requestParams = new BaseRequestParams(HttpUrl.customerInfoUrl);
        requestParams.addParameter("pageIndex", pageIndex);
        requestParams.addParameter("pageSize", pageSize);
        HttpUtils.getSington().get(requestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    orders = gson.fromJson(result, new TypeToken<ArrayList<CarcodeOrderNewBean>>() {
                    }.getType());
                    // There are four outcomes. An empty first page shows the empty view, and a
                    // non-empty first page replaces the list. An empty later page shows a
                    // no-more-data toast and leaves pageIndex unchanged, and a non-empty later
                    // page is appended. For example, after two full pages pageIndex is 3, so the
                    // next pull-up asks for page 3.
                    if (pageIndex == 1 && orders.size() == 0) {
                        tipsView.setText(R.string.get_data_null_tips_order);
                        pullRefreshListView.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    } else if (pageIndex == 1 && orders.size() > 0) {
                        pageIndex++;
                        adapter.clearList();
                        adapter.setList(orders);
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    } else if (pageIndex != 1 && orders.size() == 0) {
                        ToastUtils.showCSToast("没有更多数据");
                    } else {
                        pageIndex++;
                        adapter.addList(orders);
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty body is treated like an empty first page whatever pageIndex is.
                    tipsView.setText(R.string.get_data_null_tips_order);
                    pullRefreshListView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
                // An error on the first page replaces the list with the error view. An error on a
                // later page only shows a toast and keeps the loaded orders visible.
                if (pageIndex == 1) {
                    pullRefreshListView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.no_data_icon);
                    refreshBtn.setText("刷新");
                    // Status 70001 gets the stock error text instead of the server's message.
                    if (ex.getStatus() == 70001) {
                        tipsView.setText(R.string.get_data_error_tips);
                    } else {
                        tipsView.setText(ex.getMessage());
                    }
                } else {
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
                dismissLoading();
                pullRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Posts a JSON body with id, payType as a string and serviceType "carcode" to fusionsPayUrl,
     * with keys in HashMap order. A parsed PayModel goes on to handlePayResult. A common error
     * shows a toast and reloads page 1 so the list reflects the server's state.
     */
    public final void payOrder(String orderId, int payType) {
        showLoading("支付中...");
        RequestParams requestParams = new BaseRequestParams(HttpUrl.fusionsPayUrl);
        final HashMap<String, String> params = TextHelper.singletonMap("id", orderId);
        params.put("payType", String.valueOf(payType));
        params.put("serviceType", "carcode");
        Gson gson = new Gson();
        String parmas = gson.toJson(params);
        StringBody stringBody = null;
        try {
            // UTF-8 is always supported by Java, so this catch is not expected to run.
            stringBody = new StringBody(parmas, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestParams.setRequestBody(stringBody);
        HttpUtils.getSington().post(requestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                PayModel payModel = TextHelper.fromJsonString(result, PayModel.class);
                if (payModel != null) {
                    // If the response does not parse, nothing happens beyond onFinished dismissing
                    // the loading dialog.
                    handlePayResult(payModel, payType);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
                TextHelper.showErrorToast(ex, TextHelper.newStringBuilder(""));
                pageIndex = 1;
                loadOrders(false);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });
    }

    /**
     * Dispatches on the payType chosen in the dialog: 1 is Alipay, 2 is WeChat Pay and 3 is
     * balance. A successful Alipay or balance payment posts to handler, while WeChat success
     * arrives later through payResultReceiver.
     */
    public final void handlePayResult(final PayModel model, int payType) {
        switch (payType) {
            // Alipay
            case 1:
                // If the server returns no order info, the Alipay branch does nothing.
                if (!StringUtils.isEmpty(model.getPayReturn().getOrderInfo())) {
                    // 必须异步调用
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the payment screen returns, so it runs on its own
                            // thread, and the result map goes back to the main thread as handler
                            // message 1.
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
            // WeChat Pay
            case 2:
                // Marks that a WeChat payment is under way, because payResultReceiver only reacts
                // while the counter is 8.
                Contects.sessionCounter = 8;
                if (!isNetworkConnected(getActivity())) {
                    ToastUtils.showCSToast("我们检测到您尚未安装微信客户端，无法进行支付操作");
                    return;
                }

                if (model.getPayReturn() != null) {
                    // From here the outcome depends on the weChatPayType broadcast, not on this
                    // method.
                    WechatPayUtil.startPay(getActivity(), model.getPayReturn());
                }
                break;
            // balance payment
            case 3:
                // The balance reply itself carries the outcome. On failure the server message is
                // shown, or 支付失败 when that message is empty.
                if (model.getPayReturn().isSuccess()) {
                    showLoading("支付成功,正在为您处理");
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessageDelayed(message, 3000);
                } else {
                    ToastUtils.showCSToast(StringUtils.isEmpty(model.getPayReturn().getMessage()) ? "支付失败" : model.getPayReturn().getMessage());
                }
                break;
        }
    }

    /**
     * 检查是否存在未支付订单
     */
    @Override
    public void initData() {
        // Fills the notPayOrderDetailUrl pattern with "carcode" and shows a notice when the server
        // reports an unpaid order. All failures are ignored, and no loading dialog is involved.
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.notPayOrderDetailUrl, "carcode")), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                NoPayOrderModel notPayOrderModel = TextHelper.fromJsonString(result, NoPayOrderModel.class);
                if (notPayOrderModel != null && notPayOrderModel.isResult()) {
                    new AlertDialog(getActivity()).build().setTitle("提示")
                            .setMessage("检测到您有未支付的订单，请先处理未支付的订单再进行操作").show();
                }
            }

            @Override
            public void onCommonError(ErrorResultModel ex) {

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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. On that result for request 1001 the list reloads from page 1
        // without the loading dialog.
        if (resultCode == -1 && requestCode == 1001) {
            pageIndex = 1;
            loadOrders(false);
        }
    }
}
