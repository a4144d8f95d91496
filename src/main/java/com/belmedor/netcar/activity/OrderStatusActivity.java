package com.belmedor.netcar.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.netcar.R;
import com.belmedor.netcar.activity.ExpressBus.LineBusDetailActivity;
import com.belmedor.netcar.activity.ExpressBus.TransactionDetailActivity;
import com.belmedor.netcar.model.MyOrderModel;
import com.belmedor.netcar.model.StartAndEndMarkerModel;
import com.belmedor.netcar.utils.ServerNetCarURL;
import com.belmedor.netcar.utils.amap.DrivingRouteOverlay;
import com.belmedor.netcar.widget.CountDownView;
import com.belmedor.netcar.widget.WrapSlidingDrawer;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.HashMap;

import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 订单状态页：拼车（线路类型1）和大站快车/定制线路（类型2）订单的行程状态、车辆、票价和操作按钮，
 * 上方地图显示起终点间的驾车路线，下方抽屉显示订单详情。订单由 "orderId" 指定，
 * "show_bottom_dialog" 为 true 时（刚下单）拼车中的订单会弹出邀请好友的对话框。
 * 界面内容由 OrderStatusDetailCallback 根据订单刷新；进行中的订单每 30 秒重新加载一次。
 */
public class OrderStatusActivity extends BaseActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener {

    /**
     * 进行中订单的刷新间隔
     */
    public static final long RELOAD_INTERVAL = 30 * 1000L;

    public ImageView backView;
    public TextView titleView;
    public TextView rightBtn;

    public View orderLayout;
    public View statusLayout;
    public TextView statusText;
    public TextView tipsTitleText;
    public TextView tipsText;
    public CountDownView countdownView;

    public View pendingLayout;
    public TextView pendingTimeText;
    public TextView pendingDistanceText;
    public TextView priceText;
    public TextView originalPriceText;

    public View busLayout;
    public TextView plateText;
    public TextView driverText;
    public View busDetailView;
    public TextView busTimeText;
    public TextView busDistanceText;

    public TextView startStationText;
    public TextView endStationText;
    public TextView ticketText;
    public TextView noticeText;
    public TextView leftButton;
    public TextView rightButton;
    public View boardingView;
    public View inviteView;
    public TextView quitButton;

    public MapView mapView;
    public AMap aMap;
    public WrapSlidingDrawer slidingDrawer;
    public RouteSearch routeSearch;
    public int openedCenterX = 0;
    public int openedCenterY = 0;
    public int closedCenterX = 0;
    public int closedCenterY = 0;
    public LatLngBounds lineBounds = null;
    public LatLonPoint startPoint = null;
    public LatLonPoint endPoint = null;

    public String orderId;
    public MyOrderModel orderModel;
    /**
     * 订单是否仍在进行中，进行中时定时刷新
     */
    public boolean orderActive = false;
    /**
     * 是否待弹出邀请对话框（刚发起或加入拼车时）
     */
    public boolean invitePending = false;
    public Dialog inviteDialog = null;
    public final Handler reloadHandler = new Handler();
    public final Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            if (orderActive && !StringUtils.isEmpty(orderId)) {
                reloadOrder(OrderStatusActivity.this, orderId);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status_layout);
        orderId = getIntent().getStringExtra("orderId");
        invitePending = getIntent().getBooleanExtra("show_bottom_dialog", false);

