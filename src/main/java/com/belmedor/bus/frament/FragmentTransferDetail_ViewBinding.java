/*
 * Binds the five views a FragmentTransferDetail shows: the constructor looks each up by id in the
 * given root view and stores it in the fragment's field, and unbind sets those fields back to null
 * so the fragment stops holding the views.
 */
package com.belmedor.bus.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.bus.R;

public class FragmentTransferDetail_ViewBinding implements Unbinder {
  public FragmentTransferDetail target;

  @UiThread
  public FragmentTransferDetail_ViewBinding(FragmentTransferDetail target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the stated type, and the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNeedTime = Utils.findRequiredViewAsType(source, R.id.tv_need_time, "field 'tvNeedTime'", TextView.class);
    target.tvWalkDistance = Utils.findRequiredViewAsType(source, R.id.tv_walk_distance, "field 'tvWalkDistance'", TextView.class);
    target.tvTransferCount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_count, "field 'tvTransferCount'", TextView.class);
    target.tvTransferStops = Utils.findRequiredViewAsType(source, R.id.tv_transfer_stops, "field 'tvTransferStops'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTransferDetail target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNeedTime = null;
    target.tvWalkDistance = null;
    target.tvTransferCount = null;
    target.tvTransferStops = null;
  }
}
