/*
 * Binds the nine views of a vehicle-type row to CheckCarTypeListAdapter.ViewHolder: the image, the
 * name, seat, people and price texts, the minus and plus buttons, and the count display. unbind
 * clears them afterwards. The constructor looks up each id in the source view with a typed,
 * required lookup, so a row layout without one of these views fails when its holder is created.
 */
package com.belmedor.tmbus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class CheckCarTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, set once by the constructor. Its return to null during unbind is what stops
   * a second unbind.
   */
  public CheckCarTypeListAdapter.ViewHolder target;

  @UiThread
  public CheckCarTypeListAdapter$ViewHolder_ViewBinding(CheckCarTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description string only appears in the exception message when this view is missing or is
    // not an ImageView.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarSeat = Utils.findRequiredViewAsType(source, R.id.tv_car_seat, "field 'tvCarSeat'", TextView.class);
    target.tvCarPeople = Utils.findRequiredViewAsType(source, R.id.tv_car_people, "field 'tvCarPeople'", TextView.class);
    target.tvCarStart = Utils.findRequiredViewAsType(source, R.id.tv_car_start, "field 'tvCarStart'", TextView.class);
    target.tvCarAddMoney = Utils.findRequiredViewAsType(source, R.id.tv_car_add_money, "field 'tvCarAddMoney'", TextView.class);
    target.minusBtn = Utils.findRequiredViewAsType(source, R.id.minus_btn, "field 'minusBtn'", ImageView.class);
    // rideCountsView is the TextView placed between the two step buttons, and getView writes the
    // current car count into it.
    target.rideCountsView = Utils.findRequiredViewAsType(source, R.id.ride_counts_view, "field 'rideCountsView'", TextView.class);
    target.plusBtn = Utils.findRequiredViewAsType(source, R.id.plus_btn, "field 'plusBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCarTypeListAdapter.ViewHolder target = this.target;
    // Calling unbind again after clearing throws IllegalStateException instead of nulling
    // already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so that the holder holds no row views
    // afterwards.
    target.ivCar = null;
    target.tvCarName = null;
    target.tvCarSeat = null;
    target.tvCarPeople = null;
    target.tvCarStart = null;
    target.tvCarAddMoney = null;
    target.minusBtn = null;
    target.rideCountsView = null;
    target.plusBtn = null;
  }
}
