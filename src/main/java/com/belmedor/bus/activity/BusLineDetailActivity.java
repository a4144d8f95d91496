/*
 * Shows one bus line with its stations laid out horizontally, live bus positions, the next few
 * buses due at a chosen station, and reminder toggles for that station. loadLineInfo fetches the
 * static data for one or two directions, and applyLine puts one direction on screen. applyLine
 * then picks a station through showStation and calls startTimer. startTimer polls refreshRunTime
 * every 10 seconds, and each reply replaces runTimeInfo and redraws through refreshFlightView. The
 * shared fields selectedLine, selectedStation, labelNo and upDown tie these steps together. The
 * boarding and collect reminders go to the server, while the alighting reminder is kept only in
 * mCache.
 */
package com.belmedor.bus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.DESUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.PollingUtil;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.bus.R;
import com.belmedor.bus.adapter.LastThreeBusAdapter;
import com.belmedor.bus.adapter.LineInfoStationListAdapter;
import com.belmedor.bus.model.LineBusTimeModel;
import com.belmedor.bus.model.LineFlightModel;
import com.belmedor.bus.model.LineInfoModel;
import com.belmedor.bus.model.LineRunTimeInfoModel;
import com.belmedor.bus.model.StationTypeModel;
import com.belmedor.bus.util.ServerBusURL;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.util.widget.MyGridView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

public class BusLineDetailActivity extends BaseActivity {

    /**
     * Line number and display name, read from the "lineNo" and "name" extras in onCreate and
     * onNewIntent and sent with every request below.
     */
    public String lineNo, lineName;
    /**
     * labelNo -1 means no station was requested, so applyLine falls back to the first label.
     * upDown -1 means no direction was requested, so loadLineInfo takes the first entry's
     * direction.
     */
    public int labelNo, upDown = -1;//标签号(站序)，上下行
    public TextView titleView, lineNameView, startSiteView, endSiteView, infoTimeView, lastStationView,
            lineView, refreshView, firstTipView, secondTipView, countdownView;//标题、线路名称、起点、终点、首末班时间、最后三班车描述等view
    /**
     * These map to the reminder types used throughout: getOnBox is type 0, getOffBox is type 1,
     * collectBox is type 2.
     */
    public CheckBox getOnBox/*上车提醒*/, getOffBox/*下车提醒*/, collectBox/*收藏*/;
    public ImageView upDownView/*上下行*/, deleteView/*删除*/;
    public LineInfoStationListAdapter stationAdapter;//站点列表适配器
    public LastThreeBusAdapter lastThreeAdapter;//最后三班车适配器
    /**
     * Handed to the grid adapter at creation; later lists reach the adapter only through setList.
     */
    public List<LineFlightModel> flightList = null;//最后三班车数据源
    public MyGridView lastThreeGrid;
    public RelativeLayout reminderLayout;
    public Banner banner;
    public List<Integer> bannerImages;

    public RecyclerView stationRecycler;
    public ScrollView scrollView;
    public ImageView mapShowView;
    public LinearLayout contentLayout, busTimeLayout;
    /**
     * Holds one entry per direction. The up/down toggle in onClick reads index 0 and index 1.
     */
    public List<LineInfoModel> lineList;//当前线路的详情数据，上下行
    public LineRunTimeInfoModel runTimeInfo;//当前线路的实时数据
    /**
     * selectedLine is set by applyLine. selectedStation is set by applyLine and showStation, and
     * most requests read the station's id and label from it.
     */
    public LineInfoModel selectedLine = null;//当前选中的线路
    public LineInfoModel.StationListBean selectedStation = null;//当前选中的站点

