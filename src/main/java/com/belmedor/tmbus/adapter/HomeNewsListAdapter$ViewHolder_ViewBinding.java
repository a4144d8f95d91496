/*
 * Binds the news row holder to its rounded image and two text views, and releases them on unbind.
 * Each lookup fails at bind time if the row lacks the id or holds a different view type.
 */
package com.belmedor.tmbus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.library.util.widget.RoundImageView;
import com.belmedor.tmbus.R;

public class HomeNewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeNewsListAdapter.ViewHolder target;

  @UiThread
  public HomeNewsListAdapter$ViewHolder_ViewBinding(HomeNewsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivNottice = Utils.findRequiredViewAsType(source, R.id.iv_nottice, "field 'ivNottice'", RoundImageView.class);
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'noticeTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewsListAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a second unbind throw here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNottice = null;
    target.noticeTitle = null;
    target.tvTime = null;
  }
}
