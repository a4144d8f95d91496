/*
 * Shows the details of one message, fetched by the id passed in the launching intent. onCreate
 * inflates the layout, binds the view fields with ButterKnife, shows a loading indicator and sends
 * a GET request whose URL is built from that id. The callback then does one of three things: it
 * fills the detail text views, shows an empty-data panel when the body is empty, or shows an error
 * panel when the server reports an error. onFinished closes the indicator. The refresh button
 * recreates the activity, which runs the whole flow again.
 */
package com.belmedor.charge.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.charge.model.ChargeNewsDetailModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

import java.text.MessageFormat;

import app.util.TextHelper;

public class ChargeNewsDetailNewActivity extends BaseActivity {

    /**
     * These fields are injected by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.data_layout)
    public LinearLayout dataLayout;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.tv_order_id)
    public TextView tvOrderId;
    @BindView(R.id.tv_station_name)
    public TextView tvStationName;
    @BindView(R.id.tv_charge_name)
    public TextView tvChargeName;
    @BindView(R.id.tv_branch_name)
    public TextView tvBranchName;
    @BindView(R.id.tv_length)
    public TextView tvLength;
    @BindView(R.id.tv_charge_value)
    public TextView tvChargeValue;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    /**
     * Holds the "id" intent extra; it is substituted into the message-detail URL pattern.
     */
    public String detailId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_news_detail_new);
        // This must follow setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // recreate() rebuilds the activity, so onCreate runs again and the request is re-sent;
        // this is the retry path.
        refreshBtn.setOnClickListener(v -> recreate());

        String id = getIntent().getStringExtra("id");
        detailId = id;
        titleView.setText("详情");

        showLoadingProgressBar("加载中...");

        // MessageFormat replaces the pattern's placeholders with detailId. Since it is a String,
        // it is inserted as is, without number grouping.
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.messageDetailUrl, detailId)), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // An empty body counts as no data, not as an error, and takes the else branch.
                if (!StringUtils.isEmpty(content)) {
                    ChargeNewsDetailModel mode = TextHelper.fromJsonString(content, ChargeNewsDetailModel.class);
                    tvOrderId.setText(mode.getOrderId());
                    tvStationName.setText(mode.getStationName());
                    tvChargeName.setText(mode.getChargeName());
                    tvBranchName.setText(mode.getBranchName());
                    // The length is shown with a minutes suffix, e.g. 45 becomes "45分钟".
                    tvLength.setText(mode.getLength() + "分钟");
                    tvChargeValue.setText(mode.getChargeValue());
                    tvStartTime.setText(mode.getInsTime());
                    // The price gets a "¥ " prefix, e.g. a price of 12.5 shows as "¥ 12.5".
                    tvPrice.setText(TextHelper.newStringBuilder("¥ ").append(mode.getPrice()).toString());
                } else {
                    // In the no-data state the detail block is hidden and the placeholder panel
                    // and refresh button are shown.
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
                // On a server-reported error, the detail block is swapped for the placeholder
                // panel with the error icon.
                dataLayout.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setText("刷新");
                // Status 70001 shows a fixed string resource; any other status shows the server's
                // own message.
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
                // Closes the loading indicator opened just before the request was sent.
                closeLoadingProgressBar();
            }
        });
    }
}
