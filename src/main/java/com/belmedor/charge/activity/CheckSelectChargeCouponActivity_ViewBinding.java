/*
 * Binds CheckSelectChargeCouponActivity's annotated fields to views in its layout and sends clicks
 * on the refresh button and the empty-data panel to onViewClicked. The two clickable views are
 * kept in their own fields so unbind can remove their listeners after nulling the activity's
 * references.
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

public class CheckSelectChargeCouponActivity_ViewBinding implements Unbinder {
  private CheckSelectChargeCouponActivity target;

  private View refreshBtnClickView;

  private View noResultDataClickView;

  @UiThread
  public CheckSelectChargeCouponActivity_ViewBinding(CheckSelectChargeCouponActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckSelectChargeCouponActivity_ViewBinding(CheckSelectChargeCouponActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the field in the
    // message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.couponListview = Utils.findRequiredViewAsType(source, R.id.coupon_listview, "field 'couponListview'", PullToRefreshListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    View view;
    // One lookup serves both the refreshBtn field and the click binding, so the same view gets the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    refreshBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the empty panel, cast to LinearLayout for noResultDataView.
    view = Utils.findRequiredView(source, R.id.no_result_data_view, "field 'noResultDataView' and method 'onViewClicked'");
    target.noResultDataView = Utils.castView(view, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    noResultDataClickView = view;
    // Debounced, so a rapid second tap is ignored rather than starting another load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckSelectChargeCouponActivity target = this.target;
    if (target == null) {
      // Unbinding twice throws because target is nulled on the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleView = null;
    target.couponListview = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;

    // Listeners are cleared before the references are dropped so the views stop calling into the
    // activity.
    refreshBtnClickView.setOnClickListener(null);
    refreshBtnClickView = null;
    noResultDataClickView.setOnClickListener(null);
    noResultDataClickView = null;
  }
}
