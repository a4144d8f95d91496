/*
 * Lets the user open or close the "carcode" ride service, showing the deposit amount and switching
 * buttons by serviceState (1 means the service is not open, 2 means it is). On create, two
 * requests run side by side: DepositAmountCallback sets the state from the paid amount, and
 * loadDeposit(0) fills the amount text; both end in updateViews. Opening, and a successful close
 * of the carcode service, both load the account in mode 0, which opens the margin page for result
 * 60018; when that page returns, both deposit queries run again. The start-use button loads the
 * account in mode 1, and loadDeposit(1) then compares the lowest deposit with the stored balance.
 * The static nested callbacks hold the activity and write its public fields (serviceState,
 * accountAmount, user) directly.
 */
package com.belmedor.boardingcode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebByStrActivity;
import com.belmedor.base.dialog.ActionSheetDialog;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.DepositModel;
import com.belmedor.base.model.MarginDetailModel;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.R2;
import com.belmedor.boardingcode.model.PubContentBean;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.library.util.utils.AppManager;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

public class OpenAndCloseServiceActivity extends BaseActivity {
    /**
     * Views are injected by ButterKnife.bind in onCreate and are null before that call; the
     * annotations use R2 ids because annotation values must be constants.
     */
    @BindView(R2.id.iv_title_bg)
    public ImageView ivTitleBg;
    @BindView(R2.id.title_view)
    public TextView titleView;
    @BindView(R2.id.details_info_view)
    public TextView detailsInfoView;
    @BindView(R2.id.tv_money)
    public TextView tvMoney;
    @BindView(R2.id.btn_open_service)
    public TextView btnOpenService;
    @BindView(R2.id.btn_close_service)
    public TextView btnCloseService;
    @BindView(R2.id.right_btn)
    public TextView rightBtn;
    @BindView(R2.id.btn_start_use)
    public TextView btnStartUse;
    /**
     * 0 初始状态
     * 1 未开通服务
     * 2 已开通服务
     */
    public int serviceState = 0;

    /**
     * 用户对象
     */
    public UserModel user;
    /**
     * Stored by AccountAmountCallback before it branches, so loadDeposit in mode 1 can read the
     * balance from it.
     */
    public AccountAmountModel accountAmount;
    //用户保证金信息
    public DepositModel deposit;

    /**
     * Replaced on each non-empty response in fetchPubContent; only its first entry is shown.
     */
    public List<PubContentBean> pubContents;

    /**
     * Static forwarders like this one let the static nested callback classes trigger instance work
     * on the activity they hold.
     */
    public static void fetchPubContentFor(OpenAndCloseServiceActivity activity, String code) {
        activity.fetchPubContent(code);
    }

    public static void updateViewsFor(OpenAndCloseServiceActivity activity) {
        activity.updateViews();
    }

    public static void loadAccountFor(OpenAndCloseServiceActivity activity, int mode) {
        activity.loadAccount(mode);
    }

