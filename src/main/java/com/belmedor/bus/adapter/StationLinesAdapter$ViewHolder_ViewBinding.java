/*
 * Wires and clears the three TextView fields of a StationLinesAdapter row holder by looking them
 * up in the row view by id. The constructor fills the fields at once. unbind nulls them and drops
 * the holder reference, so it may run only once per binding.
 */
package com.belmedor.bus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.bus.R;

public class StationLinesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public StationLinesAdapter.ViewHolder target;

  @UiThread
  public StationLinesAdapter$ViewHolder_ViewBinding(StationLinesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view is not a TextView,
    // naming the field in the message.
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    target.tvLineTo = Utils.findRequiredViewAsType(source, R.id.tv_line_to, "field 'tvLineTo'", TextView.class);
    target.tvLineType = Utils.findRequiredViewAsType(source, R.id.tv_line_type, "field 'tvLineType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationLinesAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLineName = null;
    target.tvLineTo = null;
    target.tvLineType = null;
  }
}
