/*
 * Connects five clickable views of FragmentBus to its onViewClicked method through
 * DebouncingOnClickListener. Each view is kept in a field so unbind can remove its listener later.
 * The debouncing drops rapid repeat taps, so one tap cannot open the same screen twice.
 */
package com.belmedor.bus.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.bus.R;

public class FragmentBus_ViewBinding implements Unbinder {
  public FragmentBus target;

  public View keywordView;

  public View refreshButton;

  public View busTransferView;

  public View waitAttentionView;

  public View allBusLinesView;

  @UiThread
  public FragmentBus_ViewBinding(final FragmentBus target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the message names the method it
    // was bound for.
    view = Utils.findRequiredView(source, R.id.keyword_view, "method 'onViewClicked'");
    keywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This replaces the listener FragmentBus set on refresh_btn before binding.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onViewClicked'");
    refreshButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bus_transfer, "method 'onViewClicked'");
    busTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_attention, "method 'onViewClicked'");
    waitAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_bus_lines, "method 'onViewClicked'");
    allBusLinesView = view;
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
    // Listeners are removed before the view fields are cleared, so the views stop calling into the
    // fragment. Calling unbind twice throws.
    FragmentBus target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    keywordView.setOnClickListener(null);
    keywordView = null;
    refreshButton.setOnClickListener(null);
    refreshButton = null;
    busTransferView.setOnClickListener(null);
    busTransferView = null;
    waitAttentionView.setOnClickListener(null);
    waitAttentionView = null;
    allBusLinesView.setOnClickListener(null);
    allBusLinesView = null;
  }
}
