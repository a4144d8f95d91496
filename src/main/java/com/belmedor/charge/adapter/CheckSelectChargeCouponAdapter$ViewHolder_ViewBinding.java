/*
 * Attaches the four text views and the status layout of a
 * CheckSelectChargeCouponAdapter.ViewHolder to a coupon row, and releases them on unbind.
 * ButterKnife.bind in the holder's constructor resolves this class from the holder's binary name
 * and calls the constructor. The holder stays as target until unbind.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class CheckSelectChargeCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CheckSelectChargeCouponAdapter.ViewHolder target;

  /**
   * typeLayout must be a LinearLayout and the rest TextViews in source. Any missing id stops
   * binding with the quoted field name.
   */
  @UiThread
  public CheckSelectChargeCouponAdapter$ViewHolder_ViewBinding(
      CheckSelectChargeCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    target.couponNameView = Utils.findRequiredViewAsType(source, R.id.coupon_name_view, "field 'couponNameView'", TextView.class);
    target.couponDetailView = Utils.findRequiredViewAsType(source, R.id.coupon_detail_view, "field 'couponDetailView'", TextView.class);
    target.couponDateView = Utils.findRequiredViewAsType(source, R.id.coupon_date_view, "field 'couponDateView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is emptied before the fields, so a second unbind throws rather than running on a
    // released holder.
    CheckSelectChargeCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponNameView = null;
    target.couponDetailView = null;
    target.couponDateView = null;
    target.statusView = null;
    target.typeLayout = null;
  }
}
