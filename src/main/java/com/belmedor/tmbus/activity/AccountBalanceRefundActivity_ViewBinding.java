/*
 * Connects an AccountBalanceRefundActivity to its layout. The constructor looks up the four text
 * views by id, failing if any is absent or of the wrong type, and routes refund_btn clicks through
 * a debouncing listener to onViewClicked. unbind reverses this once, nulling the activity's view
 * fields and removing the click listener.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class AccountBalanceRefundActivity_ViewBinding implements Unbinder {
  public AccountBalanceRefundActivity target;

  /**
   * Holds the refund button so that unbind can detach its listener.
   */
  public View view7f0903ef;

  @UiThread
  public AccountBalanceRefundActivity_ViewBinding(AccountBalanceRefundActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBalanceRefundActivity_ViewBinding(final AccountBalanceRefundActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.edInputMoney = Utils.findRequiredViewAsType(source, R.id.ed_input_money, "field 'edInputMoney'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvRefundTips = Utils.findRequiredViewAsType(source, R.id.refund_tips, "field 'tvRefundTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund_btn, "method 'onViewClicked'");
    view7f0903ef = view;
    // DebouncingOnClickListener ignores clicks that arrive immediately after another, which limits
    // repeated refund requests from fast taps.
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
    AccountBalanceRefundActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.edInputMoney = null;
    target.tvBalance = null;
    target.tvRefundTips = null;

    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
  }
}
