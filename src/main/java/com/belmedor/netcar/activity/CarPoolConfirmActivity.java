/*
 * Shows a carpool plan passed in the intent as "model". The rider can change the boarding and
 * alighting stations, the rider count and the coupon, and then takes an order through the
 * unpaid-order check, pre-check, pay-type choice, order creation and payment. Each change to
 * stations, count, coupon or login posts the whole plan to the server, replaces carpoolModel with
 * the response, and redraws both the screen and the driving route through showOrderDetails and
 * planRoute. The route result sets routeBounds and opens the drawer. The drawer's open and close
 * listeners then read this activity's public center fields, drawer heights, routeBounds and start
 * and end points to fit the camera. Payment data comes back through helper callback classes in the
 * same package into dispatchPay, and each payment path that reports success ends in payHandler
 * message 2, which opens the order status screen using realLaunchModel.
 */
package com.belmedor.netcar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.dialog.PayTypeDialog;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.LoginTypeModel;
import com.belmedor.base.model.PayModel;
import com.belmedor.base.model.PayResult;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.util.WechatPayUtil;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.CouponModel;
import com.belmedor.netcar.model.ResponseLaunchCarpoolModel;
import com.belmedor.netcar.model.ResponseRealLaunchCarpoolModel;
import com.belmedor.netcar.model.StartAndEndMarkerModel;
import com.belmedor.netcar.utils.ServerNetCarURL;
import com.belmedor.netcar.utils.amap.DrivingRouteOverlay;
import com.belmedor.netcar.widget.WrapSlidingDrawer;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 拼车确认页面
 */
public class CarPoolConfirmActivity extends BaseActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener {
    public ImageView backView;
    public TextView titleView;
    public TextView rightButton;

    public TextView dateView; //出发日期
    public TextView distanceTimeView; //全程距离和时间

    public TextView startPoiView;  //路线起点poi名称
    public TextView startPoiWalkView;  //路线起点poi步行的距离和时间

    public TextView discountPriceView;  //优惠价格
    public TextView originalPriceView;  //原价

    public TextView startStationView; //路线起点站名称
    public LinearLayout startStationRightView; //路线起点站选择
    public TextView endStationView; //路线终点站名称
    public LinearLayout endStationRightView; //路线终点站选择
    public TextView endPoiWalkView;  //路线终点poi步行的距离和时间
    public TextView endPoiView;  //路线终点poi名称

    public ImageView minusButton;   //减
    public TextView rideCountsView; //购票人数
    public ImageView plusButton;  //加

    public TextView tipsView; //成团人数提示

    public TextView couponView; //优惠券 选择优惠券

    public TextView totalPriceView; //总金额


    public LinearLayout bottomLayout;   //立即购票


    /**
     * Created in onCreate before the first showOrderDetails call, which needs it for planRoute;
     * search results come back to this activity's onDriveRouteSearched.
     */
    public RouteSearch routeSearch;
    /**
     * Holds the last drive result that had at least one path; only onDriveRouteSearched writes it.
     */
    public DriveRouteResult driveRouteResult; //驾车路线结果对象
    /**
     * Mirrors the order count: it is reset from the server's order on each showOrderDetails, and
     * the plus and minus buttons change it locally before the server confirms.
     */
    public int rideCount = 1; //购票人数
    public AMap aMap;
    public MapView mapView = null;
    public UiSettings uiSettings;
    /**
     * Computed once in onCreate; the drawer open listener reads this and centerY directly every
     * time the drawer opens.
     */
    public int centerX = 0; //地图展开，地图中心点X
    public int centerY = 0; //地图展开，地图中心点Y

    /**
     * Set equal to centerX and centerY in onCreate; the close listener uses them without
     * subtracting the drawer heights.
     */
    public int closedCenterX = 0; //地图收起时，地图中心点X
    public int closedCenterY = 0; //地图收起时，地图中心点Y

    public WrapSlidingDrawer drawer = null;
    /**
     * These starting coordinates are overwritten by updateStationPoints in onCreate before any
     * route query, and again after each successful price refresh.
     */
    public LatLonPoint startPoint = new LatLonPoint(34.784071, 113.577020);
    public LatLonPoint endPoint = new LatLonPoint(34.836006, 113.508597);

