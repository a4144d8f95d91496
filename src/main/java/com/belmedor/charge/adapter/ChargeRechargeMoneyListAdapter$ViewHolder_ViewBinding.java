/*
 * Connects a ChargeRechargeMoneyListAdapter.ViewHolder to its row by filling busTypeLayout and
 * cbMoney, then clears both on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by name and runs it.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class ChargeRechargeMoneyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ChargeRechargeMoneyListAdapter.ViewHolder target;

  /**
   * busTypeLayout must be a RelativeLayout and cbMoney a CheckBox in the row; otherwise the lookup
   * fails with the field's name.
   */
  @UiThread
  public ChargeRechargeMoneyListAdapter$ViewHolder_ViewBinding(
      ChargeRechargeMoneyListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.busTypeLayout = Utils.findRequiredViewAsType(source, R.id.bus_type_layout, "field 'busTypeLayout'", RelativeLayout.class);
    target.cbMoney = Utils.findRequiredViewAsType(source, R.id.cb_money, "field 'cbMoney'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first turns a second unbind into an IllegalStateException.
    ChargeRechargeMoneyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.busTypeLayout = null;
    target.cbMoney = null;
  }
}
