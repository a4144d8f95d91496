/*
 * Loads one order's trade details by the "orderId" intent extra and fills the screen's fields.
 * Money values arrive as integer hundredths, are divided by 100 and formatted with the "0.00"
 * pattern. The details field stays null until the request succeeds. The refund record row's click
 * handler checks it before handing the refund list to TradeRefundDetailsActivity. The right button
 * opens the customer service page in WebActivity.
 */
package com.belmedor.netcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.TextHelper;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.TradeDetailsModel;
import com.belmedor.netcar.utils.ServerNetCarURL;

import org.xutils.common.Callback;

import java.io.Serializable;

/**
 * 交易详情
 */
public class TradeDetailsActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backView;
    public TextView titleView;
    public TextView rightButton;

    public TextView payAmountView; //支付金额
    public TextView ticketCountsView; //车票数量
    public TextView orderAmountView; //票面总价
    public TextView preferentialAmountView; //优惠金额

    public RelativeLayout refundRecordLayout; //退款记录显示隐藏
    public TextView refundTicketsView; //退票张数

    public RelativeLayout plateNoLayout;

    public TextView plateNoView; //车牌号码
    public TextView startTimeView; //发车时间
    public TextView statusView; //订单状态

    public TextView orderTimeView; //下单时间
    public TextView tradeNoView;//支付流水号

    /**
     * Set only in onSuccess; until then, or after a failed request, a tap on the refund row shows
     * a toast instead of opening the refund screen.
     */
    public TradeDetailsModel details = null;

    @Override
    public void onClick(View v) {

        int viewId = v.getId();

        if (viewId == R.id.back_view) {
            finish();
        } else if (viewId == R.id.refund_record_main_view) {

            if (details == null) {
                ToastUtils.showCSToast("没有获取到退款信息");
                return;
            }

            // An order with no refund entries gets the same toast rather than an empty refund
            // screen.
            if (details.getRefundList().size() == 0) {
                ToastUtils.showCSToast("没有获取到退款信息");
                return;
            }

            Intent intent = new Intent();
            intent.setClass(TradeDetailsActivity.this, TradeRefundDetailsActivity.class);
            // putExtra needs a Serializable, so the list's runtime class must implement it.
            // TradeRefundDetailsActivity reads it back under the same "list" key.
            intent.putExtra("list", (Serializable)details.getRefundList());
            startActivity(intent);

        } else if (viewId == R.id.right_btn) {

            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", HttpUrl.problemIndexUrl);
            intent.putExtra("title", "客服中心");
            startActivity(intent);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trade_details_layout);

        backView = (ImageView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_view);

        rightButton = (TextView) findViewById(R.id.right_btn);
        rightButton.setOnClickListener(this);

        titleView.setText("交易详情");
        rightButton.setText("客服中心");
        rightButton.setVisibility(View.VISIBLE);

        payAmountView = (TextView) findViewById(R.id.payamount_value_view);
        ticketCountsView = (TextView) findViewById(R.id.ticket_counts_value_view);
        orderAmountView = (TextView) findViewById(R.id.order_amount_value_view);
        preferentialAmountView = (TextView) findViewById(R.id.preferential_amount_value_view);

        refundRecordLayout = (RelativeLayout) findViewById(R.id.refund_record_main_view);
        refundRecordLayout.setOnClickListener(this);
        refundTicketsView = (TextView) findViewById(R.id.refund_tickets_value_view);

        plateNoLayout = (RelativeLayout) findViewById(R.id.plate_no_main_view);
        plateNoView = (TextView) findViewById(R.id.plate_no_value_view);
        startTimeView = (TextView) findViewById(R.id.start_time_value_view);
        statusView = (TextView) findViewById(R.id.status_value_view);

        orderTimeView = (TextView) findViewById(R.id.order_time_value_view);
        tradeNoView = (TextView) findViewById(R.id.trade_no_value_view);

        String orderId = getIntent().getStringExtra("orderId");

        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(ServerNetCarURL.buildDetailParams(orderId), new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                details = TextHelper.fromJsonString(result, TradeDetailsModel.class);

                // Status 3 is the only one that hides the refund row. Every other status shows the
                // refund summary, including 4, which is also labelled as paid. A status outside 3,
                // 4, 5, 6, 8 and 10 leaves the status text as the layout set it.
                if (details.getOrderStatus() == 3) { //3已支付
                    refundRecordLayout.setVisibility(View.GONE);
                    statusView.setText("已支付");
                } else { //其他状态需要显示
                    refundRecordLayout.setVisibility(View.VISIBLE);
                    // For example, 2 refunded tickets and a refundAmount of 1550 give
                    // 退2张票,退15.50元. The cast to double keeps the division from truncating the
                    // fraction.
                    refundTicketsView.setText(TextHelper.newStringBuilder("退").append(details.getRefundTickets()).append("张票,退").append(StringUtils.getFomartNumber(((double)details.getRefundAmount()) / 100, "0.00")).append("元").toString());


                    if (details.getOrderStatus() == 4) { //4已支付
                        statusView.setText("已支付");
                    } else if (details.getOrderStatus() == 5) { //5已退款
                        statusView.setText("已退款");
                    } else if (details.getOrderStatus() == 6) { //6系统退款
                        statusView.setText("系统退款");
                    } else if (details.getOrderStatus() == 8) { //8退款失败
                        statusView.setText("退款失败");
                    } else if (details.getOrderStatus() == 10) {
                        statusView.setText("已退出");
                    }

                }

                // realAmount is what was paid, orderAmount the face total and preferentialAmount
                // the discount. All three are scaled the same way.
                payAmountView.setText(TextHelper.newStringBuilder("¥").append(StringUtils.getFomartNumber(((double)details.getRealAmount()) / 100, "0.00")).append("元").toString());
                ticketCountsView.setText(details.getTicketCount()+ "张");

                orderAmountView.setText(TextHelper.newStringBuilder("¥").append(StringUtils.getFomartNumber(((double)details.getOrderAmount()) / 100, "0.00")).append("元").toString());
                preferentialAmountView.setText(TextHelper.newStringBuilder("¥").append(StringUtils.getFomartNumber(((double) details.getPreferentialAmount()) / 100, "0.00")).append("元").toString());

                // Only null hides the plate row; an empty plate number still shows it with blank
                // text.
                if (details.getPlateNo() != null) {
                    plateNoLayout.setVisibility(View.VISIBLE);
                    plateNoView.setText(details.getPlateNo());
                } else {
                    plateNoLayout.setVisibility(View.GONE);
                }

                // Reformats the start time from a pattern with seconds to one that ends at
                // minutes.
                startTimeView.setText("" + DateTimeUitl.stringToStringFomart(details.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));

                // Order time and trade number are shown as received, without reformatting.
                orderTimeView.setText("" + details.getOrderTime());
                tradeNoView.setText("" + details.getTradeNo());
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                // Server-reported and network failures give the same toast.
                ToastUtils.showCSToast("获取交易详情失败");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showCSToast("获取交易详情失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Errors above show a toast and the fields keep their layout text. The progress bar is
            // closed here on every outcome.
            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }
}
