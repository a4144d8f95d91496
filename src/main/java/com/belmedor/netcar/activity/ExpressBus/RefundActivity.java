/*
 * Lets the user pick which bought days of an order to refund on a month calendar, shows the refund
 * amounts and submits the refund. onCreate reads the order id, bought dates, refund text and
 * person count from the intent, sorts the dates, opens the calendar on the earliest one's month
 * and hands every date to the calendar as a DateModel with count 1. Each day tap toggles that day
 * in the calendar's selection and, while any day is selected, PUTs the order id, dates and count
 * to the pre-refund URL so RefundPriceCallback can fill in the amounts. The refund button PUTs the
 * same selection to the refund URL, and RefundCallback closes the screen on success. The
 * calendar's selection is the state shared by the tap handler and the refund button.
 */
package com.belmedor.netcar.activity.ExpressBus;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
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

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 选择退票日期
 */
public class RefundActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleView; // 中间的标题

    public ImageView backView;// 左边的图片

    /**
     * Bought dates as "yyyy-MM-dd" strings, sorted in place in onCreate; the substring parsing
     * there depends on this layout.
     */
    public List<String> buyDates;
    public String orderId;

    public KCalendar calendar;

    public ImageView lastMonthBtn, nextMonthBtn;
    public TextView dateInfo;

    public TextView checkDayView, payMoneyView, refundMoneyView, refundDescView;
    public String refundDesc;
    /**
     * Number of people per day, 0 when the intent has no "persontimes" extra; sent as "count" in
     * both requests.
     */
    public int personTimes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        orderId = getIntent().getStringExtra("orderId");
        // Must be present, because the sort below dereferences the list.
        buyDates = (List<String>) getIntent().getSerializableExtra("buyDate");
        refundDesc = getIntent().getStringExtra("refundDesc");
        personTimes = getIntent().getIntExtra("persontimes", 0);

        backView = (ImageView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText("退票");

        checkDayView = (TextView) findViewById(R.id.tv_check_day);
        payMoneyView = (TextView) findViewById(R.id.tv_pay_money);
        refundMoneyView = (TextView) findViewById(R.id.tv_refund_money);
        refundDescView = (TextView) findViewById(R.id.tv_refund_desc);

        lastMonthBtn = (ImageView) findViewById(R.id.last_month_btn);
        dateInfo = (TextView) findViewById(R.id.date_info);
        calendar = (KCalendar) findViewById(R.id.calendar);
        nextMonthBtn = (ImageView) findViewById(R.id.next_month_btn);
        lastMonthBtn.setOnClickListener(this);
        nextMonthBtn.setOnClickListener(this);
        refundDescView.setText(refundDesc);
        // Shows the calendar's starting month; it is set again after setYearMonth moves the
        // calendar.
        dateInfo.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

        calendar.setOnCalendarDateChangedListener(new MonthChangedListener(this));

        calendar.setOnCalendarClickListener(new DayClickListener(this));

        // Ascending order puts the earliest date at index 0. A string that fails to parse compares
        // equal to everything, so it stays where the stable sort leaves it.
        Collections.sort(buyDates, new BuyDateComparator(this));

        // With no bought dates the calendar keeps its starting month.
        if (buyDates.size()>0) {
            String dateStr = buyDates.get(0);
            // Characters 0–3 hold the year and 5–6 the month, so a month written "03" parses to 3.
            int calendarYear=Integer.parseInt(dateStr.substring(0,4));
            int calendarMonth=Integer.parseInt(dateStr.substring(5,7));
            calendar.setYearMonth(calendarYear,calendarMonth);
        }

        // Refreshes the header for the month chosen above; unlike MonthChangedListener, this text
        // is not passed through addZero.
        dateInfo.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

        // Count 1 marks a bought day; DayClickListener ignores days whose count is -1.
        List<DateModel> dates=new ArrayList<DateModel>();
        dates.clear();
        for (String date : buyDates) {
            dates.add(new DateModel(date,1));
        }
        calendar.setContinuity(true);
        calendar.setAvailableData(dates,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.last_month_btn: // 上月事件监听
                calendar.showPreviousMonth();
                break;
            case R.id.next_month_btn: // 下月事件监听
                calendar.showNextMonth();
                break;
            case R.id.login_btn: //退票
                // The refund is sent only when at least one day is selected; otherwise a toast
                // asks the user to choose a date.
                if (calendar.getSelectData().size() > 0) {
                    showLoadingProgressBar("退票中...");
                    HttpUtils sington = HttpUtils.getSington();
                    List<DateModel> selectData = calendar.getSelectData();
                    RequestParams params = new BaseRequestParams(HttpUrl.ordersRefundUrl);
                    List<String> refundDates = new ArrayList<>();
                    for (DateModel model : selectData) {
                        refundDates.add(model.getValidDate());
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    // Only the refund request carries lineId, always as an empty string; the
                    // pre-refund request omits it.
                    map.put("lineId", "");
                    map.put("orderId", orderId);
                    map.put("count", personTimes);
                    map.put("refundDates", refundDates);
                    String json = new Gson().toJson(map);
                    StringBody body = null;
                    try {
                        // UTF-8 is a charset every Java platform supports, so the catch branch
                        // does not run in practice.
                        body = new StringBody(json, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    params.setRequestBody(body);
                    // Sent with HTTP PUT; RefundCallback closes the progress bar opened above in
                    // onFinished.
                    sington.put(params, new RefundCallback(this));
                } else {
                    ToastUtils.showCSToast("请选择退票日期");
                }
                break;
        }
    }

    /**
     * Keeps the month header in step when the calendar pages months, formatting the year and month
     * with addZero at widths 4 and 2 before the 年 and 月 labels.
     */
    static class MonthChangedListener implements KCalendar.OnCalendarDateChangedListener
    {
        public final RefundActivity activity;

        public MonthChangedListener(final RefundActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDateChanged(final int cy, final int cm) {
            TMLogUtil.i("MSG", "选择的日期是" + cy + "-" + cm);
            this.activity.dateInfo.setText(DateTimeUitl.addZero(cy, 4) + "年" + DateTimeUitl.addZero(cm, 2) + "月");
        }
    }

    /**
     * Toggles a tapped day in or out of the calendar selection, then either requests a new refund
     * quote for the whole selection or resets the amounts when nothing is left selected.
     */
    static class DayClickListener implements KCalendar.OnCalendarClickListener
    {
        public final RefundActivity activity;

        public DayClickListener(final RefundActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDayClick(final int year, final int month, final DateModel date) {
            TMLogUtil.i("MSG", new StringBuilder("").append(date.getValidDate()).toString());
            // A count of -1 makes the tap do nothing; the bought dates were given count 1 in
            // onCreate.
            if (date.getCount() == -1) {
                return;
            }
            boolean isTureSelectDate = false;
            // Matches on the date string, not the object, so tapping a selected day removes it
            // even when the calendar passes a different DateModel instance.
            for (final DateModel dm : this.activity.calendar.getSelectData()) {
                if (date.getValidDate().equals(dm.getValidDate())) {
                    isTureSelectDate = true;
                }
            }
            if (isTureSelectDate) {
                this.activity.calendar.removeSelectData(date);
            }
            else {
                this.activity.calendar.addSelectData(date);
            }
            // For example, with 3 days selected the label reads 已选3天 and a quote is requested;
            // removing the last day skips the request and shows 0.00 for both amounts.
            if (this.activity.calendar.getSelectData().size() > 0) {
                this.activity.checkDayView.setText(new StringBuilder("已选").append(this.activity.calendar.getSelectData().size()).append("天").toString());
                this.activity.showLoadingProgressBar("计算中...");
                final HttpUtils sington = HttpUtils.getSington();
                final List<DateModel> selectData = this.activity.calendar.getSelectData();
                final RequestParams params = new BaseRequestParams(HttpUrl.ordersPrerefundUrl);
                final List<String> refundDates = new ArrayList<>();
                for (final DateModel selected : selectData) {
                    refundDates.add(selected.getValidDate());
                }
                // Same keys as the refund request except lineId, so the quote is for exactly what
                // the refund button would submit.
                final HashMap<String, Object> map = new HashMap<>();
                map.put("orderId", this.activity.orderId);
                map.put("refundDates", refundDates);
                map.put("count", this.activity.personTimes);
                final String json = new Gson().toJson(map);
                StringBody body = null;
                try {
                    body = new StringBody(json, "UTF-8");
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                params.setRequestBody(body);
                sington.put(params, new RefundPriceCallback(this.activity));
            }
            else {
                this.activity.checkDayView.setText("请选择退票日期");
                this.activity.payMoneyView.setText("0.00");
                this.activity.refundMoneyView.setText("0.00");
            }
        }
    }

    static class BuyDateComparator implements Comparator<String>
    {
        public BuyDateComparator(final RefundActivity activity) {
        }

        @Override
        public int compare(final String o1, final String o2) {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                final Date c1 = sdf.parse(o1);
                final Date c2 = sdf.parse(o2);
                if (c1.getTime() > c2.getTime()) {
                    return 1;
                }
                if (c1.getTime() < c2.getTime()) {
                    return -1;
                }
                return 0;
            }
            catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * Shows the quote for the selected days. The server returns whole cents, so a refundAmount of
     * 1250 is shown as 12.50.
     */
    static class RefundPriceCallback implements HttpUtils.HttpCallback
    {
        public final RefundActivity activity;

        public RefundPriceCallback(final RefundActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(final String result) {
            try {
                final JSONObject jsonObject = new JSONObject(result);
                // A missing or non-integer key throws a JSONException, which is caught, so both
                // amount views keep their previous text.
                final int refundAmount = jsonObject.getInt("refundAmount");
                final int realAmount = jsonObject.getInt("realAmount");
                // refundAmount fills the pay-amount view and realAmount fills the refund-amount
                // view.
                this.activity.payMoneyView.setText(StringUtils.getFomartNumber(refundAmount / 100.0D, "0.00"));
                this.activity.refundMoneyView.setText(StringUtils.getFomartNumber(realAmount / 100.0D, "0.00"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(final Throwable ex, final boolean b) {
        }

        @Override
        public void onCommonError(final ErrorResultModel error) {
            // Concatenating with "" shows the text "null" when the error has no message.
            ToastUtils.showCSToast("" + error.getMessage());
        }

        @Override
        public void onCancelled(final Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // Closes the "计算中..." progress bar opened in onDayClick, whatever the outcome.
            this.activity.closeLoadingProgressBar();
        }
    }

    /**
     * Handles the final refund request: success toasts and closes the screen, a common error
     * toasts and leaves the selection in place for another try.
     */
    static class RefundCallback implements HttpUtils.HttpCallback
    {
        public final RefundActivity activity;

        public RefundCallback(final RefundActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(final String result) {
            this.onRefundSuccess();
        }

        @Override
        public void onError(final Throwable ex, final boolean b) {
        }

        @Override
        public void onCommonError(final ErrorResultModel error) {
            ToastUtils.showCSToast("" + error.getMessage());
        }

        @Override
        public void onCancelled(final Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            this.activity.closeLoadingProgressBar();
        }

        /**
         * Finishing returns to the previous screen, which is not told about the refund through any
         * result here.
         */
        public void onRefundSuccess() {
            ToastUtils.showCSToast("退票成功");
            this.activity.finish();
        }
    }
}
