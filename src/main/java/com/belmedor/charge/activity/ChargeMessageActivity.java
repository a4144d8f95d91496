/*
 * Shows a titled screen that hosts a FragmentChargeMessage, created with the argument "charge",
 * inside fragment_layout.
 */
package com.belmedor.charge.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.charge.fragment.FragmentChargeMessage;
import com.belmedor.chargenew.R;

public class ChargeMessageActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_message);
        ButterKnife.bind(this);
        titleView.setText("充电消息");
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, FragmentChargeMessage.newInstance("charge")).commit();
        }
    }
}
