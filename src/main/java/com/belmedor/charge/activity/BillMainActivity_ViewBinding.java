/*
 * Connects a BillMainActivity to its layout. It stores the title view in the activity and attaches
 * a debounced listener to each of the three entry views, and each listener forwards the clicked
 * view to onViewClicked. The three views are kept so unbind can detach their listeners; unbind
 * clears everything and may run only once.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class BillMainActivity_ViewBinding implements Unbinder {
  public BillMainActivity target;

  /**
   * Kept for unbind; the two view fields below serve the same purpose for their entries.
   */
  public View tvBillIssueView;

  public View tvBillHistoryView;

  public View tvBillTitleView;

  @UiThread
  public BillMainActivity_ViewBinding(BillMainActivity target) {
    // Looks up views under the decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillMainActivity_ViewBinding(final BillMainActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bill_issue, "method 'onViewClicked'");
    tvBillIssueView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself after the current
    // click, so a second tap in that window starts nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_history, "method 'onViewClicked'");
    tvBillHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_title, "method 'onViewClicked'");
    tvBillTitleView = view;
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
    BillMainActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;

    // Detaching the listeners matters because each one captures target and would otherwise keep
    // the activity reachable from the views.
    tvBillIssueView.setOnClickListener(null);
    tvBillIssueView = null;
    tvBillHistoryView.setOnClickListener(null);
    tvBillHistoryView = null;
    tvBillTitleView.setOnClickListener(null);
    tvBillTitleView = null;
  }
}
