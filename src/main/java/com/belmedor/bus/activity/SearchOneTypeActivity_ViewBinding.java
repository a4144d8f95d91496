/*
 * Connects the back and refresh views of SearchOneTypeActivity to its onViewClicked method, and
 * undoes that on unbind. Both constructors find the two required views under a root view; the
 * one-argument form uses the activity's decor view. They keep the views in fields and set
 * debouncing click listeners that pass the clicked view on. unbind works once: it clears the
 * target, detaches both listeners and drops the view references, and a second call throws
 * IllegalStateException.
 */
package com.belmedor.bus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.bus.R;

public class SearchOneTypeActivity_ViewBinding implements Unbinder {
  public SearchOneTypeActivity target;

  /**
   * Back view, kept so that unbind can remove its listener.
   */
  public View view2131427368;

  /**
   * Refresh button, kept for the same reason.
   */
  public View view2131427727;

  @UiThread
  public SearchOneTypeActivity_ViewBinding(SearchOneTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOneTypeActivity_ViewBinding(final SearchOneTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    view2131427368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onViewClicked'");
    view2131427727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131427368.setOnClickListener(null);
    view2131427368 = null;
    view2131427727.setOnClickListener(null);
    view2131427727 = null;
  }
}
