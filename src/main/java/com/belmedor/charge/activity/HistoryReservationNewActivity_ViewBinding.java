/*
 * Binds the reservation history screen's view fields and its refresh click for ButterKnife. The
 * constructor looks up each view in the source view. For refresh_btn it also installs a click
 * listener that forwards to onViewClicked. unbind clears the fields and removes that listener.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class HistoryReservationNewActivity_ViewBinding implements Unbinder {
  public HistoryReservationNewActivity target;

  /**
   * Keeps the refresh button so that unbind can detach its click listener after the target's
   * fields are nulled.
   */
  public View view7f0b01cf;

  @UiThread
  public HistoryReservationNewActivity_ViewBinding(HistoryReservationNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryReservationNewActivity_ViewBinding(final HistoryReservationNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.pullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listView, "field 'pullRefreshListView'", ListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    // The button is first looked up as a plain View, so the same instance can receive the listener
    // and also be cast into the typed field.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    view7f0b01cf = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryReservationNewActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshListView = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;
    target.titleView = null;

    // Removing the listener ends the button's hold on the activity through the anonymous listener.
    view7f0b01cf.setOnClickListener(null);
    view7f0b01cf = null;
  }
}
