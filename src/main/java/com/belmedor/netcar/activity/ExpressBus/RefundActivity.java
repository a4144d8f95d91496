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
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.netcar.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 选择退票日期
 */
public class RefundActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Refund date picker. Only the days in buyDates can be chosen. The refund is sent for every
     * selected day, using personTimes as the count.
     */
    public TextView titleView; // 中间的标题

    public ImageView backView;// 左边的图片

    public List<String> buyDates;
    public String orderId;

    public KCalendar calendar;

    public ImageView lastMonthBtn, nextMonthBtn;
    public TextView dateInfo;

    public TextView checkDayView, payMoneyView, refundMoneyView, refundDescView;
    public String refundDesc;
    public int personTimes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // The caller must pass "buyDate" as a non-null list of "yyyy-MM-dd" strings. The sort and
        // substring code below throws on null or shorter strings. personTimes falls back to 0 when
        // "persontimes" is absent.
        orderId = getIntent().getStringExtra("orderId");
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
        dateInfo.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

        calendar.setOnCalendarDateChangedListener(new RefundActivity$1(this));

        calendar.setOnCalendarClickListener(new RefundActivity$2(this));

        // Sorts oldest first, so index 0 is the earliest purchase date and the calendar opens on
        // that month.
        Collections.sort(buyDates, new RefundActivity$3(this));

        if (buyDates.size()>0) {
            String dateStr = buyDates.get(0);
            // Relies on the "yyyy-MM-dd" layout. Characters 0-3 are the year and 5-6 the month.
            // With an empty list the calendar stays on its own month.
            int calendarYear=Integer.parseInt(dateStr.substring(0,4));
            int calendarMonth=Integer.parseInt(dateStr.substring(5,7));
            calendar.setYearMonth(calendarYear,calendarMonth);
        }

        // Written again because the header set earlier was taken before setYearMonth moved the
        // calendar.
        dateInfo.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

        List<DateModel> dates=new ArrayList<DateModel>();
        dates.clear();
        for (String date : buyDates) {
            // Each purchase date gets count 1. The click handler ignores days whose count is -1.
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
                // The refund request is sent only with at least one selected day. Otherwise a
                // toast asks for a date.
                if (calendar.getSelectData().size() > 0) {
                    showLoadingProgressBar("退票中...");
                    HttpUtils sington = HttpUtils.getSington();
                    List<DateModel> selectData = calendar.getSelectData();
                    // The body carries orderId, count, the selected dates and an empty lineId. The
                    // success callback closes this screen.
                    RequestParams params = new BaseRequestParams(HttpUrl.ordersRefundUrl);
                    List<String> refundDates = new ArrayList<>();
                    for (DateModel model : selectData) {
                        refundDates.add(model.getValidDate());
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("lineId", "");
                    map.put("orderId", orderId);
                    map.put("count", personTimes);
                    map.put("refundDates", refundDates);
                    String json = new Gson().toJson(map);
                    StringBody body = null;
                    try {
                        // UTF-8 is always supported on the platform, so this catch is not expected
                        // to run and the body is not left null.
                        body = new StringBody(json, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    params.setRequestBody(body);
                    sington.put(params, new RefundActivity$5(this));
                } else {
                    ToastUtils.showCSToast("请选择退票日期");
                }
                break;
        }
    }
}
