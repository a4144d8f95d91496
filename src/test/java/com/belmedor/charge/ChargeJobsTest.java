package com.belmedor.charge;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.charge.activity.BillIssueActivity;
import com.belmedor.charge.activity.BillIssueScuecssActivity;
import com.belmedor.charge.activity.BillOrderListActivity;
import com.belmedor.charge.activity.ChargeCouponActivity;
import com.belmedor.charge.activity.ChargeExpiredCouponActivity;
import com.belmedor.charge.activity.ChargeNewsDetailNewActivity;
import com.belmedor.charge.activity.ChargePlaceholderOrderDetailActivity;
import com.belmedor.charge.activity.ChargeRechargeActivity;
import com.belmedor.charge.activity.CitySelectActivity;
import com.belmedor.charge.activity.HistoryReservationNewActivity;
import com.belmedor.charge.activity.IntegralCommercialCastleActivity;
import com.belmedor.charge.activity.MonthlyBillActivity;
import com.belmedor.charge.model.CityBean;
import com.belmedor.charge.activity.BillHeaderAddActivity;
import com.belmedor.charge.activity.CarAddActivity;
import com.belmedor.charge.activity.CarListActivity;
import com.belmedor.charge.activity.ChargeOrderDetailActivity;
import com.belmedor.charge.activity.ChargeReservationNewActivity;
import com.belmedor.charge.activity.ChargeStationDetailsNewActivity;
import com.belmedor.charge.activity.ChargeStationListNewActivity;
import com.belmedor.charge.activity.ChargeTerminalDetailActivity;
import com.belmedor.charge.activity.ChargingDetailsNewActivity;
import com.belmedor.charge.activity.CheckJiFenActivity;
import com.belmedor.charge.activity.MyChargeShationFavoriteListNewActivity;
import com.belmedor.charge.activity.MyReservationNewActivity;
import com.belmedor.charge.fragment.FragmentChargeTerminalListNew;
import com.belmedor.charge.model.ChargeStationNewBean;
import com.belmedor.charge.scan.QRChargeNewActivity;
import com.belmedor.charge.scan.ScanQrcodeUtilNew;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.tmbus.activity.PuppetFragmentContainerActivityByToolBar;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.tmbus.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The charging jobs through their screens, begun as users of the stand-in server's data (charge.json). */
@RunWith(RobolectricTestRunner.class)
public class ChargeJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CacheUtils.instance = null;
        TestServer.get();
        TestServer.allowTaps();
        // the position the location stand-in reports, as LocationUtil caches it after a fix; and the city's
        // services as MainActivity caches them
        CacheUtils.get(app).put("location_model", "{\"lat\":41.0951,\"lng\":121.1270,\"city\":\"锦州市\"}");
        CacheUtils.get(app).put("city_model_key", call("GET", HttpUrl.serveListUrl, null, "13800009001"));
    }

    /** The server's answer to a start that it takes (JZ0001-01's). */
    static final String STARTED = "{\"type\":10,\"orderNo\":\"1\",\"branchSno\":\"JZ0001-01\"}";

    @org.junit.After
    public void serveAll() {
        standin.Faults.off(TestServer.get());
    }

    /** A request to the server as the app makes it, with a fresh token of the user's. */
    static String call(String method, String url, String json, String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + new JsonParser().parse(TestServer.get().issueToken(phone))
                .getAsJsonObject().get("accessToken").getAsString());
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes("UTF-8"));
            }
        }
        boolean ok = c.getResponseCode() < 400;
        try (Scanner in = new Scanner(ok ? c.getInputStream() : c.getErrorStream(), "UTF-8").useDelimiter("\\A")) {
            String body = in.hasNext() ? in.next() : "";
            return ok ? body : "!" + new JsonParser().parse(body).getAsJsonObject().get("message").getAsString();
        }
    }

    static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void toast(String text) throws InterruptedException {
        assertTrue(ShadowToast.getTextOfLatestToast(), TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 8000));
    }

    static Intent next(Activity from, Class<?> expected, long ms) throws InterruptedException {
        List<Intent> seen = new ArrayList<>();
        TestServer.waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null) {
                seen.add(i);
            }
            return !seen.isEmpty() && expected.getName().equals(seen.get(seen.size() - 1).getComponent().getClassName());
        }, ms);
        assertFalse("nothing started, " + expected.getSimpleName() + " expected", seen.isEmpty());
        Intent last = seen.get(seen.size() - 1);
        assertEquals(expected.getName(), last.getComponent().getClassName());
        return last;
    }

    static <T extends Activity> T follow(Activity from, Class<T> cls, long ms) throws InterruptedException {
        return Robolectric.buildActivity(cls, next(from, cls, ms)).setup().get();
    }

    /** The newest shown dialog that holds the view id, once there is one. */
    static Dialog dialogWith(int id) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        TestServer.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    found[0] = shown.get(i);
                }
            }
            return found[0] != null;
        }, 8000);
        assertTrue("no dialog shows it", found[0] != null);
        return found[0];
    }

    /** Taps the pay button and pays with the balance in PayTypeDialog. */
    static void payFromBalance(View payButton) throws InterruptedException {
        click(payButton);
        Dialog pay = dialogWith(R.id.balance_pay_rb);
        click(pay.findViewById(R.id.balance_pay_rb));
        click(pay.findViewById(R.id.pay_btn));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((ChargeStationNewBean) list.getAdapter().getItem(i)).getStationName());
        }
        return out;
    }

    @Test
    public void theListShowsStationsNearestFirstFromTheFixAndATagNarrowsIt() throws Exception {
        TestServer.signIn("13800009001");
        // the fix, as MainActivity takes it: the location stand-in reports a point by 锦州南站
        System.setProperty("tmbus.location", "41.0770,121.1290");
        LocationUtil.getInstance(app).restartLocation();
        assertTrue(TestServer.waitFor(() -> LocationUtil.getCachedLocation().getLat() == 41.077, 3000));
        ChargeStationListNewActivity list = open(ChargeStationListNewActivity.class);
        assertTrue(TestServer.waitFor(() -> list.shationListview.getAdapter().getCount() == 4, 5000));
        assertEquals("[锦州南站充电站, 古塔公园充电站, 凌河区政府充电站, 太和区汽车站充电站]", names(list.shationListview).toString());
        // the parking fee a minute, only where the station charges for parking
        View charged = list.shationListview.getAdapter().getView(2, null, list.shationListview);
        assertEquals("资源占用费:0.05元/分钟", text(charged.findViewById(R.id.tv_parking_info)));
        assertEquals(View.GONE, list.shationListview.getAdapter().getView(0, null, list.shationListview).findViewById(R.id.parking_layout).getVisibility());

        click(list.findViewById(R.id.shation_list_rb3)); // the charging-type tags: 快充, 慢充
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView tags = popup.getContentView().findViewById(R.id.distance_listview);
        tags.performItemClick(tags.getChildAt(1), 1, 1);
        assertTrue(TestServer.waitFor(() -> list.shationListview.getAdapter().getCount() == 3, 5000));
        assertEquals("[锦州南站充电站, 古塔公园充电站, 太和区汽车站充电站]", names(list.shationListview).toString());
        // on the screen, a row for each of them with its own tags
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.shationListview.getChildCount() > 1);
        View row = list.shationListview.getChildAt(1);
        assertEquals("古塔公园充电站", text(row.findViewById(R.id.tv_shation_name)));
        ViewGroup tagLayout = row.findViewById(R.id.tag_layout);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            shown.add(text(tagLayout.getChildAt(i)));
        }
        assertEquals("[余额支付, 微信支付, 支付宝支付, 新国标]", shown.toString());
    }

    @Test
    public void aStationOpensWithItsTerminalsAndPricesAndIsKeptAsAFavourite() throws Exception {
        TestServer.signIn("13800009001");
        ChargeStationDetailsNewActivity detail = open(ChargeStationDetailsNewActivity.class, "stationNo", "cs2");
        assertTrue(TestServer.waitFor(() -> detail.terminalFragment != null && detail.terminalFragment.getView() != null, 5000));
        assertEquals("凌河区政府充电站", text(detail.stationNameView));
        FragmentChargeTerminalListNew terminals = detail.terminalFragment;
        assertEquals(2, terminals.terminalAdapter.getCount());
        assertEquals(2, terminals.terminalAdapter.getItem(0).getBranchStatus()); // plugged in and free
        assertEquals(5, terminals.terminalAdapter.getItem(1).getBranchStatus()); // out of order
        assertTrue(detail.detailsFragment.priceAdapter.getCount() > 0);

        click(detail.favoriteView);
        toast("收藏成功");
        MyChargeShationFavoriteListNewActivity favourites = open(MyChargeShationFavoriteListNewActivity.class);
        assertTrue(TestServer.waitFor(() -> favourites.stations.size() == 1, 5000));
        assertEquals("凌河区政府充电站", favourites.stations.get(0).getStationName());
        assertFalse(favourites.findViewById(R.id.tips_view).isShown()); // the empty message stays hidden beside the row
    }

    @Test
    public void aChargeFromTheTerminalPageRunsStopsAndIsPaidFromTheBalance() throws Exception {
        TestServer.signIn("13800009001");
        ChargeTerminalDetailActivity terminal = open(ChargeTerminalDetailActivity.class, "branchId", "t1");
        assertTrue(TestServer.waitFor(() -> terminal.loginBtn.isEnabled() && terminal.selectedCar != null && terminal.accountAmount != null, 5000));
        terminal.accountAmount = null; // asked for as if the balance hadn't come: the modes show, the balance blank
        click(terminal.loginBtn);
        // the mode: 时长, 20 minutes
        Dialog mode = dialogWith(R.id.tl_3);
        assertEquals("", text(mode.findViewById(R.id.tv_account_balance)));
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) mode.findViewById(R.id.tl_3)).getChildAt(0);
        click(tabs.getChildAt(1));
        ((TextView) mode.findViewById(R.id.et_input)).setText("20");
        click(mode.findViewById(R.id.pay_btn));

        ChargingDetailsNewActivity charging = follow(terminal, ChargingDetailsNewActivity.class, 12000);
        assertTrue(TestServer.waitFor(() -> text(charging.runStatusView).equals("充电中"), 5000));
        TestServer.waitFor(() -> false, 1000);
        charging.loadChargingDetail();
        assertTrue(TestServer.waitFor(() -> !text(charging.chargeValueView).startsWith("0.00"), 5000));
        click(charging.stopButton);
        click(dialogWith(com.belmedor.base.R.id.btn_pos).findViewById(com.belmedor.base.R.id.btn_pos));
        ChargeOrderDetailActivity order = follow(charging, ChargeOrderDetailActivity.class, 5000);
        assertTrue(TestServer.waitFor(() -> order.orderDetail != null, 5000));
        JsonObject server = new JsonParser().parse(call("GET", HttpUrl.orderInfoUrl.replace("{0}", order.orderNo), null, "13800009001")).getAsJsonObject();
        assertEquals(server.get("price").getAsLong(), order.orderDetail.getPrice());
        assertTrue(order.orderDetail.getPrice() > 0);
        assertEquals(0, order.orderDetail.getStatus());

        // points of the user's come off the amount, one a fen (the empty field first)
        click(order.findViewById(R.id.jf_layout));
        Intent asked = next(order, CheckJiFenActivity.class, 2000);
        Activity points = Robolectric.buildActivity(CheckJiFenActivity.class, asked).setup().get();
        click(points.findViewById(R.id.btn_sure));
        assertEquals("请输入积分", ShadowToast.getTextOfLatestToast());
        ((TextView) points.findViewById(R.id.ed_jifen)).setText("100");
        click(points.findViewById(R.id.btn_sure));
        shadowOf(order).receiveResult(asked, shadowOf(points).getResultCode(), shadowOf(points).getResultIntent());
        assertEquals(order.orderDetail.getPrice() - 100, order.payAmount);

        payFromBalance(order.findViewById(R.id.tv_pay));
        toast("订单支付成功");
        assertTrue(TestServer.waitFor(() -> order.orderDetail.getStatus() == 1, 8000));
        assertEquals(order.orderDetail.getPrice() - 100, new JsonParser().parse(call("GET", HttpUrl.orderInfoUrl.replace("{0}", order.orderNo), null, "13800009001"))
                .getAsJsonObject().get("payAmount").getAsLong());
    }

    @Test
    @Config(shadows = {ScanCamera.Lens.class, ScanCamera.Surface.class, ScanCamera.Jpeg.class})
    public void aTerminalsCodeHeldToTheCameraIsScannedAndHoldsTheTerminal() throws Exception {
        TestServer.signIn("13800009001");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String[] scanned = new String[1];
        // as the charging tab's scan button does (FragmentChargeNew.scanCode)
        ScanQrcodeUtilNew scan = new ScanQrcodeUtilNew(from);
        scan.startScan();
        scan.setScanListener(result -> scanned[0] = result);
        QRChargeNewActivity screen = follow(from, QRChargeNewActivity.class, 2000);
        assertFalse(TestServer.waitFor(() -> scanned[0] != null, 500)); // blank paper in front: nothing is read
        ScanCamera.code = "JZQR-JZ0001-04";
        assertTrue(TestServer.waitFor(() -> scanned[0] != null, 8000));
        assertEquals("JZQR-JZ0001-04", scanned[0]);
        assertTrue(screen.isFinishing());
        // the scanned code as chargeByQr sends it (the tab itself stops on its loading dialog's blank colour)
        JsonObject host = new JsonParser().parse(call("POST", HttpUrl.sweepchargingUrl, "{\"qrCode\":\"" + scanned[0] + "\",\"carNo\":\"辽G9A001\"}", "13800009001")).getAsJsonObject();
        assertEquals("JZ0001-04", host.get("branchSno").getAsString());
    }

    @Test
    public void aBusyTerminalCannotBeStarted() throws Exception {
        TestServer.signIn("13800009001");
        ChargeTerminalDetailActivity terminal = open(ChargeTerminalDetailActivity.class, "branchId", "t2");
        assertTrue(TestServer.waitFor(() -> terminal.terminal != null, 5000));
        assertEquals(1, terminal.terminal.getBranchStatus());
        assertFalse(terminal.loginBtn.isEnabled());
        // a scanned code of it is refused by the server
        assertEquals("!该充电终端正在使用中，请更换终端", call("POST", HttpUrl.sweepchargingUrl, "{\"qrCode\":\"JZQR-JZ0001-02\"}", "13800009001"));
        // its help link (the last one in the notice) opens the server's help page
        android.text.Spanned notice = (android.text.Spanned) terminal.tvInfo.getText();
        android.text.style.ClickableSpan[] links = notice.getSpans(0, notice.length(), android.text.style.ClickableSpan.class);
        links[links.length - 1].onClick(terminal.tvInfo);
        Intent web = next(terminal, WebActivity.class, 1000);
        String page = call("GET", web.getStringExtra("url"), null, "13800009001");
        assertTrue(page, page.contains("充电帮助"));
    }

    @Test
    public void aStartThatTheTerminalReportsFailedStopsThePolling() throws Exception {
        TestServer.signIn("13800009001");
        ChargeTerminalDetailActivity terminal = open(ChargeTerminalDetailActivity.class, "branchId", "t1");
        assertTrue(TestServer.waitFor(() -> terminal.terminal != null, 5000));
        // the start is taken, then the terminal tells it failed (5): as the mode dialog's choice starts it
        standin.Faults.on(TestServer.get(), "/sweepcharging/otherway", STARTED);
        standin.Faults.on(TestServer.get(), "/sweepcharging/statue/charger/", "{\"status\":5}");
        terminal.hostData = new com.belmedor.charge.model.HostDataNewModel();
        terminal.hostData.setBranchSno("JZ0001-01");
        ChargeTerminalDetailActivity.requestChargeWithType(terminal, new com.belmedor.charge.model.ChargeTypeBean());
        assertTrue(TestServer.waitFor(() -> terminal.pollingTask != null, 5000));
        TestServer.waitFor(() -> false, 1500); // the first status answer
        assertEquals(0, terminal.pollingUtil.callbacks.size());
    }

    @Test
    public void theChargeButtonsRequestLostToTheNetworkClosesTheLoading() throws Exception {
        TestServer.signIn("13800009001");
        ChargeTerminalDetailActivity terminal = open(ChargeTerminalDetailActivity.class, "branchId", "t1");
        assertTrue(TestServer.waitFor(() -> terminal.terminal != null, 5000));
        TestServer.waitFor(() -> false, 1000); // the page's first refresh has come
        standin.Faults.on(TestServer.get(), "/sweepcharging/isShowParkingPrice", null);
        click(terminal.loginBtn);
        assertTrue(TestServer.waitFor(() -> terminal.loadingDialog == null, 8000));
    }

    @Test
    public void aTerminalThatDidNotLoadTakesNoTaps() throws Exception {
        TestServer.signIn("13800009001");
        ChargeTerminalDetailActivity terminal = open(ChargeTerminalDetailActivity.class, "branchId", "t404");
        TestServer.waitFor(() -> false, 1000);
        click(terminal.ivFavorite);
        click(terminal.tvYuyue);
        click(terminal.loginBtn);
        assertEquals(null, shadowOf(terminal).getNextStartedActivity());
    }

    /** The prepay screen of JZ0001-01 once the balance and amounts have come. */
    static ChargeRechargeActivity prepay() throws Exception {
        TestServer.signIn("13800009001");
        ChargeRechargeActivity prepay = open(ChargeRechargeActivity.class, "branchSno", "JZ0001-01");
        TestServer.waitFor(() -> false, 1000);
        return prepay;
    }

    @Test
    public void aPrepaidStartLostToTheNetworkClosesTheLoading() throws Exception {
        ChargeRechargeActivity prepay = prepay();
        standin.Faults.on(TestServer.get(), "/sweepcharging/otherway", null);
        click(prepay.payBtn);
        assertTrue(TestServer.waitFor(() -> prepay.loadingDialog == null, 8000));
    }

    @Test
    public void aPrepaidStartWhoseStatusIsLostToTheNetworkClosesTheLoading() throws Exception {
        ChargeRechargeActivity prepay = prepay();
        standin.Faults.on(TestServer.get(), "/sweepcharging/otherway", STARTED);
        standin.Faults.on(TestServer.get(), "/sweepcharging/statue/charger/", null);
        click(prepay.payBtn);
        assertTrue(TestServer.waitFor(() -> prepay.pollingTask != null, 5000));
        assertTrue(TestServer.waitFor(() -> prepay.loadingDialog == null, 8000));
    }

    @Test
    public void aCancelLostToTheNetworkClosesTheLoading() throws Exception {
        TestServer.signIn("13800009003");
        MyReservationNewActivity mine = open(MyReservationNewActivity.class);
        assertTrue(TestServer.waitFor(() -> mine.reservationModel != null, 5000));
        standin.Faults.on(TestServer.get(), "/reservation/", null);
        click(mine.findViewById(R.id.btn_cancel_reservation));
        assertTrue(TestServer.waitFor(() -> mine.loadingDialog == null, 8000));
    }

    @Test
    public void aDistanceSetOnTheMapsFilterKeepsTheStationsWithinIt() throws Exception {
        TestServer.signIn("13800009001");
        PuppetFragmentContainerActivityByToolBar host = open(PuppetFragmentContainerActivityByToolBar.class,
                "className", "com.belmedor.charge.fragment.FragmentChargeFind", "title", "发现");
        com.belmedor.charge.fragment.FragmentChargeNew map = new com.belmedor.charge.fragment.FragmentChargeNew();
        // BaseFragment.showLoading stops on a blank colour; a dialog already made lets the fragment's own work go on
        map.loadingDialog = new com.belmedor.base.dialog.LoadingDialog(host, "", R.style.loading_dialog, true);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, map).commitNow();
        assertTrue(TestServer.waitFor(() -> map.newMarkers.size() == 4, 5000));
        click(map.getView().findViewById(R.id.shation_list_rb4));
        map.rangeSeekbar.mRightCursorPosition = 0.2f; // dragged to 1 km
        map.rangeSeekbar.notifyValueChanged();
        click(map.saveView);
        assertTrue(TestServer.waitFor(() -> map.newMarkers.size() == 1, 5000)); // 古塔公园充电站, 0.7 km away
    }

    @Test
    public void aReservationHoldsItsTerminalAndShowsInMyReservation() throws Exception {
        TestServer.signIn("13800009001");
        ChargeTerminalDetailActivity terminal = open(ChargeTerminalDetailActivity.class, "branchId", "t7");
        assertTrue(TestServer.waitFor(() -> terminal.terminal != null, 5000));
        click(terminal.tvYuyue);
        ChargeReservationNewActivity reserve = follow(terminal, ChargeReservationNewActivity.class, 2000);
        click(reserve.findViewById(R.id.btn_save));
        toast("预约成功");
        MyReservationNewActivity mine = open(MyReservationNewActivity.class);
        assertTrue(TestServer.waitFor(() -> mine.reservationModel != null, 5000));
        assertEquals("锦州南站充电站", mine.reservationModel.getStationName());
        // the terminal is reserved now: another user can't start it
        assertEquals("!该充电终端已被预约", call("POST", HttpUrl.sweepchargingUrl, "{\"qrCode\":\"JZ0004-01\"}", "13800000001"));

        click(mine.findViewById(R.id.btn_cancel_reservation));
        toast("取消预约成功");
        assertTrue(call("GET", HttpUrl.branchDetailUrl.replace("{0}", "t7"), null, "13800009001").contains("\"branchStatus\":0"));
        HistoryReservationNewActivity history = open(HistoryReservationNewActivity.class);
        assertTrue(TestServer.waitFor(() -> history.pullRefreshListView.getAdapter() != null && history.pullRefreshListView.getAdapter().getCount() == 3, 5000));
        assertTrue(call("GET", HttpUrl.reservationListUrl, null, "13800009001").startsWith("[{\"id\":\"" + mine.reservationModel.getId() + "\""));
    }

    @Test
    public void aReservationInTheDataIsCurrentWhicheverDayTheServerStarts() throws Exception {
        TestServer.signIn("13800009003");
        MyReservationNewActivity mine = open(MyReservationNewActivity.class);
        assertTrue(TestServer.waitFor(() -> mine.reservationModel != null, 5000));
        assertEquals("2号桩   3号枪", text(mine.tvReservationPosition));
        assertTrue(String.valueOf(mine.remainingSeconds), mine.remainingSeconds > 0 && mine.remainingSeconds <= 25 * 60);
        assertTrue(call("GET", HttpUrl.branchDetailUrl.replace("{0}", "t10"), null, "13800009003").contains("\"branchStatus\":3"));
        // asked after a cancel the server didn't carry out: the fourth poll tells it failed and the polling stops
        mine.schedulePolling(mine.reservationModel.getId());
        for (int i = 0; i < 3; i++) {
            TestServer.waitFor(() -> false, 500);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        }
        toast("取消预约失败");
        assertEquals(0, mine.pollingUtil.callbacks.size());
        // a second cancel polls afresh: its first answer tells nothing yet
        ShadowToast.reset();
        mine.schedulePolling(mine.reservationModel.getId());
        TestServer.waitFor(() -> false, 500);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(1, mine.pollingUtil.callbacks.size());
    }

    @Test
    public void aUserWithoutACarAddsOneFirstThenPrepaysAnAmount() throws Exception {
        TestServer.signIn("13800009002"); // no car, 5.00 yuan: below the 10.00 a charge needs
        org.robolectric.android.controller.ActivityController<ChargeTerminalDetailActivity> page = Robolectric.buildActivity(
                ChargeTerminalDetailActivity.class, new Intent(app, ChargeTerminalDetailActivity.class).putExtra("branchId", "t9")).setup();
        ChargeTerminalDetailActivity terminal = page.get();
        assertTrue(TestServer.waitFor(() -> terminal.loginBtn.isEnabled(), 5000));
        click(terminal.loginBtn);
        click(dialogWith(com.belmedor.base.R.id.btn_pos).findViewById(com.belmedor.base.R.id.btn_pos));
        CarAddActivity add = follow(terminal, CarAddActivity.class, 2000);
        add.edCarType.setText("比亚迪海豚");
        add.edCarBirthday.setText("2023-05-01");
        add.edCarRechargeMileage.setText("420");
        click(add.findViewById(R.id.tv_save));
        assertEquals("请输入车牌号码", ShadowToast.getTextOfLatestToast());
        add.edCarNumber.setText("辽G7B123");
        click(add.findViewById(R.id.tv_save));
        toast("添加成功");
        assertTrue(call("GET", HttpUrl.userCarUrl, null, "13800009002").contains("辽G7B123"));

        page.pause().resume(); // back on the terminal page
        assertTrue(TestServer.waitFor(() -> terminal.carList != null && terminal.carList.size() == 1, 5000));
        click(terminal.loginBtn);
        ChargeRechargeActivity prepay = follow(terminal, ChargeRechargeActivity.class, 5000);
        assertTrue(TestServer.waitFor(() -> prepay.recyclerView.getAdapter() != null && prepay.recyclerView.getAdapter().getItemCount() > 2, 5000));
        prepay.recyclerView.scrollToPosition(2);
        TestServer.waitFor(() -> prepay.recyclerView.findViewHolderForAdapterPosition(2) != null, 1000);
        click(prepay.recyclerView.findViewHolderForAdapterPosition(2).itemView); // 2元
        click(prepay.findViewById(R.id.pay_btn));
        next(prepay, ChargingDetailsNewActivity.class, 12000);
        JsonObject state = new JsonParser().parse(call("GET", HttpUrl.sweepchargingStatueUserUrl, null, "13800009002")).getAsJsonObject();
        assertEquals("JZ0004-02", state.get("branchSno").getAsString());
        assertTrue(call("GET", HttpUrl.sweepchargingDetailUrl.replace("{0}", state.get("orderNo").getAsString()), null, "13800009002").contains("充电中"));
    }

    @Test
    public void anInvoiceForPaidOrdersGoesThroughWithAHeaderTheUserAdded() throws Exception {
        TestServer.signIn("13800009001");
        BillHeaderAddActivity add = open(BillHeaderAddActivity.class);
        add.billIssueHeaderTypeCompany.setChecked(true);
        add.edBillIssueCompanyName.setText("锦州新能源科技有限公司");
        click(add.findViewById(R.id.btn_save));
        assertEquals("请填写纳税人识别号", ShadowToast.getTextOfLatestToast());
        add.edBillIssueCompanyCode.setText("91210700MA0Y123456");
        click(add.findViewById(R.id.btn_save));
        toast("保存成功");

        // the paid orders not yet invoiced: choose two
        BillOrderListActivity orders = open(BillOrderListActivity.class);
        assertTrue(TestServer.waitFor(() -> orders.billHeaderList.getAdapter() != null && orders.billHeaderList.getAdapter().getCount() >= 3, 5000));
        orders.billHeaderList.performItemClick(null, 0, 0);
        orders.billHeaderList.performItemClick(null, 2, 2);
        List<String> chosen = new ArrayList<>(orders.selectedOrderIds);
        long total = orders.selectedTotal;
        click(orders.findViewById(R.id.btn_add_bill_header));
        BillIssueActivity issue = follow(orders, BillIssueActivity.class, 2000);
        click(issue.findViewById(R.id.ed_bill_issue_check_company));
        ListView headers = dialogWith(R.id.car_listview).findViewById(R.id.car_listview);
        headers.performItemClick(null, 0, 0);
        assertEquals("91210700MA0Y123456", text(issue.findViewById(R.id.ed_bill_issue_company_code)));
        click(issue.findViewById(R.id.bill_issue_bill_type1));
        ((TextView) issue.findViewById(R.id.ed_bill_issue_user_email)).setText("li@example.com");
        ((TextView) issue.findViewById(R.id.ed_bill_issue_user_phone)).setText("13800009001");
        click(issue.findViewById(R.id.btn_save));
        click(dialogWith(R.id.tv_bill_type_name).findViewById(R.id.btn_save));
        next(issue, BillIssueScuecssActivity.class, 5000);
        JsonObject invoice = new JsonParser().parse(call("GET", HttpUrl.invoiceOrderListUrl, null, "13800009001")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("锦州新能源科技有限公司", invoice.get("invoiceName").getAsString());
        assertEquals(chosen.toString(), invoice.get("logIds").toString().replace("\"", "").replace(",", ", "));
        assertEquals(total, invoice.get("invoiceAmount").getAsLong());
        // invoiced orders are no longer offered
        assertEquals("!订单已开票", call("POST", HttpUrl.invoiceOrderUrl, "{\"logIds\":[\"" + chosen.get(0) + "\"],\"invoiceName\":\"x\",\"headerType\":2,\"invoiceMail\":\"a@b.c\"}", "13800009001"));
    }

    @Test
    public void anAmountChargeStopsAtItsAmountPricedAtTheRateOfTheHour() throws Exception {
        // 7 kW at 古塔公园 (t3), 0.50 yuan: the server's clock runs a charging minute a second
        String host = call("POST", HttpUrl.sweepchargingUrl, "{\"qrCode\":\"JZQR-JZ0001-03\"}", "13800000001");
        String orderNo = new JsonParser().parse(host).getAsJsonObject().get("orderNo").getAsString();
        assertTrue(call("POST", HttpUrl.sweepchargingOtherWayUrl, "{\"branchSno\":\"JZ0001-03\",\"type\":3,\"value\":\"50\"}", "13800000001").contains("\"type\":10"));
        assertTrue(call("GET", HttpUrl.branchDetailUrl.replace("{0}", "t3"), null, "13800000001").contains("\"branchStatus\":1"));
        String url = HttpUrl.chargerStatueUrl.replace("{0}", orderNo);
        assertTrue(TestServer.waitFor(() -> {
            try {
                return call("GET", url, null, "13800000001").contains("\"status\":2");
            } catch (Exception e) {
                return false;
            }
        }, 15000));
        JsonObject order = new JsonParser().parse(call("GET", HttpUrl.orderInfoUrl.replace("{0}", orderNo), null, "13800000001")).getAsJsonObject();
        long price = order.get("price").getAsLong();
        assertTrue("price " + price, price >= 50 && price <= 53);
        JsonObject station = new JsonParser().parse(call("GET", HttpUrl.stationInfoUrl.replace("{0}", "cs1"), null, "13800000001")).getAsJsonObject();
        double rate = 0;
        for (com.google.gson.JsonElement r : station.getAsJsonArray("electricityRates")) {
            if (r.getAsJsonObject().get("isCurrent").getAsInt() == 1) {
                rate = r.getAsJsonObject().get("totalPrice").getAsDouble();
            }
        }
        assertEquals(order.get("chargeValue").getAsDouble() * rate * 100, price, 2.0);
        // finished, the car still stands there: the terminal can't be started
        assertTrue(call("GET", HttpUrl.branchDetailUrl.replace("{0}", "t3"), null, "13800000001").contains("\"branchStatus\":4"));
        assertEquals("!该充电终端正在使用中，请更换终端", call("POST", HttpUrl.sweepchargingUrl, "{\"qrCode\":\"JZ0001-03\"}", "13800009001"));
    }

    @Test
    public void anUnpaidParkingOrderStopsTheNextChargeUntilItIsPaidFromTheBalance() throws Exception {
        TestServer.signIn("13800009003"); // parked past 凌河区政府's free 30 minutes after a paid charge
        ChargeTerminalDetailActivity terminal = open(ChargeTerminalDetailActivity.class, "branchId", "t4");
        assertTrue(TestServer.waitFor(() -> terminal.loginBtn.isEnabled(), 5000));
        click(terminal.loginBtn);
        // the station's parking rule first, then the unpaid order
        Dialog notice = dialogWith(com.belmedor.base.R.id.btn_pos);
        assertTrue(text(notice.findViewById(com.belmedor.base.R.id.txt_msg)).startsWith("充电结束后请及时驶离车位"));
        click(notice.findViewById(com.belmedor.base.R.id.btn_pos));
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(com.belmedor.base.R.id.txt_msg) != null
                && text(d.findViewById(com.belmedor.base.R.id.txt_msg)).equals("检测到您有未支付订单，请先处理未支付订单再进行操作")), 5000));

        String orderNo = new JsonParser().parse(call("GET", HttpUrl.parkListUrl, null, "13800009003")).getAsJsonArray().get(0).getAsJsonObject().get("orderNo").getAsString();
        ChargePlaceholderOrderDetailActivity parking = open(ChargePlaceholderOrderDetailActivity.class, "orderNo", orderNo);
        assertTrue(TestServer.waitFor(() -> parking.order != null, 5000));
        assertEquals(300, parking.amount); // 50 charging minutes and 40 more parked: 60 minutes past the free 30, 0.05 a minute
        payFromBalance(parking.tvPay);
        toast("订单支付成功");
        assertTrue(call("GET", HttpUrl.notPayOrdersUrl, null, "13800009003").contains("\"result\":false"));
    }

    @Test
    public void theMonthlyBillSumsTheMonthsOrders() throws Exception {
        TestServer.signIn("13800009001");
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        int count = 0;
        long fen = 0;
        for (com.google.gson.JsonElement e : new JsonParser().parse(call("GET", HttpUrl.orderListUrl, null, "13800009001")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("creTime").getAsString().startsWith(month)) {
                count++;
                fen += e.getAsJsonObject().get("price").getAsLong();
            }
        }
        MonthlyBillActivity bill = open(MonthlyBillActivity.class);
        assertTrue(TestServer.waitFor(() -> !text(bill.tvChargeNumber).isEmpty(), 5000));
        assertEquals(month, text(bill.rightBtn));
        assertEquals(String.valueOf(count), text(bill.tvChargeNumber));
        assertEquals(String.format("%.2f", fen / 100.0), text(bill.tvChargePrice));
        assertEquals(count, bill.monthBillListview.getAdapter().getCount());
    }

    @Test
    public void couponsShowByStateAndPointsWithTheirRecords() throws Exception {
        TestServer.signIn("13800009001");
        ChargeCouponActivity coupons = open(ChargeCouponActivity.class);
        assertTrue(TestServer.waitFor(() -> text(coupons.chargeFindActivity).equals("未使用2"), 5000));
        click(coupons.chargeFindAdvisory);
        assertTrue(TestServer.waitFor(() -> text(coupons.chargeFindAdvisory).equals("已使用1"), 5000));
        ChargeExpiredCouponActivity expired = open(ChargeExpiredCouponActivity.class);
        assertTrue(TestServer.waitFor(() -> expired.couponAdapter.getCount() == 1, 5000));
        assertEquals("春节充电券", expired.couponAdapter.getItem(0).getActivityName());
        // 500 points given, less what the charging test may have spent, each with its record
        JsonArray records = new JsonParser().parse(call("GET", HttpUrl.integralRecordUrl, null, "13800009001")).getAsJsonArray();
        IntegralCommercialCastleActivity points = open(IntegralCommercialCastleActivity.class);
        assertTrue(TestServer.waitFor(() -> text(points.tvIntegral).equals(records.size() == 1 ? "500" : "400") && points.integralListw.getAdapter().getCount() == records.size(), 5000));
    }

    @Test
    public void aFinishedChargesMessageOpensItsDetail() throws Exception {
        TestServer.signIn("13800009001");
        ChargeNewsDetailNewActivity detail = open(ChargeNewsDetailNewActivity.class, "id", "m9000101");
        assertTrue(TestServer.waitFor(() -> !text(detail.tvStationName).isEmpty(), 5000));
        assertEquals("凌河区政府充电站", text(detail.tvStationName));
        JsonObject order = new JsonParser().parse(call("GET", HttpUrl.orderInfoUrl.replace("{0}", "9000101"), null, "13800009001")).getAsJsonObject();
        assertEquals(String.format("¥ %.2f", order.get("price").getAsLong() / 100.0), text(detail.tvPrice));
    }

    @Test
    public void theFinderPageShowsTheActivities() throws Exception {
        TestServer.signIn("13800009001");
        Activity find = open(PuppetFragmentContainerActivityByToolBar.class, "className", "com.belmedor.charge.fragment.FragmentChargeFind", "title", "发现");
        ListView list = find.findViewById(R.id.advisory_listview);
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 5000));
        assertEquals("开始时间:2024-01-01", text(list.getChildAt(0).findViewById(R.id.tv_start_time)));
    }

    @Test
    public void aCityIsChosenFromTheSortedList() throws Exception {
        TestServer.signIn("13800009001");
        CitySelectActivity cities = open(CitySelectActivity.class);
        assertTrue(TestServer.waitFor(() -> cities.cityAdapter.getItemCount() == 3, 5000));
        assertEquals("阜新市", cities.cityList.get(0).getName()); // by pinyin: fuxin, huludao, jinzhou
        assertTrue(TestServer.waitFor(() -> cities.mRecyclerView.findViewHolderForAdapterPosition(2) != null, 2000));
        click(cities.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cp_list_item_name));
        assertTrue(cities.isFinishing());
        assertEquals("锦州市", ((CityBean) CacheUtils.get(app).getAsObject("SELECTCITY")).getName());
    }

    @Test
    public void anAmountWithJiaoIsSentInFen() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.belmedor.charge.model.ChargeTypeBean amount = new com.belmedor.charge.model.ChargeTypeBean();
        amount.setIndex(3);
        amount.setName("金额");
        com.belmedor.charge.model.ChargeTypeBean[] chosen = new com.belmedor.charge.model.ChargeTypeBean[1];
        com.belmedor.charge.dialog.CheckChargeTypeDialog dialog = new com.belmedor.charge.dialog.CheckChargeTypeDialog(from).create()
                .setChargeTypes(java.util.Collections.singletonList(amount)).setOnPayListener(type -> chosen[0] = type);
        dialog.show();
        dialog.inputEdit.setText("12.5");
        click(dialog.payButton);
        assertEquals("1250", chosen[0].getData());
    }

    @Test
    public void checkAllWhenTheOrdersCouldNotBeLoadedChoosesNothing() throws Exception {
        BillOrderListActivity orders = open(BillOrderListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        orders.cbCheckAll.setPressed(true);
        orders.cbCheckAll.performClick();
        assertEquals(0, orders.selectedCount);
        assertEquals("0", text(orders.tvOrderNum));
    }

    @Test
    @Config(qualifiers = "h640dp") // tall enough for the amounts while the lines a balance answer hides still show
    public void anAmountTappedWhileTheBalanceIsUnknownLeavesPayOff() throws Exception {
        ChargeRechargeActivity prepay = open(ChargeRechargeActivity.class); // no one signed in: the balance request fails
        assertTrue(TestServer.waitFor(() -> prepay.recyclerView.findViewHolderForAdapterPosition(2) != null, 2000));
        click(prepay.recyclerView.findViewHolderForAdapterPosition(2).itemView);
        assertFalse(prepay.payBtn.isEnabled());
    }

    @Test
    public void aCarChosenOnTheTerminalPageStaysChosenWhenThePageComesBack() throws Exception {
        TestServer.signIn("13800009001"); // two cars, 辽G9A001 the default
        org.robolectric.android.controller.ActivityController<ChargeTerminalDetailActivity> page = Robolectric.buildActivity(
                ChargeTerminalDetailActivity.class, new Intent(app, ChargeTerminalDetailActivity.class).putExtra("branchId", "t1")).setup();
        ChargeTerminalDetailActivity terminal = page.get();
        assertTrue(TestServer.waitFor(() -> terminal.selectedCar != null, 5000));
        click(terminal.tvUserCar);
        Intent asked = next(terminal, CarListActivity.class, 2000);
        CarListActivity cars = Robolectric.buildActivity(CarListActivity.class, asked).setup().get();
        assertTrue(TestServer.waitFor(() -> cars.adapter.getCount() == 2, 5000));
        cars.carListview.performItemClick(null, 1, 1);
        shadowOf(terminal).receiveResult(asked, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        assertEquals("辽G9A002", terminal.selectedCar.getCarNo());

        page.pause().resume(); // back on the terminal page, the car list loads again
        TestServer.waitFor(() -> !"辽G9A002".equals(terminal.selectedCar.getCarNo()), 2000);
        assertEquals("辽G9A002", terminal.selectedCar.getCarNo());
        assertEquals("辽G9A002", text(terminal.tvUserCar));
    }
}
