/*
 * Binds SettingActivity's title and log-out views to its fields and sends clicks on six views, the
 * log-out button plus five text entries, to its onViewClicked method. Each clickable view is
 * stored in its own field so unbind can remove its listener, while only titleView and outLoginBtn
 * are set on the activity. unbind may run once; it nulls both view fields on the activity, then
 * every listener and every stored view.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value tells unbind the bindings were
   * already released.
   */
  public SettingActivity target;

  public View outLoginBtnClickView;

  public View userAgreementClickView;

  public View privacyPolicyClickView;

  public View feedBackClickView;

  public View myFeedBackClickView;

  public View aboutUsClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    // The log-out button is both a field and a click source, so a single lookup feeds castView and
    // the listener.
    view = Utils.findRequiredView(source, R.id.out_login_btn, "field 'outLoginBtn' and method 'onViewClicked'");
    target.outLoginBtn = Utils.castView(view, R.id.out_login_btn, "field 'outLoginBtn'", TextView.class);
    outLoginBtnClickView = view;
    // Each listener forwards the clicked view itself, which onViewClicked uses to tell the six
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five text entries have no fields on the activity; their references exist only so unbind
    // can detach the listeners.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    userAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    privacyPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "method 'onViewClicked'");
    feedBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_feed_back, "method 'onViewClicked'");
    myFeedBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    aboutUsClickView = view;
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
    SettingActivity target = this.target;
    // Guards against a second call, which would otherwise hit the click-view fields that the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.outLoginBtn = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the released activity.
    outLoginBtnClickView.setOnClickListener(null);
    outLoginBtnClickView = null;
    userAgreementClickView.setOnClickListener(null);
    userAgreementClickView = null;
    privacyPolicyClickView.setOnClickListener(null);
    privacyPolicyClickView = null;
    feedBackClickView.setOnClickListener(null);
    feedBackClickView = null;
    myFeedBackClickView.setOnClickListener(null);
    myFeedBackClickView = null;
    aboutUsClickView.setOnClickListener(null);
    aboutUsClickView = null;
  }
}
