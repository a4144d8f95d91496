/*
 * Binds seventeen views of the monthly-pass screen layout to fields of NFCMonthlyPassActivity,
 * with no click handling. The constructor finds each view by id under a root view, checks its
 * class and writes it into the activity. unbind clears the same fields and may run only once.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class NFCMonthlyPassActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind treats a null value as a repeat
   * call and rejects it.
   */
  public NFCMonthlyPassActivity target;

  @UiThread
  public NFCMonthlyPassActivity_ViewBinding(NFCMonthlyPassActivity target) {
    // Searches from the window's decor view, so it works only after the activity has set a layout
    // that holds every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFCMonthlyPassActivity_ViewBinding(NFCMonthlyPassActivity target, View source) {
    this.target = target;

    // Each call throws if the id is absent or the found view is not of the given class; the quoted
    // string names the field in that message.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TextView.class);
    target.right_btn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
    target.to_recharge_btn = Utils.findRequiredViewAsType(source, R.id.to_recharge_btn, "field 'to_recharge_btn'", TextView.class);
    target.card_img = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'card_img'", ImageView.class);
    target.success_img = Utils.findRequiredViewAsType(source, R.id.success_img, "field 'success_img'", ImageView.class);
    target.basic_info_main_view = Utils.findRequiredViewAsType(source, R.id.basic_info_main_view, "field 'basic_info_main_view'", LinearLayout.class);
    target.card_no_view = Utils.findRequiredViewAsType(source, R.id.card_no_view, "field 'card_no_view'", TextView.class);
    target.card_type_view = Utils.findRequiredViewAsType(source, R.id.card_type_view, "field 'card_type_view'", TextView.class);
    target.count_balance_view = Utils.findRequiredViewAsType(source, R.id.count_balance_view, "field 'count_balance_view'", TextView.class);
    target.effective_date_view = Utils.findRequiredViewAsType(source, R.id.effective_date_view, "field 'effective_date_view'", TextView.class);
    // Each field name matches its id here, so renaming a view id or a field means updating this
    // line and its counterpart in unbind together.
    target.recharge_resutl_main_view = Utils.findRequiredViewAsType(source, R.id.recharge_resutl_main_view, "field 'recharge_resutl_main_view'", LinearLayout.class);
    target.order_no_view = Utils.findRequiredViewAsType(source, R.id.order_no_view, "field 'order_no_view'", TextView.class);
    target.recharge_balance_before_view = Utils.findRequiredViewAsType(source, R.id.recharge_balance_before_view, "field 'recharge_balance_before_view'", TextView.class);
    target.recharge_month_view = Utils.findRequiredViewAsType(source, R.id.recharge_month_view, "field 'recharge_month_view'", TextView.class);
    target.recharge_effective_after_view = Utils.findRequiredViewAsType(source, R.id.recharge_effective_after_view, "field 'recharge_effective_after_view'", TextView.class);
    target.recharge_status_view = Utils.findRequiredViewAsType(source, R.id.recharge_status_view, "field 'recharge_status_view'", TextView.class);
    target.read_me_btn = Utils.findRequiredViewAsType(source, R.id.read_me_btn, "field 'read_me_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NFCMonthlyPassActivity target = this.target;
    // Reads and nulls target before clearing fields, so a second call fails at once with
    // IllegalStateException instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code that runs after unbind sees these fields as null and must allow for that.
    target.title_view = null;
    target.right_btn = null;
    target.to_recharge_btn = null;
    target.card_img = null;
    target.success_img = null;
    target.basic_info_main_view = null;
    target.card_no_view = null;
    target.card_type_view = null;
    target.count_balance_view = null;
    target.effective_date_view = null;
    target.recharge_resutl_main_view = null;
    target.order_no_view = null;
    target.recharge_balance_before_view = null;
    target.recharge_month_view = null;
    target.recharge_effective_after_view = null;
    target.recharge_status_view = null;
    target.read_me_btn = null;
  }
}
