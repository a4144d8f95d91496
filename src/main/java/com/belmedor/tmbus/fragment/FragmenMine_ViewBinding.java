/*
 * Connects FragmenMine to its inflated layout. The constructor finds each view in source, stores
 * the eight view fields on the fragment, and routes clicks from eleven views to
 * target.onViewClicked. It keeps its own references to those eleven views so unbind can remove
 * their listeners later. unbind can run only once: it clears the fragment's fields and the
 * listeners and sets target to null, and a second call throws IllegalStateException.
 */
package com.belmedor.tmbus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.library.util.widget.CircularImage;
import com.belmedor.tmbus.R;

public class FragmenMine_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind, and it also serves as the flag that unbinding has
   * already happened.
   */
  public FragmenMine target;

  /**
   * Kept only so unbind can remove the click listeners. headUserLayoutView is the same view as the
   * fragment's headUserLayout field.
   */
  public View headUserLayoutView;
  public View tvMyIntegralView;
  public View tvMyWalletView;
  public View tvMyOrderView;
  public View tvMessageView;
  public View tvShareAppView;
  public View tvKefuView;
  public View tvBillView;
  public View tvSettingView;
  public View tvAddCarView;
  public View carListLayoutView;

  /**
   * Must run on the main thread because it touches views. findRequiredView and
   * findRequiredViewAsType throw IllegalStateException, naming the quoted field or method, when an
   * id is missing from source, so a layout without one of these ids fails here at bind time.
   */
  @UiThread
  public FragmenMine_ViewBinding(final FragmenMine target, View source) {
    this.target = target;

    View view;
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", CircularImage.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarMileage = Utils.findRequiredViewAsType(source, R.id.tv_car_mileage, "field 'tvCarMileage'", TextView.class);
    target.tvCarMileageUnit = Utils.findRequiredViewAsType(source, R.id.tv_car_mileage_unit, "field 'tvCarMileageUnit'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivEditPhone = Utils.findRequiredViewAsType(source, R.id.iv_edit_phone, "field 'ivEditPhone'", ImageView.class);
    // The header is looked up once and used both as a field and as a click target. castView checks
    // that it is a FrameLayout before the field is assigned.
    view = Utils.findRequiredView(source, R.id.head_user_layout, "field 'headUserLayout' and method 'onViewClicked'");
    target.headUserLayout = Utils.castView(view, R.id.head_user_layout, "field 'headUserLayout'", FrameLayout.class);
    headUserLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_integral, "method 'onViewClicked'");
    tvMyIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wallet, "method 'onViewClicked'");
    tvMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onViewClicked'");
    tvMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_app, "method 'onViewClicked'");
    tvShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onViewClicked'");
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'onViewClicked'");
    tvBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'onViewClicked'");
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_list_layout, "method 'onViewClicked'");
    carListLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one. Reading target into a local lets the check
   * and the clearing use the same value, and setting the field to null makes any later call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmenMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPhoto = null;
    target.tvCarName = null;
    target.tvCarNo = null;
    target.tvCarMileage = null;
    target.tvCarMileageUnit = null;
    target.tvPhone = null;
    target.ivEditPhone = null;
    target.headUserLayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment after unbinding.
    headUserLayoutView.setOnClickListener(null);
    headUserLayoutView = null;
    tvMyIntegralView.setOnClickListener(null);
    tvMyIntegralView = null;
    tvMyWalletView.setOnClickListener(null);
    tvMyWalletView = null;
    tvMyOrderView.setOnClickListener(null);
    tvMyOrderView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvShareAppView.setOnClickListener(null);
    tvShareAppView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvBillView.setOnClickListener(null);
    tvBillView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    carListLayoutView.setOnClickListener(null);
    carListLayoutView = null;
  }
}
