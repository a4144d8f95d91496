package com.belmedor.boardingcode.activity;

import android.widget.RadioGroup;

import com.belmedor.boardingcode.R;

public class ToRechargeActivity$4 implements RadioGroup.OnCheckedChangeListener {
    public final ToRechargeActivity activity;

    public ToRechargeActivity$4(ToRechargeActivity toRechargeActivity) {
        this.activity = toRechargeActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.alipay_pay_rb) {
            activity.selectedPayType = 1;
        } else if (checkedId == R.id.weChat_pay_rb) {
            activity.selectedPayType = 2;
        } else if (checkedId == R.id.balance_pay_rb) {
            activity.selectedPayType = 3;
        } else if (checkedId == R.id.pay_type_changsha_weChat_rb) {
            activity.selectedPayType = 6;
        } else if (checkedId == R.id.pay_type_changsha_alipay_rb) {
            activity.selectedPayType = 5;
        } else if (checkedId == R.id.pay_type_yipay_rb) {
            activity.selectedPayType = 7;
        } else if (checkedId == R.id.pay_type_uppay_rb) {
            activity.selectedPayType = 8;
        }
    }
}
