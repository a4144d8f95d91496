/*
 * Shows the details of one bus-ticket order, identified by the "orderId" extra, and lets the user
 * start a refund or view past refunds. onCreate only binds views and click handlers. onResume then
 * fetches the order and fills the amounts, ride information, status and a calendar marked with the
 * purchased days. The fetch stores tradeDetails and buyDates, which the refund button and the
 * refund-list click read later. Tapping the refund button before that fetch has succeeded only
 * shows a failure toast.
 */
package com.belmedor.netcar.activity.ExpressBus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.DateModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.widget.KCalendar;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.RefundDaysModel;
import com.belmedor.netcar.model.TradeDetailsModel;
import com.belmedor.netcar.utils.ServerNetCarURL;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;

public class TransactionDetailActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backView;//返回
    public TextView rightButton;
    public TextView titleView;//标题
    public TextView payMoneyView;//支付金额
    public TextView ticketsCountView;//购票数量
    public TextView ticketsDaysView;//购票天数
    public TextView orderMoneyView;//订单金额
    public TextView offerMoneyView;//优惠的金额
    public TextView refundNumberView;
    public TextView refundMoneyView;
    public TextView lineNoView;
    public TextView boardingTimeView;
    public TextView orderTypeView;
    public TextView orderTimeView;
    public TextView tradeNoView;
    public KCalendar calendar;
    public ImageView lastMonthButton;
    public ImageView nextMonthButton;
    public TextView dateInfoView;
    /**
     * Raw comma-separated purchase dates from the last loaded order, unsorted. Null until the
     * first detail request succeeds, and requestRefundDays checks for that.
     */
    public String[] buyDates;
    /**
     * Fallback boarding time from the launching intent, used when the server's boarding time is
     * empty.
     */
    public String rideTime;
    public String orderId;
    public LinearLayout refundListLayout;
    /**
     * Last order loaded by onResume. It is replaced on every resume and read by the refund flow
     * and the refund-list click.
     */
    public TradeDetailsModel tradeDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail_layout);
        orderId = getIntent().getStringExtra("orderId");
        rideTime = getIntent().getStringExtra("rideTime");
        backView = (ImageView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);
        titleView= (TextView) findViewById(R.id.title_view);
        rightButton= (TextView) findViewById(R.id.right_btn);
        rightButton.setOnClickListener(this);
        titleView.setText("交易详情");
        rightButton.setText("退票");
        rightButton.setVisibility(View.VISIBLE);
        payMoneyView = (TextView) findViewById(R.id.tv_transaction_pay_money);
        ticketsCountView = (TextView) findViewById(R.id.tv_tickets_purchased_number);
        ticketsDaysView = (TextView) findViewById(R.id.tv_tickets_purchased_days);
        orderMoneyView = (TextView) findViewById(R.id.tv_order_money);
        offerMoneyView = (TextView) findViewById(R.id.tv_offer_money);
        refundNumberView = (TextView) findViewById(R.id.tv_refund_number);
        refundMoneyView= (TextView) findViewById(R.id.tv_refund_money);
        lineNoView = (TextView) findViewById(R.id.tv_transaction_lineno);
        boardingTimeView = (TextView) findViewById(R.id.tv_boarding_time);
        orderTypeView = (TextView) findViewById(R.id.tv_order_type);
        orderTimeView = (TextView) findViewById(R.id.tv_order_time);
        tradeNoView = (TextView) findViewById(R.id.tv_trade_no);
        refundListLayout = (LinearLayout) findViewById(R.id.refund_list_layout);
        lastMonthButton = (ImageView) findViewById(R.id.last_month_btn);
        dateInfoView = (TextView) findViewById(R.id.date_info);
        calendar = (KCalendar) findViewById(R.id.calendar);
        nextMonthButton= (ImageView) findViewById(R.id.next_month_btn);
        lastMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        // Sets the header from the calendar's current year and month without zero padding. Later
        // month changes go through the listener below, which pads the values.
        dateInfoView.setText(calendar.getCalendarYear()+"年"+calendar.getCalendarMonth()+"月");
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onDateChanged(int year, int month) {
                TMLogUtil.i("MSG","选择的日期是"+year+"-"+month);
                // Pads the year to 4 digits and the month to 2, so month 3 shows as "03月".
                dateInfoView.setText(DateTimeUitl.addZero(year,4)+"年"+DateTimeUitl.addZero(month,2)+"月");
            }
        });
    }

    /**
     * Asks the server which days of this order can still be refunded, then opens RefundActivity
     * with that list. If the list is null or empty, it shows a toast instead.
     */
    public void requestRefundDays(){
        showLoadingProgressBar("加载中...");
        // The orderId is inserted into the placeholder of validTicketUrl with MessageFormat before
        // the GET request is sent.
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.validTicketUrl,orderId)), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String obj) {
                RefundDaysModel model = TextHelper.fromJsonString(obj,RefundDaysModel.class);
                // The refund screen needs the ticket count and the purchased days from the detail
                // request, so it cannot open until onResume has filled both fields.
                if(tradeDetails==null||buyDates==null){
                    ToastUtils.showCSToast("订单详情加载失败,请稍后重试");
                    return;
                }
                if(model!=null){
                    if(model.getValidDateList()!=null&&model.getValidDateList().size()>0) {
                        Intent intent = new Intent(TransactionDetailActivity.this, RefundActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("buyDate", (Serializable) model.getValidDateList());
                        // Tickets per day, using integer division. For example, 6 tickets over 3
                        // days gives 2, and 7 tickets over 3 days also gives 2.
                        intent.putExtra("persontimes", tradeDetails.getTicketCount() / buyDates.length);
                        // Forwards the refund description that this screen itself received from
                        // its launcher.
                        intent.putExtra("refundDesc",getIntent().getStringExtra("refundDesc"));
                        startActivity(intent);
                    }else{
                        String msg = "已过退票时间,无法进行退票";
                        // A non-empty message from the server replaces the default "refund time
                        // has passed" text.
                        if(!StringUtils.isEmpty(model.getMsg())){
                            msg =model.getMsg();
                        }
                        ToastUtils.showCSToast(msg);
                    }
                }else {
                    ToastUtils.showCSToast("已过退票时间,无法进行退票");
                }
            }
            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                ToastUtils.showCSToast("加载失败,请稍后重试");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showCSToast("加载失败,请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Hides the loading indicator opened at the start of requestRefundDays.
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * The order is reloaded on every resume, not once in onCreate, so the amounts and the refund
     * section refresh when the user returns from the refund screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(ServerNetCarURL.buildDetailParams(orderId), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String obj) {
                // The fields below are read from the parsed model without a null check.
                tradeDetails = TextHelper.fromJsonString(obj, TradeDetailsModel.class);
                //支付金额
                payMoneyView.setText(TextHelper.newStringBuilder("¥").append(StringUtils.getFomartNumber(tradeDetails.getRealAmount() / 100.00, "0.00")).append("元").toString());
                //购票张数
                ticketsCountView.setText(String.valueOf(tradeDetails.getTicketCount()));
                //订单金额
                orderMoneyView.setText(StringUtils.getFomartNumber(tradeDetails.getOrderAmount() / 100.00, "0.00"));
                //优惠金额
                offerMoneyView.setText(StringUtils.getFomartNumber(tradeDetails.getPreferentialAmount() / 100.00, "0.00"));
                // The refund count, the refund amount and the refund-list row are shown only when
                // at least one ticket has been refunded. Otherwise the whole layout is hidden.
                if (tradeDetails.getRefundTickets() > 0) {
                    refundNumberView.setText(String.valueOf(tradeDetails.getRefundTickets()));
                    refundMoneyView.setText(TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber(tradeDetails.getRefundAmount() / 100.00, "0.00")).append("元").toString());
                    refundListLayout.setVisibility(View.VISIBLE);
                }else{
                    refundListLayout.setVisibility(View.GONE);
                }
                //乘车信息
                lineNoView.setText(tradeDetails.getLineNo());
                // Uses the rideTime extra when the server sends no boarding time. In either case,
                // the text is reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm",
                // dropping the seconds.
                boardingTimeView.setText(DateTimeUitl.stringToStringFomart(
                        StringUtils.isEmpty(tradeDetails.getBoardingTime()) ? rideTime : tradeDetails.getBoardingTime(),
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd HH:mm"
                ));
                // Maps status codes to labels: 3 or 4 is paid, 5 is refunded, 6 is a system refund
                // and 10 is exited. Any other code leaves the view's previous text unchanged.
                if(tradeDetails.getOrderStatus()==3||tradeDetails.getOrderStatus()==4){
                    orderTypeView.setText("已支付");
                }else if(tradeDetails.getOrderStatus()==5){
                    orderTypeView.setText("已退款");
                }else if(tradeDetails.getOrderStatus()==6){
                    orderTypeView.setText("系统退款");
                }else if(tradeDetails.getOrderStatus()==10){
                    orderTypeView.setText("已退出");
                }

                orderTimeView.setText(tradeDetails.getOrderTime());
                tradeNoView.setText(tradeDetails.getTradeNo());

                // buyDates keeps the server's original order. The sorted copy below drives only
                // the calendar and the day count.
                buyDates= tradeDetails.getBuyDate().split(",");
                final List<String> buyDateList = new ArrayList<String>();
                Collections.addAll(buyDateList,buyDates);
// java排序
                Collections.sort(buyDateList, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
// 指定格式 yyyy-MM-dd 时分秒为零
                        SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd");
                        long date1 ;
                        long date2 ;
                        try {
                            Date date_1 = dateFormat.parse(o1);
                            Date date_2 = dateFormat.parse(o2) ;
                            date1 = date_1.getTime();
                            date2 = date_2.getTime();
                            if (date1 > date2) {// 如果 o1 的 时间戳 大于 o2时间戳 返回 1 换位置
                                return 1;
                            } else if (date1 < date2) {
                                return -1;
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            return 0 ;
                        }
                        return 0;
                    }
                });
                if(buyDateList.size()>0){
                    String date = buyDateList.get(0);
                    // Takes characters 0 to 3 as the year and characters 5 to 6 as the month. This
                    // relies on the "yyyy-MM-dd" layout, and the calendar opens on the month of
                    // the earliest purchased day.
                    int year =Integer.parseInt(date.substring(0,4));
                    int month =Integer.parseInt(date.substring(5,7));
                    calendar.setYearMonth(year, month);
                }
                // Refreshes the header after the jump, since setYearMonth is called directly and
                // not through the month buttons.
                dateInfoView.setText(calendar.getCalendarYear()+"年"+calendar.getCalendarMonth()+"月");
                // The count of days comes from the number of comma-separated entries, so a day
                // listed twice is counted twice.
                ticketsDaysView.setText(String.valueOf(buyDateList.size()));
                final List<DateModel> dateModels = new ArrayList<DateModel>();
                dateModels.clear();
                // Each purchased day becomes a DateModel, and the full list is passed to the
                // calendar as its selection.
                for (String date : buyDateList) {
                    dateModels.add(new DateModel(date));
                }
                calendar.setContinuity(true);
                calendar.setSelectData(dateModels);
            }
            // Any server-side error, including status 70001, ends in the same generic load-failure
            // toast.
            @Override
            public void onCommonError(ErrorResultModel errorResultModel){
                if(errorResultModel.getStatus()==70001){
                }
                ToastUtils.showCSToast("加载失败,请稍后重试");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showCSToast("加载失败,请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Hides the loading indicator that onResume showed before starting the detail
                // request.
                closeLoadingProgressBar();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_view:
                finish();
                break;
            case R.id.right_btn:
                // The refund button first asks which days can still be refunded. RefundActivity is
                // opened only from that request's success callback.
                requestRefundDays();
                break;
            case R.id.last_month_btn:
                calendar.showPreviousMonth();
                break;
            case R.id.next_month_btn:
                calendar.showNextMonth();
                break;
            // Opens the refund history only when the loaded order has at least one refund record.
            // If the order is not loaded yet or the list is empty, a "no refund records" toast is
            // shown.
            case R.id.refund_list_layout:
                if(tradeDetails==null||tradeDetails.getRefundList()==null||tradeDetails.getRefundList().size()==0){
                    ToastUtils.showCSToast("暂无退票记录");
                }else {
                    Intent intent = new Intent(this, RefundListActivity.class);
                    intent.putExtra("refundlist", (Serializable) tradeDetails.getRefundList());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
