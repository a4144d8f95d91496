/*
 * Binds a message row holder to its title, content and time text views, and clears them on unbind.
 * Each lookup fails at bind time when the id is absent or the view is not a TextView.
 */
package com.belmedor.tmbus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MessageListAdapter.ViewHolder target;

  @UiThread
  public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessagecontent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessagecontent'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before the fields, a second unbind call throws here rather than
    // clearing again.
    this.target = null;

    target.tvMessageTitle = null;
    target.tvMessagecontent = null;
    target.tvMessageTime = null;
  }
}
