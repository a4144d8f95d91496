/*
 * Connects six views of a BusNewsListActivity layout to the activity's fields and sends clicks on
 * the refresh button to onViewClicked. Construction looks up each view under a root view and fails
 * if one is missing or of the wrong type. unbind clears those fields and the button's listener,
 * and it may run only once per instance.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.pulltorefresh.library.PullToRefreshListView;
import com.belmedor.tmbus.R;

public class BusNewsListActivity_ViewBinding implements Unbinder {
  public BusNewsListActivity target;

  /**
   * Holds the refresh button only so that unbind can detach its listener after the activity field
   * has been cleared.
   */
  public View view7f0903ec;

  @UiThread
  public BusNewsListActivity_ViewBinding(BusNewsListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusNewsListActivity_ViewBinding(final BusNewsListActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.pullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listView, "field 'pullRefreshListView'", PullToRefreshListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    // The refresh button is both stored in a field and wired to onViewClicked. The activity checks
    // the view id before acting on the click.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    view7f0903ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusNewsListActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.pullRefreshListView = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;

    // Detaching the listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    view7f0903ec.setOnClickListener(null);
    view7f0903ec = null;
  }
}
