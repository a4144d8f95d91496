/*
 * Shows one card recharge record passed in as a serializable "model" extra. The charge type
 * decides which block is visible: "1" selects the wallet block with before and after balances, and
 * "2" selects the monthly-pass block with a month range. The funding-source and status codes are
 * mapped to display labels. Status "3" additionally reveals the load-time row. Most of the filling
 * runs inside one try block, so a failure there stops the remaining fields from being filled, but
 * the fields set before it stay as they are.
 */
package com.belmedor.boardingcode.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.CardRechargeRecordModel;

public class CardRechargeDetailActivity  extends BaseActivity {
    @BindView(R.id.title_view)
    public TextView title_view;
    @BindView(R.id.recharge_money)
    public TextView tvRechargeMoney;//充值金额
    @BindView(R.id.card_no_view)
    public TextView tvCardNo;//卡号
    @BindView(R.id.card_type_view)
    public TextView tvCardType;//卡类型
    @BindView(R.id.order_no_view)
    public TextView tvOrderNo;//订单编号
    @BindView(R.id.pay_order_no_view)
    public TextView tvPayOrderNo;//交易订单编号
    @BindView(R.id.order_type_view)
    public TextView tvOrderType;//充值类型
    @BindView(R.id.recharge_month_s)
    public TextView tvRechargeMonth;//充值月份
    @BindView(R.id.recharge_status_view)
    public TextView tvRechargeStatus;//充值状态
    @BindView(R.id.recharge_time_view)
    public TextView tvRechargeTime;//交易时间
    @BindView(R.id.recharge_write_time_view)
    public TextView tvRechargeWriteTime;//圈存时间
    @BindView(R.id.layout_recharge_month)
    public LinearLayout layoutRechargeMonth;//月票充值layout
    @BindView(R.id.layout_bag_money)
    public LinearLayout layoutBagMoney;//钱包充值layout
    @BindView(R.id.layout_recharge_write_time_view)
    public LinearLayout layoutRechargeWrite;//圈存时间layout

    @BindView(R.id.recharge_before_money)
    public TextView tvRechargeBeforeMoney;//充值前钱包余额
    @BindView(R.id.recharge_after_money)
    public TextView tvRechargeAfterMoney;//充值后钱包余额
    @BindView(R.id.recharge_type)
    public TextView tvRechargeType;//充值渠道

    /**
     * Read once in onCreate; all displayed values come from it.
     */
    public CardRechargeRecordModel rechargeRecord;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_recharge_card_detail);
        ButterKnife.bind(this);
        title_view.setText("记录详情");
        // The cast requires a CardRechargeRecordModel under "model". The charge-type check below
        // then dereferences it outside the try, so a missing record or null charge type throws out
        // of onCreate.
        rechargeRecord = (CardRechargeRecordModel) getIntent().getSerializableExtra("model");

        // Charge types other than "1" and "2" leave both blocks at their layout-defined
        // visibility.
        if (rechargeRecord.getChargeType().equals("1")) {
            layoutRechargeMonth.setVisibility(View.GONE);
            layoutBagMoney.setVisibility(View.VISIBLE);
        } else if (rechargeRecord.getChargeType().equals("2")) {
            layoutRechargeMonth.setVisibility(View.VISIBLE);
            layoutBagMoney.setVisibility(View.GONE);
        }

        try {
            //充值渠道  0:钱包余额充值 3:支付宝充值 4:微信充值
            switch (rechargeRecord.getFundSource()) {
                case "0":
                    tvRechargeType.setText("钱包余额");
                    break;

                case "3":
                    tvRechargeType.setText("支付宝");
                    break;

                case "4":
                    tvRechargeType.setText("微信");
                    break;
            }

            // The amount is shown as returned, without scaling. For example, a charge money of
            // "20" is shown as "¥ 20 元".
            tvRechargeMoney.setText("¥ " + rechargeRecord.getChargeMoney() + " 元");
            tvCardNo.setText(rechargeRecord.getCardNo());
            // The card-type row is always blank.
            tvCardType.setText("");
            tvOrderNo.setText(rechargeRecord.getOrderNo());
            tvPayOrderNo.setText(rechargeRecord.getExserial());
            // Anything other than "1" gets the monthly-pass label, including values that matched
            // neither visibility branch above.
            tvOrderType.setText(rechargeRecord.getChargeType().equals("1") ? "钱包充值" : "月票充值");
            //1生成圈存订单失败 2待圈存 3圈存成功 4退单成功 5退款成功 6退款失败
            switch (rechargeRecord.getStatus()) {
                case "1":
                    tvRechargeStatus.setText("生成圈存订单失败");
                    break;
                case "2":
                    tvRechargeStatus.setText("待圈存");
                    break;
                case "3":
                    tvRechargeStatus.setText("圈存成功");
                    // Only a successful load shows this row, and it shows the charge time. The
                    // separate transaction time is set below for every status.
                    layoutRechargeWrite.setVisibility(View.VISIBLE);
                    tvRechargeWriteTime.setText(rechargeRecord.getChargeTime());
                    break;
                case "4":
                    tvRechargeStatus.setText("退单成功");
                    break;
                case "5":
                    tvRechargeStatus.setText("退款成功");
                    break;
                case "6":
                    tvRechargeStatus.setText("退款失败");
                    break;
            }

            tvRechargeTime.setText(rechargeRecord.getTime());

            // Repeats the charge-type test. A non-"1" type shows startMonth + "-" + endMonth, so
            // for example "A" and "B" give "A-B". A null month would appear as the text "null".
            if (rechargeRecord.getChargeType().equals("1")) {
                // A null balance shows an empty string instead of "null 元".
                tvRechargeBeforeMoney.setText(rechargeRecord.getPreRechargeBalance() == null ? "" : rechargeRecord.getPreRechargeBalance() + " 元");
                tvRechargeAfterMoney.setText(rechargeRecord.getRechargeBalance() == null ? "" : rechargeRecord.getRechargeBalance() + " 元");
            } else {
                tvRechargeMonth.setText(rechargeRecord.getStartMonth() + "-" + rechargeRecord.getEndMonth());
            }

        } catch (Exception e) {
            // The error is only printed. The screen stays open with whatever fields were already
            // set.
            e.printStackTrace();
        }
    }
}
