/*
 * Binds the views of a ChargeReservationNewActivity to its public fields and sends clicks on the
 * time label, the car label and the save button to its single onViewClicked method. The
 * constructor performs every lookup and attaches debounced listeners, keeping its own references
 * to the three clickable views. unbind clears the activity's fields and those listeners, and may
 * be called only once.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

@SuppressWarnings("all")
public class ChargeReservationNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null marks the bindings as cleared.
   */
  public ChargeReservationNewActivity target;

  /**
   * Kept only so unbind can remove this view's listener after the activity's own field is cleared.
   */
  public View viewReservationTime;

  public View viewUserCar;

  public View viewSave;

  @UiThread
  public ChargeReservationNewActivity_ViewBinding(ChargeReservationNewActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeReservationNewActivity_ViewBinding(final ChargeReservationNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvChargingStationName = Utils.findRequiredViewAsType(source, R.id.tv_charging_station_name, "field 'tvChargingStationName'", TextView.class);
    target.tvChargingStationType = Utils.findRequiredViewAsType(source, R.id.tv_charging_station_type, "field 'tvChargingStationType'", TextView.class);
    target.tvChargingStationNumber = Utils.findRequiredViewAsType(source, R.id.tv_charging_station_number, "field 'tvChargingStationNumber'", TextView.class);
    target.tvChargingStationInfo = Utils.findRequiredViewAsType(source, R.id.tv_charging_station_info, "field 'tvChargingStationInfo'", TextView.class);
    // The view is fetched once and then cast, so the same instance fills tvReservationTime and
    // receives the click listener. A missing id or a wrong type throws an exception naming this
    // field.
    view = Utils.findRequiredView(source, R.id.tv_reservation_time, "field 'tvReservationTime' and method 'onViewClicked'");
    target.tvReservationTime = Utils.castView(view, R.id.tv_reservation_time, "field 'tvReservationTime'", TextView.class);
    viewReservationTime = view;
    // Debouncing drops a second tap that comes before the previous click's reset has run. All
    // three listeners call onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_car, "field 'tvUserCar' and method 'onViewClicked'");
    target.tvUserCar = Utils.castView(view, R.id.tv_user_car, "field 'tvUserCar'", TextView.class);
    viewUserCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is only a click target and is not assigned to any field on the activity, so
    // viewSave is the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeReservationNewActivity target = this.target;
    // A second unbind throws here instead of reaching the listener cleanup below with references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvChargingStationName = null;
    target.tvChargingStationType = null;
    target.tvChargingStationNumber = null;
    target.tvChargingStationInfo = null;
    target.tvReservationTime = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserCar = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewReservationTime.setOnClickListener(null);
    viewReservationTime = null;
    viewUserCar.setOnClickListener(null);
    viewUserCar = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
