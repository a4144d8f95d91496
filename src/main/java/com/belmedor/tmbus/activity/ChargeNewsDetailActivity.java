package com.belmedor.tmbus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.ChargeNewsDetailModel;

import java.text.MessageFormat;

import org.xutils.common.Callback;

/**
 * 充电消息详情：按 intent 里的 "id" 从 messageDetailUrl 取一条充电消息并逐项显示。
 */
public class ChargeNewsDetailActivity extends BaseActivity {

    public LinearLayout dataLayout;
    public ImageView tipsImageView;
    public TextView tipsView;
    public TextView refreshBtn;
    public LinearLayout noResultDataView;
    public TextView titleView;
    public TextView tvOrderId;
    public TextView tvStationName;
    public TextView tvChargeName;
    public TextView tvBranchName;
    public TextView tvLength;
    public TextView tvChargeValue;
    public TextView tvStartTime;
    public TextView tvPrice;
    public String detailId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_news_detail);
        ButterKnife.bind(this);

        detailId = getIntent().getStringExtra("id");
        titleView.setText("详情");
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
        loadDetail();
    }

    public final void loadDetail() {
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.messageDetailUrl, detailId)), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (!StringUtils.isEmpty(content)) {
                    ChargeNewsDetailModel mode = new Gson().fromJson(content, ChargeNewsDetailModel.class);
                    dataLayout.setVisibility(View.VISIBLE);
                    noResultDataView.setVisibility(View.GONE);
                    tvOrderId.setText(mode.getOrderId());
                    tvStationName.setText(mode.getStationName());
                    tvChargeName.setText(mode.getChargeName());
                    tvBranchName.setText(mode.getBranchName());
                    tvLength.setText(mode.getLength() + "分钟");
                    tvChargeValue.setText(mode.getChargeValue());
                    tvStartTime.setText(mode.getInsTime());
                    tvPrice.setText("¥ " + mode.getPrice());
                } else {
                    tipsView.setText(getResources().getString(R.string.get_data_null_tips_message));
                    dataLayout.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                dataLayout.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setText("刷新");
                if (errorResultModel.getStatus() == 70001) {
                    tipsView.setText(R.string.get_data_error_tips);
                } else {
                    tipsView.setText(errorResultModel.getMessage());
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
}
