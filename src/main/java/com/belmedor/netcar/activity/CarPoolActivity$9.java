package com.belmedor.netcar.activity;

import android.widget.RadioGroup;

import com.belmedor.netcar.R;
import com.belmedor.netcar.widget.calendarview.ColorfulMonthView;
import com.belmedor.netcar.widget.calendarview.ColorfulWeekView;
import com.belmedor.netcar.widget.calendarview.CustomMultiMonthView;
import com.belmedor.netcar.widget.calendarview.CustomMultiWeekView;
import com.belmedor.netcar.widget.calendarview.CustomRangeMonthView;
import com.belmedor.netcar.widget.calendarview.CustomRangeWeekView;

public class CarPoolActivity$9 implements RadioGroup.OnCheckedChangeListener {
    public CarPoolActivity activity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.pop_net_time_rb1) {
            activity.calendarView.clearSingleSelect();
            activity.calendarView.clearSelectRange();
            activity.calendarView.clearMultiSelect();
            activity.calendarView.clearSchemeDate();
            activity.calendarView.setOnCalendarSelectListener(activity);
            activity.calendarView.setMonthView(CustomMultiMonthView.class);
            activity.calendarView.setWeekView(CustomMultiWeekView.class);
            activity.calendarView.setSelectMultiMode();
        } else if (checkedId == R.id.pop_net_time_rb2) {
            activity.calendarView.clearSingleSelect();
            activity.calendarView.clearMultiSelect();
            activity.calendarView.clearSelectRange();
            activity.calendarView.clearSchemeDate();
            activity.calendarView.setOnCalendarSelectListener(null);
            activity.calendarView.setMonthView(CustomRangeMonthView.class);
            activity.calendarView.setWeekView(CustomRangeWeekView.class);
            activity.calendarView.setSelectRangeMode();
        } else if (checkedId == R.id.pop_net_time_rb3) {
            activity.calendarView.clearSingleSelect();
            activity.calendarView.clearSelectRange();
            activity.calendarView.clearMultiSelect();
            activity.calendarView.clearSchemeDate();
            activity.calendarView.setOnCalendarSelectListener(null);
            activity.calendarView.setMonthView(ColorfulMonthView.class);
            activity.calendarView.setWeekView(ColorfulWeekView.class);
            activity.calendarView.setSelectMultiMode();
            activity.setSchemeDates(activity.calendarView);
        }
    }
}
