/*
 * Binds the five text views of a card-type application row to the fields of
 * ChangeCardListAdapter.ViewHolder by resource id, and nulls them on unbind. The constructor looks
 * up all five ids in the row view, and unbind works once; after that the target is null and a
 * second call throws.
 */
package com.belmedor.boardingcode.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class ChangeCardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  public ChangeCardListAdapter.ViewHolder target;

  @UiThread
  public ChangeCardListAdapter$ViewHolder_ViewBinding(ChangeCardListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvApplyCardType = Utils.findRequiredViewAsType(source, R.id.tv_apply_card_type, "field 'tvApplyCardType'", TextView.class);
    // The user-name field is bound to the tv_apply_card_name id, not to an id containing "user".
    target.tvApplyUserName = Utils.findRequiredViewAsType(source, R.id.tv_apply_card_name, "field 'tvApplyUserName'", TextView.class);
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tvApplyStatus'", TextView.class);
    // Any of these lookups throws an IllegalStateException that names the field if the view is
    // absent or not a TextView.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCardListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvApplyTime = null;
    target.tvApplyCardType = null;
    target.tvApplyUserName = null;
    target.tvApplyStatus = null;
    target.tvRemark = null;
  }
}
