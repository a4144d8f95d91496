/*
 * Binds six clickable layouts under a root view to the fragment's single click handler and keeps
 * each view so it can be released later. The constructor looks up each view by id, stores it in
 * its field and attaches a debounced listener that passes the clicked view to
 * target.onViewClicked, which must tell the layouts apart by id. unbind may run only once after
 * binding: it clears the target, then detaches every listener and drops every view reference.
 */
package com.belmedor.tmbus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class FragmentBoardingCode_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the clicks; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  public FragmentBoardingCode target;

  /**
   * Each view field is kept only so unbind can remove that view's listener and drop the reference.
   */
  public View viewSearchLayout;

  public View viewScanCodeBoardingLayout;

  public View viewNfcRechargeLayout;

  public View viewScanCodeRechargeLayout;

  public View viewCardInspectionLayout;

  public View viewApplyCardLayout;

  @UiThread
  public FragmentBoardingCode_ViewBinding(final FragmentBoardingCode target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the described method if the id is not found
    // under source, so a layout that lacks any of these six ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
    viewSearchLayout = view;
    // The debouncing listener drops rapid repeat clicks, so one tap leads to one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener holds the final target parameter, not the field, so it keeps reaching the
        // fragment until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_code_boarding_layout, "method 'onViewClicked'");
    viewScanCodeBoardingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfc_recharge_layout, "method 'onViewClicked'");
    viewNfcRechargeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_code_recharge_layout, "method 'onViewClicked'");
    viewScanCodeRechargeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_inspection_layout, "method 'onViewClicked'");
    viewCardInspectionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_card_layout, "method 'onViewClicked'");
    viewApplyCardLayout = view;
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
    // Checked first so that a second unbind throws instead of running on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
    viewScanCodeBoardingLayout.setOnClickListener(null);
    viewScanCodeBoardingLayout = null;
    viewNfcRechargeLayout.setOnClickListener(null);
    viewNfcRechargeLayout = null;
    viewScanCodeRechargeLayout.setOnClickListener(null);
    viewScanCodeRechargeLayout = null;
    viewCardInspectionLayout.setOnClickListener(null);
    viewCardInspectionLayout = null;
    viewApplyCardLayout.setOnClickListener(null);
    viewApplyCardLayout = null;
  }
}
