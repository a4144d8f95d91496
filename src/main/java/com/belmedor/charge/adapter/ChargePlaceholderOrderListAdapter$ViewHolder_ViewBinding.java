/*
 * Binds the five text views of a ChargePlaceholderOrderListAdapter.ViewHolder to a row's views and
 * releases them on unbind. The holder's constructor triggers this through ButterKnife.bind, which
 * resolves the class from the holder's binary name. The binding keeps the holder as target until
 * unbind.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class ChargePlaceholderOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ChargePlaceholderOrderListAdapter.ViewHolder target;

  /**
   * Lookups run against source, the inflated row. An id that is missing or of another type fails
   * at once with the quoted field name, so the row layout must contain all five ids as TextViews.
   */
  @UiThread
  public ChargePlaceholderOrderListAdapter$ViewHolder_ViewBinding(
      ChargePlaceholderOrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderStartTime = Utils.findRequiredViewAsType(source, R.id.tv_order_start_time, "field 'tvOrderStartTime'", TextView.class);
    target.tvOrderEndTime = Utils.findRequiredViewAsType(source, R.id.tv_order_end_time, "field 'tvOrderEndTime'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a repeated unbind throw. The fields are then nulled
    // so the holder drops its references to the row's views.
    ChargePlaceholderOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvOrderType = null;
    target.tvOrderStartTime = null;
    target.tvOrderEndTime = null;
    target.tvOrderMoney = null;
  }
}
