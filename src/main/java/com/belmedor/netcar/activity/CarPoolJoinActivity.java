/*
 * Drives the screen for joining an existing carpool line. It polls the line's details, shows seat,
 * price and countdown state, draws the driving route on an AMap map, and takes the user through an
 * unpaid-order check, a precheck, order creation and payment. A Timer posts message 4 to the
 * main-thread handler every 30 seconds, and each post reloads details through
 * CarPoolJoinLineDetailsCallback into bindLineDetails. That method sets startPoint/endPoint,
 * ticketCount and routeVisible, then starts a route search whose result fills bounds for the
 * drawer listeners. Joining runs checkUnpaidOrders, submitJoinOrder, a pay-type dialog,
 * createOrder, CarPoolJoinOrderCallback and CarPoolJoinPayCallback into handlePayResult; each
 * success path posts message 2, which opens the order status screen for joinResponse.
 */
package com.belmedor.netcar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.dialog.PayTypeDialog;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CenterBean;
import com.belmedor.base.model.LoginTypeModel;
import com.belmedor.base.model.NoPayOrderModel;
import com.belmedor.base.model.PayModel;
import com.belmedor.base.model.PayResult;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.util.WechatPayUtil;
import com.belmedor.base.widget.MyPopupWindow;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.util.widget.MyGridView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.adapter.SharePlatformListAdapter;
import com.belmedor.netcar.model.CouponModel;
import com.belmedor.netcar.model.ResponseLineDetailsModel;
import com.belmedor.netcar.model.ResponseRealJoinCarpoolModel;
import com.belmedor.netcar.model.SharePlatformModel;
import com.belmedor.netcar.model.StartAndEndMarkerModel;
import com.belmedor.netcar.utils.ServerNetCarURL;
import com.belmedor.netcar.utils.StatusUtils;
import com.belmedor.netcar.utils.amap.DrivingRouteOverlay;
import com.belmedor.netcar.widget.CountDownView;
import com.belmedor.netcar.widget.WrapSlidingDrawer;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 拼车加入界面
 */

public class CarPoolJoinActivity extends BaseActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener {
    //头部标题
    public ImageView backView;
    /**
     * titleView's text is rewritten by bindLineDetails to name the current line state, and
     * rightButton opens the help web page in onClick.
     */
    public TextView titleView, rightButton;

    //顶部提示栏
    public TextView topTipsView;
    /**
     * Shown instead of topTipsView whenever bindLineDetails has a positive time left to count
     * down. reset() is called before each new stop time, so every 30-second reload restarts it
     * from the fresh remainder.
     */
    public CountDownView countDownView;

    //中部层
    public TextView carpoolDateView, distanceTimeView, discountPriceView, originalPriceView, startStationView, endStationView, rideCountsView, tipsCarpoolCountsMinView, selectCouponView, totalPriceView;
    /**
     * Tapping either one opens StationLocationActivity with the matching startPoint or endPoint
     * and the station name currently shown in the text view.
     */
    public LinearLayout startStationRightView, endStationRightView;
    /**
     * These are enabled only in the two buyable line states of bindLineDetails. onClick changes
     * ticketCount by one and requests a new price.
     */
    public ImageView rideMinusBtn, ridePlusBtn;

    //底部层
    public RelativeLayout bottomLayout;
    /**
     * joinBtn's label and its click outcome both depend on line state: buyable states go on to
     * payment, and the others open the new-carpool screen.
     */
    public LinearLayout shareBtn, joinBtn;
    public TextView joinBuyView;

    /**
     * The number of seats being bought. The minus and plus buttons keep it between 1 and
     * Contects.maxReconnectCount. bindLineDetails may set it to the remaining seat count, which can
     * be 0 or below; in that case no price is requested.
     */
    public int ticketCount = 1;

    /**
     * Read from the launching intent's "lineId" extra, then replaced by the "lineId" returned by
     * each successful price request. The poll, price, order and coupon requests all use the
     * current value.
     */
    public String lineId;

    /**
     * Created in onCreate with this activity as its listener, so drive results arrive in
     * onDriveRouteSearched.
     */
    public RouteSearch routeSearch;

    /**
     * Holds the last result that had at least one path; its start and target positions place the
     * two station markers.
     */
    public DriveRouteResult driveRouteResult;

    //地图相关代码------------------start
    public AMap aMap = null;
    /**
     * Every lifecycle callback of this activity forwards to mapView, and the map and its UI
     * settings are taken from it once in onCreate.
     */
    public MapView mapView = null;
    public UiSettings uiSettings;

    /**
     * The pixel point the map treats as its center. It is computed in onCreate as half the screen
     * width and half the height left after the title bar, bottom layout and navigation bar. The
     * open-drawer listener shifts it upward from these values.
     */
    public int centerX = 0;
    public int centerY = 0;
    /**
     * Copies of centerX/centerY that the close-drawer listener restores.
     */
    public int defaultCenterX = 0;
    public int defaultCenterY = 0;

    /**
     * Its open and close listeners re-center and re-frame the map, and onDriveRouteSearched opens
     * it after drawing a route.
     */
    public WrapSlidingDrawer drawer = null;

    /**
     * 起点
     */
    public LatLonPoint startPoint = new LatLonPoint(34.833052, 113.548417);
    /**
     * 终点
     */
    public LatLonPoint endPoint = new LatLonPoint(34.805907, 113.817190);
    /**
     * Bounds of the last drawn route overlay. It stays null until a route draws; until then the
     * drawer listeners fall back to computeBounds.
     */
    public LatLngBounds bounds = null;

    /**
     * Set only from "payAmount" in a successful price reply. The pay dialogs show payAmount / 100
     * with two decimals, so 2350 shows as 23.50, and getMoney compares it with the balance for
     * balance payment.
     */
    public int payAmount = 0; //单位分

    /**
     * Set by CarPoolJoinLineDetailsCallback before binding. Click handlers, openCarPoolPage, route
     * markers and share texts read it, and several click paths check it for null first.
     */
    public ResponseLineDetailsModel lineDetails = null;
    /**
     * Replaced on every successful price reply by the reply's "coupon" object, or by null when
     * there is none. Its id goes into precheck and order requests, and "" is sent when it is null.
     */
    public CouponModel coupon = null;

    /**
     * Filled by CarPoolJoinOrderCallback. Message 2 reads its id to open the order status screen,
     * so it must be set before any payment path posts that message.
     */
    public ResponseRealJoinCarpoolModel joinResponse;

    /**
     * Set to false by bindLineDetails for line states that cannot be bought, and passed to
     * drawRoute when the next route result arrives.
     */
    public boolean routeVisible = true;

