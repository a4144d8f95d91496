/*
 * Drives NFC top-up of an IsoDep transit card. A tag delivered through foreground dispatch is
 * connected, and the server supplies a list of select commands that executeApduList tries in
 * order. The same method then reads the card number and balance and sends an init command; its hex
 * reply goes to submitCardData for server validation. A successful validation stores the sign
 * code, operator number, city code, card type and balance in mCache, which postRechargeStep later
 * reads. Top-up is a loop in which each server reply carries APDUs that are run on the card, and
 * their responses are posted back until lastStep reaches "01".
 */
package com.belmedor.boardingcode.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.boardingcode.BaseHttpCallBack;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.ApduListModel;
import com.belmedor.boardingcode.model.CardBaseModel;
import com.belmedor.boardingcode.model.CertValidateModel;
import com.belmedor.boardingcode.model.RechargableMoneyModel;
import com.belmedor.boardingcode.model.SuccessCardModel;
import com.belmedor.boardingcode.model.in.ApduModel;
import com.belmedor.boardingcode.model.in.InModel;
import com.belmedor.boardingcode.model.in.InapduModel;
import com.belmedor.boardingcode.model.in.InputModel;
import com.belmedor.boardingcode.model.out.OutModel;
import com.belmedor.boardingcode.model.out.OutputModel;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.boardingcode.util.Apdu;
import com.belmedor.boardingcode.util.DateUtils;
import com.belmedor.boardingcode.util.NFCUtil;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * NFC主页面
 */
public final class NFCMainActivity extends BaseActivity implements View.OnClickListener {
	public TextView titleView, rightBtn, rechargeBtn,readMeBtn;
	public NfcAdapter nfcAdapter;
	public PendingIntent pendingIntent;
	public IsoDep isoDep;
	/**
	 * The last tag taken from an NFC intent, kept as a Parcelable and cast to Tag before
	 * IsoDep.get.
	 */
	public Parcelable tag = null;
	/**
	 * Holds the one-shot read timer created in onNewIntent.
	 */
	public Timer timer;
	/**
	 * cardBalance is the formatted balance from the last read. lastStep holds the server's
	 * LASTAPDU flag for the top-up loop: it is reset to "00" before each new top-up and after
	 * failures, and "01" tells the next successful reply to finish the loop.
	 */
	public String cardBalance = "0", cardNumber = "", lastStep = "00";

	public ImageView cardImg,successImg;
	public RotateAnimation rotateForward,rotateBackward;
	public LinearLayout basicInfoView,rechargeResultView;
	public TextView cardTypeView,cardNoView,amountBalanceView,effectiveDateView,
						orderNoView,rechargeBalanceBeforeView,rechargeMoneyView,rechargeBalanceAfterView,rechargeStatusView;
	public AlertDialog dialog = null;

