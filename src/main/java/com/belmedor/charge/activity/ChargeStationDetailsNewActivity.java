package com.belmedor.charge.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.TextHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.LocationModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.charge.fragment.FragmentChargeStationDetailsNew;
import com.belmedor.charge.fragment.FragmentChargeTerminalListNew;
import com.belmedor.charge.model.ChargeStationNewBean;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.text.MessageFormat;

import org.xutils.common.Callback;

/**
 * 充电站详情：顶部是场站信息（图片、名称、地址、距离、导航、收藏），下面两个标签页分别是
 * 场站详情（计费、支付方式、停车信息）和充电终端列表。场站编号由 "stationNo" 传入。
 */
public class ChargeStationDetailsNewActivity extends BaseActivity {

    public TextView titleView;
    public ImageView stationImage;
    public TextView stationNameView;
    public TextView stationAddressView;
    public TextView distanceView;
    public TextView navigationView;
    public ImageView favoriteView;
    public RadioGroup tabGroup;
    public LinearLayout noResultDataView;
    public TextView tipsView;
    public TextView refreshBtn;

    public String stationNo;
    public ChargeStationNewBean stationBean;
    public FragmentChargeStationDetailsNew detailsFragment;
    public FragmentChargeTerminalListNew terminalFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_station_details_new);
        titleView = (TextView) findViewById(R.id.title_view);
        stationImage = (ImageView) findViewById(R.id.iv_station_image);
        stationNameView = (TextView) findViewById(R.id.tv_station_name);
        stationAddressView = (TextView) findViewById(R.id.tv_station_address);
        distanceView = (TextView) findViewById(R.id.tv_distance);
        navigationView = (TextView) findViewById(R.id.tv_navigation);
        favoriteView = (ImageView) findViewById(R.id.iv_favorite);
        tabGroup = (RadioGroup) findViewById(R.id.station_details_rg);
        noResultDataView = (LinearLayout) findViewById(R.id.no_result_data_view);
        tipsView = (TextView) findViewById(R.id.tips_view);
        refreshBtn = (TextView) findViewById(R.id.refresh_btn);
        titleView.setText("充电站详情");

        stationNo = getIntent().getStringExtra("stationNo");

        navigationView.setOnClickListener(this);
        favoriteView.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId == R.id.rb_station_terminals ? 1 : 0);
            }
        });

        loadStationData(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_navigation) {
            navigate();
        } else if (id == R.id.iv_favorite) {
            if (stationBean == null) {
                return;
            }
            if (StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("请登录");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                return;
            }
            setFavorite(stationBean.getIsCollect() == 1 ? 0 : 1);
        } else if (id == R.id.refresh_btn) {
            loadStationData(true);
        } else {
            super.onClick(view);
        }
    }

    /**
     * 加载场站信息，成功后刷新顶部信息和两个标签页
     *
     * @param showLoading 是否显示加载框
     */
    public void loadStationData(boolean showLoading) {
        if (showLoading) {
            showLoadingProgressBar("加载中...");
        }
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.stationInfoUrl, stationNo)), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ChargeStationNewBean bean = StringUtils.isEmpty(result) ? null
                        : TextHelper.fromJsonString(result, ChargeStationNewBean.class);
                if (bean == null) {
                    showNoData("暂无场站信息");
                    return;
                }
                LocationModel location = LocationUtil.getCachedLocation();
                if (bean.getLat() != 0 && bean.getLon() != 0) {
                    bean.setDistance(LocationUtil.metersToKilometers(LocationUtil.calculateDistance(location.getLat(),
                            location.getLng(), bean.getLat(), bean.getLon())));
                }
                stationBean = bean;
                noResultDataView.setVisibility(View.GONE);
                refreshHeader();
                refreshTabs();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                showNoData(errorResultModel.getMessage() == null ? "" : errorResultModel.getMessage().toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showNoData("网络异常，请稍后重试");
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

    public void showNoData(String tips) {
        // 已经显示过场站时保留原内容，只提示错误
        if (stationBean != null) {
            if (!StringUtils.isEmpty(tips)) {
                ToastUtils.showCSToast(tips);
            }
            return;
        }
        tipsView.setText(tips);
        refreshBtn.setText("刷新");
        noResultDataView.setVisibility(View.VISIBLE);
    }

    public void refreshHeader() {
        stationNameView.setText(stationBean.getStationName());
        stationAddressView.setText(stationBean.getAddress());
        distanceView.setText(TextHelper.newStringBuilder("").append(stationBean.getDistance()).append("km").toString());
        favoriteView.setImageResource(stationBean.getIsCollect() == 1 ? R.mipmap.image_favorite_select : R.mipmap.image_favorite_normal);
        if (stationBean.getPicUrls() != null && stationBean.getPicUrls().size() > 0) {
            Glide.with(this)
                    .load(stationBean.getPicUrls().get(0))
                    .apply(new RequestOptions().placeholder(R.mipmap.image_shation_default).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(stationImage);
        } else {
            stationImage.setImageResource(R.mipmap.image_shation_default);
        }
    }

    /**
     * 首次加载时创建两个标签页，之后把新数据交给已有的标签页
     */
    public void refreshTabs() {
        if (detailsFragment == null) {
            detailsFragment = (FragmentChargeStationDetailsNew) getSupportFragmentManager().findFragmentByTag("station_details");
            terminalFragment = (FragmentChargeTerminalListNew) getSupportFragmentManager().findFragmentByTag("station_terminals");
        }
        if (detailsFragment == null) {
            detailsFragment = FragmentChargeStationDetailsNew.newInstance(stationBean);
            terminalFragment = FragmentChargeTerminalListNew.newInstance(stationBean);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_layout, detailsFragment, "station_details");
            transaction.add(R.id.fragment_layout, terminalFragment, "station_terminals");
            transaction.hide(terminalFragment);
            transaction.commitAllowingStateLoss();
            tabGroup.check(R.id.rb_station_details);
        } else {
            if (detailsFragment.isAdded() && detailsFragment.getView() != null) {
                detailsFragment.setStationBean(stationBean);
            }
            if (terminalFragment.isAdded() && terminalFragment.getView() != null) {
                terminalFragment.setStationBean(stationBean);
            }
        }
    }

    /**
     * @param index 0 场站详情，1 充电终端
     */
    public void showTab(int index) {
        if (detailsFragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index == 1) {
            transaction.hide(detailsFragment).show(terminalFragment);
        } else {
            transaction.hide(terminalFragment).show(detailsFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public void navigate() {
        if (stationBean == null || stationBean.getLat() == 0 || stationBean.getLon() == 0
                || StringUtils.isEmpty(stationBean.getStationName())) {
            ToastUtils.showCSToast("数据异常，无法导航");
            return;
        }
        LocationModel location = LocationUtil.getCachedLocation();
        AMapUtil.navigateDriving(this, location.getLat(), location.getLng(), location.getPoiName(),
                stationBean.getLat(), stationBean.getLon(), stationBean.getStationName());
    }

    /**
     * 收藏场站
     *
     * @param type 1添加收藏 0取消收藏
     */
    public final void setFavorite(final int type) {
        showLoadingProgressBar("");
        HttpUtils.getSington().put(ServerChargeNewURL.pagedUrlParams(stationBean.getId(), type, 1), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                stationBean.setIsCollect(type);
                favoriteView.setImageResource(type == 1 ? R.mipmap.image_favorite_select : R.mipmap.image_favorite_normal);
                ToastUtils.showCSToast(type == 1 ? "收藏成功" : "取消收藏成功");
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                ToastUtils.showCSToast(errorResultModel.getMessage());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showCSToast(type == 1 ? "收藏失败，请检查网络" : "取消收藏失败，请检查网络");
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
