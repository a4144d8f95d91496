/*
 * Runs the monthly-ticket recharge screen. It reads a card model from the launching intent, offers
 * the months DateUtils allows in a grid, and shows the payment channels that the city
 * configuration enables. The pay button validates the selection and posts an order through
 * submitRecharge. handlePayResult then starts Alipay on a worker thread, hands off to WeChat, or
 * settles a balance payment directly. Alipay results come back through the handler as message 1,
 * and WeChat results come through payResultReceiver, guarded by the static
 * Contects.sessionCounter. Online successes, and balance payments for fromType 2, all reach
 * handler message 2, which finishes the screen, shows a dialog, or queries the card and returns a
 * result to the caller.
 */
package com.belmedor.boardingcode.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.base.model.PayModel;
import com.belmedor.base.model.PayResult;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.WechatPayUtil;
import com.belmedor.base.widget.GridViewForScroll;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.adapter.RechargeMonthlyAdapter;
import com.belmedor.boardingcode.model.LinesModel;
import com.belmedor.boardingcode.model.RechargableMoneyModel;
import com.belmedor.boardingcode.model.RechargeMonthlyModel;
import com.belmedor.boardingcode.model.SuccessCardModel;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.boardingcode.util.DateUtils;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * Fields are public because MonthlyToRechargeBalanceCallback, MonthlyToRechargeMonthClickListener,
 * MonthlyToRechargePayChannelListener and MonthlyToRechargeTicketQueryCallback read and assign
 * them directly. Narrowing their visibility breaks those classes.
 */
@SuppressLint("NewApi")
public final class MonthlyToRechargeActivity extends BaseActivity implements View.OnClickListener{
	
	@BindView(R.id.titleView)
	public TextView titleView; 		//标题
	@BindView(R.id.tv_card_num)
	public TextView tvCardNum; 	//卡号
	@BindView(R.id.tv_monthly_card)
	public TextView tvCardNumber;
	@BindView(R.id.tv_surplus_money)
	public TextView tvSurplus; 	//卡余额
	@BindView(R.id.tv_check_date)
	public TextView tvCheckDate; 	//卡年检时间
	@BindView(R.id.tv_end_time)
	public TextView tvCardType;
	@BindView(R.id.monthlyGridView)
	public GridViewForScroll monthlyGridView; // 充值月份GridView
	@BindView(R.id.tv_recharge_money)
	public TextView tvRechargeMoney; // 充值金额
	@BindView(R.id.layout_student)
	public LinearLayout layoutStudent;
	@BindView(R.id.tv_recharge_month)
	public TextView tvCanRechargeDate; // 可充值时间段
	
	@BindView(R.id.weChat_pay_rb)
    public RadioButton weChat_pay_rb;
	@BindView(R.id.alipay_pay_rb)
    public RadioButton alipay_pay_rb;
	@BindView(R.id.payRg)
    public RadioGroup payRg;
	@BindView(R.id.balance_pay_rb)
    public RadioButton balance_pay_rb;
	
	/**
	 * Filled in onCreate with one RechargeMonthlyModel per month returned by
	 * DateUtils.getRechargeMonths, keyed by its index in that list.
	 */
	public List<RechargeMonthlyModel> monthlyModels = new ArrayList<>();
	/**
	 * Created in onCreate only when at least one month is available; otherwise it stays null and
	 * the activity finishes.
	 */
	public RechargeMonthlyAdapter adapter = null;
	@BindView(R.id.pay_btn)
	public TextView pay_btn; // 充值按钮
	/**
	 * Holds -1 until a radio button is checked. MonthlyToRechargePayChannelListener then sets 1
	 * for Alipay, 2 for WeChat or 3 for balance. The pay button does nothing while it holds any
	 * other value, and handlePayResult receives it as payType.
	 */
	public int payChannel = -1;
	@BindView(R.id.tv_common_line)
	public TextView tvCommonLine;// 常用线路
   	@BindView(R.id.user_lines_layout)
    public LinearLayout userLineLayout;
	public UserModel currentUser;
	
	/**
	 * Read from the intent extra fromType, defaulting to -1 when absent. Values 1, 2 and 6 get
	 * special handling; 2 also marks the order as a repair and enables the common-line row for one
	 * package.
	 */
	public int fromType = 0;// 2补登
	
