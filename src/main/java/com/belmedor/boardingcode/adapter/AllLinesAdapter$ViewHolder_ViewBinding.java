/*
 * Binds and unbinds the two row views of an AllLinesAdapter.ViewHolder. The constructor looks up
 * the line-name text and the check box in the inflated row and stores them on the holder. unbind
 * clears both fields so that the holder no longer refers to the views.
 */
package com.belmedor.boardingcode.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class AllLinesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AllLinesAdapter.ViewHolder target;

  @UiThread
  public AllLinesAdapter$ViewHolder_ViewBinding(AllLinesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lineName = Utils.findRequiredViewAsType(source, R.id.common_lines_name, "field 'lineName'", TextView.class);
    target.checkLine = Utils.findRequiredViewAsType(source, R.id.check_common_line, "field 'checkLine'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllLinesAdapter.ViewHolder target = this.target;
    // Clearing this.target first makes unbind single-use: a second call finds it null and throws
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineName = null;
    target.checkLine = null;
  }
}
