/*
 * Wires the order-detail activity's fields to views found in a layout and attaches click
 * listeners, then tears both down again. The constructor looks up each required view by id, stores
 * it in the activity, and keeps four clickable views in its own fields. `unbind` later uses those
 * four fields to detach the listeners. All four listeners route to the same
 * `target.onViewClicked`, which has to tell them apart by view id.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

/**
 * Holds the activity while bound. `unbind` nulls this reference and uses null as its "already
 * cleared" marker.
 */
public class ChargeOrderDetailActivity_ViewBinding implements Unbinder {
  public ChargeOrderDetailActivity target;

  /**
   * Kept only so `unbind` can remove the pay button's listener. The other three view fields serve
   * the same purpose for their views.
   */
  public View viewTvPay;

  public View viewDkLayout;

  public View viewJfLayout;

  public View viewIvCopy;

  @UiThread
  public ChargeOrderDetailActivity_ViewBinding(ChargeOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window hierarchy
    // can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeOrderDetailActivity_ViewBinding(final ChargeOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` fails at once if the id is absent or the view has another type. The
    // quoted text is what its error message shows, so a layout change surfaces here rather than
    // later as a null field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvServerPrice = Utils.findRequiredViewAsType(source, R.id.tv_server_price, "field 'tvServerPrice'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discountPrice'", TextView.class);
    target.serverDiscountPrice = Utils.findRequiredViewAsType(source, R.id.server_discount_price, "field 'serverDiscountPrice'", TextView.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discount_layout, "field 'discountLayout'", LinearLayout.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvChargeName = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'tvChargeName'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPowerNumber = Utils.findRequiredViewAsType(source, R.id.tv_power_number, "field 'tvPowerNumber'", TextView.class);
    target.tvChargeLong = Utils.findRequiredViewAsType(source, R.id.tv_charge_long, "field 'tvChargeLong'", TextView.class);
    // Looked up untyped first so the same object can be both cast into the activity field and kept
    // in `viewTvPay` for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    // A debouncing listener drops clicks that arrive in quick succession, so one tap cannot start
    // two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDkMoney = Utils.findRequiredViewAsType(source, R.id.tv_dk_money, "field 'tvDkMoney'", TextView.class);
    target.tvDkType = Utils.findRequiredViewAsType(source, R.id.tv_dk_type, "field 'tvDkType'", TextView.class);
    // The description argument is empty here, unlike the neighbouring lookups, so a failure for
    // this id carries no field name.
    target.ivDk = Utils.findRequiredViewAsType(source, R.id.iv_dk, "", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dk_layout, "field 'dkLayout' and method 'onViewClicked'");
    target.dkLayout = Utils.castView(view, R.id.dk_layout, "field 'dkLayout'", LinearLayout.class);
    viewDkLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJfMoney = Utils.findRequiredViewAsType(source, R.id.tv_jf_money, "field 'tvJfMoney'", TextView.class);
    target.tvJfType = Utils.findRequiredViewAsType(source, R.id.tv_jf_type, "field 'tvJfType'", TextView.class);
    target.ivJf = Utils.findRequiredViewAsType(source, R.id.iv_jf, "", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jf_layout, "field 'jfLayout' and method 'onViewClicked'");
    target.jfLayout = Utils.castView(view, R.id.jf_layout, "field 'jfLayout'", LinearLayout.class);
    viewJfLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTruePayMoney = Utils.findRequiredViewAsType(source, R.id.tv_true_pay_money, "field 'tvTruePayMoney'", TextView.class);
    // The copy icon gets a click handler but no activity field, so it is stored only in
    // `viewIvCopy`.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
    viewIvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeOrderDetailActivity target = this.target;
    // A second `unbind` call throws instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips even if a later line throws.
    this.target = null;

    target.titleView = null;
    target.ivOrderType = null;
    target.tvOrderType = null;
    target.tvPayMoney = null;
    target.tvServerPrice = null;
    target.tvOrderId = null;
    target.discountPrice = null;
    target.serverDiscountPrice = null;
    target.discountLayout = null;
    target.tvStationName = null;
    target.tvChargeName = null;
    target.tvBranchName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPowerNumber = null;
    target.tvChargeLong = null;
    target.tvPay = null;
    target.tvDkMoney = null;
    target.tvDkType = null;
    target.ivDk = null;
    target.dkLayout = null;
    target.tvJfMoney = null;
    target.tvJfType = null;
    target.ivJf = null;
    target.jfLayout = null;
    target.tvTruePayMoney = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, which keeps the
    // unbound activity from being reached through its views.
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewDkLayout.setOnClickListener(null);
    viewDkLayout = null;
    viewJfLayout.setOnClickListener(null);
    viewJfLayout = null;
    viewIvCopy.setOnClickListener(null);
    viewIvCopy = null;
  }
}
