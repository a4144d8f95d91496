/*
 * Binds CustomHomeActivity's annotated fields to views and routes clicks to its onViewClicked
 * method. The constructor looks up each required view under the given root and stores it in the
 * activity. It gives the four clickable views debounced listeners and keeps its own references to
 * them. unbind later clears those fields and detaches the listeners, and it may be called only
 * once.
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

import com.belmedor.library.util.widget.MyListView;
import com.belmedor.pulltorefresh.library.PullToRefreshScrollView;
import com.belmedor.tmbus.R;

public class CustomHomeActivity_ViewBinding implements Unbinder {
  public CustomHomeActivity target;

  /**
   * Kept only so that unbind can remove the click listeners; these four views are not stored as
   * fields in the activity.
   */
  public View tvBusTransferView;
  public View tvWaitAttentionView;
  public View tvAllBusLinesView;
  public View refreshBtnView;

  @UiThread
  public CustomHomeActivity_ViewBinding(CustomHomeActivity target) {
    // With no root given, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomHomeActivity_ViewBinding(final CustomHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view has another type, so
    // the layout must contain every bound id.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.nearLineLayour = Utils.findRequiredViewAsType(source, R.id.near_line_layour, "field 'nearLineLayour'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.frament_bus_scrollview, "field 'scrollview'", PullToRefreshScrollView.class);
    target.lvPeripheralLine = Utils.findRequiredViewAsType(source, R.id.lv_peripheral_line, "field 'lvPeripheralLine'", MyListView.class);
    target.no_result_data_view = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'no_result_data_view'", LinearLayout.class);
    target.tips_image_view = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tips_image_view'", ImageView.class);
    target.tips_view = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tips_view'", TextView.class);
    target.refresh_btn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refresh_btn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bus_transfer, "method 'onViewClicked'");
    tvBusTransferView = view;
    // All four views share one handler method; onViewClicked tells them apart by view id.
    // Debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_attention, "method 'onViewClicked'");
    tvWaitAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_bus_lines, "method 'onViewClicked'");
    tvAllBusLinesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onViewClicked'");
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomHomeActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.nearLineLayour = null;
    target.scrollview = null;
    target.lvPeripheralLine = null;
    target.no_result_data_view = null;
    target.tips_image_view = null;
    target.tips_view = null;
    target.refresh_btn = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    tvBusTransferView.setOnClickListener(null);
    tvBusTransferView = null;
    tvWaitAttentionView.setOnClickListener(null);
    tvWaitAttentionView = null;
    tvAllBusLinesView.setOnClickListener(null);
    tvAllBusLinesView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