	public String cardNo = "";
	/**
	 * Set by MonthlyToRechargeBalanceCallback on every onResume. It is compared directly with
	 * rechargeAmount, so both are in the same unit; the display divides each by 100.
	 */
	public long balance = 0;// 账户余额
	/**
	 * Taken from the launching intent and passed unchanged into the ticket query and the result
	 * intent. The recharge order itself sends an empty apduData.
	 */
	public String apduData = "";
	
	public SuccessCardModel monthCard;
	
	/**
	 * checkYear and monthEndDate come from the card model and must hold at least six characters,
	 * read as yyyyMM; substring(0, 6) throws on anything shorter.
	 */
	public String checkYear = "";
	public String monthEndDate = "";
	/**
	 * Card type code from the card model. Codes 3 and 14 show the student annual-check row, and
	 * the code is also passed to DateUtils.getRechargeMonths.
	 */
	public String cmType = "-1";
	
	/**
	 * Sent with the order as 0 unless the pay button sees fromType 6 or 2, which set it to 17.
	 * That assignment persists across later clicks.
	 */
	public int tradeType = 0;// 17月票充值
	/**
	 * Set to 1 only for fromType 2 and never reset. When it is 1, submitRecharge adds qmtSDate and
	 * qmtEDate to the order.
	 */
	public int isRepair = 0;
	/**
	 * The selected month count times the card's integer monthly price, set by
	 * MonthlyToRechargeMonthClickListener. A value of 0 means no month has been chosen and blocks
	 * the pay button.
	 */
	public int rechargeAmount = 0;
	/**
	 * The same product as rechargeAmount held as a double; it is only used to format the displayed
	 * total.
	 */
	public double totalMoney = 0;
	
	/**
	 * Created in onCreate only when months are available. MonthlyToRechargeBalanceCallback applies
	 * these same span objects to the balance button, and it is started from onResume, which runs
	 * after onCreate.
	 */
	public CharacterStyle bigSizeSpan;// 大号字体
	public CharacterStyle smallSizeSpan;
	public ForegroundColorSpan darkColorSpan; // 前景色
	public ForegroundColorSpan grayColorSpan; // 前景色

