/*
 * Connects a feedback row holder to its two text views and later releases them. The constructor
 * fills the holder's fields from the row view, and unbind may run only once after that.
 */
package com.belmedor.tmbus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class FeedBackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FeedBackListAdapter.ViewHolder target;

  @UiThread
  public FeedBackListAdapter$ViewHolder_ViewBinding(FeedBackListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'noticeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackListAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail here rather than
    // quietly succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTitle = null;
    target.noticeContent = null;
  }
}