        backView = (ImageView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText("订单详情");
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("客服中心");
        rightBtn.setOnClickListener(this);

        orderLayout = findViewById(R.id.order_layout);
        orderLayout.setVisibility(View.GONE);
        // 抽屉内容吃掉点击，避免点到下面的地图
        orderLayout.setOnClickListener(new OrderStatusClickBlocker(this));
        statusLayout = findViewById(R.id.status_layout);
        statusText = (TextView) findViewById(R.id.status_text_view);
        tipsTitleText = (TextView) findViewById(R.id.tips_title_view);
        tipsText = (TextView) findViewById(R.id.tips_text_view);
        countdownView = (CountDownView) findViewById(R.id.csv);

        pendingLayout = findViewById(R.id.pending_layout);
        pendingTimeText = (TextView) findViewById(R.id.pending_time_view);
        pendingDistanceText = (TextView) findViewById(R.id.pending_distance_view);
        priceText = (TextView) findViewById(R.id.discount_price_view);
        originalPriceText = (TextView) findViewById(R.id.original_price_view);

        busLayout = findViewById(R.id.bus_layout);
        plateText = (TextView) findViewById(R.id.plate_no_view);
        driverText = (TextView) findViewById(R.id.driver_name_view);
        busDetailView = findViewById(R.id.bus_detail_view);
        busTimeText = (TextView) findViewById(R.id.bus_time_view);
        busDistanceText = (TextView) findViewById(R.id.bus_distance_view);

        startStationText = (TextView) findViewById(R.id.start_station_view);
        endStationText = (TextView) findViewById(R.id.end_station_view);
        ticketText = (TextView) findViewById(R.id.ticket_info_view);
        noticeText = (TextView) findViewById(R.id.notice_view);
        leftButton = (TextView) findViewById(R.id.left_btn);
        leftButton.setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.right_action_btn);
        rightButton.setOnClickListener(this);
        boardingView = findViewById(R.id.boarding_view);
        inviteView = findViewById(R.id.invite_view);
        quitButton = (TextView) findViewById(R.id.quit_btn);
        quitButton.setOnClickListener(new OrderStatusQuitClickListener(this));