	/**
	 * The no-argument Handler constructor binds it to the looper of the thread building the
	 * activity, which is the main thread. Message 1 carries the Alipay result map from the pay
	 * thread; message 2 is the delayed step after a confirmed payment.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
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
					// Greying and disabling the button keeps a second order from being placed
					// while the follow-up runs; message 2 fires one second later.
					showLoadingProgressBar("支付成功,正在为您处理");
					pay_btn.setBackgroundResource(R.drawable.shape_gray_btn);
					pay_btn.setClickable(false);
					android.os.Message message = new android.os.Message();
					message.what = 2;
					handler.sendMessageDelayed(message, 1 * 1000);
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					Contects.showPayResultToast(resultStatus);
				}
				break;
			}
			case 2:
				// Closes the progress bar opened by whichever success path sent this message.
				closeLoadingProgressBar();
				ToastUtils.showCSToast("支付成功,正在为您处理");
				// fromType 1 just closes. fromType 2 (补登) only tells the user to load the card by
				// NFC or at an outlet. Any other value queries the card with its number and apdu
				// data, and MonthlyToRechargeTicketQueryCallback hands the result back to the caller.
				switch (fromType) {
				case 1:
					finish();
					break;
				case 2: { 
					closeLoadingProgressBar();
					new AlertDialog(MonthlyToRechargeActivity.this)
							.build()
							.setTitle("提示")
							.setMessage("充值成功，请使用支持NFC功能的手机或者到附近充值网点补登圈存。")
							.setPositiveButton("确定", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									finish();
								}
							}).setCanceledOnTouchOutside(false).show();
				}
					break;
				default:
					String cardNumber = cardNo;
					String apdu = apduData;
					showLoadingProgressBar("加载中...");
					HttpUtils.getSington().get(ServerCarcodeURL.getQueryMonthlyTicketParams(cardNumber, apdu),
							new MonthlyToRechargeTicketQueryCallback(MonthlyToRechargeActivity.this, apdu));
					break;
				}
			}
		}
	};

	 @OnClick({ R.id.pay_btn, R.id.user_lines_layout })
	    public void onViewClicked(View view) {
	        switch (view.getId()) {
			case R.id.pay_btn:
				// Both guards show the same toast; rechargeAmount stays 0 until a month has been
				// clicked.
				if (rechargeAmount <= 0) {// 当充值金额小于等于0时就告知下意思不能正常充值
					ToastUtils.showCSToast("请选择充值月份");
					return;
				}
				if(adapter.getCheckedModels() == null || adapter.getCheckedModels().size() == 0) {
					ToastUtils.showCSToast("请选择充值月份");
					return;
				}
				
				// The first and last checked models are taken as the ends of the range. Removing
				// the dots lets each month string be parsed and compared as a yyyyMM number.
				String startMonth = adapter.getCheckedModels().get(0).getMonth();
				String endMonth = adapter.getCheckedModels().get(adapter.getCheckedModels().size() - 1).getMonth();
				
				String nowMonth = DateTimeUitl.getCurrentDate("yyyyMM");
				
				// The gap rule applies only while the card's paid-through month is the current
				// month or later. A card that has already lapsed may start from any offered month.
				if (Integer.parseInt(monthEndDate.substring(0, 6)) >= 
						Integer.parseInt(nowMonth)) {// 禁止隔月充值
	
					// The start must be the month right after monthEndDate. Within a year the
					// difference is 1: end Y*100+5, start Y*100+6. Across a year end, adding 12
					// gives 101: (Y+1)*100+1 + 12 - (Y*100+12) = 101. Any other start is rejected.
					if (Integer.parseInt(startMonth.replace(".", "")) - 
							Integer.parseInt(monthEndDate.substring(0, 6)) != 1 && 
							Integer.parseInt(startMonth.replace(".", "")) + 12 
							- Integer.parseInt(monthEndDate.substring(0, 6)) != 101) {
						ToastUtils.showCSToast("不允许月票隔月充值");
						return;
					}
				}
				
				// Only for the package name checked here: while tvCommonLine still shows the
				// placeholder label, loadCommonLines has found no line and payment is refused.
				if(getPackageName().equals("com.belmedor.tmbus")){
					String commonLine = tvCommonLine.getText().toString().trim();
					if(commonLine.equals("设置常用线路（补登）")){
						ToastUtils.showCSToast("请设置常用线路！");
						return;
					}
				}
	
				if (fromType == 6 || fromType == 2) {
					tradeType = 17;
					if (fromType == 2) {
						isRepair = 1;
					}
				}
				
				// With no channel chosen (payChannel -1) the click ends silently here, without a
				// toast.
				if (payChannel == 1 || payChannel == 2 || payChannel == 3) {// 已选择支付方式
					if (payChannel == 3) {
						double money = new Double(rechargeAmount / 100);
						DecimalFormat df = new DecimalFormat("#0.00");
						String res = df.format(money);// 返回的是String类型的
	
						// A balance payment needs balance to be at least rechargeAmount; an
						// exactly equal balance is accepted.
						if (balance < rechargeAmount) {
							ToastUtils.showCSToast("余额不足！");
							return;
						}
					}
					
					// When DateUtils.isAfterCutoff flags the start month, the order waits for the
					// user to confirm. Otherwise it is submitted at once with the same arguments.
					if (DateUtils.isAfterCutoff(startMonth)) {
						new AlertDialog(MonthlyToRechargeActivity.this).build().setTitle("提示")
								.setMessage("当前日期已接近月末，是否确认选择当前月份继续充值月票？否则请取消当前月份的选择！！！")
								.setCanceledOnTouchOutside(false).setCancelable(false)
								.setPositiveButton("继续充值", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										// The card number and month dates come from monthCard
										// rather than from the cardNo and monthEndDate fields;
										// onCreate sets both from the same model.
										submitRecharge(isRepair, rechargeAmount 
												+ "", "", monthCard.getCardNo(), "", payChannel,
												"nfc", tradeType,
												startMonth.replace(".", ""),
												endMonth.replace(".", ""),
												monthCard.getMonthStartDate(),
												monthCard.getMonthEndDate());
									}
								}).setNegativeButton("取消", getResources().getColor(R.color.color_999999), new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										if(adapter.getCheckedModels().size() == 1) {
											adapter.selectPosition(0);
											adapter.notifyDataSetChanged();
										}
										adapter.selectPosition(1);
										adapter.notifyDataSetChanged();
									}
								}).show();
					} else {
						submitRecharge(isRepair, rechargeAmount + "", "", monthCard.getCardNo(), "",
								payChannel, "nfc", tradeType,
								startMonth.replace(".", ""),
								endMonth.replace(".", ""),
								monthCard.getMonthStartDate(),
								monthCard.getMonthEndDate());
					}
				}
				break;
			case R.id.user_lines_layout:
				// After returning, onResume reloads the common lines when the common-line row
				// applies.
				Intent lintentP = new Intent(MonthlyToRechargeActivity.this, AllLinesActivity.class);
	            startActivity(lintentP);
				
				break;
			}
	    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monthly_recharge_layout);
		ButterKnife.bind(this);
		
		// currentUser must be present here, since loadCommonLines reads its id.
		currentUser = AppCacheUtil.getCachedUser();
		fromType = getIntent().getIntExtra("fromType", -1);
		apduData = getIntent().getStringExtra("apduData");
		
		// The launching intent must carry monthCardModel; every card field below, and the month
		// list, is derived from it.
		monthCard = (SuccessCardModel) getIntent().getSerializableExtra("monthCardModel");
		this.cardNo = monthCard.getCardNo();
		this.checkYear = monthCard.getCheckYear();
		this.monthEndDate = monthCard.getMonthEndDate();
		this.cmType = monthCard.getCmType();
				
		String money = monthCard.getMonthMoney();
		
		
		Log.e("---传值----", "---cardNo---" + monthCard.getCardNo() + "\n" +
				"---checkeYear---" + monthCard.getCheckYear() + "\n" +
				"---monthEndDate---" + monthCard.getMonthEndDate() + "\n" +
				"---卡类型---" + monthCard.getCmType() + "\n" + 
				"--卡类型名称--"+ monthCard.getTypeName() + "\n" +
				"---卡类型充值金额---" + monthCard.getMonthMoney() + "\n" +
				"----卡类型次数---" + monthCard.getMonthNum());
		
		/* 当传过来的卡类型有年检的是时需要判断年检时间 */
		titleView.setText("月票充值");
		
