package com.belmedor.tmbus.activity;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.belmedor.library.util.utils.DateTimeUitl;

import java.util.Date;

public class CivilizedServiceActivity$7 implements OnTimeSelectListener {
    public final CivilizedServiceActivity activity;

    public CivilizedServiceActivity$7(CivilizedServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Keep this "yyyy-MM-dd HH:mm" format, because submitting appends ":00" to the text.
        this.activity.etTravelTime.setText(DateTimeUitl.getDateToString(date,"yyyy-MM-dd HH:mm"));
    }
}
