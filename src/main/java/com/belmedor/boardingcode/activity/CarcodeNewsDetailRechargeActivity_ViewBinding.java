/*
 * Binds the recharge detail screen's six text views and its card-number row layout from a root
 * view into the activity's fields, and nulls them on unbind. Binding must finish before onCreate
 * sets any text or hides the card row, because those calls use these fields.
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

public class CarcodeNewsDetailRechargeActivity_ViewBinding implements Unbinder {
  public CarcodeNewsDetailRechargeActivity target;

  @UiThread
  public CarcodeNewsDetailRechargeActivity_ViewBinding(CarcodeNewsDetailRechargeActivity target) {
    // Delegates with the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarcodeNewsDetailRechargeActivity_ViewBinding(CarcodeNewsDetailRechargeActivity target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvPayNo = Utils.findRequiredViewAsType(source, R.id.tv_pay_no, "field 'tvPayNo'", TextView.class);
    // The card row is bound as a LinearLayout so the activity can hide the whole row when no card
    // number is found.
    target.layoutCard = Utils.findRequiredViewAsType(source, R.id.layout_cardno, "field 'layoutCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means the binding was already undone, so a second unbind throws
    // IllegalStateException.
    CarcodeNewsDetailRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvPayType = null;
    target.tvPayMoney = null;
    target.tvPayTime = null;
    target.tvCardNo = null;
    target.tvPayNo = null;
    target.layoutCard = null;
  }
}