		pay_btn.setBackgroundResource(R.drawable.shape_login_btn);
		pay_btn.setClickable(true);
		
		// Card types 3 and 14 show the student row, with an annual-check window from July 1 to
		// August 31 of the current year.
		if(cmType.equals("3") || cmType.equals("14")){
			layoutStudent.setVisibility(View.VISIBLE);
			 
			String year = DateTimeUitl.getCurrentDate("yyyy"); 
			
			tvCheckDate.setText("年检时间："+ year +".7.1-"+ year +".8.31"); 
		} else {
			layoutStudent.setVisibility(View.GONE);
		}
		
		/* 月票查询显示网格的选择状态 */
		monthlyGridView.setSelector(new ColorDrawable(0));

		monthlyModels.clear();
		// Months are derived from the card's end month, check year and type; only the first six
		// characters of each date string are passed.
		List<String> list = DateUtils.getRechargeMonths(monthEndDate.substring(0, 6), checkYear.substring(0, 6), cmType);
		// With no month to offer, the activity finishes. finish only schedules the close, so the
		// rest of onCreate still runs, including the receiver registration that onDestroy undoes.
		if(list == null || list.size() == 0) {
			ToastUtils.showCLToast("卡片未年检无可选择的充值月份");
			finish();
		} else {
			Log.e("---list-date---", list.toString());
			for (int i = 0; i < list.size(); i++) {
				monthlyModels.add(new RechargeMonthlyModel(i, list.get(i)));
			}
			
			Log.e("---mList-date---", monthlyModels.toString());
			// The range text shows the first and last entries of the month list.
			tvCanRechargeDate.setText(TextHelper.newStringBuilder("月票可充值日期范围：")
					.append(list.get(0)).append("-").append(list.get(list.size() - 1)).toString());
			
			adapter = new RechargeMonthlyAdapter(this, monthlyModels);
			monthlyGridView.setAdapter(adapter);
			monthlyGridView.clearChoices(); // 取消默认选取状态
			
			monthlyGridView.setOnItemClickListener(new MonthlyToRechargeMonthClickListener(this));
	    
		     
            // Each payment label is split at its name. The name gets the large dark span, and
            // TextHelper.applySpan applies the small grey span from one character past the name,
            // skipping the separator.
            SpannableStringBuilder builderOne = new SpannableStringBuilder(alipay_pay_rb.getText().toString());
            SpannableStringBuilder builderTwo = new SpannableStringBuilder(weChat_pay_rb.getText().toString());

            darkColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_333333));
            grayColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));

            // Sizes are in pixels. These same span objects are reused by
            // MonthlyToRechargeBalanceCallback for the balance button.
            bigSizeSpan = new AbsoluteSizeSpan(50);
            smallSizeSpan = new AbsoluteSizeSpan(35);

            builderOne.setSpan(bigSizeSpan, 0, "支付宝".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextHelper.applySpan(alipay_pay_rb, builderOne, smallSizeSpan, "支付宝".length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            builderOne.setSpan(darkColorSpan, 0, "支付宝".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextHelper.applySpan(alipay_pay_rb, builderOne, grayColorSpan, "支付宝".length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            alipay_pay_rb.setMovementMethod(LinkMovementMethod.getInstance());
            alipay_pay_rb.setText(builderOne);

            builderTwo.setSpan(bigSizeSpan, 0, "微信支付".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextHelper.applySpan(weChat_pay_rb, builderTwo, smallSizeSpan, "微信支付".length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            builderTwo.setSpan(darkColorSpan, 0, "微信支付".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextHelper.applySpan(weChat_pay_rb, builderTwo, grayColorSpan, "微信支付".length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            weChat_pay_rb.setMovementMethod(LinkMovementMethod.getInstance());
            weChat_pay_rb.setText(builderTwo);
	    
	    // The channel listener is attached only when months exist; without it payChannel stays -1.
	    payRg.setOnCheckedChangeListener(new MonthlyToRechargePayChannelListener(this));
		}
	    
		 // onResume repeats this block. For fromType 2 the lines therefore load in both onCreate
		 // and onResume, and again after returning from AllLinesActivity.
		 if(getPackageName().equals("com.belmedor.tmbus")){
	            if(fromType == 2){
	                userLineLayout.setVisibility(View.VISIBLE);
	                loadCommonLines();
	            }
	        }
	        
	        // payResultReceiver listens for the weChatPayType action. From API 33 the export flag
	        // can be given, and RECEIVER_NOT_EXPORTED limits delivery to the app's own broadcasts.
	        final IntentFilter filter = new IntentFilter("weChatPayType");
			if (Build.VERSION.SDK_INT >= 33) {
				registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(payResultReceiver, filter);
			}
			
			/* 比对城市配置的支付方式 */
	        List<CityConfigModel> configList = Contects.getCityConfigList();
	        for (CityConfigModel config : configList) {
	            String carCode = config.getType();

	            if (carCode.equals("nfc") && !StringUtils.isEmpty(config.getPayType())) {
	                for (String item : config.getPayType().split(",")) {
	                    switch (item) {
	                        case "1":
	                            alipay_pay_rb.setVisibility(View.VISIBLE);
	                            break;
	                        case "2":
	                            weChat_pay_rb.setVisibility(View.VISIBLE);
	                            break;
	                        case "3":
	                            balance_pay_rb.setVisibility(View.VISIBLE);
	                            break;
	                        default:
	                            break;
	                    }
	                }
	            }
	        }
	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // Unregistering a receiver that is not registered throws IllegalArgumentException. That
	    // case is recognised by its message and swallowed; any other such exception is rethrown.
	    try {
	        unregisterReceiver(payResultReceiver);
	    } catch (IllegalArgumentException e) {
	        if (e.getMessage().contains("Receiver not registered")) {

	        } else {
	            throw e;
	        }
	    }
	}
	
	/**
	 * Any weChatPayType broadcast that arrives while Contects.sessionCounter is 7 is treated as a
	 * completed payment. handlePayResult sets that value before starting WeChat pay; the value is
	 * static and is not reset in this class.
	 */
	public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        if (Contects.sessionCounter == 7) {
	            pay_btn.setBackgroundResource(R.drawable.shape_gray_btn);
	            pay_btn.setClickable(false);
				showLoadingProgressBar("支付成功,正在为您处理");
				android.os.Message message = new android.os.Message();
				message.what = 2;
				handler.sendMessageDelayed(message, 1 * 1000);
	        }
	    }
	};
	
	@Override
	public void onResume() {
	    super.onResume();
	    // The balance is fetched on every resume, so it refreshes after returning from a payment
	    // app.
	    HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new MonthlyToRechargeBalanceCallback(this));
	    
	    if(getPackageName().equals("com.belmedor.tmbus")){
            if(fromType == 2){
                userLineLayout.setVisibility(View.VISIBLE);
                loadCommonLines();
            }
        }
	}
	
	
	/**
     * 获取常用线路
     */
    public final void loadCommonLines() {
        // currentUser must be non-null. Failures are ignored, and onFinished still closes the
        // progress bar.
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().post(ServerCarcodeURL.getRecordParams(currentUser.getId()), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    List<LinesModel> commonLinesBean = gson.fromJson(result, 
                    		new TypeToken< ArrayList<LinesModel> >() {}.getType());
                    Log.e("---commonLinesBean---", commonLinesBean.toString());
                    // An empty list leaves the placeholder label in place, which keeps the pay
                    // button refusing for the package checked there.
                    if (commonLinesBean.size() > 0) {
                        String commonLineName = "";

                        // Names are joined in list order: the first as-is, and each later one
                        // after a comma built by TextHelper.buildConcatPair.
                        for (int i = 0; i < commonLinesBean.size(); i++) {
                            if (i == 0) {
                                commonLineName += commonLinesBean.get(i).getLineName() + "";
                            } else {
                                commonLineName = TextHelper.buildConcatPair(commonLineName, ",").append(commonLinesBean.get(i).getLineName()).append("").toString();
                            }
                        }
                        
                        tvCommonLine.setText(commonLineName);
                    }
                }
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }
	

	/**
	 * Posts one recharge order as a JSON body to HttpUrl.monthlyTicketRechargeUrl. When the
	 * response parses as a PayModel, it is handed to handlePayResult with the same payType, months
	 * and amount. The amount is rechargeAmount as text, while areaNo, orderId, yktOrderNo,
	 * checkYear and apduData are sent empty.
	 */
	public final void submitRecharge(int isRepair, String amount, String areaNo,
			String cardNo, String orderId, int payType, String serviceType,
			int tradeType, String startMonth,
			String endMonth, String monthStartDate, String monthEndDate) {
		showLoadingProgressBar("加载中...");
		
		// isTypingIn is "1" only for fromType 2 and an empty string otherwise.
		String isTypingIn = "";
		if (fromType == 2) {
			isTypingIn = "1";
		}

		HttpUtils httpUtils = HttpUtils.getSington();
		RequestParams params = new BaseRequestParams(HttpUrl.monthlyTicketRechargeUrl);

		// A raw Map keeps mixed value types. payType, tradeType and isRepair are put as ints, so
		// Gson writes them as JSON numbers, while the rest become strings.
		Map map = TextHelper.mapOfTwoPairs("amount", amount, "areaNo", areaNo);

		map.put("cardNo", cardNo);
		map.put("orderId", orderId);
		map.put("payType", payType);
		map.put("serviceType", serviceType);
		map.put("tradeType", tradeType);
		map.put("yktOrderNo", "");
		map.put("isTypingIn", isTypingIn);
		map.put("checkYear", "");
		map.put("apduData", "");
		map.put("startMonth", startMonth);
		map.put("endMonth", endMonth);
		// Repair orders also carry the card's current month start and end as yyyyMM, cut from the
		// first six characters.
		if (isRepair == 1) {
			map.put("qmtSDate", monthStartDate.substring(0, 6));
			map.put("qmtEDate", monthEndDate.substring(0, 6));
		}
		map.put("isRepair", isRepair);

		Gson gson = new Gson();
		String json = gson.toJson(map);
		Log.d("---json----", json);

		StringBody body = null;
		// UTF-8 is a charset every Java platform must support, so the catch is not expected to
		// run.
		try {
			body = new StringBody(json, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		params.setRequestBody(body);

		httpUtils.post(params, new HttpUtils.HttpCallback() {
					
					@Override
					public void onSuccess(String result) {
						
						// A response that does not parse to a PayModel is dropped; onFinished
						// still closes the progress bar.
						PayModel model = TextHelper.fromJsonString(result, PayModel.class);
						if (model != null) {
							handlePayResult(model, payType, startMonth, endMonth, amount);
							
						}
					}

					@Override
					public void onCommonError(ErrorResultModel errorModel) {
						StringBuilder buffer = TextHelper.newStringBuilder("");
						TextHelper.showErrorToast(errorModel, buffer);
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						ToastUtils.showCSToast("网络异常，请稍后重试");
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

	/**
	 * Acts on the order response according to payType. 1 starts Alipay with the returned order
	 * info, 2 starts WeChat pay, and 3 reads the result of a balance payment. Other payType
	 * values, and Alipay with empty order info, do nothing.
	 */
	public final void handlePayResult(final PayModel model, final int payType, 
			final String startMonth, final String endMonth, final String amount) {
		if (payType == 1) {
			if (!StringUtils.isEmpty(model.getPayReturn().getOrderInfo())) {
				// payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts
				// the result map back to the main thread as handler message 1.
				final Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						PayTask alipay = new PayTask(MonthlyToRechargeActivity.this);
						Map<String, String> result = alipay.payV2(model.getPayReturn().getOrderInfo(), true);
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
		} else if (payType == 2) {
			// Marks the pending payment as WeChat before the install check, so payResultReceiver
			// will accept the next weChatPayType broadcast.
			Contects.sessionCounter = 7;
			if (!BaseActivity.isWeixinAvilible(MonthlyToRechargeActivity.this)) {
				ToastUtils.showCSToast("我们检测到您尚未安装微信客户端，无法进行支付操作");
			} else {
				if (model.getPayReturn() != null) {
					// The outcome arrives later as a weChatPayType broadcast to payResultReceiver.
					WechatPayUtil.startPay(this, model.getPayReturn());
				}
			}
		} else if (payType == 3) {
			
			// A balance payment settles in this response: isSuccess on payReturn alone decides
			// success, with no separate confirmation step.
			if (model.getPayReturn().isSuccess()) {
				showLoadingProgressBar("支付成功,正在为您处理");
				// fromType 2 goes through handler message 2, which shows the dialog asking the
				// user to load the card by NFC or at an outlet.
				if (fromType == 2) {
					android.os.Message message = new android.os.Message();
					message.what = 2;
					handler.sendMessageDelayed(message, 1 * 1000);
				} else {
					// The data string in payReturn is parsed as RechargableMoneyModel.DataModel to
					// obtain ORDERNO for the result.
					Gson gson = new Gson();
					RechargableMoneyModel.DataModel data = gson.fromJson(model.getPayReturn().getData(), RechargableMoneyModel.DataModel.class);
					Log.e("---model---", data.toString());

					switch (fromType) {
					case 1:
						finish();
						break;
					default:
						// Returns result code 60021 with the same extras that
						// MonthlyToRechargeTicketQueryCallback sends, but payMoney and the months
						// come from this order rather than from a card query.
						Intent intent = new Intent();
						intent.putExtra("from", fromType);
						intent.putExtra("isSuccess", true);
						intent.putExtra("apduData", apduData);
						intent.putExtra("payMoney", amount);
						intent.putExtra("startMonth", startMonth);
						intent.putExtra("endMonth", endMonth);
						intent.putExtra("SERNO", "");
						intent.putExtra("ORDERNO", data.getORDERNO());
						setResult(60021, intent);
						finish();
						break;
					}
				}
			} else {
				ToastUtils.showCSToast( StringUtils.isEmpty(model.getPayReturn().getMessage()) ? "支付失败" 
								: model.getPayReturn().getMessage());
			}
		} 
	}
	

	/**
	 * On a press, a touch outside the focused EditText hides the keyboard and clears that field's
	 * focus, then normal dispatch follows. Other actions go to the window first and then to
	 * onTouchEvent, as the base method does for them.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (isTouchOutsideEditText(getCurrentFocus(), ev)) {
				// The InputMethodManager is only checked for null; hideInput does the hiding.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					hideInput();
					if (focusedEditText != null) {
						focusedEditText.clearFocus();
					}
				}
			}
			return super.dispatchTouchEvent(ev);
		} else {
			return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
		}
	}

	/**
	 * Remembers the last focused EditText seen by isTouchOutsideEditText, so its focus can be
	 * cleared.
	 */
	public EditText focusedEditText = null;

	/**
	 * Returns true only when the focused view is an EditText and the touch lies outside its box in
	 * the window; a null or non-EditText view gives false. The bounds are strict: a field at left
	 * 100 with width 300 counts x = 400 as outside.
	 */
	public boolean isTouchOutsideEditText(View view, MotionEvent ev) {
		boolean result = false;
		if (view != null && view instanceof EditText) {
			/** 只处理输入类的。 */
			focusedEditText = (EditText) view;
			int[] location = { 0, 0 };
			view.getLocationInWindow(location);
			int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
			if (((ev.getX() > left) && (ev.getX() < right) && (ev.getY() > top) && (ev.getY() < bottom))) {
				// 点击点范围在当前下。
			} else {
				result = true;
			}

		}
		return result;
	}
}
