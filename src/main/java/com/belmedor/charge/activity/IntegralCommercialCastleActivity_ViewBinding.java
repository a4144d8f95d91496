/*
 * Binds the points screen's title, total and list views by id from the source view for
 * ButterKnife, and unbind releases them. No click listeners are installed, so unbind only nulls
 * the fields.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class IntegralCommercialCastleActivity_ViewBinding implements Unbinder {
  public IntegralCommercialCastleActivity target;

  @UiThread
  public IntegralCommercialCastleActivity_ViewBinding(IntegralCommercialCastleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralCommercialCastleActivity_ViewBinding(IntegralCommercialCastleActivity target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.integralListw = Utils.findRequiredViewAsType(source, R.id.integral_listview, "field 'integralListw'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralCommercialCastleActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvIntegral = null;
    target.integralListw = null;
  }
}
