/*
 * Connects FragmenHome to its inflated layout. The constructor finds each required view by id,
 * casts it, stores it in the fragment's public field, and gives three clickable views debouncing
 * listeners that all call onViewClicked. References to those three views are kept so unbind can
 * detach their listeners; unbind also nulls every bound field and can run only once.
 */
package com.belmedor.tmbus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class FragmenHome_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null target marks the binding as released.
   */
  public FragmenHome target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  public View keywordViewRef;

  public View noticeLayoutRef;

  public View busNewsMoreRef;

  @UiThread
  public FragmenHome_ViewBinding(FragmenHome fragment, View view) {
    this.target = fragment;

    // findRequiredView throws IllegalStateException, using this description, when the layout lacks
    // the id; this view is both a bound field and a click target.
    View keywordViewButton = Utils.findRequiredView(view, R.id.keyword_view, "field 'keywordView' and method 'onViewClicked'");
    fragment.keywordView = Utils.castView(keywordViewButton, R.id.keyword_view, "field 'keywordView'", TextView.class);
    this.keywordViewRef = keywordViewButton;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to doClick.
    keywordViewButton.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });
    fragment.tvNoticeTitle1 = Utils.findRequiredViewAsType(view, R.id.tv_notice_title1, "field 'tvNoticeTitle1'", TextView.class);
    fragment.tvNoticeTime1 = Utils.findRequiredViewAsType(view, R.id.tv_notice_time1, "field 'tvNoticeTime1'", TextView.class);
    fragment.noticeLayout1 = Utils.findRequiredViewAsType(view, R.id.notice_layout1, "field 'noticeLayout1'", LinearLayout.class);
    fragment.tvNoticeTitle2 = Utils.findRequiredViewAsType(view, R.id.tv_notice_title2, "field 'tvNoticeTitle2'", TextView.class);
    fragment.tvNoticeTime2 = Utils.findRequiredViewAsType(view, R.id.tv_notice_time2, "field 'tvNoticeTime2'", TextView.class);
    fragment.noticeLayout2 = Utils.findRequiredViewAsType(view, R.id.notice_layout2, "field 'noticeLayout2'", LinearLayout.class);
    fragment.homeViewpager = Utils.findRequiredViewAsType(view, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
    fragment.llDot = Utils.findRequiredViewAsType(view, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    fragment.homeVpLayout = Utils.findRequiredViewAsType(view, R.id.home_vp_layout, "field 'homeVpLayout'", RelativeLayout.class);
    // This view is only a click target, so no fragment field is set.
    View noticeLayoutButton = Utils.findRequiredView(view, R.id.notice_layout, "method 'onViewClicked'");
    this.noticeLayoutRef = noticeLayoutButton;
    noticeLayoutButton.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });
    View busnewsmoreButton = Utils.findRequiredView(view, R.id.tv_bus_news_more, "method 'onViewClicked'");
    this.busNewsMoreRef = busnewsmoreButton;
    busnewsmoreButton.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmenHome target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.keywordView = null;
      target.tvNoticeTitle1 = null;
      target.tvNoticeTime1 = null;
      target.noticeLayout1 = null;
      target.tvNoticeTitle2 = null;
      target.tvNoticeTime2 = null;
      target.noticeLayout2 = null;
      target.homeViewpager = null;
      target.llDot = null;
      target.homeVpLayout = null;
      // Listeners are removed so these views no longer call into the released fragment.
      this.keywordViewRef.setOnClickListener(null);
      this.keywordViewRef = null;
      this.noticeLayoutRef.setOnClickListener(null);
      this.noticeLayoutRef = null;
      this.busNewsMoreRef.setOnClickListener(null);
      this.busNewsMoreRef = null;
    }
  }
}
