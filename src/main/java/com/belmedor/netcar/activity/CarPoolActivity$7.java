package com.belmedor.netcar.activity;

import android.view.View;

public class CarPoolActivity$7 implements View.OnClickListener {
    public CarPoolActivity activity;

    @Override
    public void onClick(View v) {
        activity.calendarView.scrollToPre(false);
    }
}
