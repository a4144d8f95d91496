/*
 * ButterKnife binding for MonthlyBillActivity. The constructor looks up each annotated view under
 * the given root, assigns it to the activity's public field, and routes right-button clicks to
 * onViewClicked. unbind undoes all of this. The one-argument constructor uses the activity
 * window's decor view as the root. The findRequired calls fail when an ID is absent or has another
 * view type, so the layout and these bindings must stay in step.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class MonthlyBillActivity_ViewBinding implements Unbinder {
  public MonthlyBillActivity target;

  public View rightBtnView;

  @UiThread
  public MonthlyBillActivity_ViewBinding(MonthlyBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthlyBillActivity_ViewBinding(final MonthlyBillActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    // The view is looked up once and used both as the rightBtn field and as the click source.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    // The debouncing listener drops clicks that come too close after one another before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPowerNumber = Utils.findRequiredViewAsType(source, R.id.tv_power_number, "field 'tvPowerNumber'", TextView.class);
    target.tvChargeNumber = Utils.findRequiredViewAsType(source, R.id.tv_charge_number, "field 'tvChargeNumber'", TextView.class);
    target.tvChargePrice = Utils.findRequiredViewAsType(source, R.id.tv_charge_price, "field 'tvChargePrice'", TextView.class);
    target.monthBillListview = Utils.findRequiredViewAsType(source, R.id.month_bill_listview, "field 'monthBillListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyBillActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rightBtn = null;
    target.tvPowerNumber = null;
    target.tvChargeNumber = null;
    target.tvChargePrice = null;
    target.monthBillListview = null;

    // The listener is removed through rightBtnView, because target's own rightBtn field was
    // already cleared above.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
