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

/**
 * Binds ActivityAnnouncementActivity's views by id and sends refresh button clicks to its
 * onViewClicked.
 */
public class ActivityAnnouncementActivity_ViewBinding implements Unbinder {
  public ActivityAnnouncementActivity target;

  public View refreshBtnView;

  @UiThread
  public ActivityAnnouncementActivity_ViewBinding(ActivityAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAnnouncementActivity_ViewBinding(final ActivityAnnouncementActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.pullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listView, "field 'pullRefreshListView'", PullToRefreshListView.class);
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAnnouncementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.pullRefreshListView = null;
    target.noResultDataView = null;
    target.refreshBtn = null;
    target.tipsView = null;
    target.tipsImageView = null;

    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
