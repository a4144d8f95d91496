package com.belmedor.boardingcode.activity;

import android.view.View;
import android.widget.AdapterView;

public class ToRechargeActivity$2 implements AdapterView.OnItemClickListener {
    public final ToRechargeActivity activity;

    public ToRechargeActivity$2(ToRechargeActivity toRechargeActivity) {
        this.activity = toRechargeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking a preset clears the custom amount so onClick pays the preset;
        // notifyDataSetChanged redraws the highlight.
        activity.denominationAdapter.setSelectedPosition(position);
        activity.denominationAdapter.notifyDataSetChanged();
        activity.inputMoneyView.setText("");
    }
}
