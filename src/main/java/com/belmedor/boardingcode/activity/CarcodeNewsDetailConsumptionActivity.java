/*
 * Shows a ride payment detail: the amount paid, the discount, the ride time and two transaction
 * numbers. These come from a CarcodeNewsDetailModel passed as the bean intent extra. The views are
 * bound right after setContentView so the text can be filled in during the same onCreate.
 */
package com.belmedor.boardingcode.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.CarcodeNewsDetailModel;

public class CarcodeNewsDetailConsumptionActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.tv_discount_money)
    public TextView tvDiscountMoney;
    @BindView(R.id.tv_ride_time)
    public TextView tvRideTime;
    @BindView(R.id.tv_acquire_flow)
    public TextView tvAcquireFlow;
    @BindView(R.id.tv_pay_flow)
    public TextView tvPayFlow;

    public CarcodeNewsDetailModel detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carcode_news_detail_consumption);
        ButterKnife.bind(this);

        getIntent().getStringExtra("id");
        detail = (CarcodeNewsDetailModel) getIntent().getSerializableExtra("bean");
        titleView.setText("详情");
        // With no bean extra, every detail view keeps its layout text.
        if (detail != null) {
            // Each amount gets a ¥ prefix, and the value is appended in its own string form, so a
            // price of 2.00 shows as ¥2.00 and the model decides the formatting.
            tvPayMoney.setText(TextHelper.newStringBuilder("¥").append(detail.getPrice()).toString());
            tvDiscountMoney.setText(TextHelper.newStringBuilder("¥").append(detail.getDiscount()).toString());
            tvRideTime.setText(detail.getTime());
            tvAcquireFlow.setText(detail.getTradeNo());
            tvPayFlow.setText(detail.getPayNo());
        }
    }
}
