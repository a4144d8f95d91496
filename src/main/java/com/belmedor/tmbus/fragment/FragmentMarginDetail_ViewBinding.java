/*
 * Connects FragmentMarginDetail's annotated fields to views in the inflated layout and sends
 * recharge_btn clicks to onViewClicked through a debouncing listener. The constructor fills the
 * fields, and unbind clears them and the listener, once only.
 */
package com.belmedor.tmbus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class FragmentMarginDetail_ViewBinding implements Unbinder {
  public FragmentMarginDetail target;

  public View rechargeBtnView;

  /**
   * Each required lookup throws if the id is missing or has another view type, naming the field in
   * the message.
   */
  @UiThread
  public FragmentMarginDetail_ViewBinding(final FragmentMarginDetail target, View source) {
    this.target = target;

    View view;
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    target.tvChargingPileMoney = Utils.findRequiredViewAsType(source, R.id.tv_charging_pile_money, "field 'tvChargingPileMoney'", TextView.class);
    // The button view is kept in rechargeBtnView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", TextView.class);
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMarginDetail target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleType = null;
    target.tvChargingPileMoney = null;
    target.rechargeBtn = null;
    target.tvPrompt = null;

    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
  }
}
