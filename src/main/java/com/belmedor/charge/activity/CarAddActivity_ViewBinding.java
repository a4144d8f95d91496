/*
 * Connects CarAddActivity to its layout. The constructor looks up each annotated view in the
 * source view, assigns it to the activity's field, and attaches click listeners to the date field,
 * the right button and the save button, all forwarding to onViewClicked. The three views with
 * listeners are kept in fields so unbind can detach them. unbind clears the activity's fields and
 * listeners and may run only once.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class CarAddActivity_ViewBinding implements Unbinder {
  public CarAddActivity target;

  public View view7f0b00c8;
  public View view7f0b01dc;
  public View view7f0b030b;

  @UiThread
  public CarAddActivity_ViewBinding(CarAddActivity target) {
    // Using the window's decor view as the source makes the lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAddActivity_ViewBinding(final CarAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.edCarType = Utils.findRequiredViewAsType(source, R.id.ed_car_type, "field 'edCarType'", EditText.class);
    target.edCarNumber = Utils.findRequiredViewAsType(source, R.id.ed_car_number, "field 'edCarNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ed_car_birthday, "field 'edCarBirthday' and method 'onViewClicked'");
    target.edCarBirthday = Utils.castView(view, R.id.ed_car_birthday, "field 'edCarBirthday'", TextView.class);
    view7f0b00c8 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap does not open
    // two pickers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edCarRechargeMileage = Utils.findRequiredViewAsType(source, R.id.ed_car_recharge_mileage, "field 'edCarRechargeMileage'", EditText.class);
    target.ivDefaul = Utils.findRequiredViewAsType(source, R.id.iv_defaul, "field 'ivDefaul'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    view7f0b01dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button has no field; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view7f0b030b = view;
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
    CarAddActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.edCarType = null;
    target.edCarNumber = null;
    target.edCarBirthday = null;
    target.edCarRechargeMileage = null;
    target.ivDefaul = null;
    target.rightBtn = null;

    // Removing the listeners drops the views' references to the activity.
    view7f0b00c8.setOnClickListener(null);
    view7f0b00c8 = null;
    view7f0b01dc.setOnClickListener(null);
    view7f0b01dc = null;
    view7f0b030b.setOnClickListener(null);
    view7f0b030b = null;
  }
}
