/*
 * Runs a card top-up screen: the user picks a preset amount or types one, picks a pay method, and
 * a tap on the pay button either creates an online order or charges the account balance. Online
 * orders go through PayOrderCallback into handlePayResult. For Alipay, that method runs the SDK on
 * a worker thread and returns the result through messageHandler. For WeChat, it starts the
 * payment, and the outcome arrives as a broadcast caught by payResultReceiver. After success, both
 * paths post message 2 with a three-second delay, which finishes the screen or runs a card query
 * whose callback sets the activity result. fromType, read from the launching intent, decides which
 * card field is shown, the tradeType sent and how the screen closes.
 */
package com.belmedor.boardingcode.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.TextHelper;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.base.model.PayModel;
import com.belmedor.base.model.PayResult;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.WechatPayUtil;
import com.belmedor.base.widget.GridViewForScroll;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.adapter.RechargeDenominationAdapter;
import com.belmedor.boardingcode.model.OutPutBean;
import com.belmedor.boardingcode.model.RechargableMoneyModel;
import com.belmedor.boardingcode.model.RechargeDenominationModel;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 充值界面
 */
@SuppressLint("NewApi")
public final class ToRechargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View references are looked up once in onCreate; the static listener and callback classes
     * below reach into them through the activity reference they hold.
     */
    public TextView titleView;
    public GridViewForScroll gridView;
    public TextView rechargeText;
    public EditText inputMoneyView;
    public EditText inputCardNoView;
    public TextView cardNoView;
    public RadioGroup payRadioGroup;
    public RadioButton alipayRadioButton, weChatRadioButton, balanceRadioButton;
    public TextView payButton;

    /**
     * The size and colour spans are built once in onCreate and reused by BalanceCallback, so the
     * balance button is styled the same way as the Alipay and WeChat buttons.
     */
    public CharacterStyle largeSizeSpan, smallSizeSpan;
    public ForegroundColorSpan darkColorSpan, lightColorSpan;

    /**
     * Preset amounts in whole units as strings; onClick multiplies the chosen price by 100, so the
     * order amount is sent in hundredths.
     */
    public List<RechargeDenominationModel> denominationList = new ArrayList<RechargeDenominationModel>();
    /**
     * The adapter's selected position is the single switch between the two amount sources: a tile
     * index means a preset amount, -1 means the amount is read from inputMoneyView.
     */
    public RechargeDenominationAdapter denominationAdapter = null;

    /**
     * Pay method code, sent as payType: 1 Alipay, 2 WeChat, 3 account balance, 5 to 8 the other
     * channels set by PayTypeCheckedListener. It stays -1 until a radio button is checked, and until
     * then onClick does nothing.
     */
    public int selectedPayType = -1;
    /**
     * Read from the intent with a default of -1, so a launch without the extra matches none of the
     * 1 to 4 branches in onCreate or onClick.
     */
    public int fromType = 0;  //入口类型，4：年检入口
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent. For
     * fromType 2, onClick rebuilds it from the typed card number.
     */
    public String cardNo = "";
    /**
     * Account balance in the same hundredths unit as payMoney, refreshed by BalanceCallback
     * on every onResume. It is 0 until that request succeeds, so a balance payment is refused
     * before then.
     */
    public long balance = 0;
    /**
     * njMoney prefills the amount field for fromType 4. checkYear is sent only by the balance path
     * for fromType 4.
     */
    public String njMoney="0",checkYear="";

    /**
     * Passed in from the intent, sent with both the online-order and the balance request, and
     * echoed back to the caller by PaidCardQueryCallback.
     */
    public String apduData="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boarding_code_to_recharge_layout);

        AppCacheUtil.getCachedUser();

        // The card number and apduData are read before any view is set up, because the fromType
        // branches below and the later requests depend on them.
        fromType = getIntent().getIntExtra("fromType", -1);
        cardNo = getIntent().getStringExtra("cardNo");
        apduData = getIntent().getStringExtra("apduData");

        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText("充值");
        gridView = (GridViewForScroll) findViewById(R.id.gridview);
        rechargeText= (TextView) findViewById(R.id.recharge_text);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The list is cleared before the six presets are added, so a second onCreate on the same
        // instance cannot double them.
        denominationList.clear();
        denominationList.add(new RechargeDenominationModel(1, "20"));
        denominationList.add(new RechargeDenominationModel(2, "30"));
        denominationList.add(new RechargeDenominationModel(3, "40"));
        denominationList.add(new RechargeDenominationModel(4, "100"));
        denominationList.add(new RechargeDenominationModel(5, "200"));
        denominationList.add(new RechargeDenominationModel(6, "500"));

        denominationAdapter = new RechargeDenominationAdapter(this, denominationList);
        gridView.setAdapter(denominationAdapter);
        // Position 0 preselects the first preset (20). Nothing else needs to be chosen before the
        // pay button reads an amount.
        denominationAdapter.setSelectedPosition(0);

        gridView.setOnItemClickListener(new DenominationClickListener(this));
        inputMoneyView = (EditText) findViewById(R.id.input_money_view);
        inputMoneyView.setOnFocusChangeListener(new InputMoneyFocusListener(this));

        inputCardNoView = (EditText) findViewById(R.id.input_card_no_view);
        cardNoView = (TextView) findViewById(R.id.card_no_view);

        // fromType 1 shows the passed card number read-only, 2 asks the user to type one, and 3
        // and 4 show no card field at all.
        if (fromType == 1) {
            inputCardNoView.setVisibility(View.GONE);
            cardNoView.setVisibility(View.VISIBLE);
            TextHelper.appendAndShow(TextHelper.newStringBuilder("卡号："), cardNo, cardNoView);
        } else if (fromType == 2) {
            inputCardNoView.setVisibility(View.VISIBLE);
            cardNoView.setVisibility(View.GONE);
        } else if(fromType == 3 || fromType == 4) {
            inputCardNoView.setVisibility(View.GONE);
            cardNoView.setVisibility(View.GONE);
        }

        payRadioGroup = (RadioGroup) findViewById(R.id.pay_rg);
        alipayRadioButton = (RadioButton) findViewById(R.id.alipay_pay_rb);
        weChatRadioButton = (RadioButton) findViewById(R.id.weChat_pay_rb);
        balanceRadioButton = (RadioButton) findViewById(R.id.balance_pay_rb);
        SpannableStringBuilder aliPayBuilder = new SpannableStringBuilder(alipayRadioButton.getText().toString());
        SpannableStringBuilder weChatBuilder = new SpannableStringBuilder(weChatRadioButton.getText().toString());

        darkColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_333333));
        lightColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));
        largeSizeSpan = new AbsoluteSizeSpan(50);
        smallSizeSpan = new AbsoluteSizeSpan(35);

        // The first characters of each pay button's label get the large dark spans and the text
        // from a later index gets the small light spans, giving a title line and a subtitle line.
        aliPayBuilder.setSpan(largeSizeSpan, 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applySpan(alipayRadioButton, aliPayBuilder, smallSizeSpan, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        aliPayBuilder.setSpan(darkColorSpan, 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(alipayRadioButton, aliPayBuilder, lightColorSpan, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        alipayRadioButton.setMovementMethod(LinkMovementMethod.getInstance());
        alipayRadioButton.setText(aliPayBuilder);


        weChatBuilder.setSpan(largeSizeSpan, 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applySpan(weChatRadioButton, weChatBuilder, smallSizeSpan, 5, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        weChatBuilder.setSpan(darkColorSpan, 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(weChatRadioButton, weChatBuilder, lightColorSpan, 5, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        weChatRadioButton.setMovementMethod(LinkMovementMethod.getInstance());
        weChatRadioButton.setText(weChatBuilder);

        payRadioGroup.setOnCheckedChangeListener(new PayTypeCheckedListener(this));

        payButton = (TextView) findViewById(R.id.pay_btn);
        payButton.setOnClickListener(this);

        njMoney=getIntent().getStringExtra("njmoney");
        checkYear=getIntent().getStringExtra("checkYear");
        // The annual-inspection entry prefills the fixed fee, sets the selected position to -1 so
        // onClick reads that text field, and hides the preset grid and its label.
        if(fromType ==4){
            titleView.setText("年检缴费");
            inputMoneyView.setText(njMoney);
            denominationAdapter.setSelectedPosition(-1);
            denominationAdapter.notifyDataSetChanged();
            gridView.setVisibility(View.GONE);
            rechargeText.setVisibility(View.GONE);
        }
        // The button starts enabled. The success paths in payResultReceiver and messageHandler
        // grey it and disable it, so no second order can start while a result is being handled.
        payButton.setBackgroundResource(R.drawable.shape_login_btn);
        payButton.setClickable(true);


        // The receiver listens for the "weChatPayType" action. The overload that takes a flag
        // exists from API 33, and RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        IntentFilter filter = new IntentFilter("weChatPayType");
        // 注册
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, filter);
        }


        // Only configs of type "nfc" are used. Their comma-separated payType turns on pay buttons:
        // "1" Alipay, "2" WeChat, "3" balance. For example, "1,3" shows the Alipay and balance
        // buttons, and unknown codes are skipped. The buttons for codes 5 to 8 are not touched
        // here.
        List<CityConfigModel> configlist=Contects.getCityConfigList();
        for (final CityConfigModel config : configlist) {
            if(config.getType().equals("nfc")) {
                if (!StringUtils.isEmpty(config.getPayType())) {
                    String[] payMethodArray = config.getPayType().split(",");
                    for (String payMethod : payMethodArray) {
                        // The first switch maps a config code to an index and the second shows the
                        // matching button; an unmatched code leaves the index at -1, which no case
                        // handles.
                        int tabHostId = -1;
                        switch (payMethod) {
                            case "1":
                                tabHostId = 0;
                                break;
                            case "2":
                                tabHostId = 1;
                                break;
                            case "3":
                                tabHostId = 2;
                                break;
                        }
                        switch (tabHostId) {
                            case 0:
                                alipayRadioButton.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                weChatRadioButton.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                balanceRadioButton.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering pairs with the registration in onCreate. Only the "Receiver not
            // registered" failure is swallowed, and any other IllegalArgumentException is thrown
            // again.
            unregisterReceiver(payResultReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }

    }

    /**
     * Any broadcast with the registered action is acted on only while Contects.sessionCounter is
     * 7. handlePayResult sets that value just before it starts a WeChat payment.
     */
    public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(Contects.sessionCounter==7){
                payButton.setBackgroundResource(R.drawable.shape_gray_btn);
                payButton.setClickable(false);
                showLoadingProgressBar("支付成功,请勿移动卡片");
                // After a WeChat success, message 2 is posted with a three-second delay, the same
                // step the Alipay path takes, so both online methods finish the same way.
                Message msg = new Message();
                msg.what = 2;
                messageHandler.sendMessageDelayed(msg, 3000);
            }
        }
    };

    /**
     * Message code for the Alipay result posted from the payment thread. Code 2 is the delayed
     * finish step.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showLoadingProgressBar("支付成功,请勿移动卡片");
                        payButton.setBackgroundResource(R.drawable.shape_gray_btn);
                        payButton.setClickable(false);
                        Message msg1 = new Message();
                        msg1.what = 2;
                        messageHandler.sendMessageDelayed(msg1, 3000);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Contects.showPayResultToast(resultStatus);
                    }
                    break;
                }
                // fromType 1 just closes and fromType 4 returns RESULT_OK with type 1. Every other
                // type queries the card with cardNo and apduData, and PaidCardQueryCallback then
                // finishes with result code 60021.
                case 2:
                    closeLoadingProgressBar();
                    ToastUtils.showCSToast("支付成功");
                    if(fromType ==1){
                        ToRechargeActivity.this.finish();
                    }else if(fromType ==4){
                        Intent intent=new Intent();
                        intent.putExtra("type",1);
                        setResult(RESULT_OK,intent);
                        ToRechargeActivity.this.finish();
                    } else {
                        showLoadingProgressBar("加载中...");
                        // cardNo and apduData are the values held when the order was placed; for
                        // fromType 2, that is the zero-prefixed typed number set in onClick.
                        HttpUtils.getSington().get(ServerCarcodeURL.getCardNoParams(cardNo, apduData), new PaidCardQueryCallback(ToRechargeActivity.this, apduData));
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Remembers the last focused EditText seen by isTouchOutsideView, so a tap outside it can
     * clear its focus after the keyboard is hidden.
     */
    public EditText focusedEditText = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a single tap outside the focused field both hides the
        // keyboard and still reaches its target through super.dispatchTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideView(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    hideInput();
                    // Clearing focus on inputMoneyView fires InputMoneyFocusListener. If the field
                    // is empty, that listener selects the first preset again.
                    if (null != focusedEditText) {
                        focusedEditText.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached for non-down events that no view in the window consumed, so the activity's own
        // onTouchEvent gets the last chance at them.
        return onTouchEvent(ev);
    }

    /**
     * Returns false for a null view or one that is not an EditText. Otherwise it compares the
     * touch point with the view's window rectangle using strict bounds. For example, a field at
     * left 40, top 300, 600 by 100, covers x 40 to 640 and y 300 to 400, so a tap at (700, 350) is
     * outside. A tap exactly on the edge also counts as outside.
     */
    public boolean isTouchOutsideView(View view, MotionEvent ev) {
        if ((view == null) || !(view instanceof EditText)) {
            return false;
        }

        // Side effect: any EditText that passes the type check becomes focusedEditText, even when
        // the touch turns out to be inside it.
        focusedEditText = (EditText) view;
        int[] topLeft = {0, 0};
        view.getLocationInWindow(topLeft);
        int left = topLeft[0];
        int top = topLeft[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        return !((ev.getX() > left) && (ev.getX() < right) && (ev.getY() > top) && (ev.getY() < bottom));
    }

    @Override
    public void onClick(View arg0) {
        if (arg0.getId() == R.id.pay_btn) {
            int payMoney = 0;
            if(denominationAdapter.getSelectedPosition()==-1){
                if(StringUtils.isEmpty(inputMoneyView.getText().toString().trim())){
                    ToastUtils.showCSToast("请选择金额或则输入其他金额");
                    return;
                }else{
                    // A typed amount is turned into hundredths by moving the decimal point two
                    // places and dropping the rest. For example, "12.345" becomes 1234 and "0.1"
                    // becomes 10. BigDecimal.valueOf goes through the double's shortest string, so
                    // 0.1 is not distorted.
                    payMoney = BigDecimal.valueOf(Double.parseDouble(inputMoneyView.getText().toString().trim())).movePointRight(2).intValue();
                }
            }else{
                RechargeDenominationModel denominationModel = denominationAdapter.getItem(denominationAdapter.getSelectedPosition());
                if (denominationModel == null) {
                    ToastUtils.showCSToast("数据处理异常");
                    return;
                } else {
                    // A preset price such as "20" becomes 20 * 100 = 2000.0, then 2000.
                    payMoney = new Double(Double.parseDouble(denominationModel.getPrice()) * 100).intValue();
                }

            }
            int tradeType = 0;
            // tradeType follows the entry: 1 sends 3, 2 and 3 send 2, and 4 sends 4. The online
            // path below replaces 4 with 10.
            if(fromType == 1){
                tradeType=3;
            }else if(fromType == 2){
                if (StringUtils.isEmpty(inputCardNoView.getText().toString().trim())) {
                    ToastUtils.showCSToast("请输入卡号");
                    return;
                }
                cardNo = TextHelper.getTrimmedText(inputCardNoView);
                // The typed card number is sent with a leading zero. For example, "12345" becomes
                // "012345", and this value also becomes the cardNo later used by the card query.
                cardNo = TextHelper.newStringBuilder("0").append(cardNo).toString();
                tradeType=2;
            }else if(fromType == 3){
                tradeType=2;
            }else if(fromType == 4){
                tradeType=4;
            }
            //在线支付充值
            if (selectedPayType == 1||selectedPayType == 2||selectedPayType == 5||selectedPayType == 6||selectedPayType == 7||selectedPayType == 8) {



                //特殊处理年检入口，tradeType 10：年检缴费
                if(fromType == 4){
                    tradeType = 10;
                }

                // payType is also handed to PayOrderCallback, so the response is handled for
                // the channel chosen when the request was sent.
                String finalPayMoney = "" + payMoney;
                String finalCardNo = cardNo;
                int finalTradeType = tradeType;
                int finalSelectedPayType = selectedPayType;
                String finalApduData = apduData;
                showLoadingProgressBar("加载中...");
                HttpUtils sington = HttpUtils.getSington();
                RequestParams params = new BaseRequestParams(HttpUrl.fusionsRechargeUrl);
                // The body also sends areaNo, orderId and yktOrderNo as empty strings next to the
                // amount in hundredths, card number, pay and trade types, and apduData.
                HashMap map = TextHelper.mapOfTwoPairs("amount", finalPayMoney, "areaNo", "");
                map.put("cardNo", finalCardNo);
                map.put("orderId", "");
                map.put("payType", finalSelectedPayType);
                map.put("serviceType", "carcode");
                map.put("tradeType", finalTradeType);
                map.put("yktOrderNo", "");
                map.put("apduData", finalApduData);
                String json = new Gson().toJson(map);
                StringBody body;
                // UTF-8 is a charset every Java platform must support, so the catch branch is not
                // expected to run. If it did, the request would go out with a null body.
                try {
                    body = new StringBody(json, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    body = null;
                }
                params.setRequestBody(body);
                // The loader shown above is closed by PayOrderCallback.onFinished, whatever the
                // outcome.
                sington.post(params, new PayOrderCallback(this, finalSelectedPayType));
            }// 账户余额充值
            else if (selectedPayType == 3) {
                // Both values are in hundredths. For example, a balance of 1500 with a payMoney of
                // 2000 shows the insufficient-funds toast and sends nothing.
                if (balance < payMoney) {
                    ToastUtils.showCSToast("余额不足！");
                    return;
                }
                // The balance path passes isTypingIn "1". For annual inspection it sends tradeType
                // "10" and checkYear; otherwise both are empty.
                if(fromType == 4){
                    submitRecharge("" + payMoney, "", cardNo, "1", "carcode", "10",checkYear,apduData);
                }else{
                    submitRecharge("" + payMoney, "", cardNo, "1", "carcode", "","",apduData);
                }

            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is refetched on every resume, including the return from an external payment
        // app, so the balance button and the check in onClick use a current value.
        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new BalanceCallback(this));

    }

    /**
     * Posts the balance top-up as JSON. The cardNo and apduData parameters shadow the fields of
     * the same names, so the values passed in are the ones sent.
     */
    public final void submitRecharge(final String amount, final String areaNo, final String cardNo, final String isTypingIn, final String serviceType, final String tradeType,final String checkYear,final String apduData) {
        showLoadingProgressBar("加载中...");
        HttpUtils sington = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.nfcAccRecharge);
        HashMap map = TextHelper.mapOfTwoPairs("amount", amount, "areaNo", areaNo);
        map.put("cardNo", cardNo);
        map.put("isTypingIn", isTypingIn);
        map.put("serviceType", serviceType);
        map.put("tradeType", tradeType);
        map.put("checkYear", checkYear);
        map.put("yktOrderNo", "");
        map.put("apduData", apduData);
        String json = new Gson().toJson(map);
        Log.e("---json---", json);
        StringBody body;
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            body = null;
        }
        params.setRequestBody(body);
        sington.post(params, new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String arg0) {
                        Log.e("---arg0---",arg0);

                        // For annual inspection, success requires responseStatus "1" and returns
                        // RESULT_OK with the response data; any other status only shows the server
                        // message and keeps the screen open.
                        if(fromType == 4){
                            OutPutBean outPutBean=TextHelper.fromJsonString(arg0,OutPutBean.class);
                            if(outPutBean.getResponseStatus().equals("1")){
                                Intent intent=new Intent();
                                intent.putExtra("outPutBean",outPutBean.getData());
                                setResult(RESULT_OK,intent);
                                ToRechargeActivity.this.finish();
                            }else{
                                ToastUtils.showCSToast(outPutBean.getMessage());
                            }
                        }else{
                            // For other entries, a parsed response shows the success toast.
                            // fromType 1 just closes, and every other type returns code 60021 with
                            // amount, serial and order number. If parsing fails, no result is set.
                            RechargableMoneyModel rechargableMoneyModel = TextHelper.fromJsonString(arg0, RechargableMoneyModel.class);
                            if (rechargableMoneyModel != null) {
                                ToastUtils.showCSToast("支付成功");
                                if(fromType ==1){
                                    ToRechargeActivity.this.finish();
                                }else{
                                    Intent intent=new Intent();
                                    intent.putExtra("from",fromType);
                                    intent.putExtra("isSuccess",true);
                                    intent.putExtra("payMoney",rechargableMoneyModel.getData().getWMONEY());
                                    intent.putExtra("SERNO",rechargableMoneyModel.getData().getSERNO());
                                    intent.putExtra("ORDERNO",rechargableMoneyModel.getData().getORDERNO());
                                    setResult(60021,intent);
                                    ToRechargeActivity.this.finish();
                                }
                            }
                        }

                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorResult) {
                        TextHelper.showErrorToast(errorResult,TextHelper.newStringBuilder(""));
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        // A network failure here does not say the charge failed; the message asks
                        // the user to check the result later.
                        ToastUtils.showCSToast("网络异常，请稍后查询支付结果");
                    }

                    @Override
                    public void onFinished() {
                        // Closes the loader opened at the start of submitRecharge.
                        closeLoadingProgressBar();

                    }
                    @Override
                    public void onCancelled(Callback.CancelledException arg0) {
                    }
                });
    }

    /**
     * Static bridge used by PayOrderCallback to hand the parsed order back to its activity.
     */
    public static void dispatchPayResult(ToRechargeActivity activity, PayModel payResult, int payMethod) {
        activity.handlePayResult(payResult, payMethod);
    }

    /**
     * payMethod is the pay type captured when the order was sent, not the current radio selection.
     * Codes not handled by a case do nothing here.
     */
    public final void handlePayResult(final PayModel payResult, final int payMethod) {
        switch (payMethod) {
            case 1:
                // An empty orderInfo skips the payment silently; the loader has already been
                // closed by PayOrderCallback.
                if (!StringUtils.isEmpty(payResult.getPayReturn().getOrderInfo())) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                            // thread and its result map goes back to the main thread through
                            // messageHandler.
                            PayTask alipay = new PayTask(ToRechargeActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(payResult.getPayReturn().getOrderInfo(), true);
                            TMLogUtil.i(result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            messageHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                break;

            case 2:
                // Set before the install check, so payResultReceiver will act on the next
                // "weChatPayType" broadcast; the value stays set even when WeChat is missing.
                Contects.sessionCounter=7;
                if (isWeixinAvilible(this)) {
                    if (payResult.getPayReturn() != null) {
                        WechatPayUtil.startPay(ToRechargeActivity.this, payResult.getPayReturn());
                    }
                } else {
                    ToastUtils.showCSToast("我们检测到您尚未安装微信客户端，无法进行支付操作");
                }
                break;
            case 3:
                // A successful return shows the loader and posts the delayed finish step, as the
                // other success paths do; otherwise the server message, or a default text when it
                // is empty, is shown.
                if (payResult.getPayReturn().isSuccess()) {
                    showLoadingProgressBar("支付成功,正在为您处理");
                    Message msg = new Message();
                    msg.what = 2;
                    messageHandler.sendMessageDelayed(msg, 3000);

                } else {
                    ToastUtils.showCSToast(StringUtils.isEmpty(payResult.getPayReturn().getMessage()) ? "支付失败" : payResult.getPayReturn().getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Selecting a tile clears the typed amount, so onClick uses the tile price. Setting the text
     * does not change focus, so InputMoneyFocusListener is not triggered.
     */
    static class DenominationClickListener implements AdapterView.OnItemClickListener {
        public final ToRechargeActivity activity;

        public DenominationClickListener(ToRechargeActivity toRechargeActivity) {
            this.activity = toRechargeActivity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.denominationAdapter.setSelectedPosition(position);
            activity.denominationAdapter.notifyDataSetChanged();
            activity.inputMoneyView.setText("");
        }
    }

    static class InputMoneyFocusListener implements View.OnFocusChangeListener {
        public final ToRechargeActivity activity;

        public InputMoneyFocusListener(ToRechargeActivity toRechargeActivity) {
            this.activity = toRechargeActivity;
        }

        /**
         * Gaining focus deselects every tile so a typed amount will be used. Losing focus with an
         * empty field selects the first preset again, and losing it with text keeps -1.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            TMLogUtil.i("" + hasFocus);
            if (hasFocus) {
                activity.denominationAdapter.setSelectedPosition(-1);
                activity.denominationAdapter.notifyDataSetChanged();
                return;
            }
            if (StringUtils.isEmpty(activity.inputMoneyView.getText().toString().trim())) {
                activity.denominationAdapter.setSelectedPosition(0);
                activity.denominationAdapter.notifyDataSetChanged();
                return;
            }
            activity.denominationAdapter.setSelectedPosition(-1);
            activity.denominationAdapter.notifyDataSetChanged();
        }
    }

    static class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
        public final ToRechargeActivity activity;

        public PayTypeCheckedListener(ToRechargeActivity toRechargeActivity) {
            this.activity = toRechargeActivity;
        }

        /**
         * Maps the checked radio id to the payType code used by onClick and sent to the server. An
         * id not listed leaves the previous code unchanged.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.alipay_pay_rb) {
                activity.selectedPayType = 1;
            } else if (checkedId == R.id.weChat_pay_rb) {
                activity.selectedPayType = 2;
            } else if (checkedId == R.id.balance_pay_rb) {
                activity.selectedPayType = 3;
            } else if (checkedId == R.id.pay_type_changsha_weChat_rb) {
                activity.selectedPayType = 6;
            } else if (checkedId == R.id.pay_type_changsha_alipay_rb) {
                activity.selectedPayType = 5;
            } else if (checkedId == R.id.pay_type_yipay_rb) {
                activity.selectedPayType = 7;
            } else if (checkedId == R.id.pay_type_uppay_rb) {
                activity.selectedPayType = 8;
            }
        }
    }

    /**
     * Refreshes the balance used by the balance path. Every failure callback is empty, so a failed
     * request keeps the previous balance and shows nothing.
     */
    static class BalanceCallback implements HttpUtils.HttpCallback {
        public final ToRechargeActivity activity;

        public BalanceCallback(ToRechargeActivity toRechargeActivity) {
            this.activity = toRechargeActivity;
        }

        @Override
        public void onCancelled(Callback.CancelledException cancelledException) {
        }

        @Override
        public void onCommonError(ErrorResultModel errorResult) {
        }

        @Override
        public void onError(Throwable throwable, boolean isOnCallback) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onSuccess(String arg0) {
            AccountAmountModel accountAmountModel = TextHelper.fromJsonString(arg0, AccountAmountModel.class);
            if (accountAmountModel != null) {
                activity.balance = accountAmountModel.getBalance();
                // The balance in hundredths is divided by 100 and formatted with two decimals; for
                // example, 12345 becomes "123.45", and an empty result falls back to "0.00".
                String fomartNumber = StringUtils.getFomartNumber(((double) accountAmountModel.getBalance()) / 100.0d, "0.00");
                String balanceString = TextHelper.newStringBuilder("账户余额\n")
                        .append("余额：¥")
                        .append(StringUtils.isEmpty(fomartNumber) ? "0.00" : fomartNumber)
                        .toString();
                this.activity.balanceRadioButton.setText(balanceString);
                SpannableStringBuilder balanceBuilder = new SpannableStringBuilder(this.activity.balanceRadioButton.getText().toString());
                // 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Indexes 0 to 4 cover the four-character title
                // before the newline at index 4, and the smaller, lighter styling starts at index
                // 5.
                balanceBuilder.setSpan(this.activity.largeSizeSpan, 0, 4, 33);
                TextHelper.applySpan(this.activity.balanceRadioButton, balanceBuilder, this.activity.smallSizeSpan, 5, 33);
                balanceBuilder.setSpan(this.activity.darkColorSpan, 0, 4, 33);
                TextHelper.applyColorSpan(this.activity.balanceRadioButton, balanceBuilder, this.activity.lightColorSpan, 5, 33);
                this.activity.balanceRadioButton.setMovementMethod(LinkMovementMethod.getInstance());
                this.activity.balanceRadioButton.setText(balanceBuilder);
            }
        }
    }

    /**
     * Keeps the pay type from the moment the order was sent, so a radio change while the request
     * is in flight does not change how the response is handled.
     */
    static class PayOrderCallback implements HttpUtils.HttpCallback {
        public final ToRechargeActivity activity;
        public final int payType;

        public PayOrderCallback(ToRechargeActivity toRechargeActivity, int payType) {
            this.activity = toRechargeActivity;
            this.payType=payType;
        }

        @Override
        public void onCancelled(Callback.CancelledException cancelledException) {
        }

        @Override
        public void onSuccess(String arg0) {
            // A response that does not parse is dropped with no message; onFinished still closes
            // the loader.
            PayModel payResult = TextHelper.fromJsonString(arg0, PayModel.class);
            if (payResult != null) {
                ToRechargeActivity.dispatchPayResult(activity, payResult, payType);
            }
        }

        @Override
        public void onCommonError(ErrorResultModel errorResult) {
            TextHelper.showErrorToast(errorResult, TextHelper.newStringBuilder(""));
        }

        @Override
        public void onFinished() {
            activity.closeLoadingProgressBar();
        }

        @Override
        public void onError(Throwable throwable, boolean isOnCallback) {
            ToastUtils.showCSToast("网络异常，请稍后重试");
        }
    }

    /**
     * Handles the card query after a successful online payment. Success, server error and network
     * error finish with result code 60021 and echo apduData; isSuccess tells the caller which.
     * Cancellation only closes the loader.
     */
    static class PaidCardQueryCallback implements HttpUtils.HttpCallback {
        public final ToRechargeActivity activity;
        public final String apduData;

        public PaidCardQueryCallback(ToRechargeActivity toRechargeActivity, String apduData) {
            this.activity = toRechargeActivity;
            this.apduData=apduData;
        }

        @Override
        public void onCancelled(Callback.CancelledException cancelledException) {
        }

        @Override
        public void onSuccess(String arg0) {
            // If the response does not parse, no result is set and the activity stays open with
            // the loader closed.
            RechargableMoneyModel rechargableMoneyModel = TextHelper.fromJsonString(arg0, RechargableMoneyModel.class);
            if (rechargableMoneyModel != null) {
                Intent intent = new Intent();
                intent.putExtra("from", activity.fromType);
                intent.putExtra("isSuccess", true);
                intent.putExtra("payMoney", rechargableMoneyModel.getData().getWMONEY());
                intent.putExtra("SERNO", rechargableMoneyModel.getData().getSERNO());
                intent.putExtra("ORDERNO",rechargableMoneyModel.getData().getORDERNO());
                intent.putExtra("apduData",apduData);
                activity.setResult(60021, intent);
                activity.finish();
            }
        }

        @Override
        public void onCommonError(ErrorResultModel errorResult) {
            // The server message is shown, and then the caller gets code 60021 with isSuccess
            // false, so it learns that the query failed even though the payment went through.
            ToastUtils.showCSToast(TextHelper.newStringBuilder("").append(errorResult.getMessage()).toString());
            Intent intent = new Intent();
            intent.putExtra("from", activity.fromType);
            intent.putExtra("isSuccess", false);
            intent.putExtra("apduData",apduData);
            activity.setResult(60021, intent);
            activity.finish();
        }

        @Override
        public void onFinished() {
            activity.closeLoadingProgressBar();
        }

        @Override
        public void onError(Throwable throwable, boolean isOnCallback) {
            // The throwable's message is appended as is, so a message-less exception shows the
            // text "null" before the screen finishes with isSuccess false.
            ToastUtils.showCSToast(TextHelper.newStringBuilder("").append(throwable.getMessage()).toString());
            Intent intent = new Intent();
            intent.putExtra("from", activity.fromType);
            intent.putExtra("isSuccess", false);
            intent.putExtra("apduData",apduData);
            activity.setResult(60021, intent);
            activity.finish();
        }
    }
}
