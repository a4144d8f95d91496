/*
 * Entry screen of the bill section. Three tappable entries open the order list, the bill history
 * and the bill header list screens, all through one click handler that switches on the view id.
 */
package com.belmedor.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.chargenew.R;

public class BillMainActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_main);
        ButterKnife.bind(this);

        titleView.setText("");

    }

    @OnClick({R.id.tv_bill_issue, R.id.tv_bill_history, R.id.tv_bill_title})
    public void onViewClicked(View view) {
        // None of the branches finish this activity, so Back from any opened screen returns here;
        // a view with any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_bill_issue:
                startActivity(new Intent(this,BillOrderListActivity.class));
                break;
            case R.id.tv_bill_history:
                startActivity(new Intent(this,BillHistoryActivity.class));
                break;
            case R.id.tv_bill_title:
                startActivity(new Intent(this,BillHeaderListActivity.class));
                break;
        }
    }
}