    /**
     * The task only posts message 4, because run() executes on the timer's own thread while the
     * details load touches views. cancelTimers stops both.
     */
    public Timer timer = null;
    public TimerTask timerTask = null;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity, which is the main thread, and its messages may touch views. Message 1 carries
     * an Alipay result map, 2 opens the order status screen, and 4 reloads line details without
     * resetting the ticket count.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://支付宝支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功，处理
                        CarPoolJoinActivity.this.showLoadingProgressBar("支付成功,正在为您安排行程");
                        // A successful Alipay result waits 3 seconds behind the progress message
                        // before message 2 leaves the screen. Any other status goes to
                        // Contects.showPayResultToast, and the user stays here.
                        Message newMsg = new Message();
                        newMsg.what = 2;
                        CarPoolJoinActivity.this.handler.sendMessageDelayed(newMsg, 3000);
                    } else {
                        //支付失败，处理
                        Contects.showPayResultToast(resultStatus);
                    }
                    break;
                case 2://支付成功,跳转订单状态界面
                    closeLoadingProgressBar();
                    // Finishing after the start removes the join screen from the back stack behind
                    // the order status screen.
                    Intent orderStatusIntent = new Intent();
                    orderStatusIntent.setClass(CarPoolJoinActivity.this, OrderStatusActivity.class);
                    orderStatusIntent.putExtra("orderId", joinResponse.getId());
                    CarPoolJoinActivity.this.startActivity(orderStatusIntent);
                    CarPoolJoinActivity.this.finish();
                    break;
                case 4://定时刷新线路详情
                    // refresh is false, so bindLineDetails keeps the user's ticket count unless
                    // the count view shows "0".
                    CarPoolJoinActivity.loadLineDetails(CarPoolJoinActivity.this, CarPoolJoinActivity.this.lineId, false);
                    break;
            }
        }
    };

    //地图相关代码------------------end

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_join_layout);
        this.setHeight();
        EventBus.getDefault().register(this);

        // This is the only input from the caller; everything else on the screen is loaded from the
        // server with it.
        lineId = getIntent().getStringExtra("lineId");

        backView = (ImageView) findViewById(R.id.back_view);
        titleView = (TextView) findViewById(R.id.title_view);
        rightButton = (TextView) findViewById(R.id.right_btn);
        titleView.setText("加入拼车");

        rightButton.setText("拼车攻略");
        rightButton.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        topTipsView = (TextView) findViewById(R.id.top_tips_view);
        countDownView = (CountDownView) findViewById(R.id.csv);
        carpoolDateView = (TextView) findViewById(R.id.carpool_date_view);
        distanceTimeView = (TextView) findViewById(R.id.carpool_distance_time_view);
        discountPriceView = (TextView) findViewById(R.id.discount_price_view);
        originalPriceView = (TextView) findViewById(R.id.original_price_view);
        startStationView = (TextView) findViewById(R.id.start_station_view);
        startStationRightView = (LinearLayout) findViewById(R.id.start_station_right_view);
        startStationRightView.setOnClickListener(this);
        endStationView = (TextView) findViewById(R.id.end_station_view);
        endStationRightView = (LinearLayout) findViewById(R.id.end_station_right_view);
        endStationRightView.setOnClickListener(this);
        rideMinusBtn = (ImageView) findViewById(R.id.ride_minus_btn);
        rideCountsView = (TextView) findViewById(R.id.ride_counts_view);
        ridePlusBtn = (ImageView) findViewById(R.id.ride_plus_btn);
        rideMinusBtn.setOnClickListener(this);
        ridePlusBtn.setOnClickListener(this);
        tipsCarpoolCountsMinView = (TextView) findViewById(R.id.tips_carpool_counts_min_view);
        selectCouponView = (TextView) findViewById(R.id.select_yhq_view);
        selectCouponView.setOnClickListener(this);
        totalPriceView = (TextView) findViewById(R.id.total_price_view);

        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        shareBtn = (LinearLayout) findViewById(R.id.share_btn);
        joinBtn = (LinearLayout) findViewById(R.id.join_btn);
        joinBuyView = (TextView) findViewById(R.id.join_buy_view);
        shareBtn.setOnClickListener(this);
        joinBtn.setOnClickListener(this);

        //抽屉层展开事件函数
        drawer = (WrapSlidingDrawer) this.findViewById(R.id.drawer);
        // Both listeners keep the activity so they can read its map, center fields, bounds and
        // route points.
        drawer.setOnDrawerOpenListener(new CarPoolJoinDrawerOpenListener(this));

        //抽屉层关闭事件函数
        drawer.setOnDrawerCloseListener(new CarPoolJoinDrawerCloseListener(this));

        //地图相关代码------------------start
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // In a fresh instance aMap is always null at this point, so the map and its UI settings
        // are fetched exactly once.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }

        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);//允许拖动手势
        uiSettings.setZoomGesturesEnabled(true);//允许缩放手势
        uiSettings.setTiltGesturesEnabled(false);//阻止倾斜手势
        uiSettings.setRotateGesturesEnabled(false);//阻止旋转手势
        aMap.setMyLocationEnabled(true);// 必须要写

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.fragment_home_start_icon));
        // The border and the fill both use alpha 0, so the accuracy circle is invisible and only
        // the location icon shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        //设置中心点为当前定位在中心的时候
        if (LocationUtil.getCachedLocation() != null)
            aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng())));
        //地图相关代码------------------end

        //计算中心点位置
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Views have not been laid out yet in onCreate, so the title and bottom layouts are
        // measured with UNSPECIFIED specs to read their natural heights.
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        title_main_layout.measure(w, h);
        bottomLayout.measure(w, h);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int titleHeight = title_main_layout.getMeasuredHeight();
        int bottomHeight = bottomLayout.getMeasuredHeight();
        int navBarHeight = ImmersionBar.getNavigationBarHeight(this);
        this.centerX = screenWidth / 2;
        // For example, a 1920-pixel screen with a 150 title, a 200 bottom layout and a 120
        // navigation bar gives centerY = (1920 - 150 - 200 - 120) / 2 = 725. That is half of the
        // 1450 pixels the map shows with the drawer closed.
        this.centerY = (screenHeight - titleHeight - bottomHeight - navBarHeight) / 2;

        defaultCenterX = centerX;
        defaultCenterY = centerY;

        // The RouteSearch constructor declares a checked exception. Rethrowing it as a
        // RuntimeException makes onCreate fail at once instead of leaving routeSearch null for
        // planRoute.
        try {
            routeSearch = new RouteSearch(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        routeSearch.setRouteSearchListener(this);

        //注册支付回调接收器
        IntentFilter weChatFilter = new IntentFilter("weChatPayType");
        // payReceiver turns a "weChatPayType" broadcast into the payment success path. onDestroy
        // unregisters it.
        registerReceiver(this.payReceiver, weChatFilter);

        //计算支付金额
        refreshPrice(lineId, ticketCount, "", true);

        // 创建轮询定时器
        timer = new Timer();
        // The price request just above has already gone out with one ticket and the coupon flag
        // on; the task created here drives all later detail loads.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                CarPoolJoinActivity.this.handler.sendEmptyMessage(4);
            }
        };
        // The delay is 0, so the first details load happens at once, and it then repeats every
        // 30,000 ms until cancelTimers.
        timer.schedule(timerTask, 0, 1000 * 30);
    }

    /**
     * Fallback framing for the drawer listeners when no route has been drawn yet: a box spanning
     * the first and last stations. With lineDetails null it returns a builder that has no points
     * included. The stations list must not be empty.
     */
    public final LatLngBounds computeBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();

        if (lineDetails == null)
            return b.build();

        LatLng start = new LatLng(lineDetails.getStations().get(0).getLat(), lineDetails.getStations().get(0).getLng());
        LatLng end = new LatLng(lineDetails.getStations().get(lineDetails.getStations().size() - 1).getLat(), lineDetails.getStations().get(lineDetails.getStations().size() - 1).getLng());
        LatLng middle = new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
        //根据上下车坐标确定矩形的对角线
        b.include(start);
        b.include(end);

        return b.build();
    }

    /**
     * Opens CarPoolActivity prefilled with this line's first and last stations as start and end,
     * each with an empty address. The join screen itself is not finished. lineDetails must be
     * non-null and have at least one station.
     */
    public final void openCarPoolPage() {
        SearchResultModel start = new SearchResultModel();
        start.setName(lineDetails.getStations().get(0).getStation().getName());
        start.setAddress("");
        CenterBean startCenter = new CenterBean();
        startCenter.setLat(lineDetails.getStations().get(0).getStation().getLocation().getLat());
        startCenter.setLng(lineDetails.getStations().get(0).getStation().getLocation().getLng());
        start.setCenter(startCenter);
        SearchResultModel end = new SearchResultModel();
        end.setName(lineDetails.getStations().get(lineDetails.getStations().size() - 1).getStation().getName());
        end.setAddress("");
        CenterBean endCenter = new CenterBean();
        endCenter.setLat(lineDetails.getStations().get(lineDetails.getStations().size() - 1).getStation().getLocation().getLat());
        endCenter.setLng(lineDetails.getStations().get(lineDetails.getStations().size() - 1).getStation().getLocation().getLng());
        end.setCenter(endCenter);
        //跳转发起拼车界面
        Intent carpoolIntent = new Intent();
        carpoolIntent.setClass(CarPoolJoinActivity.this, CarPoolActivity.class);
        carpoolIntent.putExtra("start", start);
        carpoolIntent.putExtra("end", end);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing CarPoolActivity in the task is brought forward
        // and the activities above it are removed, instead of a new copy being stacked.
        carpoolIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        CarPoolJoinActivity.this.startActivity(carpoolIntent);
    }

    /**
     * Static so code outside this class, such as submitJoinOrder's callback, can start the balance
     * lookup.
     */
    public static void loadBalance(CarPoolJoinActivity activity) {
        activity.getMoney();
    }

    /**
     * Fetches the account balance, then shows the pay-type dialog with both the price and the
     * balance in yuan. When parsing gives null, no dialog appears.
     */
    public final void getMoney() {
        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String json) {
                AccountAmountModel model = TextHelper.fromJsonString(json, AccountAmountModel.class);
                if (model != null) {
                    new PayTypeDialog(CarPoolJoinActivity.this).build().setShowTimeOut(true)
                            .setCityType("carpooling")
                            .setMoney(StringUtils.getFomartNumber(payAmount / 100D, "0.00"))
                            .setBalanceText(StringUtils.getFomartNumber(model.getBalance() / 100D, "0.00"))
                            .setOnPayTypeListener(payType -> {
                                // Type 3 is refused when the balance is 0 or below payAmount, for
                                // example 1000 against 2350. Any other choice goes to createOrder
                                // with the current lineId, ticketCount and coupon id.
                                if (payType == 3 && model.getBalance() == 0) {
                                    ToastUtils.showCSToast("当前余额为0，无法支付");
                                } else if (payType == 3 && model.getBalance() < payAmount) {
                                    ToastUtils.showCSToast("当前余额无法完成支付");
                                } else {
                                    createOrder(CarPoolJoinActivity.this, CarPoolJoinActivity.this.lineId, CarPoolJoinActivity.this.ticketCount, CarPoolJoinActivity.this.coupon != null ? CarPoolJoinActivity.this.coupon.getId() : "", payType);
                                }
                            }).showPayTypes();
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * EventBus delivers this on the main thread between register in onCreate and unregister in
     * onDestroy. After a successful login the price is requested again with the coupon flag on, so
     * the coupon label moves off its logged-out text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginTypeModel loginType) {
        if (loginType.isLoginSuccess()) {
            refreshPrice(lineId, ticketCount, "", true);
        }
    }

    /**
     * 选择优惠券返回后刷新价格
     *
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs activity results forwarded so its share flow can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only the coupon picker, opened with request code 60012, triggers a reprice, and only
        // when it returns 60014. A null model sends couponId "" with useCoupon false.
        if (requestCode == 60012 && resultCode == 60014) {
            CouponModel couponModel = (CouponModel) data.getSerializableExtra("model");
            refreshPrice(lineId, ticketCount, couponModel != null ? couponModel.getId() : "", couponModel != null);
        }
    }

    /**
     * 点击事件处理
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_view) {
            this.finish();
        } else if (view.getId() == R.id.right_btn) {
            // Opens the help page in WebActivity using HttpUrl.problemIndexUrl.
            Intent webIntent = new Intent(this, WebActivity.class);
            webIntent.putExtra("url", HttpUrl.problemIndexUrl);
            webIntent.putExtra("title", "客服中心");
            this.startActivity(webIntent);
        } else if (view.getId() == R.id.start_station_right_view) {
            Intent intent = new Intent();
            intent.setClass(CarPoolJoinActivity.this, StationLocationActivity.class);
            // The "type" extra tells StationLocationActivity which station flag applies; the
            // coordinates come from startPoint, which bindLineDetails sets from the first station.
            intent.putExtra("type", "navigation_on_station_flag");
            intent.putExtra("lat", startPoint.getLatitude());
            intent.putExtra("lng", startPoint.getLongitude());
            intent.putExtra("stationName", this.startStationView.getText().toString().trim());
            this.startActivity(intent);
        } else if (view.getId() == R.id.end_station_right_view) {
            Intent intent = new Intent();
            intent.setClass(CarPoolJoinActivity.this, StationLocationActivity.class);
            intent.putExtra("type", "navigation_off_station_flag");
            intent.putExtra("lat", endPoint.getLatitude());
            intent.putExtra("lng", endPoint.getLongitude());
            intent.putExtra("stationName", this.endStationView.getText().toString().trim());
            this.startActivity(intent);
        } else if (view.getId() == R.id.ride_minus_btn) {
            // Both steppers send couponId "" with useCoupon true. A hand-picked coupon is
            // therefore dropped, and the server's reply decides the coupon again.
            if (this.ticketCount > 1) {
                //需要重新设置选择优惠券
                this.ticketCount--;
                refreshPrice(lineId, ticketCount, "", true);
            } else {
                ToastUtils.showCSToast("乘车人数不能小于1");
            }
        } else if (view.getId() == R.id.ride_plus_btn) {
            // The upper limit is Contects.maxReconnectCount, not the seats left on the line.
            if (this.ticketCount < Contects.maxReconnectCount) {
                //需要重新设置选择优惠券
                this.ticketCount++;
                refreshPrice(lineId, ticketCount, "", true);
            } else {
                ToastUtils.showCSToast("一次最多购票数量不能大于" + Contects.maxReconnectCount + "人");
            }
        } else if (view.getId() == R.id.select_yhq_view) {
            // Coupons require a login. With no refresh token, the login screen opens through its
            // router path.
            if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("请登录");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                return;
            }

            if (this.lineDetails == null) {
                ToastUtils.showCSToast("数据异常");
                return;
            }
            long startCurrentMillon = DateTimeUitl.getTime(this.lineDetails.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            long cMillon = DateTimeUitl.getTime(DateTimeUitl.getCurrentDate("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
            // The picker opens only in the states that bindLineDetails shows as joinable (2) or
            // buy-now (4). In any other state the tap does nothing.
            int lineStatus = StatusUtils.getLineStatus(this.lineDetails, startCurrentMillon, cMillon);
            if (lineStatus == 2 || lineStatus == 4) {
                Intent intent = new Intent();
                intent.setClass(CarPoolJoinActivity.this, SelectCouponActivity.class);
                intent.putExtra("coupon", this.coupon);
                // The picker receives the current coupon, the line's real price and the ticket
                // count, so it can judge which coupons apply.
                intent.putExtra("price", this.lineDetails.getRealPrice());
                intent.putExtra("count", this.ticketCount);
                CarPoolJoinActivity.this.startActivityForResult(intent, 60012);
            }

        } else if (view.getId() == R.id.share_btn) {
            // Sharing checks the loaded details first and the login second, so a user who is not
            // logged in sees the share error until details arrive.
            if (this.lineDetails == null) {
                ToastUtils.showCSToast("分享异常");
                return;
            }
            if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("请登录");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                return;
            }
            showSharePopup(this.lineDetails.getId());
        } else if (view.getId() == R.id.join_btn) {
            if (this.lineDetails == null) {
                ToastUtils.showCSToast("数据异常");
                return;
            }
            if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("请登录");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                return;
            }

            long startCurrentMillon = DateTimeUitl.getTime(this.lineDetails.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            long cMillon = DateTimeUitl.getTime(DateTimeUitl.getCurrentDate("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
            // Joining closes 3 minutes before departure. For example, a start of 10:00:00 and a
            // current time of 09:57:30 give 09:57:30 + 3 min = 10:00:30, which is not before the
            // start, so the new-carpool screen opens instead.
            if (cMillon + 3 * 60 * 1000l >= startCurrentMillon) {
                //拼车已停止，跳转发起拼车
                openCarPoolPage();
            } else if (this.lineDetails.getStatus() == 1 || this.lineDetails.getStatus() == 10) {
                //判断剩余人数>0
                int remainderCount = Contects.pageSizeLimit - this.lineDetails.getPeople();
                // For status 1 and 10, the seats left are Contects.pageSizeLimit minus the people
                // already on the line. Zero or fewer sends the user to start a new carpool.
                if (remainderCount <= 0) {// 无余票
                    openCarPoolPage();
                } else {
                    //加入拼车
                    checkUnpaidOrders();
                }
            } else if (this.lineDetails.getStatus() == 20 || this.lineDetails.getStatus() == 30 || this.lineDetails.getStatus() == 40) {
                // For status 20, 30 and 40, the seats left are the bus total count minus people.
                // Without a bus, the join goes ahead.
                if (this.lineDetails.getBus() != null && this.lineDetails.getBus().getTotalCount() - this.lineDetails.getPeople() <= 0) {// 无余票
                    openCarPoolPage();
                } else {
                    checkUnpaidOrders();
                }
            } else if (this.lineDetails.getStatus() == 94) {
                //跳转发起拼车
                openCarPoolPage();
            } else {//不可购票
                //跳转发起拼车
                openCarPoolPage();
            }
        }
    }

    /**
     * Asks the server whether the user has unpaid orders before joining. The loading indicator
     * stays up into submitJoinOrder when the check passes. A server error or network error closes
     * it with a toast.
     */
    public final void checkUnpaidOrders() {
        showLoadingProgressBar("加载中...", false);
        HttpUtils.getSington().get(ServerNetCarURL.buildDefaultParams(), new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String json) {
                NoPayOrderModel orderModel = TextHelper.fromJsonString(json, NoPayOrderModel.class);
                // Only a parsed reply whose isResult() is false continues. A null parse is treated
                // like an unpaid order and gets the dialog.
                if (orderModel != null && !orderModel.isResult()) {
                    submitJoinOrder(lineId, ticketCount, coupon != null ? coupon.getId() : "");
                } else {
                    closeLoadingProgressBar();
                    //存在未支付订单，前去处理
                    new AlertDialog(CarPoolJoinActivity.this)
                            .build()
                            .setTitle("提示")
                            .setMessage("检测到您有未支付订单，请先处理未支付订单再进行操作")
                            .setPositiveButton("确定", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The order list opens tagged with the reply's biz value when
                                    // a reply was parsed.
                                    if (orderModel != null)
                                        bundle.putString("fromType", orderModel.getBiz());
                                    ArouterJumpUtil.jumpTo("/main/MyOrderListActivity", bundle);
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                closeLoadingProgressBar();
                if (!StringUtils.isEmpty(errorResultModel.getMessage()))
                    ToastUtils.showCSToast(errorResultModel.getMessage());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                closeLoadingProgressBar();
                ToastUtils.showCSToast("网络不稳定，请稍后再试！");
            }
        });
    }

    /**
     * The map is cleared first on every callback, so an earlier route and its markers disappear
     * even when this search fails. Any code other than 1000 toasts a network message.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        aMap.clear();
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    this.driveRouteResult = result;
                    // Only the first path is drawn. Its station markers take the names of the
                    // line's first and last stations.
                    final DrivePath drivePath = this.driveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }

                    StartAndEndMarkerModel start = new StartAndEndMarkerModel();
                    start.setType(0);
                    start.setStationName(lineDetails.getStations().get(0).getStation().getName());
                    start.setLatlng(AMapUtil.convertToLatLng(this.driveRouteResult.getStartPos()));
                    StartAndEndMarkerModel end = new StartAndEndMarkerModel();
                    end.setType(0);
                    end.setStationName(lineDetails.getStations().get(lineDetails.getStations().size() - 1).getStation().getName());
                    end.setLatlng(AMapUtil.convertToLatLng(this.driveRouteResult.getTargetPos()));
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath, start, end, null);
                    // Plain markers and traffic coloring are off and station markers are on.
                    // clearOverlays runs before drawRoute so the overlay starts empty.
                    drivingRouteOverlay.setMarkersVisible(false);
                    drivingRouteOverlay.setTrafficColorEnabled(false);
                    drivingRouteOverlay.setTrafficTextureEnabled(false);
                    drivingRouteOverlay.setStationMarkersVisible(true);
                    drivingRouteOverlay.clearOverlays();
                    drivingRouteOverlay.drawRoute(routeVisible);
                    // Stored so the drawer listeners frame the drawn route rather than the station
                    // box from computeBounds.
                    this.bounds = drivingRouteOverlay.getRouteBounds();

                    // Opening the drawer fires CarPoolJoinDrawerOpenListener, which moves the
                    // camera onto these bounds. If the drawer is already open, the camera is not
                    // moved.
                    if (!this.drawer.isOpened())
                        this.drawer.animateOpen();
                } else if (result.getPaths() == null) {
                    ToastUtils.showCSToast("对不起，没有搜索到相关数据！");
                }
            } else {
                ToastUtils.showCSToast("对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showCSToast("网络不稳定，请稍后再试！");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Like onResume, onSaveInstanceState and onDestroy, this forwards the matching lifecycle
        // call to mapView.
        mapView.onPause();//必须要写
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();//必须要写
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();   //必须要写
        EventBus.getDefault().unregister(this);
        // Stopping the poll here keeps message 4 from reloading details into a destroyed screen.
        cancelTimers();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. That case is ignored, and any other message is rethrown.
            unregisterReceiver(payReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }


    /**
     * Cancels the task, then the timer, and nulls both, so a second call does nothing. A cancelled
     * Timer cannot be scheduled again, so polling only restarts with a new activity.
     */
    public void cancelTimers() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 路径规划
     *
     * @param routeType 路径规划类型
     * @param mode      驾车模式
     */
    public void planRoute(int routeType, int mode) {
        if (startPoint == null) {
            ToastUtils.showCSToast("定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            ToastUtils.showCSToast("终点未设置");
        }
        // Nothing is searched when startPoint is null. endPoint only produces a toast when null.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // Only routeType 2 starts a search. It is an asynchronous drive query with the given mode
        // and no waypoints or avoid areas, and its result arrives in onDriveRouteSearched.
        // bindLineDetails calls it with (2, 3).
        if (routeType == 2) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");   // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划 驾车模式查询
        }
    }

    /**
     * 分享对话框弹出事件
     *
     * @param lineId 线路id
     */
    public void showSharePopup(String lineId) {
        // Nothing opens unless the WeChat client is installed, because both targets are WeChat.
        boolean hasInstallWeixin = isWeixinAvilible(CarPoolJoinActivity.this);
        if (!hasInstallWeixin) {
            ToastUtils.showCSToast("我们检测到您尚未安装微信客户端, 无法进行分享操作");
            return;
        }
        View content = LayoutInflater.from(this).inflate(R.layout.pop_share_platform_layout, null);
        final MyPopupWindow popupWindow = new MyPopupWindow(this, content);
        //设置透明背景
        ViewUtil.setOverlayAlpha(this, 0.2f);
        popupWindow.showAtLocation(content, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtil.setOverlayAlpha(CarPoolJoinActivity.this, 1f);
            }
        });
        //点击消失
        ImageView dissBtn = (ImageView) content.findViewById(R.id.popview_diss_btn);
        dissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        List<SharePlatformModel> models = new ArrayList<>();
        //支持2列
        MyGridView unOpenCityGridView = (MyGridView) content.findViewById(R.id.city_gridview);
        // The grid holds exactly two items, shown in two columns.
        unOpenCityGridView.setNumColumns(2);
        SharePlatformListAdapter adapter = new SharePlatformListAdapter(this);
        models.clear();
        models.add(new SharePlatformModel("001", 0, "微信好友", R.drawable.umeng_socialize_wechat));
        models.add(new SharePlatformModel("002", 1, "微信朋友圈", R.drawable.umeng_socialize_wxcircle));
        adapter.setList(models);
        unOpenCityGridView.setAdapter(adapter);
        unOpenCityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                SharePlatformModel item = (SharePlatformModel) parent.getItemAtPosition(position);
                TMLogUtil.i("MSG", "#" + item.getPlatRes() + "#");
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // platType 0 maps to share type 1 (friend) and 1 maps to share type 2 (moments).
                // Both use type 2 for the given line. The popup is dismissed before the request
                // goes out.
                switch (item.getPlatType()) {
                    case 0:
                        shareInvite(CarPoolJoinActivity.this, 2, lineId, 1);
                        break;
                    case 1:
                        shareInvite(CarPoolJoinActivity.this, 2, lineId, 2);
                        break;
                }
            }
        });
    }

    /**
     * 加载线路详情
     */
    public static void loadLineDetails(CarPoolJoinActivity activity, String lineId, boolean refresh) {
        // Shows the loading indicator, which CarPoolJoinLineDetailsCallback closes in onFinished,
        // and requests the detail URL with lineId formatted into it. refresh reaches
        // bindLineDetails as refreshUsingCoupon.
        activity.showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.lineDetailUrl, lineId)), new CarPoolJoinLineDetailsCallback(activity, refresh));
    }

    /**
     * Posts the preorder request and applies the reply. lineId and coupon come from the reply, and
     * the coupon label depends on login state and refreshUsingCoupon. ticketCount, the count view
     * and payAmount change only on success; failures keep the old price.
     */
    public final void refreshPrice(String lineId, int ticketCount, String couponId, boolean refreshUsingCoupon) {
        showLoadingProgressBar("加载中...", false);
        HttpUtils httpUtils = HttpUtils.getSington();
        RequestParams requestParams = new BaseRequestParams(HttpUrl.preorderUrl);
        Map<String, Object> params = TextHelper.singletonMap("lineId", lineId);
        params.put("ticketCount", ticketCount);
        params.put("couponId", couponId);
        params.put("useCoupon", refreshUsingCoupon); //使用优惠券
        Gson gson = new Gson();
        // The body is one JSON object with lineId, ticketCount, couponId and useCoupon, sent as
        // UTF-8 text.
        String postJsonParams = gson.toJson(params);
        StringBody sb = null;
        try {
            sb = new StringBody(postJsonParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestParams.setRequestBody(sb);
        httpUtils.post(requestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                //解析json
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    CarPoolJoinActivity.this.lineId = jsonObject.getString("lineId");
                    // Cleared before parsing, so a reply without "coupon" also clears the previous
                    // choice.
                    CarPoolJoinActivity.this.coupon = null;
                    if (jsonObject.has("coupon"))
                        CarPoolJoinActivity.this.coupon = new Gson().fromJson(jsonObject.getString("coupon"), CouponModel.class);

                    // When logged out, the label always asks the user to choose. Otherwise, with
                    // refreshUsingCoupon true it shows the coupon name or the none-available text,
                    // and with it false it asks to choose.
                    if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken()))
                        CarPoolJoinActivity.this.selectCouponView.setText("请选择优惠券");
                    else if (refreshUsingCoupon && CarPoolJoinActivity.this.coupon == null)
                        CarPoolJoinActivity.this.selectCouponView.setText("无可用优惠券");
                    else if (refreshUsingCoupon && CarPoolJoinActivity.this.coupon != null)
                        CarPoolJoinActivity.this.selectCouponView.setText(CarPoolJoinActivity.this.coupon.getName());
                    else
                        CarPoolJoinActivity.this.selectCouponView.setText("请选择优惠券");

                    // The requested count is kept only once the server accepts it.
                    CarPoolJoinActivity.this.ticketCount = ticketCount;
                    rideCountsView.setText("" + CarPoolJoinActivity.this.ticketCount);
                    //金额
                    CarPoolJoinActivity.this.payAmount = jsonObject.getInt("payAmount");
                    //单位转换
                    Double price = payAmount / 100.00;
                    //使用两位小数
                    totalPriceView.setText("¥" + StringUtils.getFomartNumber(price, "0.00"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // 发生异常的时候，显示旧的内容
                CarPoolJoinActivity.this.ticketCount = Integer.parseInt(CarPoolJoinActivity.this.rideCountsView.getText().toString().trim());
                ToastUtils.showCSToast(errorResultModel.getMessage());
                // Reloading with refresh true makes bindLineDetails reset the count to the most
                // that can be bought and reprice.
                loadLineDetails(CarPoolJoinActivity.this, CarPoolJoinActivity.this.lineId, true);
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * Static so the pay dialogs can reach it. It posts the real order with the same body as
     * refreshPrice. CarPoolJoinOrderCallback receives payType so it can request payment for that
     * method.
     */
    public static void createOrder(CarPoolJoinActivity activity, String lineId, int ticketCount, String couponId, int payType) {
        activity.showLoadingProgressBar("加载中...");
        HttpUtils httpUtils = HttpUtils.getSington();
        RequestParams requestParams = new BaseRequestParams(HttpUrl.ordersRootUrl);
        Map<String, Object> params = TextHelper.singletonMap("lineId", lineId);
        params.put("ticketCount", ticketCount);
        params.put("couponId", couponId);
        // Unlike refreshPrice, the coupon flag is derived here: true only for a non-empty
        // couponId.
        params.put("useCoupon", !StringUtils.isEmpty(couponId)); //使用优惠券
        Gson gson = new Gson();
        String postJsonParams = gson.toJson(params);
        StringBody sb = null;
        try {
            sb = new StringBody(postJsonParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestParams.setRequestBody(sb);
        httpUtils.post(requestParams, new CarPoolJoinOrderCallback(activity, payType));
    }

    /**
     * Static entry so CarPoolJoinPayCallback can hand the pay data back to this activity.
     */
    public static void dispatchPay(CarPoolJoinActivity activity, PayModel payModel, int payType) {
        activity.handlePayResult(payModel, payType);
    }

    /**
     * Each pay type finishes differently. Type 1 hands off to Alipay on a worker thread. Type 2
     * hands off to WeChat, with the result coming back through payReceiver. Type 3 is settled by
     * the server's reply itself: success waits 3 seconds and posts message 2, and failure toasts
     * the reply's message or a default.
     */
    public final void handlePayResult(PayModel payModel, int payType) {
        switch (payType) {
            case 1://支付宝
                if (!StringUtils.isEmpty(payModel.getPayReturn().getOrderInfo())) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(CarPoolJoinActivity.this);
                            // payV2 blocks until the Alipay flow ends, so it runs on its own
                            // thread. The result map returns to the main thread as message 1.
                            Map<String, String> result = alipay.payV2(payModel.getPayReturn().getOrderInfo(), true);
                            TMLogUtil.i(result.toString());
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            CarPoolJoinActivity.this.handler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                break;
            case 2://微信
                // Set before the install check, so the counter is 1 even when the WeChat payment
                // never starts. payReceiver acts only while it equals 1.
                Contects.sessionCounter = 1;
                if (!isWeixinAvilible(CarPoolJoinActivity.this)) {
                    ToastUtils.showCSToast("我们检测到您尚未安装微信客户端，无法进行支付操作");
                    return;
                }
                // With no pay data nothing starts, and no message is shown.
                if (payModel.getPayReturn() != null)
                    WechatPayUtil.startPay(CarPoolJoinActivity.this, payModel.getPayReturn());
                break;
            case 3://余额支付
                if (payModel.getPayReturn().isSuccess()) {
                    //支付成功,3秒后跳转订单状态
                    CarPoolJoinActivity.this.showLoadingProgressBar("支付成功,正在为您安排行程");
                    Message newMsg = new Message();
                    newMsg.what = 2;
                    CarPoolJoinActivity.this.handler.sendMessageDelayed(newMsg, 3000);
                } else {
                    ToastUtils.showCSToast(StringUtils.isEmpty(payModel.getPayReturn().getMessage()) ? "支付失败" : payModel.getPayReturn().getMessage());
                }
                break;
        }

    }

    /**
     * Acts only while Contects.sessionCounter equals 1, the value handlePayResult sets when a
     * WeChat payment starts. It then follows the same 3-second success path as the other methods.
     * The intent's contents are not read.
     */
    public BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Contects.sessionCounter == 1) {
                //微信支付成功,3秒后跳转订单状态
                CarPoolJoinActivity.this.showLoadingProgressBar("支付成功,正在为您安排行程");
                Message newMsg = new Message();
                newMsg.what = 2;
                CarPoolJoinActivity.this.handler.sendMessageDelayed(newMsg, 3000);
            }
        }
    };

    /**
     * Requests share data for this line from the server. CarPoolJoinShareCallback builds the card
     * and uses umengShareType to pick friend or moments.
     */
    public static void shareInvite(CarPoolJoinActivity activity, int type, String lineId, int umengShareType) {
        activity.showLoadingProgressBar("加载中...");
        HttpUtils.getSington().post(ServerNetCarURL.buildShareParams(type, lineId, umengShareType), new CarPoolJoinShareCallback(activity, umengShareType));
    }

    /**
     * Attached to each share action built by CarPoolJoinShareCallback. Only onStart gives the user
     * feedback; the other callbacks just log.
     */
    public class ShareCallBackListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            TMLogUtil.i("UMLog_Social", "====onStart====");
            // This toast is the only on-screen sign that a share began.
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

    /**
     * Renders a details reply. Every call ends with a new drive route search, so each 30-second
     * poll redraws the route. The stations list must not be empty.
     */
    public final void bindLineDetails(ResponseLineDetailsModel carpoolModel, boolean refreshUsingCoupon) {
        // The route ends come from the first and last stations, replacing the default points or
        // the previous reply's points.
        this.startPoint = new LatLonPoint(carpoolModel.getStations().get(0).getStation().getLocation().getLat(), carpoolModel.getStations().get(0).getStation().getLocation().getLng());
        this.endPoint = new LatLonPoint(carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).getStation().getLocation().getLat(), carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).getStation().getLocation().getLng());

        // The day part of the start time is compared as a yyyy-MM-dd string with today, today + 1
        // and today + 2 to add the today, tomorrow or day-after label. Other days get no label.
        if (DateTimeUitl.getCurrentDate("yyyy-MM-dd").equals(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
            carpoolDateView.setText(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm"));
        } else if (TextHelper.formatDateAfterDays(1, "yyyy-MM-dd").equals(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
            carpoolDateView.setText(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm"));
        } else if (TextHelper.formatDateAfterDays(2, "yyyy-MM-dd").equals(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
            carpoolDateView.setText(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm"));
        } else {
            carpoolDateView.setText(DateTimeUitl.stringToStringFomart(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm"));
        }
        // The length is divided by 1000 and shown with two decimals, so 12340 shows as 12.34 km.
        StringBuilder distanceBuilder = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(carpoolModel.getLength() / 1000.00, "0.00")).append("km 约");
        double travelTime = carpoolModel.getTime();
        TextHelper.showFormattedNumberWithSuffix(travelTime, travelTime, 60.00, "#", distanceBuilder, "分钟", distanceTimeView);

        StringBuilder realPriceBuilder = TextHelper.newStringBuilder("¥");
        double realPrice = carpoolModel.getRealPrice();
        TextHelper.showFormattedNumber(realPrice, realPrice, 100.00, "0.00", realPriceBuilder, discountPriceView);
        StringBuilder priceBuilder = TextHelper.newStringBuilder("¥");
        double price = carpoolModel.getPrice();
        TextHelper.showFormattedNumber(price, price, 100.00, "0.00", priceBuilder, originalPriceView);
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        originalPriceView.getPaint().setAntiAlias(true);//抗锯齿
        // The struck-through original price shows only when it differs from the real price.
        if (carpoolModel.getRealPrice() == carpoolModel.getPrice()) {
            originalPriceView.setVisibility(View.GONE);
        } else {
            originalPriceView.setVisibility(View.VISIBLE);
        }
        this.startStationView.setText(carpoolModel.getStations().get(0).getStation().getName());
        this.endStationView.setText(carpoolModel.getStations().get(carpoolModel.getStations().size() - 1).getStation().getName());

        long startCurrentMillon = DateTimeUitl.getTime(carpoolModel.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        long cMillon = DateTimeUitl.getTime(DateTimeUitl.getCurrentDate("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
        int lineStatus = StatusUtils.getLineStatus(carpoolModel, startCurrentMillon, cMillon);
        // States 0, 1, 3, 5 and 6 share one closed layout: the join button offers a new carpool,
        // share and total are hidden, the steppers are disabled, the count shows "0" and
        // routeVisible is false.
        if (lineStatus == 0) {//停止售票
            titleView.setText("停止售票");
            //按钮显示发起拼车
            countDownView.setVisibility(View.GONE);
            topTipsView.setVisibility(View.VISIBLE);
            topTipsView.setText("");
            joinBuyView.setText("发起拼车");
            tipsCarpoolCountsMinView.setText("停止售票");
            shareBtn.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);
            rideMinusBtn.setEnabled(false);
            ridePlusBtn.setEnabled(false);
            rideCountsView.setText("0");
            selectCouponView.setText("无可用优惠券");
            routeVisible = false;
        } else if (lineStatus == 1) {//已拼满
            titleView.setText("已拼满");
            //按钮显示发起拼车
            countDownView.setVisibility(View.GONE);
            topTipsView.setVisibility(View.VISIBLE);
            topTipsView.setText("");
            joinBuyView.setText("发起拼车");
            tipsCarpoolCountsMinView.setText("已拼满");
            shareBtn.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);
            rideMinusBtn.setEnabled(false);
            ridePlusBtn.setEnabled(false);
            rideCountsView.setText("0");
            selectCouponView.setText("无可用优惠券");
            routeVisible = false;
        } else if (lineStatus == 2) {//加入拼车
            titleView.setText("加入拼车");
            joinBuyView.setText("加入拼车");
            if (carpoolModel.getStatus() == 1) {
                // Status 1 that is still short of people shows the shortfall,
                // Contects.requestTimeoutSeconds minus the valid people.
                if (Contects.requestTimeoutSeconds - carpoolModel.getValidPeople() > 0) {
                    // The grouping deadline subtracts Contects.refreshIntervalSeconds and
                    // Contects.locationIntervalSeconds, each as minutes, from departure. For
                    // example, departure in 60 minutes with values 10 and 20 leaves a 30-minute
                    // countdown. At 0 or less, static text replaces the countdown.
                    long remainderTime = startCurrentMillon - cMillon - Contects.refreshIntervalSeconds * 60 * 1000L - Contects.locationIntervalSeconds * 60 * 1000L;
                    if (remainderTime <= 0) {
                        String tipsStr = TextHelper.newStringBuilder("需要<font color='#FFFF00'>")
                                .append(Contects.requestTimeoutSeconds)
                                .append("</font>人成团,还差<font color='#FFFF00'>")
                                .append(Contects.requestTimeoutSeconds - carpoolModel.getValidPeople())
                                .append("</font>人")
                                .toString();
                        countDownView.setVisibility(View.GONE);
                        topTipsView.setVisibility(View.VISIBLE);
                        topTipsView.setText(Html.fromHtml(tipsStr));
                    } else {
                        String tipsStr = TextHelper.newStringBuilder("需要<font color='#FFFF00'>")
                                .append(Contects.requestTimeoutSeconds)
                                .append("</font>人成团,还差<font color='#FFFF00'>")
                                .append(Contects.requestTimeoutSeconds - carpoolModel.getValidPeople())
                                .append("</font>人,剩余拼车时间:")
                                .toString();
                        countDownView.setVisibility(View.VISIBLE);
                        topTipsView.setVisibility(View.GONE);
                        // reset() before setStopTime restarts the countdown from the new remainder
                        // on each reload.
                        countDownView.reset();
                        countDownView.setStopTime(remainderTime);
                        countDownView.setTipsInfo(tipsStr);
                    }
                    tipsCarpoolCountsMinView.setText(TextHelper.newStringBuilder("拼够").append(Contects.requestTimeoutSeconds).append("人即可安排车辆").toString());
                } else {
                    // Once enough people have joined, only refreshIntervalSeconds minutes are
                    // subtracted, so this dispatch countdown ends later than the grouping one.
                    long remainderTime = startCurrentMillon - cMillon - Contects.refreshIntervalSeconds * 60 * 1000L;
                    if (remainderTime <= 0) {
                        String tipsStr = TextHelper.appendIntString(TextHelper.newStringBuilder("已拼够<font color='#FFFF00'>"), Contects.requestTimeoutSeconds,
                                "</font>人,可继续加入");
                        countDownView.setVisibility(View.GONE);
                        topTipsView.setVisibility(View.VISIBLE);
                        topTipsView.setText(Html.fromHtml(tipsStr));
                    } else {
                        String tipsStr = TextHelper.appendIntString(TextHelper.newStringBuilder("已拼够<font color='#FFFF00'>"), Contects.requestTimeoutSeconds,
                                "</font>人,可继续加入,剩余派车时间:");
                        countDownView.setVisibility(View.VISIBLE);
                        topTipsView.setVisibility(View.GONE);
                        countDownView.reset();
                        countDownView.setStopTime(remainderTime);
                        countDownView.setTipsInfo(tipsStr);
                    }
                    // The seats left are Contects.pageSizeLimit minus people, the same figure the
                    // join button checks.
                    tipsCarpoolCountsMinView.setText(TextHelper.newStringBuilder("还可乘坐").append(Contects.pageSizeLimit - carpoolModel.getPeople()).append("人").toString());
                }
            } else if (carpoolModel.getStatus() == 10) {
                long remainderTime = startCurrentMillon - cMillon - Contects.refreshIntervalSeconds * 60 * 1000L;
                if (remainderTime <= 0) {
                    String tipsStr = TextHelper.appendIntString(TextHelper.newStringBuilder("已拼够<font color='#FFFF00'>"), Contects.requestTimeoutSeconds,
                            "</font>人,可继续加入");
                    countDownView.setVisibility(View.GONE);
                    topTipsView.setVisibility(View.VISIBLE);
                    topTipsView.setText(Html.fromHtml(tipsStr));
                } else {
                    String tipsStr = TextHelper.appendIntString(TextHelper.newStringBuilder("已拼够<font color='#FFFF00'>"), Contects.requestTimeoutSeconds,
                            "</font>人,可继续加入,剩余派车时间:");
                    countDownView.setVisibility(View.VISIBLE);
                    topTipsView.setVisibility(View.GONE);
                    countDownView.reset();
                    countDownView.setStopTime(remainderTime);
                    countDownView.setTipsInfo(tipsStr);
                }
                tipsCarpoolCountsMinView.setText(TextHelper.newStringBuilder("还可乘坐").append(Contects.pageSizeLimit - carpoolModel.getPeople()).append("人").toString());
            }
            //显示分享与总价
            shareBtn.setVisibility(View.VISIBLE);
            totalPriceView.setVisibility(View.VISIBLE);
            rideMinusBtn.setEnabled(true);
            ridePlusBtn.setEnabled(true);
            //刷新时默认乘车人数为可购买的最大值
            if (refreshUsingCoupon || "0".equals(rideCountsView.getText().toString().trim())) {
                if (Contects.pageSizeLimit - carpoolModel.getPeople() > Contects.maxReconnectCount) {
                    this.ticketCount = Contects.maxReconnectCount;
                } else {
                    this.ticketCount = Contects.pageSizeLimit - carpoolModel.getPeople();
                }
                // When no seats are left, ticketCount keeps that 0-or-below value and no price
                // request goes out.
                if (this.ticketCount > 0)
                    refreshPrice(this.lineId, this.ticketCount, "", true);
            }
            // Written even when no reprice happens, so the view matches ticketCount here.
            rideCountsView.setText("" + this.ticketCount);
            routeVisible = true;
        } else if (lineStatus == 3) {//已售罄
            titleView.setText("已售罄");
            //按钮显示发起拼车
            countDownView.setVisibility(View.GONE);
            topTipsView.setVisibility(View.VISIBLE);
            topTipsView.setText("");
            joinBuyView.setText("发起拼车");
            tipsCarpoolCountsMinView.setText("已售罄");
            shareBtn.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);
            rideMinusBtn.setEnabled(false);
            ridePlusBtn.setEnabled(false);
            rideCountsView.setText("0");
            selectCouponView.setText("无可用优惠券");
            routeVisible = false;
        } else if (lineStatus == 4) {//购票乘车
            titleView.setText("购票乘车");
            topTipsView.setText(Html.fromHtml("距离发车时间:"));
            // State 4 counts down to departure itself, with no minutes subtracted.
            long remainderTime = startCurrentMillon - cMillon;
            if (remainderTime <= 0) {
                //已到发车时间
                countDownView.setVisibility(View.GONE);
                topTipsView.setVisibility(View.VISIBLE);
                topTipsView.setText("");
            } else {
                countDownView.setVisibility(View.VISIBLE);
                topTipsView.setVisibility(View.GONE);
                countDownView.reset();
                countDownView.setStopTime(remainderTime);
                countDownView.setTipsInfo("距离发车时间:");
            }
            joinBuyView.setText("立即购票");
            // This state uses the bus total count, not Contects.pageSizeLimit, for the tickets
            // left.
            tipsCarpoolCountsMinView.setText(TextHelper.newStringBuilder("剩余").append(carpoolModel.getBus().getTotalCount() - carpoolModel.getPeople()).append("张票").toString());
            //显示分享与总价
            shareBtn.setVisibility(View.VISIBLE);
            totalPriceView.setVisibility(View.VISIBLE);
            rideMinusBtn.setEnabled(true);
            ridePlusBtn.setEnabled(true);
            //刷新时默认乘车人数为可购买的最大值
            if (refreshUsingCoupon || "0".equals(rideCountsView.getText().toString().trim())) {
                // Same reset as state 2, but the seats left are the bus total minus people.
                if (carpoolModel.getBus().getTotalCount() - carpoolModel.getPeople() > Contects.maxReconnectCount) {
                    this.ticketCount = Contects.maxReconnectCount;
                } else {
                    this.ticketCount = carpoolModel.getBus().getTotalCount() - carpoolModel.getPeople();
                }
                if (this.ticketCount > 0)
                    refreshPrice(this.lineId, this.ticketCount, "", true);
            }
            rideCountsView.setText("" + this.ticketCount);
            routeVisible = true;
        } else if (lineStatus == 5) {//未拼成
            //按钮显示发起拼车
            titleView.setText("未拼成");
            countDownView.setVisibility(View.GONE);
            topTipsView.setVisibility(View.VISIBLE);
            topTipsView.setText("");
            joinBuyView.setText("发起拼车");
            tipsCarpoolCountsMinView.setText("未拼成");
            shareBtn.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);
            rideMinusBtn.setEnabled(false);
            ridePlusBtn.setEnabled(false);
            rideCountsView.setText("0");
            selectCouponView.setText("无可用优惠券");
            routeVisible = false;
        } else if (lineStatus == 6) {//已取消
            titleView.setText("已取消");
            //按钮显示发起拼车
            countDownView.setVisibility(View.GONE);
            topTipsView.setVisibility(View.VISIBLE);
            topTipsView.setText("");
            joinBuyView.setText("发起拼车");
            tipsCarpoolCountsMinView.setText("已取消");
            shareBtn.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);
            rideMinusBtn.setEnabled(false);
            ridePlusBtn.setEnabled(false);
            rideCountsView.setText("0");
            selectCouponView.setText("无可用优惠券");
            routeVisible = false;
        }
        // Runs in every state, including closed ones, where routeVisible is false for drawRoute.
        planRoute(2, 3);
    }

    /**
     * 提交加入拼车，成功后选择支付方式
     */
    public final void submitJoinOrder(String lineId, int ticketCount, String couponId) {
        // Posts the precheck with the same body as createOrder. The loading indicator left by
        // checkUnpaidOrders is closed in onFinished.
        HttpUtils httpUtils = HttpUtils.getSington();
        RequestParams requestParams = new BaseRequestParams(HttpUrl.precheckOrdersUrl);
        Map<String, Object> params = TextHelper.singletonMap("lineId", lineId);
        params.put("ticketCount", ticketCount);
        params.put("couponId", couponId);
        params.put("useCoupon", !StringUtils.isEmpty(couponId)); //使用优惠券
        Gson gson = new Gson();
        String postJsonParams = gson.toJson(params);
        StringBody sb = null;
        try {
            sb = new StringBody(postJsonParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestParams.setRequestBody(sb);
        httpUtils.post(requestParams, new HttpUtils.HttpCallback() {
            public void retryPay() {
                // With ViewUtil.hasPayType("carpooling") true, the dialog goes through loadBalance
                // and getMoney so it can show the balance. Otherwise it opens at once without a
                // balance.
                if (ViewUtil.hasPayType("carpooling")) {
                    CarPoolJoinActivity.loadBalance(CarPoolJoinActivity.this);
                } else {
                    new PayTypeDialog(CarPoolJoinActivity.this).build().setShowTimeOut(true)
                            .setCityType("carpooling")
                            .setMoney(StringUtils.getFomartNumber(payAmount / 100D, "0.00"))
                            .setOnPayTypeListener(payType -> createOrder(CarPoolJoinActivity.this, CarPoolJoinActivity.this.lineId, CarPoolJoinActivity.this.ticketCount, CarPoolJoinActivity.this.coupon != null ? CarPoolJoinActivity.this.coupon.getId() : "", payType)).showPayTypes();
                }
            }

            @Override
            public void onSuccess(String result) {
                retryPay();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                CarPoolJoinActivity.this.closeLoadingProgressBar();
                ToastUtils.showCSToast(errorResultModel.getMessage());
                // After a rejected precheck, details reload with refresh true, so the count resets
                // to what can still be bought.
                loadLineDetails(CarPoolJoinActivity.this, CarPoolJoinActivity.this.lineId, true);
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }
}
