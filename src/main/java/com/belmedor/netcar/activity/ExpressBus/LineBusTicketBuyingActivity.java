/*
 * A single screen for buying bus-line tickets: the user picks ride dates on a calendar, a
 * passenger count and a coupon, the server prices the selection, and the order is then paid by
 * Alipay, WeChat or account balance. onCreate reads the line and station extras, wires the views,
 * registers EventBus and a WeChat-payment receiver, and calls loadBuyingDetail to fill the
 * calendar with bookable dates. Each change to dates, count, coupon or login calls
 * refreshPriceInfo, which stores the server's payAmount and selectedCoupon. The buy button runs an
 * unpaid-order check, then a precheck, a pay-type dialog (after fetchAccountBalance when balance
 * payment is on), submitOrder, requestOtderRefund and handlePayResult. Every successful payment
 * ends in handler message 2, which opens the order status page with the orderId that submitOrder
 * stored.
 */
package com.belmedor.netcar.activity.ExpressBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.dialog.PayTypeDialog;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.DateModel;
import com.belmedor.base.model.LoginTypeModel;
import com.belmedor.base.model.NoPayOrderModel;
import com.belmedor.base.model.PayModel;
import com.belmedor.base.model.PayResult;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.util.WechatPayUtil;
import com.belmedor.base.widget.KCalendar;
import com.belmedor.base.widget.MyPopupWindow;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.util.widget.MyGridView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.activity.OrderStatusActivity;
import com.belmedor.netcar.activity.SelectCouponActivity;
import com.belmedor.netcar.adapter.SharePlatformListAdapter;
import com.belmedor.netcar.model.CouponModel;
import com.belmedor.netcar.model.LineBusBuyingDetailModel;
import com.belmedor.netcar.model.LineBusSiteModel;
import com.belmedor.netcar.model.SharePlatformModel;
import com.belmedor.netcar.utils.ServerNetCarURL;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 购票乘车页
 */
public class LineBusTicketBuyingActivity extends BaseActivity implements View.OnClickListener {

    /*
    * 视图控件
    * */
    public ImageView backView;
    public TextView titleView;
    public TextView rightButton;
    public TextView lineNameView;
    public TextView priceView;
    public TextView startStationView;
    public TextView startStationTimeView;
    public TextView endStationView;
    public TextView endStationTimeView;

    public KCalendar calendar;
    public TextView dateInfoView;
    public ImageView nextMonthButton;
    public ImageView lastMonthButton;

    public ImageView rideMinusButton;
    public TextView rideCountView;
    public ImageView ridePlusButton;

    public TextView selectCouponView;
    public LinearLayout shareButton;
    public TextView totalPriceView;
    public TextView buyButton;

    /**
     * lineNo is shown only in the line-name view, while lineId and flight are sent with every
     * detail, price, precheck and order request.
     */
    public String lineNo;
    public String lineId;
    public String flight;

    /**
     * Boarding and alighting stations from the intent. The views accept null here, but onCreate
     * and the click handlers call getId() on both, so both must be present when the screen opens.
     */
    public LineBusSiteModel upStation = null;
    public LineBusSiteModel downStation = null;

    /**
     * Route ends used only to build the description text of the share link.
     */
    public LineBusSiteModel startStation = null;
    public LineBusSiteModel endStation = null;

    /**
     * Replaced on every successful detail load and null until the first one arrives. The coupon
     * picker refuses to open while it is null because it needs the discount price from it.
     */
    public LineBusBuyingDetailModel buyingDetail = null;//数据模型

    /*
    * 已选优惠券
    * */
    public CouponModel selectedCoupon = null;
    /*
    * 支付的费用
    * */
    public int payAmount = 0;

