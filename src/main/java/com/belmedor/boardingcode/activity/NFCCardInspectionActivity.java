package com.belmedor.boardingcode.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.ApduListModel;
import com.belmedor.boardingcode.model.CardBaseModel;
import com.belmedor.boardingcode.model.CertValidateModel;
import com.belmedor.boardingcode.model.in.ApduModel;
import com.belmedor.boardingcode.model.in.InapduModel;
import com.belmedor.boardingcode.model.out.OutModel;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.boardingcode.util.NFCUtil;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * NFC 卡片年检：贴卡读出卡号、余额和圈存初始化数据，向服务器查询年检信息并显示；
 * 需缴年检费时经 ToRechargeActivity（fromType 4）缴费，缴费成功后再次贴卡，
 * 由服务器下发年检指令写入卡片并确认。
 */
public class NFCCardInspectionActivity extends BaseActivity {
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.card_img)
    public ImageView cardImg;
    @BindView(R.id.success_img)
    public ImageView successImg;
    @BindView(R.id.to_recharge_btn)
    public TextView toRechargeBtn;
    @BindView(R.id.card_no_view)
    public TextView cardNoView;
    @BindView(R.id.card_type_view)
    public TextView cardTypeView;
    @BindView(R.id.amount_balance_view)
    public TextView amountBalanceView;
    @BindView(R.id.effective_date_view)
    public TextView effectiveDateView;
    @BindView(R.id.basic_info_main_view)
    public LinearLayout basicInfoMainView;
    @BindView(R.id.read_me_btn)
    public TextView readMeBtn;

    /**
     * 年检缴费页的请求码
     */
    public static final int REQUEST_CODE_PAY = 60022;

    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;
    public IsoDep isoDep;
    public String cardNumber = "";
    public String cardBalance = "";
    public String cityNo = "";
    public String apduData = "";
    public String checkYear;
    public String checkCharge = "0";
    /**
     * 年检费已缴，等待贴卡写入年检
     */
    public boolean inspectionPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_card_inspection_layout);
        ButterKnife.bind(this);
        titleView.setText("NFC年检");
        successImg.setVisibility(View.GONE);
        basicInfoMainView.setVisibility(View.GONE);
        setRechargeEnabled(false);
        readMeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NFCCardInspectionActivity.this, WebActivity.class);
                intent.putExtra("url", HttpUrl.nfcPageUrl);
                intent.putExtra("title", "NFC年检说明");
                startActivity(intent);
            }
        });

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            ToastUtils.showCSToast("该设备不支持NFC功能，请到网点处理");
        }
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), android.os.Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        onNewIntent(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nfcAdapter == null) {
            return;
        }
        if (!nfcAdapter.isEnabled()) {
            ToastUtils.showCSToast("请在系统设置中先启用NFC功能！");
            return;
        }
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, NFCUtil.intentFilters, NFCUtil.techLists);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        Parcelable tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return;
        }
        isoDep = IsoDep.get((Tag) tag);
        if (isoDep == null) {
            ToastUtils.showCLToast("不支持该卡年检，请到网点处理");
            return;
        }
        try {
            isoDep.connect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (inspectionPending) {
            // 已缴费：直接向卡片写入年检
            requestInspection();
            return;
        }
        readCard();
    }

    public final void setRechargeEnabled(boolean enabled) {
        toRechargeBtn.setClickable(enabled);
        toRechargeBtn.setBackgroundResource(enabled ? R.drawable.shape_login_btn : R.drawable.shape_gray_btn);
    }

    /**
     * 取城市读卡指令后逐条尝试，找到卡片所属应用
     */
    public final void readCard() {
        showLoadingProgressBar("读卡中，请勿移动卡片");
        successImg.setVisibility(View.GONE);
        setRechargeEnabled(false);
        HttpUtils.getSington().get(ServerCarcodeURL.getCityApduParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                CardBaseModel model = new Gson().fromJson(result, CardBaseModel.class);
                if (model != null && "9000".equals(model.getRESULT()) && model.getOUTPUT() != null
                        && model.getOUTPUT().getAPDULIST() != null && model.getOUTPUT().getAPDULIST().size() > 0) {
                    executeApduList(model.getOUTPUT().getAPDULIST());
                } else {
                    closeLoadingProgressBar();
                    ToastUtils.showCSToast(model == null || StringUtils.isEmpty(model.getRESMSG()) ? "读卡失败，请重新读卡" : model.getRESMSG());
                }
            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                closeLoadingProgressBar();
                TextHelper.showErrorToast(error, new StringBuilder(""));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                closeLoadingProgressBar();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 每条指令为“选择应用指令,校验金额,读卡号指令”。选择成功（9000）的那条决定卡片，随后读卡号、余额和
     * 圈存初始化数据；6a82 表示不是这种卡，继续下一条。
     */
    public final void executeApduList(List<ApduListModel> apduList) {
        for (ApduListModel apdu : apduList) {
            String[] parts = apdu.getAPDU().split(",");
            String select = NFCUtil.bytesToHex(NFCUtil.transceive(isoDep, NFCUtil.hexToBytes(parts[0])));
            if ("6a82".equals(select)) {
                continue;
            }
            if (!select.endsWith("9000")) {
                closeLoadingProgressBar();
                ToastUtils.showCSToast("6f00".equals(select) ? "读卡异常，请重新读卡" : "卡片异常，请去公交网点处理");
                return;
            }
            cityNo = apdu.getCITYNO();
            String cardNoResult = NFCUtil.bytesToHex(NFCUtil.transceive(isoDep, NFCUtil.hexToBytes(parts.length > 2 ? parts[2] : "")));
            if (!cardNoResult.endsWith("9000")) {
                closeLoadingProgressBar();
                ToastUtils.showCSToast("读卡失败，请重新读卡");
                return;
            }
            // 去掉结尾的状态字 9000
            cardNumber = cardNoResult.length() > 4 ? cardNoResult.substring(0, cardNoResult.length() - 4) : "";
            byte[] balanceResult = NFCUtil.transceive(isoDep, NFCUtil.hexToBytes("805C000204"));
            if (!NFCUtil.bytesToHex(balanceResult).endsWith("9000") || balanceResult.length < 4) {
                closeLoadingProgressBar();
                ToastUtils.showCSToast("读卡失败，请重新读卡");
                return;
            }
            int fen = NFCUtil.bytesToInt(balanceResult, 0, 4);
            if (fen > 100000 || fen < -100000) {
                fen = fen - Integer.MIN_VALUE;
            }
            cardBalance = NFCUtil.formatBalance(fen / 100.0f);
            String init = NFCUtil.bytesToHex(NFCUtil.transceive(isoDep, NFCUtil.hexToBytes("805000020B010000000091000000002010")));
            if ("6f00".equals(init)) {
                closeLoadingProgressBar();
                ToastUtils.showCSToast("读卡失败，请重新读卡");
                return;
            }
            apduData = init;
            TMLogUtil.i("年检读卡：卡号 " + cardNumber + " 余额 " + cardBalance);
            queryInspection();
            return;
        }
        closeLoadingProgressBar();
        ToastUtils.showCSToast("不支持该卡年检，请到网点处理");
    }

    public final StringBody jsonBody(HashMap<String, Object> map) {
        try {
            return new StringBody(new Gson().toJson(map), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查询年检信息：卡状态、年检有效期和应缴年检费
     */
    public final void queryInspection() {
        RequestParams params = new BaseRequestParams(HttpUrl.certCardYearValidateUrl);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appSid", cardNumber);
        map.put("cityNo", cityNo);
        map.put("apdu", "");
        map.put("apduData", apduData);
        params.setRequestBody(jsonBody(map));
        HttpUtils.getSington().post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                CertValidateModel model = new Gson().fromJson(result, CertValidateModel.class);
                if (model == null) {
                    ToastUtils.showCSToast("查询失败");
                    return;
                }
                if (!"9000".equals(model.getRESULT()) || model.getOUTPUT() == null) {
                    ToastUtils.showCSToast(model.getRESMSG());
                    return;
                }
                CertValidateModel.OutputBean output = model.getOUTPUT();
                String state = output.getCSTATE();
                if ("0".equals(state)) {
                    ToastUtils.showCSToast("未启用");
                    return;
                } else if ("3".equals(state)) {
                    ToastUtils.showCSToast("挂失卡");
                    return;
                } else if ("4".equals(state)) {
                    ToastUtils.showCSToast("已退卡");
                    return;
                } else if ("7".equals(state)) {
                    ToastUtils.showCSToast("退卡登记");
                    return;
                } else if ("11".equals(state)) {
                    ToastUtils.showCSToast("挂失退卡");
                    return;
                }
                checkYear = output.getCHECKYEAR();
                checkCharge = StringUtils.isEmpty(output.getCHEAKCHARGE()) ? "0" : output.getCHEAKCHARGE();
                basicInfoMainView.setVisibility(View.VISIBLE);
                cardNoView.setText(cardNumber);
                cardTypeView.setText(output.getTYPENAME());
                amountBalanceView.setText(cardBalance + "元");
                effectiveDateView.setText(checkYear);
                if ("0".equals(checkCharge) || "0.00".equals(checkCharge)) {
                    // 无需缴费，直接写入年检
                    ToastUtils.showCSToast("读卡成功");
                    requestInspection();
                } else {
                    ToastUtils.showCSToast("读卡成功，请缴纳年检费" + checkCharge + "元");
                    setRechargeEnabled(true);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                TextHelper.showErrorToast(error, new StringBuilder(""));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    @OnClick(R.id.to_recharge_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.to_recharge_btn) {
            if (StringUtils.isEmpty(cardNumber)) {
                ToastUtils.showCSToast("请先进行读卡操作");
                return;
            }
            Intent intent = new Intent(this, ToRechargeActivity.class);
            intent.putExtra("fromType", 4);
            intent.putExtra("cardNo", cardNumber);
            intent.putExtra("apduData", apduData);
            intent.putExtra("njmoney", checkCharge);
            intent.putExtra("checkYear", checkYear);
            startActivityForResult(intent, REQUEST_CODE_PAY);
            setRechargeEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PAY && resultCode == RESULT_OK) {
            inspectionPending = true;
            if (isoDep != null && isoDep.isConnected()) {
                requestInspection();
            } else {
                ToastUtils.showCLToast("年检费缴纳成功，请将卡片贴近手机NFC感应区完成年检");
            }
        } else if (requestCode == REQUEST_CODE_PAY) {
            setRechargeEnabled(true);
        }
    }

    /**
     * 请求年检：服务器下发写卡指令，逐条执行后把执行结果提交确认
     */
    public final void requestInspection() {
        if (isoDep == null) {
            ToastUtils.showCLToast("请将卡片贴近手机NFC感应区完成年检");
            return;
        }
        showLoadingProgressBar("年检中，请不要移动卡片");
        RequestParams params = new BaseRequestParams(HttpUrl.annualInspectionUrl);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appSid", cardNumber);
        map.put("cityNo", cityNo);
        map.put("checkYear", checkYear);
        map.put("apduData", apduData);
        params.setRequestBody(jsonBody(map));
        HttpUtils.getSington().post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                OutModel outModel = new Gson().fromJson(result, OutModel.class);
                if (outModel == null || !"9000".equals(outModel.getRESULT()) || outModel.getOUTPUT() == null
                        || outModel.getOUTPUT().getOUTAPDU() == null || outModel.getOUTPUT().getOUTAPDU().getAPDU() == null) {
                    closeLoadingProgressBar();
                    ToastUtils.showCSToast(outModel == null || StringUtils.isEmpty(outModel.getRESMSG()) ? "年检失败，请到网点处理" : outModel.getRESMSG());
                    return;
                }
                InapduModel inapdu = new InapduModel();
                List<ApduModel> apduList = new ArrayList<>();
                for (com.belmedor.boardingcode.model.out.ApduModel command : outModel.getOUTPUT().getOUTAPDU().getAPDU()) {
                    String response = NFCUtil.bytesToHex(NFCUtil.transceive(isoDep, NFCUtil.hexToBytes(command.getAPDUDATA())));
                    Log.e("---年检指令---", command.getAPDUDATA() + " -> " + response);
                    if (!response.endsWith("9000")) {
                        closeLoadingProgressBar();
                        ToastUtils.showCLToast("年检写卡异常，请重新贴卡");
                        return;
                    }
                    ApduModel apduModel = new ApduModel();
                    apduModel.setApdudata(command.getAPDUDATA());
                    apduModel.setApdusw(response.substring(response.length() - 4));
                    apduModel.setRetdata(response.substring(0, response.length() - 4));
                    if (!"00".equals(command.getDATAFLAG())) {
                        apduList.add(apduModel);
                    }
                }
                inapdu.setApdu(apduList);
                inapdu.setApdusum(outModel.getOUTPUT().getOUTAPDU().getAPDU().size() + "");
                confirmInspection(inapdu);
            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                closeLoadingProgressBar();
                TextHelper.showErrorToast(error, new StringBuilder(""));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                closeLoadingProgressBar();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 提交写卡结果，服务器确认后年检完成
     */
    public final void confirmInspection(InapduModel inapdu) {
        RequestParams params = new BaseRequestParams(HttpUrl.annualSurveyConfirmUrl);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appSid", cardNumber);
        map.put("cityNo", cityNo);
        map.put("checkYear", checkYear);
        map.put("inapdu", inapdu);
        params.setRequestBody(jsonBody(map));
        HttpUtils.getSington().post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                OutModel outModel = new Gson().fromJson(result, OutModel.class);
                if (outModel != null && "9000".equals(outModel.getRESULT())) {
                    inspectionPending = false;
                    successImg.setVisibility(View.VISIBLE);
                    setRechargeEnabled(false);
                    ToastUtils.showCLToast("年检成功");
                } else {
                    ToastUtils.showCSToast(outModel == null || StringUtils.isEmpty(outModel.getRESMSG()) ? "年检失败，请到网点处理" : outModel.getRESMSG());
                }
            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                TextHelper.showErrorToast(error, new StringBuilder(""));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }
}
