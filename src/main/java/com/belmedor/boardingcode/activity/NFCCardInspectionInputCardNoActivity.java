/*
 * Lets the user check a transit card's annual inspection by typing its number instead of reading
 * it over NFC, then either go to a paid recharge screen or file an inspection order. The read
 * button prefixes the typed number, posts it to the year-validate endpoint and, on a 9000 result,
 * stores the returned model, year and charge in fields and fills the info panel through
 * showCardInfo. Those fields are shared state: the recharge and order branches rely on the last
 * successful lookup, so a lookup must come first. Behaviour also branches on the running package
 * name, which changes the hint, length filter, prefix, recharge offer and common-lines list.
 */
package com.belmedor.boardingcode.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.CertValidateModel;
import com.belmedor.boardingcode.model.LinesModel;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * Views are bound by ButterKnife in onCreate, so none of these fields may be touched before that
 * call.
 */
public class NFCCardInspectionInputCardNoActivity extends BaseActivity {
    @BindView(R.id.input_card_no_view)
    public EditText input_card_no_view;
    @BindView(R.id.tvCardNo)
    public TextView tvCardNo;
    @BindView(R.id.tvCardType)
    public TextView tvCardType;
    @BindView(R.id.tvCardOName)
    public TextView tvCardOName;
    @BindView(R.id.tvEffectiveDate)
    public TextView tvEffectiveDate;
    @BindView(R.id.next_btn)
    public TextView tvNextBtn;//生成订单
    @BindView(R.id.tvCommon)
    public TextView tvCommon;//常用线路
    @BindView(R.id.tv_common_line)
    public TextView tvCommonLine;//常用线路信息
    @BindView(R.id.layoutMsgInfo)
    public LinearLayout layoutMsgInfo;
    @BindView(R.id.user_lines_layout)
    public LinearLayout userLinesLayout;//用户线路
    @BindView(R.id.to_recharge_btn)
    public TextView to_recharge_btn;
    @BindView(R.id.title_view)
    public TextView title_view;
    /**
     * Inspection year from the last accepted lookup; sent as cardYear when an order is generated
     * and passed to the recharge screen.
     */
    public String checkYear;
    /**
     * Kept so that a later lookup can dismiss the pending-order dialog before it opens a new one.
     */
    public AlertDialog alertDialog = null;
    /**
     * Cleared at the start of each lookup and set back to the server model only after an accepted
     * card state, so recharge refuses while it is null.
     */
    public CertValidateModel certModel = new CertValidateModel();
    /**
     * Inspection fee as server text; "0" or "0.00" means no fee and selects the order path instead
     * of the recharge path.
     */
    public String checkCharge = "0";
    /**
     * Sent unchanged as apduData in every validate request; no card is read on this screen, so
     * nothing here overwrites it.
     */
    public String apduData="0000000000000000000000000000000000000000000000000000000000000000";
    /**
     * Sent as cityNo in each validate request.
     */
    public String cityNo="";
    /**
     * Prefixed card number of the latest lookup; whenever certModel is non-null it matches the
     * card that certModel describes.
     */
    public String mCardNo="";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_inspection_recharge_input_cardno_layout);
        ButterKnife.bind(this);
        title_view.setText("非NFC卡年检");
        // Recharge starts disabled and grey; only a lookup that returns a nonzero fee enables it.
        to_recharge_btn.setClickable(false);
        to_recharge_btn.setBackgroundResource(R.drawable.shape_gray_btn);
        // Every package other than one specific name hides the common-lines entry, changes the
        // hint and caps input at 20 characters; that one name keeps the layout defaults.
        if (!getPackageName().equals("com.belmedor.tmbus.bengbu")){
            tvCommon.setVisibility(View.GONE);
            input_card_no_view.setHint("请输入卡号");
            input_card_no_view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only one package name loads common lines. Because onResume runs on each return to this
        // screen, coming back from the line picker refreshes the label.
        if (getPackageName().equals("com.belmedor.tmbus")) {
            userLinesLayout.setVisibility(View.VISIBLE);
            showLoadingProgressBar("加载中...");
            HttpUtils.getSington().post(ServerCarcodeURL.getRecordParams(AppCacheUtil.getCachedUser().getId()), new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    // An empty body leaves the label as it was.
                    if (!StringUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        Type userType = new TypeToken<ArrayList<LinesModel>>() {
                        }.getType();
                        List<LinesModel> commonLinesBean = gson.fromJson(result, userType);
                        Log.e("---commonLinesBean---",commonLinesBean.toString());

                        // Joins line names with commas, e.g. lines A and B give "A,B"; an empty
                        // list leaves the label untouched, which the order button later checks.
                        if (commonLinesBean.size()>0) {
                            String lines="";
                            for (int i = 0; i < commonLinesBean.size(); i++) {
                                if (i==0){
                                    lines +=(commonLinesBean.get(i)).getLineName();
                                }else {
                                    lines=lines+","+(commonLinesBean.get(i)).getLineName()+"";
                                }
                            }
                            tvCommonLine.setText(lines);
                        }
                    }
                }

                // Errors leave the label unchanged; onFinished still closes the spinner.
                @Override
                public void onCommonError(ErrorResultModel errorModel) {
                }

                @Override
                public void onError(Throwable e, boolean b) {

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                }

                @Override
                public void onFinished() {
                    closeLoadingProgressBar();
                }
            });
        }
    }

    /**
     * Dispatches four buttons by id: lookup, go to recharge, open the line picker, and generate an
     * order.
     */
    @OnClick({R.id.to_read_btn, R.id.to_recharge_btn, R.id.tv_common_line, R.id.next_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.to_read_btn) {
            mCardNo = TextHelper.getTrimmedText(input_card_no_view);
            // The previous card's result no longer applies until this lookup succeeds.
            certModel = null;
            tvNextBtn.setVisibility(View.GONE);
            // Validation runs after certModel is cleared and the order button hidden, so even
            // rejected input invalidates the previous result.
            if (StringUtils.isEmpty(mCardNo)) {
                ToastUtils.showCSToast("请输入卡号！");
                return;
            }
            // The length check applies to the typed digits before any prefix is added, so 11
            // digits is the minimum the user types.
            if (mCardNo.length() < 11) {
                ToastUtils.showCSToast("请输入正确的卡号");
                return;
            }
            // The server gets a prefixed number, e.g. typed 12345678901 becomes 012345678901, or a
            // 20-character number with the longer prefix.
            if (getPackageName().equals("com.belmedor.tmbus.bengbu")) {
                mCardNo = "031049900" + mCardNo;
            }else {
                mCardNo = "0" + mCardNo;
            }
            Log.e("----mCardNo----", mCardNo);
            // Captured as final for the callbacks, because another lookup can overwrite mCardNo
            // before this response arrives.
            final String cardNo=mCardNo;
            showLoadingProgressBar("加载中，请稍后...");
            // Recharge is disabled again until this lookup succeeds with a fee.
            to_recharge_btn.setClickable(false);
            to_recharge_btn.setBackgroundResource(R.drawable.shape_gray_btn);
            // Dismisses any pending-order dialog left from an earlier lookup.
            if (alertDialog!=null){
                alertDialog.dismiss();
            }
            RequestParams params = new BaseRequestParams(HttpUrl.certCardYearValidateUrl);
            HashMap<String, String> map = new HashMap<>();
            map.put("appSid", cardNo);
            map.put("cityNo", cityNo);
            map.put("apdu", "");
            map.put("apduData", apduData);
            // The body is JSON of the four fields; apdu is empty because no card command is sent
            // from this screen.
            String json = new Gson().toJson(map);
            StringBody body;
            try {
                body = new StringBody(json, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                body = null;
            }
            params.setRequestBody(body);
            HttpUtils.getSington().post(params, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    closeLoadingProgressBar();
                    Log.e("---result----", "" + result);
                    Gson gson = new Gson();
                    // A body that Gson parses to null, such as an empty string, ends in the
                    // generic failure toast.
                    CertValidateModel model = gson.fromJson(result, CertValidateModel.class);
                    if (model!=null){
                        // Only RESULT 9000 counts as accepted; any other result goes to the RESMSG
                        // branch below.
                        if (model.getRESULT().equals("9000")){
                            Log.e("---model----", "" + model.toString());
                            try {
                                // Card states 0, 3, 4, 7 and 11 stop here with a toast and leave
                                // certModel null, so neither recharge nor an order is possible;
                                // state 1 toasts success, and any other state continues without a
                                // toast.
                                if ("0".equals(model.getOUTPUT().getCSTATE())){
                                    ToastUtils.showCSToast("未启用");
                                    return;
                                }
                                if ("3".equals(model.getOUTPUT().getCSTATE())){
                                    ToastUtils.showCSToast("挂失卡");
                                    return;
                                }
                                if ("4".equals(model.getOUTPUT().getCSTATE())){
                                    ToastUtils.showCSToast("已退卡");
                                    return;
                                }
                                if ("7".equals(model.getOUTPUT().getCSTATE())){
                                    ToastUtils.showCSToast("退卡登记");
                                    return;
                                }
                                if ("11".equals(model.getOUTPUT().getCSTATE())){
                                    ToastUtils.showCSToast("挂失退卡");
                                    return;
                                }
                                if ("1".equals(model.getOUTPUT().getCSTATE())){
                                    ToastUtils.showCSToast("查询成功");
                                }

                                // Stored only after the state checks, so the shared fields
                                // describe an accepted card.
                                checkYear = model.getOUTPUT().getCHECKYEAR();
                                checkCharge = model.getOUTPUT().getCHEAKCHARGE();
                                certModel = model;


                                // Only one package name offers recharge. For it, a fee other than
                                // "0" or "0.00" shows the button and calls showCardInfo with state
                                // 1, which hides the order button: a fee of "15.00" leads to
                                // recharge, "0.00" to the order path.
                                if (getPackageName().equals("com.belmedor.tmbus")) {
                                    if (!"0".equals(model.getOUTPUT().getCHEAKCHARGE()) && !"0.00".equals(model.getOUTPUT().getCHEAKCHARGE())) {
                                        to_recharge_btn.setVisibility(View.VISIBLE);
                                        to_recharge_btn.setClickable(true);
                                        to_recharge_btn.setBackgroundResource(R.drawable.shape_login_btn);


                                        checkCharge = model.getOUTPUT().getCHEAKCHARGE();
                                        showCardInfo(NFCCardInspectionInputCardNoActivity.this, 1, cardNo, model);
                                        return;
                                    } else {
                                        to_recharge_btn.setVisibility(View.GONE);
                                    }
                                }

                                // State 0 shows the order button; other package names always reach
                                // this call, whatever the fee.
                                showCardInfo(NFCCardInspectionInputCardNoActivity.this, 0, cardNo, model);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            // A pending order from an earlier inspection blocks this one;
                            // confirming the dialog closes the screen so the user can finish that
                            // order elsewhere.
                            if (model.getRESMSG().contains("该卡有待处理订单")){
                                if (alertDialog!=null){
                                    alertDialog.dismiss();
                                }
                                alertDialog = new AlertDialog(NFCCardInspectionInputCardNoActivity.this).build()
                                        .setTitle("提示")
                                        .setMessage("卡号："+ cardNo+"上次年检未完成，请先到附近网点或常用线路上完成年检补登！！！")
                                        .setPositiveButton("确定", Color.BLACK, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                finish();
                                            }
                                        });
                                alertDialog.show();
                            }else {
                                ToastUtils.showCSToast(model.getRESMSG());
                            }
                        }
                    }else {
                        ToastUtils.showCSToast("查询失败");
                    }
                }

                // Each error path closes the spinner, and onFinished closes it again after success
                // and failure alike.
                @Override
                public void onCommonError(ErrorResultModel errorModel) {
                    TextHelper.showErrorToast(errorModel,new StringBuilder(""));
                    closeLoadingProgressBar();
                }

                @Override
                public void onError(Throwable e, boolean b) {
                    closeLoadingProgressBar();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    closeLoadingProgressBar();
                }

                @Override
                public void onFinished() {
                    closeLoadingProgressBar();
                }
            });
        } else if (view.getId() == R.id.to_recharge_btn) {
            // Recharge rebuilds the prefixed number from the current text and compares it with
            // mCardNo, so editing the field after a lookup, even by one digit, forces a new
            // lookup.
            String cardNo = TextHelper.getTrimmedText(input_card_no_view);
            if (StringUtils.isEmpty(cardNo)) {
                ToastUtils.showCSToast("请输入卡号！");
                return;
            }
            String prefixedCardNo = (getPackageName().equals("com.belmedor.tmbus.bengbu") ? "031049900" : "0") + cardNo;
            if (certModel == null || !prefixedCardNo.equals(mCardNo)) {
                ToastUtils.showCSToast("请先读卡获取卡信息！");
                return;
            } else {
                Intent intent = new Intent();
                // The recharge screen receives the unprefixed number together with the fee and
                // year from the last lookup.
                intent.putExtra("fromType",5);
                intent.putExtra("cardNo", cardNo);
                intent.putExtra("njmoney", checkCharge);
                intent.putExtra("checkYear", checkYear);
                intent.setClass(NFCCardInspectionInputCardNoActivity.this, MonthlyToRechargeActivity.class);
                startActivity(intent);
            }
        }else if(view.getId() == R.id.tv_common_line){
            //设置常用线路
            Intent intent = new Intent(this,AllLinesActivity.class);
            // Opens the line picker; onResume refreshes the common-lines label on return.
            startActivity(intent);
        }else if(view.getId() == R.id.next_btn){ //生成订单
            // For one package name an order needs common lines: if the label still shows the
            // placeholder text, none were loaded and the order is refused.
            String commonStr=tvCommonLine.getText().toString().trim();
            if (getPackageName().equals("com.belmedor.tmbus")) {
                if (commonStr.equals("设置常用线路（补登）")) {
                    ToastUtils.showCSToast("请设置常用线路！");
                    return;
                }
            }
            // A confirmation that touching outside cannot dismiss; only the positive button sends
            // the request, and cancel does nothing.
            new AlertDialog(NFCCardInspectionInputCardNoActivity.this).build().setTitle("提示").
                    setMessage("请仔细核对卡相关信息是否正确，避免因卡信息错误导致未正常生成年检订单，确认无误后点击确定生成订单！！！").
                    setCancelable(false).
                    setCanceledOnTouchOutside(false).
                    setPositiveButton("确定", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingProgressBar("生成中，请稍后...");
                            // Form fields come from the last accepted lookup: the prefixed
                            // mCardNo, checkYear and checkCharge.
                            RequestParams params = new BaseRequestParams(HttpUrl.certCardYearTransferenceUrl);
                            params.addBodyParameter("cardNo", mCardNo);
                            params.addBodyParameter("cardYear", checkYear);
                            params.addBodyParameter("checkMoney", checkCharge);
                            HttpUtils.getSington().post(params, new HttpUtils.HttpCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    closeLoadingProgressBar();
                                    Log.e("---result----", "" + result);
                                    Gson gson = new Gson();
                                    CertValidateModel model = gson.fromJson(result, CertValidateModel.class);
                                    // A null parse shows nothing beyond closing the spinner.
                                    if (model!=null){
                                        // On 9000 the result dialog closes the screen when
                                        // confirmed; any other result shows the server message and
                                        // the screen stays open.
                                        if (model.getRESULT().equals("9000")){
                                            showErrorDialog(NFCCardInspectionInputCardNoActivity.this, "卡片已生成待年检订单，请到附近网点或常用线路上完成年检补登！！！");
                                        }else {
                                            ToastUtils.showCSToast(TextHelper.newStringBuilder("")
                                                    .append(model.getRESMSG())
                                                    .toString());
                                        }
                                    }
                                }

                                @Override
                                public void onCommonError(ErrorResultModel errorModel) {
                                    closeLoadingProgressBar();
                                    TextHelper.showErrorToast(errorModel, new StringBuilder());
                                }

                                @Override
                                public void onError(Throwable e, boolean b) {
                                    closeLoadingProgressBar();
                                }

                                @Override
                                public void onCancelled(Callback.CancelledException e) {
                                    closeLoadingProgressBar();
                                }

                                @Override
                                public void onFinished() {
                                    closeLoadingProgressBar();
                                }
                            });

                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();

        }

    }

    /**
     * Static, so callbacks pass the activity explicitly. It fills the panel from OUTPUT, and state
     * chooses the order button: 0 shows it, any other value hides it.
     */
    public static void showCardInfo(NFCCardInspectionInputCardNoActivity activity, int state, String cardNo, CertValidateModel certModel) {
        activity.layoutMsgInfo.setVisibility(View.VISIBLE);
        activity.tvCardNo.setText(cardNo);
        activity.tvCardType.setText(certModel.getOUTPUT().getTYPENAME());
        activity.tvCardOName.setText(certModel.getOUTPUT().getONAME());
        activity.tvEffectiveDate.setText(certModel.getOUTPUT().getCHECKYEAR());

        if (state == 0) {
            activity.tvNextBtn.setVisibility(View.VISIBLE);
        } else {
            activity.tvNextBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Forwards to showDialog on the given activity.
     */
    public static void showErrorDialog(NFCCardInspectionInputCardNoActivity activity, String msg) {
        activity.showDialog(msg);
    }

    /**
     * A dialog that cannot be cancelled; its only button finishes the activity, ending the flow
     * after an order is created.
     */
    public final void showDialog(String msg) {
        new AlertDialog(this).build().setTitle("提示").
                setMessage(msg).
                setCancelable(false).
                setCanceledOnTouchOutside(false).
                setPositiveButton("确定", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
    }

}
