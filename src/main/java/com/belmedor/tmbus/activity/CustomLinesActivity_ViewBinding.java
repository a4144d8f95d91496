/*
 * Binds CustomLinesActivity's annotated fields to views in the given root, and wires refresh_btn's
 * clicks to onViewClicked through a debounced listener. unbind clears every bound field and
 * removes that listener, and it may run only once.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class CustomLinesActivity_ViewBinding implements Unbinder {
  public CustomLinesActivity target;

  /**
   * Kept so that unbind can detach the click listener from refresh_btn.
   */
  public View refreshBtnView;

  @UiThread
  public CustomLinesActivity_ViewBinding(CustomLinesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomLinesActivity_ViewBinding(final CustomLinesActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.busViewpager = Utils.findRequiredViewAsType(source, R.id.bus_viewpager, "field 'busViewpager'", ViewPager.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    // refresh_btn is both a bound field and a click target, so it is found once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomLinesActivity target = this.target;
    // Fails when called a second time, because target is cleared right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.busViewpager = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;

    // Removing the listener stops later clicks from reaching the unbound activity.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
