/*
 * Binds the transfer-type activity's views by id and routes clicks on four of them to the
 * activity's onViewClicked. The constructor looks up each view under a root view and stores it in
 * the activity's fields. It also keeps its own reference to each clickable view. unbind later
 * clears both sets of references and removes the listeners. The layout must already be set before
 * construction, and unbind can run only once.
 */
package com.belmedor.bus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belmedor.bus.R;

public class TransferTypeActivity_ViewBinding implements Unbinder {
  public TransferTypeActivity target;

  /**
   * Kept here so unbind can still detach the click listener after the activity's own field has
   * been nulled.
   */
  public View viewTvDepartureTime;

  public View viewStartPoi;

  public View viewEndPoi;

  public View viewSwitchBtn;

  @UiThread
  public TransferTypeActivity_ViewBinding(TransferTypeActivity target) {
    // Uses the window's decor view as root, so ids are searched through the whole window;
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferTypeActivity_ViewBinding(final TransferTypeActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.car_viewPager, "field 'viewPager'", ViewPager.class);
    target.tl_3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tl_3'", SlidingTabLayout.class);
    // findRequiredView fails with this description if the id is absent, so a missing view is
    // reported at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tv_departure_time, "field 'tvDepartureTime' and method 'onViewClicked'");
    target.tvDepartureTime = Utils.castView(view, R.id.tv_departure_time, "field 'tvDepartureTime'", TextView.class);
    viewTvDepartureTime = view;
    // All four listeners call the same onViewClicked with the clicked view, so the activity has to
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_poi_view, "field 'startPoiView' and method 'onViewClicked'");
    target.startPoiView = Utils.castView(view, R.id.start_poi_view, "field 'startPoiView'", TextView.class);
    viewStartPoi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_poi_view, "field 'endPoiView' and method 'onViewClicked'");
    target.endPoiView = Utils.castView(view, R.id.end_poi_view, "field 'endPoiView'", TextView.class);
    viewEndPoi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'onViewClicked'");
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", ImageView.class);
    viewSwitchBtn = view;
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
    TransferTypeActivity target = this.target;
    // A second unbind finds target null and throws, which also keeps the listener views below from
    // being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tl_3 = null;
    target.tvDepartureTime = null;
    target.startPoiView = null;
    target.endPoiView = null;
    target.switchBtn = null;

    viewTvDepartureTime.setOnClickListener(null);
    viewTvDepartureTime = null;
    viewStartPoi.setOnClickListener(null);
    viewStartPoi = null;
    viewEndPoi.setOnClickListener(null);
    viewEndPoi = null;
    viewSwitchBtn.setOnClickListener(null);
    viewSwitchBtn = null;
  }
}
