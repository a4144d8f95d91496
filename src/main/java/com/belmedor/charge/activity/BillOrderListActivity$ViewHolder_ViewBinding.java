/*
 * Binds the views of the date-picker dialog layout onto a BillOrderListActivity.ViewHolder and
 * clears them again. The constructor looks up each view under the given root by resource id and
 * assigns it to the matching holder field. unbind nulls every one of those fields and can run only
 * once.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.belmedor.chargenew.R;

public class BillOrderListActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as released.
   */
  public BillOrderListActivity.ViewHolder target;

  @UiThread
  public BillOrderListActivity$ViewHolder_ViewBinding(BillOrderListActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing under source and names the field in the
    // message, so a layout lacking any of these views fails here rather than at first use.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.startTimeView = Utils.findRequiredView(source, R.id.start_time_view, "field 'startTimeView'");
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.endTimeView = Utils.findRequiredView(source, R.id.end_time_view, "field 'endTimeView'");
    // All six wheel fields are bound, although the activity's picker is configured to show only
    // the year, month and day wheels.
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", WheelView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", WheelView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", WheelView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", WheelView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", WheelView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", WheelView.class);
    target.timepicker = Utils.findRequiredViewAsType(source, R.id.timepicker, "field 'timepicker'", LinearLayout.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillOrderListActivity.ViewHolder target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer references the holder.
    this.target = null;

    target.tvStartTime = null;
    target.startTimeView = null;
    target.tvEndTime = null;
    target.endTimeView = null;
    target.year = null;
    target.month = null;
    target.day = null;
    target.hour = null;
    target.min = null;
    target.second = null;
    target.timepicker = null;
    target.tvCancle = null;
    target.tvSure = null;
  }
}
