package com.belmedor.netcar.activity;

import android.view.View;

/**
 * This click handler does nothing, and the activity argument is not kept.
 */
public class OrderStatusActivity$6 implements View.OnClickListener {

    public OrderStatusActivity$6(OrderStatusActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
