/*
 * Wires the activity's own layout into BillOrderListActivity. The constructor resolves each view
 * under source by id, assigns it to the activity's field, and attaches debounced click listeners
 * that forward tv_select_time and btn_add_bill_header clicks to onViewClicked. unbind reverses
 * this once: it clears the fields, detaches the listeners and drops the activity reference.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class BillOrderListActivity_ViewBinding implements Unbinder {
  public BillOrderListActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  public View tvSelectTimeView;

  public View addBillHeaderView;

  @UiThread
  public BillOrderListActivity_ViewBinding(BillOrderListActivity target) {
    // An activity binds against its window's decor view, which contains every view of its content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillOrderListActivity_ViewBinding(final BillOrderListActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.cbCheckAll = Utils.findRequiredViewAsType(source, R.id.cb_check_all, "field 'cbCheckAll'", CheckBox.class);
    View view;
    // One lookup serves both the field and the click binding, so a missing view's error names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    tvSelectTimeView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread runs again, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.billHeaderList = Utils.findRequiredViewAsType(source, R.id.bill_header_list, "field 'billHeaderList'", ListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    // The add button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_add_bill_header, "method 'onViewClicked'");
    addBillHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillOrderListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.cbCheckAll = null;
    target.tvSelectTime = null;
    target.billHeaderList = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;
    target.tvOrderNum = null;
    target.tvOrderMoney = null;

    // Removing the listeners ends the views' references to the activity through the anonymous
    // click handlers.
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;
    addBillHeaderView.setOnClickListener(null);
    addBillHeaderView = null;
  }
}
