/*
 * Binds each widget field of the followed-stop row holder to its view inside an inflated row, then
 * clears those fields on unbind. The constructor fetches each id under source and fails if one is
 * absent or has the wrong class. unbind nulls the fields and the target, and throws if called
 * again.
 */
package com.belmedor.bus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.bus.R;

public class WaitingForAttentionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WaitingForAttentionListAdapter.ViewHolder target;

  @UiThread
  public WaitingForAttentionListAdapter$ViewHolder_ViewBinding(
      WaitingForAttentionListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvBusName = Utils.findRequiredViewAsType(source, R.id.tv_bus_name, "field 'tvBusName'", TextView.class);
    target.tvAttentionName = Utils.findRequiredViewAsType(source, R.id.tv_attention_name, "field 'tvAttentionName'", TextView.class);
    target.tvForToAddress = Utils.findRequiredViewAsType(source, R.id.tv_for_to_address, "field 'tvForToAddress'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.waitingForAttentionLayout = Utils.findRequiredViewAsType(source, R.id.waiting_for_attention_layout, "field 'waitingForAttentionLayout'", RelativeLayout.class);
    // The field names busState and busDistance differ from their ids, which refer to the first bus
    // state and first bus distance.
    target.busState = Utils.findRequiredViewAsType(source, R.id.tv_first_bus_state, "field 'busState'", TextView.class);
    target.busDistance = Utils.findRequiredViewAsType(source, R.id.tv_first_bus_distance, "field 'busDistance'", TextView.class);
    // findRequiredView is used here because shortLine is a plain View and needs no class check.
    target.shortLine = Utils.findRequiredView(source, R.id.short_line, "field 'shortLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingForAttentionListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusName = null;
    target.tvAttentionName = null;
    target.tvForToAddress = null;
    target.tvDelete = null;
    target.waitingForAttentionLayout = null;
    target.busState = null;
    target.busDistance = null;
    target.shortLine = null;
  }
}
