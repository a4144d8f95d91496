/*
 * Lets the user set up a carpool trip by choosing a start and end place, a departure time from a
 * server-supplied list and a passenger count, then posts the request and opens
 * CarPoolConfirmActivity with the parsed response. Places are picked in SelectAddressActivity and
 * come back through onActivityResult, and the swap button exchanges them. A banner carousel is
 * drawn from JSON kept in mCache; it is fetched again only when the cached copy is six hours old
 * or older, and it is drawn through bannerHandler message 1001. The calendar callbacks and the
 * static listener classes all act on the calendarView and monthText fields.
 */
package com.belmedor.netcar.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CenterBean;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.BaseTimeUtils;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.widget.MyPopupWindow;
import com.belmedor.base.widget.NetTimePicker.DateItem;
import com.belmedor.base.widget.NetTimePicker.TimePicker;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.BannerModel;
import com.belmedor.netcar.model.RequestLaunchCarpoolModel;
import com.belmedor.netcar.model.ResponseLaunchCarpoolModel;
import com.belmedor.netcar.widget.calendarview.ColorfulMonthView;
import com.belmedor.netcar.widget.calendarview.ColorfulWeekView;
import com.belmedor.netcar.widget.calendarview.CustomMultiMonthView;
import com.belmedor.netcar.widget.calendarview.CustomMultiWeekView;
import com.belmedor.netcar.widget.calendarview.CustomRangeMonthView;
import com.belmedor.netcar.widget.calendarview.CustomRangeWeekView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * @description: 拼车
 */
@SuppressLint("HandlerLeak")
public class CarPoolActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener {

    /**
     * Title bar views; onCreate blanks both texts, and a tap on the right button opens
     * HttpUrl.CARPOOL_WEB_PAGE in WebActivity.
     */
    public TextView titleView;
    public TextView rightButton;

    /**
     * The carousel and its click listener read whichever list is in this field at the time, and
     * refreshBanners replaces the whole list on each call, so a click position indexes the list
     * built by the latest refresh.
     */
    public Banner banner;
    public List<BannerModel> bannerModels = new ArrayList<>();

    /**
     * Tab pair: clicking the zdc tab colours its text and underline with title_bar_color and dims
     * the ddpc pair; clicking the ddpc tab only shows a toast, so the ddpc pair's colours are not
     * changed anywhere in this class.
     */
    public LinearLayout zdcMainView;
    public TextView zdcInfoView;
    public View zdcLineView;

    public LinearLayout ddpcMainView;
    public TextView ddpcInfoView;
    public View ddpcLineView;

    /**
     * Labels show a place's name alone when its nickname is empty, otherwise the name followed by
     * "(" and the nickname; tapping a label opens the address picker.
     */
    public TextView startPoiView;
    public TextView endPoiView;
    public ImageView switchButton;


    /**
     * The text of this button is the chosen departure time; the confirm button reads it back as
     * the time to send, so an empty text means no time has been chosen.
     */
    public TextView selectTimeButton;

    /**
     * The plus and minus buttons keep ticketCount between 1 and Contects.maxReconnectCount and
     * echo it into rideCountsView.
     */
    public ImageView plusButton;
    public TextView rideCountsView;
    public ImageView minusButton;

    public TextView tipsCountsView;

    public TextView sureButton;

    public CalendarView calendarView;
    public TextView monthText;

    /**
     * Starts at 1 and is reset to 1 in onCreate; the minus branch never lets it drop below 1, and
     * the submit branch parses rideCountsView's text rather than reading this field.
     */
    public int ticketCount = 1;
    /**
     * Flipped on every tap of the swap button.
     */
    public boolean directionForward = true;

    /**
     * Null until supplied by the intent, the cached location or the address picker; the submit
     * branch refuses to continue while either is null and then reads getName and getCenter from
     * both.
     */
    public SearchResultModel startModel = null;
    public SearchResultModel endModel = null;