    /**
     * Replaced wholesale by the server response on every successful refresh, so a reference taken
     * earlier points at an old plan; the station pickers, rider count buttons and coupon result
     * all write into the current instance before it is posted.
     */
    public ResponseLaunchCarpoolModel carpoolModel = null; //拼车方案

    /**
     * Set when the real order is created; payHandler message 2 reads its order id, so it has to be
     * set before a payment completes.
     */
    public ResponseRealLaunchCarpoolModel realLaunchModel; //拼车方案
    /**
     * Copied from the current model's order in showOrderDetails and handed to the coupon picker as
     * the current choice.
     */
    public CouponModel selectedCoupon = null; //已选优惠券

    /**
     * Null until the first route is drawn; until then the drawer listeners fall back to
     * buildStationBounds.
     */
    public LatLngBounds routeBounds = null; //路线边界，用于镜头跟踪

    /**
     * The order of setup matters: updateStationPoints needs carpoolModel, and showOrderDetails
     * needs the bound views, the map and routeSearch, because it ends by calling planRoute.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_carpool_confirm_layout);
        setHeight();

        // Registered so that loginSuccess receives login events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The intent has to carry a model with at least one station, because updateStationPoints
        // dereferences it on the next line.
        carpoolModel = (ResponseLaunchCarpoolModel) getIntent().getSerializableExtra("model");
        //修正发车线路的起末点
        updateStationPoints();

        backView = (ImageView) findViewById(R.id.back_view);
        titleView = (TextView) findViewById(R.id.title_view);
        rightButton = (TextView) findViewById(R.id.right_btn);
        backView.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        titleView.setText("");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("");

        dateView = (TextView) findViewById(R.id.carpool_date_view);
        distanceTimeView = (TextView) findViewById(R.id.carpool_distance_time_view);
        startPoiView = (TextView) findViewById(R.id.start_poi_view);
        startPoiWalkView = (TextView) findViewById(R.id.start_poi_walk_distance_time_view);

        discountPriceView = (TextView) findViewById(R.id.discount_price_view);
        originalPriceView = (TextView) findViewById(R.id.original_price_view);

        startStationView = (TextView) findViewById(R.id.start_station_view);
        startStationRightView = (LinearLayout) findViewById(R.id.start_station_right_view);
        startStationRightView.setOnClickListener(this);

        endStationView = (TextView) findViewById(R.id.end_station_view);
        endStationRightView = (LinearLayout) findViewById(R.id.end_station_right_view);
        endStationRightView.setOnClickListener(this);

        endPoiWalkView = (TextView) findViewById(R.id.end_poi_walk_distance_time_view);
        endPoiView = (TextView) findViewById(R.id.end_poi_view);

        minusButton = (ImageView) findViewById(R.id.ride_minus_btn);
        rideCountsView = (TextView) findViewById(R.id.ride_counts_view);
        plusButton = (ImageView) findViewById(R.id.ride_plus_btn);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);

        tipsView = (TextView) findViewById(R.id.tips_carpool_counts_min_view);

        couponView = (TextView) findViewById(R.id.select_yhq_view);
        couponView.setOnClickListener(this);

        totalPriceView = (TextView) findViewById(R.id.total_price_view);

        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottomLayout.setOnClickListener(this);

        drawer = (WrapSlidingDrawer) findViewById(R.id.drawer);

        // Both listeners keep this activity and read its public map, center, drawer, bounds and
        // point fields each time the drawer moves.
        drawer.setOnDrawerOpenListener(new CarPoolConfirmDrawerOpenListener(this));

        drawer.setOnDrawerCloseListener(new CarPoolConfirmDrawerCloseListener(this));

        // 获取地图控件引用
        mapView = (MapView) findViewById(R.id.map);
        // 在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(bundle);

        // aMap has no initial value, so on a new instance this branch always runs and fetches the
        // map and its settings.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        uiSettings.setScrollGesturesEnabled(true); //滑动手势功能
        uiSettings.setZoomGesturesEnabled(true); //缩放
        uiSettings.setTiltGesturesEnabled(false); //控制俯仰角的手势
        uiSettings.setRotateGesturesEnabled(false); //旋转手势

        // 显示定位蓝点
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.fragment_home_start_icon));

        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMapType(1);
        // Centers on the cached location when there is one; the route result later refits the
        // camera by opening the drawer.
        if (LocationUtil.getCachedLocation() != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng())));
        }

        // UNSPECIFIED measure specs let the title and bottom bars report their natural heights
        // before layout has run, so the map center can be computed here.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        title_main_layout.measure(w, h);

        bottomLayout.measure(w, h);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);


        // The usable map height leaves out the title bar, bottom bar and navigation bar; for
        // example, a 2000 px screen with 150, 200 and 100 px bars gives centerY = (2000 - 150 -
        // 200 - 100) / 2 = 775.
        centerX = screenWidth / 2;
        centerY = (screenHeight - title_main_layout.getMeasuredHeight() - bottomLayout.getMeasuredHeight() - navigationBarHeight) / 2;

        closedCenterX = centerX;
        closedCenterY = centerY;

        // Any exception here is rethrown unchecked, so onCreate fails instead of leaving
        // routeSearch null for planRoute.
        try {
            routeSearch = new RouteSearch(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        routeSearch.setRouteSearchListener(this);

        // Runs planRoute at its end, so routeSearch and its listener must already be set at this
        // point.
        showOrderDetails(carpoolModel, true);

        // Listens for the "weChatPayType" action handled by payReceiver; on Android 13 and later
        // the receiver is registered as not exported, so only broadcasts from this app reach it.
        IntentFilter payFilter = new IntentFilter("weChatPayType");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payReceiver, payFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payReceiver, payFilter);
        }
    }


    /**
     * Builds fallback camera bounds from the first and last station entries, using the entries'
     * own lat and lng rather than the nested station location. With no model it returns a build of
     * the builder with no points. The drawer listeners use this while routeBounds is null.
     */
    public final LatLngBounds buildStationBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (carpoolModel == null) {
            return builder.build();
        }

