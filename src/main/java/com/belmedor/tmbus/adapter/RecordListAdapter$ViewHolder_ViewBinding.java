/*
 * Binds the four TextViews of a RecordListAdapter.ViewHolder to the views with matching ids in a
 * row layout, and clears them again on unbind. The constructor looks up and casts each view
 * through ButterKnife's required-view helper. unbind works once per binding, because a second call
 * finds the target already cleared and throws.
 */
package com.belmedor.tmbus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class RecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecordListAdapter.ViewHolder target;

  @UiThread
  public RecordListAdapter$ViewHolder_ViewBinding(RecordListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind fail at the null check above.
    this.target = null;

    target.tvTitle = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvType = null;
  }
}
