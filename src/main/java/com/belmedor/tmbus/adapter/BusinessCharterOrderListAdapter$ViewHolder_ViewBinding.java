/*
 * Connects BusinessCharterOrderListAdapter.ViewHolder to one order row. The constructor finds the
 * six row TextViews by id and assigns them to the holder, and unbind sets them back to null. It
 * pairs with the ButterKnife.bind call in that ViewHolder's constructor.
 */
package com.belmedor.tmbus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class BusinessCharterOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BusinessCharterOrderListAdapter.ViewHolder target;

    @UiThread
    public BusinessCharterOrderListAdapter$ViewHolder_ViewBinding(BusinessCharterOrderListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when an id is absent or its view
        // is not a TextView. A layout missing any of these six ids therefore fails as soon as a
        // row is bound.
        target.dateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'dateView'", TextView.class);
        target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
        target.itemStartStationName = Utils.findRequiredViewAsType(source, R.id.item_start_station_name, "field 'itemStartStationName'", TextView.class);
        target.itemEndStationName = Utils.findRequiredViewAsType(source, R.id.item_end_station_name, "field 'itemEndStationName'", TextView.class);
        target.discountPriceView = Utils.findRequiredViewAsType(source, R.id.discount_price_view, "field 'discountPriceView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessCharterOrderListAdapter.ViewHolder target = this.target;
        // target is read and nulled before the fields are cleared, so a second unbind throws
        // rather than repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateView = null;
        target.tvReturnTime = null;
        target.statusView = null;
        target.itemStartStationName = null;
        target.itemEndStationName = null;
        target.discountPriceView = null;
    }
}
