/*
 * Connects the activity's view fields to views found by ID and later releases them. The
 * one-argument constructor searches the window's decor view; the two-argument one searches a given
 * root. Each lookup uses findRequiredViewAsType, which fails if a view is absent or has the wrong
 * type. unbind nulls every field and drops the target, so the binder can be released only once.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class ChargeNewsDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards means the bindings are cleared.
   */
  public ChargeNewsDetailNewActivity target;

  @UiThread
  public ChargeNewsDetailNewActivity_ViewBinding(ChargeNewsDetailNewActivity target) {
    // The decor view is the root of the whole window, so every view in the content layout can be
    // found once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeNewsDetailNewActivity_ViewBinding(ChargeNewsDetailNewActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message if the view cannot be found or cast.
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvChargeName = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'tvChargeName'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvChargeValue = Utils.findRequiredViewAsType(source, R.id.tv_charge_value, "field 'tvChargeValue'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeNewsDetailNewActivity target = this.target;
    // A second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binder no longer refers to the activity.
    this.target = null;

    // Nulling each field drops the activity's references to views from the old layout.
    target.dataLayout = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;
    target.titleView = null;
    target.tvOrderId = null;
    target.tvStationName = null;
    target.tvChargeName = null;
    target.tvBranchName = null;
    target.tvLength = null;
    target.tvChargeValue = null;
    target.tvStartTime = null;
    target.tvPrice = null;
  }
}
