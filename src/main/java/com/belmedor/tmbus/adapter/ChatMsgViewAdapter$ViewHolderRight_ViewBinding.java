/*
 * Binds ChatMsgViewAdapter.ViewHolderRight to the nickname text, the message text and the avatar
 * of an outgoing-message row, and nulls them on unbind. Each lookup is required and typed, so a
 * layout without one of these ids fails when the holder is built.
 */
package com.belmedor.tmbus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.library.util.widget.CircularImage;
import com.belmedor.tmbus.R;

public class ChatMsgViewAdapter$ViewHolderRight_ViewBinding implements Unbinder {
  public ChatMsgViewAdapter.ViewHolderRight target;

  @UiThread
  public ChatMsgViewAdapter$ViewHolderRight_ViewBinding(ChatMsgViewAdapter.ViewHolderRight target,
      View source) {
    this.target = target;

    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", TextView.class);
    // tv_chatcontent is also looked up by the left holder's binding. The two bindings are applied
    // to different layouts, so they do not clash.
    target.tvChatcontent = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'tvChatcontent'", TextView.class);
    target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", CircularImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMsgViewAdapter.ViewHolderRight target = this.target;
    // The guard makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserNickName = null;
    target.tvChatcontent = null;
    target.ivUserhead = null;
  }
}