        slidingDrawer = (WrapSlidingDrawer) findViewById(R.id.drawer);
        slidingDrawer.setOnDrawerOpenListener(new OrderStatusDrawerOpenListener(this));
        slidingDrawer.setOnDrawerCloseListener(new OrderStatusDrawerCloseListener(this));
        // 订单加载出起终点前，抽屉的开合回调无法定位地图，先锁住
        slidingDrawer.lock();

        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        // 地图可视区域中心：屏幕宽度的一半，高度为去掉标题栏后的一半
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View titleLayout = findViewById(R.id.title_main_layout);
        int titleHeight = 0;
        if (titleLayout != null) {
            titleLayout.measure(w, h);
            titleHeight = titleLayout.getMeasuredHeight();
        }
        openedCenterX = ScreenUtils.getScreenWidth(this) / 2;
        openedCenterY = (ScreenUtils.getScreenHeight(this) - titleHeight) / 2;
        closedCenterX = openedCenterX;
        closedCenterY = openedCenterY;

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        if (StringUtils.isEmpty(orderId)) {
            ToastUtils.showCSToast("订单不存在");
            return;
        }
        reloadOrder(this, orderId);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        reloadHandler.removeCallbacks(reloadTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reloadHandler.removeCallbacks(reloadTask);
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 加载订单详情，结果由 OrderStatusDetailCallback 显示
     */
    public static void reloadOrder(OrderStatusActivity activity, String orderId) {
        activity.reloadHandler.removeCallbacks(activity.reloadTask);
        activity.showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.orderDetailUrl, orderId)), new OrderStatusDetailCallback(activity));
    }

    /**
     * 拼车订单的显示状态：0 拼车中，1 已成团待派车，2 已派车待发车，3 行程中，4 未拼成，5 行程已结束，
     * 6 已取消，7 已退出拼车，8 已退款；无法识别时为 -1。
     * 先看订单状态（2 已取消，3 已退出，4 已退款，或退票数已达购票数），再看线路状态
     * （1 拼车中，10 已成团，20 已派车，30 行程中，40 已结束，94 未拼成）。
     */
    public static int getCarpoolStatus(OrderStatusActivity activity, MyOrderModel order) {
        if (order.getStatus() == 2) {
            return 6;
        }
        if (order.getStatus() == 3) {
            return 7;
        }
        if (isRefunded(order)) {
            return 8;
        }
        switch (order.getLine().getStatus()) {
            case 1:
                return 0;
            case 10:
                return 1;
            case 20:
                return 2;
            case 30:
                return 3;
            case 40:
                return 5;
            case 94:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * 定制/快线订单的显示状态：1 已退款，2 待发车，3 行程中，4 行程已结束
     */
    public static int getCustomStatus(OrderStatusActivity activity, MyOrderModel order) {
        if (isRefunded(order)) {
            return 1;
        }
        if (order.getLine().getStatus() == 30) {
            return 3;
        }
        if (order.getLine().getStatus() == 40) {
            return 4;
        }
        return 2;
    }

    /**
     * 订单状态 4 或所购车票已全部退掉
     */
    public static boolean isRefunded(MyOrderModel order) {
        return order.getStatus() == 4 || (order.getCount() > 0 && order.getRefoundCount() >= order.getCount());
    }

    /**
     * 路线边界：线路所有站点；没有站点时用起终点
     */
    public LatLngBounds buildLineBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean included = false;
        if (orderModel != null && orderModel.getLine() != null && orderModel.getLine().getStations() != null) {
            for (Object object : orderModel.getLine().getStations()) {
                MyOrderModel.Line.Stations stations = (MyOrderModel.Line.Stations) object;
                if (stations.getStation() != null && stations.getStation().getLocation() != null) {
                    builder.include(new LatLng(stations.getStation().getLocation().getLat(), stations.getStation().getLocation().getLng()));
                    included = true;
                }
            }
        }
        if (!included && startPoint != null && endPoint != null) {
            builder.include(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
            builder.include(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
        }
        return builder.build();
    }

    /**
     * 规划起终点间的路线，routeType 2 为驾车，searchMode 为驾车策略
     */
    public void refreshMap(int routeType, int searchMode) {
        if (startPoint == null || endPoint == null || routeSearch == null) {
            return;
        }
        if (routeType == 2) {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, searchMode, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        aMap.clear();
        if (rCode != 1000 || result == null || result.getPaths() == null || result.getPaths().size() == 0) {
            return;
        }
        DrivePath drivePath = result.getPaths().get(0);
        if (drivePath == null || orderModel == null) {
            return;
        }
        StartAndEndMarkerModel startMarker = new StartAndEndMarkerModel();
        startMarker.setType(0);
        startMarker.setStationName(orderModel.getLine().getStations().get(0).getStation().getName());
        startMarker.setLatlng(AMapUtil.convertToLatLng(result.getStartPos()));
        StartAndEndMarkerModel endMarker = new StartAndEndMarkerModel();
        endMarker.setType(1);
        endMarker.setStationName(orderModel.getLine().getStations().get(orderModel.getLine().getStations().size() - 1).getStation().getName());
        endMarker.setLatlng(AMapUtil.convertToLatLng(result.getTargetPos()));
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(this, aMap, drivePath, startMarker, endMarker, null);
        overlay.setMarkersVisible(false);
        overlay.setTrafficColorEnabled(false);
        overlay.setTrafficTextureEnabled(false);
        overlay.setStationMarkersVisible(true);
        overlay.clearOverlays();
        overlay.drawRoute(true);
        lineBounds = overlay.getRouteBounds();
        if (slidingDrawer.isOpened()) {
            new OrderStatusDrawerOpenListener(this).onDrawerOpened();
        } else {
            slidingDrawer.animateOpen();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    /**
     * 邀请好友拼车的底部对话框：显示还差几人成团和剩余拼车时间，可分享到微信好友或朋友圈
     */
    public void showInvite(int lackPeople, long remainMillis) {
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_carpool_invite_layout, null);
        TextView tips = (TextView) content.findViewById(R.id.invite_tips_view);
        StringBuilder builder = new StringBuilder();
        if (lackPeople > 0) {
            builder.append("还差").append(lackPeople).append("人成团");
        } else {
            builder.append("已成团");
        }
        if (remainMillis > 0) {
            builder.append("，剩余拼车时间").append(remainMillis / 60000L).append("分钟");
        }
        builder.append("，快邀请好友一起拼车吧！");
        tips.setText(builder.toString());
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        content.findViewById(R.id.invite_wechat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareOrder(1);
            }
        });
        content.findViewById(R.id.invite_circle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareOrder(2);
            }
        });
        content.findViewById(R.id.invite_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(content);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        content.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        inviteDialog = dialog;
    }

    /**
     * 先取分享链接，再由 OrderStatusShareLinkCallback 分享。shareType 1 微信好友，2 朋友圈。
     * 拼车线路的分享类型为 2，其他线路为 3（与分享链接打开时的类型一致）。
     */
    public final void shareOrder(int shareType) {
        if (orderModel == null || orderModel.getLine() == null) {
            return;
        }
        if (!isWeixinAvilible(this)) {
            ToastUtils.showCSToast("我们检测到您尚未安装微信客户端, 无法进行分享操作");
            return;
        }
        showLoadingProgressBar("加载中...");
        int type = orderModel.getLine().getType() == 1 ? 2 : 3;
        HttpUtils.getSington().post(ServerNetCarURL.buildShareParams(type, orderModel.getLine().getId(), shareType), new OrderStatusShareLinkCallback(this, shareType));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_view) {
            finish();
        } else if (id == R.id.right_btn) {
            Intent intent = new Intent(this, com.belmedor.base.activity.WebActivity.class);
            intent.putExtra("url", HttpUrl.problemIndexUrl);
            intent.putExtra("title", "客服中心");
            startActivity(intent);
        } else if (id == R.id.left_btn) {
            onLeftButtonClick();
        } else if (id == R.id.right_action_btn) {
            onRightButtonClick();
        }
    }

    /**
     * 左按钮：“退票”时确认后退票，其余为交易详情
     */
    public final void onLeftButtonClick() {
        if (orderModel == null) {
            return;
        }
        if ("退票".equals(leftButton.getText().toString())) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退票吗？退票可能收取部分手续费")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            refundOrder();
                        }
                    }).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("orderId", orderModel.getId());
        if (orderModel.getLine().getType() == 1) {
            intent.setClass(this, TradeDetailsActivity.class);
        } else {
            intent.setClass(this, TransactionDetailActivity.class);
            intent.putExtra("rideTime", orderModel.getLine().getStartTime());
            intent.putExtra("refundDesc", orderModel.getLine().getRefundRuleDesc());
        }
        startActivity(intent);
    }

    /**
     * 退掉订单中未退的车票，结果由 OrderStatusRefundCallback 处理
     */
    public final void refundOrder() {
        showLoadingProgressBar("退票中...");
        RequestParams params = new BaseRequestParams(HttpUrl.ordersRefundUrl);
        HashMap map = TextHelper.mapOfTwoPairs("lineId", orderModel.getLine().getId(), "orderId", orderModel.getId());
        map.put("count", orderModel.getCount() - orderModel.getRefoundCount());
        StringBody body = null;
        try {
            body = new StringBody(TextHelper.toJsonString(map), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setRequestBody(body);
        HttpUtils.getSington().put(params, new OrderStatusRefundCallback(this, orderModel.getId()));
    }

    /**
     * 右按钮：邀请好友拼车 / 乘车凭证 / 再次发起拼车 / 再次购买
     */
    public final void onRightButtonClick() {
        if (orderModel == null) {
            return;
        }
        String text = rightButton.getText().toString();
        if ("邀请好友拼车".equals(text)) {
            long remain = DateTimeUitl.getTime(orderModel.getLine().getStartTime(), "yyyy-MM-dd HH:mm:ss")
                    - DateTimeUitl.getTime(DateTimeUitl.getCurrentDate("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
            showInvite(com.belmedor.base.util.Contects.requestTimeoutSeconds - orderModel.getLine().getPeople(), remain);
        } else if ("乘车凭证".equals(text)) {
            showBoardingVoucher();
        } else if ("再次发起拼车".equals(text)) {
            startActivity(new Intent(this, CarPoolActivity.class));
        } else if ("再次购买".equals(text)) {
            Intent intent = new Intent(this, LineBusDetailActivity.class);
            intent.putExtra("id", orderModel.getLine().getId());
            startActivity(intent);
        }
    }

    /**
     * 乘车凭证：上车时出示，内容为线路、车牌、发车时间、起终点和有效票数
     */
    public final void showBoardingVoucher() {
        MyOrderModel.Line line = orderModel.getLine();
        StringBuilder builder = new StringBuilder();
        builder.append("线路：").append(StringUtils.isEmpty(line.getName()) ? "" : line.getName()).append("\n");
        if (line.getBus() != null && !StringUtils.isEmpty(line.getBus().getPalteNo())) {
            builder.append("车牌：").append(line.getBus().getPalteNo()).append("\n");
        }
        builder.append("发车时间：").append(DateTimeUitl.stringToStringFomart(line.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm")).append("\n");
        builder.append("上车站：").append(startStationText.getText()).append("\n");
        builder.append("下车站：").append(endStationText.getText()).append("\n");
        builder.append("有效车票：").append(orderModel.getCount() - orderModel.getRefoundCount()).append("张");
        new AlertDialog.Builder(this).setTitle("乘车凭证").setMessage(builder.toString()).setPositiveButton("确定", null).show();
    }

    /**
     * 分享过程只记录日志，开始时提示
     */
    public class ShareCallBackListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            TMLogUtil.i("UMLog_Social", "====onStart====");
            ToastUtils.showCSToast("分享操作正在后台操作...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            TMLogUtil.i("UMLog_Social", "====onResult====");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            TMLogUtil.i("UMLog_Social", "====onError====");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            TMLogUtil.i("UMLog_Social", "====onCancel====");
        }
    }

    // 以下静态访问方法供 OrderStatusDetailCallback 等回调类读写本页状态和控件

    public static MyOrderModel getOrder(OrderStatusActivity activity) {
        return activity.orderModel;
    }

    public static void setOrder(OrderStatusActivity activity, MyOrderModel order) {
        activity.orderModel = order;
    }

    public static void setOrderActive(OrderStatusActivity activity, boolean active) {
        activity.orderActive = active;
        activity.reloadHandler.removeCallbacks(activity.reloadTask);
        if (active) {
            activity.reloadHandler.postDelayed(activity.reloadTask, RELOAD_INTERVAL);
        }
    }

    public static boolean isInvitePending(OrderStatusActivity activity) {
        return activity.invitePending;
    }

    public static void setInvitePending(OrderStatusActivity activity, boolean pending) {
        activity.invitePending = pending;
    }

    public static Dialog getInviteDialog(OrderStatusActivity activity) {
        return activity.inviteDialog;
    }

    public static void setStartPoint(OrderStatusActivity activity, LatLonPoint point) {
        activity.startPoint = point;
    }

    public static void setEndPoint(OrderStatusActivity activity, LatLonPoint point) {
        activity.endPoint = point;
        if (activity.startPoint != null && point != null) {
            activity.slidingDrawer.unlock();
        }
    }

    public static View getOrderLayout(OrderStatusActivity activity) {
        return activity.orderLayout;
    }

    public static View getStatusLayout(OrderStatusActivity activity) {
        return activity.statusLayout;
    }

    public static TextView getStatusText(OrderStatusActivity activity) {
        return activity.statusText;
    }

    public static TextView getTipsTitleText(OrderStatusActivity activity) {
        return activity.tipsTitleText;
    }

    public static TextView getTipsText(OrderStatusActivity activity) {
        return activity.tipsText;
    }

    public static CountDownView getCountdownView(OrderStatusActivity activity) {
        return activity.countdownView;
    }

    public static View getPendingLayout(OrderStatusActivity activity) {
        return activity.pendingLayout;
    }

    public static TextView getPendingTimeText(OrderStatusActivity activity) {
        return activity.pendingTimeText;
    }

    public static TextView getPendingDistanceText(OrderStatusActivity activity) {
        return activity.pendingDistanceText;
    }

    public static TextView getPriceText(OrderStatusActivity activity) {
        return activity.priceText;
    }

    public static TextView getOriginalPriceText(OrderStatusActivity activity) {
        return activity.originalPriceText;
    }

    public static View getBusLayout(OrderStatusActivity activity) {
        return activity.busLayout;
    }

    public static TextView getPlateText(OrderStatusActivity activity) {
        return activity.plateText;
    }

    public static TextView getDriverText(OrderStatusActivity activity) {
        return activity.driverText;
    }

    public static View getBusDetailView(OrderStatusActivity activity) {
        return activity.busDetailView;
    }

    public static TextView getBusTimeText(OrderStatusActivity activity) {
        return activity.busTimeText;
    }

    public static TextView getBusDistanceText(OrderStatusActivity activity) {
        return activity.busDistanceText;
    }

    public static TextView getStartStationText(OrderStatusActivity activity) {
        return activity.startStationText;
    }

    public static TextView getEndStationText(OrderStatusActivity activity) {
        return activity.endStationText;
    }

    public static TextView getTicketText(OrderStatusActivity activity) {
        return activity.ticketText;
    }

    public static TextView getNoticeText(OrderStatusActivity activity) {
        return activity.noticeText;
    }

    public static TextView getLeftButton(OrderStatusActivity activity) {
        return activity.leftButton;
    }

    public static TextView getRightButton(OrderStatusActivity activity) {
        return activity.rightButton;
    }

    public static View getBoardingView(OrderStatusActivity activity) {
        return activity.boardingView;
    }

    public static View getInviteView(OrderStatusActivity activity) {
        return activity.inviteView;
    }
}
