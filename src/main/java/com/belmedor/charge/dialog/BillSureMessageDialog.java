/*
 * Builds and shows a bottom-anchored dialog that displays saved invoice details for confirmation.
 * create inflates the layout, binds the views and builds the Dialog. setClickListener, which needs
 * those bound views, and setBillSaveMessage then configure it. show copies the
 * BillSaveMessageModel into the views, picks the visible sections by header type and bill type,
 * and displays the dialog. The calls must run in that order: create first, and the model set
 * before show.
 */
package com.belmedor.charge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.BillSaveMessageModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.ScreenUtils;

public class BillSureMessageDialog {
    /**
     * Built in create, so show cannot run before create.
     */
    public Dialog dialog;
    public Context context;

    @BindView(R.id.iv_close)
    public ImageView tvClose;

    @BindView(R.id.tv_bill_type_name)
    public TextView tvBillTypeName;

    @BindView(R.id.tv_bill_issue_company_name)
    public TextView tvBillIssueCompanyName;

    @BindView(R.id.ed_bill_issue_company_name)
    public TextView edBillIssueCompanyName;

    @BindView(R.id.view_bill_issue_company_code)
    public View viewBillIssueCompanyCode;

    @BindView(R.id.ed_bill_issue_company_code)
    public TextView edBillIssueCompanyCode;

    @BindView(R.id.bill_issue_company_code_layout)
    public LinearLayout billIssueCompanyCodeLayout;

    @BindView(R.id.ed_bill_issue_company_address)
    public TextView edBillIssueCompanyAddress;

    @BindView(R.id.ed_bill_issue_company_phone)
    public TextView edBillIssueCompanyPhone;

    @BindView(R.id.ed_bill_issue_company_bank_name)
    public TextView edBillIssueCompanyBankName;

    @BindView(R.id.ed_bill_issue_company_bank_code)
    public TextView edBillIssueCompanyBankCode;

    @BindView(R.id.bill_special_ticket_layout)
    public LinearLayout billSpecialTicketLayout;

    @BindView(R.id.ed_bill_issue_user_email)
    public TextView edBillIssueUserEmail;

    @BindView(R.id.ed_bill_issue_user_phone)
    public TextView edBillIssueUserPhone;

    @BindView(R.id.ed_bill_issue_user_name)
    public TextView edBillIssueUserName;

    @BindView(R.id.ed_bill_issue_user_address)
    public TextView edBillIssueUserAddress;

    @BindView(R.id.bill_special_ticket_layout2)
    public LinearLayout billSpecialTicketLayout2;

    @BindView(R.id.btn_save)
    public TextView tvSure;

    public View.OnClickListener clickListener;
    /**
     * Source of every value that show writes, so it must be non-null by then.
     */
    public BillSaveMessageModel billSaveMessage;

    public BillSureMessageDialog(Context context) {
        this.context = context;
    }

    public BillSureMessageDialog create() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_bill_sure_message, null);
        // Makes the dialog content at least as wide as the screen.
        view.setMinimumWidth(ScreenUtils.getScreenWidth(context));
        ButterKnife.bind(this, view);


        dialog = new Dialog(context, R.style.alertDialogStyle);
        Window window = dialog.getWindow();
        // Anchors the dialog window to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(view);
        return this;
    }

    public void show() {
        // Invoice name and user email are filled in for every header type.
        edBillIssueCompanyName.setText(billSaveMessage.getInvoiceName());
        edBillIssueUserEmail.setText(billSaveMessage.getUserEmail());
        // Header type 1 shows the company tax number row. Any other value hides that row along
        // with both special-ticket sections.
        if (billSaveMessage.getHeaderType() == 1) {
            tvBillIssueCompanyName.setText("");
            viewBillIssueCompanyCode.setVisibility(View.VISIBLE);
            billIssueCompanyCodeLayout.setVisibility(View.VISIBLE);
            edBillIssueCompanyCode.setText(billSaveMessage.getCompanyTaxNum());
            // Within header type 1, bill type 1 reveals both special-ticket sections and fills the
            // company address, phone and bank fields and the user contact fields. Any other bill
            // type hides those sections; for example, header 1 with bill 2 shows only the tax
            // number row.
            if (billSaveMessage.getBillType() == 1) {
                tvBillTypeName.setText("");
                billSpecialTicketLayout.setVisibility(View.VISIBLE);
                billSpecialTicketLayout2.setVisibility(View.VISIBLE);
                edBillIssueCompanyAddress.setText(billSaveMessage.getCompanyAddress());
                edBillIssueCompanyPhone.setText(billSaveMessage.getCompanyTel());
                edBillIssueCompanyBankName.setText(billSaveMessage.getCompanyOpenBank());
                edBillIssueCompanyBankCode.setText(billSaveMessage.getCompanyBankCard());
                edBillIssueUserPhone.setText(billSaveMessage.getUserPhone());
                edBillIssueUserName.setText(billSaveMessage.getUserName());
                edBillIssueUserAddress.setText(billSaveMessage.getUserAddress());
            } else {
                billSpecialTicketLayout.setVisibility(View.GONE);
                billSpecialTicketLayout2.setVisibility(View.GONE);
            }
        } else {
            tvBillIssueCompanyName.setText("");
            viewBillIssueCompanyCode.setVisibility(View.GONE);
            billIssueCompanyCodeLayout.setVisibility(View.GONE);
            billSpecialTicketLayout.setVisibility(View.GONE);
            billSpecialTicketLayout2.setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * Needs create to have run, because tvSure and tvClose are bound there. The confirm button and
     * the close icon report to this same listener, which receives the clicked view.
     */
    public BillSureMessageDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        tvSure.setOnClickListener(clickListener);
        tvClose.setOnClickListener(clickListener);
        return this;
    }

    public BillSureMessageDialog setBillSaveMessage(BillSaveMessageModel billSaveMessage) {
        // Only stored here. Nothing is displayed until show.
        this.billSaveMessage = billSaveMessage;
        return this;
    }

}
