/*
 * Binds and unbinds the row views of a CardOutletsListAdapter.ViewHolder. The constructor looks up
 * the outlet name, address, location icon and hours text in the inflated row and stores them on
 * the holder. unbind releases the target and sets those four fields to null.
 */
package com.belmedor.boardingcode.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class CardOutletsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CardOutletsListAdapter.ViewHolder target;

  @UiThread
  public CardOutletsListAdapter$ViewHolder_ViewBinding(CardOutletsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOutletName = Utils.findRequiredViewAsType(source, R.id.tv_outlet_name, "field 'tvOutletName'", TextView.class);
    target.tvOutletAddress = Utils.findRequiredViewAsType(source, R.id.tv_outlet_address, "field 'tvOutletAddress'", TextView.class);
    target.ivOutletLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivOutletLocation'", ImageView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_outlet_work_date, "field 'tvWorkTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardOutletsListAdapter.ViewHolder target = this.target;
    // The target is read and cleared first, so a second unbind call finds null and throws instead
    // of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOutletName = null;
    target.tvOutletAddress = null;
    target.ivOutletLocation = null;
    target.tvWorkTime = null;
  }
}
