/*
 * Binds BillHeaderAddActivity's annotated view fields to the views in its layout and routes clicks
 * on the save button to onViewClicked through a debounced listener. The constructor resolves every
 * view from the given root, the window's decor view by default, and fails if any is missing or of
 * the wrong type. unbind clears those fields and the click listener and may run only once per
 * binding.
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

public class BillHeaderAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  public BillHeaderAddActivity target;

  /**
   * Kept only so unbind can detach the click listener from the save button.
   */
  public View btnSaveView;

  @UiThread
  public BillHeaderAddActivity_ViewBinding(BillHeaderAddActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView has installed the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillHeaderAddActivity_ViewBinding(final BillHeaderAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted name appears in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.billIssueHeaderTypeCompany = Utils.findRequiredViewAsType(source, R.id.bill_issue_header_type_company, "field 'billIssueHeaderTypeCompany'", RadioButton.class);
    target.billIssueHeaderTypePeople = Utils.findRequiredViewAsType(source, R.id.bill_issue_header_type_people, "field 'billIssueHeaderTypePeople'", RadioButton.class);
    target.billIssueHeaderType = Utils.findRequiredViewAsType(source, R.id.bill_issue_header_type, "field 'billIssueHeaderType'", RadioGroup.class);
    target.tvBillIssueCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_bill_issue_company_name, "field 'tvBillIssueCompanyName'", TextView.class);
    target.edBillIssueCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_name, "field 'edBillIssueCompanyName'", EditText.class);
    target.edBillIssueCompanyCode = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_code, "field 'edBillIssueCompanyCode'", EditText.class);
    target.edBillIssueCompanyAddress = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_address, "field 'edBillIssueCompanyAddress'", EditText.class);
    target.edBillIssueCompanyPhone = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_phone, "field 'edBillIssueCompanyPhone'", EditText.class);
    target.edBillIssueCompanyBankName = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_bank_name, "field 'edBillIssueCompanyBankName'", EditText.class);
    target.edBillIssueCompanyBankCode = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_bank_code, "field 'edBillIssueCompanyBankCode'", EditText.class);
    target.billSpecialTicketLayout = Utils.findRequiredViewAsType(source, R.id.bill_special_ticket_layout, "field 'billSpecialTicketLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    // DebouncingOnClickListener filters taps that arrive before the previous one has been
    // processed before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillHeaderAddActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.billIssueHeaderTypeCompany = null;
    target.billIssueHeaderTypePeople = null;
    target.billIssueHeaderType = null;
    target.tvBillIssueCompanyName = null;
    target.edBillIssueCompanyName = null;
    target.edBillIssueCompanyCode = null;
    target.edBillIssueCompanyAddress = null;
    target.edBillIssueCompanyPhone = null;
    target.edBillIssueCompanyBankName = null;
    target.edBillIssueCompanyBankCode = null;
    target.billSpecialTicketLayout = null;

    // Detaching the listener drops its reference to target, so the button no longer holds the
    // activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
