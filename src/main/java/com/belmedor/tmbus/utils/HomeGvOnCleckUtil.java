/*
 * Turns a home-grid function code into an action: opening a screen, opening a web page in
 * WebActivity, sending a broadcast, or running a gated flow. Most account features first check for
 * a cached refresh token and send the user to code login if it is missing. The ride-code flow is a
 * chain of network calls: unpaid orders, then the margin if the city config asks for one, then the
 * account balance, then the minimum deposit. A single loading dialog stays open across that chain
 * and is closed by whichever step ends it. The shared instance keeps the most recent context and
 * the last loaded account balance, and the later steps read both.
 */
package com.belmedor.tmbus.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util.TextHelper;

import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.dialog.LoadingDialogUtil;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.base.model.DepositModel;
import com.belmedor.base.model.MarginDetailModel;
import com.belmedor.base.model.NoPayOrderModel;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.boardingcode.activity.NFCCardInspectionActivity;
import com.belmedor.boardingcode.activity.NFCMainActivity;
import com.belmedor.boardingcode.activity.OpenAndCloseServiceActivity;
import com.belmedor.boardingcode.activity.ScanCodeRideActivity;
import com.belmedor.boardingcode.dialog.VerifiedDialog;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.bus.activity.AllBusLinesActivity;
import com.belmedor.bus.activity.TransferMainActivity;
import com.belmedor.bus.activity.WaitingForAttentionActivity;
import com.belmedor.charge.activity.ChargeCouponActivity;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.fragment.FragmentCarPool;
import com.belmedor.netcar.fragment.FragmentExpressBus;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.activity.ActivityAnnouncementActivity;
import com.belmedor.tmbus.activity.BusNewsListActivity;
import com.belmedor.tmbus.activity.BusinessCharterMainActivity;
import com.belmedor.tmbus.activity.ChangePassActivity;
import com.belmedor.tmbus.activity.CivilizedServiceActivity;
import com.belmedor.tmbus.activity.FeedBackActivity;
import com.belmedor.tmbus.activity.IntelligentCustomerServiceActivity;
import com.belmedor.tmbus.activity.LoginByCodeActivity;
import com.belmedor.tmbus.activity.MyFeedBackListActivity;
import com.belmedor.tmbus.activity.MyNewsListActivity;
import com.belmedor.tmbus.activity.MyOrderListActivity;
import com.belmedor.tmbus.activity.MyWalletActivity;
import com.belmedor.tmbus.activity.PersonalInformationActivity;
import com.belmedor.tmbus.activity.PuppetFragmentContainerActivityByToolBar;
import com.belmedor.tmbus.activity.WashCarServiceActivity;
import com.belmedor.tmbus.fragment.FragmentCustomServer;

import org.xutils.common.Callback;

/**
 * Holds the context used for every dialog, toast-free navigation and startActivity call, plus the
 * balance that the ride-code chain carries from one request to the next.
 */
public class HomeGvOnCleckUtil {

    /**
     * Replaced on each getInstance call, so a network callback that finishes later builds its
     * dialogs and starts activities with whichever context was set most recently.
     */
    public Context context;

    /**
     * Written only by loadAccountAmount on a successful parse and read by checkBalanceAndScan, so
     * the balance check must not run before a non-null value has been stored here.
     */
    public AccountAmountModel accountAmount;

    /**
     * Shared object returned by getInstance; built once and then reused for the life of the
     * process.
     */
    public static HomeGvOnCleckUtil instance;

