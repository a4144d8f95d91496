/*
 * Binds RechargeOutletsActivity's six view fields from a root view and sends clicks on the refresh
 * button to onViewClicked. Only refresh_btn gets a listener. Its view is kept in view7f0b01c7 so
 * unbind can detach that listener after clearing the activity's fields. unbind works once per
 * instance.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

public class RechargeOutletsActivity_ViewBinding implements Unbinder {
  public RechargeOutletsActivity target;

  public View view7f0b01c7;

  /**
   * The decor view is the root, so setContentView must already have run.
   */
  @UiThread
  public RechargeOutletsActivity_ViewBinding(RechargeOutletsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeOutletsActivity_ViewBinding(final RechargeOutletsActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.pullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listView, "field 'pullRefreshListView'", PullToRefreshListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    // Fetched as a raw view first, because the listener goes on the view while castView checks the
    // type for the field.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    view7f0b01c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeOutletsActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.pullRefreshListView = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;

    // Detaching the listener releases the activity that the anonymous class captured as target.
    view7f0b01c7.setOnClickListener(null);
    view7f0b01c7 = null;
  }
}
