package com.belmedor.tmbus.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belmedor.base.activity.PhotoActivity;
import com.belmedor.base.dialog.PayTypeDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.TestServer;
import com.belmedor.tmbus.jinzhou.wxapi.WXPayEntryActivity;
import com.belmedor.tmbus.utils.ServerAppURL;
import com.contrarywind.view.WheelView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

import java.text.MessageFormat;
import java.time.Duration;

import standin.StandInServer;
import standin.WalletOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance, recharge and its pay results, refund, records, deposits, the face service and the pay-type dialog. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CacheUtils.instance = null;
        com.alipay.sdk.m.u.b.b = -3000; // Alipay SDK: no pay in its last 3 s, as in a new process (the clock restarts each test)
        server = TestServer.get();
        TestServer.allowTaps();
        // the city's services, as MainActivity caches them from the server
        CacheUtils.get(app).put("city_model_key", call(new BaseRequestParams(HttpUrl.serveListUrl), false));
    }

    /** The answer of a request sent as the app sends it (its message when refused). */
    private static String call(RequestParams params, boolean post) throws InterruptedException {
        String[] out = new String[1];
        HttpUtils.HttpCallback callback = new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                out[0] = result;
            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                out[0] = error.getMessage();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                out[0] = String.valueOf(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        };
        if (post) {
            HttpUtils.getSington().post(params, callback);
        } else {
            HttpUtils.getSington().get(params, callback);
        }
        TestServer.waitFor(() -> out[0] != null, 5000);
        return out[0];
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app, cls) : intent).setup();
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void shows(Activity a, int id, String expected) throws InterruptedException {
        TestServer.waitFor(() -> expected.equals(text(a, id)), 5000);
        assertEquals(expected, text(a, id));
    }

    private static void toast(String expected, long ms) throws InterruptedException {
        TestServer.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), ms);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletShowsTheServersBalanceAndOpensTheRecords() throws Exception {
        TestServer.signIn("13800007004");
        MyWalletActivity wallet = open(MyWalletActivity.class, null).get();
        shows(wallet, R.id.tv_my_balance, "48");
        assertEquals("0", text(wallet, R.id.tv_my_margin));
        assertEquals(View.VISIBLE, wallet.marginLayout.getVisibility());
        TestServer.waitFor(() -> wallet.couponAdapter.getCount() == 2, 5000);
        assertEquals(View.VISIBLE, wallet.lvCouponenable.getVisibility());
        click(wallet, R.id.right_btn);
        next(wallet, TransactionRecordActivity.class);
    }

    @Test
    public void rechargeByWeChatOrAlipayStaysUnpaidUntilMarkedPaid() throws Exception {
        TestServer.signIn("13800007001");
        ActivityController<AccountBalanceActivity> balance = open(AccountBalanceActivity.class, null);
        shows(balance.get(), R.id.tv_balance, "88.00");
        click(balance.get(), R.id.recharge_btn);
        RechargeActivity recharge = open(RechargeActivity.class, next(balance.get(), RechargeActivity.class)).get();
        TestServer.waitFor(() -> recharge.moneyAdapter.getItemCount() == 3, 5000);
        click(recharge, R.id.pay_btn);
        toast("请选择充值方式", 1000);

        recharge.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(5000, recharge.selectedRule.getPrice());
        recharge.payTypeWeChatRb.performClick();
        click(recharge, R.id.pay_btn);
        toast("我们检测到您尚未安装微信客户端，无法进行支付操作", 5000);
        String weChatOrder = WalletOrders.last(server, "70001");

        // Alipay can't reach its service (4000), or, within 3 s of an earlier pay on the clock, calls it a repeat (5000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        int toasts = ShadowToast.shownToastCount();
        recharge.payTypeAlipayRb.performClick();
        click(recharge, R.id.pay_btn);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > toasts, 20000);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("订单(支付失败|重复请求),请稍后重试！"));
        assertFalse(recharge.isFinishing());

        // WeChat's own answer that it paid closes the screen; the server still has the order unpaid
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(0)).setup();
        TestServer.waitFor(recharge::isFinishing, 5000);
        assertTrue(recharge.isFinishing());
        balance.pause().resume();
        shows(balance.get(), R.id.tv_balance, "88.00");

        server.markPaid(weChatOrder);
        balance.pause().resume();
        shows(balance.get(), R.id.tv_balance, "140.00");
        TransactionRecordActivity records = open(TransactionRecordActivity.class, null).get();
        TestServer.waitFor(() -> records.recordListAdapter.getCount() > 0, 5000);
        assertEquals("账户充值（含赠送2.00元）", records.recordListAdapter.getItem(0).getNote());
    }

    @Test
    public void rechargeAmountRulesComeFromTheServer() throws Exception {
        RechargeActivity refused = open(RechargeActivity.class, null).get(); // no one signed in: no rules
        TestServer.waitFor(() -> false, 1000);
        refused.etRechargeInputMoney.setText("60");
        assertNull(refused.selectedRule);
        refused.etRechargeInputMoney.setText(""); // left empty: no rule to fall back on
        refused.etRechargeInputMoney.requestFocus();
        refused.etRechargeInputMoney.clearFocus();
        assertNull(refused.selectedRule);

        TestServer.signIn("13800007001");
        RechargeActivity recharge = open(RechargeActivity.class, null).get();
        TestServer.waitFor(() -> recharge.moneyAdapter.getItemCount() == 3, 5000);
        assertEquals("输入其他金额 (不低于10", recharge.etRechargeInputMoney.getHint().toString());
        recharge.etRechargeInputMoney.setText("60");
        shows(recharge, R.id.tv_discount_money, "2");
        recharge.etRechargeInputMoney.setText("5");
        shows(recharge, R.id.tv_discount_money, "0");
        recharge.payTypeWeChatRb.performClick();
        click(recharge, R.id.pay_btn);
        toast("充值金额不能低于10.00元", 5000);
        recharge.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        shows(recharge, R.id.tv_discount_money, "6");
    }

    @Test
    public void refundIsRefusedWhileAnOrderIsUnpaidElseTheBalanceIsPaidOut() throws Exception {
        TestServer.signIn("13800007002");
        Intent intent = new Intent(app, AccountBalanceRefundActivity.class).putExtra("balance", 3000L).putExtra("returnableamount", 3000L);
        AccountBalanceRefundActivity refused = open(AccountBalanceRefundActivity.class, intent).get();
        click(refused, R.id.refund_btn);
        toast("检测到您有未支付订单，请勿提现！", 5000);
        assertFalse(refused.isFinishing());
        server.expireTokens("13800007002"); // the charger check refused: the screen is not left blocked
        click(refused, R.id.refund_btn);
        toast("登录已过期，请重新登录", 5000);
        assertNull(refused.loadingDialog);

        TestServer.signIn("13800007003");
        ActivityController<AccountBalanceActivity> balance = open(AccountBalanceActivity.class, null);
        shows(balance.get(), R.id.tv_balance, "15.00");
        click(balance.get(), R.id.refund_btn);
        AccountBalanceRefundActivity refund = open(AccountBalanceRefundActivity.class, next(balance.get(), AccountBalanceRefundActivity.class)).get();
        assertEquals("15.00", text(refund, R.id.ed_input_money));
        assertEquals("10", text(refund, R.id.tv_balance)); // the 5.00 gift is not paid out
        click(refund, R.id.refund_btn);
        TestServer.waitFor(() -> confirm() != null, 5000);
        confirm().performClick(); // the gift is cleared
        toast("提现成功，10.00元将退回原支付账户", 5000);
        assertTrue(refund.isFinishing());
        balance.pause().resume();
        shows(balance.get(), R.id.tv_balance, "0.00");
        click(balance.get(), R.id.refund_btn);
        toast("当前没有可提现的余额", 1000);
    }

    /** The confirming button of the dialog that shows, if one does. */
    private static View confirm() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btn_pos) != null) {
                return d.findViewById(R.id.btn_pos);
            }
        }
        return null;
    }

    /** Moves a wheel of the time picker to an item and lets go, as a finger does. */
    private static void choose(WheelView wheel, int item) {
        wheel.setCurrentItem(item);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            wheel.onTouchEvent(MotionEvent.obtain(t, t, action, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        }
    }

    @Test
    public void recordsListByMonthAndType() throws Exception {
        TestServer.signIn("13800007004");
        TransactionRecordActivity records = open(TransactionRecordActivity.class, null).get();
        shows(records, R.id.tips_view, "暂无交易记录"); // nothing this month

        click(records, R.id.tv_time);
        choose(records.viewHolder.year, 2021 - 2020);
        choose(records.viewHolder.month, 11 - 1);
        assertEquals("2021-11", records.viewHolder.tvTimeMonth.getText().toString());
        records.viewHolder.tvSure.performClick();
        TestServer.waitFor(() -> records.recordListAdapter.getCount() == 3, 5000);
        assertEquals("拼车订单", records.recordListAdapter.getItem(0).getNote());
        shows(records, R.id.tv_in, "20");
        assertEquals("22", text(records, R.id.tv_out));

        records.cbTransactionRecord.setChecked(true);
        PopupWindow filter = shadowOf(app).getLatestPopupWindow();
        GridView types = filter.getContentView().findViewById(R.id.pop_gv);
        assertEquals(5, types.getAdapter().getCount());
        types.getAdapter().getView(1, null, types).findViewById(R.id.cb_filter).performClick(); // 消费
        filter.getContentView().findViewById(R.id.tv_sure).performClick();
        TestServer.waitFor(() -> records.recordListAdapter.getCount() == 2, 5000);
        assertEquals("充电订单", records.recordListAdapter.getItem(1).getNote());
        shows(records, R.id.tv_in, "0");
        assertEquals("22", text(records, R.id.tv_out));

        // by day chosen, then cancelled: the list goes on by the month
        click(records, R.id.tv_time);
        records.viewHolder.popTimeRbByDay.performClick();
        records.viewHolder.tvCancle.performClick();
        click(records, R.id.refresh_btn);
        assertEquals(0, records.timeMode);
        TestServer.waitFor(() -> false, 1000);
        assertEquals(2, records.recordListAdapter.getCount());
    }

    @Test
    public void depositPaidFromTheBalanceIsHeldUntilAskedBack() throws Exception {
        TestServer.signIn("13800007005");
        RequestParams order = new BaseRequestParams(HttpUrl.depositOrderUrl);
        order.setRequestBody(new StringBody("{\"serviceType\":\"carcode\"}", "UTF-8"));
        String orderNo = new com.google.gson.JsonParser().parse(call(order, true)).getAsJsonObject().get("orderNo").getAsString();
        assertTrue(call(ServerAppURL.buildOrderParams(orderNo, "carcode", 3, 4), true).contains("\"success\":true"));
        order.setRequestBody(new StringBody("{\"serviceType\":\"carcode\"}", "UTF-8"));
        assertEquals("已缴纳该服务的保证金", call(order, true));

        MyWalletActivity wallet = open(MyWalletActivity.class, null).get();
        shows(wallet, R.id.tv_my_balance, "40");
        assertEquals("20", text(wallet, R.id.tv_my_margin));
        FaceservicesActivity face = open(FaceservicesActivity.class, null).get();
        TestServer.waitFor(() -> face.marginState != 0, 5000);
        assertEquals(1, face.marginState);

        assertTrue(call(new BaseRequestParams(MessageFormat.format(HttpUrl.depositBackUrl, "carcode")), false).contains("保证金已退回账户余额"));
        wallet = open(MyWalletActivity.class, null).get();
        shows(wallet, R.id.tv_my_balance, "60");
        assertEquals("0", text(wallet, R.id.tv_my_margin));
    }

    @Test
    public void faceServiceNeedsTheRealNameCheckAndCloses() throws Exception {
        TestServer.signIn("13800007003");
        PersonalInformationActivity info = open(PersonalInformationActivity.class, null).get();
        click(info, R.id.user_faceservices_layout);
        toast("未实名认证，不能开通人脸服务", 1000);

        TestServer.signIn("13800007002");
        FaceservicesActivity face = open(FaceservicesActivity.class, null).get();
        click(face, R.id.tv_change_photo);
        next(face, PhotoActivity.class); // the picker stand-in returns no photo, so nothing is sent
        click(face, R.id.start_serivices_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        toast("关闭服务成功", 5000);
        assertTrue(face.isFinishing());
    }

    @Test
    public void faceServiceWithNoUserOffersNoClosing() throws Exception {
        FaceservicesActivity face = open(FaceservicesActivity.class, null).get(); // no one signed in
        click(face, R.id.start_serivices_btn);
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        if (shown != null && shown.findViewById(R.id.btn_pos) != null) {
            shown.findViewById(R.id.btn_pos).performClick();
        }
        TestServer.waitFor(() -> false, 500);
        assertFalse(face.isFinishing());
    }

    /** The result that WeChat sends back through the SDK's own channel after a payment. */
    private Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    @Test
    public void weChatPayResultsShowTheirMessageAndClose() throws Exception {
        for (int[] code : new int[][]{{-1}, {-2}}) {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(code[0])).setup().get();
            toast(code[0] == -1 ? "支付失败" : "支付已取消！", 1000);
            assertTrue(entry.isFinishing());
        }
    }

    @Test
    public void payTypeDialogOffersTheWaysOfTheServiceAndNeedsOne() throws Exception {
        Activity screen = open(Activity.class, null).get();
        int[] chosen = {0};
        PayTypeDialog dialog = new PayTypeDialog(screen).build().setCityType("account").setMoney("20.00")
                .setBalanceText("60.00").setOnPayTypeListener(type -> chosen[0] = type);
        dialog.showPayTypes();
        assertTrue(dialog.dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.balanceRadio.getVisibility());
        assertEquals(View.GONE, dialog.yiPayRadio.getVisibility());
        dialog.payButton.performClick();
        toast("请选择支付方式", 1000);
        dialog.balanceRadio.performClick();
        dialog.payButton.performClick();
        assertEquals(3, chosen[0]);
        assertFalse(dialog.dialog.isShowing());

        new PayTypeDialog(screen).build().setCityType("nothing").setOnPayTypeListener(type -> chosen[0] = type).showPayTypes();
        toast("该模块还没有配置支付方式", 1000);

        // Union Pay alone is a way to pay too
        CacheUtils.get(app).put("city_model_key", "[{\"type\":\"account\",\"serviceName\":\"账户\",\"payType\":\"8\"}]");
        PayTypeDialog upPay = new PayTypeDialog(screen).build().setCityType("account").setMoney("20.00");
        upPay.showPayTypes();
        assertTrue(upPay.dialog.isShowing());
        assertEquals(View.VISIBLE, upPay.upPayRadio.getVisibility());
    }
}
