/*
 * Copies the views of the time picker's custom layout into the fields of a
 * TransactionRecordActivity.ViewHolder and releases them again, in the shape of a ButterKnife
 * Unbinder. The constructor runs when the holder is bound to its inflated view. Later, unbind
 * nulls every field the constructor set, and then the held target, so the two lists must stay
 * paired one to one whenever fields are added or removed.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.belmedor.tmbus.R;

public class TransactionRecordActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as spent.
   */
  public TransactionRecordActivity.ViewHolder target;

  @UiThread
  public TransactionRecordActivity$ViewHolder_ViewBinding(TransactionRecordActivity.ViewHolder target, View source) {
    this.target = target;

    target.popTimeRbByMonth = Utils.findRequiredViewAsType(source, R.id.pop_time_rb_by_month, "field 'popTimeRbByMonth'", RadioButton.class);
    target.popTimeRbByDay = Utils.findRequiredViewAsType(source, R.id.pop_time_rb_by_day, "field 'popTimeRbByDay'", RadioButton.class);
    target.popTimeRg = Utils.findRequiredViewAsType(source, R.id.pop_time_rg, "field 'popTimeRg'", RadioGroup.class);
    target.tvTimeMonth = Utils.findRequiredViewAsType(source, R.id.tv_time_month, "field 'tvTimeMonth'", TextView.class);
    target.timeMonthLayout = Utils.findRequiredViewAsType(source, R.id.time_month_layout, "field 'timeMonthLayout'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // Uses the untyped lookup because startTimeView and endTimeView are declared as plain View, so
    // no class check is needed.
    target.startTimeView = Utils.findRequiredView(source, R.id.start_time_view, "field 'startTimeView'");
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.endTimeView = Utils.findRequiredView(source, R.id.end_time_view, "field 'endTimeView'");
    target.timeDayLayout = Utils.findRequiredViewAsType(source, R.id.time_day_layout, "field 'timeDayLayout'", LinearLayout.class);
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
    // The target is read into a local and the field is cleared before the views are released, so a
    // second call sees null and throws instead of running twice.
    TransactionRecordActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the views can be collected once
    // the picker is gone.
    target.popTimeRbByMonth = null;
    target.popTimeRbByDay = null;
    target.popTimeRg = null;
    target.tvTimeMonth = null;
    target.timeMonthLayout = null;
    target.tvStartTime = null;
    target.startTimeView = null;
    target.tvEndTime = null;
    target.endTimeView = null;
    target.timeDayLayout = null;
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
