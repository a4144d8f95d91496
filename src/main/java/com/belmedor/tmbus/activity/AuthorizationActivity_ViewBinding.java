/*
 * Connects the views of an AuthorizationActivity layout to the activity's fields and sends clicks
 * on two text views to the activity's onViewClicked. Construction looks up every view under a root
 * view, stores it in the matching activity field and attaches click listeners. unbind reverses
 * this: it clears the fields, detaches the listeners and drops the activity reference. unbind may
 * be called once per instance, and only after construction has finished.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class AuthorizationActivity_ViewBinding implements Unbinder {
  public AuthorizationActivity target;

  /**
   * Holds the tvAgain view only so that unbind can detach its click listener. The activity's own
   * field is already cleared by then.
   */
  public View view7f09053b;

  public View view7f09062b;

  @UiThread
  public AuthorizationActivity_ViewBinding(AuthorizationActivity target) {
    // Uses the window's decor view as the lookup root. The activity's layout must already be set,
    // or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorizationActivity_ViewBinding(final AuthorizationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    // Both tvAgain and tvOut call the same onViewClicked method, so the activity must tell them
    // apart by the clicked view's id. The debouncing listener ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    view7f09053b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    view7f09062b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ckbOk = Utils.findRequiredViewAsType(source, R.id.ckb_ok, "field 'ckbOk'", CheckBox.class);
    target.registerServiceAgreement = Utils.findRequiredViewAsType(source, R.id.register_service_agreement, "field 'registerServiceAgreement'", TextView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.layout_location_permission, "field 'locationLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizationActivity target = this.target;
    // A second unbind call throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent1 = null;
    target.tvContent3 = null;
    target.tvAgain = null;
    target.tvOut = null;
    target.ckbOk = null;
    target.registerServiceAgreement = null;
    target.locationLayout = null;

    // Removing the listeners stops the views from keeping a reference, through the anonymous
    // listeners, to the activity whose fields were just cleared.
    view7f09053b.setOnClickListener(null);
    view7f09053b = null;
    view7f09062b.setOnClickListener(null);
    view7f09062b = null;
  }
}
