/*
 * Connects a BillIssueDetailActivity to its layout by looking up each view id in the source view
 * and storing the view in the activity's matching public field; unbind later clears those fields.
 * No click handlers are set, so unbind has nothing to detach, and it may run only once.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class BillIssueDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  public BillIssueDetailActivity target;

  @UiThread
  public BillIssueDetailActivity_ViewBinding(BillIssueDetailActivity target) {
    // Looks up views under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillIssueDetailActivity_ViewBinding(BillIssueDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // found view is not of the given class.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
    target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tvCompanyTitle'", TextView.class);
    target.tvBillCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_bill_company_name, "field 'tvBillCompanyName'", TextView.class);
    target.tvBillCompanyCode = Utils.findRequiredViewAsType(source, R.id.tv_bill_company_code, "field 'tvBillCompanyCode'", TextView.class);
    target.companyCodeLayout = Utils.findRequiredViewAsType(source, R.id.company_code_layout, "field 'companyCodeLayout'", LinearLayout.class);
    target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
    target.tvBillTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_time, "field 'tvBillTime'", TextView.class);
    target.tvBillEmail = Utils.findRequiredViewAsType(source, R.id.tv_bill_email, "field 'tvBillEmail'", TextView.class);
    target.tvBillUserTel = Utils.findRequiredViewAsType(source, R.id.tv_bill_user_tel, "field 'tvBillUserTel'", TextView.class);
    target.tvBillUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_bill_user_address, "field 'tvBillUserAddress'", TextView.class);
    target.billSpecialTicketLayout2 = Utils.findRequiredViewAsType(source, R.id.bill_special_ticket_layout2, "field 'billSpecialTicketLayout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillIssueDetailActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field set in the constructor stops the activity from keeping the view tree
    // reachable through them.
    target.titleView = null;
    target.tvBillStatus = null;
    target.tvCompanyTitle = null;
    target.tvBillCompanyName = null;
    target.tvBillCompanyCode = null;
    target.companyCodeLayout = null;
    target.tvBillMoney = null;
    target.tvBillTime = null;
    target.tvBillEmail = null;
    target.tvBillUserTel = null;
    target.tvBillUserAddress = null;
    target.billSpecialTicketLayout2 = null;
  }
}
