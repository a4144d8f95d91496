/*
 * Collects invoice details for a set of orders, checks them against the chosen header type
 * (company or personal) and invoice type, and posts them as a JSON request. onCreate reads the
 * amount and order ids from the intent, and two radio listeners show or hide form sections while
 * keeping headerType and billType in billSaveMessage current. The save click clears the optional
 * model fields, validates the visible inputs, fills the model and opens a confirmation dialog
 * whose save button calls submitBillIssue. The header picker loads saved headers once into
 * billHeads and prefills the form from the picked entry. A successful submit opens the success
 * screen and closes this screen and the order list.
 */
package com.belmedor.charge.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.charge.dialog.BillSureMessageDialog;
import com.belmedor.charge.dialog.CheckBillCompanyListDialog;
import com.belmedor.charge.model.BillHeadModel;
import com.belmedor.charge.model.BillSaveMessageModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.AppManager;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.body.StringBody;

/**
 * 开具发票
 */
@SuppressLint("NonConstantResourceId")
public class BillIssueActivity extends BaseActivity {

    @BindView(R.id.title)
    public TextView titleView;

    /**
     * Its checked button decides which validation branch the save click runs and which header code
     * (1 company, 2 personal) the listener stores.
     */
    @BindView(R.id.bill_issue_header_type)
    public RadioGroup billIssueHeaderType;                 // 发票抬头类型
    @BindView(R.id.view_bill_issue_bill_type_layout)
    public View viewBillIssueBillTypeLayout;
    @BindView(R.id.bill_issue_bill_type_layout)
    public LinearLayout billIssueBillTypeLayout;
    /**
     * Checked button maps to billType in reverse order: bill_issue_bill_type1 stores 2 and
     * bill_issue_bill_type2 stores 1.
     */
    @BindView(R.id.bill_issue_bill_type)
    public RadioGroup billIssueBillType;                   // 发票类型

    /**
     * This and the next layout are visible only while a company header is chosen with
     * bill_issue_bill_type2 checked; both radio listeners toggle them together.
     */
    @BindView(2131427398)
    public LinearLayout billSpecialTicketLayout;
    @BindView(2131427399)
    public LinearLayout billSpecialTicketLayout2;
    @BindView(R.id.view_bill_issue_company_code)
    public View viewBillIssueCompanyCode;
    @BindView(R.id.bill_issue_company_code_layout)
    public LinearLayout billIssueCompanyCodeLayout;

    @BindView(R.id.tv_bill_issue_money)
    public TextView tvBillIssueMoney;
    @BindView(R.id.tv_bill_money_info)
    public TextView tvBillMoneyInfo;

    @BindView(R.id.tv_bill_issue_company_name)
    public TextView tvBillIssueCompanyName;
    @BindView(R.id.bill_issue_header_type_company)
    public RadioButton billIssueHeaderTypeCompany;         // 抬头类型 1=公司
    @BindView(R.id.ed_bill_issue_company_name)
    public EditText edBillIssueCompanyName;
    @BindView(R.id.bill_issue_header_type_people)
    public RadioButton billIssueHeaderTypePeople;          // 抬头类型 2=个人
    @BindView(R.id.bill_issue_bill_type2)
    public RadioButton billIssueBillType2;                 // 发票类型 1=增值税专用发票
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
    @BindView(R.id.ed_bill_issue_user_email)
    public EditText edBillIssueUserEmail;
    @BindView(R.id.ed_bill_issue_user_phone)
    public EditText edBillIssueUserPhone;
    @BindView(R.id.ed_bill_issue_user_name)
    public EditText edBillIssueUserName;
    @BindView(R.id.ed_bill_issue_user_address)
    public EditText edBillIssueUserAddress;

    /**
     * Amount in hundredths of the display unit, read from the "money" extra and defaulting to 0;
     * 300000 is shown as 3000.00.
     */
    public long money;
    /**
     * Sent as logIds; stays null when the intent carries no "orderIds" extra.
     */
    public List<String> orderIds;

    /**
     * Cache of saved headers; null or empty means the next picker tap fetches them from the server
     * first.
     */
    public List<BillHeadModel> billHeads;
    /**
     * Created lazily on first use and reused, so later calls only replace its data and listeners.
     */
    public CheckBillCompanyListDialog companyListDialog;

