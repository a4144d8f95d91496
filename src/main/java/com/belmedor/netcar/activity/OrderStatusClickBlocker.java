/*
 * Click listener whose onClick does nothing, and whose constructor ignores the activity it is
 * given.
 */
package com.belmedor.netcar.activity;

import android.view.View;

public class OrderStatusClickBlocker implements View.OnClickListener {

    public OrderStatusClickBlocker(OrderStatusActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
