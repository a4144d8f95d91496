/*
 * Reads a transit card over NFC IsoDep and recharges a monthly pass on it by passing APDUs back
 * and forth between the card and a server. A tag delivered to onNewIntent starts a one-second
 * timer that fetches a list of select commands. processApduList tries them in order, reads the
 * card's number, dates and counter, and posts them for validation. The validation reply fills
 * cardModel, the cache and the card info panel, and may enable the recharge button. The recharge
 * repeats sendRechargeApdu: each server reply carries APDUs that run on the card, and their
 * responses go into the next request, until the server marks the last batch and readRechargedPass
 * reads back the new dates for showRechargeResult. State shared across these steps lives in fields
 * such as isoDep, cardNo, the month dates, checkYear and lastStep, and in cache entries written
 * after validation and cleared in onDestroy.
 */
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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.boardingcode.BaseHttpCallBack;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.ApduListModel;
import com.belmedor.boardingcode.model.CardBaseModel;
import com.belmedor.boardingcode.model.CertValidateModel;
import com.belmedor.boardingcode.model.RechargableMoneyModel;
import com.belmedor.boardingcode.model.SuccessCardModel;
import com.belmedor.boardingcode.model.in.ApduModel;
import com.belmedor.boardingcode.model.in.InModel;
import com.belmedor.boardingcode.model.in.InapduModel;
import com.belmedor.boardingcode.model.in.InputModel;
import com.belmedor.boardingcode.model.out.OutModel;
import com.belmedor.boardingcode.model.out.OutputModel;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.boardingcode.util.Apdu;
import com.belmedor.boardingcode.util.DateUtils;
import com.belmedor.boardingcode.util.NFCUtil;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Foreground NFC dispatch is enabled only between onResume and onPause, so tags reach onNewIntent
 * only while this screen is in the foreground.
 */
