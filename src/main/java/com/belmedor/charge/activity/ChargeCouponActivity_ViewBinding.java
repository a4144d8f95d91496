/*
 * Connects ChargeCouponActivity's view fields to views found under a root view and sends taps on
 * the refresh button and the empty-state view to onViewClicked. The constructor fills every field
 * and fails if a required view is missing or has the wrong type. unbind reverses this by nulling
 * each field and removing both click listeners; it may run only once.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

public class ChargeCouponActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind is detected.
   */
  public ChargeCouponActivity target;

  /**
   * Holds the refresh button so unbind can detach its click listener.
   */
  public View view7f0b01cf;

  /**
   * Holds the empty-state view so unbind can detach its click listener.
   */
  public View view7f0b0186;

  @UiThread
  public ChargeCouponActivity_ViewBinding(ChargeCouponActivity target) {
    // The search root is the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeCouponActivity_ViewBinding(final ChargeCouponActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.couponListview = Utils.findRequiredViewAsType(source, R.id.coupon_listview, "field 'couponListview'", PullToRefreshListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    // The lookup and the cast are separate steps because the same view is needed both as a field
    // and as the holder of a click listener.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    view7f0b01cf = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap triggers one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chargeFindActivity = Utils.findRequiredViewAsType(source, R.id.charge_find_activity, "field 'chargeFindActivity'", RadioButton.class);
    target.chargeFindAdvisory = Utils.findRequiredViewAsType(source, R.id.charge_find_advisory, "field 'chargeFindAdvisory'", RadioButton.class);
    target.chargeFindRg = Utils.findRequiredViewAsType(source, R.id.charge_find_rg, "field 'chargeFindRg'", RadioGroup.class);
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
    ChargeCouponActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.couponListview = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.chargeFindActivity = null;
    target.chargeFindAdvisory = null;
    target.chargeFindRg = null;
    target.noResultDataView = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    view7f0b01cf.setOnClickListener(null);
    view7f0b01cf = null;
    view7f0b0186.setOnClickListener(null);
    view7f0b0186 = null;
  }
}
