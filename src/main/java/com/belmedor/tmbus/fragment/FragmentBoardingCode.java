/*
 * Runs the boarding code home page: a pull-to-refresh banner carousel, a search entry, and entry
 * points for code boarding, scan-code recharge, NFC recharge, card inspection and card
 * application. Banner data is fetched over HTTP, stored in the banners field and handed to
 * bannerHandler, which configures and starts the carousel. Boarding goes through a chain of
 * asynchronous requests: unpaid orders, then city config and optionally the margin amount, then
 * the account balance, then the lowest-amount check, each step starting the next from its success
 * callback. The user field, refreshed in onResume, and the cached refresh token drive the login
 * and real-name gates that most buttons run first.
 */
package com.belmedor.tmbus.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.util.TextHelper;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.base.model.DepositModel;
import com.belmedor.base.model.MarginDetailModel;
import com.belmedor.base.model.NoPayOrderModel;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.boardingcode.activity.ApplyCardActivity;
import com.belmedor.boardingcode.activity.NFCCardInspectionActivity;
import com.belmedor.boardingcode.activity.NFCMainActivity;
import com.belmedor.boardingcode.activity.OpenAndCloseServiceActivity;
import com.belmedor.boardingcode.activity.ScanCodeRideActivity;
import com.belmedor.boardingcode.dialog.VerifiedDialog;
import com.belmedor.tmbus.model.HomeBannerModel;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.boardingcode.util.ScanUtil;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshScrollView;
import com.belmedor.tmbus.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * Relies on BaseFragment for showLoading and dismissLoading, which the boarding chain uses.
 * Implements PermissionCallbacks so that EasyPermissions can report the camera permission result
 * that startScan requests.
 */
