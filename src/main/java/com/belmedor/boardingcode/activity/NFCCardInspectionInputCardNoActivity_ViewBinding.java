/*
 * Connects the card-inspection screen's layout views to fields of
 * NFCCardInspectionInputCardNoActivity and sends clicks on four of them to its onViewClicked
 * method. The constructor looks each view up by id under a root view, casts it and stores it on
 * the activity. For clickable views it also keeps its own reference, so that unbind can detach the
 * listener later. unbind may run once; after it the activity's view fields are null and none of
 * the four views forwards clicks.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class NFCCardInspectionInputCardNoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses a null value to detect a second call.
   */
  public NFCCardInspectionInputCardNoActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored on the
   * activity as tvNextBtn.
   */
  public View viewNextBtn;

  public View viewTvCommonLine;

  /**
   * The to_read_btn view has no activity field, so this reference is the only way unbind reaches
   * it.
   */
  public View viewToReadBtn;

  public View viewToRechargeBtn;

  @UiThread
  public NFCCardInspectionInputCardNoActivity_ViewBinding(NFCCardInspectionInputCardNoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFCCardInspectionInputCardNoActivity_ViewBinding(final NFCCardInspectionInputCardNoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from the layout or the view has the
    // wrong class; the quoted text names the field in that error.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TextView.class);
    target.input_card_no_view = Utils.findRequiredViewAsType(source, R.id.input_card_no_view, "field 'input_card_no_view'", EditText.class);
    view = Utils.findRequiredView(source, R.id.to_recharge_btn, "field 'to_recharge_btn' and method 'onViewClicked'");
    target.to_recharge_btn = Utils.castView(view, R.id.to_recharge_btn, "field 'to_recharge_btn'", TextView.class);
    viewToRechargeBtn = view;
    // All four listeners call the same onViewClicked, so the activity has to tell the buttons
    // apart by the clicked view's id; the debouncing base class filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutMsgInfo = Utils.findRequiredViewAsType(source, R.id.basic_info_main_view, "field 'layoutMsgInfo'", LinearLayout.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.card_no_view, "field 'tvCardNo'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.card_type_view, "field 'tvCardType'", TextView.class);
    target.tvCardOName = Utils.findRequiredViewAsType(source, R.id.card_oname_view, "field 'tvCardOName'", TextView.class);
    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.card_no_text, "field 'tvCommon'", TextView.class);
    target.tvEffectiveDate = Utils.findRequiredViewAsType(source, R.id.effective_date_view, "field 'tvEffectiveDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_line, "field 'tvCommonLine' and method 'onViewClicked'");
    target.tvCommonLine = Utils.castView(view, R.id.tv_common_line, "field 'tvCommonLine'", TextView.class);
    viewTvCommonLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userLinesLayout = Utils.findRequiredViewAsType(source, R.id.user_lines_layout, "field 'userLinesLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'tvNextBtn' and method 'onViewClicked'");
    target.tvNextBtn = Utils.castView(view, R.id.next_btn, "field 'tvNextBtn'", TextView.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_read_btn, "method 'onViewClicked'");
    viewToReadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NFCCardInspectionInputCardNoActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.input_card_no_view = null;
    target.to_recharge_btn = null;
    target.layoutMsgInfo = null;
    target.tvCardNo = null;
    target.tvCardType = null;
    target.tvCardOName = null;
    target.tvCommon = null;
    target.tvEffectiveDate = null;
    target.tvCommonLine = null;
    target.userLinesLayout = null;
    target.tvNextBtn = null;

    // Removing each listener means a later click can no longer call onViewClicked on the unbound
    // activity.
    viewToRechargeBtn.setOnClickListener(null);
    viewToRechargeBtn = null;
    viewTvCommonLine.setOnClickListener(null);
    viewTvCommonLine = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewToReadBtn.setOnClickListener(null);
    viewToReadBtn = null;
  }
}
