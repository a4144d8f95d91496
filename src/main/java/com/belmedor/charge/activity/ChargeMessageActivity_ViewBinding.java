/*
 * Binds ChargeMessageActivity's title field to its view under a root view and fails if that view
 * is missing or has the wrong type. unbind clears the field and the target, and a second unbind
 * throws.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class ChargeMessageActivity_ViewBinding implements Unbinder {
  public ChargeMessageActivity target;

  @UiThread
  public ChargeMessageActivity_ViewBinding(ChargeMessageActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeMessageActivity_ViewBinding(ChargeMessageActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeMessageActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