    /**
     * Delivered on the main thread, so it can update views directly. It re-prices with an empty
     * coupon id and useCoupon true, which lets the server attach a coupon now that a user is
     * known.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginTypeModel loginType) {
        // Failed logins are ignored and leave the shown price unchanged.
        if (loginType.isLoginSuccess()) {
            refreshPriceInfo(lineId, flight, upStation.getId(), downStation.getId(), "", true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results have to reach the share SDK through this call, or its callbacks are never
        // delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Request code 60013 matches the coupon picker started in onClick, and 60014 is the result
        // code that carries a "model" extra. A null model sends an empty id with useCoupon false,
        // so the total is priced without a coupon. Other result codes leave the price unchanged.
        if (requestCode == 60013 && resultCode == 60014) {
            CouponModel couponModel = (CouponModel) data.getSerializableExtra("model");
            refreshPriceInfo(lineId, flight, upStation.getId(), downStation.getId(), couponModel != null ? couponModel.getId() : "", couponModel != null ? true : false);
        }
    }

    @Override
    public void onClick(View v) {
        // Every clickable view in this screen is registered with this listener, so one handler
        // tells them apart by view id.
        if (v.getId() == R.id.back_view) {
            finish();
        } else if (v.getId() == R.id.right_btn) {
            Intent it_web = new Intent(this, WebActivity.class);
            it_web.putExtra("url", HttpUrl.fastlineBuyNoticeWebUrl);
            it_web.putExtra("title", rightButton.getText().toString());
            startActivity(it_web);
        } else if (v.getId() == R.id.last_month_btn) {
            // The calendar goes back only when compareDate returns 1 for the displayed year-month
            // against the current "yyyy-MM". Any other result leaves the calendar on the same
            // month.
            int result = DateTimeUitl.compareDate(calendar.getCalendarYearAndMonth(), DateTimeUitl.getCurrentDate("yyyy-MM"), "yyyy-MM");

            if (result == 1) {
                calendar.showPreviousMonth();
            }
        } else if (v.getId() == R.id.next_month_btn) {
            // Moving forward has no limit. Which days are bookable still comes from the available
            // data set in loadBuyingDetail.
            calendar.showNextMonth();
        } else if (v.getId() == R.id.select_yhq_view) {
            //优惠券选择路由
            if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                // An empty refresh token is treated as logged out here, in the share branch and in
                // the buy branch alike.
                ToastUtils.showCSToast("请登录");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
            } else {
                if(buyingDetail == null){
                    ToastUtils.showCSToast("数据异常");
                    return;
                }
                Intent it_coupon = new Intent();
                it_coupon.setClass(this, SelectCouponActivity.class);
                it_coupon.putExtra("coupon", selectedCoupon);
                // The per-ticket discount price is in cents, as everywhere in this screen. The
                // count passed is the number of selected dates, not the passenger count.
                it_coupon.putExtra("price", this.buyingDetail.getDiscountPrice());
                it_coupon.putExtra("count", this.calendar.getSelectData().size());
                // The picker's answer comes back through onActivityResult, which re-prices with
                // the chosen coupon.
                startActivityForResult(it_coupon, 60013);
            }
        } else if (v.getId() == R.id.share_btn) {//分享操作
            if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("请登录");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
            } else {
                // lineId is used as the share key. No order exists yet at this point.
                showSharePopup(lineId);
            }
        } else if (v.getId() == R.id.buy_btn) {//确定购票
            // At least one date has to be selected, and this is checked before login so a
            // logged-out user with no dates sees the date prompt first.
            if(calendar.getSelectData().size() == 0){
                ToastUtils.showCSToast("请选择出发日期");
                return;
            }else{
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                }else{
                    //判断未支付订单数量
                        HttpUtils.getSington().get(ServerNetCarURL.buildDefaultParams(), new HttpUtils.HttpCallback() {
                            @Override
                            public void onSuccess(String data) {
                                NoPayOrderModel model = new Gson().fromJson(data, NoPayOrderModel.class);
                                if (model != null && !model.isResult()) {
                                    // The coupon comes from the most recent refreshPriceInfo
                                    // response, not straight from the picker.
                                    String couponId = selectedCoupon != null ? selectedCoupon.getId() : "";
                                    boolean useCoupon = selectedCoupon != null;
                                    showLoadingProgressBar("加载中...");
                                    HttpUtils httpUtils = HttpUtils.getSington();
                                    String cityCode = Contects.getSelectCityCode();
                                    List<DateModel> selectData = calendar.getSelectData();
                                    String count = rideCountView.getText().toString();

                                    // Precheck POST. Its JSON body has the same fields as the
                                    // order submission, including cityCode, so the server can
                                    // reject the purchase before the user picks a payment method.
                                    RequestParams params = new BaseRequestParams(HttpUrl.fastlinePrecheckUrl);

                                    // Dates are sent as their validDate strings, in the order the
                                    // calendar returns its selection.
                                    List<String> itemDate = new ArrayList<>();
                                    for(DateModel item : selectData){
                                        itemDate.add(item.getValidDate());
                                    }

                                    Map<String, Object> p_map = new HashMap<>();
                                    p_map.put("lineId", lineId);
                                    p_map.put("flight", flight);
                                    p_map.put("upStationId", upStation.getId());
                                    p_map.put("downStationId", downStation.getId());
                                    p_map.put("buyDate", itemDate);
                                    // The passenger count is sent as the text of the count view,
                                    // not as a number.
                                    p_map.put("count", count);
                                    p_map.put("couponId", couponId);
                                    p_map.put("useCoupon", useCoupon);
                                    p_map.put("cityCode", cityCode);

                                    StringBody for_str = null;
                                    Gson gson = new Gson();
                                    String json = gson.toJson(p_map);
                                    try {
                                        // UTF-8 is a charset every Java runtime supports, so the
                                        // catch below does not fire for this name, and the body is
                                        // always set.
                                        for_str = new StringBody(json, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    params.setRequestBody(for_str);

                                    httpUtils.post(params, new HttpUtils.HttpCallback() {
                                        @Override
                                        public void onSuccess(String result) {
                                            // Only success matters here. The precheck response
                                            // body is never read.
                                            showPayTypeChoice();
                                        }

                                        /**
                                         * 选择支付方式，开启余额支付时先查询余额
                                         */
                                        public void showPayTypeChoice() {
                                            // When balance payment is enabled for "fastline",
                                            // fetchAccountBalance shows the dialog itself once the
                                            // balance is known. Otherwise the dialog is built here
                                            // without a balance line.
                                            if (ViewUtil.hasPayType("fastline")) {
                                                fetchAccountBalance(LineBusTicketBuyingActivity.this);
                                            } else {
                                                PayTypeDialog dialog = new PayTypeDialog(LineBusTicketBuyingActivity.this)
                                                        .build()
                                                        .setShowTimeOut(true)
                                                        .setCityType("fastline");
                                                // payAmount is in cents, for example 2350 becomes
                                                // "23.50".
                                                dialog.setMoney(StringUtils.getFomartNumber(payAmount / 100.0, "0.00"))
                                                        .setOnPayTypeListener(payType -> {
                                                            // The coupon is read again when the user taps a pay
                                                            // type, so it reflects any re-pricing that finished
                                                            // while the dialog was open.
                                                            submitOrder(LineBusTicketBuyingActivity.this, lineId, flight, upStation.getId(), downStation.getId(),
                                                                    selectedCoupon != null ? selectedCoupon.getId() : "",
                                                                    selectedCoupon != null,
                                                                    payType);
                                                        }).showPayTypes();
                                            }
                                        }