    /**
     * Views are bound before they are sized or filled, and the cached user is read before any
     * click handler can dereference it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_close_service);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams lp = ivTitleBg.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(this);
        // Keeps the header at a 5:3 ratio: a 1080-pixel-wide screen gives 1080 * 3 / 5 = 648.
        // Multiplying before the integer divide avoids truncating early.
        lp.height = ScreenUtils.getScreenWidth(this) * 3 / 5;
        ivTitleBg.setLayoutParams(lp);

        // With no "type" extra the state stays 0, which updateViews leaves untouched, so the
        // buttons keep their current visibility until DepositAmountCallback resolves the state.
        serviceState = getIntent().getIntExtra("type", 0);
        titleView.setText("");
        rightBtn.setBackgroundResource(R.mipmap.image_more);
        rightBtn.setText("");
        rightBtn.setVisibility(View.VISIBLE);
        user = AppCacheUtil.getCachedUser();
        updateViews();
        // A paid amount above zero sets state 2, otherwise 1. The loadDeposit call that follows is
        // an independent request that fills tvMoney.
        HttpUtils.getSington().get(ServerCarcodeURL.getDepositAmountParams("carcode"), new DepositAmountCallback(this));
        loadDeposit(0);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed for both down and up events, but the exit work runs only on
            // the first down event. The repeat-count check stops a held key from finishing the
            // screen again.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (serviceState == 1) { // 状态为1时，同时关闭扫码乘车页
                    AppManager.getAppManager(OpenAndCloseServiceActivity.this).finishActivity(ScanCodeRideActivity.class);
                }
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runtime comparisons below use R ids, while the annotation needs the constant R2 ids.
     */
    @OnClick({R2.id.btn_open_service, R2.id.btn_close_service, R2.id.right_btn, R2.id.btn_start_use})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_open_service) {
            showLoadingProgressBar("");
            // OpenServiceCallback ignores the response body; on success it loads the account in
            // mode 0, which leads to the margin page, and its onFinished hides this loading bar.
            HttpUtils.getSington().post(ServerCarcodeURL.getAdvertisementsDetailParams(), new OpenServiceCallback(this));
        } else if (id == R.id.btn_close_service) {
            String message = "选择关闭乘车码服务后，保证金解冻，将返还到账户余额中。如想继续使用乘车码服务，需重新开通，是否继续关闭？";
            // A user with face state 1 gets the longer warning, because confirming also closes the
            // face service.
            if (user.getFaceState() == 1) {
                message = "选择关闭乘车码服务后，保证金解冻，将返还到账户余额中,同时人脸服务也将关闭，将无法继续使用刷脸乘车。如想继续使用乘车码或刷脸乘车服务，需重新开通，是否继续关闭？";
            }
            new AlertDialog(this).build()
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton("", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The carcode close is always sent. When face state is 1, a second,
                            // independent face-close request follows, and each callback's
                            // onFinished closes the loading bar.
                            requestCarcodeService(OpenAndCloseServiceActivity.this);

                            if (user.getFaceState() == 1) { // 用户开通了刷脸功能，需要调刷脸关闭接口
                                showLoadingProgressBar("");
                                HttpUtils sington = HttpUtils.getSington();
                                String uId = user.getId();
                                RequestParams params = new BaseRequestParams(HttpUrl.faceCloseServiceUrl);
                                params.addBodyParameter("userId", uId);
                                sington.post(params, new FaceServiceCloseCallback(OpenAndCloseServiceActivity.this));
                            }
                        }
                    }).setNegativeButton("", getResources().getColor(R.color.color_999999), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else if (id == R.id.right_btn) {
            // The two sheet items fetch public content by the codes "CashPledge" and "QrCodeRides"
            // and show the result in a web page.
            new ActionSheetDialog(this)
                    .build()
                    .addItem("", getResources().getColor(R.color.color_000000), new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            fetchPubContent("CashPledge");
                        }
                    })
                    .addItem("", getResources().getColor(R.color.color_000000), new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            fetchPubContent("QrCodeRides");
                        }
                    })
                    .show();
        } else if (id == R.id.btn_start_use) {
            // Same request as loadAccount(1): the account is stored first, then loadDeposit(1)
            // decides between the ride page and a recharge prompt.
            HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new AccountAmountCallback(this, 1));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 60018 is the request code AccountAmountCallback passes when opening the margin page. On
        // return, both deposit queries rerun whatever the resultCode, so the state reflects any
        // payment just made.
        if (requestCode == 60018) {
            HttpUtils.getSington().get(ServerCarcodeURL.getDepositAmountParams("carcode"), new DepositAmountCallback(this));
            loadDeposit(0);
        }
    }

    //关闭便捷乘车服务
    public static void requestCarcodeService(OpenAndCloseServiceActivity activity) {

        // Posts a JSON body naming the service type "carcode" as a UTF-8 string.
        activity.showLoadingProgressBar("");
        HttpUtils sington = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.fusionsCloseServiceUrl);
        String serviceType = TextHelper.toJsonString(TextHelper.singletonMap("serviceType", "carcode"));
        StringBody body = null;
        // UTF-8 is a charset every Java platform must support, so this catch should not fire; if
        // it did, the request would be sent with a null body.
        try {
            body = new StringBody(serviceType, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setRequestBody(body);
        // On success, CloseServiceCallback loads the account in mode 0, just as after opening.
        sington.post(params, new CloseServiceCallback(activity));
    }

    //加载用户的保证金
    public final void loadDeposit(final int mode) {
        // Mode 0 shows the certified amount and refreshes the views. Mode 1 gates entry to the
        // scan-code ride page on the balance stored in accountAmount, which AccountAmountCallback
        // sets before calling here.
        HttpUtils sington = HttpUtils.getSington();
        sington.get(ServerCarcodeURL.getDepositServiceParams("carcode"), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String arg0) {
                // The deposit field is overwritten on every successful response, so later reads
                // see the latest server value.
                deposit = TextHelper.fromJsonString(arg0, DepositModel.class);
                //加载保证金
                if (mode == 0) {
                    StringBuilder builder = TextHelper.newStringBuilder("");
                    double certifiedAmount = deposit.getCertifiedAmount();
                    TextHelper.showFormattedNumberWithSuffix(certifiedAmount, certifiedAmount, 100.0, "", builder, "", tvMoney);
                    updateViews();
                } else if (mode == 1) {
                    //余额不低于最低保证金时进入扫码乘车页
                    if (deposit != null && deposit.getLowestAmount() <= accountAmount.getBalance()) {
                        Intent intent = new Intent(OpenAndCloseServiceActivity.this, ScanCodeRideActivity.class);
                        startActivity(intent);
                        // This screen is finished so that back from the ride page does not land
                        // here.
                        finish();
                    } else if (deposit != null) {
                        // The message divides the lowest amount by 100 and formats it with two
                        // decimals, so 2000 shows as "20.00". The positive button routes to the
                        // account balance page by its ARouter path.
                        new AlertDialog(OpenAndCloseServiceActivity.this).build()
                                .setTitle("")
                                .setMessage(TextHelper.newStringBuilder("")
                                        .append(StringUtils.getFomartNumber(deposit.getLowestAmount() / 100.00, "0.00"))
                                        .append("元，暂不能使用乘车码服务，请先去充值").toString())
                                .setNegativeButton("", getResources().getColor(R.color.color_333333), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).setPositiveButton("", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArouterJumpUtil.jumpTo("/main/AccountBalanceActivity");
                            }
                        }).show();
                    }
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onCommonError(ErrorResultModel arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
            }

            @Override
            public void onFinished() {
                // This method never shows the loading bar; this closes one shown by an earlier
                // step, such as the open flow.
                closeLoadingProgressBar();
            }
        });
    }


    /**
     * 查询账户余额
     *
     * @param mode 0：缴纳保证金，1：乘车码
     */
    public final void loadAccount(final int mode) {

        // The mode is carried into AccountAmountCallback, which chooses between the margin page
        // (0) and the deposit check (1).
        HttpUtils sington = HttpUtils.getSington();
        sington.get(ServerBaseURL.createDefaultParams(), new AccountAmountCallback(this, mode));
    }

    @Override
    public void actionBack(View view) {
        super.actionBack(view);
        if (serviceState == 1) {
            AppManager.getAppManager(OpenAndCloseServiceActivity.this).finishActivity(ScanCodeRideActivity.class);
        }
        finish();
    }

    /**
     * State 1 shows only the open button. State 2 shows the close and start buttons and clears
     * tvMoney. State 0 or any other value changes nothing.
     */
    public final void updateViews() {
        if (serviceState == 1) { // 开通服务
            titleView.setText("");
            detailsInfoView.setText("");
            btnCloseService.setVisibility(View.GONE);
            btnStartUse.setVisibility(View.GONE);
            btnOpenService.setVisibility(View.VISIBLE);
        } else if (serviceState == 2) { // 便捷乘车
            titleView.setText("");
            detailsInfoView.setText("");
            tvMoney.setText("");
            btnCloseService.setVisibility(View.VISIBLE);
            btnStartUse.setVisibility(View.VISIBLE);
            btnOpenService.setVisibility(View.GONE);
        }
    }

    public final void fetchPubContent(String code) {
        // Sends the content code as a parameter and opens the first returned item's title and
        // detail string in WebByStrActivity under the extras "title" and "str".
        HttpUtils sington = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.pubContentUrl);
        params.addBodyParameter("code", code);
        sington.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String str) {
                // An empty response is rejected before Gson parses it; an empty list falls to the
                // toast in the else branch.
                if (!StringUtils.isEmpty(str)) {
                    pubContents = new Gson().fromJson(str, new TypeToken<ArrayList<PubContentBean>>() {
                    }.getType());
                    if (pubContents.size() > 0) {
                        Intent intent = new Intent(OpenAndCloseServiceActivity.this, WebByStrActivity.class);
                        intent.putExtra("title", pubContents.get(0).getPUBTITLE());
                        intent.putExtra("str", pubContents.get(0).getDetailString());
                        startActivity(intent);
                    } else {
                        ToastUtils.showCSToast("");
                    }
                } else {
                    ToastUtils.showCSToast("");
                }
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onCommonError(ErrorResultModel arg0) {
                // A server-reported error shows its own message as a toast.
                ToastUtils.showCSToast(arg0.getMessage());
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
            }
        });
    }

    /**
     * Holds a strong reference to the activity and uses it only for follow-up calls and to hide
     * the loading bar.
     */
    static class OpenServiceCallback implements HttpUtils.HttpCallback {
        public final OpenAndCloseServiceActivity activity;

        public OpenServiceCallback(OpenAndCloseServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String arg0) {
            // The response body is not inspected; any success continues to the account query.
            reloadAccount();
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0) {
        }

        @Override
        public void onCommonError(ErrorResultModel arg0) {
            TextHelper.showErrorToast(arg0, TextHelper.newStringBuilder(""));

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
        }

        @Override
        public void onFinished() {
            // Hides the loading bar shown by the open-service click, whether the request succeeded
            // or failed.
            this.activity.closeLoadingProgressBar();
        }

        public void reloadAccount() {
            OpenAndCloseServiceActivity.loadAccountFor(this.activity, 0);
        }
    }

    /**
     * Same shape as OpenServiceCallback. After the close succeeds, the account query in mode 0
     * opens the margin page, and its return triggers a state refresh through onActivityResult.
     */
    static class CloseServiceCallback implements HttpUtils.HttpCallback {
        public final OpenAndCloseServiceActivity activity;

        public CloseServiceCallback(OpenAndCloseServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String arg0) {
            reloadAccount();
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0) {
        }

        @Override
        public void onCommonError(ErrorResultModel arg0) {
            TextHelper.showErrorToast(arg0, TextHelper.newStringBuilder(""));

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
        }

        @Override
        public void onFinished() {
            this.activity.closeLoadingProgressBar();
        }

        public void reloadAccount() {
            OpenAndCloseServiceActivity.loadAccountFor(this.activity, 0);
        }
    }

    /**
     * Treats a "ResponseStatus" of "1" in the JSON reply as success.
     */
    static class FaceServiceCloseCallback implements HttpUtils.HttpCallback {
        public final OpenAndCloseServiceActivity activity;

        public FaceServiceCloseCallback(OpenAndCloseServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String arg0) {
            Log.e("--arg0----", arg0);
            try {
                JSONObject json = new JSONObject(arg0);
                // getString throws if the key is missing. That exception, like a malformed body,
                // lands in the catch below, which only prints it and shows no toast.
                if (json.getString("ResponseStatus").equals("1")) {
                    ToastUtils.showCSToast("关闭服务成功");
                    // Clears the face flag on the activity's in-memory user, which it read from
                    // AppCacheUtil in onCreate, then finishes this screen.
                    this.activity.user.setFaceState(0);
                    AppManager.getAppManager(this.activity).finishActivity(this.activity);
                } else {
                    ToastUtils.showCSToast("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0) {
        }

        @Override
        public void onCommonError(ErrorResultModel arg0) {
            // Errors with an empty message produce no toast.
            if (!TextUtils.isEmpty(arg0.getMessage())) {
                TextHelper.showErrorToast(arg0, TextHelper.newStringBuilder(""));
            }
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
        }

        @Override
        public void onFinished() {
            this.activity.closeLoadingProgressBar();
        }
    }

    /**
     * The mode chosen by the caller decides what happens after the account is stored: 0 opens the
     * margin page, 1 runs the deposit check.
     */
    static class AccountAmountCallback implements HttpUtils.HttpCallback {
        public final OpenAndCloseServiceActivity activity;
        public final int mode;

        public AccountAmountCallback(OpenAndCloseServiceActivity activity, int mode) {
            this.activity = activity;
            this.mode = mode;
        }

        @Override
        public void onSuccess(String response) {
            // Stored before branching so that loadDeposit in mode 1 can read the balance; it is
            // stored even when the mode matches neither branch.
            this.activity.accountAmount = TextHelper.fromJsonString(response, AccountAmountModel.class);
            if (this.mode == 0) {
                if (this.activity.accountAmount != null) {
                    Bundle bundle = TextHelper.newStringBundle("serviceType", "carcode");
                    // The cast requires the list returned by getServices to implement
                    // Serializable; the bundle also carries the service type "carcode".
                    bundle.putSerializable("list", (Serializable) this.activity.accountAmount.getServices());
                    // Request code 60018 must match the check in onActivityResult so that the
                    // deposit queries refresh when the page closes.
                    ArouterJumpUtil.jumpForResult("/main/MyMarginActivity", this.activity, bundle, 60018);
                }
            } else if (this.mode == 1) {
                this.activity.loadDeposit(this.mode);
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0) {
        }

        @Override
        public void onCommonError(ErrorResultModel arg0) {
            if (!TextUtils.isEmpty(arg0.getMessage())) {
                TextHelper.showErrorToast(arg0, TextHelper.newStringBuilder(""));
            }
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
        }

        @Override
        public void onFinished() {
        }
    }

    /**
     * Resolves serviceState from the paid deposit amount and redraws the buttons.
     */
    static class DepositAmountCallback implements HttpUtils.HttpCallback {
        public final OpenAndCloseServiceActivity activity;

        public DepositAmountCallback(OpenAndCloseServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String response) {
            MarginDetailModel marginDetailModel = TextHelper.fromJsonString(response, MarginDetailModel.class);
            // A null model or an amount of 0 gives state 1 (not open); an amount of 500 gives
            // state 2.
            if (marginDetailModel != null && marginDetailModel.getAmount() > 0L) {
                this.activity.serviceState = 2;
            } else {
                this.activity.serviceState = 1;
            }
            OpenAndCloseServiceActivity.updateViewsFor(this.activity);
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0) {
        }

        @Override
        public void onCommonError(ErrorResultModel arg0) {
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
        }

        @Override
        public void onFinished() {
            // Closes the loading bar on both success and failure; this callback never changes
            // serviceState when the request fails.
            this.activity.closeLoadingProgressBar();
        }
    }
}
