/*
 * Shows the details of one issued bill record passed in by the caller. onCreate binds the layout
 * views, reads a BillHistoryModel from the launching Intent and then calls showBillDetail. That
 * method fills the text views and shows or hides the optional sections based on the record's
 * state, header type and invoice type.
 */
package com.belmedor.charge.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.charge.model.BillHistoryModel;
import com.belmedor.chargenew.R;

public class BillIssueDetailActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.tv_bill_status)
    public TextView tvBillStatus;
    @BindView(R.id.tv_company_title)
    public TextView tvCompanyTitle;
    @BindView(R.id.tv_bill_company_name)
    public TextView tvBillCompanyName;
    @BindView(R.id.tv_bill_company_code)
    public TextView tvBillCompanyCode;
    @BindView(R.id.company_code_layout)
    public LinearLayout companyCodeLayout;
    @BindView(R.id.tv_bill_money)
    public TextView tvBillMoney;
    @BindView(R.id.tv_bill_time)
    public TextView tvBillTime;
    @BindView(R.id.tv_bill_email)
    public TextView tvBillEmail;
    @BindView(R.id.tv_bill_user_tel)
    public TextView tvBillUserTel;
    @BindView(R.id.tv_bill_user_address)
    public TextView tvBillUserAddress;
    @BindView(R.id.bill_special_ticket_layout2)
    public LinearLayout billSpecialTicketLayout2;

    /**
     * Set once in onCreate from the Intent extra. showBillDetail reads it without a null check, so
     * the launcher must put a BillHistoryModel under the key "bean".
     */
    public BillHistoryModel billHistory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_issue_detail);
        // Must follow setContentView so the annotated fields can be found; every later line
        // depends on these fields.
        ButterKnife.bind(this);

        billHistory = (BillHistoryModel) getIntent().getSerializableExtra("bean");
        titleView.setText("");

        showBillDetail();

    }

    public void showBillDetail() {
        // An invoiceState of 0 uses title_bar_color; any other value, including unexpected ones,
        // uses color_fb8c00.
        if (billHistory.getInvoiceState()==0){
            tvBillStatus.setText("");
            tvBillStatus.setTextColor(getResources().getColor(R.color.title_bar_color));
        } else {
            tvBillStatus.setText("");
            tvBillStatus.setTextColor(getResources().getColor(R.color.color_fb8c00));
        }

        tvBillCompanyName.setText(billHistory.getInvoiceName());
        double amount = billHistory.getInvoiceAmount();
        // TextHelper does the formatting and writes the result straight into tvBillMoney.
        TextHelper.showFormattedNumberWithSuffix(amount,amount,100,"",new StringBuilder(), "",tvBillMoney);
        tvBillTime.setText(billHistory.getInsTime());
        tvBillEmail.setText(billHistory.getInvoiceMail());
        // Header type 1 shows the tax number row. Within it, invoice type 1 also shows the second
        // ticket section with address and phone, type 2 hides that section, and any other type
        // leaves it as the layout declares.
        if (billHistory.getHeaderType()==1){
            tvCompanyTitle.setText("");
            tvBillCompanyCode.setText(billHistory.getCompanyTaxNum());
            companyCodeLayout.setVisibility(View.VISIBLE);
            if (billHistory.getInvoiceType()==1){
                billSpecialTicketLayout2.setVisibility(View.VISIBLE);
                tvBillUserAddress.setText(billHistory.getMailingAddress());
                tvBillUserTel.setText(billHistory.getContactPhone());
            }else if (billHistory.getInvoiceType()==2){
                billSpecialTicketLayout2.setVisibility(View.GONE);
            }
        }else if (billHistory.getHeaderType()==2){
            tvCompanyTitle.setText("");
            companyCodeLayout.setVisibility(View.GONE);
            billSpecialTicketLayout2.setVisibility(View.GONE);
        }
    }
}
