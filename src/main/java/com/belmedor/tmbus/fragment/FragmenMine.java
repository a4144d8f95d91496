/*
 * Fills the account tab: on each resume it either resets the header and car area to logged-out
 * placeholders or shows the user's name and avatar plus one car's name, plate and mileage. User
 * data comes from the app cache, with a network fetch that refills the cache when no user with an
 * id is cached, while car data is requested from the server on every logged-in resume. The user
 * and carList fields hold the latest results, and showUserInfo reads user, so user must be set
 * before it runs. Clicks on the menu rows all go through onViewClicked, which sends logged-out
 * users to code login for most rows. The share row opens a two-entry WeChat share popup.
 */
package com.belmedor.tmbus.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.widget.MyPopupWindow;
import com.belmedor.charge.activity.BillMainActivity;
import com.belmedor.charge.activity.CarAddActivity;
import com.belmedor.charge.activity.CarListActivity;
import com.belmedor.charge.activity.ChargeCouponActivity;
import com.belmedor.charge.model.CarBean;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.util.widget.CircularImage;
import com.belmedor.library.util.widget.MyGridView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.adapter.SharePlatformListAdapter;
import com.belmedor.netcar.model.SharePlatformModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.activity.LoginByCodeActivity;
import com.belmedor.tmbus.activity.MyNewsListActivity;
import com.belmedor.tmbus.activity.MyOrderListActivity;
import com.belmedor.tmbus.activity.MyWalletActivity;
import com.belmedor.tmbus.activity.PersonalInformationActivity;
import com.belmedor.tmbus.activity.SettingActivity;
import com.belmedor.tmbus.utils.ServerAppURL;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的页
 */
