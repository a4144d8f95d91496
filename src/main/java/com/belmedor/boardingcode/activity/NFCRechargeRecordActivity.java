/*
 * Reads a contactless card over NFC and shows its recharge history in a list. A tag arrives
 * through onNewIntent, either from the launching intent or through foreground dispatch, which is
 * enabled in onResume and disabled in onPause. onNewIntent connects IsoDep and requests a list of
 * APDU command sets from the server, and ApduListCallback passes that list to processApduList.
 * processApduList tries each set until a select succeeds, reads the card number and calls
 * toLoadCardRecordsList. RechargeRecordsCallback fills records and messages handler, which
 * refreshes the adapter, while two rotation animations keep the card picture tilting back and
 * forth.
 */
package com.belmedor.boardingcode.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.boardingcode.BaseHttpCallBack;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.adapter.RechargeRecordAdapter;
import com.belmedor.boardingcode.model.ApduListModel;
import com.belmedor.boardingcode.model.CardBaseModel;
import com.belmedor.boardingcode.model.CardRecordModel;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.boardingcode.util.Apdu;
import com.belmedor.boardingcode.util.NFCUtil;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/***
 * NFC卡充值记录
 */
public final class NFCRechargeRecordActivity extends BaseActivity implements  View.OnClickListener {

  public TextView titleView;

  /**
   * The two animations start each other from their listeners, so they loop: forward 0 to 70
   * degrees, then back to 0, each 1500 ms, with a 500 ms start offset added to later runs.
   */
  public RotateAnimation rotateForward;
  public RotateAnimation rotateBackward;
  public ImageView cardImg;
  public ImageView successImg;
  public PullToRefreshListView listView;

  public NfcAdapter nfcAdapter;
  public PendingIntent pendingIntent;
  public IsoDep isoDep;

  public RechargeRecordAdapter adapter = null;
  /**
   * RechargeRecordsCallback replaces the contents of this list; handler then passes it to adapter.
   */
  public List<CardRecordModel.CardRecordBean> records = new ArrayList<>();

  /**
   * Stays empty until a read succeeds, then holds the read response minus its last four hex
   * characters.
   */
  public String cardNo = "";//卡号
  /**
   * Remains 0 until one of three recognised select commands succeeds and sets 1, 2 or 3; any other
   * successful select leaves it unchanged.
   */
  public int cardKind = 0;

  // 供回调类调用
  public static void sendApduList(NFCRechargeRecordActivity activity, IsoDep isoDep, List list) {
    activity.processApduList(isoDep, list);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_nfc_recharge_record_layout);

    titleView = (TextView) findViewById(R.id.title_view);
    titleView.setText("充值记录");

    cardImg = (ImageView) findViewById(R.id.card_img);
    successImg = (ImageView) findViewById(R.id.success_img);

    String packageName = this.getPackageName();
    // Only a build with this exact package name gets a different card image; other builds keep the
    // image from the layout.
    if ("com.belmedor.tmbus.bengbu".equals(packageName)){
      cardImg.setBackgroundResource(R.mipmap.nfc_bb_pk);
    }

    // A pivot of (1.0, 1.0) relative to the view is its bottom-right corner, so the card swings 70
    // degrees about that corner; setFillAfter holds the end angle until the next animation starts.
    rotateForward = new RotateAnimation(0,70, Animation.RELATIVE_TO_SELF,1.0f, Animation.RELATIVE_TO_SELF,1.0f);
    rotateForward.setDuration(1500);
    rotateForward.setInterpolator(new AccelerateDecelerateInterpolator());
    rotateForward.setFillAfter(true);

    rotateBackward = new RotateAnimation(70,0,Animation.RELATIVE_TO_SELF,1.0f, Animation.RELATIVE_TO_SELF,1.0f);
    rotateBackward.setDuration(1500);
    rotateBackward.setInterpolator(new AccelerateDecelerateInterpolator());
    rotateBackward.setFillAfter(true);

    cardImg.startAnimation(rotateForward);

    rotateForward.setAnimationListener(new ForwardRotationListener(this));
    rotateBackward.setAnimationListener(new BackwardRotationListener(this));

    listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listView);
    adapter = new RechargeRecordAdapter(NFCRechargeRecordActivity.this);
    listView.setAdapter(adapter);
    listView.setMode(PullToRefreshBase.Mode.DISABLED);

    nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    // SINGLE_TOP sends later tag discoveries to this instance through onNewIntent; from API 31 a
    // PendingIntent must declare mutability, and it is mutable so the system can add the tag
    // extra.
    pendingIntent = PendingIntent.getActivity(this, 0,
        new Intent(this, NFCRechargeRecordActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), android.os.Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);

    // Treats the launching intent like a later tag, so an NFC launch reads the card at once; an
    // intent without EXTRA_TAG is only logged.
    onNewIntent(getIntent());
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    if (intent == null) {
      TMLogUtil.e("NFCTAG", "没有intent");
      return;
    }

    Parcelable parcelableExtra = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
    if (parcelableExtra == null) {
      TMLogUtil.e("NFCTAG", "没有parcelable");
      return;
    }

    // IsoDep.get returns null for tags without ISO-DEP; a failed connect is only printed, and the
    // null check below decides.
    isoDep = IsoDep.get((Tag) parcelableExtra);
    try {
      if (null != isoDep) {
        isoDep.connect();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    if (isoDep == null) {
      ToastUtils.showCSToast("该卡读取异常，请到网点处理");
      return;
    }

    try {
      // This only starts the request; the card commands run later from ApduListCallback with this
      // IsoDep, and processApduList reconnects it when isConnected is false.
      HttpUtils.getSington().get(ServerCarcodeURL.getCityApduParams(), new ApduListCallback(this, isoDep));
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

  @Override
  public void onClick(View v) {
  }

  @Override
  public void onPause() {
    super.onPause();
    if (nfcAdapter != null) {
      nfcAdapter.disableForegroundDispatch(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // With NFC switched off, only the toast appears and dispatch stays off; with no adapter at
    // all, nothing happens.
    if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
      ToastUtils.showCSToast("请在系统设置中先启用NFC功能！");
      return;
    }
    if (nfcAdapter != null) {
      nfcAdapter.enableForegroundDispatch(this, pendingIntent, NFCUtil.intentFilters, NFCUtil.techLists);
    }
  }

  /**
   * 分发指令系列
   */

  public final void processApduList(IsoDep isoDep, List<ApduListModel> list) {

    if (!isoDep.isConnected()) {
      try {
        isoDep.connect();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }


    // Entries are tried in list order: a select ending in 9000 decides the outcome and returns, a
    // 6a82 or 682 result moves on to the next entry, and any other result shows a message and
    // stops.
    for (int i = 0; i < list.size(); i++) {
      String cityno = list.get(i).getCITYNO();//中心编码
      String APDU = list.get(i).getAPDU();//指令集
      // Each APDU string must hold at least three comma-separated hex commands, or indexing throws
      // ArrayIndexOutOfBoundsException.
      String[] A = APDU.split(",");
      String selectap = A[0];//选择指令
      String selectmf = A[1];//选择mf指令
      String readcardinfo = A[2];//读卡信息指令
      byte[] b = NFCUtil.transceive(isoDep, NFCUtil.hexToBytes(selectap));
      Log.e("读卡命令是：", selectap);
      String result = NFCUtil.bytesToHexString(b);

      // A card response ends with a two-byte status word, which is four hex characters, and 9000
      // is the success status.
      if (NFCUtil.bytesToHexString(b).endsWith("9000")) {
        Log.e("--success", "success");
        // The read command goes into the static Apdu.response before it is sent, so other code
        // reading that field sees it.
        Apdu.response = readcardinfo;

        // When this exact select succeeds, reading ends with an upgrade toast and no card number.
        if (selectap.equals("00A404000B6668956968698095658080")) {
          ToastUtils.showCSToast("请升级此卡片！");
          return;
        }
        if (selectap.equals("00A4040008A000000632010105")) {
          cardKind = 1;
        } else if (selectap.equals("00A4040009A00000000386980701")) {
          cardKind = 2;
        } else if (selectap.equals("00A4040008544D594B542E3031")) {
          cardKind = 3;
        }
        Log.e("--cardKind---", "" + cardKind);

        byte[] bb = NFCUtil.hexToBytes(Apdu.response);
        byte[] a_result = NFCUtil.transceive(this.isoDep, bb);
        if (!NFCUtil.bytesToHexString(a_result).endsWith("9000")) {
          ToastUtils.showCSToast("读卡失败");
        } else {
          Log.e("---result6---", NFCUtil.bytesToHexString(a_result));
          String result6 = NFCUtil.bytesToHexString(a_result);
          // Strips the status word: a response of "1234567890129000" gives cardNo "123456789012".
          cardNo = result6.substring(0, result6.length() - 4);
          toLoadCardRecordsList(cardNo);
        }
        return;

      } else if ("6a82".equals(result) || "682".equals(result)) {
        // 继续尝试下一条指令

      } else if ("6F00".equals(result) || "6f00".equals(result)) {
        ToastUtils.showCSToast("读卡异常，请重新读卡");
        break;
      } else if ("9303".equals(result)) {
        ToastUtils.showCSToast("应用被锁定，无法操作");
        break;
      } else if ("6A81".equals(result)) {
        ToastUtils.showCSToast("功能不支持，或应用被锁定");
        break;
      } else {
        ToastUtils.showCLToast("卡片异常，请去公交网点处理");
        break;
      }

    }
  }

  private void toLoadCardRecordsList(String cardNo) {
    showLoadingProgressBar("读取中...");
    HttpUtils sington = HttpUtils.getSington();
    // The card number goes as a body parameter of a GET built on BaseRequestParams, and the
    // response goes to RechargeRecordsCallback.
    RequestParams params = new BaseRequestParams(HttpUrl.chargeListCardNoUrl);
    params.addBodyParameter("cardNo", cardNo);
    sington.get(params, new RechargeRecordsCallback(this));
  }

  /**
   * Created on the main thread, so handleMessage runs there; it ignores msg.what and always shows
   * the current records.
   */
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      adapter.setList(records);
      adapter.notifyDataSetChanged();
      ToastUtils.showCSToast("读取充值记录成功");
    }
  };


  static class ForwardRotationListener implements Animation.AnimationListener {
    public final NFCRechargeRecordActivity activity;

    public ForwardRotationListener(NFCRechargeRecordActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      // GONE (8) hides the success image while the card swings back.
      this.activity.cardImg.startAnimation(this.activity.rotateBackward);
      this.activity.successImg.setVisibility(8);
      this.activity.rotateForward.setStartOffset(500L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
  }

  static class BackwardRotationListener implements Animation.AnimationListener {
    public final NFCRechargeRecordActivity activity;

    public BackwardRotationListener(NFCRechargeRecordActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      this.activity.cardImg.startAnimation(this.activity.rotateForward);
      // VISIBLE (0) shows the success image again during the forward swing.
      this.activity.successImg.setVisibility(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
      this.activity.rotateBackward.setStartOffset(500L);
    }
  }

  static class ApduListCallback
          extends BaseHttpCallBack {
      public final NFCRechargeRecordActivity activity;
      public final IsoDep isoDep;

      public ApduListCallback(NFCRechargeRecordActivity activity, IsoDep isoDep) {
          this.activity = activity;
          this.isoDep = isoDep;
      }

      @Override
      public void onResult(boolean isSuccess, String result) {
          // A failed request or a RESULT other than 9000 ends here silently, and no card command
          // is sent.
          if (!isSuccess) {
              return;
          }
          Log.e("---result---", result);
          CardBaseModel model = new Gson().fromJson(result, CardBaseModel.class);
          if (!model.getRESULT().equals("9000")) {
              return;
          }
          List<ApduListModel> list = model.getOUTPUT().getAPDULIST();
          if ((list != null) && (list.size() > 0)) {
              NFCRechargeRecordActivity.sendApduList(this.activity, this.isoDep, list);
          }
      }
  }

  static class RechargeRecordsCallback
          implements HttpUtils.HttpCallback {
      public final NFCRechargeRecordActivity activity;

      public RechargeRecordsCallback(NFCRechargeRecordActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onCancelled(Callback.CancelledException cex) {
          this.activity.closeLoadingProgressBar();
      }

      @Override
      public void onCommonError(ErrorResultModel model) {
          this.activity.closeLoadingProgressBar();
          TextHelper.showErrorToast(model, new StringBuilder().append(""));
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
          this.activity.closeLoadingProgressBar();
      }

      @Override
      public void onFinished() {
          this.activity.closeLoadingProgressBar();
      }

      @Override
      public void onSuccess(String result) {
          this.activity.closeLoadingProgressBar();
          // Clears records, refills them from TRADES and then messages handler; any exception
          // lands in the catch, which only prints it, so handler is not messaged and no success
          // toast appears.
          try {
              CardRecordModel cardRecordModel = new Gson().fromJson(result, CardRecordModel.class);
              if ((cardRecordModel != null) && (cardRecordModel.getRESULT().equals("9000"))) {
                  new ArrayList<>();
                  List<CardRecordModel.CardRecordBean> trades = cardRecordModel.getOUTPUT().getTRADES();
                  this.activity.records.clear();
                  this.activity.records.addAll(trades);
                  this.activity.handler.sendEmptyMessage(10);
              }
              return;
          } catch (Exception e) {
              e.printStackTrace();
          }
      }
  }
}
