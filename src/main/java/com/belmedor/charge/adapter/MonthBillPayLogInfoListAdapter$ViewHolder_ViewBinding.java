/*
 * Binds a MonthBillPayLogInfoListAdapter.ViewHolder to one inflated row. The constructor looks up
 * the title, price, time and status TextViews in the row and stores them in the holder's fields.
 * unbind later clears those fields and can run only once per binding.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class MonthBillPayLogInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MonthBillPayLogInfoListAdapter.ViewHolder target;

  @UiThread
  public MonthBillPayLogInfoListAdapter$ViewHolder_ViewBinding(
      MonthBillPayLogInfoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the row layout lacks the id or the view there is not
    // a TextView. The quoted field name is used in that failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tvStates'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthBillPayLogInfoListAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind hits this check and throws
    // instead of silently nulling an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvStates = null;
  }
}
