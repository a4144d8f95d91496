/*
 * Binds and unbinds the six text views of an ApplyCardListAdapter.ViewHolder. The constructor
 * looks up, from the inflated row, the apply time, card type, status, recharge link, note text and
 * card name, and stores each on the holder. unbind nulls all six fields after releasing its
 * target.
 */
package com.belmedor.boardingcode.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class ApplyCardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ApplyCardListAdapter.ViewHolder target;

  @UiThread
  public ApplyCardListAdapter$ViewHolder_ViewBinding(ApplyCardListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvApplyCardType = Utils.findRequiredViewAsType(source, R.id.tv_apply_card_type, "field 'tvApplyCardType'", TextView.class);
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tvApplyStatus'", TextView.class);
    target.tvToRecharge = Utils.findRequiredViewAsType(source, R.id.tv_to_recharge, "field 'tvToRecharge'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvAppleCardName = Utils.findRequiredViewAsType(source, R.id.tv_apply_card_name, "field 'tvAppleCardName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCardListAdapter.ViewHolder target = this.target;
    // The target is taken and nulled before the fields are cleared, so calling unbind twice throws
    // rather than running again on an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplyTime = null;
    target.tvApplyCardType = null;
    target.tvApplyStatus = null;
    target.tvToRecharge = null;
    target.tvText = null;
    target.tvAppleCardName = null;
  }
}
