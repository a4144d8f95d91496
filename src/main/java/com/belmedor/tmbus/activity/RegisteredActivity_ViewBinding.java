/*
 * Connects the registration screen's views to fields of a RegisteredActivity, and sends clicks on
 * the get-code text and the login button to its onViewClicked method. The constructor looks up
 * each view by id under a source view, which is the activity's decor view by default, and stores
 * it on the target. It also keeps both clickable views so that unbind can detach their listeners.
 * unbind may run only once after construction; it clears the target's view fields and both
 * listeners so neither side keeps referencing the other.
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

public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released,
   * which unbind checks first.
   */
  public RegisteredActivity target;

  /**
   * Held only so unbind can remove the click listener from the get-code view.
   */
  public View tvGetCodeClickView;

  public View loginBtnClickView;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // One lookup serves both the tvGetCode field and its click listener; castView then checks that
    // the found view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickView = view;
    // The debouncing listener filters out clicks that arrive back to back, so a quick double tap
    // reaches onViewClicked once.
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
    target.registerServiceAgreement = Utils.findRequiredViewAsType(source, R.id.register_service_agreement, "field 'registerServiceAgreement'", TextView.class);
    target.ckbOk = Utils.findRequiredViewAsType(source, R.id.ckb_ok, "field 'ckbOk'", CheckBox.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // The login button has no field on the activity; this view is kept only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    loginBtnClickView = view;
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
    RegisteredActivity target = this.target;
    // Without this guard a second call would reach the listener removal below on click views that
    // are already null and fail there.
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
    target.registerServiceAgreement = null;
    target.ckbOk = null;
    target.text = null;

    // Removing the listeners stops these views from calling into an activity whose bindings are
    // gone.
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
    loginBtnClickView.setOnClickListener(null);
    loginBtnClickView = null;
  }
}
