/*
 * Connects a BillOrderListAdapter.ViewHolder to the select icon and three text views of one
 * billing order row, then disconnects it on unbind. Each view is found in the row by id and cast
 * to the holder field's type. The constructor fails at once if any id is missing from the inflated
 * layout.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class BillOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BillOrderListAdapter.ViewHolder target;

    @UiThread
    public BillOrderListAdapter$ViewHolder_ViewBinding(BillOrderListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivBillOrderSelect = Utils.findRequiredViewAsType(source, R.id.iv_bill_order_select, "field 'ivBillOrderSelect'", ImageView.class);
        target.tvOrderChargeStationName = Utils.findRequiredViewAsType(source, R.id.tv_order_charge_station_name, "field 'tvOrderChargeStationName'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillOrderListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind throws instead of running on a
        // released holder.
        this.target = null;

        target.ivBillOrderSelect = null;
        target.tvOrderChargeStationName = null;
        target.tvOrderMoney = null;
        target.tvOrderTime = null;
    }
}
