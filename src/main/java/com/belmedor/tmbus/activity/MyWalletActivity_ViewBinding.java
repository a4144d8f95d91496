/*
 * Binds the wallet screen's views to fields of a MyWalletActivity and routes clicks on four of
 * them to its onViewClicked method. The constructor looks up each view by id under a source view
 * and stores it on the activity. For each clickable view, it also keeps the view here and attaches
 * a debouncing click listener. unbind reverses this by nulling the activity's fields and detaching
 * each stored listener, and it succeeds only once per binding.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes this field the flag that rejects a second unbind.
   */
  public MyWalletActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's tvMyBalance field holds the
   * same view.
   */
  public View myBalanceView;
  public View myMarginView;
  public View moreCouponView;
  public View rightBtnView;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity activity) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity activity, View source) {
    this.target = activity;

    activity.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    View view;
    // The lookup throws if no view has this id, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_my_balance, "field 'tvMyBalance' and method 'onViewClicked'");
    activity.tvMyBalance = Utils.castView(view, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    this.myBalanceView = view;
    // The debouncing listener suppresses a rapid repeat click, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same method with the clicked view, so onViewClicked has to
        // tell the views apart itself, such as by id.
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_margin, "field 'tvMyMargin' and method 'onViewClicked'");
    activity.tvMyMargin = Utils.castView(view, R.id.tv_my_margin, "field 'tvMyMargin'", TextView.class);
    this.myMarginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.marginLayout = Utils.findRequiredViewAsType(source, R.id.margin_layout, "field 'marginLayout'", LinearLayout.class);
    // Bound as a plain View, so no type cast or check is applied.
    activity.viewMargin = Utils.findRequiredView(source, R.id.view_margin, "field 'viewMargin'");
    view = Utils.findRequiredView(source, R.id.tv_more_couponenable, "field 'tvMoreCouponenable' and method 'onViewClicked'");
    activity.tvMoreCouponenable = Utils.castView(view, R.id.tv_more_couponenable, "field 'tvMoreCouponenable'", TextView.class);
    this.moreCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.tvNoCouponenable = Utils.findRequiredViewAsType(source, R.id.tv_no_couponenable, "field 'tvNoCouponenable'", TextView.class);
    activity.lvCouponenable = Utils.findRequiredViewAsType(source, R.id.lv_couponenable, "field 'lvCouponenable'", ListView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    activity.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    this.rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Checking and clearing target first makes a repeated call fail here, before it touches any
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvMyBalance = null;
    target.tvMyMargin = null;
    target.marginLayout = null;
    target.viewMargin = null;
    target.tvMoreCouponenable = null;
    target.tvNoCouponenable = null;
    target.lvCouponenable = null;
    target.rightBtn = null;

    // Each listener is removed before the reference is dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    this.myBalanceView.setOnClickListener(null);
    this.myBalanceView = null;
    this.myMarginView.setOnClickListener(null);
    this.myMarginView = null;
    this.moreCouponView.setOnClickListener(null);
    this.moreCouponView = null;
    this.rightBtnView.setOnClickListener(null);
    this.rightBtnView = null;
  }
}
