/*
 * Binds BusLineTimeDetailActivity's view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view. Each lookup fails
 * with an exception naming the field if the id is missing or the view has another type.
 */
package com.belmedor.bus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.bus.R;

public class BusLineTimeDetailActivity_ViewBinding implements Unbinder {
  public BusLineTimeDetailActivity target;

  @UiThread
  public BusLineTimeDetailActivity_ViewBinding(BusLineTimeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusLineTimeDetailActivity_ViewBinding(BusLineTimeDetailActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    target.tvLineInfoStartSite = Utils.findRequiredViewAsType(source, R.id.tv_line_start_site, "field 'tvLineInfoStartSite'", TextView.class);
    target.tvLineInfoEndSite = Utils.findRequiredViewAsType(source, R.id.tv_line_end_site, "field 'tvLineInfoEndSite'", TextView.class);
    target.tvLineInfoStartTime = Utils.findRequiredViewAsType(source, R.id.tv_line_info_start_time, "field 'tvLineInfoStartTime'", TextView.class);
    target.tvLineInfoEndTime = Utils.findRequiredViewAsType(source, R.id.tv_line_info_end_time, "field 'tvLineInfoEndTime'", TextView.class);
    target.lvLineInfoStation = Utils.findRequiredViewAsType(source, R.id.lv_line_info_station, "field 'lvLineInfoStation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind works only once: target is set to null first, so a second call throws, and then each
    // bound field is set to null.
    BusLineTimeDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleView = null;
    target.tvLineName = null;
    target.tvLineInfoStartSite = null;
    target.tvLineInfoEndSite = null;
    target.tvLineInfoStartTime = null;
    target.tvLineInfoEndTime = null;
    target.lvLineInfoStation = null;
  }
}
