/*
 * Binds the station name, status and reservation time views of a HistoryReservationListNewAdapter
 * row holder by id and releases them on unbind. Each lookup checks the view's type, and unbind
 * works once per binding.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class HistoryReservationListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HistoryReservationListNewAdapter.ViewHolder target;

    @UiThread
    public HistoryReservationListNewAdapter$ViewHolder_ViewBinding(HistoryReservationListNewAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws an exception naming the field if the id is missing or the view is not a TextView.
        target.tvChargingStationName = Utils.findRequiredViewAsType(source, R.id.tv_charging_station_name, "field 'tvChargingStationName'", TextView.class);
        target.tvChargingType = Utils.findRequiredViewAsType(source, R.id.tv_charging_type, "field 'tvChargingType'", TextView.class);
        target.tvReservationTime = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tvReservationTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryReservationListNewAdapter.ViewHolder target = this.target;
        // Unbinding again throws. target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChargingStationName = null;
        target.tvChargingType = null;
        target.tvReservationTime = null;
    }
}
