/*
 * Binds FragmentBusinessCharterOrder's list, tip and no-data views into its public fields by id,
 * and routes clicks on the refresh button to its onViewClicked. The refresh button is both stored
 * in the fragment and kept here, so unbind can null the fragment fields and also detach the
 * listener. A second unbind throws.
 */
package com.belmedor.tmbus.fragment;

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

public class FragmentBusinessCharterOrder_ViewBinding implements Unbinder {
  public FragmentBusinessCharterOrder target;

  public View viewRefreshBtn;

  @UiThread
  public FragmentBusinessCharterOrder_ViewBinding(final FragmentBusinessCharterOrder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is of another type.
    target.pullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listView, "field 'pullRefreshListView'", PullToRefreshListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    // The view is looked up once and then cast, because the same view serves as the refreshBtn
    // field and as the click source; castView fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    viewRefreshBtn = view;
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
    // Copied into a local so the fragment fields can still be cleared after this.target is set to
    // null.
    FragmentBusinessCharterOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshListView = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;

    // The listener holds the fragment directly, so it must be removed for clicks to stop reaching
    // the fragment.
    viewRefreshBtn.setOnClickListener(null);
    viewRefreshBtn = null;
  }
}
