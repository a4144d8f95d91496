/*
 * Fills a bus-notice row holder with its image and two text views, and clears them on unbind. The
 * holder field noticeContent is bound to the tv_time view, so text set there appears in the
 * layout's time slot.
 */
package com.belmedor.tmbus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class HomeBusNoticeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeBusNoticeListAdapter.ViewHolder target;

  @UiThread
  public HomeBusNoticeListAdapter$ViewHolder_ViewBinding(HomeBusNoticeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivNottice = Utils.findRequiredViewAsType(source, R.id.iv_nottice, "field 'ivNottice'", ImageView.class);
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'noticeTitle'", TextView.class);
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'noticeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBusNoticeListAdapter.ViewHolder target = this.target;
    // Target is nulled before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNottice = null;
    target.noticeTitle = null;
    target.noticeContent = null;
  }
}
