/*
 * Runs the carpool home screen: a banner carousel, start and end address fields with a swap
 * button, the signed-in user's current itinerary and a list of recommended lines. loadData starts
 * three asynchronous requests; each success callback stores its parsed result in a field and sends
 * message 1001, 1002 or 1003 to the shared handler, which binds that field to its view. onResume
 * and pull-to-refresh both go through loadData. Returning from the address picker sets
 * hasPickedAddress, so the next onResume skips the reload that would replace the picked addresses
 * with the cached location. On first use, initData also chains two guide overlays.
 */
package com.belmedor.netcar.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.TextHelper;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CenterBean;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.widget.NewbieGuideManager;
import com.belmedor.library.util.utils.DisplayUtils;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.activity.CarPoolJoinActivity;
import com.belmedor.netcar.activity.OrderStatusActivity;
import com.belmedor.netcar.activity.SelectAddressActivity;
import com.belmedor.netcar.adapter.HomeRecommendedLineListAdapter;
import com.belmedor.netcar.adapter.MyItineraryListAdapter;
import com.belmedor.netcar.guide.GuideCarpoolTwoComponent;
import com.belmedor.netcar.model.BannerModel;
import com.belmedor.netcar.model.MyItineraryModel;
import com.belmedor.netcar.model.RecommendedLineModel;
import com.belmedor.netcar.utils.ServerNetCarURL;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 拼车首页
 */

@SuppressLint("HandlerLeak")
public class FragmentCarPool extends BaseFragment implements View.OnClickListener {

    public PullToRefreshScrollView scrollView;
    public Banner banner;
    public TextView startPoiView, endPoiView;
    public ImageView switchButton;

    public LinearLayout myItineraryLayout;
    public MyListView myItineraryListView;
    public MyItineraryListAdapter myItineraryAdapter;
    public TextView myItineraryMoreView;

    public RelativeLayout recommendedLineTitleView;
    public RelativeLayout startEndLayout;
    public MyListView recommendedLineListView;
    public HomeRecommendedLineListAdapter recommendedLineAdapter;
    /**
     * Replaced by a new list on each banner response, so the handler's loader and click listener
     * must read this field rather than keep an earlier reference.
     */
    public List<BannerModel> bannerModels = new ArrayList<>();

    /*
     * 我的行程
     */
    public MyItineraryModel itinerary = null;

    /*
     * 推荐线路列表
     */
    public List<RecommendedLineModel> recommendedLines = new ArrayList<>();

    /**
     * 是否是正向
     */
    public boolean isForwardDirection = true;
    /**
     * 起点
     */
    public SearchResultModel startPoi = null;
    /**
     * 终点
     */
    public SearchResultModel endPoi = null;

    /**
     * 是否选择地址了
     */
    public boolean hasPickedAddress = false;

