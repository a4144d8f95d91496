package com.belmedor.netcar.activity;

import android.util.Log;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.belmedor.library.util.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CarPoolActivity$10 implements View.OnClickListener {
    public CarPoolActivity activity;

    @Override
    public void onClick(View v) {
        List<Calendar> list = new ArrayList<>();
        // 2：范围选择，3：多选，1：单选
        if (activity.calendarView.getSelectMode() == 2) {
            list.addAll(activity.calendarView.getSelectCalendarRange());
        } else if (activity.calendarView.getSelectMode() == 3) {
            list.addAll(activity.calendarView.getMultiSelectCalendars());
        } else if (activity.calendarView.getSelectMode() == 1) {
            list.add(activity.calendarView.getSelectedCalendar());
        }
        if (list.size() == 0) {
            return;
        }
        for (Calendar calendar : list) {
            Log.e("SelectCalendarRange", calendar.toString() + " -- " + calendar.getScheme() + "  --  " + calendar.getLunar());
        }
        ToastUtils.showCSToast(String.format("选择了%s个日期: %s —— %s", list.size(), list.get(0).toString(), list.get(list.size() - 1).toString()));
    }
}
