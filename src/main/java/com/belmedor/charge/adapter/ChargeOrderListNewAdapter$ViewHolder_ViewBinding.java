/*
 * Wires the four text views of a ChargeOrderListNewAdapter.ViewHolder to the matching views inside
 * a row, and later releases them. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's binary name plus "_ViewBinding" and calls the constructor below. The binding keeps
 * the holder as target until unbind clears it.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class ChargeOrderListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ChargeOrderListNewAdapter.ViewHolder target;

  /**
   * Each lookup finds the id under source and casts it to TextView. A missing or mistyped id fails
   * with the quoted field name in the message, so the row layout and these fields must stay in
   * step.
   */
  @UiThread
  public ChargeOrderListNewAdapter$ViewHolder_ViewBinding(ChargeOrderListNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before the fields are nulled, so a second unbind throws instead
    // of silently running twice.
    ChargeOrderListNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvOrderType = null;
    target.tvOrderTime = null;
    target.tvOrderMoney = null;
  }
}
