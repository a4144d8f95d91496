package com.belmedor.netcar.activity.ExpressBus;

import com.google.gson.Gson;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.DateModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.widget.KCalendar;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.xutil.http.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

public class RefundActivity$2 implements KCalendar.OnCalendarClickListener
{
    public final RefundActivity activity;

    public RefundActivity$2(final RefundActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggles the clicked day in the selection. It then asks the server to price a refund of all
     * selected days, or resets the totals when none remain.
     */
    @Override
    public void onDayClick(final int year, final int month, final DateModel date) {
        TMLogUtil.i("MSG", new StringBuilder("").append(date.getValidDate()).toString());
        // Days with count -1 are not selectable. The activity marks every purchase date with count
        // 1.
        if (date.getCount() == -1) {
            return;
        }
        boolean isTureSelectDate = false;
        // Membership is decided by the date string rather than by object reference.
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
        // An empty selection clears both amounts to 0.00 locally and sends no request.
        if (this.activity.calendar.getSelectData().size() > 0) {
            this.activity.checkDayView.setText(new StringBuilder("已选").append(this.activity.calendar.getSelectData().size()).append("天").toString());
            // This progress bar is closed in onFinished of the pricing callback, whatever the
            // outcome.
            this.activity.showLoadingProgressBar("计算中...");
            final HttpUtils sington = HttpUtils.getSington();
            final List<DateModel> selectData = this.activity.calendar.getSelectData();
            final RequestParams params = new BaseRequestParams(HttpUrl.ordersPrerefundUrl);
            final List<String> refundDates = new ArrayList<>();
            for (final DateModel selected : selectData) {
                refundDates.add(selected.getValidDate());
            }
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
            sington.put(params, new RefundActivity$4(this.activity));
        }
        else {
            this.activity.checkDayView.setText("请选择退票日期");
            this.activity.payMoneyView.setText("0.00");
            this.activity.refundMoneyView.setText("0.00");
        }
    }
}
