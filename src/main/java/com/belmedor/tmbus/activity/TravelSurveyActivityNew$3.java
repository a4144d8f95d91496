package com.belmedor.tmbus.activity;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.belmedor.library.util.utils.DateTimeUitl;

import java.util.Date;

public class TravelSurveyActivityNew$3 implements OnTimeSelectListener {
    public final TravelSurveyActivityNew activity;
    
    public TravelSurveyActivityNew$3(final TravelSurveyActivityNew travelSurveyActivityNew) {
        this.activity = travelSurveyActivityNew;
    }
    
    @Override
    public void onTimeSelect(final Date date, final View v) {
        if (this.activity.pickerTarget == 0) {
            this.activity.tvStartTime.setText(DateTimeUitl.getDateToString(date, ""));
        }
        else {
            this.activity.tvEndTime.setText(DateTimeUitl.getDateToString(date, ""));
        }
    }
}
