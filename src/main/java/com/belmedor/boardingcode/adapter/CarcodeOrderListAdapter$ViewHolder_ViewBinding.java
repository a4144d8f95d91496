/*
 * Binds and unbinds the four text views of a CarcodeOrderListAdapter.ViewHolder. The constructor
 * looks up the order title, pay state, time and amount in the inflated row and stores them on the
 * holder. unbind releases the target and nulls those fields.
 */
package com.belmedor.boardingcode.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class CarcodeOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CarcodeOrderListAdapter.ViewHolder target;

  @UiThread
  public CarcodeOrderListAdapter$ViewHolder_ViewBinding(CarcodeOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarcodeOrderListAdapter.ViewHolder target = this.target;
    // Because the target is nulled before the fields are cleared, a repeated unbind call throws
    // instead of clearing the same holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderTitle = null;
    target.tvOrderType = null;
    target.tvOrderTime = null;
    target.tvOrderMoney = null;
  }
}