    /**
     * Binds and wires the views, resolves the start and end places, resets the passenger count,
     * then either redraws the banner from cache or fetches it, depending on how old the cache is.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_layout);

        titleView = (TextView) findViewById(R.id.title_view);
        rightButton = (TextView) findViewById(R.id.right_btn);
        rightButton.setOnClickListener(this);

        titleView.setText("");
        rightButton.setText("");
        rightButton.setVisibility(View.VISIBLE);

        banner = (Banner) findViewById(R.id.banner);
        bannerModels.clear();

        zdcMainView = (LinearLayout) findViewById(R.id.zdc_main_view);
        zdcInfoView = (TextView) findViewById(R.id.zdc_info_view);
        zdcLineView = findViewById(R.id.zdc_line_view);

        ddpcMainView = (LinearLayout) findViewById(R.id.ddpc_main_view);
        ddpcInfoView = (TextView) findViewById(R.id.ddpc_info_view);
        ddpcLineView = findViewById(R.id.ddpc_line_view);

        zdcMainView.setOnClickListener(this);
        ddpcMainView.setOnClickListener(this);

        startPoiView = (TextView) findViewById(R.id.start_poi_view);
        startPoiView.setOnClickListener(this);
        endPoiView = (TextView) findViewById(R.id.end_poi_view);
        endPoiView.setOnClickListener(this);
        switchButton = (ImageView) findViewById(R.id.switch_btn);
        switchButton.setOnClickListener(this);

        selectTimeButton = (TextView) findViewById(R.id.select_time_btn);
        selectTimeButton.setOnClickListener(this);

        plusButton = (ImageView) findViewById(R.id.plus_btn);
        plusButton.setOnClickListener(this);
        rideCountsView = (TextView) findViewById(R.id.ride_counts_view);
        rideCountsView.setText("" + ticketCount);
        minusButton = (ImageView) findViewById(R.id.minus_btn);
        minusButton.setOnClickListener(this);

        tipsCountsView = (TextView) findViewById(R.id.tips_carpool_counts_min_view);

        sureButton = (TextView) findViewById(R.id.sure_btn);
        sureButton.setOnClickListener(this);

        // The "start" and "end" extras may be absent, which leaves the models null.
        startModel = (SearchResultModel) getIntent().getSerializableExtra("start");
        endModel = (SearchResultModel) getIntent().getSerializableExtra("end");

        // Only when no start was passed in, a start is built from the cached location: its POI
        // name as the name, an empty nickname (so the label shows the name alone), its AOI name as
        // the address and its lat/lng as the center.
        if (startModel == null && LocationUtil.getCachedLocation() != null) {
            startModel = new SearchResultModel();
            CenterBean centerBean = new CenterBean();
            startModel.setName(LocationUtil.getCachedLocation().getPoiName() + "");
            startModel.setNickName("");
            startModel.setAddress(LocationUtil.getCachedLocation().getAoiName());

            centerBean.setLat(LocationUtil.getCachedLocation().getLat());
            centerBean.setLng(LocationUtil.getCachedLocation().getLng());

            startModel.setCenter(centerBean);
        }

        if (startPoiView != null && startModel != null) {
            startPoiView.setText(TextUtils.isEmpty(startModel.getNickName()) ? startModel.getName() : startModel.getName() + "(" + startModel.getNickName() + "");
        } else {
            startPoiView.setText("");
        }
        if (endPoiView != null && endModel != null) {
            endPoiView.setText(TextUtils.isEmpty(endModel.getNickName()) ? endModel.getName() : endModel.getName() + "(" + endModel.getNickName() + "");
        } else {
            endPoiView.setText("");
        }

        // The count always starts at 1, whatever the layout's default text is.
        ticketCount = 1;
        if (rideCountsView != null) {
            rideCountsView.setText("" + ticketCount);
        }

        // CarPoolRequestTime holds epoch seconds; if it is less than 6*60*60 = 21600 seconds old
        // the cached banner is reused with no request. Example: stored 1000, now 20000 gives 19000
        // < 21600, so cached. A stored value that isn't numeric makes Long.parseLong throw.
        String lastCachedTime = mCache.getAsString("CarPoolRequestTime");
        if (!TextUtils.isEmpty(lastCachedTime) && (System.currentTimeMillis() / 1000 - Long.parseLong(lastCachedTime)) < 6 * 60 * 60) {
            refreshBanners();
        } else {
            // The counter that refreshBanners increments on each call is sent with the request; it
            // is "0" when nothing has been stored yet.
            String oldBanCount = mCache.getAsString("carPool2BanCount");
            if (oldBanCount == null || TextUtils.isEmpty(oldBanCount)) {
                oldBanCount = "0";
            }
            HttpUtils.getSington().get(ServerBaseURL.createCityModuleParams("2", "2", "2", oldBanCount), new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    // The list parsed here is replaced straight away, because refreshBanners
                    // parses the JSON again from the cache entry written just above; the timestamp
                    // is stored in seconds to match the age check.
                    bannerModels.clear();
                    bannerModels = new Gson().fromJson(result, new TypeToken<ArrayList<BannerModel>>() {
                    }.getType());
                    mCache.put("CarPoolBanner", result);
                    mCache.put("CarPoolRequestTime", String.valueOf(System.currentTimeMillis() / 1000));
                    refreshBanners();
                }

                @Override
                public void onCommonError(ErrorResultModel ex) {
                    // Storing a new timestamp here means the next six hours skip the request. Any
                    // other error status leaves the banner as it was and does not touch the cache.
                    if (ex.getStatus() == 70001) { //没有更新：缓存的轮播仍是最新的
                        mCache.put("CarPoolRequestTime", String.valueOf(System.currentTimeMillis() / 1000));
                        refreshBanners();
                    }
                }


                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onFinished() {
                }
            });
        }

        // The hint text is built from Contects.requestTimeoutSeconds followed by a fixed suffix.
        tipsCountsView.setText("" + Contects.requestTimeoutSeconds + "人即可安排车辆");
    }

    /**
     * Runs on the thread whose looper was current when the activity was constructed;
     * refreshBanners posts message 1001 only when it has at least one banner, and any other
     * message is ignored.
     */
    public Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                // Each banner's getTitle becomes its caption, and the BannerModel objects
                // themselves are given to setImages, so the image loader is handed a BannerModel
                // as its path. The carousel then switches pages every 3000 ms.
                List<String> urls = new ArrayList<>();
                for (BannerModel bannerModel : bannerModels) {
                    urls.add(bannerModel.getTitle());
                }

