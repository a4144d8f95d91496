/*
 * Shows the user instructions layout, binds its title view with ButterKnife and sets the title
 * text once when the activity is created.
 */
package com.belmedor.tmbus.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.tmbus.R;

public class UserInstructionsActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_instructions);
        ButterKnife.bind(this);
        titleView.setText("");
    }
}
