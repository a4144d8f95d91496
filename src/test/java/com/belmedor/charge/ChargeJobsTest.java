package com.belmedor.charge;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belmedor.base.url.HttpUrl;
import com.belmedor.charge.activity.BillHeaderAddActivity;
import com.belmedor.charge.activity.CarAddActivity;
import com.belmedor.charge.activity.CarListActivity;
import com.belmedor.charge.activity.ChargeOrderDetailActivity;
import com.belmedor.charge.activity.ChargeReservationNewActivity;
import com.belmedor.charge.activity.ChargeStationDetailsNewActivity;
import com.belmedor.charge.activity.ChargeStationListNewActivity;
import com.belmedor.charge.activity.ChargeTerminalDetailActivity;
import com.belmedor.charge.activity.ChargingDetailsNewActivity;
import com.belmedor.charge.activity.MyChargeShationFavoriteListNewActivity;
import com.belmedor.charge.activity.MyReservationNewActivity;
import com.belmedor.charge.fragment.FragmentChargeTerminalListNew;
import com.belmedor.charge.model.ChargeStationNewBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.tmbus.TestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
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
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.setBoolean(null, true);
        // the position the location stand-in reports, as LocationUtil caches it after a fix; and the city's
        // services as MainActivity caches them
        CacheUtils.get(app).put("location_model", "{\"lat\":41.0951,\"lng\":121.1270,\"city\":\"锦州市\"}");
        CacheUtils.get(app).put("city_model_key", call("GET", HttpUrl.serveListUrl, null, "13800009001"));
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
    public void theListShowsStationsNearestFirstAndATagNarrowsIt() throws Exception {
        TestServer.signIn("13800009001");
        ChargeStationListNewActivity list = open(ChargeStationListNewActivity.class);
        assertTrue(TestServer.waitFor(() -> list.shationListview.getAdapter().getCount() == 4, 5000));
        assertEquals("[古塔公园充电站, 凌河区政府充电站, 锦州南站充电站, 太和区汽车站充电站]", names(list.shationListview).toString());

        click(list.findViewById(R.id.shation_list_rb3)); // the charging-type tags: 快充, 慢充
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView tags = popup.getContentView().findViewById(R.id.distance_listview);
        tags.performItemClick(tags.getChildAt(1), 1, 1);
        assertTrue(TestServer.waitFor(() -> list.shationListview.getAdapter().getCount() == 3, 5000));
        assertEquals("[古塔公园充电站, 锦州南站充电站, 太和区汽车站充电站]", names(list.shationListview).toString());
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
    }

    @Test
    public void aChargeFromTheTerminalPageRunsStopsAndIsPaidFromTheBalance() throws Exception {
        TestServer.signIn("13800009001");
        ChargeTerminalDetailActivity terminal = open(ChargeTerminalDetailActivity.class, "branchId", "t1");
        assertTrue(TestServer.waitFor(() -> terminal.loginBtn.isEnabled() && terminal.selectedCar != null, 5000));
        click(terminal.loginBtn);
        // the mode: 时长, 20 minutes
        Dialog mode = dialogWith(R.id.tl_3);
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

        // the balance, as PayTypeDialog's choice hands it on (the dialog itself is the wallet issue's)
        order.requestPay(order.orderDetail.getId(), 3);
        toast("订单支付成功");
        assertTrue(TestServer.waitFor(() -> order.orderDetail.getStatus() == 1, 8000));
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
    }

    @Test
    public void aCarIsAddedAndShowsInMyCarsButNotWithAnEmptyPlate() throws Exception {
        TestServer.signIn("13800009002");
        CarAddActivity add = open(CarAddActivity.class);
        add.edCarType.setText("比亚迪海豚");
        add.edCarBirthday.setText("2023-05-01");
        add.edCarRechargeMileage.setText("420");
        click(add.findViewById(R.id.tv_save));
        assertEquals("请输入车牌号码", ShadowToast.getTextOfLatestToast());
        add.edCarNumber.setText("辽G7B123");
        click(add.findViewById(R.id.tv_save));
        toast("添加成功");
        CarListActivity cars = open(CarListActivity.class);
        assertTrue(TestServer.waitFor(() -> cars.carListview.getAdapter() != null && cars.carListview.getAdapter().getCount() == 1, 5000));
    }

    @Test
    public void anInvoiceHeaderIsCheckedAndKept() throws Exception {
        TestServer.signIn("13800009001");
        BillHeaderAddActivity add = open(BillHeaderAddActivity.class);
        add.billIssueHeaderTypeCompany.setChecked(true);
        add.edBillIssueCompanyName.setText("锦州新能源科技有限公司");
        click(add.findViewById(R.id.btn_save));
        assertEquals("请填写纳税人识别号", ShadowToast.getTextOfLatestToast());
        add.edBillIssueCompanyCode.setText("91210700MA0Y123456");
        click(add.findViewById(R.id.btn_save));
        toast("保存成功");
        assertTrue(call("GET", HttpUrl.invoiceUrl, null, "13800009001").contains("91210700MA0Y123456"));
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
}