	/**
	 * Set by executeApduList from whichever select command succeeded (1, 2 or 3), otherwise left
	 * at its previous value. It drives Btype and the extra kind-2 fields in postRechargeStep, and
	 * which select command executeRechargeApdu sends.
	 */
	public int cardKind=0;//卡片类型
	/**
	 * cityNo is the CITYNO of the last list entry tried. apduData is the hex reply of the init
	 * command, sent to the server on validation and passed to the top-up screen.
	 */
	public String cityNo = "",apduData ="";
	/**
	 * Created by saveSuccessCard on validation and completed by showRechargeResult, so it must
	 * exist before a result is shown.
	 */
	public SuccessCardModel successCardModel;
	/**
	 * Builds the screen and starts a looping card-tap animation. The recharge button stays
	 * disabled until a card validates. It also prepares the foreground-dispatch PendingIntent,
	 * then passes the launching intent to onNewIntent so that a tag which launched the activity is
	 * read at once.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nfc_main_layout);
		
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setText("NFC充值");
		rightBtn = (TextView) findViewById(R.id.right_btn);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText("充值记录");
		rightBtn.setOnClickListener(this);

		cardImg = (ImageView)findViewById(R.id.card_img);
		successImg = (ImageView)findViewById(R.id.success_img);
		// Both rotations pivot at the bottom-right corner (1f, 1f relative to the view) and swing
		// between 0 and 70 degrees over 1500 ms. setFillAfter keeps the end angle, so the next
		// animation starts from it.
		rotateForward = new RotateAnimation(0, 70, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,1f);
		rotateForward.setDuration(1500);
		rotateForward.setInterpolator(new AccelerateDecelerateInterpolator());
		rotateForward.setFillAfter(true);
		rotateBackward = new RotateAnimation(70, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,1f);
		rotateBackward.setDuration(1500);
		rotateBackward.setInterpolator(new AccelerateDecelerateInterpolator());
		rotateBackward.setFillAfter(true);
		//特定包名需改变背景图
		TextView cardTips = (TextView)findViewById(R.id.card_tips);
		// Only the package with exactly this name swaps the card picture and shows the extra tip.
		if(getPackageName().equals("com.belmedor.tmbus.bengbu")){
			cardImg.setBackgroundResource(R.mipmap.nfc_bb_pk);
			cardTips.setVisibility(View.VISIBLE);
		}
		cardImg.startAnimation(rotateForward);
		// The two listeners chain the forward and backward rotations into an endless loop.
		// successImg is visible only while the card swings back. The 500 ms start offsets are
		// applied after the first run, so the very first swing starts immediately.
		rotateForward.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				cardImg.startAnimation(rotateBackward);
				successImg.setVisibility(View.GONE);
				rotateForward.setStartOffset(500);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		rotateBackward.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				rotateBackward.setStartOffset(500);
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				cardImg.startAnimation(rotateForward);
				successImg.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		//信息
		rechargeBtn = (TextView)findViewById(R.id.to_recharge_btn);
		rechargeBtn.setOnClickListener(this);
		basicInfoView = (LinearLayout)findViewById(R.id.basic_info_main_view);
		basicInfoView.setVisibility(View.GONE);
		cardNoView = (TextView)findViewById(R.id.card_no_view);
		cardTypeView = (TextView)findViewById(R.id.card_type_view);
		amountBalanceView = (TextView)findViewById(R.id.amount_balance_view);
		effectiveDateView = (TextView)findViewById(R.id.effective_date_view);

		//充值
		rechargeResultView = (LinearLayout)findViewById(R.id.recharge_resutl_main_view);
		rechargeResultView.setVisibility(View.GONE);
		orderNoView = (TextView)findViewById(R.id.order_no_view);
		rechargeBalanceBeforeView = (TextView)findViewById(R.id.recharge_balance_before_view);
		rechargeMoneyView = (TextView)findViewById(R.id.recharge_money_view);
		rechargeBalanceAfterView = (TextView)findViewById(R.id.recharge_balance_after_view);
		rechargeStatusView = (TextView)findViewById(R.id.recharge_status_view);
		readMeBtn = (TextView) findViewById(R.id.read_me_btn);
		readMeBtn.setOnClickListener(this);
		// Disabled until submitCardData validates a card and finds it rechargeable.
		rechargeBtn.setClickable(false);
		rechargeBtn.setBackgroundResource(R.drawable.shape_gray_btn);
		
		// 获取NFC适配器
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// SINGLE_TOP makes dispatched tags arrive in onNewIntent of this instance. API 31 and
		// later require an explicit mutability flag, and FLAG_MUTABLE lets the system add the tag
		// extras.
		pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
				getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), android.os.Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
		
		onNewIntent(getIntent());
	}

	/**
	 * Handles the return from ToRechargeActivity (request 60020, result 60021). If the payment
	 * already carried the amount, serial and order number, the top-up loop starts directly.
	 * Otherwise an order is first created on the server from cardNumber and the returned apduData,
	 * and the loop starts from its reply. Both paths start with no inapdu, step "0" and last APDU
	 * "00".
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 60020:
				if(resultCode == 60021){// 充值返回
					boolean rechargeSucByCard = data.getExtras().getBoolean("isSuccess", false);
					String mApdu = data.getStringExtra("apduData");
					data.getExtras().getInt("from");
					if(rechargeSucByCard){
						// payMoney must be an integer string; a missing or non-numeric value makes
						// parseInt throw.
						int rechargeMoney = Integer.parseInt(data.getExtras().getString("payMoney"));
						String serno = data.getExtras().getString("SERNO","");
						String outTradeNo = data.getExtras().getString("ORDERNO","");
						// Reset so that the first server reply is not taken as the final one.
						lastStep = "00";
						showLoadingProgressBar("卡片充值中，请不要移动卡片，保持在NFC感应区");
						postRechargeStep(null,rechargeMoney+"",outTradeNo,serno,"0","00");
					}else{
						//生成充值订单接口获取金额
						RequestParams params = new BaseRequestParams(HttpUrl.nfcRechargeOrderUrl);
						params.addBodyParameter("cardNo", cardNumber);
						params.addBodyParameter("apduData", mApdu);
						HttpUtils.getSington().get(params,new HttpUtils.HttpCallback() {
							@Override
							public void onSuccess(String result) {
								RechargableMoneyModel rechargableMoneyModel = TextHelper.fromJsonString(result, RechargableMoneyModel.class);
								if (rechargableMoneyModel != null) {
									// WMONEY is parsed as an integer amount; postRechargeStep
									// later formats it with NFCUtil.formatAmount for display.
									int rechargeMoney = Integer.parseInt(rechargableMoneyModel.getData().getWMONEY());
									String serno = rechargableMoneyModel.getData().getSERNO();
									String outTradeNo = rechargableMoneyModel.getData().getORDERNO();
									lastStep = "00";
									showRechargeProgress(NFCMainActivity.this);
									postRechargeStep(null,rechargeMoney+"",outTradeNo,serno,"0","00");
								}
							}
							@Override
							public void onError(Throwable ex, boolean isOnCallback) {
								ToastUtils.showCLToast("生成充值订单失败，请检查网络后重试");
							}

							@Override
							public void onCancelled(Callback.CancelledException cex) {
							}

							@Override
							public void onFinished() {
							}

							@Override
							public void onCommonError(ErrorResultModel error) {
								TextHelper.showErrorToast(error,TextHelper.newStringBuilder(""));
							}
						});
					}
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Recharge is refused until a read has set cardNumber. After launching, the button is
		// greyed again, so a second top-up needs a new read and validation.
		if (id == R.id.right_btn) {
			startActivity(new Intent(NFCMainActivity.this,NFCRechargeRecordActivity.class));
		} else if (id == R.id.to_recharge_btn) {
			if(StringUtils.isEmpty(cardNumber)){
				ToastUtils.showCSToast("请先进行读卡操作");
				return;
			}
			lastStep = "00";
			Intent intent = new Intent();
			intent.putExtra("fromType",3);
			intent.putExtra("cardNo", cardNumber);
			intent.putExtra("apduData",apduData);
			intent.setClass(NFCMainActivity.this, ToRechargeActivity.class);
			startActivityForResult(intent, 60020);

			rechargeBtn.setClickable(false);
			rechargeBtn.setBackgroundResource(R.drawable.shape_gray_btn);
		} else if (id == R.id.read_me_btn) {
			Intent readMeIntent = new Intent();
			readMeIntent = new Intent(NFCMainActivity.this,WebActivity.class);
			readMeIntent.putExtra("url", HttpUrl.nfcRechargeReadMeUrl);
			readMeIntent.putExtra("title","NFC充值说明");
			startActivity(readMeIntent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//清空全局变量
		mCache.put("nfc_sign_scode","");
		mCache.put("nfc_opno","");
		mCache.put("nfc_cityno","");
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent == null) {
			TMLogUtil.e("NFCTAG", "没有intent");
			return;
		}
		tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		if (tag == null) {
			TMLogUtil.e("NFCTAG", "没有parcelable");
			return;
		}
		// 获取IsoDep
		isoDep = IsoDep.get((Tag) tag);
		try {
			if (isoDep != null) {
				isoDep.connect();
			}
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		if (isoDep == null) {
			ToastUtils.showCLToast("不支持该卡充值，请到网点处理");
			return;
		}
		try {
			showLoadingProgressBar("读卡中，请勿移动卡片");
			// A pending-order dialog left from a previous card is closed before the new read.
			if (null != dialog) {
				dialog.dismiss();
				dialog=null;
			}
			// The timer is also kept in a field; run cancels it first, so it fires once.
			final Timer readTimer = new Timer();
			timer = readTimer;
			readTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					readTimer.cancel();
					try{
						final NFCMainActivity activity = NFCMainActivity.this;
						// dep is the isoDep field as it stands when the timer fires, and it is
						// captured for the callback.
						final IsoDep dep = isoDep;
						HttpUtils.getSington().get(ServerCarcodeURL.getCityApduParams(), new BaseHttpCallBack() {
							@Override
							public void onResult(boolean isSuccess, String result) {
								if (isSuccess) {
									Log.e("---result---", result);
									Gson gson = new Gson();
									CardBaseModel cardBaseModel = gson.fromJson(result, CardBaseModel.class);
									// RESULT "9000" is the server's success code. Any other code,
									// an empty list or a failed call closes the progress bar
									// without reading.
									if (cardBaseModel.getRESULT().equals("9000")) {
										List<ApduListModel> apduList = cardBaseModel.getOUTPUT().getAPDULIST();
										if (apduList != null && apduList.size() > 0) {
											runApduList(activity, dep, apduList);
										} else {
											activity.closeLoadingProgressBar();
											ToastUtils.showCSToast("读卡失败，请重新读卡");
										}
									} else {
										activity.closeLoadingProgressBar();
										ToastUtils.showCSToast("读卡失败，请重新读卡");
									}
								} else {
									activity.closeLoadingProgressBar();
								}
							}
						});
						// 关闭
						isoDep.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				isoDep.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Static bridge used from the HTTP callback; it forwards to executeApduList on the given
	 * activity.
	 */
	public static void runApduList(NFCMainActivity activity, IsoDep isoDep, List<ApduListModel> apduList) {
		activity.executeApduList(isoDep,apduList);
	}

