/*
 * Screen with two buttons: one closes it, and the other opens BillHistoryActivity and then closes
 * it, so this screen leaves the back stack either way.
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

public class BillIssueScuecssActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_issue_scuecss);
        ButterKnife.bind(this);
        titleView.setText("");
    }

    @OnClick({R.id.btn_bill_home, R.id.btn_bill_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bill_home:
                // finish returns the user to whichever screen started this one.
                finish();
                break;
            case R.id.btn_bill_history:
                startActivity(new Intent(this,BillHistoryActivity.class));
                // Because this activity finishes after starting the history screen, Back from the
                // history screen skips this one.
                finish();
                break;
        }
    }
}