    /**
     * Does not set the shared instance, so an object created directly is separate from the one
     * getInstance hands out.
     */
    public HomeGvOnCleckUtil(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the shared instance. Each call replaces the kept context with the one
     * passed in.
     */
    public static HomeGvOnCleckUtil getInstance(Context context) {
        if (instance == null) {
            instance = new HomeGvOnCleckUtil(context);
        }
        instance.context = context;
        return instance;
    }

    /**
     * Matches the code with a String switch, so a null code throws NullPointerException. A code
     * with no matching case does nothing, and "DZGJ" does nothing on purpose. Each case either
     * starts its target at once or goes through a login or identity gate first.
     */
    public void handleItemClick(String functionType) {
        switch (functionType) {
            case "LNKJK":
                UserModel userModel = AppCacheUtil.getCachedUser();
                // Login is required only when there is no cached user and no refresh token. A
                // stored token with no cached user passes this gate and skips the identity check
                // below, because that check needs a user object.
                if (userModel == null && StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                    return;
                }
                // An identity state of 0 shows the verification prompt and stops here. Any other
                // state goes on to the NFC checks.
                if (userModel != null && userModel.getIdentityState() == 0) {
                    new VerifiedDialog(context).build()
                            .setTitle("您尚未开启实名认证")
                            .setInfo("为了您的安全   请实名认证")
                            .setSureText("一键认证")
                            .setImageResId(R.mipmap.image_boarding_code_verified)
                            .setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ArouterJumpUtil.jumpTo("/main/VerifiedActivity");
                                }
                            }).show();
                } else {
                    //判断手机是否具有NFC功能
                    if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
                        new AlertDialog(context).build()
                                .setTitle("提示")
                                .setMessage("该设备不支持NFC功能, 无法使用老年卡在线年检，请到网点处理。")
                                .setPositiveButton("确定", context.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                        return;
                    }

                    // Starts as false so that a null default adapter is handled the same way as
                    // NFC switched off.
                    boolean nfcEnable = false;
                    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
                    if (adapter != null) {
                        nfcEnable = adapter.isEnabled();
                    }
                    if (!nfcEnable) {
                        ToastUtils.showCSToast("请在系统设置中先启用NFC功能！");
                        return;
                    }
                    context.startActivity(new Intent(context, NFCCardInspectionActivity.class));
                }
                break;
            case "HCCX":
                // The cases from here through "SWCZL" open their screens with no login check.
                Intent mIntent1 = new Intent(context, TransferMainActivity.class);
                context.startActivity(mIntent1);
                break;
            case "QBXL":
                Intent mIntent2 = new Intent(context, AllBusLinesActivity.class);
                context.startActivity(mIntent2);
                break;
            case "HCGZ":
                Intent mIntent3 = new Intent(context, WaitingForAttentionActivity.class);
                context.startActivity(mIntent3);
                break;
            case "CCM":
                checkCarcodeService();
                break;
            case "SWCZL":
                Intent mIntent4 = new Intent(context, BusinessCharterMainActivity.class);
                context.startActivity(mIntent4);
                break;
            case "CDZ":
                // Sends a broadcast instead of opening a screen. A receiver registered for the
                // "mainactivity" action reads the integer extra "type" (3 here) and decides what
                // to show.
                Intent intent = new Intent();
                intent.setAction("mainactivity");
                intent.putExtra("type", 3);
                context.sendBroadcast(intent);
                break;
            //文明服务
            case "WMFW":
                Intent mIntent5 = new Intent(context, CivilizedServiceActivity.class);
                context.startActivity(mIntent5);
                break;
            //智能客服
            case "ZNKF":
                Intent mIntent6 = new Intent(context, IntelligentCustomerServiceActivity.class);
                context.startActivity(mIntent6);
                break;
            //乘车指南
            case "CCZN":
                // WebActivity reads the "url" and "title" extras. The same pair is used by every
                // web-page case below.
                Intent mIntent7 = new Intent(context, WebActivity.class);
                mIntent7.putExtra("url", HttpUrl.chengchezhinanUrl);
                mIntent7.putExtra("title", "乘车指南");
                context.startActivity(mIntent7);
                break;
            //公交新闻
            case "GJXW":
                Intent mIntent8 = new Intent(context, BusNewsListActivity.class);
                mIntent8.putExtra("type", "GJXW");
                mIntent8.putExtra("title", "公交新闻");
                context.startActivity(mIntent8);
                break;
            //洗车服务
            case "XCFW":
                Intent mIntent9 = new Intent(context, WashCarServiceActivity.class);
                context.startActivity(mIntent9);
                break;
            //汽车购票
            case "QCGP":
                Intent mIntent10 = new Intent(context, WebActivity.class);
                mIntent10.putExtra("url", "https://m.hitrip.info");
                mIntent10.putExtra("title", "汽车购票");
                context.startActivity(mIntent10);
                break;
            //停车缴费
            case "TCJF":
                Intent mIntent11 = new Intent(context, WebActivity.class);
                mIntent11.putExtra("url", "http://wx.gateway.zenidea.com.cn/qrl/wap_WapParkingPayment_Index_cid=CLIENT_ID_PLACEHOLDER%5Esign=SIGN_PLACEHOLDER");
                mIntent11.putExtra("title", "停车缴费");
                context.startActivity(mIntent11);
                break;
            //找停车场
            case "ZTCC":
                Intent mIntent12 = new Intent(context, WebActivity.class);
                mIntent12.putExtra("url", "http://wx.one.zenidea.com.cn/FindParking/Index?moduleid=14&cid=CLIENT_ID_PLACEHOLDER&elu=ELU_PLACEHOLDER&type=1");
                mIntent12.putExtra("title", "找停车场");
                context.startActivity(mIntent12);
                break;
            //我的钱包
            case "WDQB":
                // The account cases from here on check only that the refresh token is not empty
                // (TextUtils.isEmpty treats null as empty). They do not look at the cached user or
                // at identity state, unlike "LNKJK".
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    Intent mIntent13 = new Intent();
                    mIntent13.setClass(context, LoginByCodeActivity.class);
                    context.startActivity(mIntent13);
                } else {
                    Intent mIntent13 = new Intent(context, MyWalletActivity.class);
                    context.startActivity(mIntent13);
                }
                break;
            //优惠券
            case "YHQ":
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    Intent mIntent14 = new Intent();
                    mIntent14.setClass(context, LoginByCodeActivity.class);
                    context.startActivity(mIntent14);
                } else {
                    Intent mIntent14 = new Intent(context, ChargeCouponActivity.class);
                    context.startActivity(mIntent14);
                }
                break;
            //我的订单
            case "WDDD":
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    Intent mIntent15 = new Intent();
                    mIntent15.setClass(context, LoginByCodeActivity.class);
                    context.startActivity(mIntent15);
                } else {
                    Intent mIntent15 = new Intent(context, MyOrderListActivity.class);
                    context.startActivity(mIntent15);
                }
                break;
            //我的消息
            case "XXZX":
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    Intent mIntent16 = new Intent();
                    mIntent16.setClass(context, LoginByCodeActivity.class);
                    context.startActivity(mIntent16);
                } else {
                    Intent mIntent16 = new Intent(context, MyNewsListActivity.class);
                    context.startActivity(mIntent16);
                }
                break;
            //客服中心
            case "KFZX":
                Intent mIntent17 = new Intent(context, WebActivity.class);
                mIntent17.putExtra("url", HttpUrl.problemIndexUrl);
                mIntent17.putExtra("title", "客服中心");
                context.startActivity(mIntent17);
                break;
            //意见反馈
            case "YJFK":
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    Intent mIntent18 = new Intent();
                    mIntent18.setClass(context, LoginByCodeActivity.class);
                    context.startActivity(mIntent18);
                } else {
                    // The loading dialog opens before the request, and only onFinished closes it,
                    // so it closes whether the call succeeds or fails.
                    LoadingDialogUtil.getInstance(context).show("加载中...");
                    HttpUtils.getSington().get(ServerAppURL.buildBasicParams(), new HttpUtils.HttpCallback() {
                        @Override
                        public void onSuccess(String result) {
                            Intent mIntent19 = new Intent();
                            // Passes the raw response text, without parsing it, to
                            // FeedBackActivity as the "FeedBackType" extra.
                            mIntent19.putExtra("FeedBackType", result);
                            mIntent19.setClass(context, FeedBackActivity.class);
                            context.startActivity(mIntent19);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            LoadingDialogUtil.getInstance(context).dismiss();
                        }

                        @Override
                        public void onCommonError(ErrorResultModel errorResult) {
                            // A server-reported error is shown through the shared error-toast
                            // helper with an empty prefix.
                            TextHelper.showErrorToast(errorResult, TextHelper.newStringBuilder(""));
                        }
                    });
                }
                break;
            //我的反馈
            case "WDFK":
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    Intent mIntent19 = new Intent();
                    mIntent19.setClass(context, LoginByCodeActivity.class);
                    context.startActivity(mIntent19);
                } else {
                    Intent mIntent19 = new Intent(context, MyFeedBackListActivity.class);
                    context.startActivity(mIntent19);
                }
                break;
            //个人信息
            case "GRXX":
                // Unlike the cases above, personal info and password change send the user to login
                // without a "请登录" toast.
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    Intent mIntent20 = new Intent();
                    mIntent20.setClass(context, LoginByCodeActivity.class);
                    context.startActivity(mIntent20);
                } else {
                    Intent mIntent20 = new Intent(context, PersonalInformationActivity.class);
                    context.startActivity(mIntent20);
                }
                break;
            //修改密码
            case "XGMM":
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    Intent mIntent21 = new Intent();
                    mIntent21.setClass(context, LoginByCodeActivity.class);
                    context.startActivity(mIntent21);
                } else {
                    Intent mIntent21 = new Intent(context, ChangePassActivity.class);
                    context.startActivity(mIntent21);
                }
                break;
            //公告
            case "GG":
                Intent mIntent22 = new Intent(context, ActivityAnnouncementActivity.class);
                context.startActivity(mIntent22);
                break;
            //失物招领
            case "SWZL":
                Intent mIntent23 = new Intent(context, WebActivity.class);
                mIntent23.putExtra("url", HttpUrl.lostFoundUrl);
                mIntent23.putExtra("title", "失物招领");
                context.startActivity(mIntent23);
                break;
            // Recognised code with no action, so tapping it does nothing.
            case "DZGJ":
                break;
            case "NFCCZ":
                // NFC在线充值
                startNfcRecharge();
                break;
            //拼车
            case "WYPC":
                // Car-pool needs a refresh token. The express and custom bus cases below open with
                // no login check.
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    Intent mIntent21 = new Intent();
                    mIntent21.setClass(context, LoginByCodeActivity.class);
                    context.startActivity(mIntent21);
                } else {
                    // The container activity creates the fragment from its class name and shows
                    // the given title in its toolbar.
                    PuppetFragmentContainerActivityByToolBar.launch(context, FragmentCarPool.class.getName(), "拼车");
                }
                break;
            case "WYKC":
                // "WYKC" and "WYGJ" show the same title but host different fragments.
                PuppetFragmentContainerActivityByToolBar.launch(context, FragmentExpressBus.class.getName(), "定制公交");
                break;
            case "WYGJ":
                PuppetFragmentContainerActivityByToolBar.launch(context, FragmentCustomServer.class.getName(), "定制公交");
                break;
        }
    }

    /**
     * 检查未支付订单及乘车码服务状态
     */
    public void checkCarcodeService() {
        // Uses the same login and identity gates as the NFC cases, then starts the request chain:
        // unpaid orders here, then checkMarginAndPromptOpen or loadAccountAmount, and finally
        // checkBalanceAndScan.
        UserModel userModel = AppCacheUtil.getCachedUser();

        if (userModel == null && StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
            ToastUtils.showCSToast("请登录");
            ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
            return;
        }
        if (userModel != null && userModel.getIdentityState() == 0) {
            new VerifiedDialog(context).build()
                    .setTitle("您尚未开启实名认证")
                    .setInfo("为了您的安全   请实名认证")
                    .setSureText("一键认证")
                    .setImageResId(R.mipmap.image_boarding_code_verified)
                    .setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArouterJumpUtil.jumpTo("/main/VerifiedActivity");
                        }
                    }).show();
        } else {
            // This loading dialog stays open for the whole chain. Each step that ends the chain
            // closes it, whether it ends with a dialog, an error or a hand-off to the scan screen.
            LoadingDialogUtil.getInstance(context).show("加载中...");
            HttpUtils.getSington().get(ServerCarcodeURL.getNotPayOrdersParams(), new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    NoPayOrderModel ordeModel = TextHelper.fromJsonString(result, NoPayOrderModel.class);
                    // A true result means the server reports unpaid orders. The loading dialog
                    // closes first so that the blocking prompt is the only dialog on screen.
                    if (ordeModel == null || ordeModel.isResult()) {
                        LoadingDialogUtil.getInstance(context).dismiss();
                        new AlertDialog(context).build()
                                .setTitle("提示")
                                .setMessage("检测到您有未支付订单，请先处理未支付订单再进行操作")
                                .setPositiveButton("确定", context.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bundle bundle = new Bundle();
                                        // The order list receives the order's biz value as
                                        // "fromType", so it can open on the matching kind of
                                        // order.
                                        bundle.putString("fromType", ordeModel != null ? ordeModel.getBiz() : null);
                                        ArouterJumpUtil.jumpTo("/main/MyOrderListActivity", bundle);
                                    }
                                }).show();
                    } else {
                        // A certified amount above zero means a margin is required, so the margin
                        // is checked before the balance. Zero skips the margin check. With no
                        // carcode config or a negative amount, the chain stops and the dialog is
                        // dismissed.
                        CityConfigModel cfgModel = Contects.getCityConfigByType("carcode");
                        if (cfgModel != null && cfgModel.getCertifiedAmount() > 0) {
                            checkMarginAndPromptOpen();
                        } else if (cfgModel != null && cfgModel.getCertifiedAmount() == 0) {
                            loadAccountAmount();
                        } else {
                            LoadingDialogUtil.getInstance(context).dismiss();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LoadingDialogUtil.getInstance(context).dismiss();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    LoadingDialogUtil.getInstance(context).dismiss();
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onCommonError(ErrorResultModel errorResult) {
                    // Shows a toast only when the server message is not empty. The dialog closes
                    // either way.
                    if (!StringUtils.isEmpty(errorResult.getMessage())) {
                        ToastUtils.showCSToast(errorResult.getMessage());
                    }
                    LoadingDialogUtil.getInstance(context).dismiss();
                }
            });
        }
    }

    /**
     * Fetches the account balance, stores it in accountAmount, and then moves on to the deposit
     * check. The loading dialog is left open on success so that checkBalanceAndScan can close it.
     */
    public final void loadAccountAmount() {
        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // If the response does not parse, the chain ends here and the dialog closes.
                // Otherwise the balance is kept for the comparison in the next step.
                accountAmount = TextHelper.fromJsonString(result, AccountAmountModel.class);
                if (accountAmount != null) {
                    checkBalanceAndScan();
                } else {
                    LoadingDialogUtil.getInstance(context).dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialogUtil.getInstance(context).dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LoadingDialogUtil.getInstance(context).dismiss();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                // Unlike the unpaid-order step, the message is shown without first checking
                // whether it is empty.
                ToastUtils.showCSToast(errorResult.getMessage());
                LoadingDialogUtil.getInstance(context).dismiss();
            }
        });
    }

    /**
     * 查看账户金额是否大于最低可消费金额
     */

    public final void checkBalanceAndScan() {
        // Compares the minimum spendable amount with the stored balance. Both are in hundredths of
        // a yuan, as the division by 100 for display shows. Example: a lowest amount of 500 and a
        // balance of 300 shows "5.00元" with a recharge button. A balance of 500 passes, because
        // equality is allowed, and opens the scan screen.
        HttpUtils.getSington().get(ServerCarcodeURL.getDepositServiceParams("carcode"), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                DepositModel depositModel = TextHelper.fromJsonString(result, DepositModel.class);
                // Reads accountAmount, which loadAccountAmount sets just before calling this
                // method.
                if (depositModel != null && depositModel.getLowestAmount() <= accountAmount.getBalance()) {
                    context.startActivity(new Intent(context, ScanCodeRideActivity.class));
                } else if (depositModel != null) {

                    new AlertDialog(context).build()
                            .setTitle("温馨提示")
                            .setMessage(TextHelper.newStringBuilder("您当前帐户余额低于")
                                    .append(StringUtils.getFomartNumber(depositModel.getLowestAmount() / 100d, "0.00"))
                                    .append("元，暂不能使用乘车码服务，请先去充值")
                                    .toString())
                            .setNegativeButton("取消", context.getResources().getColor(R.color.color_333333), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .setPositiveButton("充值", context.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ArouterJumpUtil.jumpTo("/main/AccountBalanceActivity");
                                }
                            }).show();
                }
            }


            // Errors and cancellations show nothing here. In this step the dialog is closed only
            // in onFinished, which runs after every outcome.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                LoadingDialogUtil.getInstance(context).dismiss();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                // Shows the server message. The dialog is closed by onFinished, not here.
                ToastUtils.showCSToast(errorResult.getMessage());
            }
        });
    }

    /**
     * 查看保证金是否已缴纳
     */
    public final void checkMarginAndPromptOpen() {
        // Fetches the margin the user has paid for the "carcode" service. An amount above zero
        // counts as paid and continues to the balance step. Zero, a negative amount or an unparsed
        // reply closes the dialog and offers to open the service instead.
        HttpUtils.getSington().get(ServerCarcodeURL.getDepositAmountParams("carcode"), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                MarginDetailModel mdetailModel = TextHelper.fromJsonString(result, MarginDetailModel.class);
                if (mdetailModel != null && mdetailModel.getAmount() > 0) {
                    loadAccountAmount();
                } else {
                    LoadingDialogUtil.getInstance(context).dismiss();
                    new VerifiedDialog(context).build()
                            .setTitle("您尚未开通乘车码乘车服务")
                            .setInfo("乘车扫码全靠它")
                            .setSureText("开通乘车码乘车服务")
                            .setImageResId(R.mipmap.image_boarding_code_service)
                            .setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    // Opens OpenAndCloseServiceActivity with the integer extra
                                    // "type" set to 1, and that screen acts on the value.
                                    intent.putExtra("type", 1);
                                    intent.setClass(context, OpenAndCloseServiceActivity.class);
                                    context.startActivity(intent);
                                }
                            }).show();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialogUtil.getInstance(context).dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LoadingDialogUtil.getInstance(context).dismiss();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                // Server errors use the shared error-toast helper, and then the chain ends by
                // closing the dialog.
                TextHelper.showErrorToast(errorResult, TextHelper.newStringBuilder(""));
                LoadingDialogUtil.getInstance(context).dismiss();
            }
        });
    }


    /**
     * Uses the same login, identity, NFC-hardware and NFC-enabled gates as the "LNKJK" case, but
     * shows a recharge-specific message and opens NFCMainActivity.
     */
    public void startNfcRecharge() {
        UserModel userModel = AppCacheUtil.getCachedUser();
        if (userModel == null && StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
            ToastUtils.showCSToast("请登录");
            ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
            return;
        }
        if (userModel != null && userModel.getIdentityState() == 0) {
            new VerifiedDialog(context).build()
                    .setTitle("您尚未开启实名认证")
                    .setInfo("为了您的安全   请实名认证")
                    .setSureText("一键认证")
                    .setImageResId(R.mipmap.image_boarding_code_verified)
                    .setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArouterJumpUtil.jumpTo("/main/VerifiedActivity");
                        }
                    }).show();
        } else {
            //判断手机是否具有NFC功能
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
                new AlertDialog(context).build()
                        .setTitle("提示")
                        .setMessage("该设备不支持在线NFC充值功能，请使用支持NFC功能的手机或者到充值网点处理。")
                        .setPositiveButton("确定", context.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                return;
            }

            // A missing default adapter leaves this false, which leads to the same "enable NFC"
            // toast as NFC switched off.
            boolean nfcEnable = false;
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
            if (adapter != null) {
                nfcEnable = adapter.isEnabled();
            }
            if (!nfcEnable) {
                ToastUtils.showCSToast("请在系统设置中先启用NFC功能！");
                return;
            }
            // Reached only when the user passed the gates above, the device reports NFC hardware
            // and the adapter is enabled.
            context.startActivity(new Intent(context, NFCMainActivity.class));
        }
    }

}
