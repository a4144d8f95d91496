/*
 * Connects a PriceListAdapter.ViewHolder to the views of one inflated price row, then releases
 * them. The constructor assigns each of the holder's nine view fields from the source view by
 * resource id and expected class. unbind sets the same fields back to null. It must follow the
 * constructor and can succeed only once.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

/**
 * ButterKnife.bind finds this class by appending "_ViewBinding" to the holder's binary class name,
 * which is why the name contains the dollar sign. Renaming either class breaks that lookup.
 */
public class PriceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PriceListAdapter.ViewHolder target;

  @UiThread
  public PriceListAdapter$ViewHolder_ViewBinding(PriceListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.ivNottice = Utils.findRequiredViewAsType(source, R.id.iv_nottice, "field 'ivNottice'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    target.tvNowMoney = Utils.findRequiredViewAsType(source, R.id.tv_now_money, "field 'tvNowMoney'", TextView.class);
    target.tvOriginalMoney = Utils.findRequiredViewAsType(source, R.id.tv_original_money, "field 'tvOriginalMoney'", TextView.class);
    target.tvOriginalMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_original_money_info, "field 'tvOriginalMoneyInfo'", TextView.class);
    target.tvElectricityBill = Utils.findRequiredViewAsType(source, R.id.tv_electricity_bill, "field 'tvElectricityBill'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tvServiceMoney'", TextView.class);
    target.tvDifferenceMoney = Utils.findRequiredViewAsType(source, R.id.tv_difference_money, "field 'tvDifferenceMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw IllegalStateException instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNottice = null;
    target.tvTime = null;
    target.tvNow = null;
    target.tvNowMoney = null;
    target.tvOriginalMoney = null;
    target.tvOriginalMoneyInfo = null;
    target.tvElectricityBill = null;
    target.tvServiceMoney = null;
    target.tvDifferenceMoney = null;
  }
}
