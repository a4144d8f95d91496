/*
 * Maps the checked payment radio button to the activity's payChannel code: 1 for Alipay, 2 for
 * WeChat and 3 for the account balance.
 */
package com.belmedor.boardingcode.activity;

import android.widget.RadioGroup;

import com.belmedor.boardingcode.R;

public class MonthlyToRechargePayChannelListener implements RadioGroup.OnCheckedChangeListener {
    public final MonthlyToRechargeActivity activity;

    public MonthlyToRechargePayChannelListener(MonthlyToRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any other checked id, including -1 when the group is cleared, leaves payChannel
        // unchanged.
        if (i == R.id.alipay_pay_rb) {
            activity.payChannel = 1;
        } else if (i == R.id.weChat_pay_rb) {
            this.activity.payChannel = 2;
        } else if (i == R.id.balance_pay_rb) {
            this.activity.payChannel = 3;
        }
    }
}
