/*
 * Wires CheckJiFenActivity's annotated fields to views from its layout and routes the confirm
 * button's clicks to onViewClicked; unbind reverses both so the activity no longer holds the
 * views.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class CheckJiFenActivity_ViewBinding implements Unbinder {
  private CheckJiFenActivity target;

  private View btnSureClickView;

  @UiThread
  public CheckJiFenActivity_ViewBinding(CheckJiFenActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckJiFenActivity_ViewBinding(CheckJiFenActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.edJifen = Utils.findRequiredViewAsType(source, R.id.ed_jifen, "field 'edJifen'", EditText.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureClickView = view;
    // Clicks go through DebouncingOnClickListener, which drops a click that follows another too
    // closely.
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
    CheckJiFenActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleView = null;
    target.tvIntegral = null;
    target.edJifen = null;
    target.edMoney = null;
    target.tvNote = null;

    // Detaching the listener stops later clicks from reaching the released activity.
    btnSureClickView.setOnClickListener(null);
    btnSureClickView = null;
  }
}