    /**
     * A no-argument Handler uses the Looper of the thread that constructs the fragment, and every
     * branch here touches views. Message codes: 1001 sets up the banner from bannerModels, 1002
     * shows or hides the itinerary block from itinerary, and 1003 rebinds the recommended lines
     * from recommendedLines.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                List<String> titles = new ArrayList<>();
                for (BannerModel model : bannerModels) {
                    titles.add(model.getTitle());
                }
                // The banner library passes each element of setImages to this loader as path, so
                // path is cast back to a BannerModel and its image URL is made absolute before
                // Glide loads it.
                ImageLoader fresco = new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        BannerModel model = (BannerModel) path;
                        String url = toAbsoluteUrl(model.getImgUrl());
                        Glide.with(getActivity()).load(url).apply(new RequestOptions().centerCrop()
                                .placeholder(R.mipmap.image_banner_empty).error(R.mipmap.image_banner_empty).diskCacheStrategy(DiskCacheStrategy.ALL)).
                                into(imageView);
                    }
                };
                // Style 0, a 3000 ms auto-scroll interval, and titles built in the same order as
                // bannerModels, so position indexes both lists alike.
                banner.setImageLoader(fresco).setBannerStyle(0).setDelayTime(3000).setImages(bannerModels).setBannerTitles(titles).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Each click first reports the ad id to advertDetailApiUrl through the
                        // inherited postFormattedRequest, even when the banner has no link.
                        BannerModel model = bannerModels.get(position);
                        postFormattedRequest(model.getId(), HttpUrl.advertDetailApiUrl);
                        if (StringUtils.isEmpty(model.getLink()))
                            return;
                        // Only links starting with "http" open in WebActivity, which covers https
                        // as well; any other non-empty link is reported but does nothing more.
                        if (model.getLink().startsWith("http")) {
                            Intent intent = new Intent();
                            intent.putExtra("url", model.getLink());
                            intent.putExtra("title", model.getTitle());
                            intent.setClass(getActivity(), WebActivity.class);
                            startActivity(intent);
                        }
                    }
                }).start();
            } else if (msg.what == 1002) {
                // && binds tighter than ||, so the block is hidden when there is no itinerary or
                // its list is non-null and empty; every other case, a null list included, goes to
                // the visible branch.
                if (itinerary == null || itinerary.getList() != null && itinerary.getList().size() == 0)
                    myItineraryLayout.setVisibility(View.GONE);
                else {
                    myItineraryLayout.setVisibility(View.VISIBLE);
                    // The adapter gets the new list and the list view is re-fitted to its height
                    // before notifying, so the non-scrolling list inside the scroll view grows to
                    // the new row count.
                    myItineraryAdapter.setList(itinerary.getList());
                    ViewUtil.fitListViewHeight(myItineraryListView);
                    myItineraryAdapter.notifyDataSetChanged();
                }
            } else if (msg.what == 1003) {
                // The list is handed over again because loadData swaps recommendedLines for a new
                // object, and the adapter would otherwise keep the list passed in onCreateView.
                recommendedLineAdapter.setList(recommendedLines);
                ViewUtil.fitListViewHeight(recommendedLineListView);
                recommendedLineAdapter.notifyDataSetChanged();
                // The section title is tied to the adapter's row count, so an empty response hides
                // the heading as well as leaving the list empty.
                if (recommendedLineAdapter.getCount() == 0) {
                    recommendedLineTitleView.setVisibility(View.GONE);
                } else {
                    recommendedLineTitleView.setVisibility(View.VISIBLE);
                }

            }
        }
    };

    public final String toAbsoluteUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http:") && !url.contains("https:")) {
                StringBuilder sBuilder = new StringBuilder();
                sBuilder.append(UrlApi.baseUrl);
                sBuilder.append(url);
                url = sBuilder.toString();
            }
        } else {
            url = "";
        }
        return url;
    }

    /**
     * Requests run in the order banner, recommended lines, then itinerary, but their callbacks can
     * arrive in any order, because each one updates only its own field and message code. The
     * location-based start address and the direction reset are applied at once, before any
     * response.
     */
    public final void loadData() {

        // The number of banner loads so far is kept in the cache under "carPoolBanCount" and sent
        // as the last city-module parameter. It defaults to "0" and is incremented by showBanners.
        String bancount = cacheUtils.getAsString("carPoolBanCount");
        if (bancount == null || TextUtils.isEmpty(bancount)) {
            bancount = "0";
        }

        //拼车顶部轮播
        HttpUtils.getSington().get(ServerBaseURL.createCityModuleParams("2", "2", "1", bancount), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {

                bannerModels.clear();
                bannerModels = new Gson().fromJson(result, new TypeToken<ArrayList<BannerModel>>() {
                }.getType());

                // An empty or unparseable response is replaced by one blank model, so the banner
                // always has at least one slide and showBanners always has a first element for its
                // size. The blank URL passes through toAbsoluteUrl as "".
                if (bannerModels == null || bannerModels.size() <= 0) {
                    if (bannerModels == null) {
                        bannerModels = new ArrayList<>();
                    }
                    BannerModel model = new BannerModel();
                    model.setImgUrl("");
                    model.setTitle("");
                    bannerModels.add(model);
                }

                showBanners(bannerModels);
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

        // The cached location's coordinates become the body parameters of the recommended-lines
        // request, turned into text by string concatenation, e.g. 31.2 becomes "31.2".
        double lat = LocationUtil.getCachedLocation().getLat();
        double lng = LocationUtil.getCachedLocation().getLng();

        //推荐线路
        RequestParams requestParams = new BaseRequestParams(HttpUrl.recommendLinesUrl);
        requestParams.addBodyParameter("cityCode", Contects.getSelectCityCode());
        requestParams.addBodyParameter("lat", lat + "");
        requestParams.addBodyParameter("lng", lng + "");
        HttpUtils.getSington().get(requestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                recommendedLines.clear();
                recommendedLines = new Gson().fromJson(result, new TypeToken<ArrayList<RecommendedLineModel>>() {
                }.getType());
                // Gson yields null for an empty body, so the field is reset to an empty list; the
                // handler and adapter then always get a non-null list.
                if (recommendedLines == null) {
                    recommendedLines = new ArrayList<>();
                }
                handler.sendEmptyMessage(1003);
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // Server-side errors for recommended lines are shown as a toast through
                // TextHelper; transport errors and cancellation are ignored, leaving the previous
                // list on screen.
                StringBuilder errorText = TextHelper.newStringBuilder("");
                TextHelper.showErrorToast(errorResultModel, errorText);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

        //我的行程
        if (!TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
            // The itinerary is fetched only when a refresh token is cached, i.e. the user is
            // signed in; buildLineListParams is called with 1 and true and no other filters.
            HttpUtils.getSington().get(ServerNetCarURL.buildLineListParams(1, true, null, null), new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    // Whatever TextHelper returns, possibly null, is stored and handled by the
                    // null check in the 1002 branch.
                    itinerary = TextHelper.fromJsonString(result, MyItineraryModel.class);

                    handler.sendEmptyMessage(1002);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onCommonError(ErrorResultModel errorResultModel) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // When signed out the block is hidden directly without the handler. The null guard
            // covers a call before onCreateView has assigned the view.
            if (myItineraryLayout != null)
                myItineraryLayout.setVisibility(View.GONE);
        }

        // On each load the start field becomes the cached location: its POI name as the name, its
        // AOI name as the address and its coordinates as the center. Any end address is cleared,
        // so a refresh always discards manual picks.
        if (LocationUtil.getCachedLocation() != null) {
            startPoi = null;
            startPoi = new SearchResultModel();
            CenterBean center = new CenterBean();
            startPoi.setName(LocationUtil.getCachedLocation().getPoiName() + "");
            startPoi.setNickName("");
            startPoi.setAddress(LocationUtil.getCachedLocation().getAoiName());

            center.setLat(LocationUtil.getCachedLocation().getLat());
            center.setLng(LocationUtil.getCachedLocation().getLng());
            startPoi.setCenter(center);

            endPoi = null;

        } else {
            startPoi = null;
            endPoi = null;
        }


        // If the last swap left the arrow pointing up, arrowState is forced to 1 so rotateArrow
        // animates 180 to 0 and its end listener sets the state back to 0. Direction is then reset
        // to forward to match the freshly filled start field.
        if (!isForwardDirection) {
            arrowState = 1;
            rotateArrow(switchButton);
        }

        isForwardDirection = true;

        // Display rule shared with onActivityResult and the swap branch: without a nickname only
        // the name is shown; with one, TextHelper appends the name with "(" and then the nickname
        // into one string.
        if (startPoi != null) {
            if (TextUtils.isEmpty(startPoi.getNickName())) {
                startPoiView.setText(startPoi.getName());
            } else {
                StringBuilder nameBuilder = new StringBuilder();
                TextHelper.appendName(startPoi, nameBuilder, "(");
                startPoiView.setText(TextHelper.appendNickName(startPoi, nameBuilder, ""));
            }
        } else {
            startPoiView.setText("");
        }
        endPoiView.setText("");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 60005 means an address came back from SelectAddressActivity; request code
        // 60006 fills the start field and 60007 the end field. Other results change nothing.
        if (resultCode == 60005) {
            // Setting this flag makes the onResume that follows this result skip initData, which
            // would otherwise overwrite the pick with the cached location.
            hasPickedAddress = true;

            if (requestCode == 60006) {
                startPoi = (SearchResultModel) data.getSerializableExtra("model");
            } else if (requestCode == 60007) {
                endPoi = (SearchResultModel) data.getSerializableExtra("model");
            }

            // Both fields are redrawn after either pick, so the untouched field keeps showing its
            // current model.
            if (startPoi != null) {
                if (TextUtils.isEmpty(startPoi.getNickName())) {
                    startPoiView.setText(startPoi.getName());
                } else {
                    StringBuilder nameBuilder = new StringBuilder();
                    TextHelper.appendName(startPoi, nameBuilder, "(");
                    startPoiView.setText(TextHelper.appendNickName(startPoi, nameBuilder, ""));
                }
            } else {
                startPoiView.setText("");
            }

            if (endPoi != null) {
                if (TextUtils.isEmpty(endPoi.getNickName())) {
                    endPoiView.setText(endPoi.getName());
                } else {
                    StringBuilder nameBuilder = new StringBuilder();
                    TextHelper.appendName(endPoi, nameBuilder, "(");
                    endPoiView.setText(TextHelper.appendNickName(endPoi, nameBuilder, ""));
                }
            } else {
                endPoiView.setText("");
            }
        }
    }


    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        // SelectAddressActivity gets both current addresses plus a flag naming which field is
        // being chosen.
        if (id == R.id.start_poi_view) {
            //起点搜索
            Intent intent = new Intent();
            intent.putExtra("flag", "choose_home_start_station_flag");
            intent.putExtra("start", startPoi);
            intent.putExtra("end", endPoi);
            intent.setClass(getActivity(),
                    SelectAddressActivity.class);
            // A result is requested when a start address already exists or when neither address is
            // set. When only an end address is set, the picker opens with startActivity, so no
            // result comes back here and hasPickedAddress stays false.
            if (startPoi != null) {
                startActivityForResult(intent, 60006);
            } else if (endPoi != null) {
                startActivity(intent);
            } else {
                startActivityForResult(intent, 60006);
            }

        } else if (id == R.id.end_poi_view) {
            //终点搜索
            Intent intent = new Intent();
            intent.putExtra("flag", "choose_home_end_station_flag");
            intent.putExtra("start", startPoi);
            intent.putExtra("end", endPoi);
            intent.setClass(getActivity(),
                    SelectAddressActivity.class);
            // Mirror of the start branch: a result is requested unless only a start address is
            // set, in which case the picker is opened without a result.
            if (endPoi != null) {
                startActivityForResult(intent, 60007);
            } else if (startPoi != null) {
                startActivity(intent);
            } else {
                startActivityForResult(intent, 60007);
            }

        } else if (id == R.id.switch_btn) {
            //切换按钮
            rotateArrow(switchButton);

            isForwardDirection = !isForwardDirection;

            // A plain swap through a temporary variable; a null on either side moves across, so
            // swapping an empty end field leaves the start field empty.
            SearchResultModel startPoi2 = startPoi;
            startPoi = endPoi;
            endPoi = startPoi2;

            if (startPoi != null) {
                if (TextUtils.isEmpty(startPoi.getNickName())) {
                    startPoiView.setText(startPoi.getName());
                } else {
                    StringBuilder nameBuilder = new StringBuilder();
                    TextHelper.appendName(startPoi, nameBuilder, "(");
                    startPoiView.setText(TextHelper.appendNickName(startPoi, nameBuilder, ""));
                }
            } else {
                startPoiView.setText("");
            }

            if (endPoi != null) {
                if (TextUtils.isEmpty(endPoi.getNickName())) {
                    endPoiView.setText(endPoi.getName());
                } else {
                    StringBuilder nameBuilder = new StringBuilder();
                    TextHelper.appendName(endPoi, nameBuilder, "(");
                    endPoiView.setText(TextHelper.appendNickName(endPoi, nameBuilder, ""));
                }
            } else {
                endPoiView.setText("");
            }
        } else if (id == R.id.my_itinerary_more) {
            //更多 我的行程
            if (!TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                Bundle bundle = new Bundle();
                bundle.putString("fromType", "carpooling");
                ArouterJumpUtil.jumpTo("/main/MyOrderListActivity",bundle);
            }else {
                ToastUtils.showCSToast("");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, as the fragment contract
        // requires when the view is returned.
        View contentLayout = inflater.inflate(R.layout.fragment_carpool_layout, container, false);

        int markerHeight = DisplayUtils.dp2px(getActivity(), 180.0F);
        int actionBarHeight = ImmersionBar.getActionBarHeight(getActivity());
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());

        scrollView = (PullToRefreshScrollView) contentLayout.findViewById(R.id.scrollview);
        // Only pull-from-top is enabled, so the empty pull-up callback never fires.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            // 下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The refresh indicator is closed before loadData starts its requests, so it does
                // not wait for any response.
                scrollView.onRefreshComplete();
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        startEndLayout = (RelativeLayout) contentLayout.findViewById(R.id.start_end_layout);
        banner = (Banner) contentLayout.findViewById(R.id.banner);
        // Cleared so a re-created view starts with no banner entries until the next banner
        // response arrives.
        bannerModels.clear();

        startPoiView = (TextView) contentLayout.findViewById(R.id.start_poi_view);
        startPoiView.setOnClickListener(this);

        endPoiView = (TextView) contentLayout.findViewById(R.id.end_poi_view);
        endPoiView.setOnClickListener(this);

        switchButton = (ImageView) contentLayout.findViewById(R.id.switch_btn);
        switchButton.setOnClickListener(this);

        myItineraryLayout = (LinearLayout) contentLayout.findViewById(R.id.my_itinerary_main_layout);
        myItineraryListView = (MyListView) contentLayout.findViewById(R.id.my_itinerary_listView);
        myItineraryAdapter = new MyItineraryListAdapter(getActivity());
        myItineraryListView.setAdapter(myItineraryAdapter);
        // The list is fitted while empty so the itinerary section takes no height before data
        // arrives.
        ViewUtil.fitListViewHeight(myItineraryListView);
        myItineraryAdapter.notifyDataSetChanged();
        myItineraryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Each itinerary row is a MyItineraryModel.StationList; tapping it opens
                // OrderStatusActivity for the id of that row's order.
                MyItineraryModel.StationList model =
                        (MyItineraryModel.StationList) arg0.getItemAtPosition(arg2);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderStatusActivity.class);
                intent.putExtra("orderId",model.getOrder().getId());
                startActivity(intent);
            }
        });


        myItineraryMoreView = (TextView) contentLayout.findViewById(R.id.my_itinerary_more);
        myItineraryMoreView.setOnClickListener(this);

        recommendedLineTitleView = (RelativeLayout) contentLayout.findViewById(R.id.recommended_line_title_view);
        recommendedLines.clear();
        recommendedLineListView = (MyListView) contentLayout.findViewById(R.id.recommended_line_listView);
        recommendedLineAdapter = new HomeRecommendedLineListAdapter(getActivity());
        recommendedLineListView.setAdapter(recommendedLineAdapter);
        // The empty field list is bound now; the 1003 branch binds the replacement list once
        // recommended lines arrive.
        recommendedLineAdapter.setList(recommendedLines);
        ViewUtil.fitListViewHeight(recommendedLineListView);
        recommendedLineAdapter.notifyDataSetChanged();
        recommendedLineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Tapping a recommended line opens CarPoolJoinActivity with that line's id.
                RecommendedLineModel model =
                        (RecommendedLineModel) arg0.getItemAtPosition(arg2);
                Intent intent = new Intent();
                intent.putExtra("lineId", model.getId());
                intent.setClass(getActivity(), CarPoolJoinActivity.class);
                startActivity(intent);
            }
        });

        return contentLayout;
    }

    /**
     * 系统在显示这个fragment的时候，需要重新加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // After an address pick the flag skips the reload once and is then cleared, so later
        // resumes reload normally.
        if (!hasPickedAddress) {
            initData(); // the data, and the first-use guide (nothing else calls initData)
        }
        hasPickedAddress = false;

    }

    /**
     * The banner keeps the aspect ratio of the first model's image at full screen width, falling
     * back to 750 by 352 for a missing or non-positive size. For example, a first image of 1080 by
     * 540 gives a 2:1 banner, while a width of 0 with height 540 uses 750 by 540.
     */
    public void showBanners(List<BannerModel> bannerModels) {
        int img_cx, img_cy;
        if (bannerModels.size() <= 0) {
            img_cx = 750;
            img_cy = 352;
        } else {
            img_cx = bannerModels.get(0).getWidth() <= 0 ? 750 : bannerModels.get(0).getWidth();
            img_cy = bannerModels.get(0).getHeight() <= 0 ? 352 : bannerModels.get(0).getHeight();
        }
        ViewUtil.setAspectRatioSize(banner, ScreenUtils.getScreenWidth(getContext()), img_cx, img_cy);
        // The banner is resized before message 1001 sets up its slides.
        handler.sendEmptyMessage(1001);

        // The load counter starts at "1" when absent, else goes up by one, e.g. "3" becomes "4";
        // loadData sends this value with the next banner request.
        String bancount = cacheUtils.getAsString("carPoolBanCount");
        if (bancount == null || TextUtils.isEmpty(bancount)) {
            cacheUtils.put("carPoolBanCount", "1");
        } else {
            int u = Integer.parseInt(bancount) + 1;
            cacheUtils.put("carPoolBanCount", u + "");
        }
    }


    public int arrowState = 0;//0向下 1向上

    /**
     * 旋转箭头
     */
    public final void rotateArrow(View view) {
        RotateAnimation rotate = null;
        // State 0 rotates 0 to 180 degrees about the view's center and state 1 rotates back;
        // fillAfter keeps the end angle, so the arrow stays turned between taps.
        rotate = new RotateAnimation(arrowState == 0 ? 0 : 180, arrowState == 0 ? 180 : 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);
        rotate.setRepeatCount(0);
        rotate.setFillAfter(true);

        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The state flips only when the 500 ms animation ends, so a call made while one is
                // still running reads the old state and replays the same rotation.
                arrowState = arrowState == 0 ? 1 : 0;
            }
        });
        view.startAnimation(rotate);

    }

    @Override
    public void initData() {

        // Data loads before the guide check, on every resume that does not follow an address pick.
        loadData();

        // The key is written only when the second guide is dismissed, so until then both guides
        // reappear on each such resume.
        String carpoolCount = cacheUtils.getAsString("carpoolguide");
        //展示 引导页
        if (StringUtils.isEmpty(carpoolCount)) {
            // The second guide needs the measured height of the start/end layout, so it is built
            // after the first global layout. The listener removes itself to run once, and posting
            // defers the build until that layout pass is done.
            startEndLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    startEndLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    startEndLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            showGuideOverlay(startEndLayout.getHeight());
                        }
                    });

                }
            });


            // The first guide is inflated as a screen-wide, full-height view and shown by
            // NewbieGuideManager; dismissing it shows the second guide.
            LinearLayout guideone = (LinearLayout) getLayoutInflater().inflate(R.layout.guide_carpool_one, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), LinearLayout.LayoutParams.MATCH_PARENT);
            guideone.setLayoutParams(params);

            guideManager = new NewbieGuideManager(guideone, getActivity());

            guideManager.setCancelable(true);
            guideManager.setOnMissingListener(new NewbieGuideManager.OnMissingListener() {
                @Override
                public void onMissing() {
                    // This uses the guide built by showGuideOverlay, so the first guide's
                    // dismissal relies on the posted layout callback having already run.
                    guide.show(getActivity());
                }
            });
            guideManager.show();
        }

    }

    public NewbieGuideManager guideManager;
    //引导页指引
    public Guide guide;

    /**
     * Builds the guide that highlights the start/end layout over a half-dimmed overlay (alpha 128
     * of 255), with square corners and a bottom padding of minus the layout height minus 80, e.g.
     * -280 for a 200 px layout. Building does not show it; the first guide's dismissal does.
     */
    public void showGuideOverlay(int height) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(startEndLayout)
                .setAlpha(128)
                .setOverlayTarget(true)
                .setHighTargetCorner(0)
                .setHighTargetPaddingBottom(-(height + 80))
                .setHighTargetGraphStyle(0);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Dismissing the second guide marks it seen, so initData stops showing both
                // guides.
                cacheUtils.put("carpoolguide", true);
            }
        });
        builder.addComponent(new GuideCarpoolTwoComponent());
        guide = builder.createGuide();
    }

}