@SuppressLint("HandlerLeak")
public class FragmentBoardingCode extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Reloaded from the cache in every onResume. A null user still passes the login gates when a
     * refresh token is cached, and the real-name gate then does not run because it needs a
     * non-null user.
     */
    public UserModel user;
    /**
     * Written by loadAccountAmount before it calls checkLowestAmount, which reads the balance from
     * it, so checkLowestAmount needs this to be non-null.
     */
    public AccountAmountModel accountAmount;
    /**
     * Replaced by a new list on every successful load. The image loader and the click listener
     * read this field when they run, so a click position indexes the list most recently handed to
     * the carousel.
     */
    public List<HomeBannerModel> banners = new ArrayList<>();
    public PullToRefreshScrollView scrollView;
    public Banner banner;

    /**
     * The one permission startScan checks and onPermissionsGranted re-checks before launching the
     * scanner.
     */
    public static String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. Carousel setup happens here rather than in the HTTP callback, which
     * only sends message 1001.
     */
    public Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the update when the fragment is detached, because the image loader and the
            // click listener both need getActivity().
            if (msg.what == 1001 && getActivity() != null) {
                // Titles are collected in the same order as banners, so title i belongs to image
                // i.
                List<String> list = new ArrayList<>();
                for (HomeBannerModel bannerModel : banners) {
                    list.add(bannerModel.getTITLE());
                }
                // Sets the loader, style, delay, images, titles and click listener on the carousel
                // before start(). Each message rebuilds the whole configuration from the current
                // banners list.
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // The cast holds because setImages receives the HomeBannerModel list
                        // itself, so each path is one model and not a URL string.
                        HomeBannerModel b = (HomeBannerModel) path;
                        ImageView iv = imageView;
                        // The image URL is UrlApi.baseUrl, then "/public/fusions/", then the
                        // model's URL value. The same mipmap is shown while loading and on
                        // failure, and results are cached on disk for all strategies.
                        Glide.with(getActivity()).load(UrlApi.baseUrl + "/public/fusions/" + b.getURL()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.image_banner_empty).error(R.mipmap.image_banner_empty).diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv);
                    }
                }).setBannerStyle(0).setDelayTime(3000).setImages(banners).setBannerTitles(list).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        HomeBannerModel bannerModel = banners.get(position);
                        // Only banners with a non-empty link open WebActivity. The link and the
                        // title are passed as the "url" and "title" extras.
                        if (!StringUtils.isEmpty(bannerModel.getLINK())) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", bannerModel.getLINK());
                            intent.putExtra("title", bannerModel.getTITLE());
                            startActivity(intent);
                        }
                    }
                }).start();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_boarding_code, container, false);
        // Binding is what connects onViewClicked to the layout ids listed in its @OnClick.
        ButterKnife.bind(this,rootView);
        LinearLayout mNFCCardInspectionLayout = (LinearLayout)rootView.findViewById(R.id.card_inspection_layout);
        LinearLayout mNFCCardApplyLayout = (LinearLayout)rootView.findViewById(R.id.apply_card_layout);

        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.scrollview);
        // Allows only pull-down from the top, so BannerRefreshListener's pull-up method is never
        // triggered.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(new BannerRefreshListener(this));
        banner =  (Banner)rootView.findViewById(R.id.banner);
        // Empties the old list before the first request, so the carousel is not configured from
        // stale data before a response arrives.
        banners.clear();
        ViewUtil.setAspectRatioSize(banner, ScreenUtils.getScreenWidth(getContext()), 15, 7);
        loadBanners();


        return rootView;
    }



    /**
     * Launches the scanner only once camera permission is held. Otherwise it requests the
     * permission, and the scan is started later from onPermissionsGranted.
     */
    @SuppressLint("RestrictedApi")
    public void startScan() {
        // Below API 23, permissions are granted at install time, so the scanner starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!EasyPermissions.hasPermissions(getActivity(), cameraPermissions)) {
                PermissionHelper permissionHelper = PermissionHelper.newInstance(this);
                // Requests the permission directly, without a rationale. The result comes back
                // through onRequestPermissionsResult, which forwards it to EasyPermissions, which
                // then calls onPermissionsGranted or onPermissionsDenied.
                permissionHelper.directRequestPermissions(10003, cameraPermissions);
            } else {
                ScanUtil.startScan(getActivity());
            }
        } else {
            ScanUtil.startScan(getActivity());
        }
    }

    /**
     * Static bridge used by BannerRefreshListener to trigger a reload on the fragment it holds.
     */
    public static void reloadBanners(FragmentBoardingCode code) {
        code.loadBanners();
    }

    public final void loadBanners() {
        HttpUtils sington = HttpUtils.getSington();
        // Sends the advertisement request with scope and type both set to 0 as body parameters.
        RequestParams params = new BaseRequestParams(HttpUrl.fusionsAdvertisementsUrl);
        params.addBodyParameter("scope",0+"");
        params.addBodyParameter("type",0+"");
        sington.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String text) {
                banners.clear();
                Type type = new TypeToken<ArrayList<HomeBannerModel>>(){}.getType();
                // Gson parses the response as a list of HomeBannerModel and assigns it to the
                // field, replacing the list that was just cleared.
                banners = new Gson().fromJson(text, type);
                // Gson returns null for empty input, so this keeps banners non-null for the
                // handler's loop and for the click listener.
                if (banners == null) {
                    banners = new ArrayList<>();
                }
                // Only a successful response reaches the handler. The error and cancel callbacks
                // leave the previous carousel as it was.
                bannerHandler.sendEmptyMessage(1001);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCommonError(ErrorResultModel ex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }

    public final void loadAccountAmount() {

        // The response is parsed into accountAmount, and only a non-null result moves on to the
        // lowest-amount check.
        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String text) {
                accountAmount = TextHelper.fromJsonString(text, AccountAmountModel.class);
                if (accountAmount != null) {
                    checkLowestAmount();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
                // Dismisses loading here because the success path leaves dismissal to
                // checkLowestAmount's onFinished, and that request never starts after a common
                // error.
                ToastUtils.showCSToast(ex.getMessage());
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * Asks the server for the carcode deposit settings and compares the lowest required amount
     * with accountAmount's balance, so accountAmount must already be set. If the parsed model is
     * null, nothing is shown and only the loading indicator is closed.
     */
    public final void checkLowestAmount() {
        //判断账户余额是否不低于最低余额
        HttpUtils.getSington().get(ServerCarcodeURL.getDepositServiceParams("carcode"), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String text) {
                DepositModel model = TextHelper.fromJsonString(text, DepositModel.class);
                // Equality passes. For example, lowest 500 and balance 500 opens
                // ScanCodeRideActivity, while balance 499 shows the top-up dialog.
                if(model!=null&&model.getLowestAmount()<=accountAmount.getBalance()){
                    startActivity(new Intent(getActivity(), ScanCodeRideActivity.class));
                }else if (model != null) {
                    // The dialog shows lowestAmount divided by 100.0 and formatted to two
                    // decimals: 1250 becomes 12.50, and 5 becomes 0.05. The cancel button has an
                    // empty listener.
                    new AlertDialog(getActivity()).build().setTitle("温馨提示").setMessage(TextHelper.newStringBuilder("您当前帐户余额低于").append(StringUtils.getFomartNumber(model.getLowestAmount()/100.0,"0.00")).append("元，暂不能使用乘车码服务，请先去充值").toString()).setNegativeButton("取消",getResources().getColor(R.color.color_333333), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton("充值",getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The positive button routes to the account balance page through
                            // ArouterJumpUtil.
                            ArouterJumpUtil.jumpTo("/main/AccountBalanceActivity");
                        }
                    }).show();
                }
            }

            @Override
            public void onFinished() {
                // Closes the indicator opened by checkMarginAmount. This runs whether the response
                // succeeded or failed.
                dismissLoading();
            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
                ToastUtils.showCSToast(ex.getMessage());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * The gates run in this order: login, then real-name (identityState 0 shows the verification
     * dialog), then the unpaid-order query. The chain then continues through
     * UnpaidOrdersCallback and MarginAmountCallback to the balance check.
     */
    public void openBoardingCode() {
        // Counts as logged in if either a cached user exists or a refresh token is stored.
        // Otherwise it shows a toast and routes to the code-login page.
        if (user == null && StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
            ToastUtils.showCSToast("请登录");
            ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
            return;
        }
        // Only identityState 0 is blocked. Any other value, or a null user with a token, goes on
        // to the request.
        if (user != null && user.getIdentityState() == 0) {
            new VerifiedDialog(getActivity()).build().setTitle("您尚未开启实名认证").setInfo("为了您的安全   请实名认证").setSureText("一键认证").setImageResId(R.mipmap.image_boarding_code_verified).setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArouterJumpUtil.jumpTo("/main/VerifiedActivity");
                }
            }).show();
            return;
        }
        // UnpaidOrdersCallback decides between the margin check and the balance check, or shows
        // the unpaid-order dialog.
        HttpUtils.getSington().get(ServerCarcodeURL.getNotPayOrdersParams(), new UnpaidOrdersCallback(this));
    }

    //查询保证金余额
    public static void checkMarginAmount(FragmentBoardingCode code) {
        // The indicator shown here is closed in MarginAmountCallback's onFinished, whatever the
        // outcome.
        code.showLoading("加载中...");
        // Fetches the carcode deposit amount. MarginAmountCallback either continues to the balance
        // check or offers to open the service.
        HttpUtils.getSington().get(ServerCarcodeURL.getDepositAmountParams("carcode"), new MarginAmountCallback(code));
    }


    /**
     * Each id listed here must exist in fragment_boarding_code, since ButterKnife binds these
     * clicks to the views.
     */
    @OnClick({R.id.search_layout, R.id.scan_code_recharge_layout, R.id.nfc_recharge_layout, R.id.card_inspection_layout, R.id.scan_code_boarding_layout, R.id.apply_card_layout})
    public void onViewClicked(View view) {
        // Search routes directly. Every other case runs the same login and real-name gates as
        // openBoardingCode before doing its own work.
        switch (view.getId()) {
            case R.id.search_layout:
                ArouterJumpUtil.jumpTo("/bus/SearchPoiAndLineActivity");
                break;
            case R.id.scan_code_boarding_layout:
                openBoardingCode();
                break;
            case R.id.nfc_recharge_layout:
                if (user == null && StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                    return;
                }
                if (user != null && user.getIdentityState() == 0) {
                    new VerifiedDialog(getActivity()).build().setTitle("您尚未开启实名认证").setInfo("为了您的安全   请实名认证").setSureText("一键认证").setImageResId(R.mipmap.image_boarding_code_verified).setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArouterJumpUtil.jumpTo("/main/VerifiedActivity");
                        }
                    }).show();
                    return;
                }
                // Checks for NFC hardware first, so devices without it get an explanatory dialog
                // rather than a toast.
                boolean hasNFC = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
                if (!hasNFC) {
                    new AlertDialog(getActivity()).build().setTitle("提示").setMessage("该设备不支持在线NFC充值功能，请使用支持NFC功能的手机或者到充值网点处理。").setPositiveButton("确定", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else {
                    //手机支持NFC 功能
                    NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
                    // A null adapter is treated the same as NFC being switched off: a toast asks
                    // the user to enable it, and NFCMainActivity does not start.
                    if (mNfcAdapter == null ? true : !mNfcAdapter.isEnabled()) {
                        ToastUtils.showCSToast("请在系统设置中先启用NFC功能！");
                        return;
                    }
                    startActivity(new Intent(getActivity(), NFCMainActivity.class));

                }
                break;
            case R.id.scan_code_recharge_layout://扫码充值
                if (user == null && StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                    return;
                }
                if (user != null && user.getIdentityState() == 0) {
                    new VerifiedDialog(getActivity()).build().setTitle("您尚未开启实名认证").setInfo("为了您的安全   请实名认证").setSureText("一键认证").setImageResId(R.mipmap.image_boarding_code_verified).setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArouterJumpUtil.jumpTo("/main/VerifiedActivity");
                        }
                    }).show();
                    return;
                }
                // Starts the scan or a camera permission request, depending on the API level and
                // on whether permission is already held.
                startScan();
                break;
            case R.id.card_inspection_layout://NFC年检功能
                if (user == null && StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                    return;
                }
                if (user != null && user.getIdentityState() == 0) {
                    new VerifiedDialog(getActivity()).build().setTitle("您尚未开启实名认证").setInfo("为了您的安全   请实名认证").setSureText("一键认证").setImageResId(R.mipmap.image_boarding_code_verified).setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArouterJumpUtil.jumpTo("/main/VerifiedActivity");
                        }
                    }).show();
                    return;
                }
                // Same two-stage NFC check as the recharge case, but with its own dialog text, and
                // it opens NFCCardInspectionActivity.
                boolean hasNFCCardIns = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
                if (!hasNFCCardIns) {
                    new AlertDialog(getActivity()).build().setTitle("提示").setMessage("该设备不支持NFC功能, 无法使用老年卡在线年检，请到网点处理。").setPositiveButton("确定", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else {
                    //手机支持NFC 功能
                    NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
                    if (mNfcAdapter == null ? true : !mNfcAdapter.isEnabled()) {
                        ToastUtils.showCSToast("请在系统设置中先启用NFC功能！");
                        return;
                    }
                    startActivity(new Intent(getActivity(), NFCCardInspectionActivity.class));

                }
                break;
            case R.id.apply_card_layout://申请用卡
                if (user == null && StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                    return;
                }
                if (user != null && user.getIdentityState() == 0) {
                    new VerifiedDialog(getActivity()).build().setTitle("您尚未开启实名认证").setInfo("为了您的安全   请实名认证").setSureText("一键认证").setImageResId(R.mipmap.image_boarding_code_verified).setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArouterJumpUtil.jumpTo("/main/VerifiedActivity");
                        }
                    }).show();
                    return;
                }
                // Card application needs only the login and real-name gates, with no hardware
                // check.
                startActivity(new Intent(getActivity(), ApplyCardActivity.class));
                break;
        }
    }
    /**
     * Static entry point so UnpaidOrdersCallback and MarginAmountCallback can continue the
     * balance check.
     */
    public static void reloadAccountAmount(FragmentBoardingCode code) {
        code.loadAccountAmount();
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        TMLogUtil.i("PERMISSION111", TextHelper.newStringBuilder("onPermissionsGranted:").append(new Gson().toJson(perms)).toString());
        // Re-checks the full camera set, because this callback can report a partial grant. The
        // scanner starts only when every listed permission is held.
        if (EasyPermissions.hasPermissions(getActivity(), cameraPermissions)) {
            ScanUtil.startScan(getActivity());
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        TMLogUtil.i("MSG", new Gson().toJson(perms));
        // Any denial shows the app-settings dialog, with the camera rationale and title strings,
        // so the user can grant the permission manually.
        new AppSettingsDialog.Builder(this).setRationale(R.string.permission_camera)
                .setTitle(R.string.permission_title).build().show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding, EasyPermissions would never call onPermissionsGranted or
        // onPermissionsDenied for the request made in startScan.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume means the gates see a login or verification completed in another
        // activity as soon as the user returns.
        user = AppCacheUtil.getCachedUser();
    }


    /**
     * Static nested listener that holds the fragment explicitly. Pulling down reloads the banners.
     */
    static class BannerRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
        /**
         * fragment:外部类的引用
         */
        public final FragmentBoardingCode fragment;

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
            // Starts the banner reload, then ends the refresh animation at once without waiting
            // for the response. The carousel updates later through bannerHandler.
            FragmentBoardingCode.reloadBanners(this.fragment);
            this.fragment.scrollView.onRefreshComplete();
        }

        /**
         * No-op, because the scroll view's mode allows only pull-down.
         */
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {

        }

        public BannerRefreshListener(final FragmentBoardingCode fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Handles the unpaid-order query sent by openBoardingCode and decides the next step from the
     * parsed result and the carcode city config.
     */
    static class UnpaidOrdersCallback implements HttpUtils.HttpCallback {
        /**
         * fragment:外部类的引用
         */
        public final FragmentBoardingCode fragment;

        @Override
        public void onSuccess(String text) {
            Object model = TextHelper.fromJsonString(text, NoPayOrderModel.class);
            NoPayOrderModel noPayOrderModel = (NoPayOrderModel) model;
            // A null parse does nothing. A parsed model whose isResult() is false moves on to the
            // city config.
            if (noPayOrderModel != null && noPayOrderModel.isResult() == false) {
                CityConfigModel configModel = Contects.getCityConfigByType("carcode");
                // A certified amount above 0 needs the margin check first; exactly 0 goes straight
                // to the balance check. A negative value or a missing config does nothing. For
                // example, 0 calls reloadAccountAmount.
                if(configModel!=null&&configModel.getCertifiedAmount()>0){
                    FragmentBoardingCode.checkMarginAmount(this.fragment);
                }else  if(configModel!=null&&configModel.getCertifiedAmount()==0){
                    //需要判断最低余额
                    FragmentBoardingCode.reloadAccountAmount(this.fragment);
                }
            } else if (noPayOrderModel != null) {
                // Any other parsed result shows the unpaid-order dialog, which leads to the order list.
                new AlertDialog(this.fragment.getActivity()).build().setTitle("提示").setMessage("检测到您有未支付订单，请先处理未支付订单再进行操作").setPositiveButton("确定",
                        this.fragment.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Passes the order's biz value as "fromType" so the order list opens at
                        // that business type.
                        bundle.putString("fromType", noPayOrderModel.getBiz());
                        ArouterJumpUtil.jumpTo("/main/MyOrderListActivity", bundle);
                    }

                }).show();
            }
        }

        @Override
        public void onFinished() {
            // Dismisses any visible indicator, although openBoardingCode does not show one before
            // this request.
            this.fragment.dismissLoading();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCommonError(ErrorResultModel ex) {
            // Shows the server message only when it is non-empty.
            if (!StringUtils.isEmpty(ex.getMessage())) {
                ToastUtils.showCSToast(ex.getMessage());
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        public UnpaidOrdersCallback(final FragmentBoardingCode fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Handles the deposit amount query from checkMarginAmount. A positive amount means the service
     * is open and the flow continues to the balance check; otherwise it offers to open the
     * service.
     */
    static class MarginAmountCallback implements HttpUtils.HttpCallback {
        /**
         * fragment:外部类的引用
         */
        public final FragmentBoardingCode fragment;

        @Override
        public void onSuccess(String text) {
            MarginDetailModel marginDetailModel = TextHelper.fromJsonString(text, MarginDetailModel.class);
            // A null model and an amount of 0 or less both fall to the service dialog. For
            // example, amount 0 shows the dialog.
            if (marginDetailModel != null && marginDetailModel.getAmount() > 0) {
                FragmentBoardingCode.reloadAccountAmount(this.fragment);
            }else {
                new VerifiedDialog(this.fragment.getActivity()).build().setTitle("您尚未开通乘车码乘车服务").setInfo("乘车扫码全靠它").setSureText("开通乘车码乘车服务").setImageResId(R.mipmap.image_boarding_code_service).setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        // Passes type 1 to OpenAndCloseServiceActivity, and the activity is
                        // started from the fragment held by this callback.
                        intent.putExtra("type",1);
                        intent.setClass(MarginAmountCallback.this.fragment.getActivity(), OpenAndCloseServiceActivity.class);
                        MarginAmountCallback.this.fragment.startActivity(intent);
                    }
                }).show();
            }
        }

        @Override
        public void onFinished() {
            // Closes the indicator shown in checkMarginAmount, on every outcome. On success,
            // loadAccountAmount then starts another request, whose later steps dismiss loading
            // again.
            this.fragment.dismissLoading();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCommonError(ErrorResultModel ex) {
            // Reports the error through TextHelper's error toast, not through ToastUtils like the
            // other callbacks.
            TextHelper.showErrorToast(ex,TextHelper.newStringBuilder(""));
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        public MarginAmountCallback(final FragmentBoardingCode fragment) {
            this.fragment = fragment;
        }
    }
}
