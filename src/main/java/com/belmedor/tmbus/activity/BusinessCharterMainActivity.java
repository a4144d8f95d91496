/*
 * Shows the activity_business_chart_layout screen and sets its title view to a fixed Chinese
 * label; this class adds no other behavior.
 */
package com.belmedor.tmbus.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.tmbus.R;

public class BusinessCharterMainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_chart_layout);

        TextView title = findViewById(R.id.title_view);
        title.setText("包车");
    }
}
