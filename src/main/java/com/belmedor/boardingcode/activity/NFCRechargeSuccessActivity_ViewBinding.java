/*
 * Connects NFCRechargeSuccessActivity's view fields and its click handler to views looked up under
 * a root view, and undoes that in unbind. The one-argument constructor uses the activity window's
 * decor view as the root, so it only works after setContentView has set the layout. Every lookup
 * is required: a missing id or a view of the wrong class makes the constructor throw. The two
 * clickable views are kept in fields so unbind can remove their listeners, and the target
 * reference doubles as the flag that tells whether bindings are still active.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class NFCRechargeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what makes a second unbind
   * fail.
   */
  public NFCRechargeSuccessActivity target;

  /**
   * Held only so unbind can detach the return-home listener.
   */
  public View view7f0b0052;

  /**
   * Held only so unbind can detach the back-view listener.
   */
  public View view7f0b0034;

  @UiThread
  public NFCRechargeSuccessActivity_ViewBinding(NFCRechargeSuccessActivity target) {
    // Searches the whole window, including the activity's own content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFCRechargeSuccessActivity_ViewBinding(final NFCRechargeSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or not a
    // TextView.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.card_no_view, "field 'tvCardNo'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.card_type_view, "field 'tvCardType'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no_view, "field 'tvOrderNo'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.order_type_view, "field 'tvOrderType'", TextView.class);
    target.tvRechargeMonth = Utils.findRequiredViewAsType(source, R.id.recharge_month_s, "field 'tvRechargeMonth'", TextView.class);
    target.tvRechargeAfterMonth = Utils.findRequiredViewAsType(source, R.id.recharge_after_date_view, "field 'tvRechargeAfterMonth'", TextView.class);
    target.tvRechargeStatus = Utils.findRequiredViewAsType(source, R.id.recharge_status_view, "field 'tvRechargeStatus'", TextView.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.recharge_time_view, "field 'tvRechargeTime'", TextView.class);
    target.layoutRechargeMonth = Utils.findRequiredViewAsType(source, R.id.layout_recharge_month, "field 'layoutRechargeMonth'", LinearLayout.class);
    target.layoutBagMoney = Utils.findRequiredViewAsType(source, R.id.layout_bag_money, "field 'layoutBagMoney'", LinearLayout.class);
    target.tvRechargeBeforeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_before_money, "field 'tvRechargeBeforeMoney'", TextView.class);
    target.tvRechargeAfterMoney = Utils.findRequiredViewAsType(source, R.id.recharge_after_money, "field 'tvRechargeAfterMoney'", TextView.class);
    // Looked up as a plain View because only its click matters here.
    view = Utils.findRequiredView(source, R.id.btn_return_home, "method 'onViewClicked'");
    view7f0b0052 = view;
    // The debouncing listener drops a repeat click that arrives while one is still pending, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    view7f0b0034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NFCRechargeSuccessActivity target = this.target;
    // A second unbind call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops referencing the activity even though the fields below are
    // reset through the local copy.
    this.target = null;

    // Dropping the view references lets the layout be released while the activity object is still
    // alive.
    target.title_view = null;
    target.tvRechargeMoney = null;
    target.tvCardNo = null;
    target.tvCardType = null;
    target.tvOrderNo = null;
    target.tvOrderType = null;
    target.tvRechargeMonth = null;
    target.tvRechargeAfterMonth = null;
    target.tvRechargeStatus = null;
    target.tvRechargeTime = null;
    target.layoutRechargeMonth = null;
    target.layoutBagMoney = null;
    target.tvRechargeBeforeMoney = null;
    target.tvRechargeAfterMoney = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f0b0052.setOnClickListener(null);
    view7f0b0052 = null;
    view7f0b0034.setOnClickListener(null);
    view7f0b0034 = null;
  }
}
