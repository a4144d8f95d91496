/*
 * Connects CarcodeOderDetailActivity's @BindView fields to real views, and disconnects them again.
 * The constructor looks up each view by id under a root view and stores it in the matching public
 * field. unbind later clears every one of those fields and the stored target. Each lookup uses
 * ButterKnife's required-view helper, so a missing id or a view of the wrong class fails at bind
 * time instead of leaving a null field.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class CarcodeOderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind uses it to detect a second call.
   */
  public CarcodeOderDetailActivity target;

  @UiThread
  public CarcodeOderDetailActivity_ViewBinding(CarcodeOderDetailActivity target) {
    // Uses the window's decor view as the search root, so it only works after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarcodeOderDetailActivity_ViewBinding(CarcodeOderDetailActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when a view is missing or has
    // the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.relPayMoneyLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'relPayMoneyLayout'", RelativeLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvLineNo = Utils.findRequiredViewAsType(source, R.id.get_on_line, "field 'tvLineNo'", TextView.class);
    target.tvGetOnTime = Utils.findRequiredViewAsType(source, R.id.get_on_time, "field 'tvGetOnTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'tvPayTime'", TextView.class);
    target.tvGetOnOrder = Utils.findRequiredViewAsType(source, R.id.get_on_order, "field 'tvGetOnOrder'", TextView.class);
    target.tvPayOrder = Utils.findRequiredViewAsType(source, R.id.pay_order, "field 'tvPayOrder'", TextView.class);
    target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", LinearLayout.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvFreeMoney = Utils.findRequiredViewAsType(source, R.id.free_money, "field 'tvFreeMoney'", TextView.class);
    target.tvFreeMsg = Utils.findRequiredViewAsType(source, R.id.free_message, "field 'tvFreeMsg'", TextView.class);
    target.layoutGetOnLine = Utils.findRequiredViewAsType(source, R.id.layout_get_on_line, "field 'layoutGetOnLine'", RelativeLayout.class);
    target.layoutGetOnTime = Utils.findRequiredViewAsType(source, R.id.layout_get_on_time, "field 'layoutGetOnTime'", RelativeLayout.class);
    target.layoutGetOnOrder = Utils.findRequiredViewAsType(source, R.id.layout_get_on_order, "field 'layoutGetOnOrder'", RelativeLayout.class);
    // Lookup order does not matter: each id is resolved independently against the same root.
    target.tvBusNo = Utils.findRequiredViewAsType(source, R.id.get_on_bus_no, "field 'tvBusNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarcodeOderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding drops its own reference even though
    // it nulls the activity's fields through a local copy.
    this.target = null;

    // Each field assigned in the constructor is reset here, so the activity keeps no view
    // references after unbind and any later access to them throws NullPointerException.
    target.titleView = null;
    target.relPayMoneyLayout = null;
    target.tvPayMoney = null;
    target.tvPayStatus = null;
    target.tvLineNo = null;
    target.tvGetOnTime = null;
    target.tvPayTime = null;
    target.tvGetOnOrder = null;
    target.tvPayOrder = null;
    target.freeLayout = null;
    target.tvOrderMoney = null;
    target.tvFreeMoney = null;
    target.tvFreeMsg = null;
    target.layoutGetOnLine = null;
    target.layoutGetOnTime = null;
    target.layoutGetOnOrder = null;
    target.tvBusNo = null;
  }
}