    /**
     * One instance lives as long as the activity. Each save clears the company and contact fields
     * and then sets those its path needs, and the radio listeners keep headerType and billType current.
     */
    public BillSaveMessageModel billSaveMessage = new BillSaveMessageModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_issue);
        ButterKnife.bind(this);

        // The value is kept in hundredths until display, where it is divided by 100.
        money = getIntent().getLongExtra("money", 0);
        // Unchecked cast of the serializable extra; it must hold a list of strings for the JSON
        // body to carry the order ids.
        orderIds = (List<String>) getIntent().getSerializableExtra("orderIds");

        titleView.setText("开具发票");
        mImmersionBar.keyboardEnable(true).init();
        // 小于3000则不能点击专票
        if (money < 300000) {
            billIssueBillType2.setEnabled(false);
            billIssueBillType2.setTextColor(getResources().getColor(R.color.color_999999));
            tvBillMoneyInfo.setVisibility(View.VISIBLE);
        }

        // 判断选择的抬头类型
        billIssueHeaderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.bill_issue_header_type_company:       // 选中公司
                        billSaveMessage.setHeaderType(1);
                        viewBillIssueBillTypeLayout.setVisibility(View.VISIBLE);
                        billIssueBillTypeLayout.setVisibility(View.VISIBLE);
                        viewBillIssueCompanyCode.setVisibility(View.VISIBLE);
                        billIssueCompanyCodeLayout.setVisibility(View.VISIBLE);
                        tvBillIssueCompanyName.setText("公司名称");
                        edBillIssueCompanyName.setHint("请输入公司名称");

                        // Switching back to company restores billType from the invoice-type group,
                        // because the personal branch forced it to 2; if neither button is
                        // checked, billType keeps its previous value.
                        if (billIssueBillType.getCheckedRadioButtonId() == R.id.bill_issue_bill_type1) {        // 选中电子普票
                            billSpecialTicketLayout.setVisibility(View.GONE);
                            billSpecialTicketLayout2.setVisibility(View.GONE);

                            billSaveMessage.setBillType(2);
                        } else if (billIssueBillType.getCheckedRadioButtonId() == R.id.bill_issue_bill_type2) {
                            billSpecialTicketLayout.setVisibility(View.VISIBLE);
                            billSpecialTicketLayout2.setVisibility(View.VISIBLE);

                            billSaveMessage.setBillType(1);
                        }
                        break;
                    case R.id.bill_issue_header_type_people:        // 选中个人
                        // A personal header can only get billType 2, so the invoice-type section
                        // and both special-ticket layouts are hidden.
                        billSaveMessage.setHeaderType(2);
                        billSaveMessage.setBillType(2);

                        viewBillIssueBillTypeLayout.setVisibility(View.GONE);
                        billIssueBillTypeLayout.setVisibility(View.GONE);
                        viewBillIssueCompanyCode.setVisibility(View.GONE);
                        billIssueCompanyCodeLayout.setVisibility(View.GONE);
                        billSpecialTicketLayout.setVisibility(View.GONE);
                        billSpecialTicketLayout2.setVisibility(View.GONE);
                        tvBillIssueCompanyName.setText("抬头名称");
                        edBillIssueCompanyName.setHint("请输入抬头名称");
                        break;
                }
            }
        });

        // 判断选择的发票类型
        billIssueBillType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.bill_issue_bill_type1:        // 选中电子普票
                        billSaveMessage.setBillType(2);

                        billSpecialTicketLayout.setVisibility(View.GONE);
                        billSpecialTicketLayout2.setVisibility(View.GONE);
                        break;
                    case R.id.bill_issue_bill_type2:
                        billSaveMessage.setBillType(1);

                        billSpecialTicketLayout.setVisibility(View.VISIBLE);
                        billSpecialTicketLayout2.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Divides by 100 in floating point and formats with two decimals, e.g. 12345 becomes
        // 123.45.
        tvBillIssueMoney.setText(StringUtils.getFomartNumber(money * 1.0 / 100, "0.00"));
    }

    @OnClick({R.id.ed_bill_issue_check_company, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The first tap loads headers; later taps reuse the cached list until it is cleared.
            case R.id.ed_bill_issue_check_company:       // 选择发票抬头
                if (billHeads == null || billHeads.size() <= 0) {
                    showLoadingProgressBar("加载中...");
                    // BillHeadsCallback stores the parsed list and opens the picker, and hides the
                    // loading bar once the request is finished.
                    BaseRequestParams params = new BaseRequestParams(HttpUrl.invoiceUrl);
                    HttpUtils.getSington().get(params, new BillHeadsCallback(this));
                } else {
                    showCompanyListDialog();
                }

                break;
            case R.id.btn_save: // 保存
                // The model lives as long as the activity, so fields from an earlier save attempt
                // are cleared first; otherwise switching from a special invoice to a personal
                // header would still send the old company details.
                billSaveMessage.setCompanyTaxNum(null);
                billSaveMessage.setCompanyAddress(null);
                billSaveMessage.setCompanyTel(null);
                billSaveMessage.setCompanyOpenBank(null);
                billSaveMessage.setCompanyBankCard(null);
                billSaveMessage.setUserName(null);
                billSaveMessage.setUserAddress(null);
                // 添加到数据模型
                if (billIssueHeaderType.getCheckedRadioButtonId() == R.id.bill_issue_header_type_company) {        // 选中公司
                    // A company header needs an invoice type because the fields required
                    // afterwards depend on it.
                    if (billIssueBillType.getCheckedRadioButtonId() == -1) {
                        ToastUtils.showCSToast("请选择发票类型");
                        return;
                    }

                    // Checks run in form order and stop at the first failure with a toast, leaving
                    // the model partly filled until the next save clears it again.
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

                    // The tax number is set for both company invoice types; the address, phone and
                    // bank fields below are set only for the special invoice.
                    billSaveMessage.setCompanyTaxNum(edBillIssueCompanyCode.getText().toString());

                    if (billIssueBillType.getCheckedRadioButtonId() == R.id.bill_issue_bill_type2) {        // 选中增值税专用发票
                        if (TextHelper.isTextEmpty(edBillIssueCompanyAddress)) {
                            ToastUtils.showCSToast("请填写注册地址");
                            return;
                        }
                        billSaveMessage.setCompanyAddress(edBillIssueCompanyAddress.getText().toString());

                        if (TextHelper.isTextEmpty(edBillIssueCompanyPhone)) {
                            ToastUtils.showCSToast("请填写注册电话");
                            return;
                        }
                        billSaveMessage.setCompanyTel(edBillIssueCompanyPhone.getText().toString());

                        if (TextHelper.isTextEmpty(edBillIssueCompanyBankName)) {
                            ToastUtils.showCSToast("请填写开户银行");
                            return;
                        }
                        billSaveMessage.setCompanyOpenBank(edBillIssueCompanyBankName.getText().toString());

                        if (TextHelper.isTextEmpty(edBillIssueCompanyBankCode)) {
                            ToastUtils.showCSToast("请填写银行账号");
                            return;
                        }
                        billSaveMessage.setCompanyBankCard(edBillIssueCompanyBankCode.getText().toString());

                        if (TextHelper.isTextEmpty(edBillIssueUserEmail)) {
                            ToastUtils.showCSToast("请填写电子邮箱");
                            return;
                        }
                        // The email set here is set again after validation for every path, so both
                        // writes store the same text.
                        billSaveMessage.setUserEmail(edBillIssueUserEmail.getText().toString());

                        if (TextHelper.isTextEmpty(edBillIssueUserPhone)) {
                            ToastUtils.showCSToast("请填写手机号");
                            return;
                        }

                        // The contact name is stored as userName and sent as companyContact; the
                        // receiving address goes out as mailingAddress.
                        if (TextHelper.isTextEmpty(edBillIssueUserName)) {
                            ToastUtils.showCSToast("请填写联系人姓名");
                            return;
                        }
                        billSaveMessage.setUserName(edBillIssueUserName.getText().toString());

                        if (TextHelper.isTextEmpty(edBillIssueUserAddress)) {
                            ToastUtils.showCSToast("请填写收票地址");
                            return;
                        }
                        billSaveMessage.setUserAddress(edBillIssueUserAddress.getText().toString());
                    } else if (billIssueBillType.getCheckedRadioButtonId() == R.id.bill_issue_bill_type1) {   // 选中电子普票
                        if (TextHelper.isTextEmpty(edBillIssueUserEmail)) {
                            ToastUtils.showCSToast("请填写电子邮箱");
                            return;
                        }

                        if (TextHelper.isTextEmpty(edBillIssueUserPhone)) {
                            ToastUtils.showCSToast("请填写手机号");
                            return;
                        }
                    }
                } else if (billIssueHeaderType.getCheckedRadioButtonId() == R.id.bill_issue_header_type_people) {      // 选中个人
                    // For a personal header the company-name field holds the header title, which
                    // is required along with email and phone.
                    if (TextHelper.isTextEmpty(edBillIssueCompanyName)) {
                        ToastUtils.showCSToast("请输入发票抬头");
                        return;
                    }

                    if (TextHelper.isTextEmpty(edBillIssueUserEmail)) {
                        ToastUtils.showCSToast("请填写电子邮箱");
                        return;
                    }

                    if (TextHelper.isTextEmpty(edBillIssueUserPhone)) {
                        ToastUtils.showCSToast("请填写手机号");
                        return;
                    }
                }

                // These fields are set on every path that passes validation, so the confirmation
                // dialog and the request always see the current title, email and phones.
                billSaveMessage.setInvoiceName(edBillIssueCompanyName.getText().toString());    // 发票抬头
                billSaveMessage.setUserEmail(edBillIssueUserEmail.getText().toString());    // 用户邮箱

                // userPhone is the logged-in account's phone from the cache, while contactPhone is
                // whatever was typed in the form.
                billSaveMessage.setUserPhone(AppCacheUtil.getLoginPhone());        // 申请用户手机
                billSaveMessage.setContactPhone(edBillIssueUserPhone.getText().toString());    // 联系电话

                // Nothing is sent until the dialog's own btn_save is clicked; other clicks in the
                // dialog do not submit.
                new BillSureMessageDialog(BillIssueActivity.this).create()
                        .setBillSaveMessage(billSaveMessage)
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_save:
                                        submitBillIssue(BillIssueActivity.this);
                                        break;
                                }
                            }
                        }).show();
                break;
        }
    }

    /**
     * 选择开票公司的弹框
     */
    public void showCompanyListDialog() {
        // Only the first call builds the dialog; each call then pushes the current billHeads and
        // replaces its listeners.
        if (companyListDialog == null)
            companyListDialog = new CheckBillCompanyListDialog(this).create();

        companyListDialog.setBillHeads(billHeads);
        companyListDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_sure:
                        // Clearing the cache makes the next picker tap refetch, so headers changed
                        // in BillHeaderListActivity show up when the user comes back.
                        billHeads.clear();
                        startActivity(new Intent(BillIssueActivity.this, BillHeaderListActivity.class));
                        companyListDialog.dismiss();
                        break;
                    case R.id.iv_close:
                        companyListDialog.dismiss();
                        break;
                }
            }
        });
        companyListDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 选中抬头公司
                BillHeadModel headModel = billHeads.get(position);
                // Marks the picked entry and unmarks every entry with a different invoiceName;
                // entries sharing the picked name stay as they were.
                billHeads.get(position).setSelect(true);
                for (int i = 0; i < billHeads.size(); i++) {
                    if (!billHeads.get(i).getInvoiceName().equals(headModel.getInvoiceName()))
                        billHeads.get(i).setSelect(false);
                }

                edBillIssueCompanyName.setText(headModel.getInvoiceName());
                // setChecked fires the header listener, which shows the matching sections. A
                // personal pick leaves earlier company text in the hidden fields, and the save
                // click never reads those fields for a personal header.
                if (headModel.getHeaderType() == 1) {
                    billIssueHeaderTypeCompany.setChecked(true);
                    edBillIssueCompanyCode.setText(headModel.getCompanyTaxNum());
                    edBillIssueCompanyAddress.setText(headModel.getCompanyAddress());
                    edBillIssueCompanyPhone.setText(headModel.getCompanyTel());
                    edBillIssueCompanyBankName.setText(headModel.getCompanyOpenBank());
                    edBillIssueCompanyBankCode.setText(headModel.getCompanyBankCard());
                } else if (headModel.getHeaderType() == 2) {
                    billIssueHeaderTypePeople.setChecked(true);
                }
                companyListDialog.dismiss();
            }
        });
        companyListDialog.show();
    }

    /**
     * 发票提交申请
     */
    public static void submitBillIssue(final BillIssueActivity activity) {
        // Static and reading everything from the activity passed in, so the callback and the
        // dialog listener share one entry point.
        activity.showLoadingProgressBar("加载中...");
        BillSaveMessageModel billSaveMessage = activity.billSaveMessage;
        List<String> orderIds = activity.orderIds;
        BaseRequestParams params = new BaseRequestParams(HttpUrl.invoiceOrderUrl);

        // Keys are the server field names, and the model values are mapped to them, e.g. userName
        // goes to companyContact and billType to invoiceType.
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("companyAddress", billSaveMessage.getCompanyAddress());
        bodyParams.put("companyBankCard", billSaveMessage.getCompanyBankCard());
        bodyParams.put("companyContact", billSaveMessage.getUserName());
        bodyParams.put("companyOpenBank", billSaveMessage.getCompanyOpenBank());
        bodyParams.put("companyTaxNum", billSaveMessage.getCompanyTaxNum());
        bodyParams.put("companyTel", billSaveMessage.getCompanyTel());
        bodyParams.put("contactPhone", billSaveMessage.getContactPhone());
        bodyParams.put("headerType", billSaveMessage.getHeaderType());
        bodyParams.put("invoiceMail", billSaveMessage.getUserEmail());
        bodyParams.put("invoiceName", billSaveMessage.getInvoiceName());
        bodyParams.put("invoiceType", billSaveMessage.getBillType());
        bodyParams.put("logIds", orderIds);
        bodyParams.put("mailingAddress", billSaveMessage.getUserAddress());
        bodyParams.put("userPhone", billSaveMessage.getUserPhone());

        Gson gson = new Gson();
        // With Gson's default settings, entries whose value is null are left out of the JSON, so
        // the fields cleared at save time for other invoice paths are not sent.
        String jsonString = gson.toJson(bodyParams);

        System.out.println("提交发票信息" + jsonString);

        StringBody stringBody = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run.
            stringBody = new StringBody(jsonString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.setRequestBody(stringBody);

        HttpUtils.getSington().post(params, new BillSubmitCallback(activity));
    }

    /**
     * Holds the activity so the parsed headers can be stored on it and the picker opened from the
     * response.
     */
    static class BillHeadsCallback implements HttpUtils.HttpCallback {
        public final BillIssueActivity activity;

        public BillHeadsCallback(BillIssueActivity billIssueActivity) {
            this.activity = billIssueActivity;
        }

        @Override
        public void onSuccess(String string) {
            // Parses a JSON array of headers into the cache; an empty array opens an empty picker,
            // and the next tap fetches again because the list is empty.
            this.activity.billHeads = (List)new Gson().fromJson(string, new TypeToken<ArrayList<BillHeadModel>>(){}.getType());
            this.activity.showCompanyListDialog();
        }

        @Override
        public void onCommonError(ErrorResultModel resultModel) {
            ToastUtils.showCSToast(resultModel.getMessage());
        }

        @Override
        public void onError(Throwable t, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // Hides the loading bar shown before the request, whatever the outcome.
            this.activity.closeLoadingProgressBar();
        }
    }

    /**
     * Handles the invoice submit response for the activity passed to submitBillIssue.
     */
    static class BillSubmitCallback implements HttpUtils.HttpCallback {
        public final BillIssueActivity activity;

        public BillSubmitCallback(BillIssueActivity billIssueActivity) {
            this.activity = billIssueActivity;
        }

        /**
         * Opens the success screen, then finishes BillOrderListActivity through AppManager and
         * this activity, so going back leads to neither the order list nor the filled form.
         */
        public void openSuccessPage() {
            Intent intent = new Intent(this.activity, BillIssueScuecssActivity.class);
            this.activity.startActivity(intent);
            AppManager.getAppManager(this.activity).finishActivity(BillOrderListActivity.class);
            this.activity.finish();
        }

        @Override
        public void onCommonError(ErrorResultModel resultModel) {
            ToastUtils.showCSToast(resultModel.getMessage());
        }

        @Override
        public void onError(Throwable t, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // Hides the loading bar shown by submitBillIssue.
            this.activity.closeLoadingProgressBar();
        }

        @Override
        public void onSuccess(Object object) {
            String string = (String)object;
            this.openSuccessPage();
        }
    }
}