@SuppressLint("HandlerLeak")
public class FragmenMine extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_user_photo)
    public CircularImage ivUserPhoto;
    @BindView(R.id.tv_car_name)
    public TextView tvCarName;
    @BindView(R.id.tv_car_no)
    public TextView tvCarNo;
    @BindView(R.id.tv_car_mileage)
    public TextView tvCarMileage;
    @BindView(R.id.tv_car_mileage_unit)
    public TextView tvCarMileageUnit;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.iv_edit_phone)
    public ImageView ivEditPhone;
    @BindView(R.id.head_user_layout)
    public FrameLayout headUserLayout;
    /**
     * Set from the cache or from the network response in onResume and read by showUserInfo, which
     * dereferences it without a null check.
     */
    public UserModel user;
    /**
     * Replaced by each car response; a null or empty list leaves the car area showing
     * placeholders.
     */
    public ArrayList<CarBean> carList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine_layout, container, false);
        // bind() assigns the @BindView fields and wires the click handlers through
        // FragmenMine_ViewBinding, so every view field is null until this line runs.
        ButterKnife.bind(this, rootView);
        // The header's size is computed from the current screen width each time the view is
        // inflated; this must come after bind() because headUserLayout is null before it.
        ViewUtil.setAspectRatioSize(headUserLayout, ScreenUtils.getScreenWidth(getContext()), 1125, 663);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user counts as logged in only when both the refresh token and the cached login phone
        // are non-empty. If either is missing, the views are reset and the method returns before
        // any request is made. The click handler checks only the token.
        if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken()) || TextUtils.isEmpty(AppCacheUtil.getLoginPhone())) {
            tvPhone.setText("您好！请登录");
            ivUserPhoto.setImageResource(R.mipmap.person_center_touxiang_icon);
            ivEditPhone.setVisibility(View.GONE);
            tvCarName.setText("");
            tvCarNo.setText("--");
            tvCarMileage.setText("--");
            tvCarMileageUnit.setVisibility(View.GONE);
            return;
        }
        //获取用户信息
        user = AppCacheUtil.getCachedUser();
        // The edit icon is shown as soon as the user is logged in, before any user info has
        // loaded.
        ivEditPhone.setVisibility(View.VISIBLE);
        // A cached user without an id is treated like no user and is fetched again. Both branches
        // end in showUserInfo. The car request below runs in either case and does not wait for
        // this one.
        if(user == null || StringUtils.isEmpty(user.getId())) {
            HttpUtils.getSington().get(ServerAppURL.buildDefaultParams(), new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String responseContent) {
                    // The parsed user is saved to the cache before the attachment check, so the
                    // next resume can skip this fetch even if the fragment has gone by now.
                    user = TextHelper.fromJsonString(responseContent, UserModel.class);
                    AppCacheUtil.saveUser(user);
                    // getActivity() is null once the fragment is detached, and showUserInfo passes
                    // it to Glide.with, so drawing stops here.
                    if (getActivity() == null) {
                        return;
                    }
                    showUserInfo();
                }

                // The error, finish and cancel callbacks do nothing: on failure the header keeps
                // what it showed, and the next resume tries again because the cache still holds no
                // user.
                @Override
                public void onCommonError(ErrorResultModel errorModel) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }
            });
        } else {
            showUserInfo();
        }
        //获取车辆信息
        HttpUtils.getSington().get(ServerChargeNewURL.userCarAltParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseContent) {
                System.out.println("=========车辆" + responseContent);
                // The TypeToken lets Gson build an ArrayList of CarBean instead of a list of plain
                // maps.
                carList = new Gson().fromJson(responseContent, new TypeToken<ArrayList<CarBean>>() {
                }.getType());
                // A null result, for example from an empty body, takes the same placeholder branch
                // as an empty list.
                if (carList != null && carList.size() > 0) {
                    CarBean defaultCar = null;
                    // The loop has no break, so the last car flagged with getDefaul() == 1 wins.
                    // Flags [0, 1, 1] pick the third car. Flags [0, 0] pick none, so the first car
                    // is used below.
                    for (CarBean model : carList) {
                        if (model.getDefaul() == 1) {
                            defaultCar = model;
                        }
                    }
                    if (defaultCar == null) {
                        defaultCar = carList.get(0);
                    }
                    tvCarName.setText(defaultCar.getCarType());
                    tvCarNo.setText(defaultCar.getCarNo());
                    tvCarMileage.setText(defaultCar.getLife());
                    // The unit label is shown only next to a real mileage value and is hidden
                    // again with the placeholders.
                    tvCarMileageUnit.setVisibility(View.VISIBLE);
                } else {
                    tvCarName.setText("");
                    tvCarNo.setText("--");
                    tvCarMileage.setText("--");
                    tvCarMileageUnit.setVisibility(View.GONE);
                }
            }

            // A failed car request leaves the car views as they were.
            @Override
            public void onCommonError(ErrorResultModel errorModel) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * Needs a non-null user. A blank nickname falls back to the mobile number, so tvPhone shows
     * either one.
     */
    public void showUserInfo() {
        if(StringUtils.isEmpty(user.getNickname())) {
            tvPhone.setText(user.getMobile());
        } else {
            tvPhone.setText(user.getNickname());
        }
        String headUrl = user.getImgUrl();
        // The avatar URL is the base UrlApi.serviceUrlE with the user's image path appended. The
        // default avatar shows while the image loads, there is no fade-in, and
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
        Glide.with(getActivity()).load(UrlApi.serviceUrlE + headUrl).apply(new RequestOptions().dontAnimate().placeholder(R.mipmap.person_center_touxiang_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivUserPhoto);
    }

    /**
     * Both entries share to WeChat, so without the client installed only a toast is shown.
     * Otherwise it shows a popup, dims the host window to 0.2 alpha and restores 1.0 when the
     * popup closes.
     */
    public void showSharePopup() {
        boolean isInstallWeChat = ViewUtil.isWeChatInstalled(getActivity());
        if (!isInstallWeChat) {
            ToastUtils.showCSToast("我们检测到您尚未安装微信客户端, 无法进行分享操作");
            return;
        }
        View popview = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_share_platform_layout, null);
        final MyPopupWindow popupWindow = new MyPopupWindow(getActivity(), popview);
        ViewUtil.setOverlayAlpha(getActivity(), 0.2f);
        popupWindow.showAtLocation(popview, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
        // Both the cancel button and an item click close the popup with dismiss(), so this
        // listener restores the window alpha in every case.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtil.setOverlayAlpha(getActivity(), 1.0f);
            }
        });
        ImageView cancleBtn = (ImageView) popview.findViewById(R.id.popview_diss_btn);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        List<SharePlatformModel> shareList = new ArrayList<SharePlatformModel>();
        // Two columns lay out the two entries side by side.
        GridView gridView = (MyGridView) popview.findViewById(R.id.city_gridview);
        gridView.setNumColumns(2);
        AdapterBase<SharePlatformModel> listAdapter = new SharePlatformListAdapter(getActivity());
        shareList.clear();
        // The entries' platform types must match the cases 0 and 1 in the click switch below,
        // since an item with any other type does nothing.
        SharePlatformModel model1 = new SharePlatformModel("001", 0, "微信好友", R.drawable.umeng_socialize_wechat);
        shareList.add(model1);
        SharePlatformModel model2 = new SharePlatformModel("002", 1, "微信朋友圈", R.drawable.umeng_socialize_wxcircle);
        shareList.add(model2);
        listAdapter.setList(shareList);
        gridView.setAdapter(listAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                SharePlatformModel itemBean = (SharePlatformModel) parent.getItemAtPosition(position);
                TMLogUtil.i("MSG", TextHelper.newStringBuilder("#").append(itemBean.getPlatRes()).append("#").toString());
                // The popup is dismissed first, so the dimming is removed before the share screen
                // opens.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Both web objects get the same link, thumbnail, title and description. Only the
                // one matching the clicked item's type is sent.
                UMImage thumb = new UMImage(getActivity(), R.mipmap.share_gjx_logo_big);
                UMWeb shareWeChat = new UMWeb(HttpUrl.serviceBulletinShareUrl);
                shareWeChat.setTitle(TextHelper.newStringBuilder("好友邀请你使用").append(Contects.getShareName()).append("开启公交之旅!").toString());
                shareWeChat.setThumb(thumb);
                shareWeChat.setDescription("好友邀请你使用" + Contects.getShareName() + "开启公交之旅!");
                UMWeb shareCircle = new UMWeb(HttpUrl.serviceBulletinShareUrl);
                shareCircle.setTitle(TextHelper.newStringBuilder("好友邀请你使用").append(Contects.getShareName()).append("开启公交之旅!").toString());
                shareCircle.setThumb(thumb);
                shareCircle.setDescription("好友邀请你使用" + Contects.getShareName() + "开启公交之旅!");
                // Type 0 shares to a WeChat chat and type 1 to WeChat Moments. Each share gets its
                // own ShareCallBackListener.
                switch (itemBean.getPlatType()) {
                    case 0://微信分享
                        new ShareAction(getActivity())
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(shareWeChat)
                                .setCallback(new ShareCallBackListener()).share();
                        break;
                    case 1://微信朋友圈
                        new ShareAction(getActivity())
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(shareCircle)
                                .setCallback(new ShareCallBackListener()).share();
                        break;
                }
            }
        });
    }

    /**
     * 分享回调
     */
    public class ShareCallBackListener implements UMShareListener {
        /**
         * Only the start event reaches the user, as a toast. Result, error and cancel are only
         * logged under the UMLog_Social tag.
         */
        @Override
        public void onStart(SHARE_MEDIA media) {
            TMLogUtil.i("UMLog_Social", "====onStart====");
            ToastUtils.showCSToast("分享操作正在后台操作...");
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            TMLogUtil.i("UMLog_Social", "====onResult====");
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            TMLogUtil.i("UMLog_Social", "====onError====");
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            TMLogUtil.i("UMLog_Social", "====onCancel====");
        }
    }

    /**
     * Every listed view reaches this method through the binding's click listeners. Rows that need
     * an account check only the refresh token. When the token is empty they open
     * LoginByCodeActivity and return, with a toast for every row except the header. Share,
     * customer service and settings open without this check.
     */
    @OnClick({R.id.head_user_layout, R.id.tv_my_integral, R.id.tv_my_wallet,
            R.id.tv_my_order, R.id.tv_message, R.id.tv_share_app, R.id.tv_kefu,
            R.id.tv_bill, R.id.tv_setting, R.id.tv_add_car, R.id.car_list_layout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // The header sends logged-out users to login without a toast and logged-in users to
            // PersonalInformationActivity.
            case R.id.head_user_layout:
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    intent = new Intent();
                    intent.setClass(getActivity(), LoginByCodeActivity.class);
                    startActivity(intent);
                    return;
                }
                startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
                break;
            // The tv_my_integral row opens MyWalletActivity, while the tv_my_wallet row below
            // opens ChargeCouponActivity.
            case R.id.tv_my_integral:
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    intent = new Intent();
                    intent.setClass(getActivity(), LoginByCodeActivity.class);
                    startActivity(intent);
                    return;
                }
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.tv_my_wallet:
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    intent = new Intent();
                    intent.setClass(getActivity(), LoginByCodeActivity.class);
                    startActivity(intent);
                    return;
                }
                startActivity(new Intent(getActivity(), ChargeCouponActivity.class));
                break;
            case R.id.tv_my_order:
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    intent = new Intent();
                    intent.setClass(getActivity(), LoginByCodeActivity.class);
                    startActivity(intent);
                    return;
                }
                startActivity(new Intent(getActivity(), MyOrderListActivity.class));
                break;
            case R.id.tv_message:
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    intent = new Intent();
                    intent.setClass(getActivity(), LoginByCodeActivity.class);
                    startActivity(intent);
                    return;
                }
                startActivity(new Intent(getActivity(), MyNewsListActivity.class));
                break;
            case R.id.tv_share_app:
                showSharePopup();
                break;
            case R.id.tv_kefu:
                // WebActivity receives the page address and its title as the "url" and "title"
                // extras.
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", HttpUrl.problemIndexUrl);
                intent.putExtra("title", "客服中心");
                startActivity(intent);
                break;
            case R.id.tv_bill:
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    intent = new Intent();
                    intent.setClass(getActivity(), LoginByCodeActivity.class);
                    startActivity(intent);
                    return;
                }
                startActivity(new Intent(getActivity(), BillMainActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_add_car:
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    intent = new Intent();
                    intent.setClass(getActivity(), LoginByCodeActivity.class);
                    startActivity(intent);
                    return;
                }
                startActivity(new Intent(getActivity(), CarAddActivity.class));
                break;
            case R.id.car_list_layout:
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    intent = new Intent();
                    intent.setClass(getActivity(), LoginByCodeActivity.class);
                    startActivity(intent);
                    return;
                }
                startActivity(new Intent(getActivity(), CarListActivity.class).putExtra("type", 1));
                break;
        }
    }
}
