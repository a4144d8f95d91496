/*
 * Lets the user pick or type a charging amount, checks it against a minimum and the account's
 * balance plus discount, and subtracts a chosen coupon and points to get the amount to pay. It
 * then starts a charge order and polls the order's status. onCreate builds the preset amount grid,
 * wires the text watcher and loads which deduction rows to show. onResume reloads the account,
 * which every amount check needs, so selections are refused until it arrives. Taps, typing and
 * returned coupon or points results all feed refreshPayAmount through the shared pendingRule,
 * selectedCoupon and pointsUsed fields, and paying posts the order, after which a 5-second polling
 * task follows it.
 */
package com.belmedor.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.ConfigModel;
import com.belmedor.base.util.FullyGridLayoutManager;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.PollingUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.charge.adapter.ChargeRechargeMoneyListAdapter;
import com.belmedor.charge.model.CarBean;
import com.belmedor.charge.model.ChargeRuleBean;
import com.belmedor.charge.model.ChargeTypeBean;
import com.belmedor.charge.model.CouponModel;
import com.belmedor.charge.model.HostDataNewModel;
import com.belmedor.charge.model.HostTypeNewModel;
import com.belmedor.charge.model.ParametersBean;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Money values here are whole hundredths of the displayed unit: each is divided by 100.0 before
 * formatting, so 2500 shows as 25.00.
 */
public class ChargeRechargeActivity extends BaseActivity {

    @BindView(R.id.title)
    public TextView titleView;