public class NFCMonthlyPassActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.title_view)
    public TextView title_view;
    @BindView(R.id.right_btn)
    public TextView right_btn;

    @BindView(R.id.card_img)
    public ImageView card_img;
    @BindView(R.id.success_img)
    public ImageView success_img;

    @BindView(R.id.read_me_btn)
    public TextView read_me_btn;

    /**
     * Last tag parcel taken from an NFC intent; onNewIntent replaces it for each tap and casts it
     * to Tag to obtain isoDep.
     */
    public Parcelable tag = null;
    /**
     * Null on devices without NFC hardware, which is why onResume and onPause check it before
     * using foreground dispatch.
     */
    public NfcAdapter nfcAdapter;
    /**
     * Built once in onCreate and handed to enableForegroundDispatch, so the system delivers tag
     * intents back to this activity.
     */
    public PendingIntent pendingIntent;
    /**
     * Connection to the current card, shared by the reading steps and the recharge loop;
     * sendRechargeApdu's callback uses this field rather than a parameter, so a new tap changes
     * which card it talks to.
     */
    public IsoDep isoDep;
    /**
     * Card number read from the card; while it is empty the recharge button refuses to start.
     */
    public String cardNo = "";
    /**
     * Eight-character fields cut from the month-pass record in processApduList; sendRechargeApdu
     * sends only their first six characters.
     */
    public String monthStartDate = "";
    public String monthEndDate = "";
    /**
     * Counter parsed from the balance read; in this class it only appears in log output.
     */
    public String monthCount = "0";
    /**
     * First eight hex characters of the check-year read; sent as ycdate in every recharge request
     * and copied into cardModel.
     */
    public String checkYear = "";
    /**
     * Progress marker for the recharge loop: "00" when idle or starting, then the LASTAPDU value
     * of each server reply; when a later successful reply arrives while it is "01", the loop stops
     * and reads the result from the card.
     */
    public String lastStep = "00";
    /**
     * Created by fillCardModel after validation and passed to the recharge and success screens;
     * showRechargeResult and readRechargedPass dereference it without a null check.
     */
    public SuccessCardModel cardModel;

    /**
     * Pair of rotations that restart each other in an endless loop started in onCreate.
     */
    public RotateAnimation rotateForwardAnim;
    public RotateAnimation rotateBackAnim;
    /**
     * Only one dialog is tracked here; a new tap dismisses it before reading.
     */
    public AlertDialog alertDialog = null;
    /**
     * Records which select command succeeded in processApduList, 0 until then;
     * executeRechargeCommand reads it.
     */
    public int cardKind = 0;
    /**
     * City number of the APDU list entry currently being tried; it is later sent for validation.
     */
    public String cityNo = "";
    /**
     * Hex response of the month-pass record including its status word; cleared whenever a recharge
     * step fails, and passed to the recharge screen.
     */
    public String monthCardData = "";
    /**
     * One-shot timer that delays card reading after a tap; its task cancels it on the first run.
     */
    public Timer timer = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the reply from MonthlyToRechargeActivity, which onClick starts with request
        // code 60020 and which returns 60021; other results are ignored.
        if (requestCode == 60020 && resultCode == 60021) {
            boolean isSuccess = data.getExtras().getBoolean("isSuccess", false);
            String message = data.getStringExtra("");
            data.getExtras().getInt("from");
            // On success the payment extras start the recharge at step "0" with lastApdu "00";
            // otherwise the order is looked up by card number and the same recharge starts from
            // the server's order details.
            if (isSuccess) {
                String money = data.getExtras().getString("payMoney");
                String orderNo = data.getExtras().getString("ORDERNO", "");
                String SDATE = data.getExtras().getString("startMonth", "");
                String EDATE = data.getExtras().getString("endMonth", "");

                lastStep = "00";
                // The progress message asks the user to keep the card in the NFC area while the
                // recharge loop runs.
                showLoadingProgressBar("卡片充值中，请不要移动卡片，保持在NFC感应区");
                // No APDU responses exist yet, so inapduModel is null and SERNO is empty;
                // monthStartDate and monthEndDate must already hold at least six characters from a
                // card read.
                sendRechargeApdu(null, money, orderNo, "", "0", "00", SDATE, EDATE, monthStartDate, monthEndDate, checkYear);
            } else {
                String cardNo = this.cardNo;

                // Fallback path: queries the monthly ticket endpoint with the card number read
                // earlier.
                RequestParams params = new BaseRequestParams(HttpUrl.queryMonthlyTicketUrl);
                params.addBodyParameter("cardNo", cardNo);
                params.addBodyParameter("", message);
                HttpUtils.getSington().get(params,
                        new HttpUtils.HttpCallback() {
                            @Override
                            public void onSuccess(String respStr) {

                                RechargableMoneyModel model = TextHelper.fromJsonString(respStr, RechargableMoneyModel.class);
                                // A null model leaves the screen unchanged; no progress bar has
                                // been shown on this path.
                                if (model != null) {
                                    String money = model.getData().getMONEY();
                                    model.getData().getRECHARGEDATE();
                                    String orderNo = model.getData().getORDERNO();
                                    String SDATE = model.getData().getSDATE();
                                    String EDATE = model.getData().getEDATE();

                                    lastStep = "00";
                                    showLoadingProgressBar("卡片充值中，请不要移动卡片，保持在NFC感应区");
                                    sendRechargeApdu(null, money, orderNo, "", "0", "00", SDATE, EDATE, monthStartDate, monthEndDate, checkYear);
                                }

                            }

                            // Network errors and cancellation are silent here; only onCommonError
                            // shows a toast.
                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {
                            }

                            @Override
                            public void onCommonError(ErrorResultModel error) {
                                TextHelper.showErrorToast(error, TextHelper.newStringBuilder(""));
                            }

                            @Override
                            public void onFinished() {
                            }
                        });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three buttons by view id.
        if (v.getId() == R.id.right_btn) {
            Intent intent = new Intent(this, NFCRechargeRecordActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.to_recharge_btn) {
            // A recharge needs a card read first, because only processApduList sets cardNo.
            if (StringUtils.isEmpty(cardNo)) {
                ToastUtils.showCSToast("请先进行读卡操作");
                return;
            }
            if (mCache.getAsString("card_type").equals("1") && mCache.getAsString("card_type").equals("13") && mCache.getAsString("card_type").equals("3") && mCache.getAsString("card_type").equals("14")) {
                ToastUtils.showCSToast("非月票卡类型不能进行月票充值！");
                return;
            }

            // Resets the loop marker before the recharge screen returns and onActivityResult
            // starts the APDU exchange.
            lastStep = "00";

            Intent intent = new Intent();
            intent.putExtra("fromType", 6);
            intent.putExtra("", monthCardData);
            intent.putExtra("monthCardModel", cardModel);
            intent.setClass(this, MonthlyToRechargeActivity.class);
            // The reply arrives in onActivityResult under the same request code.
            startActivityForResult(intent, 60020);

            // The button stays disabled after this; only a later successful validation in
            // processApduList enables it again.
            to_recharge_btn.setClickable(false);
            to_recharge_btn.setBackgroundResource(R.drawable.shape_gray_btn);
        } else if (v.getId() == R.id.read_me_btn) {
            Intent intent = new Intent();
            intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", HttpUrl.nfcPageUrl);
            intent.putExtra("title", "");
            startActivity(intent);
        }
    }

    @BindView(R.id.basic_info_main_view)
    public LinearLayout basic_info_main_view;
    @BindView(R.id.card_no_view)
    public TextView card_no_view;
    @BindView(R.id.card_type_view)
    public TextView card_type_view;
    @BindView(R.id.count_balance_view)
    public TextView count_balance_view;
    @BindView(R.id.effective_date_view)
    public TextView effective_date_view;
    @BindView(R.id.recharge_resutl_main_view)
    public LinearLayout recharge_resutl_main_view;
    @BindView(R.id.order_no_view)
    public TextView order_no_view;
    @BindView(R.id.recharge_month_view)
    public TextView recharge_month_view;
    @BindView(R.id.recharge_effective_after_view)
    public TextView recharge_effective_after_view;
    @BindView(R.id.recharge_balance_before_view)
    public TextView recharge_balance_before_view;
    @BindView(R.id.recharge_status_view)
    public TextView recharge_status_view;
    @BindView(R.id.to_recharge_btn)
    public TextView to_recharge_btn;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_monthly_layout);
        ButterKnife.bind(this);

        title_view.setText("");
        right_btn.setVisibility(View.GONE);
        right_btn.setText("");
        right_btn.setOnClickListener(this);

        // Rotates from 0 to 70 degrees around the view's bottom-right corner, because both pivot
        // values are 1.0 relative to the view; setFillAfter holds the end angle until the next
        // animation starts.
        rotateForwardAnim = new RotateAnimation(0f, 70f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        rotateForwardAnim.setDuration(1500);
        rotateForwardAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateForwardAnim.setFillAfter(true);

        rotateBackAnim = new RotateAnimation(70f, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        rotateBackAnim.setDuration(1500);
        rotateBackAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateBackAnim.setFillAfter(true);

        // The two listeners chain the animations into an endless swing: the end of the forward
        // rotation starts the back rotation and hides success_img, and the end of the back
        // rotation restarts the forward one and shows success_img.
        card_img.startAnimation(rotateForwardAnim);
        rotateForwardAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                card_img.startAnimation(rotateBackAnim);
                success_img.setVisibility(View.GONE);

                // Every forward run after the first waits 500 ms before it starts.
                rotateForwardAnim.setStartOffset(500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        rotateBackAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Gives the back rotation a 500 ms start offset.
                rotateBackAnim.setStartOffset(500);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                card_img.startAnimation(rotateForwardAnim);
                success_img.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        to_recharge_btn.setOnClickListener(this);
        // Both info panels stay hidden until a card is validated or a recharge finishes.
        basic_info_main_view.setVisibility(View.GONE);
        recharge_resutl_main_view.setVisibility(View.GONE);
        read_me_btn.setOnClickListener(this);

        // Recharge stays disabled until processApduList validates a card.
        to_recharge_btn.setClickable(false);
        to_recharge_btn.setBackgroundResource(R.drawable.shape_gray_btn);

        // getDefaultAdapter returns null when the device has no NFC.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // FLAG_ACTIVITY_SINGLE_TOP sends discovered tags to onNewIntent of this instance instead
        // of starting a new activity; from API 31 a PendingIntent must declare its mutability, and
        // it must be mutable so the system can add the tag extras.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, NFCMonthlyPassActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), android.os.Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        // Covers a launch by an NFC intent; a launch without a tag returns early in onNewIntent.
        onNewIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the values cached from validation so a later session does not send a stale scode
        // or city number.
        mCache.put("nfc_sign_scode", "");
        mCache.put("", "");
        mCache.put("nfc_cityno", "");
    }

    /**
     * Sends one hex APDU from the server to the card and returns the hex response including its
     * two-byte status word; on a rejected response it instead resets lastStep and monthCardData,
     * closes the progress bar and returns null.
     */
    public final String executeRechargeCommand(String sendCommand, IsoDep isoDep) {
        // Reconnects when an earlier close left the link down; a failed connect is only logged,
        // and the transceive is still attempted.
        if (!isoDep.isConnected()) {
            try {
                isoDep.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if ("".equals(sendCommand)) {
            if (cardKind == 1) {
                sendCommand = "";
            } else if (cardKind == 2) {
                sendCommand = "";
            } else if (cardKind == 3) {
                sendCommand = "";
            }
        }

        String result;
        byte[] response;
        // hexToBytes and bytesToHex convert between the server's hex strings and the raw bytes
        // that IsoDep exchanges.
        response = NFCUtil.transceive(isoDep, NFCUtil.hexToBytes(sendCommand));
        TMLogUtil.i(String.format("执行充值命令是 %s %n命令返回的数据是 %s",
                sendCommand, NFCUtil.bytesToHex(response)));
        Log.e("----循环执行命令结果---", String.format("执行充值命令是 %s %n命令返回的数据是 %s",
                sendCommand, NFCUtil.bytesToHex(response)));

        if ("".equals(NFCUtil.bytesToHex(response)) || "".equals(NFCUtil.bytesToHex(response))) {
            lastStep = "00";
            monthCardData = "";
            closeLoadingProgressBar();
            ToastUtils.showCLToast("");
            return null;
        }

        result = NFCUtil.bytesToHex(response);
        return result;
    }

    /**
     * Runs one round of the recharge protocol. It builds an InModel request from terminal data,
     * the order and card details, and the previous round's APDU results. It posts the request,
     * runs the APDUs in the reply on the card, and calls itself with the collected responses and
     * the server's SERNO and STEP. The chain ends when a successful reply arrives while lastStep
     * is "01", or on a failing response, which closes the progress bar.
     */
    public final void sendRechargeApdu(InapduModel inapduModel,
                                  final String money,
                                  final String orderNo,
                                  String SERNO,
                                  String STEP,
                                  String lastApdu,
                                  final String startDate,
                                  final String endDate,
                                  final String monthStart,
                                  final String monthEnd,
                                  final String checkYear) {

        InModel inModel = new InModel();
        inModel.setBtype("7108");
        // These cache values are written after card validation in processApduList.
        inModel.setOpno(mCache.getAsString(""));
        inModel.setScode(mCache.getAsString("nfc_sign_scode"));
        inModel.setTerno("999999999999999999999999");
        // The trade number drops the first three digits of the millisecond clock; for example
        // "1234567890123" becomes "4567890123".
        String timestamp = "" + new Date().getTime();
        inModel.setTradeno(timestamp.substring(3, timestamp.length()));

        InputModel inputModel = new InputModel();
        inputModel.setInapdu(inapduModel);
        inputModel.setStep(STEP);
        inputModel.setOrderno(orderNo);
        inputModel.setSerno(SERNO);
        inputModel.setAppsid(cardNo);
        inputModel.setCityno(mCache.getAsString("nfc_cityno"));
        inputModel.setSdate(startDate);
        inputModel.setEdate(endDate);
        // Only the first six characters of each month date are sent; a shorter string throws here,
        // before any request is made.
        inputModel.setQmtsdate(monthStart.substring(0, 6));
        inputModel.setQmtedate(monthEnd.substring(0, 6));
        inputModel.setYcdate(checkYear);
        inputModel.setLastapdu(lastApdu);
        inModel.setInput(inputModel);

        Gson gson = new Gson();
        String dataJson = gson.toJson(inModel);

        Log.e("", dataJson);

        // getNfcRechargeParams wraps the JSON, and the callback below drives the next step.
        HttpUtils.getSington().post(ServerCarcodeURL.getNfcRechargeParams(dataJson), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    OutModel rechargeAuthModel = new Gson().fromJson(response, OutModel.class);
                    Log.e("", response);

                    // "9000" is the ISO 7816 success status word; any other RESULT resets the loop
                    // state and stops.
                    if (rechargeAuthModel.getRESULT().equals("9000")) {
                        OutputModel outputModel = rechargeAuthModel.getOUTPUT();
                        // The previous batch was marked as the last one, so the card is read back
                        // and the success screen opens instead of running more APDUs.
                        if (lastStep.equals("01")) {
                            ToastUtils.showCLToast("");

                            String s = readRechargedPass(isoDep);
                            showRechargeResult(NFCMonthlyPassActivity.this, orderNo, startDate, endDate, s, money);

                        } else {
                            // A successful reply with no APDUs, when not on the last step, ends
                            // the loop with a toast and a reset.
                            if (outputModel.getOUTAPDU().getAPDU() != null &&
                                    outputModel.getOUTAPDU().getAPDU().size() > 0) {
                                Log.e("", outputModel.getOUTAPDU().getAPDU().toString());
                                InapduModel inapduModel = new InapduModel();
                                List<ApduModel> apduModelLists = new ArrayList<ApduModel>();

                                // m counts every command that succeeded, including those not
                                // reported back, and is sent as apdusum.
                                int m = 0;
                                for (int i = 0; i < outputModel.getOUTAPDU().getAPDU().size(); i++) {
                                    // Commands run strictly in the server's order; the first empty
                                    // or non-9000 response aborts the whole round, and the server
                                    // is not told.
                                    String result = executeRechargeCommand(outputModel.getOUTAPDU().getAPDU().get(i).getAPDUDATA(), isoDep);
                                    Log.e("", result);
                                    if (StringUtils.isEmpty(result)) {
                                        ToastUtils.showCLToast("");
                                        closeLoadingProgressBar();
                                        return;
                                    } else {
                                        if (result.endsWith("9000")) {
                                            // The last four hex characters are the status word;
                                            // for example "0A1B9000" splits into retdata "0A1B"
                                            // and apdusw "9000".
                                            String retData = result.substring(0, result.length() - 4);
                                            String apduSW = result.substring(result.length() - 4, result.length());

                                            ApduModel apduModel = new ApduModel();
                                            apduModel.setApdusw(apduSW);
                                            apduModel.setRetdata(retData);
                                            apduModel.setApdudata(outputModel.getOUTAPDU().getAPDU().get(i).getAPDUDATA());

                                            // commands flagged "00" are executed but not reported back
                                            if (!outputModel.getOUTAPDU().getAPDU().get(i).getDATAFLAG().equals("00")) {
                                                // Appending at size() keeps the responses in command
                                                // order.
                                                apduModelLists.add(apduModelLists.size(), apduModel);
                                            }
                                            m++;
                                        } else {
                                            ToastUtils.showCLToast("");
                                            closeLoadingProgressBar();
                                            return;
                                        }
                                    }
                                }
                                inapduModel.setApdu(apduModelLists);
                                inapduModel.setApdusum("" + m);
                                // Stored before the recursive call so that the next reply can tell
                                // whether this batch was the last.
                                lastStep = outputModel.getOUTAPDU().getLASTAPDU();
                                Log.e("---lastStep---", lastStep);
                                // Continues with the server's SERNO and STEP and the same order
                                // details; each round nests one more HTTP callback.
                                sendRechargeApdu(inapduModel, money, orderNo, outputModel.getSERNO(), outputModel.getSTEP(), lastStep, startDate, endDate, monthStart, monthEnd, checkYear);
                            } else {
                                ToastUtils.showCLToast("");

                                lastStep = "00";
                                monthCardData = "";
                                closeLoadingProgressBar();
                            }
                        }
                    } else {
                        lastStep = "00";
                        monthCardData = "";

                        closeLoadingProgressBar();
                        ToastUtils.showCLToast("");
                    }

                } catch (Exception e) {
                    // Any exception while handling the reply, including a malformed response, only
                    // closes the progress bar and leaves lastStep unchanged.
                    e.printStackTrace();
                    closeLoadingProgressBar();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure resets the loop so the next attempt starts from "00".
                lastStep = "00";
                monthCardData = "";
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                // Server-reported errors are shown, but lastStep and monthCardData are kept.
                TextHelper.showErrorToast(error, TextHelper.newStringBuilder(""));
                closeLoadingProgressBar();
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Fills the result panel, resets the recharge state, completes cardModel and replaces this
     * screen with NFCRechargeSuccessActivity, so it runs once at the end of the APDU loop.
     */
    public static void showRechargeResult(NFCMonthlyPassActivity activity, String orderNo, String startDate, String endDate, String effectiveDate, String money) {
        activity.recharge_resutl_main_view.setVisibility(View.VISIBLE);
        activity.order_no_view.setText("" + orderNo);

        // When DateUtils.listMonths returns exactly one month, it is shown as is; any other count
        // shows the range reformatted from yyyyMM to yyyy.MM and joined by a hyphen.
        if (DateUtils.listMonths(startDate, endDate).size() > 0 && DateUtils.listMonths(startDate, endDate).size() == 1) {
            activity.recharge_month_view.setText((CharSequence) DateUtils.listMonths(startDate, endDate).get(0));
        } else {
            String start = DateUtils.reformatDate(startDate, "yyyyMM", "yyyy.MM");
            String end = DateUtils.reformatDate(endDate, "yyyyMM", "yyyy.MM");
            activity.recharge_month_view.setText(start + "-" + end);
        }

        // effectiveDate is the joined pair of dates returned by readRechargedPass.
        activity.recharge_effective_after_view.setText(effectiveDate);
        activity.recharge_status_view.setText("");

        activity.lastStep = "00";
        activity.monthCardData = "";
        activity.to_recharge_btn.setClickable(false);
        activity.to_recharge_btn.setBackgroundResource(R.drawable.shape_gray_btn);

        activity.closeLoadingProgressBar();
        activity.cardModel.setOrderNo(orderNo);
        activity.cardModel.setRechargeType("");
        activity.cardModel.setRechargeStatus("");
        // The recharge month is copied from the view so that the success screen shows the same
        // text.
        activity.cardModel.setRechargeMonth(activity.recharge_month_view.getText().toString());

        Log.e("--money---", money);
        // money is divided by 100 and formatted with #0.00, so "1500" becomes "15.00" and "5"
        // becomes "0.05"; a non-numeric value throws NumberFormatException.
        double m = new Double(money) / 100;
        DecimalFormat df = new DecimalFormat("#0.00");
        df.format(m);
        Log.e("---moneys--sss--", "" + df.format(m));
        activity.cardModel.setRechargeMoney("" + df.format(m));

        // The completed cardModel is passed on, and finish removes this screen from the back
        // stack.
        Intent intent = new Intent(activity, NFCRechargeSuccessActivity.class);
        intent.putExtra("successCardModel", activity.cardModel);
        activity.startActivity(intent);

        activity.finish();
    }

    /**
     * Reads two records from the card after the last recharge step; the second gives the new start
     * and end dates and a time, which are stored in cardModel. Returns the two formatted dates
     * joined together, or null after a toast when either read fails, that is, when
     * TextHelper.isNfcMatch returns true or the hex response fails the check.
     */
    public final String readRechargedPass(IsoDep isoDep) {
        String commandName = "";

        String rechVailCommand = "";
        byte[] rechargedData = NFCUtil.transceive(isoDep, NFCUtil.hexToBytes(rechVailCommand));
        if (TextHelper.isNfcMatch(commandName, new Object[]{}, rechargedData, rechVailCommand) || "".equals(NFCUtil.bytesToHex(rechargedData))) {
            ToastUtils.showCSToast("");
            closeLoadingProgressBar();
            return null;
        }

        String rechMonthSpanCommand = "";
        byte[] rechargedSpan = NFCUtil.transceive(isoDep, NFCUtil.hexToBytes(rechMonthSpanCommand));
        if (TextHelper.isNfcMatch(commandName, new Object[]{}, rechargedSpan, rechMonthSpanCommand) || "".equals(NFCUtil.bytesToHex(rechargedSpan))) {
            ToastUtils.showCSToast("");
            closeLoadingProgressBar();
            return null;
        }
        String rechargedPass = NFCUtil.bytesToHex(rechargedSpan);
        // After the four-character status word is dropped, characters 8 to 15 are the start date,
        // 16 to 23 the end date, and 30 to 37 plus DateTimeUitl.getCurrentDate form the time; the
        // response must be at least 42 hex characters, or substring throws.
        String rechargedStartDate = rechargedPass.substring(0, rechargedPass.length() - 4).substring(8, 16);
        String rechargedEndDate = rechargedPass.substring(0, rechargedPass.length() - 4).substring(16, 24);
        String rechargedTime = rechargedPass.substring(0, rechargedPass.length() - 4).substring(30, 38) + DateTimeUitl.getCurrentDate("");
        Log.e("--充值后月票启用和截止日期--", "充值后月票启动日期：" + rechargedStartDate + "  充值后月票截止日期：" + rechargedEndDate + "" + rechargedTime);
        String formattedStartDate = DateUtils.reformatDate(rechargedStartDate, "", "yyyy.MM.dd");
        String formattedEndDate = DateUtils.reformatDate(rechargedEndDate, "", "yyyy.MM.dd");

        cardModel.setMonthStartDate(formattedStartDate);
        cardModel.setMonthEndDate(formattedEndDate);
        cardModel.setRechargeTime(DateUtils.reformatDate(rechargedTime, "", "yyyy.MM.dd HH:mm:ss"));

        return formattedStartDate + "" + formattedEndDate;
    }


    /**
     * Entry point for each tag: takes the IsoDep technology from the intent, shows the reading
     * progress, dismisses any open dialog, and schedules the read one second later on a timer
     * thread.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            TMLogUtil.e("NFCTAG", "");
            return;
        }
        tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            TMLogUtil.e("NFCTAG", "没有parcelable");
            return;
        }
        // IsoDep.get returns null for tags without ISO-DEP support, which leads to the
        // unsupported-card toast.
        isoDep = IsoDep.get((Tag) tag);

        try {
            if (isoDep != null) {
                isoDep.connect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (isoDep == null) {
            ToastUtils.showCLToast("不支持该卡充值，请到网点处理");
            return;
        }

        try {
            showLoadingProgressBar("读卡中，请勿移动卡片");

            // Without this, a dialog from the previous card would stay on top of the new read.
            if (alertDialog != null) {
                alertDialog.dismiss();
                alertDialog = null;
            }

            // the card is read one second after it was detected
            timer = new Timer();
            // The task runs on the Timer's background thread; dep holds the connection for the
            // callback.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    try {
                        final IsoDep dep = isoDep;
                        // Fetches the list of select commands to try on the card.
                        RequestParams getD2Params = ServerCarcodeURL.getCityApduParams();

                        HttpUtils.getSington().get(getD2Params,
                                new BaseHttpCallBack(){
                                    @Override
                                    public void onResult(boolean isOk, String result) {
                                        if (isOk) {
                                            Log.e("---result---", result);
                                            CardBaseModel baseModel = new Gson().fromJson(result, CardBaseModel.class);
                                            // Only RESULT "9000" with a non-empty APDULIST goes on
                                            // to processApduList; every other outcome closes the
                                            // progress bar.
                                            if (baseModel.getRESULT().equals("9000")) {
                                                List<ApduListModel> apduListModels = baseModel.getOUTPUT().getAPDULIST();

                                                if (apduListModels != null && apduListModels.size() > 0) {
                                                    executeApduList(NFCMonthlyPassActivity.this, dep, apduListModels);
                                                } else {
                                                    closeLoadingProgressBar();
                                                }
                                            } else {
                                                closeLoadingProgressBar();
                                                ToastUtils.showCSToast(baseModel.getRESMSG() + "");
                                            }
                                        } else {
                                            closeLoadingProgressBar();
                                        }
                                    }
                                });
                        isoDep.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The connection is closed as soon as the task is scheduled; processApduList and
                // executeRechargeCommand reconnect when isConnected is false.
                isoDep.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static bridge used from the callback to pass the untyped List to processApduList.
     */
    public static void executeApduList(NFCMonthlyPassActivity activity, IsoDep isoDep, List apduList) {
        activity.processApduList(isoDep, apduList);
    }

    /**
     * Tries each entry's select command in order. On the first 9000 response it reads the check
     * year, card number, month-pass record and counter, posts them for validation, and stops. A
     * failed read shows a toast and returns, and fields set before that point keep their new
     * values.
     */
    public final void processApduList(IsoDep isoDep, List<ApduListModel> apduList) {
        if (!isoDep.isConnected()) {
            try {
                isoDep.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < apduList.size(); i++) {
            // cityNo follows the entry being tried, so it ends up holding the city of the entry
            // whose command succeeded.
            cityNo = apduList.get(i).getCITYNO();

            // Each APDU value has three comma-separated parts: the command sent now, a name, and a
            // value stored in Apdu.response and later sent to read the card number; fewer than
            // three parts throw ArrayIndexOutOfBoundsException.
            String sendApdu = apduList.get(i).getAPDU().split(",")[0];
            String commandName = apduList.get(i).getAPDU().split(",")[1];
            String result = apduList.get(i).getAPDU().split(",")[2];

            byte[] response;
            response = NFCUtil.transceive(isoDep, NFCUtil.hexToBytes(sendApdu));

            Log.e("读卡命令是：", sendApdu);
            String responseHex = NFCUtil.bytesToHex(response);

            if (NFCUtil.bytesToHex(response).endsWith("9000")) {
                Log.e("--success", "success");

                Apdu.response = result;

                if (sendApdu.equals("")) {
                    ToastUtils.showCSToast("");
                    closeLoadingProgressBar();
                    return;
                }

                if (sendApdu.equals("")) {
                    cardKind = 1;
                } else if (sendApdu.equals("")) {
                    cardKind = 2;
                } else if (sendApdu.equals("")) {
                    cardKind = 3;
                }

                Log.e("--cardKind---", "" + cardKind);

                String checkYearCommand = "";
                // The check-year read sends Apdu.command; checkYearCommand is only passed to
                // isNfcMatch.
                byte[] checkYearData = NFCUtil.transceive(this.isoDep, NFCUtil.hexToBytes(Apdu.command));
                if (TextHelper.isNfcMatch("", new Object[]{}, checkYearData, checkYearCommand) || "".equals(NFCUtil.bytesToHex(checkYearData))) {
                    ToastUtils.showCSToast("");
                    return;
                } else {
                    // Keeps the first eight hex characters of the response.
                    checkYear = NFCUtil.bytesToHex(checkYearData).substring(0, 8);
                    Log.e("----checkyear----", NFCUtil.bytesToHex(checkYearData).substring(0, 8));

                    DateUtils.reformatDate(checkYear, "", "yyyy.MM.dd");

                    Log.e("", "" + monthCount);
                }

                //读芯片号
                String cardNoCommand = "";
                // Sends the third field of the matched entry; the status word is stripped from the
                // reply to give cardNo.
                byte[] cardNoData = NFCUtil.transceive(this.isoDep, NFCUtil.hexToBytes(Apdu.response));
                if (TextHelper.isNfcMatch("", new Object[]{}, cardNoData, cardNoCommand) || "".equals(NFCUtil.bytesToHex(cardNoData))) {
                    ToastUtils.showCSToast("");
                    closeLoadingProgressBar();
                    return;
                } else {
                    String command = NFCUtil.bytesToHex(cardNoData);
                    cardNo = command.substring(0, command.length() - 4);
                }

                //读月票卡数据
                String yearCheckCommand = "";
                byte[] yearCheckData = NFCUtil.transceive(this.isoDep, NFCUtil.hexToBytes(yearCheckCommand));
                if (TextHelper.isNfcMatch("", new Object[]{}, yearCheckData, yearCheckCommand) || "".equals(NFCUtil.bytesToHex(yearCheckData))) {
                    ToastUtils.showCSToast("");
                    closeLoadingProgressBar();
                    return;
                } else {
                    // Cleared before the record read so that a failure leaves no stale record.
                    monthCardData = "";
                    String spanCardData = "";
                    byte[] monthspanCardData = NFCUtil.transceive(this.isoDep, NFCUtil.hexToBytes(spanCardData));
                    if (TextHelper.isNfcMatch("", new Object[]{}, monthspanCardData, spanCardData) || "".equals(NFCUtil.bytesToHex(monthspanCardData))) {
                        ToastUtils.showCSToast("");
                        closeLoadingProgressBar();
                        return;
                    } else {
                        monthCardData = NFCUtil.bytesToHex(monthspanCardData);
                        // Same layout as in readRechargedPass: without the status word, characters
                        // 8 to 15 are the start date and 16 to 23 the end date.
                        monthStartDate = monthCardData.substring(0, monthCardData.length() - 4).substring(8, 16);
                        monthEndDate = monthCardData.substring(0, monthCardData.length() - 4).substring(16, 24);

                        Log.e("--月票启用和截止日期--", TextHelper.newStringBuilder("月票启动日期：").append(monthStartDate).append("  月票截止日期：").append(monthEndDate).toString());
                    }
                }

                //读卡片余额（月次数）
                String cardCountCommand = "";
                byte[] cardCountData = NFCUtil.transceive(this.isoDep, NFCUtil.hexToBytes(cardCountCommand));
                if (TextHelper.isNfcMatch("", new Object[]{}, cardCountData, cardCountCommand)
                        || "".equals(NFCUtil.bytesToHex(cardCountData))) {
                    ToastUtils.showCSToast("");
                    closeLoadingProgressBar();
                    return;
                }
                final String rechargeCount = NFCUtil.bytesToHex(cardCountData);
                // Takes the three hex characters at indexes 5 to 7; for "0000001E9000" that is
                // "01E".
                monthCount = "" + NFCUtil.hexToInt(rechargeCount.substring(5, 8));

                Log.e("", "" + monthCount);

                String cardInfo = "" + cardNo + "" + monthCount + "" + monthEndDate;
                TMLogUtil.i("" + cardInfo);

                try {
                    // Final copies let the HTTP callback use the values read now, even if a later
                    // tap overwrites the fields.
                    final String chipNo = cardNo;
                    final String finalCityNo = cityNo;
                    final String finalMonthCardData = monthCardData;
                    final String finalMonthStartDate = monthStartDate;
                    final String finalMonthEndDate = monthEndDate;

                    // The button stays disabled unless the validation below passes every check.
                    to_recharge_btn.setClickable(false);
                    to_recharge_btn.setBackgroundResource(R.drawable.shape_gray_btn);
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }

                    // Posts the card number, the city and the raw month-pass record for
                    // validation.
                    RequestParams getCityParams = ServerCarcodeURL.getCityParams(chipNo, finalCityNo, "", finalMonthCardData);

                    HttpUtils.getSington().post(getCityParams,
                            new HttpUtils.HttpCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    // The progress bar closes before parsing, so the dialogs and
                                    // toasts below appear over the card info.
                                    closeLoadingProgressBar();
                                    final CertValidateModel certValidateModel = new Gson().fromJson(result, CertValidateModel.class);
                                    if (certValidateModel != null) {
                                        if (certValidateModel.getRESULT().equals("9000")) {
                                            try {
                                                lastStep = "00";

                                                basic_info_main_view.setVisibility(View.GONE);
                                                recharge_resutl_main_view.setVisibility(View.GONE);

                                                // sendRechargeApdu and onClick read these cache
                                                // entries, and onDestroy clears them.
                                                mCache.put("nfc_sign_scode", certValidateModel.getOUTPUT().getSCODE());
                                                mCache.put("", certValidateModel.getOUTPUT().getOPNO());
                                                mCache.put("nfc_cityno", certValidateModel.getOUTPUT().getCITYCODE());
                                                mCache.put("card_type", certValidateModel.getOUTPUT().getCMTYPE());

                                                // fillCardModel replaces cardModel, using checkYear
                                                // and monthEndDate from this read.
                                                fillCardModel(certValidateModel, chipNo);

                                                DateUtils.reformatDate(certValidateModel.getOUTPUT().getCSDATE(), "", "yyyy.MM.dd");

                                                // checkCardValidity receives the raw counter
                                                // response, the card's dates and MONTHNUM; its
                                                // result is shown in the balance view.
                                                String validtyDate = "" + DateUtils.checkCardValidity(rechargeCount, finalMonthStartDate, finalMonthEndDate, certValidateModel.getOUTPUT().getMONTHNUM());
                                                Log.e("", validtyDate);

                                                showCardInfo(NFCMonthlyPassActivity.this, chipNo,
                                                        certValidateModel.getOUTPUT().getTYPENAME(),
                                                        validtyDate,
                                                        finalMonthEndDate,
                                                        certValidateModel.getOUTPUT().getMONTHNUM());

                                                // CSTATE values 0, 3, 4, 7 and 11 show a toast and
                                                // keep the button disabled; 1 shows a toast but
                                                // continues.
                                                if ("0".equals(certValidateModel.getOUTPUT().getCSTATE())) {
                                                    ToastUtils.showCSToast("");
                                                    return;
                                                }
                                                if ("3".equals(certValidateModel.getOUTPUT().getCSTATE())) {
                                                    ToastUtils.showCSToast("");
                                                    return;
                                                }
                                                if ("4".equals(certValidateModel.getOUTPUT().getCSTATE())) {
                                                    ToastUtils.showCSToast("");
                                                    return;
                                                }
                                                if ("7".equals(certValidateModel.getOUTPUT().getCSTATE())) {
                                                    ToastUtils.showCSToast("");
                                                    return;
                                                }
                                                if ("11".equals(certValidateModel.getOUTPUT().getCSTATE())) {
                                                    ToastUtils.showCSToast("");
                                                    return;
                                                }
                                                if ("1".equals(certValidateModel.getOUTPUT().getCSTATE())) {
                                                    ToastUtils.showCSToast("");
                                                }

                                                // RECHARGEABLE "1" and ISMONTHRECHARGE "0" each
                                                // block recharging.
                                                if (certValidateModel.getOUTPUT().getRECHARGEABLE().equals("1")) {
                                                    ToastUtils.showCSToast("该卡片暂不支持充值操作");
                                                    return;
                                                }

                                                if (certValidateModel.getOUTPUT().getISMONTHRECHARGE().equals("0")) {
                                                    ToastUtils.showCSToast("该卡片暂不支持月票充值操作");
                                                    return;
                                                }

                                                // an unfinished order exists: offer to complete it on the card
                                                if (certValidateModel.getOUTPUT().getDSTATUS().equals("1")) {
                                                    // The dialog cannot be dismissed by touch or by
                                                    // back; the positive button resumes the recharge
                                                    // loop at step "0" with the server's order data and
                                                    // this card's dates, and the negative button closes
                                                    // the screen.
                                                    alertDialog = new AlertDialog(NFCMonthlyPassActivity.this)
                                                            .build()
                                                            .setTitle("")
                                                            .setMessage("有一笔未完成的订单，请将卡片保持在NFC感应区，完成订单")
                                                            .setCanceledOnTouchOutside(false)
                                                            .setCancelable(false)
                                                            .setPositiveButton("", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    showRechargingProgress(NFCMonthlyPassActivity.this);
                                                                    sendRechargeApdu(null,
                                                                            certValidateModel.getOUTPUT().getMONEY(),
                                                                            certValidateModel.getOUTPUT().getORDERNO(),
                                                                            "",
                                                                            "0",
                                                                            "00",
                                                                            certValidateModel.getOUTPUT().getSDATE(),
                                                                            certValidateModel.getOUTPUT().getEDATE(),
                                                                            finalMonthStartDate,
                                                                            finalMonthEndDate, checkYear);
                                                                }
                                                            })
                                                            .setNegativeButton("", getResources().getColor(R.color.color_999999), new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    finish();
                                                                }
                                                            });
                                                    alertDialog.show();
                                                    return;
                                                }

                                                // Reached only when every check passed; the button
                                                // now starts MonthlyToRechargeActivity.
                                                to_recharge_btn.setClickable(true);
                                                to_recharge_btn.setBackgroundResource(R.drawable.shape_login_btn);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else if (certValidateModel.getRESULT().equals("9444")) {
                                            // RESULT "9444" shows a dialog whose button requests a
                                            // chargeback for this card.
                                            showRetryDialog(NFCMonthlyPassActivity.this, chipNo, certValidateModel.getRESMSG());
                                        } else {
                                            ToastUtils.showCSToast(certValidateModel.getRESMSG());
                                        }
                                    } else {
                                        ToastUtils.showCSToast("");
                                    }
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
                                public void onCommonError(ErrorResultModel error) {
                                    TextHelper.showErrorToast(error, TextHelper.newStringBuilder(""));
                                    closeLoadingProgressBar();
                                }

                                @Override
                                public void onFinished() {
                                    // onFinished also closes the progress bar after every outcome.
                                    closeLoadingProgressBar();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops after the first entry whose select succeeded, whatever the validation
                // result.
                return;
            } else {
                // A failed select answered with "682" moves on to the next entry; other failures
                // end the scan, with "9303" reported as a locked application and unmatched codes
                // as a card fault.
                if (!"".equals(responseHex) && !"682".equals(responseHex)) {
                    if ("".equals(responseHex) || "".equals(responseHex)) {
                        ToastUtils.showCSToast("");
                        closeLoadingProgressBar();
                    } else if ("9303".equals(responseHex)) {
                        ToastUtils.showCSToast("应用被锁定，无法操作");
                        closeLoadingProgressBar();
                    } else if ("".equals(responseHex)) {
                        ToastUtils.showCSToast("功能不支持，或应用被锁定");
                        closeLoadingProgressBar();
                    } else {
                        ToastUtils.showCLToast("卡片异常，请去公交网点处理");
                        closeLoadingProgressBar();
                    }
                    return;
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * Builds a fresh SuccessCardModel from the validation output and the card fields, dropping any
     * data from an earlier card.
     */
    public final void fillCardModel(CertValidateModel certValidateModel, String chipNo) {
        cardModel = new SuccessCardModel();
        cardModel.setCardNo(chipNo);
        cardModel.setCmType(certValidateModel.getOUTPUT().getCMTYPE());
        cardModel.setMonthMoney(certValidateModel.getOUTPUT().getMONTHMONEY());
        cardModel.setMonthNum(certValidateModel.getOUTPUT().getMONTHNUM());
        cardModel.setTypeName(certValidateModel.getOUTPUT().getTYPENAME());
        cardModel.setCheckYear(checkYear);
        cardModel.setMonthEndDate(monthEndDate);
    }


    /**
     * Shows the basic info panel. rechargeMonth must be an integer string, or parseInt throws; a
     * positive value is appended to the type name through TextHelper.concatFour.
     */
    public static void showCardInfo(NFCMonthlyPassActivity activity,
                                    String chipNo,
                                    String typeName,
                                    String moneyBalance,
                                    String effectiveDate,
                                    String rechargeMonth) {

        activity.basic_info_main_view.setVisibility(View.VISIBLE);
        activity.card_no_view.setText(chipNo);

        if (Integer.parseInt(rechargeMonth) > 0) {
            String showTypeName = TextHelper.concatFour(typeName, "", rechargeMonth, "");
            activity.card_type_view.setText(showTypeName);
        } else {
            activity.card_type_view.setText(typeName);
        }

        // moneyBalance carries the validity text from checkCardValidity.
        TextHelper.showConcatText(moneyBalance, "", activity.count_balance_view);
        // effectiveDate is the month end date read from the card, reformatted to yyyy.MM.dd.
        activity.effective_date_view.setText(DateUtils.reformatDate(effectiveDate, "", "yyyy.MM.dd"));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // Foreground dispatch must be disabled before the activity pauses; onResume enables it
            // again.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With NFC switched off, only a toast is shown, and dispatch stays off until a later
        // resume.
        if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
            ToastUtils.showCSToast("请在系统设置中先启用NFC功能！");
            return;
        }

        if (nfcAdapter != null) {
            // NFCUtil's filters and tech lists decide which tags are delivered to onNewIntent.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, NFCUtil.intentFilters, NFCUtil.techLists);
        }
    }

    public static void showRetryDialog(NFCMonthlyPassActivity activity, String chipNo, String message) {
        // Uses action 1, so the dialog's button requests a chargeback for chipNo.
        activity.buildActionDialog(1, message, chipNo);
    }

    /**
     * Builds a non-cancellable dialog with one button: action 1 requests a chargeback for chipNo,
     * action 2 closes the screen, and any other value does nothing on tap.
     */
    public final void buildActionDialog(final int action, String message, final String chipNo) {
        alertDialog = new AlertDialog(this)
                .build()
                .setTitle("")
                .setMessage(message)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositiveButton("", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action == 1) {
                            if (!chipNo.equals("") && chipNo != null) {
                                requestRefund(NFCMonthlyPassActivity.this, chipNo);
                            } else {
                                ToastUtils.showCSToast("");
                            }
                        } else if (action == 2) {
                            finish();
                        }
                    }
                });
        alertDialog.show();
    }

    public static void showRechargingProgress(NFCMonthlyPassActivity activity) {
        activity.showLoadingProgressBar("卡片充值中，请不要移动卡片，保持在NFC感应区");
    }

    /**
     * Posts a chargeback for the card. Any successful reply, whatever its body, shows the
     * acceptance message with action 2, so confirming it closes the screen.
     */
    public static void requestRefund(final NFCMonthlyPassActivity activity, String chipNo) {
        activity.showLoadingProgressBar("");
        HttpUtils.getSington().post(ServerCarcodeURL.getMonthlyTicketChargeBackParams(chipNo),
                new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String response) {

                        Log.e("", response);
                        showActionDialog(activity, 2, "退单业务已受理成功，我们将在2个工作日内将订单金额退还到原充值账号，具体以实际到账为准！", "");
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        activity.closeLoadingProgressBar();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        activity.closeLoadingProgressBar();
                    }

                    @Override
                    public void onCommonError(ErrorResultModel error) {
                        ToastUtils.showCLToast(TextHelper.newStringBuilder("").append(error.getMessage()).toString());
                        activity.closeLoadingProgressBar();
                    }

                    @Override
                    public void onFinished() {
                        // onFinished closes the progress bar for every outcome.
                        activity.closeLoadingProgressBar();
                    }
                });
    }

    public static void showActionDialog(NFCMonthlyPassActivity activity, int action, String message, String orderNo) {
        // orderNo fills the chipNo parameter, which action 2 ignores.
        activity.buildActionDialog(action, message, orderNo);
    }

}
