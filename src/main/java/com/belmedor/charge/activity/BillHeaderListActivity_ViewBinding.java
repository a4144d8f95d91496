/*
 * Resolves BillHeaderListActivity's six view fields from a root view, failing fast if any id is
 * missing or has the wrong type. It also attaches debounced click listeners to the add and refresh
 * buttons. It keeps both buttons so that unbind can detach their listeners, and it clears the
 * activity reference first so that a repeated unbind throws.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

/**
 * Wires the list screen's views into BillHeaderListActivity's fields and the add and refresh buttons'
 * clicks to onViewClicked; unbind undoes both.
 */
public class BillHeaderListActivity_ViewBinding implements Unbinder {
  public BillHeaderListActivity target;

  /**
   * Kept only so unbind can remove the listener installed on the add button.
   */
  public View btnAddBillHeaderView;

  public View refreshBtnView;

  @UiThread
  public BillHeaderListActivity_ViewBinding(BillHeaderListActivity target) {
    // Needs setContentView to have run, since every lookup starts from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillHeaderListActivity_ViewBinding(final BillHeaderListActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.billHeaderList = Utils.findRequiredViewAsType(source, R.id.bill_header_list, "field 'billHeaderList'", ListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bill_header, "method 'onViewClicked'");
    btnAddBillHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh button is looked up twice, once for the refreshBtn field and here for clicks;
    // both lookups return the same view.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onViewClicked'");
    refreshBtnView = view;
    // Both listeners forward to the single onViewClicked, which tells the buttons apart by view
    // id.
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
    BillHeaderListActivity target = this.target;
    // Keeps unbind to one run; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.billHeaderList = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;

    btnAddBillHeaderView.setOnClickListener(null);
    btnAddBillHeaderView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
