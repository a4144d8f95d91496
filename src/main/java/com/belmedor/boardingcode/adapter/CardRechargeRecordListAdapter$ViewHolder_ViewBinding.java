/*
 * Binds the four text views of a recharge-record row to the fields of
 * CardRechargeRecordListAdapter.ViewHolder by resource id, and clears those fields again on
 * unbind. The constructor does every lookup in the given row view at once, so the row layout must
 * contain all four ids. unbind can run only once per binding.
 */
package com.belmedor.boardingcode.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class CardRechargeRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it back to null, and that null is how a repeated unbind is
   * detected.
   */
  public CardRechargeRecordListAdapter.ViewHolder target;

  @UiThread
  public CardRechargeRecordListAdapter$ViewHolder_ViewBinding(CardRechargeRecordListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // row or is not a TextView.
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRechargeRecordListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above instead of
    // clearing twice.
    this.target = null;

    target.tvOrderTitle = null;
    target.tvOrderType = null;
    target.tvOrderTime = null;
    target.tvOrderMoney = null;
  }
}
