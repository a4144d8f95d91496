/*
 * Connects a ChargeCouponAdapter.ViewHolder to the four text views and the background layout of
 * one coupon row, and releases them again. The constructor resolves every view from the row at
 * bind time. unbind detaches the holder and sets all five fields to null, so the holder must not
 * be used afterwards.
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

public class ChargeCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChargeCouponAdapter.ViewHolder target;

    @UiThread
    public ChargeCouponAdapter$ViewHolder_ViewBinding(ChargeCouponAdapter.ViewHolder target, View source) {
        this.target = target;

        target.couponNameView = Utils.findRequiredViewAsType(source, R.id.coupon_name_view, "field 'couponNameView'", TextView.class);
        target.couponDetailView = Utils.findRequiredViewAsType(source, R.id.coupon_detail_view, "field 'couponDetailView'", TextView.class);
        target.couponDateView = Utils.findRequiredViewAsType(source, R.id.coupon_date_view, "field 'couponDateView'", TextView.class);
        target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'tvCouponNumber'", TextView.class);
        // type_layout must be a LinearLayout, because the adapter changes the background of this
        // view.
        target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeCouponAdapter.ViewHolder target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponNameView = null;
        target.couponDetailView = null;
        target.couponDateView = null;
        target.tvCouponNumber = null;
        target.typeLayout = null;
    }
}
