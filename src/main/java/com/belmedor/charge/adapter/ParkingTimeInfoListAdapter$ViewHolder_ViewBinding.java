/*
 * Connects a ParkingTimeInfoListAdapter.ViewHolder to its row by finding four TextViews and the
 * row's LinearLayout by id. The holder's fields are set in the constructor. unbind clears them
 * again and can run only once. The layout field is what the adapter recolors to mark the current
 * time slot.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class ParkingTimeInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ParkingTimeInfoListAdapter.ViewHolder target;

  @UiThread
  public ParkingTimeInfoListAdapter$ViewHolder_ViewBinding(
      ParkingTimeInfoListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvFreeParkingTime = Utils.findRequiredViewAsType(source, R.id.tv_free_parking_time, "field 'tvFreeParkingTime'", TextView.class);
    target.tvParkingTtime = Utils.findRequiredViewAsType(source, R.id.tv_parking_time, "field 'tvParkingTtime'", TextView.class);
    target.tvParkingPrice = Utils.findRequiredViewAsType(source, R.id.tv_parking_price, "field 'tvParkingPrice'", TextView.class);
    // The root layout must be a LinearLayout at this id. Otherwise the cast check throws while the
    // row is being bound.
    target.parking_main_layout = Utils.findRequiredViewAsType(source, R.id.parking_main_layout, "field 'parking_main_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingTimeInfoListAdapter.ViewHolder target = this.target;
    // The target is read and cleared before the fields are nulled, so a second call fails here
    // with "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentTime = null;
    target.tvFreeParkingTime = null;
    target.tvParkingTtime = null;
    target.tvParkingPrice = null;
    target.parking_main_layout = null;
  }
}
