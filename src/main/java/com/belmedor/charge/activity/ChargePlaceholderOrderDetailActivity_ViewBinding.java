package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

/**
 * ButterKnife's binding for ChargePlaceholderOrderDetailActivity: 11 views and the taps that go to onViewClicked.
 */
public class ChargePlaceholderOrderDetailActivity_ViewBinding implements Unbinder {
  public ChargePlaceholderOrderDetailActivity target;

  public View view_tv_pay;

  @UiThread
  public ChargePlaceholderOrderDetailActivity_ViewBinding(ChargePlaceholderOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargePlaceholderOrderDetailActivity_ViewBinding(final ChargePlaceholderOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderInstime = Utils.findRequiredViewAsType(source, R.id.tv_order_instime, "field 'tvOrderInstime'", TextView.class);
    target.tvOrderStartTime = Utils.findRequiredViewAsType(source, R.id.tv_order_start_time, "field 'tvOrderStartTime'", TextView.class);
    target.tvOrderEndtime = Utils.findRequiredViewAsType(source, R.id.tv_order_endtime, "field 'tvOrderEndtime'", TextView.class);
    target.tvOrderTimelength = Utils.findRequiredViewAsType(source, R.id.tv_order_timelength, "field 'tvOrderTimelength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view_tv_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderStationName = Utils.findRequiredViewAsType(source, R.id.tv_order_station_name, "field 'tvOrderStationName'", TextView.class);
    target.tvOrderChargerName = Utils.findRequiredViewAsType(source, R.id.tv_order_charger_name, "field 'tvOrderChargerName'", TextView.class);
    target.tvOrderBranchName = Utils.findRequiredViewAsType(source, R.id.tv_order_branch_name, "field 'tvOrderBranchName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargePlaceholderOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvOrderNo = null;
    target.tvOrderMoney = null;
    target.tvOrderInstime = null;
    target.tvOrderStartTime = null;
    target.tvOrderEndtime = null;
    target.tvOrderTimelength = null;
    target.tvPay = null;
    target.tvOrderStationName = null;
    target.tvOrderChargerName = null;
    target.tvOrderBranchName = null;

    view_tv_pay.setOnClickListener(null);
    view_tv_pay = null;
  }
}
