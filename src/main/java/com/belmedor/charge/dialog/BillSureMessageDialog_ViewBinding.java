/*
 * Fills every view field of a BillSureMessageDialog by looking up ids in the inflated dialog
 * layout, and clears those fields again on unbind. ButterKnife.bind, called from the dialog's
 * create, finds this class by the dialog's class name and runs the constructor. The fields set
 * here and their ids must stay in step with the @BindView annotations on the dialog.
 */
package com.belmedor.charge.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class BillSureMessageDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are managed here. It is null after unbind, which marks the binding
     * as used up.
     */
    public BillSureMessageDialog target;

    @UiThread
    public BillSureMessageDialog_ViewBinding(BillSureMessageDialog target, View source) {
        this.target = target;

        // Each typed lookup throws, naming the field in its message, when the id is absent from
        // the layout or the view cannot be cast to the requested class. A layout change therefore
        // shows up at create rather than at show.
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'tvClose'", ImageView.class);
        target.tvBillTypeName = Utils.findRequiredViewAsType(source, R.id.tv_bill_type_name, "field 'tvBillTypeName'", TextView.class);
        target.tvBillIssueCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_bill_issue_company_name, "field 'tvBillIssueCompanyName'", TextView.class);
        target.edBillIssueCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_name, "field 'edBillIssueCompanyName'", TextView.class);
        // The divider is declared as a plain View, so the untyped lookup is used and no cast check
        // is made.
        target.viewBillIssueCompanyCode = Utils.findRequiredView(source, R.id.view_bill_issue_company_code, "field 'viewBillIssueCompanyCode'");
        target.edBillIssueCompanyCode = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_code, "field 'edBillIssueCompanyCode'", TextView.class);
        target.billIssueCompanyCodeLayout = Utils.findRequiredViewAsType(source, R.id.bill_issue_company_code_layout, "field 'billIssueCompanyCodeLayout'", LinearLayout.class);
        target.edBillIssueCompanyAddress = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_address, "field 'edBillIssueCompanyAddress'", TextView.class);
        target.edBillIssueCompanyPhone = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_phone, "field 'edBillIssueCompanyPhone'", TextView.class);
        target.edBillIssueCompanyBankName = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_bank_name, "field 'edBillIssueCompanyBankName'", TextView.class);
        target.edBillIssueCompanyBankCode = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_company_bank_code, "field 'edBillIssueCompanyBankCode'", TextView.class);
        target.billSpecialTicketLayout = Utils.findRequiredViewAsType(source, R.id.bill_special_ticket_layout, "field 'billSpecialTicketLayout'", LinearLayout.class);
        target.edBillIssueUserEmail = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_user_email, "field 'edBillIssueUserEmail'", TextView.class);
        target.edBillIssueUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_user_phone, "field 'edBillIssueUserPhone'", TextView.class);
        target.edBillIssueUserName = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_user_name, "field 'edBillIssueUserName'", TextView.class);
        target.edBillIssueUserAddress = Utils.findRequiredViewAsType(source, R.id.ed_bill_issue_user_address, "field 'edBillIssueUserAddress'", TextView.class);
        target.billSpecialTicketLayout2 = Utils.findRequiredViewAsType(source, R.id.bill_special_ticket_layout2, "field 'billSpecialTicketLayout2'", LinearLayout.class);
        // The confirm button is bound under the btn_save id, and the view in the layout must be a
        // TextView or a subclass of it for the cast to pass.
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'tvSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference and nulls the binding's own field before clearing the view fields,
        // so a second unbind throws instead of clearing twice.
        BillSureMessageDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing each view lets the dialog object outlive its layout without holding the view
        // tree. Any later use of these fields in show or setClickListener would meet null.
        target.tvClose = null;
        target.tvBillTypeName = null;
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
        target.edBillIssueUserEmail = null;
        target.edBillIssueUserPhone = null;
        target.edBillIssueUserName = null;
        target.edBillIssueUserAddress = null;
        target.billSpecialTicketLayout2 = null;
        target.tvSure = null;
    }
}
