/*
 * Binds each widget field of the transfer-list view holder to its view inside an inflated row, and
 * later clears those fields. The constructor looks up every id under the given source view with
 * findRequiredViewAsType, which fails when a view is missing or has the wrong class. unbind nulls
 * every field and the stored target. Construction must come before unbind, and unbind works once;
 * a second call throws.
 */
package com.belmedor.bus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.base.widget.flow.FlowView;
import com.belmedor.bus.R;

public class TransferTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  public TransferTypeListAdapter.ViewHolder target;

  @UiThread
  public TransferTypeListAdapter$ViewHolder_ViewBinding(TransferTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description appears only in the error raised when the id is absent under
    // source or the view is not a FlowView.
    target.flowVi = Utils.findRequiredViewAsType(source, R.id.transfer_name_layout, "field 'flowVi'", FlowView.class);
    target.tvTransferNeedTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_need_time, "field 'tvTransferNeedTime'", TextView.class);
    target.tvTransferWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_wait_time, "field 'tvTransferWaitTime'", TextView.class);
    target.transferTypeLayout1 = Utils.findRequiredViewAsType(source, R.id.transfer_type_layout1, "field 'transferTypeLayout1'", LinearLayout.class);
    target.tvTransferCount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_count, "field 'tvTransferCount'", TextView.class);
    target.tvTransferCost = Utils.findRequiredViewAsType(source, R.id.tv_transfer_cost, "field 'tvTransferCost'", TextView.class);
    target.transferTypeLayout2 = Utils.findRequiredViewAsType(source, R.id.transfer_type_layout2, "field 'transferTypeLayout2'", LinearLayout.class);
    target.tvTransferWalk = Utils.findRequiredViewAsType(source, R.id.tv_transfer_walk, "field 'tvTransferWalk'", TextView.class);
    target.transferTypeLayout3 = Utils.findRequiredViewAsType(source, R.id.transfer_type_layout3, "field 'transferTypeLayout3'", LinearLayout.class);
    target.tvTransferStops = Utils.findRequiredViewAsType(source, R.id.tv_transfer_stops, "field 'tvTransferStops'", TextView.class);
    target.transferTypeLayout4 = Utils.findRequiredViewAsType(source, R.id.transfer_type_layout4, "field 'transferTypeLayout4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferTypeListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of a holder that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.flowVi = null;
    target.tvTransferNeedTime = null;
    target.tvTransferWaitTime = null;
    target.transferTypeLayout1 = null;
    target.tvTransferCount = null;
    target.tvTransferCost = null;
    target.transferTypeLayout2 = null;
    target.tvTransferWalk = null;
    target.transferTypeLayout3 = null;
    target.tvTransferStops = null;
    target.transferTypeLayout4 = null;
  }
}
