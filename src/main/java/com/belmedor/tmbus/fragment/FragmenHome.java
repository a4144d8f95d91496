/*
 * Drives the home screen: a banner carousel, up to two announcement rows, a news list and a paged
 * grid of shortcut icons. Each remote section follows the same two steps. A load method issues an
 * HTTP GET and, on success, writes the response into the fragment's cacheUtils, then calls the
 * matching show method, which reads only from that cache and fills the views. onCreateView calls
 * every show method right after starting the loads, so content cached by an earlier session
 * appears before any response arrives, and pull-down refresh repeats only the loads. The icon grid
 * is built locally and split across ViewPager pages, with currentPage shared between the page
 * indicator and the grid click handler.
 */
package com.belmedor.tmbus.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.HomeGvModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.bus.activity.SearchPoiAndLineActivity;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.BannerModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshScrollView;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.activity.ActivityAnnouncementActivity;
import com.belmedor.tmbus.activity.BusNewsListActivity;
import com.belmedor.tmbus.activity.MainActivity;
import com.belmedor.tmbus.adapter.HomeGridViewAdapter;
import com.belmedor.tmbus.adapter.HomeNewsListAdapter;
import com.belmedor.tmbus.adapter.HomeViewPagerAdapter;
import com.belmedor.tmbus.model.ActivityAnnouncementModel;
import com.belmedor.tmbus.model.HomeNewsListModel;
import com.belmedor.tmbus.utils.HomeGvOnCleckUtil;
import com.belmedor.tmbus.utils.ServerAppURL;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:首页界面
 */
@SuppressLint("HandlerLeak")
public class FragmenHome extends BaseFragment implements View.OnClickListener {

    public Unbinder unbinder;
    @BindView(R.id.keyword_view)
    public TextView keywordView;
    @BindView(R.id.tv_notice_title1)
    public TextView tvNoticeTitle1;
    @BindView(R.id.tv_notice_time1)
    public TextView tvNoticeTime1;
    @BindView(R.id.notice_layout1)
    public LinearLayout noticeLayout1;
    @BindView(R.id.tv_notice_title2)
    public TextView tvNoticeTitle2;
    @BindView(R.id.tv_notice_time2)
    public TextView tvNoticeTime2;
    @BindView(R.id.notice_layout2)
    public LinearLayout noticeLayout2;
    @BindView(R.id.home_viewpager)
    public ViewPager homeViewpager;
    @BindView(R.id.ll_dot)
    public LinearLayout llDot;
    @BindView(R.id.home_vp_layout)
    public RelativeLayout homeVpLayout;
    /**
     * These views are looked up by hand in onCreateView rather than by ButterKnife, so unbinding
     * leaves them set.
     */
    public Banner banner;
    public MainActivity mainActivity;
    public MyListView busNoticeList;
    public PullToRefreshScrollView  scrollView;
    public LinearLayout titleMainLayout;
    public HomeNewsListAdapter newsListAdapter;
    /**
     * Replaced wholesale by showBanners with the list parsed from the cache; the banner click
     * handler indexes into it by position, so it must match the images last given to the banner.
     */
    public List<BannerModel> bannerList = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Number of grid pages, computed in setupGrid as the item count divided by pageSize, rounded
     * up.
     */
    public int pageCount;
    // 每页显示的数据数量
    public int pageSize = 8;
    public List<HomeGvModel> gridItems;
    /**
     * One inflated GridView per page, handed to the ViewPager adapter in page order.
     */
    public List<View> gridViews;
    // 当前页卡编号
    public int currentPage = 0;

