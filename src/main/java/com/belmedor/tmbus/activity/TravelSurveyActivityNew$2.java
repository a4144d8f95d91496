package com.belmedor.tmbus.activity;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.belmedor.tmbus.R;

public class TravelSurveyActivityNew$2 implements CustomListener {
    public final TravelSurveyActivityNew activity;

    public TravelSurveyActivityNew$2(final TravelSurveyActivityNew travelSurveyActivityNew) {
        this.activity = travelSurveyActivityNew;
    }

    @Override
    public void customLayout(final View v) {
        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                TravelSurveyActivityNew$2.this.activity.timePicker.returnData();
                TravelSurveyActivityNew$2.this.activity.timePicker.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                TravelSurveyActivityNew$2.this.activity.timePicker.dismiss();
            }
        });
    }
}