        LatLng startLatLng = new LatLng(carpoolModel.getStations().get(0).getLat(), carpoolModel.getStations().get(0).getLng());
        LatLng endLatLng = new LatLng(carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).getLat(), carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).getLng());


        LatLng center = new LatLng((startLatLng.latitude + endLatLng.latitude) / 2, (startLatLng.longitude + endLatLng.longitude) / 2);

        builder.include(startLatLng);
        builder.include(endLatLng);

        return builder.build();
    }

    /**
     * Takes the route endpoints from the nested station locations of the first and last entries,
     * which the station pickers replace. It throws if carpoolModel is null or its station list is
     * empty. It has to run before planRoute so that the drive query uses the chosen stations.
     */
    public final void updateStationPoints() {
        startPoint = new LatLonPoint(carpoolModel.getStations().get(0).getStation().getLocation().getLat(), carpoolModel.getStations().get(0).getStation().getLocation().getLng());
        endPoint = new LatLonPoint(carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).getStation().getLocation().getLat(), carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).getStation().getLocation().getLng());
    }


    /**
     * 显示拼车方案信息
     */
    public final void showOrderDetails(ResponseLaunchCarpoolModel carpoolModel, boolean isUseCoupon) {
        // Compares the start day, reformatted to yyyy-MM-dd, with today, tomorrow and the day
        // after; each branch writes the start time reformatted with an empty target pattern.
        if (DateTimeUitl.getCurrentDate("yyyy-MM-dd").equals(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
            dateView.setText(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", ""));
        } else if (TextHelper.formatDateAfterDays(1, "").equals(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
            dateView.setText(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", ""));
        } else if (TextHelper.formatDateAfterDays(2, "").equals(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
            dateView.setText(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", ""));
        } else {
            dateView.setText(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", ""));
        }

        // The time is passed with 60. The distance text is length / 1000 as a double formatted
        // with 0.00, for example a length of 12340 becomes 12.34.
        TextHelper.showFormattedNumberWithSuffix(carpoolModel.getTime(), carpoolModel.getTime(), 60, "", TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber((double) carpoolModel.getLength() / 1000, "0.00")).append(""), "", distanceTimeView);
        // Prices are passed together with 100, the same factor getMoney divides payAmount by
        // before showing it.
        TextHelper.showFormattedNumber(carpoolModel.getRealPrice(), carpoolModel.getRealPrice(), 100, "", TextHelper.newStringBuilder(""), discountPriceView);

        TextHelper.showFormattedNumber(carpoolModel.getPrice(), carpoolModel.getPrice(), 100, "", TextHelper.newStringBuilder(""), originalPriceView);
        originalPriceView.getPaint().setFlags(17);

        // The original price is hidden when it equals the real price, so it only shows for a plan
        // whose real price differs.
        if (carpoolModel.getRealPrice() == carpoolModel.getPrice()) {
            originalPriceView.setVisibility(View.GONE);
        } else {
            originalPriceView.setVisibility(View.VISIBLE);
        }

        // The start and end walking legs read the first and last station entries, so the list must
        // not be empty.
        startPoiView.setText(carpoolModel.getStations().get(0).getStationName());
        //计算起点到第一个站点的步行距离和时间
        TextHelper.showFormattedNumberWithSuffix(carpoolModel.getStations().get(0).getWalkingtime(), carpoolModel.getStations().get(0).getWalkingtime(), 60, "", TextHelper.newStringBuilder("").append(carpoolModel.getStations().get(0).getWalkingDistance()).append(""), "", startPoiWalkView);

        startStationView.setText(carpoolModel.getStations().get(0).getStation().getName());
        endStationView.setText(carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).getStation().getName());
        //计算最后一个站点到终点的步行距离和时间
        TextHelper.showFormattedNumberWithSuffix(carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).getWalkingtime(), carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).getWalkingtime(), 60, "", TextHelper.newStringBuilder("").append(carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).getWalkingDistance()).append(""), "", endPoiWalkView);

        endPoiView.setText(carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).getStationName());

        // After each refresh, rideCount follows the server's order count, overwriting the local
        // value set by the plus and minus buttons.
        rideCount = carpoolModel.getOrder().getCount(); //已选择的乘车人数

        rideCountsView.setText(rideCount + ""); //已选择的乘车人数

        TextHelper.showFormattedNumber(carpoolModel.getOrder().getPayAmount(), carpoolModel.getOrder().getPayAmount(), 100, "", TextHelper.newStringBuilder(""), totalPriceView); //支付金额

        // The number in the tip is the value of Contects.requestTimeoutSeconds.
        tipsView.setText(TextHelper.newStringBuilder("").append(Contects.requestTimeoutSeconds).append("人即可安排车辆").toString());

        // Reads the field rather than the parameter; both callers pass the field, so they are the
        // same object.
        if (this.carpoolModel != null && this.carpoolModel.getOrder() != null) {
            selectedCoupon = this.carpoolModel.getOrder().getCoupon();
        } else {
            selectedCoupon = null;
        }
        // With no refresh token the coupon line stays blank. Otherwise isUseCoupon chooses between
        // the coupon name, the no-coupon text and blank.
        if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
            couponView.setText(""); //已选择的优惠券
        } else {
            if (isUseCoupon) {
                if (selectedCoupon == null) {
                    couponView.setText("无可用优惠券"); //已选择的优惠券
                } else {
                    couponView.setText(selectedCoupon.getName());
                }
            } else {
                couponView.setText("");
            }

        }

        // Every redraw also queries the driving route again: type 2 selects driving in planRoute,
        // and 3 is passed through as the drive mode.
        planRoute(2, 3);
    }

    /**
     * 支付结果处理
     */
    public Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // The handler is created with the activity on the main thread, so messages posted from
            // the Alipay worker thread are handled on the main thread. Message 1 carries the
            // Alipay result map; message 2 opens the order status screen and finishes this
            // activity.
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showLoadingProgressBar("支付成功,正在为您安排行程");
                        // Message 2 is sent 3 seconds later, and the progress message stays on
                        // screen until it arrives.
                        Message msg2 = new Message();
                        msg2.what = 2;
                        payHandler.sendMessageDelayed(msg2, 3000);

                    } else {
                        // Any other status only goes to Contects.showPayResultToast; no order
                        // screen is opened.
                        Contects.showPayResultToast(resultStatus);
                    }

                    break;

                }
                case 2: {
                    closeLoadingProgressBar();
                    Intent intent = new Intent();
                    intent.setClass(CarPoolConfirmActivity.this, OrderStatusActivity.class);
                    // Reads realLaunchModel, which createRealOrder sets before it starts any
                    // payment.
                    intent.putExtra("orderId", realLaunchModel.getOrder().getId());
                    intent.putExtra("show_bottom_dialog", true);
                    startActivity(intent);
                    CarPoolConfirmActivity.this.finish();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * dispatchPay sets Contects.sessionCounter to 0 just before starting WeChat pay; a broadcast
     * then takes the same delayed message 2 path as the other successful payments.
     */
    public BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Contects.sessionCounter == 0) //微信支付完成，跳转订单状态页
            {
                showLoadingProgressBar("支付成功,正在为您安排行程");
                Message msg = new Message();
                msg.what = 2;
                payHandler.sendMessageDelayed(msg, 3000);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is told about destruction just as onCreate, onPause, onResume and
        // onSaveInstanceState forward to it.
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the "Receiver not registered" case is swallowed; any other IllegalArgumentException
        // is rethrown.
        try {
            unregisterReceiver(payReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
            } else {
                throw e;
            }
        }
    }

    /**
     * 提交拼车订单
     */
    public final void submitCarpoolOrder() {
        // This is the second checkout step, reached from the unpaid-order check. The progress bar
        // shown in onClick stays up until onFinished here. The whole current plan is posted to the
        // pre-check URL as UTF-8 JSON.
        HttpUtils sington = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.linesPrecheckUrl);
        String json = new Gson().toJson(carpoolModel);
        StringBody body;
        try {
            // UTF-8 is a charset that every Java runtime supports, so the catch branch is not
            // expected to run.
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            body = null;
        }
        params.setRequestBody(body);
        sington.post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                handleOrderResult();
            }

            public void handleOrderResult() {
                // When a carpooling pay type is configured, the balance is fetched first so the
                // dialog can show it. Otherwise the dialog opens directly, with no balance text
                // and without getMoney's balance checks.
                if (ViewUtil.hasPayType("carpooling")) {
                    queryBalance(CarPoolConfirmActivity.this);
                } else {
                    // The amount shown is payAmount / 100 formatted with 0.00, for example 1250
                    // shows 12.50.
                    new PayTypeDialog(CarPoolConfirmActivity.this).build().setShowTimeOut(true).setMoney(StringUtils.getFomartNumber((double) carpoolModel.getOrder().getPayAmount() / 100, "0.00")).setCityType("carpooling").setOnPayTypeListener(payType -> {
                        createRealOrder(carpoolModel, payType);
                    }).showPayTypes();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {
                ToastUtils.showCSToast(errorModel.getMessage());
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * 查询余额后显示支付方式
     */
    public final void getMoney() {

        // Only a parsed account model opens the pay dialog; if parsing gives null, nothing is
        // shown and onFinished just closes the progress bar.
        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result1) {
                AccountAmountModel accountAmountModel = TextHelper.fromJsonString(result1, AccountAmountModel.class);
                if (accountAmountModel != null) {

                    new PayTypeDialog(CarPoolConfirmActivity.this).build().setShowTimeOut(true).setMoney(StringUtils.getFomartNumber((double) carpoolModel.getOrder().getPayAmount() / 100, "0.00")).setCityType("carpooling").setBalanceText(StringUtils.getFomartNumber((double) accountAmountModel.getBalance() / 100, "0.00")).setOnPayTypeListener(payType -> {
                        // Pay type 3 is checked against the balance, compared in the same units as
                        // payAmount. It is refused when the balance is 0 or below payAmount; for
                        // example, a balance of 500 against a payAmount of 1250 shows the second
                        // toast. Other pay types go straight to createRealOrder.
                        if (payType == 3) {
                            if (accountAmountModel.getBalance() == 0) {
                                ToastUtils.showCSToast("当前余额为0，无法支付");
                                return;
                            } else {
                                if (accountAmountModel.getBalance() < carpoolModel.getOrder().getPayAmount()) {
                                    ToastUtils.showCSToast("当前余额无法完成支付");
                                    return;
                                }
                            }
                        }
                        createRealOrder(carpoolModel, payType);
                    }).showPayTypes();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {
                ToastUtils.showCSToast(errorModel.getMessage());
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginTypeModel loginTypeModel) {
        // Runs on the main thread after a login event. The coupon id is cleared and useCoupon set,
        // so the plan is re-priced without a coupon id from before login.
        if (loginTypeModel.isLoginSuccess()) {
            carpoolModel.getOrder().setCouponId(null);
            carpoolModel.getOrder().setUseCoupon(true);
            refreshOrderPrice(carpoolModel, true);
        }
    }

    /**
     * 获取返回结果数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 60008 comes back from the station picker; request code 60009 and 60010 match
        // the start and end picker launches in onClick.
        if (resultCode == 60008) {
            if (requestCode == 60009) {
                ResponseLaunchCarpoolModel.StationBean.StationIdBean model = (ResponseLaunchCarpoolModel.StationBean.StationIdBean) data.getSerializableExtra("station");
                // Only the nested station of the first or last entry changes here. startPoint and
                // endPoint move once the refresh response runs updateStationPoints.
                carpoolModel.getStations().get(0).setStation(model);
                startStationView.setText(model.getName());
            } else if (requestCode == 60010) {
                ResponseLaunchCarpoolModel.StationBean.StationIdBean model = (ResponseLaunchCarpoolModel.StationBean.StationIdBean) data.getSerializableExtra("station");
                carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).setStation(model);
                endStationView.setText(model.getName());
            }

            // Any station change drops the chosen coupon id and re-prices with useCoupon true.
            carpoolModel.getOrder().setCouponId(null);
            carpoolModel.getOrder().setUseCoupon(true);
            refreshOrderPrice(carpoolModel, true);
        }

        // 60011 is the coupon picker's request. On 60014 a null coupon means none was chosen, so
        // useCoupon becomes false and the coupon line is left blank. The coupon object is cleared
        // before posting, and with Gson's default settings a null field is left out of the JSON.
        if (requestCode == 60011) {
            switch (resultCode) {
                case 60014:
                    CouponModel couponModel = (CouponModel) data.getSerializableExtra("model");
                    carpoolModel.getOrder().setCouponId(couponModel == null ? null : couponModel.getId());
                    carpoolModel.getOrder().setUseCoupon(couponModel == null ? false : true);
                    carpoolModel.getOrder().setCoupon(null);

                    Log.i("MSG", "请求的参数：" + new Gson().toJson(carpoolModel));
                    refreshOrderPrice(carpoolModel, carpoolModel.getOrder().isUseCoupon());
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_view) {
            this.finish();
        } else if (id == R.id.right_btn) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", HttpUrl.carpoolNoticeUrl);
            intent.putExtra("title", "");
            startActivity(intent);
        } else if (id == R.id.start_station_right_view) {
            // Sends the first station entry and waits for result 60009; the end-station branch
            // does the same with the last entry and 60010.
            if (carpoolModel != null) {
                Intent intent4 = new Intent();
                intent4.setClass(this, ChooseOnAndOffStationActivity.class);
                intent4.putExtra("type", "choose_on_station_flag");
                intent4.putExtra("", (Serializable) carpoolModel.getStations().get(0));
                startActivityForResult(intent4, 60009);
            }
        } else if (id == R.id.end_station_right_view) {
            if (carpoolModel != null) {
                Intent intent5 = new Intent();
                intent5.setClass(this, ChooseOnAndOffStationActivity.class);
                intent5.putExtra("type", "choose_off_station_flag");
                intent5.putExtra("", (Serializable) carpoolModel.getStations().get(carpoolModel.getStations().size() - 1));
                startActivityForResult(intent5, 60010);
            }
        } else if (id == R.id.ride_minus_btn) {
            // The count stays at least 1. The local count and the order count change before the
            // request, and the coupon id is reset because the price changes with the count.
            if (rideCount > 1) {
                rideCount = rideCount - 1;
                carpoolModel.getOrder().setCount(rideCount);

                carpoolModel.getOrder().setCouponId(null);
                carpoolModel.getOrder().setUseCoupon(true);
                refreshOrderPrice(carpoolModel, true);
            } else {
                ToastUtils.showCSToast("乘车人数不能小于1");
            }
        } else if (id == R.id.ride_plus_btn) {
            // The upper bound is Contects.maxReconnectCount, which is also used in the toast text.
            if (rideCount < Contects.maxReconnectCount) {
                rideCount = rideCount + 1;
                carpoolModel.getOrder().setCount(rideCount);

                carpoolModel.getOrder().setCouponId(null);
                carpoolModel.getOrder().setUseCoupon(true);
                refreshOrderPrice(carpoolModel, true);
            } else {
                ToastUtils.showCSToast(TextHelper.newStringBuilder("一次最多购票数量不能大于").append(Contects.maxReconnectCount).append("").toString());
            }
        } else if (id == R.id.select_yhq_view) {
            // Choosing a coupon needs a refresh token; without one the login screen opens instead.
            if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                return;
            }

            if (carpoolModel == null) {
                ToastUtils.showCSToast("");
                return;
            }

            Intent yhqIntent = new Intent();
            yhqIntent.setClass(CarPoolConfirmActivity.this, SelectCouponActivity.class);
            // The picker gets the current coupon, the real unit price and the rider count.
            yhqIntent.putExtra("coupon", selectedCoupon);
            yhqIntent.putExtra("price", carpoolModel.getRealPrice());
            yhqIntent.putExtra("count", rideCount);
            startActivityForResult(yhqIntent, 60011);
        } else if (id == R.id.bottom_layout) {
            // Checkout starts here with a login check and then the unpaid-order check. That
            // callback calls submitOrder, which leads to pre-check, the pay-type dialog,
            // createRealOrder and payment. The progress bar shown here is closed by whichever
            // later step ends the chain.
            if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                return;
            }

            showLoadingProgressBar("", false);
            HttpUtils.getSington().get(ServerNetCarURL.buildDefaultParams(), new CarPoolConfirmUnpaidOrderCheckCallback(this));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving map state here lets mapView.onCreate(bundle) restore it when the activity is
        // recreated.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 重刷订单价格
     */
    public final void refreshOrderPrice(ResponseLaunchCarpoolModel carpoolModel, boolean isUseCoupon) {
        // Posts the whole current plan to the preprocess URL. On success the response replaces
        // carpoolModel, the route endpoints are read again, and the screen and route are redrawn.
        // isUseCoupon only controls how the coupon line is shown.
        showLoadingProgressBar("", false);
        HttpUtils sington = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.linesPreprocessAltUrl);
        String json = new Gson().toJson(carpoolModel);
        StringBody body;
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            body = null;
        }
        params.setRequestBody(body);
        sington.post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                CarPoolConfirmActivity.this.carpoolModel = TextHelper.fromJsonString(result, ResponseLaunchCarpoolModel.class);
                updateStationPoints();
                showOrderDetails(CarPoolConfirmActivity.this.carpoolModel, isUseCoupon);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {
                // After a server error the view still shows the last confirmed count, so rideCount
                // is read back from it; for example, with the view showing 2, plus sets rideCount
                // to 3 and an error restores 2.
                rideCount = Integer.parseInt(rideCountsView.getText().toString().trim());
                ToastUtils.showCSToast(errorModel.getMessage());
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    public final void createRealOrder(ResponseLaunchCarpoolModel model, int payType) {
        // useCoupon is derived from couponId alone: any non-empty id turns it on, and an empty one
        // turns it off.
        model.setCityCode(Contects.getSelectCityCode());
        if (!StringUtils.isEmpty(model.getOrder().getCouponId())) {
            model.getOrder().setUseCoupon(true);
        } else {
            model.getOrder().setUseCoupon(false);
        }
        showLoadingProgressBar("");
        HttpUtils sington = HttpUtils.getSington();
        // The model, with the city code and useCoupon just set, is posted to the order URL as
        // UTF-8 JSON.
        RequestParams params = new BaseRequestParams(HttpUrl.linesRootUrl);
        String json = new Gson().toJson(model);
        StringBody body;
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            body = null;
        }
        params.setRequestBody(body);
        sington.post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                //获取返回数据并启动本地支付
                realLaunchModel = TextHelper.fromJsonString(result, ResponseRealLaunchCarpoolModel.class);
                // realLaunchModel is kept for payHandler. A response that does not parse, or has
                // an empty order id, counts as failure, and no payment starts.
                if (realLaunchModel != null && !StringUtils.isEmpty(realLaunchModel.getOrder().getId())) {

                    showLoadingProgressBar("");
                    // A second request with the line id, order id and pay type fetches the payment
                    // data; CarPoolConfirmPaymentCallback passes it to dispatchPay and closes the
                    // progress bar shown just above.
                    HttpUtils.getSington().post(ServerNetCarURL.buildOrderRefundParams(realLaunchModel.getOrder().getLineId(), realLaunchModel.getOrder().getId(), payType), new CarPoolConfirmPaymentCallback(CarPoolConfirmActivity.this, payType));

                } else {
                    ToastUtils.showCSToast("生成拼车订单失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {
                ToastUtils.showCSToast(errorModel.getMessage());
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * Pay type 1 starts Alipay, 2 starts WeChat, and 3 reads the outcome already in the server
     * response, the same type that getMoney checks against the balance.
     */
    public final void dispatchPay(PayModel payModel, int payType) {
        switch (payType) {
            case 1:
                //启动支付宝支付
                if (StringUtils.isEmpty(payModel.getPayReturn().getOrderInfo())) {
                } else {
                    // The Alipay call runs on a new thread, and its result map goes back to
                    // payHandler as message 1, which is handled on the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(CarPoolConfirmActivity.this);
                            Map<String, String> result = alipay.payV2(payModel.getPayReturn().getOrderInfo(), true);
                            TMLogUtil.i(result.toString());
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                break;
            case 2:
                // The counter is reset before the WeChat check, so payReceiver acts on the next
                // broadcast.
                Contects.sessionCounter = 0;
                if (!isWeixinAvilible(this)) {
                    ToastUtils.showCSToast("我们检测到您尚未安装微信客户端，无法进行支付操作");
                    return;
                } else {
                    if (payModel.getPayReturn() != null) {
                        WechatPayUtil.startPay(this, payModel.getPayReturn());
                    }
                }
                break;
            case 3:
                // For type 3 the server response already holds the outcome; success takes the same
                // delayed message 2 path as the other pay types.
                if (payModel.getPayReturn().isSuccess()) {
                    showLoadingProgressBar("支付成功,正在为您安排行程");
                    Message msg2 = new Message();
                    msg2.what = 2;
                    payHandler.sendMessageDelayed(msg2, 3000);
                } else {
                    ToastUtils.showCSToast(StringUtils.isEmpty(payModel.getPayReturn().getMessage()) ? "" : payModel.getPayReturn().getMessage());
                }
                break;
            default:
                break;
        }
    }

    // 供回调类调用的入口
    public static void startPayment(CarPoolConfirmActivity activity, PayModel payModel, int payType) {
        activity.dispatchPay(payModel, payType);
    }

    public static void queryBalance(CarPoolConfirmActivity activity) {
        activity.getMoney();
    }

    public static void submitOrder(CarPoolConfirmActivity activity) {
        activity.submitCarpoolOrder();
    }

    /**
     * Only type 2 starts a query; other types do nothing. A null start point stops with a toast,
     * while a null end point only shows a toast and the query still runs.
     */
    public void planRoute(int type, int searchType) {
        if (startPoint == null) {
            ToastUtils.showCSToast("定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            ToastUtils.showCSToast("");
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        if (type == 2) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, searchType, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // All overlays are cleared first, so after any failure the map is left without a route.
        aMap.clear();// 清理地图上的所有覆盖物
        // 1000 is AMap's success code, and only the first returned path is drawn.
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }

                    // The start and end markers take the first and last station names and the
                    // positions the search returned.
                    StartAndEndMarkerModel startMarker = new StartAndEndMarkerModel();
                    startMarker.setType(0);
                    startMarker.setStationName(carpoolModel.getStations().get(0).getStation().getName());
                    startMarker.setLatlng(AMapUtil.convertToLatLng(driveRouteResult.getStartPos()));

                    StartAndEndMarkerModel endMarker = new StartAndEndMarkerModel();
                    endMarker.setType(0);
                    endMarker.setStationName(carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).getStation().getName());
                    endMarker.setLatlng(AMapUtil.convertToLatLng(driveRouteResult.getTargetPos()));

                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath, startMarker, endMarker, null);
                    // Only station markers are shown, with traffic coloring and texture turned
                    // off.
                    drivingRouteOverlay.setMarkersVisible(false);
                    drivingRouteOverlay.setTrafficColorEnabled(false);
                    drivingRouteOverlay.setTrafficTextureEnabled(false);
                    drivingRouteOverlay.setStationMarkersVisible(true);
                    drivingRouteOverlay.clearOverlays();
                    drivingRouteOverlay.drawRoute(true);
                    // Stored for the drawer listeners, which prefer it to buildStationBounds. If
                    // the drawer is already open, its open listener does not fire, so the camera
                    // is not refit to the new route.
                    routeBounds = drivingRouteOverlay.getRouteBounds();
                    // 打开drawer后，重新定位地图
                    if (!drawer.isOpened()) {
                        drawer.animateOpen();
                    }

                } else {
                    ToastUtils.showCSToast("对不起，没有搜索到相关数据！");
                }

            } else {
                ToastUtils.showCSToast("对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showCSToast("网络不稳定，请稍后再试！");
        }
    }

    /**
     * Only driving routes are ever requested, so these callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
