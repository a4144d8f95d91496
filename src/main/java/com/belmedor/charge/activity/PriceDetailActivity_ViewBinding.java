/*
 * Binds the title text view and the price list view of the price screen into the activity's
 * fields. The unbind method clears both fields and throws if called a second time.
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

public class PriceDetailActivity_ViewBinding implements Unbinder {
  public PriceDetailActivity target;

  @UiThread
  public PriceDetailActivity_ViewBinding(PriceDetailActivity target) {
    // Uses the window's decor view as the lookup root, which needs the content view already set,
    // as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceDetailActivity_ViewBinding(PriceDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.priceListview = Utils.findRequiredViewAsType(source, R.id.price_listview, "field 'priceListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.priceListview = null;
  }
}
