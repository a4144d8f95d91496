/*
 * Binds the reservation screen's views into the activity's public fields and sends clicks on three
 * views to its onViewClicked, which tells them apart by id. The right button and the refresh
 * button are bound both as fields and as click sources. The cancel button is only a click source.
 * unbind clears every field, detaches all three listeners, and throws if called twice.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class MyReservationNewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it before clearing anything.
   */
  public MyReservationNewActivity target;

  /**
   * These three views are kept here so unbind can remove their listeners; for the cancel button
   * this is the only reference, since the activity has no field for it.
   */
  public View viewRightBtn;

  public View viewRefreshBtn;

  public View viewCancelReservation;

  @UiThread
  public MyReservationNewActivity_ViewBinding(MyReservationNewActivity target) {
    // Uses the decor view as the lookup root, so the activity must have called setContentView
    // before binding, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReservationNewActivity_ViewBinding(final MyReservationNewActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    // The lookup throws if the id is missing; the view is then cast to TextView for the field and
    // also kept for the listener.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners pass the clicked view, and the activity switches on its id.
        target.onViewClicked(v);
      }
    });
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvReservationTime = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tvReservationTime'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvReservationAddress = Utils.findRequiredViewAsType(source, R.id.tv_reservation_address, "field 'tvReservationAddress'", TextView.class);
    target.tvReservationPosition = Utils.findRequiredViewAsType(source, R.id.tv_reservation_position, "field 'tvReservationPosition'", TextView.class);
    target.tvReservationName = Utils.findRequiredViewAsType(source, R.id.tv_reservation_name, "field 'tvReservationName'", TextView.class);
    target.tvReservationPhone = Utils.findRequiredViewAsType(source, R.id.tv_reservation_phone, "field 'tvReservationPhone'", TextView.class);
    target.dataScroview = Utils.findRequiredViewAsType(source, R.id.data_scroview, "field 'dataScroview'", ScrollView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    viewRefreshBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    // The description names only a method, because this button is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_cancel_reservation, "method 'onViewClicked'");
    viewCancelReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReservationNewActivity target = this.target;
    // Clearing target first means a repeated unbind fails here instead of writing into a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rightBtn = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvReservationTime = null;
    target.tvStationName = null;
    target.tvReservationAddress = null;
    target.tvReservationPosition = null;
    target.tvReservationName = null;
    target.tvReservationPhone = null;
    target.dataScroview = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;

    // Detaching each listener breaks the link from the views back to the activity through the
    // anonymous listeners.
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewRefreshBtn.setOnClickListener(null);
    viewRefreshBtn = null;
    viewCancelReservation.setOnClickListener(null);
    viewCancelReservation = null;
  }
}