    /**
     * Created with no looper argument, so it is bound to the thread that constructs the fragment;
     * showBanners sends it message 1001 and the banner is configured here. Other message codes are
     * ignored.
     */
    public Handler bannerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1001){
                // Titles are collected in bannerList order so each caption lines up with its
                // image.
                final List<String> titles = new ArrayList<>();
                for (BannerModel bannerModel : bannerList) {
                    titles.add(bannerModel.getTitle());
                }
                // The banner hands each element of bannerList to this loader, which is why the
                // object is cast back to BannerModel.
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object o, ImageView imageView) {
                        loadBannerImage(o, imageView);
                    }
                    public void loadBannerImage(Object path, final ImageView imageView) {
                        BannerModel bannerModel = (BannerModel) path;
                        String imgUrl = buildUrl(bannerModel.getImgUrl());
                        // Glide shows the same empty-banner image while loading and on failure,
                        // and caches to disk.
                        Glide.with(getActivity()).load(imgUrl).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.image_banner_empty).error(R.mipmap.image_banner_empty).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
                    }
                }).setBannerStyle(1).setIndicatorGravity(6).setDelayTime(3000).setImages(bannerList).setBannerTitles(titles).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position indexes the list given to setImages, which is bannerList.
                        final BannerModel bannerModel = bannerList.get(position);
                        // The click is reported with the banner id before any navigation.
                        postFormattedRequest(bannerModel.getId(), HttpUrl.SAVE_BANNER_CLICK);
                        // Only a non-empty link that also passes the prefix check opens
                        // WebActivity; otherwise the click is just reported.
                        if (!StringUtils.isEmpty(bannerModel.getLink()) && bannerModel.getLink().startsWith("")) {
                            Intent intent = new Intent();
                            intent.putExtra("url", bannerModel.getLink());
                            intent.putExtra("", bannerModel.getTitle());
                            intent.setClass(getActivity(), WebActivity.class);
                            startActivity(intent);
                        }
                    }
                }).start();
            }
        }
    };

    static {
        (new String[1])[0] = "";
    }

    /**
     * Static entry point for callers holding a fragment reference; it delegates to buildUrl.
     */
    public static String resolveUrl(FragmenHome home, String urlPart) {
        return home.buildUrl(urlPart);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_layout, container, false);
        // Binding must come before setupGrid, which reads homeVpLayout and homeViewpager from the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        mainActivity = (MainActivity) getActivity();
        banner = view.findViewById(R.id.banner);
        busNoticeList = view.findViewById(R.id.home_bus_notice);
        scrollView = view.findViewById(R.id.scrollview);

        titleMainLayout =  view.findViewById(R.id.title_main_layout);
        LinearLayout llNoticeLayout =  view.findViewById(R.id.notice_layout);
        setStatusBarPadding(titleMainLayout);

        newsListAdapter = new HomeNewsListAdapter(mainActivity);

        busNoticeList.setAdapter(newsListAdapter);

        // The listener reads newsListAdapter and mainActivity from this fragment, both set just
        // above.
        busNoticeList.setOnItemClickListener(new HomeNewsItemClickListener(this));

        // The load calls only start requests; the show calls after them render what is already
        // cached, and each successful load calls its show method again.
        setupGrid();
        loadBanners();
        loadNewsList();
        loadNotices();
        showBanners();
        showNotices();
        showNewsList();
        // Pull-up does nothing; pull-down repeats the three loads, and the grid is not rebuilt.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The refresh indicator is closed at once, before the reloads finish, so it never
                // waits on the network.
                scrollView.onRefreshComplete();
                loadBanners();
                loadNewsList();
                loadNotices();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException if it has already run for this binding.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCacheUtil.getCachedUser();
    }

    /**
     * Returns an empty string for null or empty input; otherwise the two contains checks decide
     * between joining UrlApi.BASE_URL with the part through TextHelper and returning the part
     * unchanged.
     */
    public final String buildUrl(String urlPart) {
        if (!TextUtils.isEmpty(urlPart)) {
            return !urlPart.contains("") && !urlPart.contains("")? TextHelper.appendTwoStrings(new StringBuilder(), UrlApi.BASE_URL, urlPart):urlPart;
        } else {
            return "";
        }
    }

    public final void loadBanners() {
        HttpUtils.getSington().get(ServerBaseURL.createModuleParams("", "", null, ""), new HttpUtils.HttpCallback() {
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    TypeToken<ArrayList<BannerModel>> typeToken = new TypeToken<ArrayList<BannerModel>>() {};
                    // Parsing here only checks that the list has entries; the raw JSON string, not
                    // the parsed list, is cached, and showBanners parses it again.
                    ArrayList<BannerModel> list = gson.fromJson(result, typeToken.getType());
                    // An empty list leaves the earlier cache and the banner on screen untouched.
                    if (list.size() > 0) {
                        cacheUtils.put("", result);
                        showBanners();
                    }
                }
            }

            public void onCancelled(Callback.CancelledException cex) {
            }

            // Failures only print the stack trace; the cached banners stay on screen.
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            public void onFinished() {
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {

            }
        });
    }

    public final void loadNewsList() {
        HttpUtils.getSington().get(ServerAppURL.buildTypedPagedParams(1, 5, ""), new HttpUtils.HttpCallback() {
            public void onSuccess(String result) {
                // The response is cached without an emptiness check; showNewsList skips rendering
                // when the cached string is empty.
                cacheUtils.put("", result);
                showNewsList();
            }

            public void onCancelled(Callback.CancelledException cex) {
            }

            // Errors are ignored, leaving the previously shown news.
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            public void onFinished() {
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {

            }
        });
    }

    public final void loadNotices() {
        // HomeNoticeCallback does the caching and redraw; showNotices displays at most the first
        // two entries of the result.
        HttpUtils.getSington().get(ServerAppURL.buildPagedParams(1, 2), new HomeNoticeCallback(this));
    }

    /**
     * 初始化控件和数据
     */
    public void setupGrid() {
        // Twenty-five entries are added below in display order; an item's position in gridItems is
        // the index the click handler resolves to.
        gridItems = new ArrayList<>();
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_boarding_code, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_card_annual_inspection, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_charge, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_transfer_query, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_all_line, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_nfc_recharge, "", gridItems);

        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_my_wallet, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_custom_bus, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_car_rental, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_carwash_service, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_waiting_attention, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_bus_news, "", gridItems);

        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_car_tickets, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_stop_pay, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_find_park, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_civilized_service, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_smart_customer_service, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_my_order, "", gridItems);

        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_message_center, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_customer_service, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_feedback, "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_my_feedback , "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_personal_info , "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_charge_pass , "", gridItems);
        TextHelper.addHomeGvModel("", R.mipmap.image_home_gv_announcement , "", gridItems);

        ViewGroup.LayoutParams layoutParams=homeVpLayout.getLayoutParams();
        // More than four items gives the pager 180dp, otherwise 90dp; with the 25 items added
        // above the first branch is taken.
        if (gridItems.size()>4){
            layoutParams.height= ScreenUtils.dp2px(getActivity(),180);
        }else {
            layoutParams.height= ScreenUtils.dp2px(getActivity(),90);
        }
        homeVpLayout.setLayoutParams(layoutParams);
        // 获取页数
        inflater = LayoutInflater.from(getActivity());
        // Rounds up so a partial last page still gets a GridView: 25 items at 8 per page gives
        // ceil(3.125) = 4 pages, leaving 1 item for the last.
        pageCount = (int) Math.ceil(gridItems.size() * 1.0 / pageSize);
        gridViews = new ArrayList<>();
        // 每一页创建一个GridView
        for (int i = 0; i < pageCount; i++) {
            // Inflated with the pager as parent for its layout params but not attached, since
            // attachToRoot is false.
            GridView gridview = (GridView) inflater.inflate(R.layout.gv_home_gridview, homeViewpager, false);
            // Each adapter receives the whole list together with its page index and the page size.
            gridview.setAdapter(new HomeGridViewAdapter(getActivity(), gridItems, i, pageSize));
            // 添加到数据集中
            gridViews.add(gridview);
            gridview.setOnItemClickListener((parent, view, position, id) -> {
                // Converts the page-local position into a gridItems index using currentPage, e.g.
                // position 3 on page 2 gives 2 * 8 + 3 = 19. currentPage changes only in the
                // listener set by setupDots, which exists only with more than one page; with a
                // single page it stays 0 and the index equals the position.
                position = currentPage * pageSize + position;
                // The item's status, not its position, selects the action HomeGvOnCleckUtil
                // performs.
                HomeGvOnCleckUtil.getInstance(getActivity()).handleItemClick(gridItems.get(position).getStatus());
            });
        }

        HomeViewPagerAdapter vpAdapter = new HomeViewPagerAdapter(gridViews);
        homeViewpager.setAdapter(vpAdapter);
        // A single page gets no indicator dots and no page-change listener.
        if (pageCount>1){
            setupDots();
        }
    }

    public void showBanners() {
        // Does nothing until a load has cached banner JSON, so without a cache no banner appears
        // until the request succeeds.
        if (!StringUtils.isEmpty(cacheUtils.getAsString(""))) {
            Gson gson = new Gson();
            TypeToken<ArrayList<BannerModel>> typeToken = new TypeToken<ArrayList<BannerModel>>() {};
            ArrayList<BannerModel> list = gson.fromJson(cacheUtils.getAsString(""), typeToken.getType());
            bannerList = list;
            // Sizes the banner from the screen width with the values 15 and 7 before the handler
            // starts it.
            ViewUtil.setAspectRatioSize(banner, ScreenUtils.getScreenWidth(getContext()),15, 7);
            // Banner setup is posted through bannerHandler rather than run here, so it happens on
            // the handler's thread after this call returns.
            bannerHandler.sendEmptyMessage(1001);
        }
    }

    public void showNewsList() {
        if (!StringUtils.isEmpty(cacheUtils.getAsString(""))) {
            HomeNewsListModel model = new Gson().fromJson(cacheUtils.getAsString(""), HomeNewsListModel.class);
            // Replaces the adapter's list with the parsed news entries.
            newsListAdapter.setList(model.getList());
        }
    }

    public void showNotices() {
        // A missing cache entry yields null, which falls to the branch that hides both rows.
        ActivityAnnouncementModel ActivityAnnouncementModel = (ActivityAnnouncementModel) cacheUtils.getAsObject("");
        // Cases: null or an empty list hides both rows; one entry shows only the first row; two or
        // more fill both rows from entries 0 and 1 and ignore the rest.
        if (ActivityAnnouncementModel != null && ActivityAnnouncementModel.getList().size() > 0) {
            if (ActivityAnnouncementModel.getList().size() > 1) {
                tvNoticeTitle2.setText(ActivityAnnouncementModel.getList().get(1).getTitle());
                tvNoticeTime2.setText(DateTimeUitl.stringToStringFomart(ActivityAnnouncementModel.getList().get(1).getInstime(), "", ""));
                noticeLayout2.setVisibility(View.VISIBLE);
            } else {
                noticeLayout2.setVisibility(View.GONE);
            }
            tvNoticeTitle1.setText(ActivityAnnouncementModel.getList().get(0).getTitle());
            tvNoticeTime1.setText(DateTimeUitl.stringToStringFomart(ActivityAnnouncementModel.getList().get(0).getInstime(), "", ""));
            noticeLayout1.setVisibility(View.VISIBLE);
        } else {
            noticeLayout1.setVisibility(View.GONE);
            noticeLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * 添加页码指示点，并随翻页切换选中状态
     */
    public void setupDots() {
        // Dots are appended in page order, so each child index equals its page index.
        for (int i = 0; i < pageCount; i++) {
            View dotView = inflater.inflate(R.layout.home_viewpager_dot, null);
            llDot.addView(dotView);
        }
        // The first dot starts selected to match currentPage's initial value of 0.
        View dotView = llDot.getChildAt(0);
        ImageView img = dotView.findViewById(R.id.v_dot);
        img.setImageResource(R.drawable.dot_selected);
        homeViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // currentPage still holds the previous page here, so its dot is reset before the
                // new one is selected; updating currentPage first would leave the old dot
                // highlighted.
                View dotView = llDot.getChildAt(currentPage);
                ImageView img = dotView.findViewById(R.id.v_dot);
                img.setImageResource(R.drawable.dot_normal);
                dotView = llDot.getChildAt(arg0);
                img = dotView.findViewById(R.id.v_dot);
                img.setImageResource(R.drawable.dot_selected);
                // Also read by the grid click handler to map positions to gridItems indices.
                currentPage = arg0;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }


    /**
     * FragmenHome_ViewBinding routes the click listeners of all three views to this method.
     */
    @OnClick({R.id.keyword_view, R.id.notice_layout, R.id.tv_bus_news_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.keyword_view:  //查询站点或线路
                // The cast below assumes the host is MainActivity, as onCreateView already does.
                startActivity(new Intent(mainActivity, SearchPoiAndLineActivity.class));
                ((MainActivity) getActivity()).getPermissions();
                break;
            case R.id.notice_layout:  //跳转公告列表
                startActivity(new Intent(mainActivity, ActivityAnnouncementActivity.class));
                break;
            case R.id.tv_bus_news_more:  //跳转新闻列表
                Intent intent = new Intent(mainActivity, BusNewsListActivity.class);
                intent.putExtra("", "");
                intent.putExtra("","");
                startActivity(intent);
                break;
        }
    }
}
