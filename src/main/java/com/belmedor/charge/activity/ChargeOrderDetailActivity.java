/*
 * Shows one charging order fetched by the orderNo intent extra, lets the user apply a coupon and
 * points, and pays the rest by Alipay, WeChat or account balance. Control runs from onCreate to
 * loadOrderDetail and showOrderDetail, after which loadDeductionConfig reveals the coupon and
 * points rows. The pay button leads through the type dialog or AccountBalanceCallback to
 * requestPay, and handlePay then starts the chosen channel. payAmount, pointsAmount,
 * selectedCoupon and deductionEnabled are shared state: showOrderDetail resets payAmount from the
 * order, onActivityResult recomputes it after each pick, and requestPay sends the coupon and
 * points. Alipay success, balance success and the WeChat broadcast all end in message 2 on
 * payHandler, which reloads the order after a delay.
 */
package com.belmedor.charge.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.PayTypeDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.ConfigModel;
import com.belmedor.base.model.PayModel;
import com.belmedor.base.model.PayResult;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.util.WechatPayUtil;
import com.belmedor.charge.model.ChargeOrderDetailBean;
import com.belmedor.charge.model.CouponModel;
import com.belmedor.charge.model.PayLogDeductionBean;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 充电订单详情
 */
public class ChargeOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_order_type)
    public ImageView ivOrderType;//显示图标
    @BindView(R.id.title_txt)
    public TextView titleView;//标题
    @BindView(R.id.tv_order_type)
    public TextView tvOrderType;//显示状态：已支付或为支付
    @BindView(R.id.tv_order_id)
    public TextView tvOrderId;//订单编号
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;//尚需支付
    @BindView(R.id.tv_station_name)
    public TextView tvStationName;//充电站名称
    @BindView(R.id.tv_charge_name)
    public TextView tvChargeName;//桩名称
    @BindView(R.id.tv_branch_name)
    public TextView tvBranchName;//充电枪名称
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;//开始时间
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;//结束时间
    @BindView(R.id.tv_power_number)
    public TextView tvPowerNumber;//电量
    @BindView(R.id.tv_charge_long)
    public TextView tvChargeLong;//时长
    @BindView(R.id.tv_pay)
    public TextView tvPay;//支付
    @BindView(R.id.tv_server_price)
    public TextView tvServerPrice;//电动费用(元)/服务费用（元）
    @BindView(R.id.discount_layout)
    public LinearLayout discountLayout;
    /**
     * Read from the launching intent in onCreate and put into the order-info URL, so it must be
     * set before loadOrderDetail runs.
     */
    public  String orderNo;

    @BindView(R.id.tv_dk_money)
    public TextView tvDkMoney;//电券抵扣金额
    @BindView(R.id.dk_layout)
    public LinearLayout dkLayout;
    /**
     * Null until a coupon comes back under request 10000. requestPay sends its ticket code, or an
     * empty code while it is null.
     */
    public CouponModel selectedCoupon;//当前选中的优惠券
    @BindView(R.id.discount_price)
    public TextView discountPrice;//总优惠金额
    @BindView(R.id.tv_jf_money)
    public TextView tvJfMoney;//积分
    @BindView(R.id.tv_true_pay_money)
    public TextView tvTruePayMoney;//实际支付费用(元)

    @BindView(R.id.server_discount_price)
    public TextView serverDiscountPrice;//电费优惠/服务费优惠

    /**
     * Set from the points screen's result and subtracted directly from the order price, so it is
     * in the same units as the price. It is sent with every pay request and is 0 until points are
     * picked.
     */
    public int pointsAmount=0;//当前积分  抵扣金额

    /**
     * Null until the first detail response parses. showOrderDetail, the pay, coupon and points
     * handlers and loadDeductionConfig all dereference it; only the copy action checks for null.
     */
    public ChargeOrderDetailBean orderDetail;

    /**
     * Amount still due, in hundredths (it is divided by 100 for display) and never left below 0.
     * The pay button and requestPay treat 0 as nothing left to pay.
     */
    public long payAmount=0;//底下真正支付的 - 优惠卷 -积分

    @BindView(R.id.tv_dk_type)
    public TextView tvDkType;//电券的类型
    @BindView(R.id.tv_jf_type)
    public TextView tvJfType;//积分的信息
    @BindView(R.id.iv_dk)
    public ImageView ivDk;//电券图标
    @BindView(R.id.iv_jf)
    public ImageView ivJf;//jf图标

    @BindView(R.id.jf_layout)
    public LinearLayout jfLayout;

    /**
     * Set to false for paid orders or when a deduction entry of type 1 to 3 has status 1. While
     * false, taps on the coupon and points rows are ignored.
     */
    public boolean deductionEnabled=true;//抵扣功能标志位

    /**
     * Fetches the order by orderNo behind a loading bar. On a non-empty body it parses the order,
     * redraws the screen and only then asks for the deduction config, because that callback reads
     * orderDetail. Errors and cancels only close the bar in onFinished.
     */
    public void loadOrderDetail()
    {
        showLoadingProgressBar("");
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.orderInfoUrl,orderNo)), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // An empty body keeps the previous orderDetail and screen as they were.
                if(!StringUtils.isEmpty(data))
                {
                    orderDetail= TextHelper.fromJsonString(data,ChargeOrderDetailBean.class);
                    showOrderDetail();
                    //订单加载成功，再去加载抵扣配置
                    loadDeductionConfig();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCommonError(ErrorResultModel model) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }
    /**
     * Fills the views from orderDetail and picks the paid or unpaid presentation by status. It
     * then derives payAmount from the price or from the deduction entries and shows it.
     */
    public void showOrderDetail()
    {//充电订单ID

        tvOrderId.setText(TextHelper.newStringBuilder("")
                .append(orderDetail.getId()).toString());
        tvStationName.setText(orderDetail.getStationName());//充电站名称
        tvChargeName.setText(orderDetail.getChargerName());//充电桩名称
        tvBranchName.setText(orderDetail.getBranchName());//充电枪名称

        tvStartTime.setText(orderDetail.getInsTime());//开始时间
        tvEndTime.setText(orderDetail.getCreTime());//结束时间
        tvPowerNumber.setText(orderDetail.getChargeValue()+"");//充电电量
        tvChargeLong.setText(orderDetail.getLength()+"");//充电时长
        //订单费用
        TextHelper.showFormattedNumberWithSuffix(orderDetail.getPrice(),orderDetail.getPrice(),100.0,"",
                new StringBuilder(),"",tvPayMoney);
        //电动费用/服务费用
        StringBuilder serverPriceBuilder = TextHelper.newStringBuilder("");
        serverPriceBuilder.append(StringUtils.getFomartNumber(orderDetail.getElecPrice()/100.00,"0.00"));
        serverPriceBuilder.append("");
        TextHelper.showFormattedNumberWithSuffix(orderDetail.getServiceFee(),orderDetail.getServiceFee(),100.0,"",
                serverPriceBuilder,"",tvServerPrice);
        // The discount block is hidden only when both the fee discount and the service discount
        // are zero.
        if((orderDetail.getDiscountAmount()==0)&&(orderDetail.getServiceDiscountAmount()==0))
        {
            discountLayout.setVisibility(View.GONE);//隐藏折扣优惠

        }else {
            discountLayout.setVisibility(View.VISIBLE);//显示折扣优惠
            //费用折扣优惠


            BigDecimal price  = new BigDecimal(orderDetail.getDiscountAmount());

            BigDecimal price2 = new BigDecimal(orderDetail.getServiceDiscountAmount());  ;
            //计算总的优惠

            BigDecimal price3 = price.add(price2);
            // The two discounts are summed with BigDecimal and shown with a leading minus. For
            // example, 150 and 50 give 200, which is passed with divisor 100.
            TextHelper.showFormattedNumberWithSuffix(price3.longValue(),price3.longValue(),100.0,"",
                    TextHelper.newStringBuilder("-"),"",discountPrice);//总优惠金额

            //电费优惠/服务费优惠
            StringBuilder serverDiscountBuilder = TextHelper.newStringBuilder("");
            serverDiscountBuilder.append(StringUtils.getFomartNumber(orderDetail.getDiscountAmount()/100.00,"0.00"));
            serverDiscountBuilder.append("");
            TextHelper.showFormattedNumberWithSuffix(orderDetail.getServiceDiscountAmount(),orderDetail.getServiceDiscountAmount(),100.0,"",
                    serverDiscountBuilder,"",serverDiscountPrice);
        }


        // Status 0 is the unpaid case: the pay button is shown and the coupon row follows
        // isUseTicket. Any other status is shown as paid, and the deduction rows are locked.
        if(orderDetail.getStatus()==0)//未支付
        {   ivOrderType.setImageResource(R.mipmap.iv_charge_order_nopay);
            tvOrderType.setText("");
            tvPay.setVisibility(View.VISIBLE);
            //只有可以用券的情况下才显示
            if(orderDetail.isUseTicket()) {
                dkLayout.setVisibility(View.VISIBLE);
            }else{
                dkLayout.setVisibility(View.GONE);

            }
        }
        else//已支付
        {
            ivOrderType.setImageResource(R.mipmap.iv_charge_order_pay);
            tvOrderType.setText("");
            tvPay.setVisibility(View.GONE);
            deductionEnabled=false;
            tvDkMoney.setVisibility(View.GONE);
            ivDk.setVisibility(View.GONE);
            tvJfMoney.setVisibility(View.GONE);
            ivJf.setVisibility(View.GONE);


        }

         // Starts from the full order price; a locking deduction entry below can replace it.
         payAmount=orderDetail.getPrice();//真实支付费用==订单的费用 - 优惠卷 - 积分
        // getPayLogDeduction() is dereferenced here, so the parsed order must carry a list,
        // possibly empty.
        if(orderDetail.getPayLogDeduction().size()>0)
        {
            for(PayLogDeductionBean payLogDeduction:orderDetail.getPayLogDeduction())
            {
                // Types 1 to 3 with status 1 lock the deduction rows and take that entry's price
                // as the amount due. Type 99 fills the points label and type 88 the coupon label
                // without touching payAmount. Other types are skipped. Example: price 1000 with a
                // type 2 entry at status 1 and price 300 gives payAmount 300.
                switch (payLogDeduction.getDkType())
                {
                    case 1:
                    case 2:
                    case 3:
                        if(payLogDeduction.getDkStatus()==1)
                        {
                           deductionEnabled=false;
                            tvDkMoney.setVisibility(View.GONE);
                            ivDk.setVisibility(View.GONE);
                            tvJfMoney.setVisibility(View.GONE);
                            ivJf.setVisibility(View.GONE);
                             // With several locking entries, the last one in the list sets
                             // payAmount.
                             payAmount=payLogDeduction.getDkPrice();
                        }
                    break;
                    case 99://积分
                     tvJfType.setVisibility(View.VISIBLE);
                     tvJfType.setText(payLogDeduction.getDkStatus()==0?"":
                             TextHelper.newStringBuilder("").append(StringUtils.getFomartNumber( payLogDeduction.getDkPrice()/100.00,"0.00")).append("").toString());
                        if(payLogDeduction.getDkStatus()==1)
                        {
                         TextHelper.showFormattedNumberWithSuffix( payLogDeduction.getDkPrice(), payLogDeduction.getDkPrice(),100.0,"",
                                 TextHelper.newStringBuilder(""),"",tvJfType);//积分
                         tvJfType.setTextColor(Color.parseColor(""));
                        }else {
                            tvJfType.setText("");//没有使用积分
                        }
                    break;
                    case 88://电券
                        tvDkType.setVisibility(View.VISIBLE);
                        if(payLogDeduction.getDkStatus()==1)
                        {
                            TextHelper. showFormattedNumberWithSuffix( payLogDeduction.getDkPrice(), payLogDeduction.getDkPrice(),100.0,"",
                                    TextHelper.newStringBuilder(""),"",tvDkType);
                            tvDkType.setTextColor(Color.parseColor(""));
                        }else {
                            tvDkType.setText("");//没有使用电券
                        }
                        break;
                }
            }
        }else{
            // With no entries, the deduction labels are cleared, both arrow icons are shown and
            // the full price is due.
            tvDkMoney.setText("");//电券
            tvDkType.setText("");//没有使用电券
            tvJfMoney.setText("");//积分
            tvJfType.setText("");//没有使用积分
            ivDk.setVisibility(View.VISIBLE);
            ivJf.setVisibility(View.VISIBLE);
            payAmount=orderDetail.getPrice();
        }
        // Clamping keeps a negative derived amount from being shown or sent as the amount due.
        if(payAmount<0){
            payAmount=0;
        }
        //实际支付费用显示
        TextHelper.showFormattedNumberWithSuffix( payAmount, payAmount,100.0,"",
                new StringBuilder(),"",tvTruePayMoney);
    }
    /**
     * The pay, coupon, points and copy views all route here. Every branch except copy assumes
     * orderDetail has loaded.
     */
    @OnClick({R.id.tv_pay,R.id.dk_layout,R.id.jf_layout,R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
            {
                // A zero amount is sent straight away as type 3 with no dialog; requestPay's
                // callback then only reloads the order.
                if(payAmount==0)//已经结清
                {//
                    requestPay( orderDetail.getId(), 3);

                }else{

                    //未结清
                    if(orderDetail.getPayLogDeduction().size()>0)
                    {
                        requestPay( orderDetail.getId(), 3);
                    }else{
                        // When ViewUtil.hasPayType("charge") holds, the balance is fetched first
                        // so AccountBalanceCallback can show and check it. Otherwise the dialog
                        // opens without a balance, and no balance check is made before requestPay.
                        if(ViewUtil.hasPayType("charge")) {
                            showLoadingProgressBar("", false);
                            // The loading bar opened just above is closed by
                            // AccountBalanceCallback.onFinished.
                            HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new AccountBalanceCallback(this));

                        }else{
                            new PayTypeDialog(this)
                                    .build()
                                    .setMoney(StringUtils.getFomartNumber(payAmount / 100.00, "0.00"))
                                    .setCityType("charge")
                                    .setOnPayTypeListener(payType -> {
                                        requestPay( orderDetail.getId(), payType);
                                    })
                                    .showPayTypes();
                        }

                    }

                }
                break;
            }

            case R.id.dk_layout://优惠卷
            {
                if(!deductionEnabled)//默认不进行操作
                {
                    return;
                }
                Intent intent1 = new Intent(ChargeOrderDetailActivity.this, CheckSelectChargeCouponActivity.class);
                intent1.putExtra("type", 1);
                // The picked coupon comes back through onActivityResult under code 10000.
                startActivityForResult(intent1,10000);
                break;
            }
            case R.id.jf_layout://积分
            {
                if(!deductionEnabled)//默认不进行操作
                {
                    return;
                }
                Intent  intent=new Intent(ChargeOrderDetailActivity.this,CheckJiFenActivity.class);
                // The points screen gets the current payAmount divided by 100 and formatted with
                // pattern 0.00. For example, 1234 becomes 12.34.
                intent.putExtra("money",StringUtils.getFomartNumber( payAmount/100.00,"0.00"));
                startActivityForResult(intent,10001);
                break;
            }
            case R.id.iv_copy://执行复制操作
            {
                // Copy is the only action that guards against the order not having loaded yet.
                if (null==orderDetail){
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("simple text", orderDetail.getId()));
                ToastUtils.showCSToast("");
                break;

            }

        }

    }

    /**
     * Each coupon (10000) or points (10001) result recomputes payAmount from the full price minus
     * both current deductions. A new pick therefore replaces the earlier total rather than
     * stacking on it. Results other than RESULT_OK change nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                case 10000:
                {//优惠券
                    if(data!=null){
                        tvDkType.setVisibility(View.GONE);
                        selectedCoupon = (CouponModel) data.getSerializableExtra("couponmodel");
                        TextHelper.showFormattedNumberWithSuffix( selectedCoupon.getTicketAmount(), selectedCoupon.getTicketAmount(),100.0,"",
                                TextHelper.newStringBuilder(""),"",tvDkMoney);
                        //计算抵扣==支付金额

                        payAmount=orderDetail.getPrice()-selectedCoupon.getTicketAmount()-pointsAmount;
                        // Example: price 1000, coupon 800 and points 300 give -100, which is
                        // clamped to 0 with a warning toast.
                        if(payAmount<0){
                            payAmount=0;
                            ToastUtils.showCSToast("您抵扣的金额大于需支付的金额，请确认!");
                        }
                        TextHelper. showFormattedNumberWithSuffix( payAmount, payAmount,100.0,"",
                                TextHelper.newStringBuilder(""),"",tvTruePayMoney);//实际支付
                    }
                    break;
                }
                case 10001:
                {//积分
                    if(data!=null){
                        tvJfType.setVisibility(View.GONE);
                        // Falls back to 0 when the extra is missing, which removes the points
                        // deduction from the next total.
                        pointsAmount= data.getIntExtra("jifennumber",0);
                        TextHelper.showFormattedNumberWithSuffix( pointsAmount, pointsAmount,100.0,"",
                                TextHelper.newStringBuilder(""),"",tvJfMoney);
                        //计算抵扣==支付金额
                        if(selectedCoupon!=null) {
                            // Example: price 1000, coupon 200 and points 150 leave 650. Without a
                            // coupon, only the points are subtracted.
                            payAmount = orderDetail.getPrice() - selectedCoupon.getTicketAmount() - pointsAmount;
                        }else{
                            payAmount=  orderDetail.getPrice() - pointsAmount;
                        }
                        if(payAmount<0){
                            payAmount=0;
                            ToastUtils.showCSToast("您抵扣的金额大于需支付的金额，请确认!");
                        }

                        TextHelper. showFormattedNumberWithSuffix( payAmount, payAmount,100.0,"",
                                TextHelper.newStringBuilder(""),"",tvTruePayMoney);//实际支付
                    }
                    break;
                }
            }
        }
        // The base class also sees every result, including codes not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_order_detail);
        ButterKnife.bind(this);
        orderNo = getIntent().getStringExtra("orderNo");
        titleView.setText("");
        // Receives the weChatPayType broadcast that reports a WeChat return. It is registered
        // before the order loads, so it is in place before any payment can start.
        IntentFilter intentFilter = new IntentFilter("weChatPayType");
        registerReceiver(payResultReceiver, intentFilter);

        loadOrderDetail();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(payResultReceiver);
        }catch (IllegalArgumentException e)
        {
            if(e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }

    /**
     * Starts the channel for the server's pay response. Type 2 launches WeChat via WechatPayUtil,
     * type 1 runs the Alipay PayTask on a new thread, and type 3 reads the balance result
     * directly. Any other type does nothing.
     */
    public final void handlePay(PayModel model, int payType) {
        switch (payType) {
            case 2: {//微信支付
                // Marks a WeChat session so payResultReceiver reacts to the next broadcast. It is
                // set before the installation check, so it is set even when that check stops the
                // payment.
                Contects.sessionCounter = 5;
                //判断微信是否安装
                if (!isWeixinAvilible(this)) {
                    ToastUtils.showCSToast("我们检测到您尚未安装微信客户端，无法进行支付操作");
                    return;
                }
                if (model.getPayReturn() != null) {
                    WechatPayUtil.startPay(ChargeOrderDetailActivity.this, model.getPayReturn());
                }
                break;
            }
            case 1: {//支付宝支付
                if (!StringUtils.isEmpty(model.getPayReturn().getOrderInfo())) {
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs off the main
                    // thread. The result map comes back through payHandler as message 1.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ChargeOrderDetailActivity.this);
                            Map<String, String> result = alipay.payV2(model.getPayReturn().getOrderInfo(), true);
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
            }
            case 3: {//余额支付
                if (model.getPayReturn().isSuccess()) {
                    //直接成功支付
                    showLoadingProgressBar("支付成功,正在为您处理");
                    Message msg = new Message();
                    msg.what = 2;
                    // After 3 seconds, message 2 closes the loading bar, reloads the order and
                    // shows the success toast.
                    payHandler.sendMessageDelayed(msg, 3000);
                } else {
                    //失败
                    ToastUtils.showCSToast(StringUtils.isEmpty(model.getPayReturn().getMessage()) ? "" : model.getPayReturn().getMessage());
                }
                break;
            }
        }
    }


    /**
     * Created during construction on the main thread, so its messages run there and may touch
     * views. Message 1 carries the Alipay result map, and message 2 is the shared success step.
     */
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {//支付宝支付

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status 9000 goes on to the delayed reload. Any other status goes to
                    // Contects.showPayResultToast, and the order is not reloaded.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showLoadingProgressBar("支付成功,正在为您处理");
                        Message msg1 = new Message();
                        msg1.what = 2;
                        payHandler.sendMessageDelayed(msg1, 3000);
                    } else {
                        Contects.showPayResultToast(resultStatus);
                    }
                    break;
                }
                case 2: {//统一反馈支付结果
                    closeLoadingProgressBar();
                    loadOrderDetail();
                    ToastUtils.showCSToast("订单支付成功");
                    break;
                }
            }
        }

    };
    /**
     * 微信支付结果接收者
     */
    public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 微信终端返回，哪怕没有支付也要走查询接口 是否已经支付，同样要显示Loading框
            if (Contects.sessionCounter == 5) {
                showLoadingProgressBar("支付成功,正在为您处理");
                Message msg = new Message();
                msg.what = 2;
                payHandler.sendMessageDelayed(msg, 3000);
            }
        }
    };

    /**
     * Posts the pay order with the coupon code (empty without a coupon), pointsAmount and a fixed
     * 1. Callers pass the order id as orderNo, not the orderNo field.
     */
    public final void requestPay(final String orderNo, final int payType) {
        showLoadingProgressBar("");
        HttpUtils.getSington().post(ServerChargeNewURL.payOrderParams(orderNo, payType, selectedCoupon == null ? ""
                : selectedCoupon.getTicketCode(), pointsAmount, 1), new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String data) {

                // Branches on the current payAmount rather than on the response. At zero it only
                // reloads; otherwise the body is parsed as a PayModel and handed to handlePay with
                // the same payType.
                if (payAmount == 0) {//已支付过，直接刷新列表
                    ToastUtils.showCSToast("");
                    loadOrderDetail();
                }else {
                    PayModel model = TextHelper.fromJsonString(data, PayModel.class);
                    if (model != null) {
                        handlePay(model, payType);
                    }
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                // Only the server's business error is shown. Network errors and cancels are silent
                // apart from onFinished closing the bar.
                TextHelper.showErrorToast(model,
                        TextHelper.newStringBuilder(""));
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });

    }
    /**
     * Fetches the app_user dictionary. An enabled entry of field type 0 shows the coupon row if
     * the order allows tickets, and an enabled entry of field type 1 shows the points row. It only
     * shows rows, never hides them, and must run after orderDetail is set because it reads it.
     */
    public final void loadDeductionConfig()
    {
        RequestParams params = new BaseRequestParams(HttpUrl.dictInfoUrl);
        params.addParameter("type","app_user");
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson=new Gson();
                List<ConfigModel> configModels = gson.fromJson(data, new TypeToken<ArrayList<ConfigModel>>(){}.getType());
                // An empty list leaves both rows as showOrderDetail and the layout left them.
                if(configModels.size()>0)
                {
                    for(ConfigModel configModel: configModels){
                        if(configModel.getFieldType()==0&&configModel.getEnableState()==1){
                            //优惠劵
                            if(orderDetail.isUseTicket()) {
                                dkLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        else if(configModel.getFieldType()==1&&configModel.getEnableState()==1)
                        {
                            //积分
                            jfLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }



            @Override
            public void onCommonError(ErrorResultModel model) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

}
