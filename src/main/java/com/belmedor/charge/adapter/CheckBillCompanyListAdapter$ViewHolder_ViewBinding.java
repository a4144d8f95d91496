/*
 * Fills the three views of a CheckBillCompanyListAdapter.ViewHolder from a row and clears them
 * again on unbind. The holder's ButterKnife.bind call reaches this class by its name. The binding
 * keeps the holder as target until it is released.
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

public class CheckBillCompanyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CheckBillCompanyListAdapter.ViewHolder target;

  /**
   * ivSelect must be an ImageView and the two company fields TextViews under source. A missing or
   * mistyped id fails with the quoted field name.
   */
  @UiThread
  public CheckBillCompanyListAdapter$ViewHolder_ViewBinding(
      CheckBillCompanyListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyCode = Utils.findRequiredViewAsType(source, R.id.tv_company_code, "field 'tvCompanyCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the fields makes unbind usable once; a repeated call throws.
    CheckBillCompanyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvCompanyName = null;
    target.tvCompanyCode = null;
  }
}
