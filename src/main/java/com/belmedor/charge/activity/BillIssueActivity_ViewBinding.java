/*
 * Connects a BillIssueActivity to its inflated layout. The constructor looks up each view by
 * resource id and stores it in the matching public field of the activity. It also attaches
 * debounced click listeners to the company-check view and the save view, and both listeners call
 * the activity's onViewClicked. unbind reverses this by clearing each field it set and removing
 * both listeners, so the activity no longer holds the views. Construction needs the views to exist
 * already, and unbind may run only once.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class BillIssueActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which also marks the bindings
   * as cleared.
   */
  public BillIssueActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the company-check view.
   */
  public View checkCompanyView;

  /**
   * Same role as checkCompanyView, for the save button.
   */
  public View saveView;

  @UiThread
  public BillIssueActivity_ViewBinding(BillIssueActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillIssueActivity_ViewBinding(final BillIssueActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent from source, naming
    // the quoted field in the message; the AsType form also fails if the view is not of the given
    // class. A layout change that drops or retypes one of these views therefore breaks
    // construction instead of leaving a null field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.billIssueHeaderTypeCompany = Utils.findRequiredViewAsType(source, R.id.bill_issue_header_type_company, "field 'billIssueHeaderTypeCompany'", RadioButton.class);
    target.billIssueHeaderTypePeople = Utils.findRequiredViewAsType(source, R.id.bill_issue_header_type_people, "field 'billIssueHeaderTypePeople'", RadioButton.class);
    target.billIssueHeaderType = Utils.findRequiredViewAsType(source, R.id.bill_issue_header_type, "field 'billIssueHeaderType'", RadioGroup.class);
    // No class is asked for here, so the field gets a plain View.
    target.viewBillIssueBillTypeLayout = Utils.findRequiredView(source, R.id.view_bill_issue_bill_type_layout, "field 'viewBillIssueBillTypeLayout'");
    target.billIssueBillType2 = Utils.findRequiredViewAsType(source, R.id.bill_issue_bill_type2, "field 'billIssueBillType2'", RadioButton.class);
    target.billIssueBillType = Utils.findRequiredViewAsType(source, R.id.bill_issue_bill_type, "field 'billIssueBillType'", RadioGroup.class);
    target.tvBillMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_bill_money_info, "field 'tvBillMoneyInfo'", TextView.class);
    target.billIssueBillTypeLayout = Utils.findRequiredViewAsType(source, R.id.bill_issue_bill_type_layout, "field 'billIssueBillTypeLayout'", LinearLayout.class);
    target.tvBillIssueCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_bill_issue_company_name, "field 'tvBillIssueCompanyName'", TextView.class);
    target.edBillIssueCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_name, "field 'edBillIssueCompanyName'", EditText.class);
    target.viewBillIssueCompanyCode = Utils.findRequiredView(source, R.id.view_bill_issue_company_code, "field 'viewBillIssueCompanyCode'");
    target.edBillIssueCompanyCode = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_code, "field 'edBillIssueCompanyCode'", EditText.class);
    target.billIssueCompanyCodeLayout = Utils.findRequiredViewAsType(source, R.id.bill_issue_company_code_layout, "field 'billIssueCompanyCodeLayout'", LinearLayout.class);
    target.edBillIssueCompanyAddress = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_address, "field 'edBillIssueCompanyAddress'", EditText.class);
    target.edBillIssueCompanyPhone = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_phone, "field 'edBillIssueCompanyPhone'", EditText.class);
    target.edBillIssueCompanyBankName = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_bank_name, "field 'edBillIssueCompanyBankName'", EditText.class);
    target.edBillIssueCompanyBankCode = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_bank_code, "field 'edBillIssueCompanyBankCode'", EditText.class);
    target.billSpecialTicketLayout = Utils.findRequiredViewAsType(source, R.id.bill_special_ticket_layout, "field 'billSpecialTicketLayout'", LinearLayout.class);
    target.tvBillIssueMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_issue_money, "field 'tvBillIssueMoney'", TextView.class);
    target.edBillIssueUserEmail = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_user_email, "field 'edBillIssueUserEmail'", EditText.class);
    target.edBillIssueUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_user_phone, "field 'edBillIssueUserPhone'", EditText.class);
    target.edBillIssueUserName = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_user_name, "field 'edBillIssueUserName'", EditText.class);
    target.edBillIssueUserAddress = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_user_address, "field 'edBillIssueUserAddress'", EditText.class);
    target.billSpecialTicketLayout2 = Utils.findRequiredViewAsType(source, R.id.bill_special_ticket_layout2, "field 'billSpecialTicketLayout2'", LinearLayout.class);
    // The quoted text names the method that needs this view and is used only in the error message
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.ed_bill_issue_check_company, "method 'onViewClicked'");
    checkCompanyView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread after the current click, so taps that land before then are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler serves both buttons and can tell them
        // apart by it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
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
    BillIssueActivity target = this.target;
    // Reading target before clearing it makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the view tree.
    target.titleView = null;
    target.billIssueHeaderTypeCompany = null;
    target.billIssueHeaderTypePeople = null;
    target.billIssueHeaderType = null;
    target.viewBillIssueBillTypeLayout = null;
    target.billIssueBillType2 = null;
    target.billIssueBillType = null;
    target.tvBillMoneyInfo = null;
    target.billIssueBillTypeLayout = null;
    target.tvBillIssueCompanyName = null;
    target.edBillIssueCompanyName = null;
    target.viewBillIssueCompanyCode = null;
    target.edBillIssueCompanyCode = null;
    target.billIssueCompanyCodeLayout = null;
    target.edBillIssueCompanyAddress = null;
    target.edBillIssueCompanyPhone = null;
    target.edBillIssueCompanyBankName = null;
    target.edBillIssueCompanyBankCode = null;
    target.billSpecialTicketLayout = null;
    target.tvBillIssueMoney = null;
    target.edBillIssueUserEmail = null;
    target.edBillIssueUserPhone = null;
    target.edBillIssueUserName = null;
    target.edBillIssueUserAddress = null;
    target.billSpecialTicketLayout2 = null;

    // Listeners are removed before the view references are dropped; otherwise the views would keep
    // the anonymous listeners, which capture target.
    checkCompanyView.setOnClickListener(null);
    checkCompanyView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
