/*
 * Lets the user create or edit an invoice header, either as a company (type 1) or an individual
 * (type 2). onCreate binds the views and hooks the radio group so that switching type relabels the
 * name field and shows or hides the company-only fields. When the intent carries a "bean" model
 * with an id, onCreate also fills the form from it. The save handler validates the form, copies
 * the fields into headModel, then sends it with PUT when editing that id or POST when creating,
 * closing the screen on success. headModel is shared: the radio listener writes its type and the
 * save handler writes the rest.
 */
package com.belmedor.charge.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.charge.model.BillHeadModel;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.regex.Pattern;

import org.xutils.common.Callback;

/**
 * Description: 发票抬头添加/编辑
 */
public class BillHeaderAddActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.bill_issue_header_type_company)
    public RadioButton billIssueHeaderTypeCompany;
    @BindView(R.id.bill_issue_header_type_people)
    public RadioButton billIssueHeaderTypePeople;
    @BindView(R.id.bill_issue_header_type)
    public RadioGroup billIssueHeaderType;
    @BindView(R.id.tv_bill_issue_company_name)
    public TextView tvBillIssueCompanyName;
    @BindView(R.id.ed_bill_issue_company_name)
    public EditText edBillIssueCompanyName;
    @BindView(R.id.ed_bill_issue_company_code)
    public EditText edBillIssueCompanyCode;
    @BindView(R.id.ed_bill_issue_company_address)
    public EditText edBillIssueCompanyAddress;
    @BindView(R.id.ed_bill_issue_company_phone)
    public EditText edBillIssueCompanyPhone;
    @BindView(R.id.ed_bill_issue_company_bank_name)
    public EditText edBillIssueCompanyBankName;
    @BindView(R.id.ed_bill_issue_company_bank_code)
    public EditText edBillIssueCompanyBankCode;
    @BindView(R.id.bill_special_ticket_layout)
    public LinearLayout billSpecialTicketLayout;
    /**
     * Built up over the screen's life: the radio listener writes the header type, and the save
     * handler writes the text fields and, when editing, the id and insert time before upload.
     */
    public BillHeadModel headModel = new BillHeadModel();
    /**
     * Header passed in under the "bean" extra, null when the screen was opened to create one; edit
     * mode needs it to be non-null with a non-empty id.
     */
    public BillHeadModel editingHead;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_header_add);
        ButterKnife.bind(this);
        titleView.setText("发票抬头");
        mImmersionBar.keyboardEnable(true).init();

        // Registered before the form is filled, so checking a radio button below also runs this
        // listener and brings headModel's type and the labels in line with the loaded header.
        billIssueHeaderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.bill_issue_header_type_company) {
                    headModel.setHeaderType(1);
                    tvBillIssueCompanyName.setText("公司名称");
                    edBillIssueCompanyName.setHint("请输入公司名称");
                    billSpecialTicketLayout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.bill_issue_header_type_people) {
                    headModel.setHeaderType(2);
                    // Individual headers hide the tax number, address, phone and bank fields, and
                    // the save handler does not copy those fields for this type.
                    billSpecialTicketLayout.setVisibility(View.GONE);
                    tvBillIssueCompanyName.setText("抬头名称");
                    edBillIssueCompanyName.setHint("请输入抬头名称");
                }
            }
        });
        editingHead = (BillHeadModel) getIntent().getSerializableExtra("bean");


        if (editingHead != null && !StringUtils.isEmpty(editingHead.getId())) {
            // Any type other than 1 is shown as an individual header.
            if (editingHead.getHeaderType() == 1) {
                billIssueHeaderTypeCompany.setChecked(true);
            } else {
                billIssueHeaderTypePeople.setChecked(true);
            }
            edBillIssueCompanyName.setText(editingHead.getInvoiceName());
            edBillIssueCompanyCode.setText(editingHead.getCompanyTaxNum());
            edBillIssueCompanyAddress.setText(editingHead.getCompanyAddress());
            edBillIssueCompanyPhone.setText(editingHead.getCompanyTel());
            edBillIssueCompanyBankName.setText(editingHead.getCompanyOpenBank());
            edBillIssueCompanyBankCode.setText(editingHead.getCompanyBankCard());
        }
    }


    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {

        // Only the save button is routed here by the binding, so this check passes for every call
        // that arrives through it.
        if (view.getId() == R.id.btn_save) {
            // Company headers need a name and a well-formed taxpayer number; the checks stop at
            // the first failure and show its toast.
            if (billIssueHeaderType.getCheckedRadioButtonId() == R.id.bill_issue_header_type_company) {
                if (TextHelper.isTextEmpty(edBillIssueCompanyName)) {
                    ToastUtils.showCSToast("请输入公司名称");
                    return;
                } else if (TextHelper.isTextEmpty(edBillIssueCompanyCode)) {
                    ToastUtils.showCSToast("请填写纳税人识别号");
                    return;
                } else if (!Pattern.matches("^[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}$", edBillIssueCompanyCode.getText().toString())) {
                    ToastUtils.showCSToast("纳税人识别号不合法");
                    return;
                }

                // Reached only after all three checks pass; address, phone and bank fields are
                // optional and copied as typed, possibly empty.
                headModel.setCompanyTaxNum(edBillIssueCompanyCode.getText().toString());
                headModel.setCompanyAddress(edBillIssueCompanyAddress.getText().toString());
                headModel.setCompanyTel(edBillIssueCompanyPhone.getText().toString());
                headModel.setCompanyOpenBank(edBillIssueCompanyBankName.getText().toString());
                headModel.setCompanyBankCard(edBillIssueCompanyBankCode.getText().toString());

            } else if (billIssueHeaderType.getCheckedRadioButtonId() == R.id.bill_issue_header_type_people) {

                // For an individual header only the name is required.
                if (TextHelper.isTextEmpty(edBillIssueCompanyName)) {
                    ToastUtils.showCSToast("请输入发票抬头");
                    return;
                }

            }
            // Both header types store the name field as the invoice name.
            headModel.setInvoiceName(edBillIssueCompanyName.getText().toString());

            // Same test as in onCreate: an existing id means update, otherwise create.
            if (editingHead != null && !StringUtils.isEmpty(editingHead.getId())) {
                showLoadingProgressBar("加载中...");
                // Copying the stored id and original insert time lets the PUT request identify the
                // existing header.
                headModel.setId(editingHead.getId());
                headModel.setInsTime(editingHead.getInsTime());
                // Only onSuccess leaves the screen; onFinished hides the progress bar shown above,
                // and the failure callbacks do nothing else, so the form stays open for another
                // try.
                HttpUtils.getSington().put(ServerChargeNewURL.invoiceParams(headModel), new HttpUtils.HttpCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        showEditSuccess();
                    }

                    @Override
                    public void onFinished() {
                        closeLoadingProgressBar();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                    }

                    @Override
                    public void onCommonError(ErrorResultModel model) {
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                    }


                    // When the previous screen is BillHeaderListActivity, its onResume reloads the
                    // list and shows the change.
                    private void showEditSuccess() {
                        ToastUtils.showCSToast("修改成功");
                        finish();
                    }
                });
            } else {
                showLoadingProgressBar("加载中...");
                // In create mode this screen never sets an id on headModel before the POST.
                HttpUtils.getSington().post(ServerChargeNewURL.invoiceParams(headModel), new HttpUtils.HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        showSaveSuccess();
                    }

                    @Override
                    public void onFinished() {
                        closeLoadingProgressBar();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                    }

                    @Override
                    public void onCommonError(ErrorResultModel model) {
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                    }


                    private void showSaveSuccess() {
                        ToastUtils.showCSToast("保存成功");
                        finish();
                    }
                });
            }
        }
    }
}
