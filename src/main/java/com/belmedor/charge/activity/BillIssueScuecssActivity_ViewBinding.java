/*
 * Connects a BillIssueScuecssActivity to its layout. It stores the title view in the activity and
 * attaches debounced listeners to the home and history buttons, which forward to onViewClicked. It
 * keeps both buttons so unbind can detach the listeners and clear the references, and unbind may
 * run only once.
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

public class BillIssueScuecssActivity_ViewBinding implements Unbinder {
  public BillIssueScuecssActivity target;

  /**
   * Held only so unbind can remove the listener from the home button.
   */
  public View btnBillHomeView;

  public View btnBillHistoryView;

  @UiThread
  public BillIssueScuecssActivity_ViewBinding(BillIssueScuecssActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillIssueScuecssActivity_ViewBinding(final BillIssueScuecssActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bill_home, "method 'onViewClicked'");
    btnBillHomeView = view;
    // Forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bill_history, "method 'onViewClicked'");
    btnBillHistoryView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself after the current
    // click, so a second tap landing in that window does nothing.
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
    BillIssueScuecssActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;

    // Removing each listener before dropping the view matters because the listeners capture
    // target.
    btnBillHomeView.setOnClickListener(null);
    btnBillHomeView = null;
    btnBillHistoryView.setOnClickListener(null);
    btnBillHistoryView = null;
  }
}
