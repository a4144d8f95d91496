/*
 * Connects ForgetPassActivity's annotated fields to views found by id in the given root view.
 * Clicks on the get-code and submit buttons are routed to onViewClicked through debouncing
 * listeners. unbind undoes all of this by clearing the fields and detaching the listeners.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  public ForgetPassActivity target;

  public View view7f0905c3;

  public View view7f0902e9;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // The get-code view is both stored in a field and given a click listener. It is kept in
    // view7f0905c3 so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f0905c3 = view;
    // The debouncing listener lets a rapid double tap trigger only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edNewPassword = Utils.findRequiredViewAsType(source, R.id.ed_new_password, "field 'edNewPassword'", EditText.class);
    target.cbNewPassSee = Utils.findRequiredViewAsType(source, R.id.cb_new_pass_see, "field 'cbNewPassSee'", CheckBox.class);
    target.edSurePassword = Utils.findRequiredViewAsType(source, R.id.ed_sure_password, "field 'edSurePassword'", EditText.class);
    target.cbSurePassSee = Utils.findRequiredViewAsType(source, R.id.cb_sure_pass_see, "field 'cbSurePassSee'", CheckBox.class);
    target.edUserCard = Utils.findRequiredViewAsType(source, R.id.ed_user_card, "field 'edUserCard'", EditText.class);
    target.cbUserCardSee = Utils.findRequiredViewAsType(source, R.id.cb_user_card_see, "field 'cbUserCardSee'", CheckBox.class);
    // The submit button is only given a listener and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    view7f0902e9 = view;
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
    ForgetPassActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException rather
    // than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.userName = null;
    target.edCode = null;
    target.tvGetCode = null;
    target.edNewPassword = null;
    target.cbNewPassSee = null;
    target.edSurePassword = null;
    target.cbSurePassSee = null;
    target.edUserCard = null;
    target.cbUserCardSee = null;

    view7f0905c3.setOnClickListener(null);
    view7f0905c3 = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
  }
}
