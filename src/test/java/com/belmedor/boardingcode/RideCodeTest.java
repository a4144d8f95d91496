package com.belmedor.boardingcode;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;

import com.belmedor.base.url.HttpUrl;
import com.belmedor.boardingcode.activity.CarcodeOderDetailActivity;
import com.belmedor.charge.model.CarcodeOrderNewBean;
import com.belmedor.boardingcode.activity.OpenAndCloseServiceActivity;
import com.belmedor.boardingcode.activity.ScanCodeRideActivity;
import com.belmedor.boardingcode.model.QrcodeModel;
import com.belmedor.boardingcode.util.CodeCreator;
import com.belmedor.base.dialog.LoadingDialogUtil;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.TestServer;
import com.belmedor.tmbus.activity.AccountBalanceActivity;
import com.belmedor.tmbus.activity.MainActivity;
import com.belmedor.tmbus.activity.MyMarginActivity;
import com.belmedor.tmbus.activity.MyOrderListActivity;
import com.belmedor.tmbus.activity.VerifiedActivity;
import com.belmedor.tmbus.utils.HomeGvOnCleckUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ride-code tab's gate (HomeGvOnCleckUtil.checkCarcodeService) and the QR code it ends in. */
@RunWith(RobolectricTestRunner.class)
public class RideCodeTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.allowTaps();
        CacheUtils.instance = null;
        HomeGvOnCleckUtil.instance = null;
        LoadingDialogUtil.instance = null;
        TestServer.get();
    }

    @org.junit.After
    public void tapsOn() throws Exception {
        TestServer.allowTaps();
    }

    /** Signs in as the user, taps the centre button, and returns the screen the gate opens after the dialog it shows is confirmed. */
    private Intent gate(String phone) throws Exception {
        TestServer.signIn(phone);
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestServer.waitFor(() -> CacheUtils.get(main).getAsString("city_model_key") != null, 5000);
        }
        ShadowDialog.reset();
        main.findViewById(R.id.tab_main_center).performClick();
        TestServer.waitFor(() -> prompt() != null || shadowOf(main).peekNextStartedActivity() != null, 5000);
        Dialog dialog = prompt();
        if (dialog != null) {
            dialog.findViewById(dialog.findViewById(R.id.btn_sure) != null ? R.id.btn_sure : R.id.btn_pos).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /** The gate's prompt on screen: the verified dialog or an alert with its confirm button. */
    static Dialog prompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && (d.findViewById(R.id.btn_sure) != null || d.findViewById(R.id.btn_pos) != null)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void gateSendsEachUserOnInOrder() throws Exception {
        assertEquals(VerifiedActivity.class.getName(), gate("13800010003").getComponent().getClassName());
        Intent orders = gate("13800010005");
        assertEquals(MyOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("carcode", orders.getStringExtra("fromType"));
        Intent open = gate("13800010002");
        assertEquals(OpenAndCloseServiceActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("type", 0));
        assertEquals(AccountBalanceActivity.class.getName(), gate("13800010004").getComponent().getClassName());
        assertEquals(ScanCodeRideActivity.class.getName(), gate("13800010001").getComponent().getClassName());
    }

    @Test
    public void rideCodeShowsAServerIssuedCodeThatRides() throws Exception {
        TestServer.signIn("13800010001");
        // codes cached an hour ago, as an earlier visit leaves them: one fetch, and the screen keeps the fresh list's time
        CacheUtils.get(RuntimeEnvironment.getApplication()).put("qrcodeTime", DateTimeUitl.long2String(System.currentTimeMillis() - 3600000L, "yyyy-MM-dd HH:mm:ss"));
        ScanCodeRideActivity screen = Robolectric.buildActivity(ScanCodeRideActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> screen.qrcodeList != null, 5000));
        List<QrcodeModel> fresh = screen.qrcodeList;
        assertTrue(TestServer.waitFor(() -> screen.lastShownIndex == 0, 5000));
        assertSame(fresh, screen.qrcodeList);
        assertEquals(CacheUtils.get(screen).getAsString("qrcodeTime"), screen.qrcodeTime);
        assertTrue((screen.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals(1.0f, screen.getWindow().getAttributes().screenBrightness, 0f);
        assertNotNull(((android.graphics.drawable.BitmapDrawable) screen.ivQrcode.getDrawable()).getBitmap());
        String code = screen.qrcodeList.get(0).getCode();
        Bitmap qr = CodeCreator.createQrCode(code, 0, screen, 1);
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // the picture is the code and nothing else (a one-module margin), so it is read as a pure code
        assertEquals(code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
        // a bus reader takes the code: the ride is the user's order to pay, once; paid from the balance it leaves the list's unpaid
        String ride = HttpUrl.fusionsPayUrl.replace("/fusions/pay", "/fusions/public/ride");
        String order = new JsonParser().parse(post(ride, "code=" + code + "&line=16", null)).getAsJsonObject().get("ID").getAsString();
        assertTrue(post(ride, "code=" + code + "&line=16", null).contains("乘车码无效"));
        String token = new JsonParser().parse(TestServer.get().issueToken("13800010001")).getAsJsonObject().get("accessToken").getAsString();
        assertTrue(post(HttpUrl.notPayOrdersUrl, null, token).contains("\"result\":true"));
        assertTrue(post(HttpUrl.fusionsPayUrl, "{\"id\":\"" + order + "\",\"payType\":\"3\",\"serviceType\":\"carcode\"}", token).contains("\"success\":true"));
        CarcodeOrderNewBean paid = new Gson().fromJson(new JsonParser().parse(post(HttpUrl.customerInfoUrl + "?pageIndex=1&pageSize=10", null, token))
                .getAsJsonArray().get(0), CarcodeOrderNewBean.class);
        assertEquals(order + " 已支付", paid.getID() + " " + paid.getPAYSTATE());
        CarcodeOderDetailActivity detail = Robolectric.buildActivity(CarcodeOderDetailActivity.class,
                new Intent().putExtra("bean", paid)).setup().get();
        assertEquals("¥2.00 16", detail.tvPayMoney.getText() + " " + detail.tvLineNo.getText());
        assertEquals(paid.getPAYTIME(), detail.tvPayTime.getText().toString());
        assertTrue(post(HttpUrl.notPayOrdersUrl, null, token).contains("\"result\":false"));
    }

    @Test
    public void rideServiceOpensThroughTheDepositAndClosesReturningIt() throws Exception {
        TestServer.signIn("13800010002");
        OpenAndCloseServiceActivity open = Robolectric.buildActivity(OpenAndCloseServiceActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> open.serviceState == 1 && "20".equals(open.tvMoney.getText().toString()), 5000));
        open.btnOpenService.performClick();
        assertTrue(TestServer.waitFor(() -> shadowOf(open).peekNextStartedActivityForResult() != null, 5000));
        Intent margin = shadowOf(open).getNextStartedActivityForResult().intent;
        assertEquals(MyMarginActivity.class.getName(), margin.getComponent().getClassName());
        assertEquals("carcode", margin.getStringExtra("serviceType"));
        shadowOf(open).clearNextStartedActivities();
        OpenAndCloseServiceActivity.fetchPubContentFor(open, "QrCodeRides");
        assertTrue(TestServer.waitFor(() -> shadowOf(open).peekNextStartedActivity() != null, 5000));
        assertEquals("乘车码乘车服务协议", shadowOf(open).getNextStartedActivity().getStringExtra("title"));

        TestServer.signIn("13800010006");
        OpenAndCloseServiceActivity close = Robolectric.buildActivity(OpenAndCloseServiceActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> close.serviceState == 2, 5000));
        ShadowDialog.reset();
        // the agreement page started above stays among the started screens that one waits for below
        shadowOf(close).clearNextStartedActivities();
        close.btnCloseService.performClick();
        prompt().findViewById(R.id.btn_pos).performClick();
        String token = new JsonParser().parse(TestServer.get().issueToken("13800010006")).getAsJsonObject().get("accessToken").getAsString();
        assertTrue(TestServer.waitFor(() -> shadowOf(close).peekNextStartedActivityForResult() != null, 5000));
        assertTrue(post(HttpUrl.amountUrl, null, token).contains("\"balance\":3000"));
        assertTrue(post(HttpUrl.depositAmountUrl.replace("{0}", "carcode"), null, token).contains("\"amount\":0"));
    }

    /** POSTs the body (GET without one) with the token, if any; returns the answer or the error. */
    static String post(String url, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }

    @Test
    public void gateLetsASignedInUserOnBeforeTheirProfileIsCached() throws Exception {
        TestServer.signIn("13800010001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> CacheUtils.get(main).getAsString("city_model_key") != null, 5000);
        CacheUtils.get(main).remove("user"); // signed in (the token is kept), the profile not fetched yet
        main.findViewById(R.id.tab_main_center).performClick();
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        assertEquals(ScanCodeRideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
