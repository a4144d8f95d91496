/*
 * Binds and releases the views of CardRechargeDetailActivity. The constructor resolves each id
 * under a root view with ButterKnife's required-view helper and writes the view into the
 * activity's public field of the same role. A missing id or a view of the wrong class throws
 * during construction. unbind reverses this by nulling each of those fields and the target, and it
 * may run only once.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class CardRechargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null state marks the binding as released.
   */
  public CardRechargeDetailActivity target;

  @UiThread
  public CardRechargeDetailActivity_ViewBinding(CardRechargeDetailActivity target) {
    // The decor view is the search root, so this constructor needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardRechargeDetailActivity_ViewBinding(CardRechargeDetailActivity target, View source) {
    this.target = target;

    // Each lookup is independent. The field description only appears in the exception text if the
    // view is absent or has the wrong type.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.card_no_view, "field 'tvCardNo'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.card_type_view, "field 'tvCardType'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no_view, "field 'tvOrderNo'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.order_type_view, "field 'tvOrderType'", TextView.class);
    target.tvRechargeMonth = Utils.findRequiredViewAsType(source, R.id.recharge_month_s, "field 'tvRechargeMonth'", TextView.class);
    target.tvRechargeStatus = Utils.findRequiredViewAsType(source, R.id.recharge_status_view, "field 'tvRechargeStatus'", TextView.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.recharge_time_view, "field 'tvRechargeTime'", TextView.class);
    target.layoutRechargeMonth = Utils.findRequiredViewAsType(source, R.id.layout_recharge_month, "field 'layoutRechargeMonth'", LinearLayout.class);
    target.layoutBagMoney = Utils.findRequiredViewAsType(source, R.id.layout_bag_money, "field 'layoutBagMoney'", LinearLayout.class);
    target.tvRechargeBeforeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_before_money, "field 'tvRechargeBeforeMoney'", TextView.class);
    target.tvRechargeAfterMoney = Utils.findRequiredViewAsType(source, R.id.recharge_after_money, "field 'tvRechargeAfterMoney'", TextView.class);
    target.tvRechargeType = Utils.findRequiredViewAsType(source, R.id.recharge_type, "field 'tvRechargeType'", TextView.class);
    target.tvPayOrderNo = Utils.findRequiredViewAsType(source, R.id.pay_order_no_view, "field 'tvPayOrderNo'", TextView.class);
    target.tvRechargeWriteTime = Utils.findRequiredViewAsType(source, R.id.recharge_write_time_view, "field 'tvRechargeWriteTime'", TextView.class);
    // The load-time layout is bound like the rest, even though the activity shows it only for
    // status "3".
    target.layoutRechargeWrite = Utils.findRequiredViewAsType(source, R.id.layout_recharge_write_time_view, "field 'layoutRechargeWrite'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRechargeDetailActivity target = this.target;
    // Prevents a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the activity before clearing its fields, working through the local copy.
    this.target = null;

    // The clearing mirrors the constructor field for field. A field added to one list but not the
    // other would either stay null or keep a view reference after unbind.
    target.title_view = null;
    target.tvRechargeMoney = null;
    target.tvCardNo = null;
    target.tvCardType = null;
    target.tvOrderNo = null;
    target.tvOrderType = null;
    target.tvRechargeMonth = null;
    target.tvRechargeStatus = null;
    target.tvRechargeTime = null;
    target.layoutRechargeMonth = null;
    target.layoutBagMoney = null;
    target.tvRechargeBeforeMoney = null;
    target.tvRechargeAfterMoney = null;
    target.tvRechargeType = null;
    target.tvPayOrderNo = null;
    target.tvRechargeWriteTime = null;
    target.layoutRechargeWrite = null;
  }
}
