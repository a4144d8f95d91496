/*
 * Connects a ShationListNewAdapter.ViewHolder to the views of one inflated station row, then
 * releases them. The constructor assigns all fourteen view fields from the source view by resource
 * id and expected class. unbind sets the same fields to null and can succeed only once, after
 * construction.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.base.widget.ratingbar.BaseRatingBar;
import com.belmedor.chargenew.R;

/**
 * ButterKnife.bind locates this class by appending "_ViewBinding" to the holder's binary name, so
 * this name must stay in step with the holder's.
 */
public class ShationListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShationListNewAdapter.ViewHolder target;

  @UiThread
  public ShationListNewAdapter$ViewHolder_ViewBinding(ShationListNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw; the quoted field name
    // appears in that error.
    target.shationImage = Utils.findRequiredViewAsType(source, R.id.shation_image, "field 'shationImage'", ImageView.class);
    target.tvShationName = Utils.findRequiredViewAsType(source, R.id.tv_shation_name, "field 'tvShationName'", TextView.class);
    // This id is looked up as an ImageView despite the field name, matching the type the holder
    // declares.
    target.tvShationNavigation = Utils.findRequiredViewAsType(source, R.id.tv_shation_navigation, "field 'tvShationNavigation'", ImageView.class);
    target.shationSimpleRatingBar = Utils.findRequiredViewAsType(source, R.id.shation_simpleRatingBar, "field 'shationSimpleRatingBar'", BaseRatingBar.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOriginalMoney = Utils.findRequiredViewAsType(source, R.id.tv_original_money, "field 'tvOriginalMoney'", TextView.class);
    target.tvOriginalMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_original_money_info, "field 'tvOriginalMoneyInfo'", TextView.class);
    target.tvParkingInfo = Utils.findRequiredViewAsType(source, R.id.tv_parking_info, "field 'tvParkingInfo'", TextView.class);
    target.parkingLayout = Utils.findRequiredViewAsType(source, R.id.parking_layout, "field 'parkingLayout'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.mainLayot = Utils.findRequiredViewAsType(source, R.id.main_layot, "field 'mainLayot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShationListNewAdapter.ViewHolder target = this.target;
    // Nulling target before the fields turns a repeated unbind into an IllegalStateException
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shationImage = null;
    target.tvShationName = null;
    target.tvShationNavigation = null;
    target.shationSimpleRatingBar = null;
    target.tvDistance = null;
    target.tagLayout = null;
    target.tvMoney = null;
    target.tvOriginalMoney = null;
    target.tvOriginalMoneyInfo = null;
    target.tvParkingInfo = null;
    target.parkingLayout = null;
    target.tvTime = null;
    target.tvNumber = null;
    target.mainLayot = null;
  }
}
