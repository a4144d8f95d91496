/*
 * Connects the four views of an AllBusTypeLinesListAdapter.ViewHolder to its public fields, then
 * releases them. The constructor finds each view by id in the source view and assigns it.
 * findRequiredViewAsType throws if a view is missing or has another type, and the quoted field
 * name appears in the error. unbind sets all four fields back to null.
 */
package com.belmedor.bus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.bus.R;

public class AllBusTypeLinesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AllBusTypeLinesListAdapter.ViewHolder target;

  @UiThread
  public AllBusTypeLinesListAdapter$ViewHolder_ViewBinding(
      AllBusTypeLinesListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvLinesName = Utils.findRequiredViewAsType(source, R.id.tv_lines_name, "field 'tvLinesName'", TextView.class);
    target.tvLinesStartEnd = Utils.findRequiredViewAsType(source, R.id.tv_lines_start_end, "field 'tvLinesStartEnd'", TextView.class);
    target.tvOperationTime = Utils.findRequiredViewAsType(source, R.id.tv_operation_time, "field 'tvOperationTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBusTypeLinesListAdapter.ViewHolder target = this.target;
    // unbind works once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvLinesName = null;
    target.tvLinesStartEnd = null;
    target.tvOperationTime = null;
  }
}
