package com.belmedor.boardingcode.activity;

import android.view.View;

import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;

public class ToRechargeActivity$3 implements View.OnFocusChangeListener {
    public final ToRechargeActivity activity;

    public ToRechargeActivity$3(ToRechargeActivity toRechargeActivity) {
        this.activity = toRechargeActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TMLogUtil.i("" + hasFocus);
        if (hasFocus) {
            activity.denominationAdapter.setSelectedPosition(-1);
            activity.denominationAdapter.notifyDataSetChanged();
            return;
        }
        if (StringUtils.isEmpty(activity.inputMoneyView.getText().toString().trim())) {
            activity.denominationAdapter.setSelectedPosition(0);
            activity.denominationAdapter.notifyDataSetChanged();
            return;
        }
        activity.denominationAdapter.setSelectedPosition(-1);
        activity.denominationAdapter.notifyDataSetChanged();
    }
}
