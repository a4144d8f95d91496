package com.belmedor.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.util.TextHelper;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.PollingUtil;
import com.belmedor.charge.model.ChargeDetailNewModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.text.MessageFormat;

import org.xutils.common.Callback;

/**
 * 充电中详情：按订单号每 30 秒刷新一次充电数据（电量、功率、电压电流、已充时长、费用等），
 * 可手动结束充电，结束后进入订单详情去支付。订单号和桩编号由 "orderNo"、"branchSno" 传入。
 */
public class ChargingDetailsNewActivity extends BaseActivity {

    public static final long REFRESH_INTERVAL = 30 * 1000L;

    public TextView titleView;
    public TextView branchNameView;
    public TextView socView;
    public TextView runStatusView;
    public TextView powerView;
    public TextView voltageView;
    public TextView currentView;
    public TextView chargeTimeView;
    public TextView chargeValueView;
    public TextView remainTimeView;
    public TextView elecPriceView;
    public TextView serviceFeeView;
    public TextView totalPriceView;
    public TextView stopButton;

    public String orderNo;
    public String branchSno;
    public PollingUtil pollingUtil;
    public Runnable refreshTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_details_new);
        titleView = (TextView) findViewById(R.id.title_view);
        branchNameView = (TextView) findViewById(R.id.tv_branch_name);
        socView = (TextView) findViewById(R.id.tv_soc);
        runStatusView = (TextView) findViewById(R.id.tv_run_status);
        powerView = (TextView) findViewById(R.id.tv_power);
        voltageView = (TextView) findViewById(R.id.tv_voltage);
        currentView = (TextView) findViewById(R.id.tv_current);
        chargeTimeView = (TextView) findViewById(R.id.tv_charge_time);
        chargeValueView = (TextView) findViewById(R.id.tv_charge_value);
        remainTimeView = (TextView) findViewById(R.id.tv_remain_time);
        elecPriceView = (TextView) findViewById(R.id.tv_elec_price);
        serviceFeeView = (TextView) findViewById(R.id.tv_service_fee);
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        stopButton = (TextView) findViewById(R.id.btn_stop_charge);
        titleView.setText("充电详情");

        orderNo = getIntent().getStringExtra("orderNo");
        branchSno = getIntent().getStringExtra("branchSno");
        branchNameView.setText(StringUtils.isEmpty(branchSno) ? "" : branchSno);
        stopButton.setOnClickListener(this);

        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        refreshTask = new Runnable() {
            @Override
            public void run() {
                loadChargingDetail();
            }
        };
        showLoadingProgressBar("加载中...");
    }

    @Override
    public void onResume() {
        super.onResume();
        pollingUtil.startPolling(refreshTask, REFRESH_INTERVAL, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        pollingUtil.stopPolling(refreshTask);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_stop_charge) {
            new AlertDialog(this).build().setTitle("提示")
                    .setMessage("确定结束本次充电吗？")
                    .setPositiveButton("结束充电", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopCharging();
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        } else {
            super.onClick(view);
        }
    }

    /**
     * 查询本次充电的实时数据
     */
    public void loadChargingDetail() {
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.sweepchargingDetailUrl, orderNo)), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isEmpty(result)) {
                    return;
                }
                ChargeDetailNewModel detail = TextHelper.fromJsonString(result, ChargeDetailNewModel.class);
                if (detail != null) {
                    showDetail(detail);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                if (!StringUtils.isEmpty(errorResultModel.getMessage())) {
                    ToastUtils.showCSToast(errorResultModel.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    public void showDetail(ChargeDetailNewModel detail) {
        if (!StringUtils.isEmpty(detail.getBranchName())) {
            branchNameView.setText(detail.getBranchName());
        }
        socView.setText(TextHelper.newStringBuilder("").append(detail.getSoc()).append("%").toString());
        runStatusView.setText(detail.getRunStatus() == null ? "" : detail.getRunStatus().getName());
        powerView.setText(valueWithUnit(detail.getPower(), "kW"));
        voltageView.setText(valueWithUnit(detail.getVout(), "V"));
        currentView.setText(valueWithUnit(detail.getIout(), "A"));
        chargeTimeView.setText(valueWithUnit(detail.getChargerLength(), "分钟"));
        chargeValueView.setText(valueWithUnit(detail.getChargerValue(), "kWh"));
        remainTimeView.setText(valueWithUnit(detail.getRemainTime(), "分钟"));
        // 金额单位是分
        elecPriceView.setText(StringUtils.getFomartNumber(detail.getElecPrice() / 100.0, "0.00") + "元");
        serviceFeeView.setText(StringUtils.getFomartNumber(detail.getServiceFee() / 100.0, "0.00") + "元");
        totalPriceView.setText(StringUtils.getFomartNumber(detail.getTotalPrice() / 100.0, "0.00") + "元");
    }

    public static String valueWithUnit(String value, String unit) {
        return StringUtils.isEmpty(value) ? "--" : value + unit;
    }

    /**
     * 车主结束充电，成功后进入订单详情
     */
    public void stopCharging() {
        showLoadingProgressBar("正在结束充电...", false);
        HttpUtils.getSington().put(new BaseRequestParams(MessageFormat.format(HttpUrl.sweepchargingStopUrl, orderNo)), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                pollingUtil.stopPolling(refreshTask);
                ToastUtils.showCSToast("已结束充电");
                Intent intent = new Intent(ChargingDetailsNewActivity.this, ChargeOrderDetailActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                ToastUtils.showCSToast(errorResultModel.getMessage());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showCSToast("结束充电失败，请重试");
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
