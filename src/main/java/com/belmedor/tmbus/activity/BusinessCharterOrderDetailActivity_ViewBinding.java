/*
 * Connects the views of a BusinessCharterOrderDetailActivity layout to twenty-two activity fields
 * and sends clicks on the tv_pay view to onViewClicked. Construction finds each view under a root
 * view, checks its type and assigns it, then attaches one debouncing click listener. unbind undoes
 * this by nulling every field, detaching the listener and dropping the activity reference, and it
 * throws if called twice.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.library.util.widget.MyListView;
import com.belmedor.tmbus.R;

public class BusinessCharterOrderDetailActivity_ViewBinding implements Unbinder {
  public BusinessCharterOrderDetailActivity target;

  /**
   * Holds the tv_pay view, which has no activity field, so that unbind can still reach it and
   * remove its listener.
   */
  public View view7f090635;

  @UiThread
  public BusinessCharterOrderDetailActivity_ViewBinding(BusinessCharterOrderDetailActivity target) {
    // The decor view serves as the lookup root. The activity's layout must already be inflated, or
    // the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCharterOrderDetailActivity_ViewBinding(final BusinessCharterOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup here is required: a missing id or a view of another type stops the binding at
    // that point, leaving the later fields unset.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvPayLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_left_time, "field 'tvPayLeftTime'", TextView.class);
    target.startPoiView = Utils.findRequiredViewAsType(source, R.id.start_poi_view, "field 'startPoiView'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.endPoiView = Utils.findRequiredViewAsType(source, R.id.end_poi_view, "field 'endPoiView'", TextView.class);
    target.tvReservationTime = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tvReservationTime'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.returnTimeLayout = Utils.findRequiredViewAsType(source, R.id.return_time_layout, "field 'returnTimeLayout'", LinearLayout.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.carListview = Utils.findRequiredViewAsType(source, R.id.car_listview, "field 'carListview'", MyListView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvBusPhone = Utils.findRequiredViewAsType(source, R.id.tv_bus_phone, "field 'tvBusPhone'", TextView.class);
    target.busPhoneLayout = Utils.findRequiredViewAsType(source, R.id.bus_phone_layout, "field 'busPhoneLayout'", LinearLayout.class);
    target.tvYuMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_yu_money_title, "field 'tvYuMoneyTitle'", TextView.class);
    target.tvYuMoney = Utils.findRequiredViewAsType(source, R.id.tv_yu_money, "field 'tvYuMoney'", TextView.class);
    target.yuMoneyLayout = Utils.findRequiredViewAsType(source, R.id.yu_money_layout, "field 'yuMoneyLayout'", LinearLayout.class);
    target.ivYuMoney = Utils.findRequiredViewAsType(source, R.id.iv_yu_money, "field 'ivYuMoney'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // tv_pay is looked up only for its click. The description string names just the method,
    // because no field receives the view.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view7f090635 = view;
    // The debouncing listener ignores rapid repeat clicks before delegating to the activity, which
    // receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCharterOrderDetailActivity target = this.target;
    // Reading target into a local variable and nulling the field first makes any second unbind
    // call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is cleared here. A field added to one list must
    // also be added to the other.
    target.titleView = null;
    target.tvPayLeftTime = null;
    target.startPoiView = null;
    target.tvOrderType = null;
    target.endPoiView = null;
    target.tvReservationTime = null;
    target.tvReturnTime = null;
    target.returnTimeLayout = null;
    target.tvCarType = null;
    target.carListview = null;
    target.tvDistance = null;
    target.tvBusPhone = null;
    target.busPhoneLayout = null;
    target.tvYuMoneyTitle = null;
    target.tvYuMoney = null;
    target.yuMoneyLayout = null;
    target.ivYuMoney = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvDes = null;
    target.tvPayMoney = null;
    target.bottomLayout = null;

    // The listener is removed before the reference is dropped, so the view stops holding the
    // activity through the anonymous listener.
    view7f090635.setOnClickListener(null);
    view7f090635 = null;
  }
}