                                        @Override
                                        public void onCommonError(ErrorResultModel errorModel) {
                                            // A failed precheck reloads the details, and that
                                            // reload clears the date selection, the coupon and the
                                            // total.
                                            ToastUtils.showCSToast(errorModel.getMessage());
                                            loadBuyingDetail(lineId, upStation.getId(), downStation.getId(), flight);
                                        }

                                        @Override
                                        public void onFinished() {
                                            // Closes the bar shown just before the precheck
                                            // request.
                                            closeLoadingProgressBar();
                                        }

                                        @Override
                                        public void onCancelled(Callback.CancelledException e) {
                                        }

                                        @Override
                                        public void onError(Throwable e, boolean isOnCallback) {
                                        }
                                    });
                                } else if (model != null) {//有未支付订单
                                    // The unpaid order's biz value is passed as fromType, so the
                                    // order list opens on that kind of order.
                                    new AlertDialog(LineBusTicketBuyingActivity.this).build().setTitle("提示")
                                            .setMessage("检测到您有未支付订单，请先处理未支付订单再进行操作")
                                            .setPositiveButton("确定", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Bundle info = new Bundle();
                                                    info.putString("fromType", model.getBiz());
                                                    ArouterJumpUtil.jumpTo("/main/MyOrderListActivity", info);
                                                }
                                            }).show();
                                }
                            }

                            @Override
                            public void onCommonError(ErrorResultModel errorModel) {
                                // Errors that have no message produce no toast.
                                if (!StringUtils.isEmpty(errorModel.getMessage())) {
                                    ToastUtils.showCSToast(errorModel.getMessage());
                                }
                            }

                            @Override
                            public void onFinished() {
                                closeLoadingProgressBar();
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException e) {
                            }

                            @Override
                            public void onError(Throwable e, boolean isOnCallback) {
                            }
                        });

                }
            }

        } else if (v.getId() == R.id.ride_minus_btn) {
            // The count is parsed from the view's text and never drops below 1. Tapping minus at 1
            // still re-prices.
            int currentCount = Integer.parseInt(rideCountView.getText().toString());
            if(currentCount > 1){
                currentCount --;
                rideCountView.setText("" + currentCount);
            }
            // Re-pricing with an empty coupon id and useCoupon true lets the server choose the
            // coupon again, replacing whatever the picker had set.
            refreshPriceInfo(lineId, flight, upStation.getId(), downStation.getId(), "", true);
        } else if (v.getId() == R.id.ride_plus_btn) {
            int currentCount = Integer.parseInt(rideCountView.getText().toString());
            // The client sets no upper limit on passengers. For example, 3 becomes 4 and the
            // server prices 4 riders per selected date.
            currentCount ++;
            rideCountView.setText("" + currentCount);

            refreshPriceInfo(lineId, flight, upStation.getId(), downStation.getId(), "", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_bus_ticket_buying_layout);
        // Registration is needed for loginSuccess to be called and is undone in onDestroy.
        EventBus.getDefault().register(this);

        // Extra keys read: "lineNo", "id" (the line id), "flight", and four station models.
        lineNo = getIntent().getStringExtra("lineNo");
        lineId = getIntent().getStringExtra("id");
        flight = getIntent().getStringExtra("flight");
        upStation = (LineBusSiteModel) getIntent().getSerializableExtra("upStation");
        downStation = (LineBusSiteModel) getIntent().getSerializableExtra("downStation");

        startStation = (LineBusSiteModel) getIntent().getSerializableExtra("startStation");
        endStation = (LineBusSiteModel) getIntent().getSerializableExtra("endStation");

        /*
        * 标题设置
        * */
        backView = (ImageView) findViewById(R.id.back_view);
        titleView = (TextView) findViewById(R.id.title_view);
        rightButton = (TextView) findViewById(R.id.right_btn);

        backView.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // The right-hand title button opens the purchase notice page in the web view.
        titleView.setText("购票乘车");
        rightButton.setText("购票须知");
        rightButton.setVisibility(View.VISIBLE);

        /*
        * 初始化控件
        * */
        lineNameView = (TextView) findViewById(R.id.line_name_view);
        priceView = (TextView) findViewById(R.id.price_view);//票面价格

        startStationView = (TextView) findViewById(R.id.start_station_view);
        startStationTimeView = (TextView) findViewById(R.id.start_station_time_view);

        endStationView = (TextView) findViewById(R.id.end_station_view);
        endStationTimeView = (TextView) findViewById(R.id.end_station_time_view);

        rideMinusButton = (ImageView) findViewById(R.id.ride_minus_btn);
        rideMinusButton.setOnClickListener(this);
        rideCountView = (TextView) findViewById(R.id.ride_counts_view);
        ridePlusButton = (ImageView) findViewById(R.id.ride_plus_btn);
        ridePlusButton.setOnClickListener(this);

        lineNameView.setText(lineNo);
        // Station names and times fall back to empty text when a station extra is missing.
        startStationView.setText(upStation != null ? upStation.getName() : "");
        startStationTimeView.setText(upStation != null ? upStation.getTime() : "");
        endStationView.setText(downStation != null ? downStation.getName() : "");
        endStationTimeView.setText(downStation != null ? downStation.getTime() : "");

        calendar = (KCalendar) findViewById(R.id.calendar);
        // Days with count -1 are ignored silently, and days with count 0 show a sold-out toast.
        // Any other day is toggled in or out of the selection by matching validDate strings.
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onDayClick(int year, int month, DateModel model) {
                TMLogUtil.i("MSG", "" + model.getValidDate());
                if(model.getCount() == -1){
                    return;
                }
                if(model.getCount() == 0){//当前日期暂时没有余票
                    ToastUtils.showCSToast("当前日期暂时没有余票");
                    return;
                }


                // Dates are matched by their validDate text, not by object identity, so a model
                // from a reloaded list still matches an existing selection.
                boolean isContains = false;
                for(DateModel item : calendar.getSelectData()){
                    if(model.getValidDate().equals(item.getValidDate())){
                        isContains = true;
                    }
                }

                // Removing and adding both re-price, and removing the last date leads
                // refreshPriceInfo down its local reset path with no request.
                if(isContains){//需要移除
                    calendar.removeSelectData(model);
                    refreshPriceInfo(lineId, flight, upStation.getId(), downStation.getId(), "", true);
                }else{//需要添加
                    calendar.addSelectData(model);
                    refreshPriceInfo(lineId, flight, upStation.getId(), downStation.getId(), "", true);
                }
            }
        });
        // dateInfoView is assigned a few statements below. The listener reads the field only when
        // a month change is reported.
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {

            @Override
            public void onDateChanged(int year, int month) {
                TMLogUtil.i("MSG", "选择的日期是" + year + "-" + month);
                // The year is padded to 4 digits and the month to 2, so month 3 shows as "03".
                dateInfoView.setText(DateTimeUitl.addZero(year, 4) + "年" + DateTimeUitl.addZero(month, 2) + "月");
            }
        });

        // The calendar starts with no bookable dates, and loadBuyingDetail supplies them.
        calendar.setAvailableData(new ArrayList<DateModel>(), true);
        calendar.setContinuity(true);

        dateInfoView = (TextView) findViewById(R.id.date_info);
        // The first header text is written without the zero padding that the change listener uses.
        dateInfoView.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
        lastMonthButton = (ImageView) findViewById(R.id.last_month_btn);
        nextMonthButton = (ImageView) findViewById(R.id.next_month_btn);
        lastMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);

        selectCouponView = (TextView) findViewById(R.id.select_yhq_view);
        selectCouponView.setOnClickListener(this);
        shareButton = (LinearLayout) findViewById(R.id.share_btn);
        shareButton.setOnClickListener(this);

        totalPriceView = (TextView) findViewById(R.id.total_price_view);//合计金额
        buyButton = (TextView) findViewById(R.id.buy_btn);
        buyButton.setOnClickListener(this);

        // The receiver listens for "weChatPayType" broadcasts. From Android 13 an exported flag
        // must be passed, and RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this
        // app.
        IntentFilter intentFilter_pay = new IntentFilter("weChatPayType");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wechatPayReceiver, intentFilter_pay, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wechatPayReceiver, intentFilter_pay);
        }

        //加载详情
        loadBuyingDetail(lineId, upStation.getId(), downStation.getId(), flight);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate, so no events reach this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);

        // Only the "Receiver not registered" IllegalArgumentException is ignored. Any other
        // IllegalArgumentException is thrown again.
        try {
            this.unregisterReceiver(wechatPayReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }


    /**
     * 加载详情页面数据
     */
    public final void loadBuyingDetail(String lineId, String upStationId, String downStationId, String flight) {
        // A GET with query parameters, unlike the price, precheck and order calls, which POST a
        // JSON body.
        showLoadingProgressBar("加载中...");
        HttpUtils httpUtils = HttpUtils.getSington();
        String cityCode = Contects.getSelectCityCode();

        RequestParams params = new BaseRequestParams(HttpUrl.fastlinesTicketInfoUrl);
        params.addParameter("lineId", lineId);
        params.addParameter("upStationId", upStationId);
        params.addParameter("downStationId", downStationId);
        params.addParameter("flight", flight);
        params.addParameter("cityCode", cityCode);


        httpUtils.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Every successful load resets the selection, the coupon and the total, so dates
                // chosen before a reload must be picked again.
                buyingDetail = new Gson().fromJson(data, LineBusBuyingDetailModel.class);
                if (buyingDetail != null) {
                    /*
                    * 重置所有状态
                    * */
                    calendar.setSelectData(new ArrayList<DateModel>());
                    selectedCoupon = null;
                    selectCouponView.setText("请选择优惠券");
                    totalPriceView.setText("¥0.00");
                    // The unit price is shown in yuan, taken from the discount price in cents.
                    priceView.setText(StringUtils.getFomartNumber(buyingDetail.getDiscountPrice() / 100.0, "0.00") + "元");

                    // The calendar jumps to the month of the first bookable date. validDate is
                    // expected to start with "yyyy-MM": characters 0–3 give the year and 5–6 the
                    // month.
                    if (buyingDetail.getValidTicketList().size() > 0) {
                        String startData = buyingDetail.getValidTicketList().get(0).getValidDate();
                        int startYear = Integer.parseInt(startData.substring(0, 4));
                        int startMonth = Integer.parseInt(startData.substring(5, 7));
                        calendar.setYearMonth(startYear, startMonth);
                    }

                    // An empty list leaves the calendar on its current month with nothing
                    // bookable.
                    calendar.setAvailableData(buyingDetail.getValidTicketList(), true);
                }
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            // Errors are ignored, and buyingDetail keeps its previous value.
            @Override
            public void onCommonError(ErrorResultModel errorModel) {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
            }
        });
    }

    /**
     * 获取多张车票的总价
     * <p>
     * lineId
     * flight
     * upStationId
     * downStationId
     * buyDate		日期集合
     * count
     * couponId
     * useCoupon
     */
    public final void refreshPriceInfo(String lineId, String flight, String upStationId, String downStationId, String couponId, boolean useCoupon) {
        // With no dates selected, the coupon and total are reset locally and no request is made.
        if(calendar.getSelectData().size() == 0){//没有选择
            selectedCoupon = null;
            selectCouponView.setText("请选择优惠券");
            totalPriceView.setText("¥0.00");
            return;
        }
        showLoadingProgressBar("加载中...");
        HttpUtils httpUtils = HttpUtils.getSington();
        List<DateModel> selectData = calendar.getSelectData();
        String count = rideCountView.getText().toString();

        // The preorder body has no cityCode, unlike the precheck and order submission bodies.
        RequestParams params = new BaseRequestParams(HttpUrl.fastlinePreorderUrl);

        List<String> itemDate = new ArrayList<>();
        for(DateModel item : selectData){
            itemDate.add(item.getValidDate());
        }

        Map<String, Object> p_map = new HashMap<>();
        p_map.put("lineId", lineId);
        p_map.put("flight", flight);
        p_map.put("upStationId", upStationId);
        p_map.put("downStationId", downStationId);
        p_map.put("buyDate", itemDate);
        p_map.put("count", count);
        p_map.put("couponId", couponId);
        p_map.put("useCoupon", useCoupon);
        StringBody for_str = null;
        Gson gson = new Gson();
        String json = gson.toJson(p_map);
        try {
            for_str = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setRequestBody(for_str);

        httpUtils.post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try{
                    JSONObject jsonObject = new JSONObject(data);
                    // The server decides the coupon. A "coupon" field in the response replaces
                    // selectedCoupon, and a missing one clears it.
                    if(jsonObject.has("coupon")){
                        Gson gson = new Gson();
                        selectedCoupon = gson.fromJson(jsonObject.getString("coupon"), CouponModel.class);
                    }else{
                        selectedCoupon = null;
                    }

                    // Label rules: a logged-out user sees the prompt. With useCoupon on, the label
                    // shows the coupon's name or "no coupon available". With useCoupon off, it
                    // shows the prompt.
                    if(TextUtils.isEmpty(AppCacheUtil.getRefreshToken())){
                        selectCouponView.setText("请选择优惠券");
                    }else{
                        if(useCoupon){//使用优惠券
                            if(selectedCoupon == null){//无可用优惠券
                                selectCouponView.setText("无可用优惠券");
                            }else{
                                selectCouponView.setText(selectedCoupon.getName());
                            }
                        }else{
                            selectCouponView.setText("请选择优惠券");
                        }
                    }

                    // If payAmount is missing, getInt throws and the catch leaves the old amount
                    // shown, even though the coupon has already been updated above.
                    payAmount = jsonObject.getInt("payAmount");
                    totalPriceView.setText("¥" + StringUtils.getFomartNumber(payAmount / 100.0, "0.00"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            // Price errors are ignored, and the previous total stays on screen.
            @Override
            public void onCommonError(ErrorResultModel errorModel) {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
            }
        });
    }

    /**
     * 提交购票订单，成功后发起支付
     */
    public static void submitOrder(LineBusTicketBuyingActivity activity, String lineId, String flight, String upStationId,String downStationId,
                             String couponId, boolean useCoupon, int payType) {
        // Static, so every value is read through the activity passed in. It submits the order with
        // the same body as the precheck and then requests payment for it.
        activity.showLoadingProgressBar("加载中...");
        HttpUtils httpUtils = HttpUtils.getSington();
        String cityCode = Contects.getSelectCityCode();
        // Dates and passenger count are read from the views when this runs, not when the dialog
        // opened.
        List<DateModel> selectData = activity.calendar.getSelectData();
        String count = activity.rideCountView.getText().toString();

        RequestParams params = new BaseRequestParams(HttpUrl.fastlinesTicketNoticeUrl);

        List<String> itemDate = new ArrayList<>();
        for(DateModel item : selectData){
            itemDate.add(item.getValidDate());
        }

        Map<String, Object> p_map = new HashMap<>();
        p_map.put("lineId", lineId);
        p_map.put("flight", flight);
        p_map.put("upStationId", upStationId);
        p_map.put("downStationId", downStationId);
        p_map.put("buyDate", itemDate);
        p_map.put("count", count);
        p_map.put("couponId", couponId);
        p_map.put("useCoupon", useCoupon);
        p_map.put("cityCode", cityCode);

        StringBody for_str = null;
        Gson gson = new Gson();
        String json = gson.toJson(p_map);
        try {
            for_str = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setRequestBody(for_str);

        httpUtils.post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try{
                    JSONObject jsonObject = new JSONObject(data);
                    String ticketKey = "";
                    // The response's lineId becomes the payment key, and its id is stored in
                    // activity.orderId for the status page. When either field is missing, the key
                    // stays empty and orderId keeps its previous value.
                    if(jsonObject.has("lineId")){
                        ticketKey = jsonObject.getString("lineId");
                    }

                    if(jsonObject.has("id")){
                        activity.orderId = jsonObject.getString("id");
                    }

                    // The payment request starts only after the order has been created, because it
                    // needs the id.
                    requestOtderRefund(activity, ticketKey, activity.orderId, payType);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                activity.closeLoadingProgressBar();
            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {
                ToastUtils.showCSToast(errorModel.getMessage());
                // A failed submission reloads the details and clears the selection, like a failed
                // precheck.
                activity.loadBuyingDetail(activity.lineId, activity.upStation.getId(), activity.downStation.getId(), activity.flight);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
            }
        });
    }


    /**
     * 自定义分享弹窗
     */
    public void showSharePopup(String ticketKey) {
        // Sharing is offered only when isWeixinAvilible reports the WeChat client, because both
        // targets are WeChat.
        if (!LineBusTicketBuyingActivity.this.isWeixinAvilible(LineBusTicketBuyingActivity.this)) {
            ToastUtils.showCSToast("我们检测到您尚未安装微信客户端, 无法进行分享操作");
            return;
        }
        final List<SharePlatformModel> platModelList = new ArrayList<SharePlatformModel>();
        View pop_view = LayoutInflater.from(this).inflate(R.layout.pop_share_platform_layout, null);
        MyPopupWindow popupWindow = new MyPopupWindow(this, pop_view);
        // The screen is dimmed to 0.2 while the popup shows, and the dismiss listener restores it
        // to 1.0 however the popup closes.
        ViewUtil.setOverlayAlpha(this, 0.2f);
        popupWindow.showAtLocation(pop_view, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtil.setOverlayAlpha(LineBusTicketBuyingActivity.this, 1.0f);
            }
        });
        //取消
        ImageView imgDiss = (ImageView) pop_view.findViewById(R.id.popview_diss_btn);
        imgDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

            }
        });
        MyGridView platGridView = (MyGridView) pop_view.findViewById(R.id.city_gridview);
        platGridView.setNumColumns(2);
        final AdapterBase<SharePlatformModel> adapter = new SharePlatformListAdapter(this);

        platModelList.clear();
        // platType 0 (friends) maps to linkType 1 and platType 1 (moments) to linkType 2 in the
        // click handler below. Both use mode 3.
        platModelList.add(new SharePlatformModel("001", 0, "微信好友", R.drawable.umeng_socialize_wechat));
        platModelList.add(new SharePlatformModel("002", 1, "微信朋友圈", R.drawable.umeng_socialize_wxcircle));
        adapter.setList(platModelList);
        platGridView.setAdapter(adapter);
        platGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int idx, long id) {
                SharePlatformModel model = (SharePlatformModel) adapterView.getItemAtPosition(idx);
                TMLogUtil.i("MSG", "#" + model.getPlatRes() + "#");
                // The popup closes before the share request starts, which also restores the
                // overlay.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                switch (model.getPlatType()) {
                    case 0:
                        requestShareUrl(LineBusTicketBuyingActivity.this, 3, ticketKey, 1);
                        break;
                    case 1:
                        requestShareUrl(LineBusTicketBuyingActivity.this, 3, ticketKey, 2);
                        break;
                }
            }
        });
    }

    /**
     * 请求分享链接并分享
     *
     * @param linkType 1 分享给微信好友 2 分享到微信朋友圈
     */
    public static void requestShareUrl(LineBusTicketBuyingActivity activity, final int mode, String orderID, int linkType) {
        activity.showLoadingProgressBar("加载中...");
        // The server returns a relative "appUrl" that is appended to UrlApi.baseUrl to build the
        // shared link.
        HttpUtils.getSington().post(ServerNetCarURL.buildShareParams(mode, orderID, linkType), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String shareUrl = "";
                    if (jsonObject.has("objectId")) {
                        jsonObject.getString("objectId");
                    }
                    if (jsonObject.has("appUrl")) {
                        shareUrl = jsonObject.getString("appUrl");
                    }

                    //分享链接
                    UMImage thumb = new UMImage(activity, R.mipmap.share_gjx_logo_big);

                    UMWeb web = new UMWeb(UrlApi.baseUrl + shareUrl);
                    web.setTitle("好友邀请您加入大站快车");//标题
                    web.setThumb(thumb);  //缩略图
                    // The text is built from startStation and endStation, so both extras must be
                    // present for a share to be sent.
                    web.setDescription("加入从" + activity.startStation.getName() + "到" + activity.endStation.getName() + "的行程,快来和我一起加入大站快车吧!");//描述

                    UMWeb web2 = new UMWeb(UrlApi.baseUrl + shareUrl);
                    web2.setTitle("好友邀请您加入大站快车");//标题
                    web2.setThumb(thumb);  //缩略图
                    web2.setDescription("加入从" + activity.startStation.getName() + "到" + activity.endStation.getName() + "的行程,快来和我一起加入大站快车吧!");//描述

                    // Only linkType 1 and 2 share anything. Any other value ends without a share
                    // or a message.
                    switch (linkType) {
                        case 1://分享朋友
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                    .setCallback(activity.new ShareCallBackListener()).share();
                            break;
                        case 2://分享朋友圈
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web2)
                                    .setCallback(activity.new ShareCallBackListener()).share();
                            break;
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {
                ToastUtils.showCSToast(errorModel.getMessage());
            }

            @Override
            public void onFinished() {
                activity.closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
            }
        });
    }


    /**
     * 查询钱包余额
     */
    public static void fetchAccountBalance(LineBusTicketBuyingActivity activity) {
        // The balance is fetched only so the pay dialog can show it and check it before
        // submitting.
        activity.showLoadingProgressBar("加载中...", false);

        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                AccountAmountModel model = new Gson().fromJson(data, AccountAmountModel.class);

                // With a null model no dialog appears, and the purchase stops silently after the
                // loading bar closes.
                if (model != null) {
                    PayTypeDialog dialog = new PayTypeDialog(activity)
                            .build()
                            .setShowTimeOut(true)
                            .setCityType("fastline");
                    dialog  .setMoney(StringUtils.getFomartNumber((activity.payAmount / 100.0), "0.00"))
                            .setBalanceText(StringUtils.getFomartNumber(model.getBalance() / 100.0, "0.00"))
                            .setOnPayTypeListener(payType -> {

                                // Only balance payment (type 3) is checked here. A zero balance
                                // and a balance below the total are both refused. For example,
                                // balance 1500 with payAmount 2350 shows the "cannot complete
                                // payment" toast and submits nothing.
                                if(payType == 3){
                                    if (model.getBalance() == 0) {
                                        ToastUtils.showCSToast("当前余额为0，无法支付");
                                        return;
                                    }

                                    if (model.getBalance() < activity.payAmount) {
                                        ToastUtils.showCSToast("当前余额无法完成支付");
                                        return;
                                    }
                                }

                                submitOrder(activity, activity.lineId, activity.flight, activity.upStation.getId(), activity.downStation.getId(),
                                            activity.selectedCoupon != null ? activity.selectedCoupon.getId() : "",
                                            activity.selectedCoupon != null ? true : false,
                                            payType);
                            }).showPayTypes();
                }
            }

            @Override
            public void onFinished() {
                activity.closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            // Balance errors show no dialog, so the purchase stops after the precheck.
            @Override
            public void onCommonError(ErrorResultModel errorModel) {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
            }
        });
    }

    /**
     * Written by submitOrder from the order response and read by handler message 2 when it opens
     * the status page.
     */
    public String orderId = "";
    /**
     * 请求订单支付
     */
    private static void requestOtderRefund(LineBusTicketBuyingActivity activity, String ticketKey, String orderId,int payType) {
        activity.showLoadingProgressBar("支付中...");
        HttpUtils.getSington().post(ServerNetCarURL.buildOrderRefundParams(ticketKey, orderId,payType), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                PayModel model = new Gson().fromJson(data, PayModel.class);
                // The PayModel carries the data each pay type needs: an Alipay order string,
                // WeChat parameters or a balance result.
                if (model != null) {
                    dispatchPayModel(activity, model,payType);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {
                ToastUtils.showCSToast(errorModel.getMessage());
                // A failed payment request reloads the details, clearing the selection. The order
                // itself has already been created.
                activity.loadBuyingDetail(activity.lineId, activity.upStation.getId(), activity.downStation.getId(), activity.flight);
            }

            @Override
            public void onFinished() {
                activity.closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
            }
        });
    }

    /**
     * 分发支付数据
     */
    public static void dispatchPayModel(LineBusTicketBuyingActivity activity,PayModel model, int payType) {
        // A static entry point that hands over to the instance method, which owns the handler.
        activity.handlePayResult(model, payType);
    }

    /**
     * Share callbacks only log. The start callback also tells the user that the share is running
     * in the background.
     */
    public class ShareCallBackListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            TMLogUtil.i("UMLog_Social", "====onStart====");
            ToastUtils.showCSToast("分享操作正在后台操作...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            TMLogUtil.i("UMLog_Social", "====onResult====");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            TMLogUtil.i("UMLog_Social", "====onError====");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            TMLogUtil.i("UMLog_Social", "====onCancel====");
        }
    }


    /**
     * Created with the no-argument constructor while the activity is being built, so it runs on
     * the main thread and can post from the Alipay thread into the UI. Message 1 carries an Alipay
     * result and message 2 leads to the status page.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The Alipay result map is wrapped so its status code can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showLoadingProgressBar("支付成功,正在为您安排行程");
                        // On success, the status page opens after a 3000 ms delay, while the
                        // loading text stays on screen.
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessageDelayed(message, 3 * 1000);
                    } else {
                        // Every other status is turned into a toast by Contects, and the user
                        // stays on this screen.
                        Contects.showPayResultToast(resultStatus);
                    }
                    break;
                }
                case 2:
                    // All successful payment paths end here: the loading bar closes, the status
                    // page opens with orderId and its bottom dialog enabled, and this screen
                    // finishes.
                    closeLoadingProgressBar();
                    Intent it_status = new Intent();
                    it_status.setClass(LineBusTicketBuyingActivity.this, OrderStatusActivity.class);
                    it_status.putExtra("orderId", orderId);
                    it_status.putExtra("show_bottom_dialog",true);
                    startActivity(it_status);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * payType 2 is WeChat, 1 is Alipay and 3 is balance. Any other value does nothing.
     */
    public final void handlePayResult(PayModel model, int payType) {
        switch (payType) {
            case 2: {//微信
                // Setting sessionCounter to 2 is what lets wechatPayReceiver react to the later
                // WeChat broadcast.
                Contects.sessionCounter = 2;
                if (isWeixinAvilible(this)) {
                    // A missing payReturn skips the WeChat call silently, while
                    // Contects.sessionCounter is already set to 2.
                    if (model.getPayReturn() != null) {
                        WechatPayUtil.startPay(this, model.getPayReturn());
                    }
                } else {
                    ToastUtils.showCSToast("我们检测到您尚未安装微信客户端，无法进行支付操作");
                }
                break;
            }
            case 1: {//支付宝
                // Alipay's payV2 blocks until the payment screen returns, so it runs on a new
                // thread and sends its result map to the handler as message 1. An empty order
                // string starts nothing.
                if (!StringUtils.isEmpty(model.getPayReturn().getOrderInfo())) {
                    final String orderInfo = model.getPayReturn().getOrderInfo();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(LineBusTicketBuyingActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            TMLogUtil.i(result.toString());
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                break;
            }
            case 3: {//余额
                // Balance payment is settled by the server, so a success takes the same 3000 ms
                // route to the status page. A failure shows the server's message, or "payment
                // failed" when it is empty.
                if (model.getPayReturn().isSuccess()) {
                    showLoadingProgressBar("支付成功,正在为您安排行程");
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessageDelayed(message, 3 * 1000);
                } else {
                    ToastUtils.showCSToast(StringUtils.isEmpty(model.getPayReturn().getMessage()) ? "支付失败" : model.getPayReturn().getMessage());
                }
                break;
            }
        }
    }

    /**
     * Any broadcast with the "weChatPayType" action counts as a finished WeChat payment while
     * Contects.sessionCounter is 2. The intent's extras are never read, so this path cannot tell
     * success from failure.
     */
    public BroadcastReceiver wechatPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //微信支付的回调消息处理
            if (Contects.sessionCounter == 2) {
                // Same delayed route as Alipay and balance success: loading text, then message 2
                // after 3000 ms.
                showLoadingProgressBar("支付成功,正在为您安排行程");
                Message message = new Message();
                message.what = 2;
                handler.sendMessageDelayed(message, 3 * 1000);
            }
        }
    };
}
