/*
 * Shows the outcome of an NFC card recharge using a SuccessCardModel passed in the launching
 * intent under the key "successCardModel". onCreate sets the layout, binds the annotated fields
 * through ButterKnife, then copies the model's values into the text views and chooses between the
 * monthly-pass block and the wallet-balance block by comparing the recharge type string. The
 * return-home button and the back view both only close this screen.
 */
package com.belmedor.boardingcode.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.SuccessCardModel;

/**
 * 文件描述：NFC充值场合的成功页面
 */
public class NFCRechargeSuccessActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView title_view;

    @BindView(R.id.recharge_money)
    public TextView tvRechargeMoney;
    @BindView(R.id.card_no_view)
    public TextView tvCardNo;
    @BindView(R.id.card_type_view)
    public TextView tvCardType;
    @BindView(R.id.order_no_view)
    public TextView tvOrderNo;
    @BindView(R.id.order_type_view)
    public TextView tvOrderType;
    @BindView(R.id.recharge_month_s)
    public TextView tvRechargeMonth;
    @BindView(R.id.recharge_after_date_view)
    public TextView tvRechargeAfterMonth;
    @BindView(R.id.recharge_status_view)
    public TextView tvRechargeStatus;
    @BindView(R.id.recharge_time_view)
    public TextView tvRechargeTime;
    @BindView(R.id.layout_recharge_month)
    public LinearLayout layoutRechargeMonth;
    @BindView(R.id.layout_bag_money)
    public LinearLayout layoutBagMoney;
    @BindView(R.id.recharge_before_money)
    public TextView tvRechargeBeforeMoney;
    @BindView(R.id.recharge_after_money)
    public TextView tvRechargeAfterMoney;

    /**
     * Read from the intent in onCreate; it stays null when the extra is absent.
     */
    public SuccessCardModel cardModel;//充值成功的参数

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_recharge_success);
        ButterKnife.bind(this);
        title_view.setText("充值结果");
        try {
            // If the extra is missing, or getRechargeType returns null, the equals call throws;
            // the catch below then prints the trace and every later view keeps its layout default.
            cardModel = (SuccessCardModel) this.getIntent()
                    .getSerializableExtra("successCardModel");
            //根据充值成功 返回的数据 修改为连续包月充值 或 账户余额充值
            if (cardModel.getRechargeType().equals("月票充值")) {
                // Monthly-pass result: show the month block and hide the balance block; the wallet
                // branch does the reverse, and any other type leaves both as the layout sets them.
                layoutRechargeMonth.setVisibility(View.VISIBLE);
                layoutBagMoney.setVisibility(View.GONE);
            } else if (cardModel.getRechargeType().equals("钱包充值")) {
                layoutRechargeMonth.setVisibility(View.GONE);
                layoutBagMoney.setVisibility(View.VISIBLE);
            }

            // The amount is wrapped as "¥ " + value + " 元", so a value of 50 shows as "¥ 50 元".
            tvRechargeMoney.setText("¥ " + cardModel.getRechargeMoney() + " 元");
            tvCardNo.setText(cardModel.getCardNo());
            tvCardType.setText(cardModel.getTypeName());
            tvOrderNo.setText(cardModel.getOrderNo());
            tvOrderType.setText(cardModel.getRechargeType());
            // All fields are filled whichever block is visible, so the hidden block still holds
            // its text.
            tvRechargeMonth.setText(cardModel.getRechargeMonth());
            // Start and end values are joined with " 至 " into a single range text.
            tvRechargeAfterMonth.setText(cardModel.getMonthStartDate() + " 至 " + cardModel.getMonthEndDate());
            tvRechargeStatus.setText(cardModel.getRechargeStatus());
            tvRechargeTime.setText(cardModel.getRechargeTime());

            //充值之前余额
            tvRechargeBeforeMoney.setText(cardModel.getBeforeMoney() + " 元");
            //充值成功后余额
            tvRechargeAfterMoney.setText(cardModel.getAfterMoney() + " 元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_return_home, R.id.back_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No break here, so both ids fall through to finish(), which just closes this screen.
            case R.id.btn_return_home://返回首页
            case R.id.back_view://返回键
                finish();
                break;
        }
    }
}