	/**
	 * Foreground dispatch is paired: it is enabled in onResume and released here so other apps can
	 * receive tags.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// 当前app暂停使用NFC功能，回复默认状态，其他nfc app可以使用
		if (null != nfcAdapter) {
			nfcAdapter.disableForegroundDispatch(this);
		}
	}

	/**
	 * 程序在前台时调用
	 */
	@Override
	public void onResume() {
		super.onResume();
		// When NFC is switched off, the user is told and dispatch is not enabled. Tags then go to
		// the system until a later resume with NFC on.
		if(nfcAdapter != null && !nfcAdapter.isEnabled()){
			ToastUtils.showCSToast("请在系统设置中先启用NFC功能！");
			return;
		}
		if (null != nfcAdapter) {
			nfcAdapter.enableForegroundDispatch(this, pendingIntent,
					NFCUtil.intentFilters, NFCUtil.techLists);
		}
	}

	/**
	 * 轮询处理APDU指令
	 */
	public final void executeApduList(IsoDep isoDep,List<ApduListModel> apduList) {
		// Reconnects if the card link dropped; a failed connect is only logged, and the transceive
		// calls below then get whatever NFCUtil returns.
		if(!isoDep.isConnected()){
			try {
				isoDep.connect();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Tries each server entry in order. Each APDU string is comma-separated: field 0 is the
		// select command sent now, and field 2 is the follow-up command that reads the card
		// number. Every entry needs at least three fields, or split indexing throws.
		for (int i = 0; i < apduList.size(); i++) {
			cityNo = apduList.get(i).getCITYNO();
			String command = apduList.get(i).getAPDU().split(",")[0];
			String checkMoney = apduList.get(i).getAPDU().split(",")[1];
			String cardoffset = apduList.get(i).getAPDU().split(",")[2];
			
			byte[] b = NFCUtil.hexToBytes(command);
			byte[] result = NFCUtil.transceive(isoDep, b);

			Log.e("读卡命令是：",command);

			String resultStr = NFCUtil.bytesToHex(result);
			// The first entry whose select reply ends in 9000 ends the loop, because the rest of
			// the card read happens inside this branch and always returns. Replies of 6a82 or 682
			// move on to the next entry. Each other listed reply stops with its own toast.
			if (NFCUtil.bytesToHex(result).endsWith("9000")) {// 成功，解析卡号或读余额
				Log.e("--success", "success");
				Apdu.response = cardoffset;
				
				//更新卡类型
				if(command.equals("00A404000B6668956968698095658080")){
					ToastUtils.showCSToast("请升级此卡片！");
					closeLoadingProgressBar();
					return;
				}else if(command.equals("00A4040008A000000632010105")){
					cardKind=1;
				}else if(command.equals("00A4040009A00000000386980701")){
					cardKind=2;
				}else if(command.equals("00A4040008544D594B542E3031")){
					cardKind=3;
				}
				Log.e("--cardKind---",cardKind+"");
				
				// Sends the entry's third field to read the card number. The read succeeds only
				// when TextHelper.isNfcMatch is false and the reply ends in 9000.
				byte[] b2 = NFCUtil.hexToBytes(Apdu.response);
				byte[] result2 = NFCUtil.transceive(this.isoDep, b2);
				if (TextHelper.isNfcMatch(
						"读取卡号命令是 %s %n读1取卡号命令返回的数据是 %s",
						new Object[] { Apdu.response, NFCUtil.bytesToHex(result2) },result2,"6F00")
						|| !NFCUtil.bytesToHex(result2).endsWith("9000")) {
					ToastUtils.showCSToast("读卡失败，请重新读卡");
					closeLoadingProgressBar();
					return;
				} else {
					Log.e("---result6---",NFCUtil.bytesToHex(result2));
					// TextHelper derives cardNumber from the hex reply, using the arguments 4 and
					// 0.
					cardNumber = TextHelper.substringBetween(NFCUtil.bytesToHex(result2),4,0);

					// Only for the package with this name, and only for kind-2 cards, an extra
					// select is sent before the balance read; a reply matching 6F00 stops the
					// read.
					if(getPackageName().equals("com.belmedor.tmbus.jinzhou") && cardKind==2){
						byte[] walletAPDU =NFCUtil.hexToBytes("00A4040009A00000000386980703");//选择电子钱包
						byte[] walletResult =NFCUtil.transceive(this.isoDep, walletAPDU);
						if (TextHelper.isNfcMatch(
								"读取卡片电子钱包命令是 %s %n读卡片电子钱包命令返回的数据是 %s",
								new Object[] { "00A4040009A00000000386980703", NFCUtil.bytesToHex(walletResult) },walletResult,"6F00")
								|| "6f00".equals(NFCUtil.bytesToHex(walletResult))) {
							ToastUtils.showCSToast("读卡失败，请重新读卡");
							closeLoadingProgressBar();
							return;
						}
					}

					// 读余额
					byte[] balanceAPDU =NFCUtil.hexToBytes("805C000204");
					// NFCUtil.bytesToInt turns the first four bytes of the reply into the balance
					// in hundredths.
					byte[] balanceResult =NFCUtil.transceive(this.isoDep, balanceAPDU);

					if (TextHelper.isNfcMatch(
							"读取账户余额命令是 %s %n读账户余额命令返回的数据是 %s",
							new Object[] { "805C000204", NFCUtil.bytesToHex(balanceResult) },balanceResult,"6F00")
							|| "6f00".equals(NFCUtil.bytesToHex(balanceResult))) {
						ToastUtils.showCSToast("读卡失败，请重新读卡");
						closeLoadingProgressBar();
						return;
					} else {
						String balance = "";
						try {
							int m = NFCUtil.bytesToInt(balanceResult, 0, 4);
							// Values outside plus or minus 100000 are shifted by
							// Integer.MIN_VALUE. For example, m = -2147483000 becomes 648, then
							// 6.48 after dividing by 100. A parse failure leaves balance empty,
							// but the read continues.
							if (m > 100000 || m < -100000) {
								m = m - Integer.MIN_VALUE;
							}
							float tempRod = m / 100.0f;
							balance = NFCUtil.formatBalance(tempRod);
							cardBalance = balance;
							// Stored under cardMoney, which showRechargeResult shows as the
							// balance before top-up; this is separate from the card_money key
							// saved at validation.
							mCache.put("cardMoney",cardBalance);

							TMLogUtil.e("读取到的卡内余额是："+ cardBalance);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						// Kind-2 cards get an extra verification command before the init command,
						// and its content depends on the package name.
						if(cardKind==2){
							//认证指令按包名区分
							String etcResultdata="";
							if(getPackageName().equals("com.belmedor.tmbus.jinzhou")){
								etcResultdata ="0020000006303030303030";
							}else{
								etcResultdata ="0020000003123456";
							}
							
							byte[] eResultdata =NFCUtil.hexToBytes(etcResultdata);
							byte[] eResultResult =NFCUtil.transceive(this.isoDep, eResultdata);
							if (TextHelper.isNfcMatch(
									"读取住建部认证命令是 %s %n认证命令返回的数据是 %s",
									new Object[] { etcResultdata, NFCUtil.bytesToHex(eResultResult) },eResultResult,"6F00")
									|| "6f00".equals(NFCUtil.bytesToHex(eResultResult))) {
								ToastUtils.showCSToast("读卡失败，请重新读卡");
								closeLoadingProgressBar();
								return;
							}
						}
						
						//获取圈存初始化信息
						apduData ="";
						byte[] ICApduresultdata =NFCUtil.hexToBytes("805000020B010000000091000000002010");
						byte[] ICApduresultResult =NFCUtil.transceive(this.isoDep, ICApduresultdata);
						if (TextHelper.isNfcMatch(
								"读取圈存初始化命令是 %s %n圈存初始化命令返回的数据是 %s",new Object[] { "805000020B010000000091000000002010", NFCUtil.bytesToHex(ICApduresultResult) },ICApduresultResult,"6F00")
								|| "6f00".equals(NFCUtil.bytesToHex(ICApduresultResult))) {
							ToastUtils.showCSToast("读卡失败，请重新读卡");
							closeLoadingProgressBar();
							return;
						}else{
							// The whole hex reply, status word included, becomes apduData.
							apduData = NFCUtil.bytesToHex(ICApduresultResult);
							// This HTML summary is only logged; the screen is filled later by
							// showCardInfo after validation.
							StringBuilder builder = TextHelper.newStringBuilder("<b>基本信息：</b><br/>卡号：")
									.append(cardNumber).append("<br/>卡版本号：<br/>卡片类型：<br/>卡内余额：")
									.append(balance).append("元<br/>启用日期：");

							String str = builder.toString();
							TMLogUtil.i(str);
							try {
								rechargeResultView.setVisibility(View.GONE);
								// apdu is passed empty, so the server receives the card number,
								// city number and apduData.
								submitCardData(cardNumber,cityNo,"",balance,apduData);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				return;
			} else if ("6a82".equals(resultStr) || "682".equals(resultStr)) {
				continue;
			} else if ("6F00".equals(resultStr) || "6f00".equals(resultStr)) {
				ToastUtils.showCSToast("读卡异常，请重新读卡");
				closeLoadingProgressBar();
				return;
			} else if ("9303".equals(resultStr)) {
				ToastUtils.showCSToast("应用被锁定，无法操作");
				closeLoadingProgressBar();
				return;
			} else if ("6A81".equals(resultStr)) {
				ToastUtils.showCSToast("功能不支持，或应用被锁定");
				closeLoadingProgressBar();
				return;
			}else {// 其它情况，不能继续尝试，通知用户处理
				ToastUtils.showCLToast("卡片异常，请去公交网点处理");
				closeLoadingProgressBar();
				return;
			}
		}
		// Reached only when every entry answered 6a82 or 682, or when the list was empty.
		ToastUtils.showCLToast("不支持该卡充值，请到网点处理");
		closeLoadingProgressBar();
	}

	/**
	 * 读取卡内余额
	 */
	public final String readBalance(IsoDep isoDep) {
		// Same balance command and MIN_VALUE shift as in executeApduList. It returns the formatted
		// string, or null after a 6F00-matching reply or a parse failure. It is used after the
		// final top-up round to show the new balance.
		byte[] balanceAPDU =NFCUtil.hexToBytes("805C000204");
		byte[] balanceResult =NFCUtil.transceive(isoDep,balanceAPDU);
		if (TextHelper.isNfcMatch(
				"读取账户余额命令是 %s %n读账户余额命令返回的数据是 %s",
				new Object[] { "805C000204", NFCUtil.bytesToHex(balanceResult) },balanceResult,"6F00")
				|| "6f00".equals(NFCUtil.bytesToHex(balanceResult))) {
			ToastUtils.showCSToast("读卡失败");
			closeLoadingProgressBar();
			return null;
		} else {
			String balace = "";
			try {
				int m = NFCUtil.bytesToInt(balanceResult, 0, 4);
				if (m > 100000 || m < -100000) {
					m = m - Integer.MIN_VALUE;
				}
				float tempRod = m / 100.0f;
				balace = NFCUtil.formatBalance(tempRod);

				TMLogUtil.e("读取到的充值后的卡内余额是："+balace);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return balace;
		}
	}

	public final void submitCardData(final String appsid, String cityno, String apdu, final String balance, String apduData) {
		// Posts the card number, city number, apdu and apduData as a UTF-8 JSON body for server
		// validation. On RESULT "9000" it caches the session values for the loop, records the card
		// and shows its info. It then checks the card state and the recharge flags, and enables
		// the button only if none of these checks stops it.
		rechargeBtn.setClickable(false);
		rechargeBtn.setBackgroundResource(R.drawable.shape_gray_btn);
		if (null != dialog) {
			dialog.dismiss();
		}
		RequestParams params = new BaseRequestParams(HttpUrl.nfcCertValidateUrl);
		HashMap map = TextHelper.mapOfTwoPairs("appSid",appsid,"cityNo",cityno);
		map.put("apdu",apdu);
		map.put("apduData",apduData);
		String json = new Gson().toJson(map);
		StringBody body;
		try {
			body = new StringBody(json,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			body = null;
		}
		params.setRequestBody(body);
		HttpUtils.getSington().post(params, new HttpUtils.HttpCallback() {
			@Override
			public void onSuccess(String result) {
				// Closed before parsing; onFinished also closes it, so the bar is hidden after
				// every outcome.
				closeLoadingProgressBar();
				Gson gson = new Gson();
				CertValidateModel certValidateModel = gson.fromJson(result, CertValidateModel.class);
				if (certValidateModel != null) {
					if (certValidateModel.getRESULT().equals("9000")) {
						try {
							//清空基本信息
							lastStep = "00";
							basicInfoView.setVisibility(View.GONE);
							rechargeResultView.setVisibility(View.GONE);
							//保存到全局变量
							mCache.put("nfc_sign_scode",certValidateModel.getOUTPUT().getSCODE());
							mCache.put("nfc_opno",certValidateModel.getOUTPUT().getOPNO());
							mCache.put("nfc_cityno",certValidateModel.getOUTPUT().getCITYCODE());
							mCache.put("card_type",certValidateModel.getOUTPUT().getCMTYPE());	//卡类型
							mCache.put("card_money",balance);//卡余额
						Log.e("-date1--",certValidateModel.getOUTPUT().getCSDATE());
						Log.e("-date2--",certValidateModel.getOUTPUT().getVDATE());
						// CSDATE arrives as yyyyMMdd and is shown as yyyy.MM.dd.
						String dateStr = DateUtils.reformatDate(certValidateModel.getOUTPUT().getCSDATE(),"yyyyMMdd", "yyyy.MM.dd");
						//保存卡片信息
						saveSuccessCard(certValidateModel,balance);

						showCardInfo(NFCMainActivity.this,appsid,certValidateModel.getOUTPUT().getTYPENAME(), balance, dateStr);

						//卡片状态
						if ("0".equals(certValidateModel.getOUTPUT().getCSTATE())) {
							ToastUtils.showCSToast("未启用");
							return;
						} else if ("3".equals(certValidateModel.getOUTPUT().getCSTATE())) {
							ToastUtils.showCSToast("挂失卡");
							return;
						} else if ("4".equals(certValidateModel.getOUTPUT().getCSTATE())) {
							ToastUtils.showCSToast("已退卡");
							return;
						} else if ("7".equals(certValidateModel.getOUTPUT().getCSTATE())) {
							ToastUtils.showCSToast("退卡登记");
							return;
						} else if ("11".equals(certValidateModel.getOUTPUT().getCSTATE())) {
							ToastUtils.showCSToast("挂失退卡");
							return;
						} else if ("1".equals(certValidateModel.getOUTPUT().getCSTATE())) {
							ToastUtils.showCSToast("读卡成功");
						}
						// RECHARGEABLE "1" blocks top-up, and the wallet flag is checked only for
						// the package with this name. DSTATUS "1" marks an unfinished order: the
						// dialog resumes it with the server's amount, order number and serial, or
						// closes the screen on cancel.
						if(certValidateModel.getOUTPUT().getRECHARGEABLE().equals("1")){
							ToastUtils.showCSToast("该卡片暂不支持充值操作");
							return;
						} else if (getPackageName().equals("com.belmedor.tmbus.bengbu")
						&& certValidateModel.getOUTPUT().getISWALLETRECHARGE().equals("0")) {
							ToastUtils.showCSToast("该卡片暂不支持钱包充值操作");
							return;
						} else if (certValidateModel.getOUTPUT().getDSTATUS().equals("1")) {
							//有未完成的订单之前无法充值
							dialog = new AlertDialog(NFCMainActivity.this).build().setTitle("提示")// 标题
									.setMessage("有一笔未完成的订单，请将卡片保持在NFC感应区，完成订单")
									.setCanceledOnTouchOutside(false)
									.setCancelable(false)
									.setPositiveButton("确定",getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											showRechargeProgress(NFCMainActivity.this);
											postRechargeStep(null,certValidateModel.getOUTPUT().getWMONEY(),certValidateModel.getOUTPUT().getORDERNO(),certValidateModel.getOUTPUT().getSERNO(),"0","00");
										}
									})
									.setNegativeButton("取消",getResources().getColor(R.color.color_999999),new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											finish();
										}
									});
							dialog.show();
						} else {
							rechargeBtn.setClickable(true);
							rechargeBtn.setBackgroundResource(R.drawable.shape_login_btn);
						}

						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						ToastUtils.showCSToast(certValidateModel.getRESMSG());
					}
				} else {
					ToastUtils.showCSToast("读卡失败");
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				closeLoadingProgressBar();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				closeLoadingProgressBar();
			}

			@Override
			public void onFinished() {
				closeLoadingProgressBar();
			}

			@Override
			public void onCommonError(ErrorResultModel error) {
				TextHelper.showErrorToast(error,TextHelper.newStringBuilder(""));
				closeLoadingProgressBar();
			}
		});
	}

	/**
	 * Starts a fresh record holding this card's number, type and pre-top-up balance;
	 * showRechargeResult fills in the rest.
	 */
	public final void saveSuccessCard(CertValidateModel certValidateModel,String balance) {
		successCardModel = new SuccessCardModel();
		successCardModel.setCardNo(cardNumber);
		successCardModel.setCmType(certValidateModel.getOUTPUT().getCMTYPE());
		successCardModel.setTypeName(certValidateModel.getOUTPUT().getTYPENAME());
		successCardModel.setBeforeMoney(balance);
	}

	/**
	 * Fills the basic info panel: appSid is shown as the card number, and the balance gets the 元
	 * suffix through TextHelper.
	 */
	public static void showCardInfo(NFCMainActivity nfcActivity, String appSid, String cardType, String balance, String effectiveDate) {
		nfcActivity.basicInfoView.setVisibility(View.VISIBLE);
		nfcActivity.cardNoView.setText(appSid);
		nfcActivity.cardTypeView.setText(cardType);
		TextHelper.showConcatText(balance,"元",nfcActivity.amountBalanceView);
		nfcActivity.effectiveDateView.setText(effectiveDate);
	}

	/**
	 * Runs one round of the top-up loop. It builds an InModel from the mCache session values and
	 * the previous round's card responses, then posts it. It runs each APDU the server returns on
	 * the card, then calls itself with the collected responses and the server's next SERNO and
	 * STEP.
	 */
	public final void postRechargeStep(InapduModel pInapdu, final String money, final String orderNo, String serno, String step, String lastApdu) {
		InModel inModel = new InModel();
		// Kinds 1 and 3 use business type 7102; kind 2, or an unset kind 0, uses 8102.
		if(cardKind == 1 || cardKind ==3){
			inModel.setBtype("7102");
		}else{
			inModel.setBtype("8102");
		}
		inModel.setOpno(mCache.getAsString("nfc_opno"));
		inModel.setScode(mCache.getAsString("nfc_sign_scode"));

		inModel.setTerno("999999999999999999999999");
		// The trade number is the millisecond clock without its first three digits; for example,
		// 1234567890123 becomes 4567890123.
		String str = ""+(new Date().getTime());
		String trade_neo = str.substring(3,str.length());
		inModel.setTradeno(trade_neo);

		InputModel inputModel = new InputModel();
		inputModel.setInapdu(pInapdu);//第一次传入null
		inputModel.setStep(step);//第一次传入0

		inputModel.setMoney(money);
		inputModel.setOrderno(orderNo);
		inputModel.setSerno(serno);
		inputModel.setAppsid(cardNumber);

		inputModel.setCityno(mCache.getAsString("nfc_cityno"));
		inputModel.setLastapdu(lastApdu);//第一次传入00

		// Only kind-2 cards send the pay type, recharge type, cached balance, card type and the
		// fixed department number.
		if(cardKind ==2){
			inputModel.setPaytype("1");
			inputModel.setRetype("1");
			inputModel.setCardmoney(mCache.getAsString("card_money"));//卡余额
			inputModel.setCardtype(mCache.getAsString("card_type"));//卡类型
			inputModel.setDeptno("202005");//部门编号
		}

		inModel.setInput(inputModel);
		String params =  new Gson().toJson(inModel);
		Log.e("--请求参数--params-----",params);
		HttpUtils.getSington().post(ServerCarcodeURL.getNfcRechargeParams(params), new HttpUtils.HttpCallback() {
			@Override
			public void onSuccess(String result) {
				try {
					OutModel outModel = new Gson().fromJson(result, OutModel.class);
					Log.e("--请求返回结果-----",result);
					if (outModel.getRESULT().equals("9000")) {
						OutputModel outputModel = outModel.getOUTPUT();
						// lastStep was set from the previous reply's LASTAPDU. "01" means that
						// round sent the final commands, so this reply ends the loop with the
						// result panel and a fresh balance read.
						if (lastStep.equals("01")) {
							ToastUtils.showCLToast("充值成功");
							showRechargeResult(NFCMainActivity.this,orderNo,mCache.getAsString("cardMoney"),NFCUtil.formatAmount(Integer.parseInt(money)),readBalance(isoDep));
						} else {
							if (outputModel.getOUTAPDU().getAPDU() != null
									&& outputModel.getOUTAPDU().getAPDU().size() > 0) {
								Log.e("---getApdu()---", outputModel.getOUTAPDU().getAPDU().toString()+"");
								InapduModel pInapdu = new InapduModel();
								String execApduData = "";
								String execApduSw = "";
								List<ApduModel>apdulist=new ArrayList<ApduModel>();
								int rechargeapduSum=0;
								// Every command must answer with a reply ending in 9000, otherwise
								// the loop stops. The last four hex characters are split off as
								// the status word; for example, "12349000" gives retdata "1234"
								// and apdusw "9000".
								for (int i = 0; i < outputModel.getOUTAPDU().getAPDU().size(); i++) {
									execApduData = executeRechargeApdu(outputModel.getOUTAPDU().getAPDU().get(i).getAPDUDATA(), isoDep);//充值过程发送的指令
									Log.e("--执行结果-data---", execApduData);
									if (StringUtils.isEmpty(execApduData)||!execApduData.endsWith("9000")) {
										ToastUtils.showCLToast("充值出现异常，请重新放卡");
										closeLoadingProgressBar();
										return;
									} else {

										execApduSw = execApduData.substring(execApduData.length()-4, execApduData.length());
										execApduData = execApduData.substring(0, execApduData.length()-4);

										ApduModel apduModel = new ApduModel();
										apduModel.setApdusw(execApduSw);
										apduModel.setRetdata(execApduData);
										apduModel.setApdudata(outputModel.getOUTAPDU().getAPDU().get(i).getAPDUDATA());

										// Only commands whose DATAFLAG is not "00" are reported
										// back, but apdusum counts every executed command. For
										// example, three commands with one flagged "00" send two
										// entries and apdusum "3".
										if(!outputModel.getOUTAPDU().getAPDU().get(i).getDATAFLAG().equals("00")){
											apdulist.add(apdulist.size(),apduModel);
										}

										rechargeapduSum++;
									}
								}
								pInapdu.setApdu(apdulist);
								pInapdu.setApdusum(rechargeapduSum+"");
								
								lastStep = outputModel.getOUTAPDU().getLASTAPDU();
								Log.e("---lastStep---",lastStep);
								postRechargeStep(pInapdu,money,orderNo,outputModel.getSERNO(),outputModel.getSTEP(),lastStep);//递归执行下一步
							}else{
								// A success reply that carries no commands, outside the final
								// round, aborts and resets the loop state.
								ToastUtils.showCLToast("卡片充值遇到异常，请重新放卡充值或到网点处理！");
								lastStep ="00";
								apduData="";
								closeLoadingProgressBar();
							}
						}
					}else{
						lastStep ="00";
						apduData="";
						closeLoadingProgressBar();
						ToastUtils.showCLToast("卡片充值遇到异常，请重新放卡充值或到网点处理！");
					}
				} catch (Exception e) {
					e.printStackTrace();
					closeLoadingProgressBar();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				lastStep ="00";
				apduData="";
				closeLoadingProgressBar();
				ToastUtils.showCLToast("卡片充值遇到异常，请重新放卡充值或到网点处理！");
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onCommonError(ErrorResultModel error) {
				TextHelper.showErrorToast(error,TextHelper.newStringBuilder(""));
				closeLoadingProgressBar();
			}
		});
	}

	/**
	 * 执行充值指令
	 */
	public final String executeRechargeApdu(final String recharge_apdu, final IsoDep isoDep) {
		// Sends one server-supplied hex command and returns the hex reply. On a 6F00 reply it
		// resets the loop state, shows a toast and returns null, which callers treat as failure
		// through StringUtils.isEmpty.
		String rechargeCmd=recharge_apdu;
		if(!isoDep.isConnected()){
			try {
				isoDep.connect();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		//按卡片类型替换选择应用指令
		if("00A4040008A000000632010105".equals(recharge_apdu)){
			if(cardKind==1){
				rechargeCmd="00A4040008A000000632010105";
			}else if(cardKind==2){
				rechargeCmd="00A4040009A00000000386980701";
			}else if(cardKind==3){
				rechargeCmd="00A4040008544D594B542E3031";
			}
		}
		byte[] b = NFCUtil.hexToBytes(rechargeCmd);
		byte[] result = NFCUtil.transceive(isoDep, b);

		TMLogUtil.i(String.format(
				("执行充值命令是 %s %n命令返回的数据是 %s"), rechargeCmd, NFCUtil.bytesToHex(result)));
		
		Log.e("----循环执行命令结果---",String.format(
				("执行充值命令是 %s %n命令返回的数据是 %s"), rechargeCmd, NFCUtil.bytesToHex(result)));
		
		if ("6F00".equals(NFCUtil.bytesToHex(result))||"6f00".equals(NFCUtil.bytesToHex(result))) {
			lastStep ="00";
			apduData="";
			closeLoadingProgressBar();
			ToastUtils.showCLToast("充值出现异常，请重新放卡");
			return null;
		} else {
			return NFCUtil.bytesToHex(result);
		}
	}

	/**
	 * Shows the result panel and updates the displayed balance with balanceAfter. It resets
	 * lastStep and apduData, and greys the button so another top-up needs a new read.
	 * successCardModel must already exist from saveSuccessCard. For two specific package names,
	 * the completed record goes to NFCRechargeSuccessActivity and this screen closes.
	 */
	public static void showRechargeResult(NFCMainActivity nfcActivity, String orderNo, String balanceBefore, String rechargeMoney, String balanceAfter) {
		nfcActivity.rechargeResultView.setVisibility(View.VISIBLE);
		TextHelper.showConcatText(orderNo,"",nfcActivity.orderNoView);
		TextHelper.showConcatText(balanceBefore,"元",nfcActivity.rechargeBalanceBeforeView);
		TextHelper.showConcatText(rechargeMoney,"元",nfcActivity.rechargeMoneyView);
		TextHelper.showConcatText(balanceAfter,"元",nfcActivity.rechargeBalanceAfterView);
		nfcActivity.rechargeStatusView.setText("充值成功");
		TextHelper.showConcatText(balanceAfter,"元",nfcActivity.amountBalanceView);
		//清空数据
		nfcActivity.lastStep = "00";
		nfcActivity.apduData = "";

		nfcActivity.rechargeBtn.setClickable(false);
		nfcActivity.rechargeBtn.setBackgroundResource(R.drawable.shape_gray_btn);

		nfcActivity.closeLoadingProgressBar();

		nfcActivity.successCardModel.setOrderNo(orderNo);
		nfcActivity.successCardModel.setRechargeMoney(rechargeMoney);
		nfcActivity.successCardModel.setAfterMoney(balanceAfter);
		nfcActivity.successCardModel.setRechargeType("钱包充值");
		nfcActivity.successCardModel.setRechargeStatus("充值成功");
		// The timestamp uses the pattern yyyy:MM:dd HH:mm:ss.
		nfcActivity.successCardModel.setRechargeTime(DateTimeUitl.getCurrentDate("yyyy:MM:dd HH:mm:ss"));
		if(nfcActivity.getPackageName().equals("com.belmedor.tmbus.bengbu") || nfcActivity.getPackageName().equals("com.belmedor.tmbus.benxi")) {
			Intent intent = new Intent(nfcActivity, NFCRechargeSuccessActivity.class);
			intent.putExtra("successCardModel", nfcActivity.successCardModel);
			nfcActivity.startActivity(intent);
			nfcActivity.finish();
		}
	}

	/**
	 * Shared wording for the progress bar shown during top-up rounds.
	 */
	public static void showRechargeProgress(NFCMainActivity nfcMainActivity) {
		nfcMainActivity.showLoadingProgressBar("卡片充值中，请不要移动卡片，保持在NFC感应区");
	}
}
