/*
 * Binds the views of a ChargeRechargeActivity to its public fields and routes clicks on four views
 * to its single onViewClicked method, through ButterKnife's Unbinder contract. The two-argument
 * constructor looks up each view by id inside a source view, stores it in the activity and
 * attaches a debounced click listener where one is needed. It also keeps its own references to the
 * clickable views so that unbind can detach their listeners. Call unbind exactly once: it clears
 * the activity's fields and the listeners, and a second call throws.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

@SuppressWarnings("all")
public class ChargeRechargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  public ChargeRechargeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the activity's own payBtn
   * field has been cleared.
   */
  public View viewPayBtn;

  public View viewDkLayout;

  public View viewJfLayout;

  /**
   * The tv_charge view has no field on the activity, so this reference is the only handle unbind
   * has for removing its listener.
   */
  public View viewCharge;

  @UiThread
  public ChargeRechargeActivity_ViewBinding(ChargeRechargeActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeRechargeActivity_ViewBinding(final ChargeRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is absent from
    // the layout or the view has the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etRechargeInputMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_input_money, "field 'etRechargeInputMoney'", EditText.class);
    // The view is fetched once and then cast, so the same instance both fills the payBtn field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", TextView.class);
    viewPayBtn = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous click's reset
    // has run, so a rapid double tap calls onViewClicked once. All four listeners call the same
    // handler, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDkMoney = Utils.findRequiredViewAsType(source, R.id.tv_dk_money, "field 'tvDkMoney'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.dkView = Utils.findRequiredView(source, R.id.dk_view, "field 'dkView'");
    view = Utils.findRequiredView(source, R.id.dk_layout, "field 'dkLayout' and method 'onViewClicked'");
    target.dkLayout = Utils.castView(view, R.id.dk_layout, "field 'dkLayout'", LinearLayout.class);
    viewDkLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJfMoney = Utils.findRequiredViewAsType(source, R.id.tv_jf_money, "field 'tvJfMoney'", TextView.class);
    target.jfView = Utils.findRequiredView(source, R.id.jf_view, "field 'jfView'");
    view = Utils.findRequiredView(source, R.id.jf_layout, "field 'jfLayout' and method 'onViewClicked'");
    target.jfLayout = Utils.castView(view, R.id.jf_layout, "field 'jfLayout'", LinearLayout.class);
    viewJfLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTruePayMoney = Utils.findRequiredViewAsType(source, R.id.tv_true_pay_money, "field 'tvTruePayMoney'", TextView.class);
    // Only a click target: the description names a method but no field, and nothing is assigned on
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'onViewClicked'");
    viewCharge = view;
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
    ChargeRechargeActivity target = this.target;
    // A second unbind fails here instead of reaching the listener cleanup below with references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later call sees the bindings as
    // cleared.
    this.target = null;

    target.titleView = null;
    target.tvMyMoney = null;
    target.tvDiscountMoney = null;
    target.recyclerView = null;
    target.etRechargeInputMoney = null;
    target.payBtn = null;
    target.tvDkMoney = null;
    target.dkView = null;
    target.dkLayout = null;
    target.tvJfMoney = null;
    target.jfView = null;
    target.jfLayout = null;
    target.tvTruePayMoney = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
    viewDkLayout.setOnClickListener(null);
    viewDkLayout = null;
    viewJfLayout.setOnClickListener(null);
    viewJfLayout = null;
    viewCharge.setOnClickListener(null);
    viewCharge = null;
  }
}
