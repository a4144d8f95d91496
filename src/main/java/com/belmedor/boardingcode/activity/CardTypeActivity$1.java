package com.belmedor.boardingcode.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmedor.boardingcode.model.CardTypeRecoedModel;

public class CardTypeActivity$1 implements AdapterView.OnItemClickListener {
    public final CardTypeActivity activity;

    public CardTypeActivity$1(CardTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the adapter directly with the raw position. This plain ListView has no header rows
        // to offset it.
        CardTypeRecoedModel bean = this.activity.adapter.getItem(position);
        // Only states 3 and 4 open the change form. Taps on other rows do nothing.
        if (bean.getState() == 3 || bean.getState() == 4) {
            this.activity.startActivity(new Intent(this.activity, ChangeCardTypeActivity.class));
        }

    }
}
