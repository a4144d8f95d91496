/*
 * Binds FragmentChargeNewOrder's view fields to the views of an inflated layout and sends
 * refresh_btn clicks to onViewClicked. Each field is filled in the constructor, and unbind sets
 * them all back to null; unbind can run only once per binding.
 */
package com.belmedor.charge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

public class FragmentChargeNewOrder_ViewBinding implements Unbinder {
  public FragmentChargeNewOrder target;

  public View refreshBtnView;

  @UiThread
  public FragmentChargeNewOrder_ViewBinding(final FragmentChargeNewOrder target, View source) {
    this.target = target;

    View view;
    // The view must exist and have the stated class, or the lookup throws with the field name in
    // its message.
    target.pullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listView, "field 'pullRefreshListView'", PullToRefreshListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    // A single lookup serves both the refreshBtn field and the click wiring; the plain View copy
    // stays here so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    refreshBtnView = view;
    // Clicks are debounced: a tap that arrives before the previous bound click has been handled is
    // dropped.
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
    FragmentChargeNewOrder target = this.target;
    // Calling unbind again throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshListView = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;

    // Detaching the listener drops its reference to the fragment.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
