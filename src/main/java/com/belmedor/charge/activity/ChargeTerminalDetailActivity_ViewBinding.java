package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.pulltorefresh.library.PullToRefreshScrollView;
import com.belmedor.chargenew.R;

/**
 * ButterKnife's binding for ChargeTerminalDetailActivity: 18 views and the taps that go to onViewClicked.
 */
public class ChargeTerminalDetailActivity_ViewBinding implements Unbinder {
  public ChargeTerminalDetailActivity target;

  public View view_login_btn;
  public View view_tv_yuyue;
  public View view_iv_favorite;
  public View view_tv_user_car;

  @UiThread
  public ChargeTerminalDetailActivity_ViewBinding(ChargeTerminalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeTerminalDetailActivity_ViewBinding(final ChargeTerminalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
    target.pullScrollview = Utils.findRequiredViewAsType(source, R.id.pull_scrollview, "field 'pullScrollview'", PullToRefreshScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite' and method 'onViewClicked'");
    target.ivFavorite = Utils.castView(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    view_iv_favorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStatues = Utils.findRequiredViewAsType(source, R.id.iv_statues, "field 'ivStatues'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_yuyue, "field 'tvYuyue' and method 'onViewClicked'");
    target.tvYuyue = Utils.castView(view, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    view_tv_yuyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    view_login_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvAssistLower = Utils.findRequiredViewAsType(source, R.id.tv_assist_lower, "field 'tvAssistLower'", TextView.class);
    target.tvBranchNo = Utils.findRequiredViewAsType(source, R.id.tv_branch_no, "field 'tvBranchNo'", TextView.class);
    target.titleMainLayout = Utils.findRequiredViewAsType(source, R.id.title_main_layout, "field 'titleMainLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_car, "field 'tvUserCar' and method 'onViewClicked'");
    target.tvUserCar = Utils.castView(view, R.id.tv_user_car, "field 'tvUserCar'", TextView.class);
    view_tv_user_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.tvChargeType = Utils.findRequiredViewAsType(source, R.id.tv_charge_type, "field 'tvChargeType'", TextView.class);
    target.ivChargeType = Utils.findRequiredViewAsType(source, R.id.iv_charge_type, "field 'ivChargeType'", ImageView.class);
    target.tvChargeStartType = Utils.findRequiredViewAsType(source, R.id.tv_charge_start_type, "field 'tvChargeStartType'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvLower = Utils.findRequiredViewAsType(source, R.id.tv_lower, "field 'tvLower'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeTerminalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvBranchName = null;
    target.pullScrollview = null;
    target.ivFavorite = null;
    target.ivStatues = null;
    target.tvYuyue = null;
    target.loginBtn = null;
    target.tvPower = null;
    target.tvAssistLower = null;
    target.tvBranchNo = null;
    target.titleMainLayout = null;
    target.tvUserCar = null;
    target.tvAccountMoney = null;
    target.tvChargeType = null;
    target.ivChargeType = null;
    target.tvChargeStartType = null;
    target.tvInfo = null;
    target.tvLower = null;

    view_login_btn.setOnClickListener(null);
    view_login_btn = null;
    view_tv_yuyue.setOnClickListener(null);
    view_tv_yuyue = null;
    view_iv_favorite.setOnClickListener(null);
    view_iv_favorite = null;
    view_tv_user_car.setOnClickListener(null);
    view_tv_user_car = null;
  }
}
