/*
 * Binds the ten child views of a favorite-station row to a
 * MyFavoritelShationListNewAdapter.ViewHolder. The constructor finds each view by id in the row
 * and casts it to the field's type. unbind hands the holder back by clearing every field, and it
 * refuses to run twice. The set of fields touched here matches the holder's @BindView fields one
 * for one.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.base.widget.ratingbar.BaseRatingBar;
import com.belmedor.chargenew.R;

public class MyFavoritelShationListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyFavoritelShationListNewAdapter.ViewHolder target;

  @UiThread
  public MyFavoritelShationListNewAdapter$ViewHolder_ViewBinding(
      MyFavoritelShationListNewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different type. The
    // quoted field name appears in that error.
    target.shationImage = Utils.findRequiredViewAsType(source, R.id.shation_image, "field 'shationImage'", ImageView.class);
    target.tvShationName = Utils.findRequiredViewAsType(source, R.id.tv_shation_name, "field 'tvShationName'", TextView.class);
    target.shationFavorte = Utils.findRequiredViewAsType(source, R.id.shation_favorte, "field 'shationFavorte'", ImageView.class);
    // The rating view is cast to the app's own BaseRatingBar, so the layout must use that class or
    // a subclass at this id.
    target.shationSimpleRatingBar = Utils.findRequiredViewAsType(source, R.id.shation_simpleRatingBar, "field 'shationSimpleRatingBar'", BaseRatingBar.class);
    target.tvShationNavigation = Utils.findRequiredViewAsType(source, R.id.tv_shation_navigation, "field 'tvShationNavigation'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvTerminalType = Utils.findRequiredViewAsType(source, R.id.tv_terminal_type, "field 'tvTerminalType'", TextView.class);
    target.tvParkfree = Utils.findRequiredViewAsType(source, R.id.tv_parkfree, "field 'tvParkfree'", TextView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivWechatpay = Utils.findRequiredViewAsType(source, R.id.iv_wechatpay, "field 'ivWechatpay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoritelShationListNewAdapter.ViewHolder target = this.target;
    // Clearing the target first makes any repeated unbind throw rather than run on a holder that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shationImage = null;
    target.tvShationName = null;
    target.shationFavorte = null;
    target.shationSimpleRatingBar = null;
    target.tvShationNavigation = null;
    target.tvCompanyName = null;
    target.tvTerminalType = null;
    target.tvParkfree = null;
    target.ivAlipay = null;
    target.ivWechatpay = null;
  }
}