    /**
     * startTimer replaces pollingTask each time. stopPolling must receive the current instance, so
     * it is always stopped before the field is reassigned.
     */
    public Runnable pollingTask;
    public PollingUtil pollingUtil;
    /**
     * applyLine sets this to true; a station tap or a reminder click sets it to false. Only a
     * freshly applied direction therefore auto-scrolls the station list in showStation.
     */
    public boolean needScroll = false;//是否滚动到标记的站点

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bus_line_detail);

        // The extras are read before any view is bound, because loadLineInfo below sends lineNo
        // and checks upDown.
        lineNo = getIntent().getStringExtra("lineNo");
        lineName = getIntent().getStringExtra("name");
        labelNo = getIntent().getIntExtra("labelNo", -1);
        // The direction extra defaults to -1 when absent.
        upDown = getIntent().getIntExtra("", -1);

        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText(lineName);
        lineNameView = (TextView) findViewById(R.id.tv_line_name);
        lineNameView.setText(lineName);

        busTimeLayout = (LinearLayout) findViewById(R.id.line_bus_time_layout);
        // Every clickable view registers the activity itself, so all taps go through onClick and
        // are dispatched by view id.
        busTimeLayout.setOnClickListener(this);
        upDownView = (ImageView) findViewById(R.id.image_line_info_up_down);
        startSiteView = (TextView) findViewById(R.id.tv_line_start_site);
        endSiteView = (TextView) findViewById(R.id.tv_line_end_site);
        infoTimeView = (TextView) findViewById(R.id.tv_line_info_time);
        lastStationView = (TextView) (findViewById(R.id.tv_lest_station));
        getOnBox = (CheckBox) (findViewById(R.id.tv_geton));
        getOffBox = (CheckBox) (findViewById(R.id.tv_getoff));
        collectBox = (CheckBox) (findViewById(R.id.tv_collect));
        lineView = (TextView) findViewById(R.id.tv_line);
        refreshView = (TextView) findViewById(R.id.tv_refresh);
        reminderLayout = (RelativeLayout) findViewById(R.id.rl_reminder);
        banner = (Banner) findViewById(R.id.banner);
        firstTipView = (TextView) findViewById(R.id.tv_tip1);
        secondTipView = (TextView) findViewById(R.id.tv_tip2);
        deleteView = (ImageView) findViewById(R.id.iv_delete);
        countdownView = (TextView) findViewById(R.id.tv_countdown);

        upDownView.setOnClickListener(this);
        lineView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        getOnBox.setOnClickListener(this);
        getOffBox.setOnClickListener(this);
        collectBox.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        stationRecycler = (RecyclerView) findViewById(R.id.lv_line_info_station);
        lastThreeGrid = (MyGridView) findViewById(R.id.last_three_grid_view);

        scrollView = (ScrollView) findViewById(R.id.scrollview);
        mapShowView = (ImageView) findViewById(R.id.image_map_show);
        mapShowView.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.ll_all);

        // In this branch the banner is sized to screen width at a 16:5 ratio and filled with four
        // local images. Message 1001 to bannerHandler then configures and starts it. In every
        // other case the banner is hidden.
        if (getPackageName().equals("")) {
            //横幅大小调整
            ViewUtil.setAspectRatioSize(banner, ScreenUtils.getScreenWidth(this), 16, 5);
            bannerImages = new ArrayList<>();
            bannerImages.add(R.mipmap.banner001);
            bannerImages.add(R.mipmap.banner002);
            bannerImages.add(R.mipmap.banner003);
            bannerImages.add(R.mipmap.banner004);
            bannerHandler.sendEmptyMessage(1001);
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }

        // The button for the station's other lines is hidden for one package name and shown for
        // all others.
        if (getPackageName().equals("com.belmedor.tmbus.changchunxing")) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        stationAdapter = new LineInfoStationListAdapter(this);
        // The manager is built vertical and then switched to horizontal, so stations scroll
        // sideways. showStation scrolls to adapter position labelNo - 1.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stationRecycler.setLayoutManager(layoutManager);
        stationRecycler.setAdapter(stationAdapter);
        stationRecycler.setSelected(true);
        // Tapping a station and tapping its bypass marker both lead to the same selection path.
        stationAdapter.setOnBusItemClickListener(new LineInfoStationListAdapter.OnBusItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectStationAt(position);
            }

            @Override
            public void onBypassClick(int position) {
                selectStationAt(position);
            }
        });
        lastThreeAdapter = new LastThreeBusAdapter(this, flightList);
        lastThreeGrid.setAdapter(lastThreeAdapter);
        //点击最后三班车中的一辆，查看它的班次表
        lastThreeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items that are null (the error placeholder) or have no bus number are ignored.
                // Otherwise the schedule screen opens with the current direction, the selected
                // station id as a string, and the selected line's two end stations.
                LineFlightModel flight = lastThreeAdapter.getItem(position);
                if (flight == null || StringUtils.isEmpty(flight.getBusNo())) {
                    return;
                }
                Intent intent = new Intent(BusLineDetailActivity.this, BusLineScheduleActivity.class);
                intent.putExtra("lineNo", lineNo);
                intent.putExtra("lineName", lineName);
                intent.putExtra("isUpDown", upDown);
                intent.putExtra("stationId", selectedStation.getStationId() + "");
                intent.putExtra("startStationName", selectedLine.getFirstStation());
                intent.putExtra("endStationName", selectedLine.getLastStation());
                intent.putExtra("busNo", flight.getBusNo());
                intent.putExtra("busNoChar", flight.getBusNoChar());
                startActivity(intent);
            }
        });

        //先加载线路静态信息（上下行）
        loadLineInfo();

        //注册广播
        IntentFilter filter = new IntentFilter("refreshupdowntype");
        // The receiver lets other screens start or stop the polling, or refresh reminder state,
        // through broadcasts with the "refreshupdowntype" action.
        registerReceiver(refreshReceiver, filter);
        // startTimer uses this object, and startTimer is reached from applyLine inside the
        // line-info callback, so it has to be created in onCreate.
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
    }


    /**
     * Position in the adapter's station list, used by the station-lines button. applyLine sets it
     * to labelNo - 1, and a tap sets it to the tapped position.
     */
    public int stationIndex = 0;

    //选择某个站点开始执行实时刷新（点击某个站点时调用）
    public void selectStationAt(int position) {
        stationIndex = position;//点击某个站点时需要更新站点索引，用于跳转到站点详情时使用
        needScroll = false;
        // offBusType is filled by applyLine only for stations inside a detour range. Such stations
        // first show a dialog with their detour text, and the selection still goes ahead after it.
        if (!StringUtils.isEmpty(stationAdapter.getStationList().get(position).getOffBusType())) {
            new AlertDialog(BusLineDetailActivity.this).build()
                    .setTitle("")
                    .setMessage(stationAdapter.getStationList().get(position).getOffLineString())
                    .setNegativeButton("", getResources().getColor(R.color.color_00ca85), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();

        }
        // showStation runs first so that selectedStation and labelNo already point at the tapped
        // station when the flight request below is built.
        showStation(stationAdapter.getStationList().get(position));

        if (selectedStation != null) {
            //这里去获取标签号对应的最后三班车
            RequestParams params = new BaseRequestParams(HttpUrl.lineFlightsUrl);
            params.addParameter("lineNo", lineNo);
            params.addParameter("", upDown);
            params.addParameter("labelNo", selectedStation.getLabelNo());
            params.addParameter("encrypt", 1);
            HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    // Asked for with encrypt=1; decrypt hands back a plain answer as it is.
                    List<LineFlightModel> flightModels = new Gson().fromJson(DESUtil.decrypt(result), new TypeToken<ArrayList<LineFlightModel>>() {
                    }.getType());
                    // The reply replaces the flight list inside the last polled runTimeInfo in
                    // place, so the grid redraws from it until the next poll replaces runTimeInfo
                    // as a whole.
                    runTimeInfo.getFlightList().clear();
                    runTimeInfo.getFlightList().addAll(flightModels);
                    refreshFlightView();
                }

                @Override
                public void onCommonError(ErrorResultModel resultModel) {
                    // On a server error the grid gets a one-item list holding null, and the
                    // adapter decides how to draw it.
                    List<LineFlightModel> flightList = new ArrayList<>();
                    flightList.clear();
                    flightList.add(null);
                    lastThreeAdapter.setList(flightList);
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

    }

    //加载提醒弹框
    public void showSwitchDialog(int type) {
        // Appears when one kind of trip reminder is switched on while the other kind is already
        // active at this station. Confirming posts the new reminder with clearOld set, which
        // clears the other kind. Cancelling unchecks the box that was just ticked (0 for boarding,
        // otherwise alighting).
        new AlertDialog(this).build().setCanceledOnTouchOutside(false)
                .setTitle(type == 0 ? "" : "")
                .setMessage("您已开启本站 " + selectedStation.getStationName() + "" + (type == 0 ? "" : "") + "，确认切换到" + (type != 0 ? "" : "") + "")
                .setPositiveButton("", getResources().getColor(R.color.color_00ca85), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postRemind(type, true);
                    }
                }).setNegativeButton("", getResources().getColor(R.color.color_333333), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    getOnBox.setChecked(false);
                } else {
                    getOffBox.setChecked(false);
                }
            }
        }).show();
    }

    //使用默认配置，不随系统设置（如字体大小）变化
    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults and applies it, so font scale and
        // similar system settings are ignored. This runs often, since each getColor call in this
        // class goes through here.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id selects the action.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.back_view) {
            finish();
        } else if (i == R.id.image_map_show) {
            Intent intent = new Intent();
            intent.setClass(BusLineDetailActivity.this, BusLineMapActivity.class);
            // The map screen gets the whole selected line model, the current direction and the
            // selected station.
            intent.putExtra("model", selectedLine);
            intent.putExtra("lineName", lineName);
            intent.putExtra("lineNo", lineNo);
            intent.putExtra("", upDown);
            intent.putExtra("selectedStation", selectedStation);
            startActivity(intent);

        } else if (i == R.id.image_line_info_up_down) {
            // Any exception from the toggle is caught and printed, so a failed switch leaves the
            // current direction on screen.
            try {
                if (lineList == null)
                    return;
                // labelNo is reset so that applyLine starts the new direction at its first label
                // instead of reusing a label from the old direction.
                labelNo = -1;
                // Direction 0 switches to the second entry and direction 1 to the first. With a
                // one-entry list, get(1) throws and the catch below absorbs it; loadLineInfo also
                // hides the toggle in that case.
                if (upDown == 0) {
                    upDown = lineList.get(1).getIsUpDown();
                    applyLine(lineList.get(1));
                } else if (upDown == 1) {
                    upDown = lineList.get(0).getIsUpDown();
                    applyLine(lineList.get(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == R.id.tv_geton) {
            // The three checkboxes map to reminder types 0 (boarding), 1 (alighting) and 2
            // (collect).
            remindStation(0);
        } else if (i == R.id.tv_getoff) {
            remindStation(1);
        } else if (i == R.id.tv_line) {
            // Opens the lines through the station at stationIndex, which is the last tapped
            // station or the label applied by applyLine.
            openStationLineList(stationIndex);
        } else if (i == R.id.tv_collect) {
            remindStation(2);
        } else if (i == R.id.tv_refresh) {
            // Only a manual refresh shows the progress bar; timed polls pass false.
            refreshRunTime(true);
        } else if (i == R.id.iv_delete) {
            reminderLayout.setVisibility(View.GONE);
        }else if(i==R.id.line_bus_time_layout){
            //获取线路发车时刻表
            showLoadingProgressBar("");
            // Fetches the departure timetable for the current direction. An empty body, or a plan
            // range that is null or empty, only shows a toast. Otherwise the parsed model is
            // passed on to the timetable screen.
            RequestParams params = new BaseRequestParams(HttpUrl.LINE_BUS_TIME);
            params.addParameter("lineNo", lineNo);
            params.addParameter("", upDown);
            HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {

                    if (StringUtils.isEmpty(result)) {
                        ToastUtils.showCSToast("该线路暂无时刻表");
                    } else {
                        LineBusTimeModel response = new Gson().fromJson(result, LineBusTimeModel.class);
                        if (response.getPlanRange() == null || response.getPlanRange().size() == 0) {
                            ToastUtils.showCSToast("该线路暂无时刻表");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("model", response);
                            intent.setClass(BusLineDetailActivity.this, BusLineTimeDetailActivity.class);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onCommonError(ErrorResultModel resultModel) {
                    ToastUtils.showCSToast(resultModel.getMessage());
                }

                @Override
                public void onFinished() {
                    closeLoadingProgressBar();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }
            });
        }
    }

    //加载线路静态信息
    public final void loadLineInfo() {
        // With no usable network, the content is hidden and the activity finishes.
        if (!isNetworkAvailable(this)) {
            mapShowView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            ToastUtils.showCSToast("");
            finish();
        }
        //获取线路静态信息
        showLoadingProgressBar("");
        // The static-info reply is a JSON array with one LineInfoModel per direction.
        RequestParams params = new BaseRequestParams(HttpUrl.lineStaticInfoUrl);
        params.addParameter("lineNo", lineNo);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    lineList = new Gson().fromJson(result, new TypeToken<ArrayList<LineInfoModel>>() {
                    }.getType());
                    // An empty or unparsable list returns early, so the map button and the content
                    // are not made visible.
                    if (lineList == null || lineList.size() == 0)
                        return;
                    mapShowView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    // A single entry hides the direction toggle and two entries show it. Other
                    // sizes leave the toggle as it was.
                    if (lineList.size() == 1) {//不显示上下行
                        upDownView.setVisibility(View.GONE);
                    } else if (lineList.size() == 2) {//显示上下
                        upDownView.setVisibility(View.VISIBLE);
                    }
                    // With no requested direction, the first entry is used. Otherwise the first
                    // entry whose isUpDown equals upDown is applied, and if none matches, nothing
                    // is applied and polling never starts.
                    if (upDown == -1) {
                        upDown = lineList.get(0).getIsUpDown();
                        applyLine(lineList.get(0));//配置初始视图
                    } else {//使用传入的上下行
                        for (LineInfoModel l : lineList) {
                            if (l.getIsUpDown() == upDown) {
                                applyLine(l);//配置初始视图
                                upDown = l.getIsUpDown();
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onCommonError(ErrorResultModel resultModel) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport error hides the content and closes the screen.
                mapShowView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                ToastUtils.showCSToast("");
                finish();
            }
        });
    }

    //打开某一站点关联的线路
    public void openStationLineList(int position) {
        // The station comes from the adapter's current list, so the position has to be a valid
        // index into the list of the direction now shown.
        LineInfoModel.StationListBean stationListBean = stationAdapter.getStationList().get(position);

        Intent intent = new Intent();
        intent.setClass(BusLineDetailActivity.this, StationLineListActivity.class);
        intent.putExtra("stationId", stationListBean.getStationId() + "");
        startActivity(intent);
    }


    //oncreate加载轮播图
    public Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Integer url = (Integer) path;
                        Glide.with(BusLineDetailActivity.this)
                                .load(url)
                                .apply(new RequestOptions().centerCrop()
                                .placeholder(R.mipmap.image_banner_empty)
                                .error(R.mipmap.image_banner_empty)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(imageView);
                    }
                }).setBannerStyle(1)
                        .setIndicatorGravity(6)
                        .setDelayTime(3000)
                        .setImages(bannerImages)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                            }
                        })
                        .start();
            }
        }
    };

    //应用线路静态信息到视图上
    public final void applyLine(LineInfoModel model) {
        // needScroll is raised so that the showStation call below scrolls the list to the chosen
        // station.
        needScroll = true;
        selectedLine = model;
        //起始站
        startSiteView.setText(model.getFirstStation());
        endSiteView.setText(model.getLastStation());
        infoTimeView.setText(model.getIcinfo());

        //获取绕行站点信息
        if (model.getOffLineList().size() > 0) {
            ToastUtils.showCSToast("点击绕行站点查看绕行信息");
        }
        // Each station whose labelNo lies inside a detour range, inclusive at both ends, takes
        // that detour's type and text. For example, a detour from 3 to 5 marks labels 3, 4 and 5.
        // When ranges overlap, the later detour overwrites the earlier one.
        for (LineInfoModel.OffLineStationBean offStation : model.getOffLineList()) {
            for (LineInfoModel.StationListBean newbean : model.getStationList()) {
                if (newbean.getLabelNo() >= offStation.getStartLabelNo() && newbean.getLabelNo() <= offStation.getEndLabelNo()) {
                    newbean.setOffBusType(offStation.getOffBusType());
                    newbean.setOffLineString(offStation.getOffLineString());
                }
            }
        }

        //配置站点列表
        stationAdapter.setStationList(model.getStationList());
        //计算距离
        for(LineInfoModel.StationListBean stationListBean : selectedLine.getStationList()){
            // Each station's distance is measured from the cached device location, so the adapter
            // can show it next to the station.
            stationListBean.setStationDistance(LocationUtil.calculateDistance(LocationUtil.getCachedLocation().getLat(),
                    LocationUtil.getCachedLocation().getLng(), stationListBean.getLat(), stationListBean.getLng()));
        }

        //根据labelNo（站序）高亮某个站点
        int firstLabelNo = 1;
        // Sorting a copy keeps the adapter's order intact. The label of the first element under
        // the bean's own ordering becomes the fallback start label.
        if (model.getStationList() != null && model.getStationList().size() > 0) {//标签号
            List<LineInfoModel.StationListBean> newList = new ArrayList<>();
            newList.clear();
            newList.addAll(model.getStationList());
            Collections.sort(newList);
            firstLabelNo = newList.get(0).getLabelNo();
        }
        // An incoming label is kept and -1 is replaced by the first label. stationIndex assumes
        // labels run from 1 upward, so label 4 becomes index 3.
        labelNo = (labelNo == -1 ? firstLabelNo : labelNo);
        stationIndex = labelNo - 1;
        stationAdapter.setHighlightLabelNo(firstLabelNo);

        // The station whose label matches becomes the selection. If none matches, the previous
        // selectedStation stays and showStation is not called.
        for (LineInfoModel.StationListBean stationBean : model.getStationList()) {
            if (stationBean.getLabelNo() == labelNo) {
                selectedStation = stationBean;
                showStation(selectedStation);
                break;
            }
        }
        // Polling restarts for every applied direction, so a direction switch drops the old task.
        startTimer();
    }


    //开启定时器--每隔10秒轮询该接口（先停掉之前的轮询）
    public void startTimer() {
        // Stopping first ensures only one task polls at a time. The interval is 10 * 1000 = 10000
        // ms.
        pollingUtil.stopPolling(pollingTask);
        pollingTask = new Runnable() {
            @Override
            public void run() {
                refreshRunTime(false);
            }
        };
        pollingUtil.startPolling(pollingTask, 10 * 1000, true);//每10秒执行一次该定时器
    }

    //刷新选中站点方向下的车辆
    public final void refreshRunTime(boolean showProgress) {
        // The progress bar is shown only for a manual refresh.
        if (showProgress) {
            showLoadingProgressBar("");
        }
        // Without a selected station there is no label to ask about, so nothing is requested.
        if (selectedStation == null)
            return;

        // The request is built from the line, the direction and the selected label. The decrypted
        // reply replaces runTimeInfo as a whole, then the grid and the station list redraw from
        // it.
        HttpUtils.getSington().get(ServerBusURL.buildLineStationRequest(lineNo, upDown, selectedStation.getLabelNo()), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                String resString = DESUtil.decrypt(result);
                runTimeInfo = new Gson().fromJson(resString, LineRunTimeInfoModel.class);
                refreshFlightView();
            }

            @Override
            public void onCommonError(ErrorResultModel resultModel) {
                // A server error shows the one-null-item placeholder in the grid, the same as in
                // selectStationAt.
                List<LineFlightModel> flightList = new ArrayList<>();
                flightList.clear();
                flightList.add(null);
                lastThreeAdapter.setList(flightList);
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    //点击站点事件--更新站点信息
    public final void showStation(final LineInfoModel.StationListBean stationBean) {
        // The selection and labelNo change before any request, so later polls and reminder actions
        // already use this station.
        selectedStation = stationBean;
        labelNo = selectedStation.getLabelNo();//选中站点的labelNo

        //获取提醒的站点详情
        LineInfoModel.StationListBean getOffRemindStation = new Gson().fromJson(
                mCache.getAsString("getOffRemindStation"), LineInfoModel.StationListBean.class);
        if (getOffRemindStation != null) {
            if (stationBean.getStationId() == getOffRemindStation.getStationId()) {
                getOffBox.setChecked(true);
            } else {
                getOffBox.setChecked(false);
            }
        } else {
            getOffBox.setChecked(false);
        }

        //发布请求，（labelNo表示站序）获取当前站点“上车提醒”、“下车提醒”、“收藏”的选中状态提醒
        RequestParams params = new BaseRequestParams(HttpUrl.STATION_STATUS);
        params.addParameter("lineNo", lineNo);
        params.addParameter("", upDown);
        params.addParameter("stationId", stationBean.getStationId());
        params.addParameter("deviceNo", ViewUtil.getDeviceId(BusLineDetailActivity.this));
        params.addParameter("labelNo", labelNo);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    StationTypeModel model = new Gson().fromJson(result, StationTypeModel.class);
                    getOnBox.setChecked(model.isUpClockStatus());
                    collectBox.setChecked(model.isWaitBusStatus());

                    // Scrolls to adapter position labelNo - 1 only after applyLine, not after a
                    // tap or a reminder change.
                    if (needScroll) {
                        //自动定位到标记的站点
                        stationRecycler.smoothScrollToPosition(labelNo - 1);
                    }

                    //更新该站点的提醒状态
                    for (int i = 0; i < stationAdapter.getStationList().size(); i++) {
                        if (stationAdapter.getStationList().get(i).getStationId() == stationBean.getStationId()) {
                            stationAdapter.getStationList().get(i).setStationType(model);
                        }
                    }
                    // Passes the adapter the index of the current label and both trip-reminder
                    // states, so it can mark the station.
                    stationAdapter.setCurrentStatus(labelNo - 1, getOffBox.isChecked(), getOnBox.isChecked());
                }
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onCommonError(ErrorResultModel resultModel) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    //提醒站点（点击“上车提醒”、“下车提醒”、“收藏”checkbox时调用--type：0上车，1下车，2收藏）
    public void remindStation(final int type) {
        needScroll = false;
        // The selection is captured here so that the dialog callbacks act on this station even if
        // the user picks another one meanwhile.
        final LineInfoModel.StationListBean station = selectedStation;
        if (station == null) {
            ToastUtils.showCSToast("当前未选择站点");
            return;
        }
        if (type == 0 || type == 1) {//上下车提醒，将页面拉到最下面
            // Posting the scroll defers it until the current click has been handled, which brings
            // the reminder banner at the bottom into view.
            new Handler().post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }

        //判断是否需要显示dialog
        boolean isNeedShow = false;//默认不需要

        // If the chosen reminder is already on for this station, the click is treated as a removal
        // and needs confirmation. Boarding and collect are read from the server state cached on
        // the bean; alighting is read from mCache.
        if (type == 0) {
            //判断上车提醒的站点是否该站点
            if (station.getStationType() != null && station.getStationType().isUpClockStatus()) {
                isNeedShow = true;
            }
        } else if (type == 1) {//下车提醒
            //判断下车提醒的站点是否该站点
            LineInfoModel.StationListBean getOffRemindStation = new Gson().fromJson(
                    mCache.getAsString("getOffRemindStation"), LineInfoModel.StationListBean.class);
            if (getOffRemindStation != null && getOffRemindStation.getStationId() == station.getStationId()) {//该站点下车提醒已开启
                isNeedShow = true;
            }
        } else if (type == 2) {//收藏
            //判断是否收藏
            if (station.getStationType() != null && station.getStationType().isWaitBusStatus()) {//该站点收藏已开启
                isNeedShow = true;
            }
        }
        //弹出dialog
        if (isNeedShow) {
            // Confirming deletes the reminder. Cancelling re-checks the box, because the click
            // that opened the dialog had already unchecked it.
            new AlertDialog(this).build()
                    .setTitle("")
                    .setMessage("是否要删除此" + (type == 2 ? "" : ""))
                    .setPositiveButton("", getResources().getColor(R.color.color_00ca85), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteRemind(station, type);
                        }
                    }).setNegativeButton("", getResources().getColor(R.color.color_333333), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == 0) {
                        getOnBox.setChecked(true);
                    } else if (type == 1) {
                        getOffBox.setChecked(true);
                    } else {
                        collectBox.setChecked(true);
                    }
                }
            }).show();
        } else {//开启提醒


            // Collect (type 2) needs no banner or switch check, so it posts straight away.
            if (type != 0 && type != 1) {//除上车、下车提醒以外，直接发布事件，修改提醒状态
                postRemind(type, false);
                return;
            }
            // tip1 and tip2 fill the two lines of the reminder banner, which is shown before the
            // texts are built.
            String tip1 = "", tip2 = selectedStation.getStationName();
            reminderLayout.setVisibility(View.VISIBLE);
            StationTypeModel st = selectedStation.getStationType();
            if (type == 0) {
                // The boarding tip uses the station's first-bus time, which refreshFlightView
                // stores from the first flight's note. If it contains "/", only the part before it
                // is kept, so "07:30/08:00" gives "07:30".
                String icinfo = selectedStation.getFirstBusTime();
                if (!TextUtils.isEmpty(icinfo)) {
                    if (icinfo.contains("/")) {
                        String split[] = icinfo.split("/");
                        tip1 = split[0] + "";
                    } else {
                        tip1 = icinfo;
                    }
                }
                LineInfoModel.StationListBean getOffRemindStation = new Gson().fromJson(
                        mCache.getAsString("getOffRemindStation"), LineInfoModel.StationListBean.class);
                // If an alighting reminder is already set on this station, the switch dialog
                // decides. Otherwise the boarding reminder is posted at once.
                if (getOffRemindStation != null && getOffRemindStation.getStationId() == selectedStation.getStationId()) {//该站点下车提醒已开启
                    tip2 = "" + tip1 + "" + tip2;
                    tip1 = "上车提醒已切换到" + selectedStation.getStationName();
                    showSwitchDialog(type);
                } else {
                    tip2 = "" + tip1 + "" + tip2;
                    tip1 = "";
                    postRemind(type, false);
                }
            } else if (type == 1) {
                // An alighting reminder on a station that is not the boarding-reminder station is
                // stored at once. If the station already has a boarding reminder, the user is
                // asked to switch.
                if (st == null || !st.isUpClockStatus()) {//该站点不是上车提醒站点
                    postRemind(type, false);
                    tip2 = "" + tip2 + "";
                    tip1 = "";
                } else {//该站点处于上车提醒状态
                    tip1 = "下车提醒已切换到" + tip2;
                    tip2 = "" + tip2 + "";
                    showSwitchDialog(type);
                }

            }
            firstTipView.setText(tip1);
            secondTipView.setText(tip2);

            //5秒后提醒消失
            CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long time) {
                    countdownView.setText(String.format(Locale.getDefault(), "", time / 1000));
                }

                @Override
                public void onFinish() {
                    reminderLayout.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
        }
    }

    //提交提醒
    public final void postRemind(final int type, final boolean clearOld) {
        // The progress bar is closed either in the local branch below or in the request's
        // onFinished.
        showLoadingProgressBar("");

        //发布请求(type：0上车，1下车,2收藏)
        if (type == 1) {
            //单独处理下车提醒，本地记录
            mCache.put("getOffRemindStation", "");
            mCache.put("getOffRemindStation", new Gson().toJson(selectedStation));
            ToastUtils.showCSToast("");
            closeLoadingProgressBar();
            if (clearOld) {
                deleteRemind(selectedStation, 0);
            }
            return;
        } else if (type == 0 && clearOld) {//销毁下车提醒
            mCache.put("getOffRemindStation", "");
        }

        // The body is JSON holding the line, the direction, the station id and label, the device
        // id and the reminder type, sent as a UTF-8 string body.
        RequestParams params = new BaseRequestParams(HttpUrl.ADD_REMIND);
        HashMap<String, Object> map = new HashMap<>();
        map.put("lineNo", lineNo);
        map.put("", upDown);
        map.put("stationId", selectedStation.getStationId());
        map.put("labelNo", selectedStation.getLabelNo());
        map.put("deviceNo", ViewUtil.getDeviceId(BusLineDetailActivity.this));
        map.put("type", type);
        String json = new Gson().toJson(map);
        StringBody body;
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is always supported by Java, so this branch is not expected to run.
            body = null;
        }
        params.setRequestBody(body);
        HttpUtils.getSington().post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showCSToast("");
                // After a successful post, showStation re-reads the states from the server and
                // redraws the boxes and the station marks.
                showStation(selectedStation);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onCommonError(ErrorResultModel resultModel) {
            }
        });
    }

    //删除提醒(type：0上车，1下车,2收藏)
    public final void deleteRemind(final LineInfoModel.StationListBean stationBean, final int type) {
        // Mirrors postRemind: the alighting reminder (type 1) is only cleared from mCache, and the
        // other types are deleted on the server.
        showLoadingProgressBar("");

        //这里表示下车提醒处理
        if (type == 1) {
            //清除本地数据
            mCache.put("getOffRemindStation", "");

            closeLoadingProgressBar();
            return;
        }

        //删除其他类型的提醒
        RequestParams params = new BaseRequestParams(HttpUrl.DELETE_REMIND);
        HashMap<String, Object> map = new HashMap<>();
        map.put("lineNo", lineNo);
        map.put("", upDown);
        map.put("stationId", stationBean.getStationId());
        map.put("labelNo", stationBean.getLabelNo());
        map.put("deviceNo", ViewUtil.getDeviceId(BusLineDetailActivity.this));
        map.put("type", type);
        String json = new Gson().toJson(map);
        StringBody body;
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            body = null;
        }
        params.setRequestBody(body);
        // Sends the same JSON shape as postRemind through an HTTP DELETE. On success, showStation
        // refreshes the boxes for the station that was passed in.
        HttpUtils.getSington().delete(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                showStation(stationBean);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onCommonError(ErrorResultModel resultModel) {
            }

        });
    }

    @Override
    public void onDestroy() {
        try {
            // Polling stops before the receiver is removed. Only the "Receiver not registered"
            // IllegalArgumentException is swallowed; any other message is rethrown.
            pollingUtil.stopPolling(pollingTask);
            unregisterReceiver(refreshReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the same extras as onCreate and reloads, so a new line replaces the current
        // one. Polling restarts once applyLine runs for it.
        lineNo = intent.getStringExtra("lineNo");
        lineName = intent.getStringExtra("name");
        labelNo = intent.getIntExtra("labelNo", -1);
        upDown = intent.getIntExtra("", -1);
        titleView.setText(lineName);
        lineNameView.setText(lineName);
        loadLineInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //界面UI刷新
    public final void refreshFlightView() {
        // Builds the list for the next-buses grid from runTimeInfo and then redraws the station
        // list from the same data.
        List<LineFlightModel> flightList = new ArrayList<>();
        flightList.clear();
        // With no flights, the grid shows one placeholder item: code "6" when isUse is 1,
        // otherwise code "5".
        if (runTimeInfo == null || runTimeInfo.getFlightList() == null || runTimeInfo.getFlightList().size() <= 0) {
            if (runTimeInfo != null && runTimeInfo.getIsUse() == 1) {
                LineFlightModel flightModel = new LineFlightModel();
                flightModel.setCode("6");
                flightList.add(flightModel);
            } else {
                LineFlightModel flightModel = new LineFlightModel();
                flightModel.setCode("5");
                flightList.add(flightModel);
            }
            // The station name is coloured and bolded by two spans over the same character range.
            String stationName = selectedStation.getStationName();
            String titleStr = "" + stationName;
            SpannableString spanString = new SpannableString(titleStr);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_040913)), 2, 2 + stationName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 2, 2 + stationName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lastStationView.setText(spanString);
        } else {
            //第一班车
            String firstBus = runTimeInfo.getFlightList().get(0).getNote();
            selectedStation.setFirstBusTime(TextUtils.isEmpty(firstBus) ? "" : firstBus);

            int length = runTimeInfo.getFlightList().size();
            // At most three flights are shown. Three or more take a subList view of the first
            // three, and one or two are copied as they are.
            if (length >= 3) {
                flightList = runTimeInfo.getFlightList().subList(0, 3);
            }
            if (length < 3 && length != 0) {
                flightList.addAll(runTimeInfo.getFlightList());
            } else if (length == 0) {
                LineFlightModel flightModel = new LineFlightModel();
                flightModel.setCode("5");
                flightList.add(flightModel);
            }
            String stationName = selectedStation.getStationName();
            if (length > 0) {
                String allTitle = "" + stationName + "" + flightList.size() + "";
                SpannableString spanString = new SpannableString(allTitle);
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_040913)), 2, 2 + stationName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 2, 2 + stationName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                lastStationView.setText(spanString);
            } else {
                String titleStr = "" + stationName;
                SpannableString spanString = new SpannableString(titleStr);
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_040913)), 2, 2 + stationName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 2, 2 + stationName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                lastStationView.setText(spanString);
            }
        }
        //如果没车，就设置只有一列
        lastThreeGrid.setNumColumns(flightList.size() == 0 ? 1 : flightList.size());
        //按首条记录的状态码调整高度
        if (flightList.size() > 1 && "0".equals(flightList.get(0).getCode())
                || "1".equals(flightList.get(0).getCode())) {
            lastThreeGrid.getLayoutParams().height = 200;
        }
        lastThreeAdapter.setList(flightList);
        lastThreeAdapter.setLineInfo(selectedLine);

        //更新实时车辆
        stationAdapter.refreshLineInfo(selectedLine);
        if (runTimeInfo.getAllBusList() != null && runTimeInfo.getAllBusList().size() > 0) {
            stationAdapter.updateBusStations(runTimeInfo.getAllBusList());
        } else if (runTimeInfo.getBusList() != null) {
            stationAdapter.updateBusStations(runTimeInfo.getBusList());
        } else {
            stationAdapter.updateBusStations(new ArrayList<>());
        }
        stationAdapter.updateLineRoads(runTimeInfo.getRoadList());
    }

    //广播接收
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int type = intent.getIntExtra("type", -1);
                if (type == 0) {//开启轮询
                    startTimer();
                } else if (type == 1) {//停止轮询
                    pollingUtil.stopPolling(pollingTask);
                } else if (type == 2) {//刷新当前站点的提醒状态
                    showStation(selectedStation);
                }
            }
        }
    };

    //判断网络是否可用
    public boolean isNetworkAvailable(Context context) {
        // A null context, or no active network, counts as unavailable; otherwise the active
        // network's availability is returned.
        if (context != null) {
            NetworkInfo networkInfo = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
}
