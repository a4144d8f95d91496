/*
 * Binds OpenAndCloseServiceActivity's eight view fields from a root view and sends clicks on its
 * four buttons to the activity's onViewClicked. The constructor looks up each id under the root,
 * checks the widget type, and keeps each clickable view in its own field so unbind can detach its
 * listener later. Calling unbind clears the activity's fields and the listeners. A second unbind
 * call throws, because target is already null.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class OpenAndCloseServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as released.
   */
  public OpenAndCloseServiceActivity target;

  /**
   * This field and the three below keep the clickable views after the activity's fields are
   * cleared, so unbind can still remove their listeners.
   */
  public View view7f0b01d0;

  public View view7f0b004e;

  public View view7f0b0047;

  public View view7f0b0053;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout. setContentView must already have run, or the required lookups fail.
   */
  @UiThread
  public OpenAndCloseServiceActivity_ViewBinding(OpenAndCloseServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenAndCloseServiceActivity_ViewBinding(final OpenAndCloseServiceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    // The raw view is fetched first, because the listener is attached to the view itself while
    // castView checks the type for the field.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    view7f0b01d0 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four buttons share one handler, and the activity tells them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'ivTitleBg'", ImageView.class);
    target.detailsInfoView = Utils.findRequiredViewAsType(source, R.id.details_info_view, "field 'detailsInfoView'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_service, "field 'btnOpenService' and method 'onViewClicked'");
    target.btnOpenService = Utils.castView(view, R.id.btn_open_service, "field 'btnOpenService'", TextView.class);
    view7f0b004e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_service, "field 'btnCloseService' and method 'onViewClicked'");
    target.btnCloseService = Utils.castView(view, R.id.btn_close_service, "field 'btnCloseService'", TextView.class);
    view7f0b0047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_use, "field 'btnStartUse' and method 'onViewClicked'");
    target.btnStartUse = Utils.castView(view, R.id.btn_start_use, "field 'btnStartUse'", TextView.class);
    view7f0b0053 = view;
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
    OpenAndCloseServiceActivity target = this.target;
    // Guards against a repeated unbind. The local copy is then used to clear the fields after
    // target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rightBtn = null;
    target.ivTitleBg = null;
    target.detailsInfoView = null;
    target.tvMoney = null;
    target.btnOpenService = null;
    target.btnCloseService = null;
    target.btnStartUse = null;

    // Removing each listener drops the anonymous class, and with it the activity it captured as
    // target.
    view7f0b01d0.setOnClickListener(null);
    view7f0b01d0 = null;
    view7f0b004e.setOnClickListener(null);
    view7f0b004e = null;
    view7f0b0047.setOnClickListener(null);
    view7f0b0047 = null;
    view7f0b0053.setOnClickListener(null);
    view7f0b0053 = null;
  }
}
