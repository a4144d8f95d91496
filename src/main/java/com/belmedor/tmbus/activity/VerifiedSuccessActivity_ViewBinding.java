/*
 * Connects VerifiedSuccessActivity's annotated fields and click handler to views in a layout, then
 * undoes that. The constructor finds each view by id under a root view, casts it to its field's
 * type and stores it in the activity. For the three clickable views it also keeps its own
 * reference and installs a listener that calls onViewClicked. unbind clears the fields and
 * listeners, and can run only once per instance.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class VerifiedSuccessActivity_ViewBinding implements Unbinder {
  public VerifiedSuccessActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  public View rightBtnView;
  public View cardBgView;
  public View changeBtnView;

  @UiThread
  public VerifiedSuccessActivity_ViewBinding(VerifiedSuccessActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedSuccessActivity_ViewBinding(final VerifiedSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightView' and method 'onViewClicked'");
    target.rightView = Utils.castView(view, R.id.right_btn, "field 'rightView'", TextView.class);
    rightBtnView = view;
    // The debouncing listener collapses rapid repeat taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardSuccesslayout = Utils.findRequiredViewAsType(source, R.id.card_success_layout, "field 'cardSuccesslayout'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserIdcard = Utils.findRequiredViewAsType(source, R.id.tv_user_idcard, "field 'tvUserIdcard'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_card_bg, "field 'ivCardBg' and method 'onViewClicked'");
    target.ivCardBg = Utils.castView(view, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    cardBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.cardTypeLayout = Utils.findRequiredViewAsType(source, R.id.card_type_layout, "field 'cardTypeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'tvChangeCard' and method 'onViewClicked'");
    target.tvChangeCard = Utils.castView(view, R.id.change_btn, "field 'tvChangeCard'", TextView.class);
    changeBtnView = view;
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
    VerifiedSuccessActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure part way still marks the binding as
    // used.
    this.target = null;

    target.titleView = null;
    target.rightView = null;
    target.cardSuccesslayout = null;
    target.tvUserName = null;
    target.tvUserIdcard = null;
    target.tvUserSex = null;
    target.tvUserPhone = null;
    target.ivCardBg = null;
    target.tvCardType = null;
    target.cardTypeLayout = null;
    target.tvChangeCard = null;

    // Listeners are removed so the views no longer reach the activity through them.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    cardBgView.setOnClickListener(null);
    cardBgView = null;
    changeBtnView.setOnClickListener(null);
    changeBtnView = null;
  }
}
