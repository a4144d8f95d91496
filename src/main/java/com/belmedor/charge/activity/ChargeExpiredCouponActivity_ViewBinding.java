/*
 * Connects ChargeExpiredCouponActivity's view fields to views under a root view and sends taps on
 * the refresh button and the empty-state view to onViewClicked. The constructor fails on a missing
 * or wrongly typed required view. unbind nulls every field, detaches both listeners and may run
 * only once.
 */
package com.belmedor.charge.activity;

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

public class ChargeExpiredCouponActivity_ViewBinding implements Unbinder {
  public ChargeExpiredCouponActivity target;

  /**
   * Holds the refresh button so unbind can remove its click listener.
   */
  public View view7f0b01cf;

  /**
   * Holds the empty-state view so unbind can remove its click listener.
   */
  public View view7f0b0186;

  @UiThread
  public ChargeExpiredCouponActivity_ViewBinding(ChargeExpiredCouponActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeExpiredCouponActivity_ViewBinding(final ChargeExpiredCouponActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.couponListview = Utils.findRequiredViewAsType(source, R.id.coupon_listview, "field 'couponListview'", PullToRefreshListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    // The view is kept in a local as well as cast into the field because it also receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    view7f0b01cf = view;
    // The debouncing listener drops quick repeated taps, so one burst triggers one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_result_data_view, "field 'noResultDataView' and method 'onViewClicked'");
    target.noResultDataView = Utils.castView(view, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    view7f0b0186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeExpiredCouponActivity target = this.target;
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.couponListview = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;

    // Detaching the listeners stops the views from calling back into the unbound activity.
    view7f0b01cf.setOnClickListener(null);
    view7f0b01cf = null;
    view7f0b0186.setOnClickListener(null);
    view7f0b0186 = null;
  }
}
