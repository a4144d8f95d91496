/*
 * Fills the eight view fields of ChatMsgAdapter.ViewHolder from a row view and clears them again
 * on unbind. The constructor looks up each field's id inside the source view and casts the match
 * to the field's declared type. unbind drops the stored target first, so only the first call
 * succeeds. ButterKnife.bind in the holder's constructor reaches this class through its name, the
 * holder's binary name followed by _ViewBinding.
 */
package com.belmedor.tmbus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.library.util.widget.CircularImage;
import com.belmedor.tmbus.R;

public class ChatMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind runs, and a null here means the bindings
   * were already cleared.
   */
  public ChatMsgAdapter.ViewHolder target;

  @UiThread
  public ChatMsgAdapter$ViewHolder_ViewBinding(ChatMsgAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type fails with an exception
    // that quotes the field description.
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.headLeft = Utils.findRequiredViewAsType(source, R.id.head_left, "field 'headLeft'", CircularImage.class);
    target.leftMsg = Utils.findRequiredViewAsType(source, R.id.left_msg, "field 'leftMsg'", TextView.class);
    target.leftMsgLayout = Utils.findRequiredViewAsType(source, R.id.left_msg_layout, "field 'leftMsgLayout'", LinearLayout.class);
    target.rightMsg = Utils.findRequiredViewAsType(source, R.id.right_msg, "field 'rightMsg'", TextView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", CircularImage.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.rightMsgLayout = Utils.findRequiredViewAsType(source, R.id.right_msg_layout, "field 'rightMsgLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMsgAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder stop keeping the row's views alive once it is unbound.
    target.tvMessageTime = null;
    target.headLeft = null;
    target.leftMsg = null;
    target.leftMsgLayout = null;
    target.rightMsg = null;
    target.headRight = null;
    target.tvUserName = null;
    target.rightMsgLayout = null;
  }
}
