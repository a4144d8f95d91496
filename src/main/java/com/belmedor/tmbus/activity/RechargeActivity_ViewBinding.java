/*
 * Binds RechargeActivity's views by resource id. Thirteen widgets are written into the activity's
 * fields, among them the amount input, the payment-type radio group and buttons, and the discount
 * labels. The pay button forwards debounced clicks to onViewClicked. unbind clears those fields
 * and the listener, and may be called only once per binding.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  public RechargeActivity target;

  /**
   * Kept only so unbind can detach the pay button's listener; the activity has no field for this
   * view.
   */
  public View viewPayBtn;

  /**
   * Searches the whole decor view, so the activity's layout must be set first.
   */
  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or is not the stated widget type. A
    // layout change that drops one of these ids therefore fails here, at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etRechargeInputMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_input_money, "field 'etRechargeInputMoney'", EditText.class);
    target.payTypeAlipayRb = Utils.findRequiredViewAsType(source, R.id.pay_type_alipay_rb, "field 'payTypeAlipayRb'", RadioButton.class);
    target.payTypeChangshaAlipayRb = Utils.findRequiredViewAsType(source, R.id.pay_type_changsha_alipay_rb, "field 'payTypeChangshaAlipayRb'", RadioButton.class);
    target.payTypeWeChatRb = Utils.findRequiredViewAsType(source, R.id.pay_type_weChat_rb, "field 'payTypeWeChatRb'", RadioButton.class);
    target.payTypeChangshaWeChatRb = Utils.findRequiredViewAsType(source, R.id.pay_type_changsha_weChat_rb, "field 'payTypeChangshaWeChatRb'", RadioButton.class);
    target.payTypeChangshaBankRb = Utils.findRequiredViewAsType(source, R.id.pay_type_changsha_bank_rb, "field 'payTypeChangshaBankRb'", RadioButton.class);
    target.payTypeRg = Utils.findRequiredViewAsType(source, R.id.pay_type_rg, "field 'payTypeRg'", RadioGroup.class);
    target.payTypeYipayRb = Utils.findRequiredViewAsType(source, R.id.pay_type_yipay_rb, "field 'payTypeYipayRb'", RadioButton.class);
    target.payTypeUppayRb = Utils.findRequiredViewAsType(source, R.id.pay_type_uppay_rb, "field 'payTypeUppayRb'", RadioButton.class);
    target.tvDiscountMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_discount_money_info, "field 'tvDiscountMoneyInfo'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    // Only the pay button is clickable through this binding; radio selection changes are not
    // listened to here.
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onViewClicked'");
    viewPayBtn = view;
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
    RechargeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.etRechargeInputMoney = null;
    target.payTypeAlipayRb = null;
    target.payTypeChangshaAlipayRb = null;
    target.payTypeWeChatRb = null;
    target.payTypeChangshaWeChatRb = null;
    target.payTypeChangshaBankRb = null;
    target.payTypeRg = null;
    target.payTypeYipayRb = null;
    target.payTypeUppayRb = null;
    target.tvDiscountMoneyInfo = null;
    target.tvDiscountMoney = null;

    // Detaching the listener drops the reference to the activity that the anonymous class
    // captured.
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
  }
}
