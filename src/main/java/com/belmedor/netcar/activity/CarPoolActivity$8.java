package com.belmedor.netcar.activity;

import android.view.View;

public class CarPoolActivity$8 implements View.OnClickListener {
    public CarPoolActivity activity;

    @Override
    public void onClick(View v) {
        activity.calendarView.scrollToNext(false);
    }
}
