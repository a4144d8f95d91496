/*
 * Binds ChatMsgViewAdapter.ViewHolderLeft to the question grid, the phone list, their two
 * container layouts and the text view of an incoming-message row. It also clears those five fields
 * on unbind. Every lookup is by id within the source view, and a missing view or a wrong type
 * fails fast.
 */
package com.belmedor.tmbus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.library.util.widget.MyGridView;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.tmbus.R;

public class ChatMsgViewAdapter$ViewHolderLeft_ViewBinding implements Unbinder {
  public ChatMsgViewAdapter.ViewHolderLeft target;

  @UiThread
  public ChatMsgViewAdapter$ViewHolderLeft_ViewBinding(ChatMsgViewAdapter.ViewHolderLeft target,
      View source) {
    this.target = target;

    // The string only names the field in the exception that a failed required lookup throws.
    target.questionGridview = Utils.findRequiredViewAsType(source, R.id.question_gridview, "field 'questionGridview'", MyGridView.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'questionLayout'", LinearLayout.class);
    target.phoneListview = Utils.findRequiredViewAsType(source, R.id.phone_listview, "field 'phoneListview'", MyListView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.tvChatcontent = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'tvChatcontent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMsgViewAdapter.ViewHolderLeft target = this.target;
    // The target is nulled before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the references lets the holder outlive its row without keeping the views in
    // memory.
    target.questionGridview = null;
    target.questionLayout = null;
    target.phoneListview = null;
    target.phoneLayout = null;
    target.tvChatcontent = null;
  }
}
