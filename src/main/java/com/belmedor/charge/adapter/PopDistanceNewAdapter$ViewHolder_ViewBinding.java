/*
 * Attaches the distance label and check-mark image of a distance-filter row to a
 * PopDistanceNewAdapter.ViewHolder. The constructor finds both views by id. unbind clears them
 * once and throws on a repeated call.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class PopDistanceNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PopDistanceNewAdapter.ViewHolder target;

  @UiThread
  public PopDistanceNewAdapter$ViewHolder_ViewBinding(PopDistanceNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.ivDiatanceCheck = Utils.findRequiredViewAsType(source, R.id.iv_diatance_check, "field 'ivDiatanceCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopDistanceNewAdapter.ViewHolder target = this.target;
    // This check turns a second unbind into an IllegalStateException, because the target was set
    // to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDistance = null;
    target.ivDiatanceCheck = null;
  }
}
