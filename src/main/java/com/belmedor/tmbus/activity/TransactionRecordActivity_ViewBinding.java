/*
 * Binds the transaction-record screen's views to fields of a TransactionRecordActivity: a title, a
 * record checkbox and layout, a time label and in/out labels, a pull-to-refresh list, a tip image
 * and text, a refresh button and an empty-result layout. Clicks on the time label and on the
 * refresh button both go to the activity's single onViewClicked method, which receives the clicked
 * view. Both clickable views are kept here as well so unbind can detach their listeners; unbind
 * may run only once.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.pulltorefresh.library.PullToRefreshListView;
import com.belmedor.tmbus.R;

public class TransactionRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone, which unbind
   * checks first.
   */
  public TransactionRecordActivity target;

  public View tvTimeClickView;

  public View refreshBtnClickView;

  @UiThread
  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must be set before
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionRecordActivity_ViewBinding(final TransactionRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.cbTransactionRecord = Utils.findRequiredViewAsType(source, R.id.cb_transaction_record, "field 'cbTransactionRecord'", CheckBox.class);
    target.transactionRecordLayout = Utils.findRequiredViewAsType(source, R.id.transaction_record_layout, "field 'transactionRecordLayout'", LinearLayout.class);
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
    target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
    // The type check requires the view under this id to be a PullToRefreshListView; any other
    // class fails here rather than later when the field is used.
    target.pullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listView, "field 'pullRefreshListView'", PullToRefreshListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    refreshBtnClickView = view;
    // The debouncing listener filters out back-to-back taps, so a quick double tap on refresh
    // reaches onViewClicked once.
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
    TransactionRecordActivity target = this.target;
    // Without this guard a repeated call would reach the listener removal below on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.cbTransactionRecord = null;
    target.transactionRecordLayout = null;
    target.tvTime = null;
    target.tvOut = null;
    target.tvIn = null;
    target.pullRefreshListView = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;

    // Listeners are removed before the references are dropped, so neither view calls back into the
    // released activity.
    tvTimeClickView.setOnClickListener(null);
    tvTimeClickView = null;
    refreshBtnClickView.setOnClickListener(null);
    refreshBtnClickView = null;
  }
}