    @BindView(R.id.tv_my_money)
    public TextView tvMyMoney;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_discount_money)
    public TextView tvDiscountMoney;

    @BindView(R.id.tv_dk_money)
    public TextView tvDkMoney; //抵扣金额

    @BindView(R.id.dk_layout)
    public LinearLayout dkLayout; //抵扣优惠券所在的layout布局

    @BindView(R.id.dk_view)
    public View dkView;

    @BindView(R.id.tv_jf_money)
    public TextView tvJfMoney; //积分金额

    @BindView(R.id.jf_layout)
    public LinearLayout jfLayout; //积分所在的layout布局

    @BindView(R.id.jf_view)
    public View jfView;

    @BindView(R.id.et_recharge_input_money)
    public EditText etRechargeInputMoney; //输入的充值金额


    @BindView(R.id.tv_true_pay_money) //实际需要支付的费用
    public TextView tvTruePayMoney;

    @BindView(R.id.pay_btn)
    public TextView payBtn;

    /**
     * Holds the same moneyRules list; the rules' checked flags mark which preset is highlighted.
     */
    public ChargeRechargeMoneyListAdapter moneyAdapter;
    //选中的充值规则
    public ChargeRuleBean selectedRule;

    /**
     * Set only after an amount passes the minimum and balance checks, unlike selectedRule, which
     * changes on every tap or keystroke; refreshPayAmount reads this field, not selectedRule.
     */
    public ChargeRuleBean pendingRule;

    /**
     * Coupon returned by the picker for request 10000; while null, no coupon is subtracted or sent
     * with the order.
     */
    public CouponModel selectedCoupon;

    /**
     * Built once from the string array; the entry with empty text has its price replaced by the
     * account balance on each account load.
     */
    public List<ChargeRuleBean> moneyRules;

    /**
     * Minimum in hundredths; an amount must be strictly greater than this to be payable.
     */
    public long lowMoney;

    public AccountAmountModel accountAmount; //我的账号余额

    /**
     * Recomputed by refreshPayAmount, reset to 0 whenever an amount is rejected, and sent as the
     * order's data string.
     */
    public long payAmount = 0; //实际支付的金额

    /**
     * Points returned for request 10001, subtracted one-for-one from the hundredths total and
     * shown divided by 100.
     */
    public int pointsUsed; //使用的积分数量

    public CarBean selectedCar; //选中的车辆
    public String branchSno;  //运营商No
    /**
     * Reply from starting the order; its order number is used by every status query.
     */
    public HostDataNewModel hostData;

    /**
     * Built on a Handler for the main looper.
     */
    public PollingUtil pollingUtil;
    /**
     * Kept so onDestroy and the status handlers stop the same task that was started.
     */
    public Runnable pollingTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_recharge);
        ButterKnife.bind(this);
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        titleView.setText("");
        //获取最低充电金额
        lowMoney = getIntent().getLongExtra("lowmoney", 0);
        // A missing extra reads as 0, which is replaced by 100, shown as 1.00.
        if (lowMoney == 0) {
            lowMoney = 100;
        }
        selectedCar = (CarBean) getIntent().getSerializableExtra("carBeanDefaul");
        branchSno = getIntent().getStringExtra("branchSno");

        moneyRules = new ArrayList<>();
        //加载充值金额
        String[] chargeMoney = getResources().getStringArray(R.array.chargerecharge_money);
        // Each array entry becomes a rule priced at the entry parsed as a long; an empty entry
        // cannot be parsed, so it gets price 0 until onResume sets it.
        for (String money : chargeMoney) {
            if (money.equals(""))
            {
                moneyRules.add(new ChargeRuleBean(0, money));
            } else {
                moneyRules.add(new ChargeRuleBean(Long.parseLong(money), money));
            }
        }
        // Three columns with 10 dp spacing between cells.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 3, 1, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dp2px(this, 10.0F), false));
        moneyAdapter = new ChargeRechargeMoneyListAdapter(this);
        recyclerView.setAdapter(moneyAdapter);
        moneyAdapter.setRules(moneyRules);
        moneyAdapter.setOnItemClickListener((view, position) -> {
            // Without the account there is nothing to check the amount against, so the tap only
            // disables paying.
            if (accountAmount == null) {
                setPayEnabled(false);
                return;
            }
            selectedRule = moneyAdapter.getItem(position);
            // The empty-text preset carries the account's discount on top of its price; other
            // presets carry none, so refreshPayAmount adds a discount only for that one.
            if (selectedRule.getShowStr().equals("")) {
                selectedRule.setDiscountAmount(accountAmount.getDiscountAmount());
            } else {
                selectedRule.setDiscountAmount(0);
            }
            // Tapping the already-checked preset stops here, after its discount has been
            // refreshed.
            if (selectedRule.isChecked()) {
                return;
            }
            List<ChargeRuleBean> list = moneyAdapter.getRules();
            for (ChargeRuleBean rule : list) {
                // Presets are matched by price, so two presets with equal prices are checked
                // together.
                if (rule.getPrice() == selectedRule.getPrice()) {
                    rule.setChecked(true);
                } else {
                    rule.setChecked(false);
                }
            }
            // Clearing the input fires onTextChanged with empty text, which disables paying; the
            // checks below then re-enable it when the amount is valid.
            etRechargeInputMoney.setText("");
            moneyAdapter.notifyDataSetChanged();
            // Example with lowMoney 100, balance 3000, discount 500: a 5000 preset exceeds 3500
            // and is refused, a 100 preset equals the minimum and is refused, and 2000 passes.
            if (selectedRule.getPrice() > accountAmount.getBalance() + accountAmount.getDiscountAmount() ||
                    selectedRule.getPrice() <= lowMoney) {
                payAmount = 0;
                tvTruePayMoney.setText(TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber((double) payAmount / 100.0, "0.00")).append("").toString());
                setPayEnabled(false);
                ToastUtils.showCSToast("");
                return;
            }
            setPayEnabled(true);
            // Only now does the tapped rule become the basis of the total.
            pendingRule = selectedRule;
            refreshPayAmount();
        });
        etRechargeInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())) {
                    // Reads the text as a decimal amount and converts it to hundredths with
                    // half-up rounding: "12.345" becomes 1234.5 and then 1235.
                    long fen = new BigDecimal(s.toString()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).longValue();
                    selectedRule = new ChargeRuleBean(fen, String.valueOf(fen));
                    List<ChargeRuleBean> list = moneyAdapter.getRules();
                    // A typed amount overrides any preset, so every check mark is cleared.
                    for (ChargeRuleBean rule : list) {
                        rule.setChecked(false);
                    }
                    moneyAdapter.notifyDataSetChanged();
                    // Same bounds as a preset tap: the amount must exceed lowMoney and not exceed
                    // balance plus discount; typed amounts carry no discount of their own.
                    if (lowMoney >= selectedRule.getPrice()) {
                        payAmount = 0;
                        TextHelper.showFormattedNumberWithSuffix(payAmount, payAmount, 100.0, "", TextHelper.newStringBuilder(""), "", tvTruePayMoney);
                        setPayEnabled(false);

                    } else {
                        if (accountAmount != null) {
                            if (selectedRule.getPrice() > accountAmount.getBalance() + accountAmount.getDiscountAmount()) {
                                ToastUtils.showCSToast("");
                                payAmount = 0;
                                TextHelper.showFormattedNumberWithSuffix(payAmount, payAmount, 100.0, "", TextHelper.newStringBuilder(""), "", tvTruePayMoney);
                                setPayEnabled(false);
                            } else {
                                pendingRule = selectedRule;
                                refreshPayAmount();
                                setPayEnabled(true);
                            }

                        } else {
                            // The account has not loaded yet, so the typed amount cannot be
                            // checked.
                            setPayEnabled(false);
                        }


                    }
                } else {
                    // Emptied input leaves nothing to pay.
                    setPayEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The hint shows the minimum with no decimals, so 100 appears as 1.
        etRechargeInputMoney.setHint(TextHelper.newStringBuilder("充电金额必须大于")
                .append(StringUtils.getFomartNumber((double) lowMoney / 100.0, "#")).toString());

        //默认设置充值金额为不可用
        setPayEnabled(false);
        //获取是否有积分和抵扣券
        HttpUtils.getSington().get(ServerBaseURL.createTypeParams("app_user"), new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                // The reply is a JSON array of config entries.
                List<ConfigModel> models = new Gson().fromJson(result,
                        new TypeToken<ArrayList<ConfigModel>>() {
                        }.getType());
                if (models.size() > 0) {
                    for (ConfigModel model : models) {
                        // Field type 0, when enabled, shows the coupon row and type 1 the points
                        // row; disabled entries and other types change nothing.
                        if (model.getFieldType() == 0 && model.getEnableState() == 1) {
                            dkLayout.setVisibility(View.VISIBLE);
                            dkView.setVisibility(View.VISIBLE);
                        } else if (model.getFieldType() == 1 && model.getEnableState() == 1) {
                            jfLayout.setVisibility(View.VISIBLE);
                            jfView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // An empty list hides both rows and their divider views.
                    dkLayout.setVisibility(View.GONE);
                    dkView.setVisibility(View.GONE);
                    jfLayout.setVisibility(View.GONE);
                    jfView.setVisibility(View.GONE);
                }


            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {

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
    public void onDestroy() {
        super.onDestroy();
        // A polling task exists only after an order was started; stopping it here keeps it from
        // running after the screen is gone.
        if (pollingUtil != null && pollingTask != null) {
            pollingUtil.stopPolling(pollingTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //加载账户余额
        showLoadingProgressBar("", false);
        // Runs on every resume, so the balance is reloaded after returning from the top-up or
        // picker screens.
        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                accountAmount = TextHelper.fromJsonString(result, AccountAmountModel.class);
                // Balance is shown in the same hundredths-to-units format as every amount here.
                TextHelper.showFormattedNumberWithSuffix(accountAmount.getBalance(), accountAmount.getBalance(), 100.0, "", TextHelper.newStringBuilder(""), "", tvMyMoney);
                // The discount line is shown only when the discount is positive.
                if (accountAmount.getDiscountAmount() > 0) {
                    TextHelper.showFormattedNumberWithSuffix(accountAmount.getDiscountAmount(), accountAmount.getDiscountAmount(), 100.0, "", TextHelper.newStringBuilder(""), "", tvDiscountMoney);
                    tvDiscountMoney.setVisibility(View.VISIBLE);
                } else {
                    tvDiscountMoney.setVisibility(View.GONE);
                }
                // The preset with empty text is expected first in the list; its price becomes the
                // balance and the adapter is given the list again to redraw it.
                if (moneyRules.size() > 0 && moneyRules.get(0).getShowStr().equals("")) {
                    moneyRules.get(0).setPrice(accountAmount.getBalance());
                    moneyAdapter.setRules(moneyRules);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {
                // Hides the spinner shown before the request, whatever the outcome.
                closeLoadingProgressBar();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled pickers change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000://抵扣券
                    if (data != null) {
                        selectedCoupon = (CouponModel) data.getSerializableExtra("couponmodel");
                        // The coupon value is shown in units and subtracted in hundredths.
                        tvDkMoney.setText(TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber((double) selectedCoupon.getTicketAmount() / 100.0, "0.00")).append("").toString());
                        refreshPayAmount();
                    }
                    break;
                case 10001://积分
                    if (data != null) {
                        // A missing extra means 0 points.
                        pointsUsed = data.getIntExtra("jifennumber", 0);
                        tvJfMoney.setText(TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber((double) pointsUsed / 100.0, "0.00")).append("").toString());
                        refreshPayAmount();
                    }
                    break;
            }
        }
        // super runs after handling, for every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.pay_btn, R.id.tv_charge, R.id.dk_layout, R.id.jf_layout})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.pay_btn) {
            // The order carries type index 3 with the computed payAmount as a decimal string.
            ChargeTypeBean chargeTypeBean = new ChargeTypeBean();
            chargeTypeBean.setIndex(3);
            chargeTypeBean.setData(String.valueOf(payAmount));
            ParametersBean parameterBean = new ParametersBean();
            if (selectedCoupon != null) {
                //有选择抵扣券
                parameterBean.setCouponsNo(selectedCoupon.getTicketCode());
            }
            // Points are sent even when 0.
            parameterBean.setCodeValue(pointsUsed);
            showLoadingProgressBar("正在启动充电中，请耐心等待...", false);
            // With no car passed in, the car number sent is an empty string.
            HttpUtils.getSington().post(ServerChargeNewURL.chargeOrderParams(selectedCar == null ? "" : selectedCar.getCarNo(), branchSno, chargeTypeBean, parameterBean), new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    hostData = TextHelper.fromJsonString(result, HostDataNewModel.class);
                    // Only reply type 10 leads to polling; any other type ends the attempt with a
                    // toast.
                    if (hostData.getType() == 10) {
                        // The spinner stays up while polling; queryOrderStatus closes it when the
                        // order settles or fails.
                        startLocationPolling();
                    } else {
                        closeLoadingProgressBar();
                        ToastUtils.showCSToast("");
                    }
                }

                @Override
                public void onCommonError(ErrorResultModel errorModel) {
                    closeLoadingProgressBar();
                    if (!StringUtils.isEmpty(errorModel.getMessage())) {
                        ToastUtils.showCSToast(errorModel.getMessage());
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    closeLoadingProgressBar();
                }

                @Override
                public void onFinished() {

                }
            });
        } else if (view.getId() == R.id.tv_charge) {
            // Opens the balance top-up screen by route.
            ArouterJumpUtil.jumpTo("/main/AccountBalanceActivity");
        } else if (view.getId() == R.id.dk_layout) {//抵扣券
            Intent intent = new Intent(this, CheckSelectChargeCouponActivity.class);
            intent.putExtra("type", 1);
            // Request codes 10000 and 10001 match the cases handled in onActivityResult.
            startActivityForResult(intent, 10000);
        } else if (view.getId() == R.id.jf_layout) {//积分
            Intent intent = new Intent(this, CheckJiFenActivity.class);
            // Passes the current points so the picker starts from them.
            intent.putExtra("jifen", pointsUsed);
            startActivityForResult(intent, 10001);
        }
    }


    /**
     * The button is enabled exactly when the argument is true.
     */
    public void setPayEnabled(boolean vaild) {

        if (vaild) {
            payBtn.setEnabled(true);
        } else {
            payBtn.setEnabled(false);
        }


    }

    public void startLocationPolling() {
        //开始轮训查询地址
        pollingTask = new Runnable() {
            @Override
            public void run() {
                // A status query is sent only once a cached location with nonzero latitude and
                // longitude exists; until then each tick does nothing.
                if (LocationUtil.getCachedLocation() != null && LocationUtil.getCachedLocation().getLat() != 0 && LocationUtil.getCachedLocation().getLng() != 0) {
                    queryOrderStatus();
                }
            }
        }; // 5秒轮询
        // The task is scheduled every 5000 ms.
        pollingUtil.startPolling(pollingTask, 5000, true);
    }

    public final void queryOrderStatus() {
        // One status request per polling tick, using the order number from hostData.
        HttpUtils.getSington().get(ServerChargeNewURL.chargerStatueParams(hostData.getOrderNo()), new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                HostTypeNewModel hostModel = TextHelper.fromJsonString(result, HostTypeNewModel.class);
                // Status 4 stops polling, opens the charging details for this order and closes
                // this screen; 1 and 5 stop polling with a toast; any other status keeps polling.
                if (hostModel.getStatus() == 4) {//正在充电
                    closeLoadingProgressBar();
                    pollingUtil.stopPolling(pollingTask);
                    Intent intent = new Intent(ChargeRechargeActivity.this, ChargingDetailsNewActivity.class);
                    intent.putExtra("branchSno", hostData.getBranchSno());
                    intent.putExtra("orderNo", hostData.getOrderNo());
                    startActivity(intent);
                    finish();
                } else if (hostModel.getStatus() == 1) {

                    pollingUtil.stopPolling(pollingTask);
                    closeLoadingProgressBar();
                    ToastUtils.showCSToast("");
                } else if (hostModel.getStatus() == 5) {
                    pollingUtil.stopPolling(pollingTask);
                    closeLoadingProgressBar();
                    ToastUtils.showCSToast("");
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {
                // A server error also stops polling, so a failed query ends the wait.
                closeLoadingProgressBar();
                pollingUtil.stopPolling(pollingTask);
                if (!StringUtils.isEmpty(errorModel.getMessage())) {
                    ToastUtils.showCSToast(errorModel.getMessage());
                }


            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A request failure stops polling and clears the spinner.
                pollingUtil.stopPolling(pollingTask);
                closeLoadingProgressBar();


            }

            @Override
            public void onFinished() {

            }
        });

    }

    //计算最终需要支付的费用
    public void refreshPayAmount() {
        // 尚未选择充值金额时无需计算
        if (pendingRule == null) {
            return;
        }
        // The total is price plus the rule's discount minus coupon and points, for example 5000 +
        // 0 - 1000 - 300 = 3700.
        if (selectedCoupon != null) {
            payAmount = pendingRule.getPrice() + pendingRule.getDiscountAmount() - selectedCoupon.getTicketAmount() - pointsUsed;
        } else {
            payAmount = pendingRule.getPrice() + pendingRule.getDiscountAmount() - pointsUsed;
        }
        // A 6000 coupon on a 5000 amount gives -1000, which is clamped to 0 with a warning.
        if (payAmount < 0) {
            payAmount = 0;
            ToastUtils.showCSToast("您抵扣的金额大于需支付的金额，请确认!");
        }
        // Displayed with the same 100.0 divisor used for every amount on this screen, so 3700
        // appears as 37.00.
        TextHelper.showFormattedNumberWithSuffix(payAmount, payAmount, 100.0, "", TextHelper.newStringBuilder(""), "", tvTruePayMoney);
    }
}
