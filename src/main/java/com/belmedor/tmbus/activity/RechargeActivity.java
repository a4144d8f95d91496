/*
 * Lets the user top up an account: it loads recharge rules, shows the fixed amounts as a
 * three-column card grid beside a free-amount input, and a radio group picks the payment channel.
 * Card taps, typing and focus changes set selectedRule, the radio group sets payType, and the pay
 * button reads both. Paying creates an order, fetches payment parameters for it, and hands them to
 * startPayment, which runs the Alipay SDK on a worker thread or calls WechatPayUtil. Either path
 * ends in payResultHandler, whose message 2 closes the screen three seconds after success.
 */
package com.belmedor.tmbus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.base.model.PayModel;
import com.belmedor.base.model.PayResult;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.WechatPayUtil;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.adapter.RechargeMoneyListAdapter;
import com.belmedor.tmbus.model.RechargeRuleModel;
import com.belmedor.tmbus.model.RuleBean;
import com.belmedor.tmbus.model.RulePriceModel;
import com.belmedor.tmbus.utils.ServerAppURL;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.tv_discount_money)
    public TextView tvDiscountMoney;
    @BindView(R.id.tv_discount_money_info)
    public TextView tvDiscountMoneyInfo;
    @BindView(R.id.et_recharge_input_money)
    public EditText etRechargeInputMoney;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.pay_type_weChat_rb)
    public RadioButton payTypeWeChatRb;
    @BindView(R.id.pay_type_changsha_weChat_rb)
    public RadioButton payTypeChangshaWeChatRb;
    @BindView(R.id.pay_type_uppay_rb)
    public RadioButton payTypeUppayRb;
    @BindView(R.id.pay_type_changsha_bank_rb)
    public RadioButton payTypeChangshaBankRb;
    @BindView(R.id.pay_type_changsha_alipay_rb)
    public RadioButton payTypeChangshaAlipayRb;
    @BindView(R.id.pay_type_yipay_rb)
    public RadioButton payTypeYipayRb;
    @BindView(R.id.pay_type_rg)
    public RadioGroup payTypeRg;
    @BindView(R.id.pay_type_alipay_rb)
    public RadioButton payTypeAlipayRb;
    @BindView(R.id.title_view)
    public TextView titleView;
    /**
     * Holds the fixed-amount cards; their checked flags are the only record of which card is
     * highlighted, so every change to them is followed by notifyDataSetChanged.
     */
    public RechargeMoneyListAdapter moneyAdapter;
    /**
     * Stays null until the rules request succeeds, and stays null if it fails, so the text watcher
     * must check it before using it.
     */
    public RechargeRuleModel rechargeRuleModel;
    /**
     * The rule the pay button orders: either a fixed card or the model's free rule, whose price
     * has been overwritten with the typed amount in cents.
     */
    public RuleBean selectedRule;
    /**
     * -1 means no channel chosen yet; onViewClicked refuses to pay while it keeps that value.
     */
    public int payType = -1;
    /**
     * Besides answering, this records the view in focusedEditText whenever the focused view is an
     * EditText, so dispatchTouchEvent can clear its focus afterwards.
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            focusedEditText = (EditText) v;
            // getLocationInWindow fills the array with window coordinates, which is the same frame
            // MotionEvent.getX/getY use for events reaching the activity.
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // The bounds are strict, so a touch exactly on an edge counts as outside: for left 20
            // and width 100, right is 120 and x = 120 returns true.
            if ((event.getX() > left && event.getX() < right)
                    && (event.getY() > top && event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        // A non-EditText focus, or no focus at all, never triggers the keyboard hiding.
        return false;
    }

    public EditText focusedEditText = null;

    /**
     * Only a press that starts outside the focused EditText hides the keyboard and drops the
     * field's focus; the later move and up events of a gesture are not checked.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // getCurrentFocus is read before the event is dispatched, so the check uses the field
            // that was focused before this touch.
            if (isTouchOutside(getCurrentFocus(), event)) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    hideInput();
                    // Clearing focus fires the input's focus listener, which reselects the first
                    // card when the field is empty.
                    if (focusedEditText != null) {
                        focusedEditText.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // These two calls repeat the steps Activity.dispatchTouchEvent performs for events other
        // than a press: let the window's views handle the event, and fall back to onTouchEvent
        // when none consumed it.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        titleView.setText("");
        long balance = getIntent().getLongExtra("balance", 0);
        String restrict = getIntent().getStringExtra("restrict");

        moneyAdapter = new RechargeMoneyListAdapter(this);
        recyclerView.setAdapter(moneyAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The same 10 dp converted to pixels is used as the spacing between cards, with edge
        // spacing included by the true flag.
        int size = ScreenUtils.dp2px(this, 10);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, size, true));
        // A tap first refreshes the discount text, even for the card already checked, and only
        // then returns early if nothing else needs to change.
        moneyAdapter.setOnItemClickListener((view, position) -> {
            selectedRule = moneyAdapter.getItem(position);
            if (rechargeRuleModel.isEnabledDis()) {
                TextHelper.showFormattedNumberWithSuffix(selectedRule.getDiscountAmount(),
                        selectedRule.getDiscountAmount(), 100, "", TextHelper.newStringBuilder(""), "", tvDiscountMoney);
            }
            if (selectedRule.isChecked()) {
                return;
            }
            // Cards are matched by price rather than position, so two cards with the same price
            // are both checked.
            for (RuleBean ruleBean : moneyAdapter.getDataList()) {
                if (ruleBean.getPrice() == selectedRule.getPrice()) {
                    ruleBean.setChecked(true);
                } else {
                    ruleBean.setChecked(false);
                }
            }
            // Clearing the input makes onTextChanged see an empty string, which it ignores, so the
            // card just chosen stays in selectedRule.
            etRechargeInputMoney.setText("");
            moneyAdapter.notifyDataSetChanged();
        });
        etRechargeInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without the rules (not come, or refused) a typed amount has no rule to take.
                if (!StringUtils.isEmpty(s.toString()) && rechargeRuleModel != null) {
                    // The free rule object is mutated in place, so its price always reflects the
                    // latest typed value: typing "25" sets it to 2500 cents.
                    selectedRule = rechargeRuleModel.getFree();
                    selectedRule.setPrice(Long.parseLong(s.toString()) * 100);
                    if (selectedRule.getId() != rechargeRuleModel.getFree().getId()) {
                        for (RuleBean ruleBean : moneyAdapter.getDataList()) {
                            ruleBean.setChecked(false);
                        }
                        moneyAdapter.notifyDataSetChanged();
                    }
                    if (rechargeRuleModel.isEnabledDis()) {
                        // A discount lookup is sent on every keystroke with a non-empty amount;
                        // whichever reply arrives last sets tvDiscountMoney.
                        loadDiscountMoney(String.valueOf(selectedRule.getPrice()));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etRechargeInputMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the input unchecks every card so that only the typed amount appears
                // chosen.
                if (hasFocus) {
                    for (RuleBean ruleBean : moneyAdapter.getDataList()) {
                        ruleBean.setChecked(false);
                    }
                    moneyAdapter.notifyDataSetChanged();
                } else {
                    // Leaving the input empty falls back to the first card, both as selectedRule
                    // and as the checked card; an empty list leaves everything as it is.
                    if (TextHelper.isTextEmpty(etRechargeInputMoney) && !moneyAdapter.getDataList().isEmpty()) {
                        selectedRule = moneyAdapter.getDataList().get(0);
                        moneyAdapter.getDataList().get(0).setChecked(true);
                        moneyAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Each radio label is split into a larger dark head and a smaller grey tail; the builders
        // are made from the layout text before setText replaces it.
        SpannableStringBuilder alipayBuilder = new SpannableStringBuilder(payTypeAlipayRb.getText().toString());
        SpannableStringBuilder weChatBuilder = new SpannableStringBuilder(payTypeWeChatRb.getText().toString());
        SpannableStringBuilder changshaWeChatBuilder = new SpannableStringBuilder(payTypeChangshaWeChatRb.getText().toString());
        SpannableStringBuilder changshaBankBuilder = new SpannableStringBuilder(payTypeChangshaBankRb.getText().toString());
        SpannableStringBuilder changshaAlipayBuilder = new SpannableStringBuilder(payTypeChangshaAlipayRb.getText().toString());
        SpannableStringBuilder yipayBuilder = new SpannableStringBuilder(payTypeYipayRb.getText().toString());
        SpannableStringBuilder uppayBuilder = new SpannableStringBuilder(payTypeUppayRb.getText().toString());

        ForegroundColorSpan span_color = new ForegroundColorSpan(getResources().getColor(R.color.color_333333));
        ForegroundColorSpan span_color_hint = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));
        // AbsoluteSizeSpan without the dip flag takes raw pixels, so these sizes do not scale with
        // screen density.
        AbsoluteSizeSpan span_size = new AbsoluteSizeSpan(50);
        AbsoluteSizeSpan span_size_hint = new AbsoluteSizeSpan(35);

        // The head spans cover characters 0 to 3 and the tail starts at 4, so the character at
        // index 3 keeps the label's default style; labels built with 4 and 5 follow the same
        // pattern.
        alipayBuilder.setSpan(span_size, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        alipayBuilder.setSpan(span_size_hint, 4, payTypeAlipayRb.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        alipayBuilder.setSpan(span_color, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(payTypeAlipayRb, alipayBuilder, span_color_hint, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTypeAlipayRb.setMovementMethod(LinkMovementMethod.getInstance());
        payTypeAlipayRb.setText(alipayBuilder);

        weChatBuilder.setSpan(span_size, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        weChatBuilder.setSpan(span_size_hint, 5, payTypeWeChatRb.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        weChatBuilder.setSpan(span_color, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(payTypeWeChatRb, weChatBuilder, span_color_hint, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTypeWeChatRb.setMovementMethod(LinkMovementMethod.getInstance());
        payTypeWeChatRb.setText(weChatBuilder);

        changshaWeChatBuilder.setSpan(span_size, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        changshaWeChatBuilder.setSpan(span_size_hint, 5, payTypeChangshaWeChatRb.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        changshaWeChatBuilder.setSpan(span_color, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(payTypeChangshaWeChatRb, changshaWeChatBuilder, span_color_hint, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTypeChangshaWeChatRb.setMovementMethod(LinkMovementMethod.getInstance());
        payTypeChangshaWeChatRb.setText(changshaWeChatBuilder);

        changshaBankBuilder.setSpan(span_size, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        changshaBankBuilder.setSpan(span_size_hint, 4, payTypeChangshaBankRb.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        changshaBankBuilder.setSpan(span_color, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(payTypeChangshaBankRb, changshaBankBuilder, span_color_hint, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTypeChangshaBankRb.setMovementMethod(LinkMovementMethod.getInstance());
        payTypeChangshaBankRb.setText(changshaBankBuilder);

        changshaAlipayBuilder.setSpan(span_size, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        changshaAlipayBuilder.setSpan(span_size_hint, 4, payTypeChangshaAlipayRb.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        changshaAlipayBuilder.setSpan(span_color, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(payTypeChangshaAlipayRb, changshaAlipayBuilder, span_color_hint, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTypeChangshaAlipayRb.setMovementMethod(LinkMovementMethod.getInstance());
        payTypeChangshaAlipayRb.setText(changshaAlipayBuilder);

        yipayBuilder.setSpan(span_size, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        yipayBuilder.setSpan(span_size_hint, 4, payTypeYipayRb.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        yipayBuilder.setSpan(span_color, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(payTypeYipayRb, yipayBuilder, span_color_hint, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTypeYipayRb.setMovementMethod(LinkMovementMethod.getInstance());
        payTypeYipayRb.setText(yipayBuilder);

        uppayBuilder.setSpan(span_size, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        uppayBuilder.setSpan(span_size_hint, 5, payTypeUppayRb.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        uppayBuilder.setSpan(span_color, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(payTypeUppayRb, uppayBuilder, span_color_hint, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTypeUppayRb.setMovementMethod(LinkMovementMethod.getInstance());
        payTypeUppayRb.setText(uppayBuilder);

        // Maps each radio to the numeric channel code that is sent with the order and later
        // chooses the branch in startPayment: for example, checking the Alipay radio gives 1 and
        // the WeChat radio gives 2.
        payTypeRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.pay_type_weChat_rb:
                    payType = 2;
                    break;
                case R.id.pay_type_changsha_weChat_rb:
                    payType = 6;
                    break;
                case R.id.pay_type_uppay_rb:
                    payType = 8;
                    break;
                case R.id.pay_type_yipay_rb:
                    payType = 7;
                    break;
                case R.id.pay_type_changsha_bank_rb:
                    payType = 4;
                    break;
                case R.id.pay_type_alipay_rb:
                    payType = 1;
                    break;
                case R.id.pay_type_changsha_alipay_rb:
                    payType = 5;
                    break;
            }
        });
        IntentFilter filter = new IntentFilter("weChatPayType");
        // The receiver must be registered here for the lifetime of the screen because the WeChat
        // result arrives as a broadcast while another app has the foreground.
        registerReceiver(payResultReceiver, filter);
        //仅当账户付款显示对应方式
        List<CityConfigModel> cityConfigModels = Contects.getCityConfigList();
        for (CityConfigModel cityConfigModel : cityConfigModels) {
            // Only entries of type "account" are read; their comma-separated codes reveal the
            // matching radios, "1" for Alipay and "2" for WeChat, and any other code is skipped.
            // Other radios keep the visibility set in the layout.
            if (cityConfigModel.getType().equals("account") && !StringUtils.isEmpty(cityConfigModel.getPayType())) {
                String[] split = cityConfigModel.getPayType().split(",");
                for (String s : split) {
                    switch (s) {
                        case "1":
                            payTypeAlipayRb.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            payTypeWeChatRb.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        }

        //充值规则
        showLoadingProgressBar("");
        BaseRequestParams baseRequestParams = new BaseRequestParams(HttpUrl.payRuleUrl);
        HttpUtils.getSington().get(baseRequestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                rechargeRuleModel = TextHelper.fromJsonString(result, RechargeRuleModel.class);
                if (rechargeRuleModel != null) {
                    moneyAdapter.setDiscountEnabled(rechargeRuleModel.isEnabledDis());
                    // With no fixed rules, no card is selected and the discount views keep their
                    // layout visibility; the hint is still set below.
                    if (rechargeRuleModel.getFixed().size() > 0) {
                        // The first fixed rule becomes the default both visually and as
                        // selectedRule, so the pay button works without any tap.
                        rechargeRuleModel.getFixed().get(0).setChecked(true);
                        selectedRule = rechargeRuleModel.getFixed().get(0);
                        moneyAdapter.setDataList(rechargeRuleModel.getFixed());
                        if (rechargeRuleModel.isEnabledDis()) {
                            tvDiscountMoneyInfo.setVisibility(View.VISIBLE);
                            tvDiscountMoney.setVisibility(View.VISIBLE);
                            TextHelper.showFormattedNumberWithSuffix(selectedRule.getDiscountAmount(),
                                    selectedRule.getDiscountAmount(), 100, "", TextHelper.newStringBuilder(""), "", tvDiscountMoney);
                        } else {
                            tvDiscountMoneyInfo.setVisibility(View.GONE);
                            tvDiscountMoney.setVisibility(View.GONE);
                        }
                    }
                    // The hint shows the free rule's minimum, stored in cents, as a decimal: a
                    // price of 1050 becomes 10.5, and 1000 becomes 10 because "#.##" drops
                    // trailing zeros.
                    etRechargeInputMoney.setHint(TextHelper
                            .newStringBuilder("输入其他金额 (不低于")
                            .append(StringUtils.getFomartNumber(rechargeRuleModel.getFree().getPrice() / 100.0, "#.##"))
                            .append("")
                            .toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                if (!TextUtils.isEmpty(errorResultModel.getMessage())) {
                    TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // only that case is swallowed and every other one is rethrown.
        super.onDestroy();
        try {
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
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views even when the message comes from the Alipay worker
     * thread.
     */
    public Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 carries the raw result map from PayTask.payV2; any status other than
                // 9000 is passed to showPayResultToast and the screen stays open.
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showLoadingProgressBar("支付成功,正在为您充值");
                        Message message = new Message();
                        message.what = 2;
                        // The three-second delay before message 2 gives the server time to apply
                        // the top-up before the screen closes.
                        payResultHandler.sendMessageDelayed(message, 3000);
                    } else {
                        Contects.showPayResultToast(resultStatus);
                    }
                    break;
                }
                // Message 2 is the shared success ending for both the Alipay and the WeChat paths.
                case 2:
                    closeLoadingProgressBar();
                    ToastUtils.showCSToast("");
                    finish();
                    break;
            }
        }
    };

    /**
     * Expects the amount in cents as a string and writes the discount the server quotes for it
     * into tvDiscountMoney.
     */
    public final void loadDiscountMoney(String money) {

        // Passing a String keeps MessageFormat from formatting the amount as a number, which would
        // insert grouping: 5000 as a Long would become "5,000" in the URL.
        BaseRequestParams baseRequestParams = new BaseRequestParams(MessageFormat.format(HttpUrl.rolePriceUrl, money));
        HttpUtils.getSington().get(baseRequestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                RulePriceModel rulePriceModel = TextHelper.fromJsonString(result, RulePriceModel.class);
                TextHelper.showFormattedNumberWithSuffix(rulePriceModel.getRulePrice(),
                        rulePriceModel.getRulePrice(), 100, "", TextHelper.newStringBuilder(""), "", tvDiscountMoney);
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                if (!TextUtils.isEmpty(errorResultModel.getMessage())) {
                    TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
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

    public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is acted on only when startPayment's WeChat branch has set
            // sessionCounter to 3; otherwise it is ignored.
            if (Contects.sessionCounter == 3) {
                showLoadingProgressBar("支付成功,正在为您充值");
                Message message = new Message();
                message.what = 2;
                payResultHandler.sendMessageDelayed(message, 3000);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including when the user returns from a payment app.
        AppCacheUtil.checkCache();
    }

    @OnClick({R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_btn:
                // A rule is checked before a channel, so with neither chosen only the first toast
                // is shown.
                if (selectedRule == null) {
                    ToastUtils.showCSToast("");
                    return;
                } else if (payType == -1) {
                    ToastUtils.showCSToast("请选择充值方式");
                    return;
                }
                showLoadingProgressBar("");
                HttpUtils sington = HttpUtils.getSington();
                String ruleId = selectedRule.getId();
                // The amount is sent in cents, taken from the rule's price: a typed "25" is sent
                // as "2500".
                String amount = String.valueOf(selectedRule.getPrice());
                RequestParams params = new BaseRequestParams(HttpUrl.rechargeOrderUrl);
                // The request body is a JSON object with two string fields, ruleId and amount.
                String bodyText = TextHelper.toJsonString(TextHelper.mapOfTwoPairs("ruleId", ruleId, "amount", amount));
                StringBody body;
                try {
                    body = new StringBody(bodyText, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    body = null;
                }
                params.setRequestBody(body);
                sington.post(params, new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!StringUtils.isEmpty(result)) {
                            try {
                                JSONObject json = new JSONObject(result);
                                // Payment continues only when the reply carries a non-empty
                                // orderNo; any other reply, or one that is not JSON, ends the flow
                                // with no message.
                                if (json.has("orderNo") && !StringUtils.isEmpty(json.getString("orderNo"))) {
                                    String orderNo = json.getString("orderNo");
                                    // pay type as chosen when the order was created
                                    int orderPayType = payType;
                                    showLoadingProgressBar("");
                                    // The second request asks for payment parameters for the new
                                    // order, passing the "account" type and the channel code; its
                                    // reply is parsed into a PayModel.
                                    HttpUtils.getSington().post(ServerAppURL.buildOrderParams(orderNo, "account", orderPayType, 1), new HttpUtils.HttpCallback() {
                                        @Override
                                        public void onSuccess(String result) {
                                            PayModel payModel = TextHelper.fromJsonString(result, PayModel.class);
                                            if (payModel != null) {
                                                // A reply that cannot be parsed into a PayModel
                                                // starts no payment.
                                                launchPayment(RechargeActivity.this, payModel, orderPayType);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                        }

                                        @Override
                                        public void onCommonError(ErrorResultModel errorResultModel) {
                                            TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
                                        }

                                        @Override
                                        public void onCancelled(Callback.CancelledException cex) {
                                        }

                                        @Override
                                        public void onFinished() {
                                            closeLoadingProgressBar();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorResultModel) {
                        if (!TextUtils.isEmpty(errorResultModel.getMessage())) {
                            TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        closeLoadingProgressBar();
                    }
                });

                break;
        }
    }

    /**
     * The channel code picks the payment route: 1 calls the Alipay SDK, 2 calls WechatPayUtil.
     */
    public final void startPayment(PayModel payModel, int payType) {
        switch (payType) {
            case 1:
                // An empty order string starts no payment and posts no result message.
                if (!StringUtils.isEmpty(payModel.getPayReturn().getOrderInfo())) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow finishes, which is why it runs on
                            // its own thread and passes its result back through payResultHandler
                            // instead of touching views.
                            PayTask alipay = new PayTask(RechargeActivity.this);
                            Map<String, String> result = alipay.payV2(payModel.getPayReturn().getOrderInfo(), true);
                            TMLogUtil.i(result.toString());
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            payResultHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                break;
            case 2:
                // Setting the counter before the checks below is what lets payResultReceiver act
                // on the WeChat result broadcast.
                Contects.sessionCounter = 3;
                // When isWeixinAvilible returns false, a toast is shown and no payment starts.
                if (!isWeixinAvilible(RechargeActivity.this)) {
                    ToastUtils.showCSToast("我们检测到您尚未安装微信客户端，无法进行支付操作");
                    return;
                }
                if (payModel.getPayReturn() != null) {
                    WechatPayUtil.startPay(RechargeActivity.this, payModel.getPayReturn());
                }
                break;
        }
    }

    /**
     * Static entry point used from the order callback; it forwards to startPayment on the given
     * activity.
     */
    public static void launchPayment(RechargeActivity activity, PayModel payModel, int payType) {
        activity.startPayment(payModel, payType);
    }
}
