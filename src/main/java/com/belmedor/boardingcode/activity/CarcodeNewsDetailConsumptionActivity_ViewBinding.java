/*
 * Binds the six text views of the ride payment detail screen from a root view into the activity's
 * fields, and nulls them again on unbind.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class CarcodeNewsDetailConsumptionActivity_ViewBinding implements Unbinder {
  public CarcodeNewsDetailConsumptionActivity target;

  @UiThread
  public CarcodeNewsDetailConsumptionActivity_ViewBinding(
      CarcodeNewsDetailConsumptionActivity target) {
    // The one-argument form searches the window's decor view, so it works only after
    // setContentView has placed the layout there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarcodeNewsDetailConsumptionActivity_ViewBinding(
      CarcodeNewsDetailConsumptionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not a TextView,
    // so the layout must contain all six ids.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.tvRideTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'tvRideTime'", TextView.class);
    target.tvAcquireFlow = Utils.findRequiredViewAsType(source, R.id.tv_acquire_flow, "field 'tvAcquireFlow'", TextView.class);
    target.tvPayFlow = Utils.findRequiredViewAsType(source, R.id.tv_pay_flow, "field 'tvPayFlow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target also serves as the bound flag: unbind clears it first, so a second call throws
    // instead of clearing the fields twice.
    CarcodeNewsDetailConsumptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvPayMoney = null;
    target.tvDiscountMoney = null;
    target.tvRideTime = null;
    target.tvAcquireFlow = null;
    target.tvPayFlow = null;
  }
}