                // 自定义的图片加载器
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // The cast holds because setImages was given bannerModels; the image URL
                        // is made absolute by completeUrl, is never stored in Glide's disk cache,
                        // and shows the empty-banner image both while loading and on error.
                        BannerModel bannerModel = (BannerModel) path;
                        String imgUrl = completeUrl(bannerModel.getImgUrl());
                        Glide.with(CarPoolActivity.this).load(imgUrl).apply(new RequestOptions().centerCrop()
                                .placeholder(R.mipmap.image_banner_empty)
                                .error(R.mipmap.image_banner_empty)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                                .into(imageView);
                    }
                })
                        .setBannerStyle(0)
                        .setDelayTime(3000)
                        .setImages(bannerModels)
                        .setBannerTitles(urls)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The click is recorded first; the web page opens only for a
                                // non-empty link that starts with "http", which also covers
                                // "https", so banners with any other link are just recorded.
                                BannerModel bannerModel = bannerModels.get(position);
                                //保存点击
                                saveBannnerOnClick(bannerModel.getId(), HttpUrl.SAVE_BANNER_CLICK);
                                if (!StringUtils.isEmpty(bannerModel.getLink()) && bannerModel.getLink().startsWith("http")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("url", bannerModel.getLink());
                                    intent.putExtra("title", bannerModel.getTitle());
                                    intent.setClass(CarPoolActivity.this, WebActivity.class);
                                    startActivity(intent);
                                }
                            }
                        })
                        .start();
            }
        }
    };

    /**
     * Parses the cached banner JSON (Gson gives null for a null string, which the size check
     * handles), sizes the banner view to the screen width at the first banner's aspect ratio, and
     * increments the request counter.
     */
    public void refreshBanners() {
        bannerModels = new Gson().fromJson(mCache.getAsString("CarPoolBanner"), new TypeToken<ArrayList<BannerModel>>() {
        }.getType());
        // Default ratio 750x352, kept when the list is empty or when the first banner reports a
        // non-positive width or height; each dimension is replaced separately, so a first banner
        // of 1000x0 yields 1000x352.
        int bWidth = 750;
        int bHeight = 352;
        if (bannerModels != null && bannerModels.size() > 0) {
            if (bannerModels.get(0).getWidth() > 0) {
                bWidth = bannerModels.get(0).getWidth();
            }
            if (bannerModels.get(0).getHeight() > 0) {
                bHeight = bannerModels.get(0).getHeight();
            }
            // Posting rather than drawing here means the carousel is set up after this method
            // returns, with the list assigned above.
            bannerHandler.sendEmptyMessage(1001);
        }
        // The banner is sized even when there are no banners, using the default ratio.
        ViewUtil.setAspectRatioSize(banner, ScreenUtils.getScreenWidth(CarPoolActivity.this), bWidth, bHeight);
        // Counter kept as a decimal string: "4" becomes "5", and a missing or empty value becomes
        // "1"; onCreate sends it with the next banner request.
        String banCount = mCache.getAsString("carPool2BanCount");
        if (banCount != null && !TextUtils.isEmpty(banCount)) {
            int counts1 = Integer.parseInt(banCount);
            int counts2 = counts1 + 1;
            mCache.put("carPool2BanCount", counts2 + "");
        } else {
            mCache.put("carPool2BanCount", "1");
        }
    }

    /**
     * Only resultCode 60005 is handled. Request 60006 updates the start and 60007 the end, then
     * both labels are redrawn; data is read without a null check, so the picker must return an
     * intent with this result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 60005) {
            if (requestCode == 60006) {
                //起点位置
                startModel = (SearchResultModel) data.getSerializableExtra("model");
            } else if (requestCode == 60007) {
                //终点位置
                endModel = (SearchResultModel) data.getSerializableExtra("model");
            }

            if (startModel != null) {
                startPoiView.setText(TextUtils.isEmpty(startModel.getNickName()) ? startModel.getName() : startModel.getName() + "(" + startModel.getNickName() + "");
            } else {
                startPoiView.setText("");
            }
            if (endModel != null) {
                endPoiView.setText(TextUtils.isEmpty(endModel.getNickName()) ? endModel.getName() : endModel.getName() + "(" + endModel.getNickName() + "");
            } else {
                endPoiView.setText("");
            }
        }
    }

    /**
     * Prefixes UrlApi.BASE_URL when the string contains neither "http:" nor "https:" anywhere,
     * e.g. "img/a.png" becomes BASE_URL + "img/a.png"; a null or empty string yields "".
     */
    public final String completeUrl(String str) {
        if (!TextUtils.isEmpty(str)) {
            //不包含http或者https才自动补全
            if (!str.contains("http:") && !str.contains("https:")) {
                StringBuilder sb = new StringBuilder();
                sb.append(UrlApi.BASE_URL).append(str);
                return sb.toString();
            } else {
                return str;
            }
        }
        return "";
    }

    /**
     * Dispatches on the clicked view's id; every branch except the two network ones finishes on
     * the UI thread.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.right_btn) {
            Intent intent = new Intent(CarPoolActivity.this, WebActivity.class);
            intent.putExtra("url", HttpUrl.CARPOOL_WEB_PAGE);
            intent.putExtra("title", "");
            startActivity(intent);
        } else if (viewId == R.id.zdc_main_view) {
            zdcInfoView.setTextColor(ContextCompat.getColor(this, R.color.title_bar_color));
            zdcLineView.setBackgroundColor(ContextCompat.getColor(this, R.color.title_bar_color));
            zdcLineView.setVisibility(View.VISIBLE);

            ddpcInfoView.setTextColor(ContextCompat.getColor(this, R.color.color_d6d6d6));
            ddpcLineView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d6d6d6));
            ddpcLineView.setVisibility(View.INVISIBLE);

        } else if (viewId == R.id.ddpc_main_view) {
            ToastUtils.showCSToast("");
        } else if (viewId == R.id.start_poi_view) {
            // Both current models and a flag naming the end being chosen are passed to the picker;
            // its answer comes back to onActivityResult under request 60006, and under 60007 for
            // the end-point branch below.
            Intent intent = new Intent();
            intent.putExtra("flag", "choose_carpool_start_station_flag");
            intent.putExtra("start", startModel);
            intent.putExtra("end", endModel);
            intent.setClass(CarPoolActivity.this, SelectAddressActivity.class);
            startActivityForResult(intent, 60006);
        } else if (viewId == R.id.end_poi_view) {
            Intent intent = new Intent();
            intent.putExtra("flag", "choose_carpool_end_station_flag");
            intent.putExtra("start", startModel);
            intent.putExtra("end", endModel);
            intent.setClass(CarPoolActivity.this, SelectAddressActivity.class);
            startActivityForResult(intent, 60007);
        } else if (viewId == R.id.switch_btn) {
            // Rotates from 0 to 180 degrees when rotationState is 0 and back from 180 to 0
            // otherwise; fillAfter keeps the icon at the end angle. rotationState flips only in
            // onAnimationEnd, so a tap during the 500 ms animation starts from the same angle as
            // the previous tap.
            RotateAnimation rotateAnimation = null;
            rotateAnimation = new RotateAnimation(rotationState == 0 ? 0f : 180f, rotationState == 0 ? 180f : 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(500);//设置动画持续时间
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rotationState = rotationState == 0 ? 1 : 0;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            switchButton.startAnimation(rotateAnimation);

            // The places are swapped at once, without waiting for the animation, and both labels
            // are redrawn; a null model blanks its label.
            directionForward = !directionForward;

            SearchResultModel tmp = startModel;
            startModel = endModel;
            endModel = tmp;
            if (startModel != null) {
                startPoiView.setText(TextUtils.isEmpty(startModel.getNickName()) ? startModel.getName() : startModel.getName() + "(" + startModel.getNickName() + "");
            } else {
                startPoiView.setText("");
            }
            if (endModel != null) {
                endPoiView.setText(TextUtils.isEmpty(endModel.getNickName()) ? endModel.getName() : endModel.getName() + "(" + endModel.getNickName() + "");
            } else {
                endPoiView.setText("");
            }

        } else if (viewId == R.id.select_time_btn) {
            // The spinner shown here is closed in onFinished; the picker opens only when the
            // server's list of start times parses to a non-empty list, and a null or empty list
            // gives a toast instead.
            showLoadingProgressBar("");
            RequestParams timeParams = new BaseRequestParams(HttpUrl.lineStartTimesUrl);
            timeParams.addParameter("companyId", Contects.defaultCityCode);
            HttpUtils.getSington().get(timeParams, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    List<DateItem> timePickerList = null;
                    timePickerList = new Gson().fromJson(result, new TypeToken<ArrayList<DateItem>>() {
                    }.getType());

                    if (timePickerList != null && timePickerList.size() != 0) {
                        showTimePicker(selectTimeButton, timePickerList);
                    } else {
                        ToastUtils.showCSToast("");
                    }
                }

                @Override
                public void onCommonError(ErrorResultModel ex) {
                    ToastUtils.showCSToast("" + ex.getMessage());
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onFinished() {
                    closeLoadingProgressBar();
                }
            });

        } else if (viewId == R.id.minus_btn) {
            // Floor of 1: at 1 the tap only shows a toast.
            if (ticketCount > 1) {
                ticketCount--;
                rideCountsView.setText("" + ticketCount);
            } else {
                ToastUtils.showCSToast("乘车人数不能小于1");
            }
        } else if (viewId == R.id.plus_btn) {
            // Ceiling of Contects.maxReconnectCount: e.g. with a ceiling of 5, a tap at 5 only
            // shows a toast and the count stays 5.
            if (ticketCount < Contects.maxReconnectCount) {
                ticketCount++;
                rideCountsView.setText("" + ticketCount);
            } else {
                ToastUtils.showCSToast("一次最多购票数量不能大于" + Contects.maxReconnectCount + "");
            }
        } else if (viewId == R.id.sure_btn) {
            // Checks run in the order start, end, time; the first one missing shows its toast and
            // stops the submit.
            if (startModel == null) {
                ToastUtils.showCSToast("请选择您的出发地点");
                return;
            }
            if (endModel == null) {
                ToastUtils.showCSToast("请选择您的目的地");
                return;
            }
            String startTimeStr = selectTimeButton.getText().toString().trim();
            if (TextUtils.isEmpty(startTimeStr)) {
                ToastUtils.showCSToast("请选择出发时间");
                return;
            }

            // The view's text always holds ticketCount, since every change writes it back, so this
            // parse yields the same number.
            int needCounts = Integer.parseInt(rideCountsView.getText().toString().trim());

            RequestLaunchCarpoolModel launchCarpoolModel = new RequestLaunchCarpoolModel();
            // The picked time text is sent with ":00" appended as seconds.
            launchCarpoolModel.setStartTime(startTimeStr + ":00");
            launchCarpoolModel.setCompanyId(Contects.defaultCityCode);
            List<RequestLaunchCarpoolModel.StationBean> stations = new ArrayList<>();
            RequestLaunchCarpoolModel.Order order = launchCarpoolModel.new Order();
            order.setCount(needCounts);

            // The request carries exactly two stations: the start with type 1 and order 1, then
            // the end with type 2 and order 2. Both models must have a non-null center, since
            // getLat and getLng are read from it.
            RequestLaunchCarpoolModel.StationBean startStation = launchCarpoolModel.new StationBean();
            startStation.setStationName(startModel.getName());
            startStation.setLat(startModel.getCenter().getLat());
            startStation.setLng(startModel.getCenter().getLng());
            startStation.setType(1);
            startStation.setOrder(1);
            stations.add(startStation);

            RequestLaunchCarpoolModel.StationBean endStation = launchCarpoolModel.new StationBean();
            endStation.setStationName(endModel.getName());
            endStation.setLat(endModel.getCenter().getLat());
            endStation.setLng(endModel.getCenter().getLng());
            endStation.setType(2);
            endStation.setOrder(2);
            stations.add(endStation);

            launchCarpoolModel.setStations(stations);
            launchCarpoolModel.setOrder(order);

            showLoadingProgressBar("");
            RequestParams paramsRequest = new BaseRequestParams(HttpUrl.linesPreprocessUrl);
            StringBody stringBody = null;
            // The model is sent as a UTF-8 JSON body; if creating the body throws, the exception
            // is only printed and the request goes out with a null body.
            String jsonString = new Gson().toJson(launchCarpoolModel);
            try {
                stringBody = new StringBody(jsonString, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            paramsRequest.setRequestBody(stringBody);

            HttpUtils.getSington().post(paramsRequest, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    // The whole response is parsed into one model and handed to the confirm screen
                    // as the "model" extra; this activity stays open beneath it.
                    ResponseLaunchCarpoolModel retModel = new Gson().fromJson(result, ResponseLaunchCarpoolModel.class);
                    Intent intent = new Intent();
                    intent.setClass(CarPoolActivity.this, CarPoolConfirmActivity.class);
                    intent.putExtra("model", retModel);
                    startActivity(intent);
                }

                @Override
                public void onCommonError(ErrorResultModel ex) {
                    ToastUtils.showCSToast("" + ex.getMessage());
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onFinished() {
                    closeLoadingProgressBar();
                }
            });
        }
    }

    /**
     * Shows the time picker popup and dims the activity to alpha 0.2; every dismissal, by close,
     * by confirm or by the popup itself, goes through the dismiss listener, which restores alpha
     * 1.0.
     */
    public void showTimePicker(final TextView selectTimeButton, final List<DateItem> timeItems) {
        View mPopView = LayoutInflater.from(this).inflate(R.layout.pop_net_time_info_layout, null);
        final MyPopupWindow popupWindow = new MyPopupWindow(this, mPopView);
        ViewUtil.setOverlayAlpha(this, 0.2f);
        popupWindow.showAtLocation(mPopView, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtil.setOverlayAlpha(CarPoolActivity.this, 1.0f);
            }
        });

        ImageView closeView = (ImageView) mPopView.findViewById(R.id.popview_diss_btn);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        final TimePicker picker = (TimePicker) mPopView.findViewById(R.id.time_picker);
        picker.setData(timeItems);

        TextView sureButton = (TextView) mPopView.findViewById(R.id.sure_btn);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TMLogUtil.i("TimePickerLog", picker.getSelectedString());
                // The picker's selected string becomes the button text, which the submit branch
                // later reads as the departure time; dismissing afterwards also restores the
                // overlay.
                selectTimeButton.setText(picker.getSelectedString());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Flipped in onAnimationEnd, not when the tap happens.
     */
    public int rotationState = 0;//仅0和1两种取值，用来限定动画的旋转方式，0：向上；1：向下；

    /**
     * Left empty, so dates outside the allowed range are ignored.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Shows year, month and day joined by "-" with no zero padding, as the Calendar getters return
     * them.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        ToastUtils.showCSToast(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

    }

    /**
     * Called for both the start and the end pick of a range; either one recomputes the whole week
     * range.
     */
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        selectWeekRange(calendar);
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Shows the new month as year-month, with no zero padding.
        monthText.setText(year + "-" + month);
    }

    /**
     * 星期值为1或7时清除选择；否则选中所在周从周一（本周则从今天）到周五的范围
     * @param calendar
     */
    public void selectWeekRange(Calendar calendar) {
        // The weekday is looked up twice for the same "year-month-day" string; a value of 1 or 7
        // takes the clearing branch.
        boolean isSelected = (BaseTimeUtils.getWeekdayOfDate(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay()) == 1) || (BaseTimeUtils.getWeekdayOfDate(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay()) == 7);
        if (isSelected) {
            calendarView.clearSelectRange();
        } else {
            String[] toSelectedDate = new String[2];
            String dateString = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();

            // Parsing is lenient about digit counts, so unpadded months and days from the
            // CalendarView parse correctly; a ParseException is rethrown unchecked.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = formatter.parse(dateString);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.setTime(date);

            // Stepping a Sunday back one day makes it belong to the Monday-to-Saturday week before
            // it instead of the week that follows.
            if (cal.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY) {
                //如果是周日，强制查询本周
                cal.add(java.util.Calendar.DAY_OF_YEAR, -1);
            }

            // DAY_OF_WEEK minus 1 gives Monday 1 to Saturday 6; adding 1 - dayOfWeek lands on
            // Monday. Example: Wednesday has DAY_OF_WEEK 4, so dayOfWeek is 3 and the date moves
            // back 2 days.
            int dayOfWeek = cal.get(java.util.Calendar.DAY_OF_WEEK) - 1;  // 1 是星期天 2-7 法是星期一到星期六
            cal.add(java.util.Calendar.DATE, -dayOfWeek + 1);// 回到本周一
            // 一周第一天的日期
            String mondayDate = new SimpleDateFormat("yyyy-MM-dd").format(cal
                    .getTime());

            // Today's date, formatted like mondayDate, is compared against that Monday to decide
            // the start of the range.
            java.util.Calendar aCalendar = java.util.Calendar.getInstance();

            // 今天的日期
            String dataString = new SimpleDateFormat("yyyy-MM-dd")
                    .format(aCalendar.getTime());
            SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = null;
            Date date2 = null;
            try {
                // If either parse fails the exception is only printed, and the null date then
                // fails in setTime below.
                date1 = sdfInput.parse(mondayDate);
                date2 = sdfInput.parse(dataString);
            } catch (Exception e) {

                e.printStackTrace();
            }
            java.util.Calendar cal1 = java.util.Calendar.getInstance();
            java.util.Calendar cal2 = java.util.Calendar.getInstance();

            cal1.setTime(date1);
            cal2.setTime(date2);

            // The week is compared by year and WEEK_OF_YEAR, both computed under the default
            // locale's week rules.
            int year1 = cal1.get(java.util.Calendar.YEAR);
            int year2 = cal2.get(java.util.Calendar.YEAR);
            int weekNo1 = cal1.get(java.util.Calendar.WEEK_OF_YEAR);
            int weekNo2 = cal2.get(java.util.Calendar.WEEK_OF_YEAR);

            // In the current week the range starts today rather than on Monday: picking this
            // week's Thursday on a Tuesday selects Tuesday to Friday, while picking a day in a
            // later week selects its Monday to Friday.
            boolean isCurrentWeek = year1 - year2 == 0 && weekNo1 == weekNo2;
            if (isCurrentWeek) {
                toSelectedDate[0] = dataString;
            } else {
                toSelectedDate[0] = mondayDate;
            }
            // cal still holds the Monday, so adding 4 days gives Friday; that is the value stored
            // in sundayDate and used as the range end.
            cal.add(java.util.Calendar.DATE, 4);// 本周五
            String sundayDate = new SimpleDateFormat("yyyy-MM-dd").format(cal
                    .getTime());
            toSelectedDate[1] = sundayDate;
            String start_date = toSelectedDate[0];
            String end_date = toSelectedDate[1];

            // Both dates were formatted as yyyy-MM-dd, so each splits into year, month and day,
            // and parseInt reads "03" as 3.
            String[] start_dates = start_date.split("-");
            String[] end_dates = end_date.split("-");

            // The listener is detached while the range is set so that the programmatic selection
            // cannot fire onCalendarRangeSelect and call back into this method; it is reattached
            // afterwards.
            calendarView.setOnCalendarRangeSelectListener(null);
            calendarView.setSelectCalendarRange(Integer.parseInt(start_dates[0]), Integer.parseInt(start_dates[1]), Integer.parseInt(start_dates[2]),
                    Integer.parseInt(end_dates[0]), Integer.parseInt(end_dates[1]), Integer.parseInt(end_dates[2]));
            calendarView.setOnCalendarRangeSelectListener(this);
        }
    }

    /**
     * Marks fixed days with title_bar_color and an empty scheme: the 3rd, 6th, 9th, 13th, 14th and
     * 15th of month + 1, and the 25th, 29th and 31st of the current month. Each entry is keyed by
     * one Calendar's toString and stores an equal Calendar built by a second call.
     */
    public final void setSchemeDates(CalendarView view) {
        int year = view.getCurYear();
        int month = view.getCurMonth();

        Map<String, Calendar> map = new HashMap<>();
        map.put(createSchemeCalendar(year, month + 1, 3, getResources().getColor(R.color.title_bar_color), "").toString(),
                createSchemeCalendar(year, month + 1, 3, getResources().getColor(R.color.title_bar_color), ""));

        map.put(createSchemeCalendar(year, month + 1, 6, getResources().getColor(R.color.title_bar_color), "").toString(),
                createSchemeCalendar(year, month + 1, 6, getResources().getColor(R.color.title_bar_color), ""));
        map.put(createSchemeCalendar(year, month + 1, 9, getResources().getColor(R.color.title_bar_color), "").toString(),
                createSchemeCalendar(year, month + 1, 9, getResources().getColor(R.color.title_bar_color), ""));

        map.put(createSchemeCalendar(year, month + 1, 13, getResources().getColor(R.color.title_bar_color), "").toString(),
                createSchemeCalendar(year, month + 1, 13, getResources().getColor(R.color.title_bar_color), ""));
        map.put(createSchemeCalendar(year, month + 1, 14, getResources().getColor(R.color.title_bar_color), "").toString(),
                createSchemeCalendar(year, month + 1, 14, getResources().getColor(R.color.title_bar_color), ""));
        map.put(createSchemeCalendar(year, month + 1, 15, getResources().getColor(R.color.title_bar_color), "").toString(),
                createSchemeCalendar(year, month + 1, 15, getResources().getColor(R.color.title_bar_color), ""));

        map.put(createSchemeCalendar(year, month, 25, getResources().getColor(R.color.title_bar_color), "").toString(),
                createSchemeCalendar(year, month, 25, getResources().getColor(R.color.title_bar_color), ""));
        map.put(createSchemeCalendar(year, month, 29, getResources().getColor(R.color.title_bar_color), "").toString(),
                createSchemeCalendar(year, month, 29, getResources().getColor(R.color.title_bar_color), ""));
        map.put(createSchemeCalendar(year, month, 31, getResources().getColor(R.color.title_bar_color), "").toString(),
                createSchemeCalendar(year, month, 31, getResources().getColor(R.color.title_bar_color), ""));

        view.setSchemeDate(map);
    }

    /**
     * Builds a Calendar carrying only the date fields, the marker colour and the scheme text.
     */
    public final Calendar createSchemeCalendar(int year, int month, int day, int color, String scheme) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(scheme);
        return calendar;
    }

    /**
     * The static listeners below read public fields that must be assigned before they fire; this
     * one restores the overlay alpha to 1.0 on the stored activity.
     */
    static class PopupDismissListener implements PopupWindow.OnDismissListener {
        public CarPoolActivity activity;

        @Override
        public void onDismiss() {
            ViewUtil.setOverlayAlpha(activity, 1.0f);
        }
    }

    /**
     * Dismisses the stored popup and does nothing while that field is null.
     */
    static class PopupCloseClickListener implements View.OnClickListener {
        public MyPopupWindow popupWindow;

        @Override
        public void onClick(View v) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * The previous-month and next-month listeners move the stored activity's calendar one month
     * back or forward; false is passed to both scroll calls.
     */
    static class PreviousMonthClickListener implements View.OnClickListener {
        public CarPoolActivity activity;

        @Override
        public void onClick(View v) {
            activity.calendarView.scrollToPre(false);
        }
    }

    static class NextMonthClickListener implements View.OnClickListener {
        public CarPoolActivity activity;

        @Override
        public void onClick(View v) {
            activity.calendarView.scrollToNext(false);
        }
    }

    /**
     * Each of the three modes first clears single, range, multi and scheme selections, then swaps
     * the month and week view classes. Mode rb1 is multi-select with the activity as select
     * listener, rb2 is range select with no select listener, and rb3 is multi-select with the
     * colourful views plus setSchemeDates. Any other id changes nothing.
     */
    static class SelectModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
        public CarPoolActivity activity;

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.pop_net_time_rb1) {
                activity.calendarView.clearSingleSelect();
                activity.calendarView.clearSelectRange();
                activity.calendarView.clearMultiSelect();
                activity.calendarView.clearSchemeDate();
                activity.calendarView.setOnCalendarSelectListener(activity);
                activity.calendarView.setMonthView(CustomMultiMonthView.class);
                activity.calendarView.setWeekView(CustomMultiWeekView.class);
                activity.calendarView.setSelectMultiMode();
            } else if (checkedId == R.id.pop_net_time_rb2) {
                activity.calendarView.clearSingleSelect();
                activity.calendarView.clearMultiSelect();
                activity.calendarView.clearSelectRange();
                activity.calendarView.clearSchemeDate();
                activity.calendarView.setOnCalendarSelectListener(null);
                activity.calendarView.setMonthView(CustomRangeMonthView.class);
                activity.calendarView.setWeekView(CustomRangeWeekView.class);
                activity.calendarView.setSelectRangeMode();
            } else if (checkedId == R.id.pop_net_time_rb3) {
                activity.calendarView.clearSingleSelect();
                activity.calendarView.clearSelectRange();
                activity.calendarView.clearMultiSelect();
                activity.calendarView.clearSchemeDate();
                activity.calendarView.setOnCalendarSelectListener(null);
                activity.calendarView.setMonthView(ColorfulMonthView.class);
                activity.calendarView.setWeekView(ColorfulWeekView.class);
                activity.calendarView.setSelectMultiMode();
                activity.setSchemeDates(activity.calendarView);
            }
        }
    }

    /**
     * Gathers the dates of whichever mode is active and stops when none are found; otherwise it
     * logs each one and toasts the count with the first and last, e.g. a five-day range toasts 5
     * with its first and fifth dates.
     */
    static class SelectedDatesClickListener implements View.OnClickListener {
        public CarPoolActivity activity;

        @Override
        public void onClick(View v) {
            List<Calendar> list = new ArrayList<>();
            // 2：范围选择，3：多选，1：单选
            if (activity.calendarView.getSelectMode() == 2) {
                list.addAll(activity.calendarView.getSelectCalendarRange());
            } else if (activity.calendarView.getSelectMode() == 3) {
                list.addAll(activity.calendarView.getMultiSelectCalendars());
            } else if (activity.calendarView.getSelectMode() == 1) {
                list.add(activity.calendarView.getSelectedCalendar());
            }
            if (list.size() == 0) {
                return;
            }
            for (Calendar calendar : list) {
                Log.e("SelectCalendarRange", calendar.toString() + " -- " + calendar.getScheme() + "  --  " + calendar.getLunar());
            }
            ToastUtils.showCSToast(String.format("选择了%s个日期: %s —— %s", list.size(), list.get(0).toString(), list.get(list.size() - 1).toString()));
        }
    }
}
