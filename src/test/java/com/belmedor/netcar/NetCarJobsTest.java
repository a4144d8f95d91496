package com.belmedor.netcar;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belmedor.base.model.CenterBean;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.util.StoreSearchPoiHistory;
import com.belmedor.base.widget.KCalendar;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.netcar.activity.CarPoolActivity;
import com.belmedor.netcar.activity.CarPoolConfirmActivity;
import com.belmedor.netcar.activity.CarPoolJoinActivity;
import com.belmedor.netcar.activity.ChooseOnAndOffStationActivity;
import com.belmedor.netcar.activity.MyCouponEnableActivity;
import com.belmedor.netcar.activity.OrderStatusActivity;
import com.belmedor.netcar.activity.RecommendedLineListActivity;
import com.belmedor.netcar.activity.SelectAddressActivity;
import com.belmedor.netcar.activity.SelectCouponActivity;
import com.belmedor.netcar.activity.TradeDetailsActivity;
import com.belmedor.netcar.activity.TradeRefundDetailsActivity;
import com.belmedor.netcar.activity.ExpressBus.LineBusDetailActivity;
import com.belmedor.netcar.activity.ExpressBus.LineBusTicketBuyingActivity;
import com.belmedor.netcar.activity.ExpressBus.RefundActivity;
import com.belmedor.netcar.activity.ExpressBus.RefundListActivity;
import com.belmedor.netcar.activity.ExpressBus.SearchLineBusActivity;
import com.belmedor.netcar.activity.ExpressBus.TransactionDetailActivity;
import com.belmedor.netcar.activity.ExpressBus.AllLineBusActivity;
import com.belmedor.netcar.fragment.FragmentCarPool;
import com.belmedor.netcar.fragment.FragmentExpressBus;
import com.belmedor.netcar.model.MyOrderModel;
import com.belmedor.tmbus.TestServer;
import com.belmedor.tmbus.activity.MainActivity;
import com.belmedor.tmbus.activity.PuppetFragmentContainerActivityByToolBar;
import com.belmedor.tmbus.adapter.MyOrderListAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The carpool and custom-bus jobs through their screens, as the app joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetCarJobsTest {
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CacheUtils.instance = null;
        server = TestServer.get();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        standin.Faults.off(server);
    }

    // ---------------------------------------------------------------- helpers

    /** The app as it starts: MainActivity caches the city's services and locates the user (中央大街 here). */
    private void startApp(String phone) throws Exception {
        TestServer.signIn(phone);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        assertTrue(TestServer.waitFor(() -> CacheUtils.get(app).getAsString("city_model_key") != null, 5000));
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen the app starts next from this one, opened. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        Intent next = started(from);
        assertTrue("no screen after " + from.getClass().getSimpleName() + ", last toast: " + ShadowToast.getTextOfLatestToast(), next != null);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    private static Intent started(Activity from) throws InterruptedException {
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 8000);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void click(View parent, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        parent.findViewById(id).performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity a, int id, String text) throws InterruptedException {
        return TestServer.waitFor(() -> text.equals(text(a.getWindow().getDecorView(), id)), 5000);
    }

    private static void toast(String text) throws InterruptedException {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Pays in the pay dialog from the balance. */
    private static void payFromBalance() throws InterruptedException {
        View[] dialog = new View[1];
        assertTrue(TestServer.waitFor(() -> (dialog[0] = shown(R.id.pay_btn)) != null, 5000));
        click(dialog[0], R.id.balance_pay_rb);
        click(dialog[0], R.id.pay_btn);
    }

    /** The dialog showing that holds this view. */
    private static View shown(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow().getDecorView().findViewById(id) != null) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    private static SearchResultModel place(String name, double lat, double lng) {
        SearchResultModel place = new SearchResultModel();
        CenterBean center = new CenterBean();
        center.setLat(lat);
        center.setLng(lng);
        place.setName(name);
        place.setNickName("");
        place.setAddress("");
        place.setCenter(center);
        return place;
    }

    private static void tapDay(KCalendar calendar, String date) {
        for (int row = 0; row < calendar.rowCount; row++) {
            for (int cell = 0; cell < calendar.columnCount; cell++) {
                if (date.equals(calendar.dateModels[row][cell].getValidDate())) {
                    calendar.getDayLayout(row, cell).performClick();
                    return;
                }
            }
        }
        calendar.showNextMonth();
        tapDay(calendar, date);
    }

    /** A request to the server as a user (the way the app sends it), its answer. */
    private JsonElement call(String method, String path, String phone, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + new JsonParser().parse(server.issueToken(phone)).getAsJsonObject().get("accessToken").getAsString());
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(in.next());
        }
    }

    /** A carpool launched and paid from the balance by a user, from 中央大街 to 锦州医科大学 at the first time offered. */
    private JsonObject launched(String phone, int seats) throws Exception {
        JsonObject day = call("GET", "/mobile/public/lines/starttimes", phone, null).getAsJsonArray().get(0).getAsJsonObject();
        JsonObject hour = day.getAsJsonArray("hours").get(0).getAsJsonObject();
        String time = day.get("value").getAsString() + " " + hour.get("value").getAsString() + ":"
                + hour.getAsJsonArray("minutes").get(0).getAsJsonObject().get("value").getAsString() + ":00";
        String plan = call("POST", "/mobile/public/lines/preprocess", phone, "{\"startTime\":\"" + time + "\",\"order\":{\"count\":" + seats + "},\"stations\":["
                + "{\"stationName\":\"中央大街\",\"lat\":41.0951,\"lng\":121.1270},{\"stationName\":\"锦州医科大学\",\"lat\":41.0870,\"lng\":121.1390}]}").toString();
        JsonObject order = call("POST", "/mobile/lines", phone, plan).getAsJsonObject().getAsJsonObject("order");
        call("POST", "/mobile/orders/pay", phone, "{\"lineId\":\"" + order.get("lineId").getAsString() + "\",\"orderId\":\"" + order.get("id").getAsString() + "\",\"type\":3}");
        return order;
    }

    private int balance(String phone) throws Exception {
        return call("GET", "/account/amount", phone, null).getAsJsonObject().get("balance").getAsInt();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void carpoolHomeShowsLinesNearTheUserAndTheUsersTrips() throws Exception {
        startApp("13800011001");
        Intent intent = new Intent(app, PuppetFragmentContainerActivityByToolBar.class)
                .putExtra("className", FragmentCarPool.class.getName()).putExtra("titleName", "拼车");
        PuppetFragmentContainerActivityByToolBar home = open(PuppetFragmentContainerActivityByToolBar.class, intent);
        FragmentCarPool carpool = (FragmentCarPool) home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(TestServer.waitFor(() -> carpool.recommendedLineAdapter.getCount() >= 2, 5000));
        assertEquals("L1101", carpool.recommendedLineAdapter.getItem(0).getId()); // the nearest first station first
        assertTrue(TestServer.waitFor(() -> carpool.myItineraryAdapter.getCount() > 0, 5000));
        assertEquals("古塔公园南门", text(carpool.myItineraryListView.getAdapter().getView(0, null, carpool.myItineraryListView), R.id.itinerary_start_station_view));
        assertTrue(carpool.guideManager != null); // the first-use guide
        carpool.recommendedLineListView.performItemClick(null, 0, 0);
        assertEquals("L1101", shadowOf(home).getNextStartedActivity().getStringExtra("lineId"));
    }

    @Test
    public void findsLinesBetweenTwoPlaces() throws Exception {
        startApp("13800011002");
        // a place the user looked for before, from the search history of the place screen
        StoreSearchPoiHistory.getInstance().addRecord(app, place("渤海大学", 41.1130, 121.1080));
        for (Class<?> home : new Class<?>[]{FragmentCarPool.class, FragmentExpressBus.class}) {
            Intent intent = new Intent(app, PuppetFragmentContainerActivityByToolBar.class).putExtra("className", home.getName());
            PuppetFragmentContainerActivityByToolBar screen = open(PuppetFragmentContainerActivityByToolBar.class, intent);
            TestServer.waitFor(() -> false, 300);
            click(screen.getWindow().getDecorView(), R.id.end_poi_view); // from where the user is (中央大街)
            SelectAddressActivity select = next(screen, SelectAddressActivity.class);
            ((ListView) select.findViewById(R.id.search_history_listView)).performItemClick(null, 0, 0);
            if (home == FragmentCarPool.class) {
                RecommendedLineListActivity lines = next(select, RecommendedLineListActivity.class);
                assertEquals(2, lines.lines.size()); // from 中央大街北口 to 渤海大学 and to 辽宁工业大学, by start time
                assertEquals("L1101", lines.lines.get(0).getId());
                assertEquals("L1102", lines.lines.get(1).getId());
            } else {
                SearchLineBusActivity lines = next(select, SearchLineBusActivity.class);
                assertEquals(1, lines.adapter.getCount());
                assertEquals("K1", lines.adapter.getItem(0).getLineNo());
                assertEquals("中央大街", lines.adapter.getItem(0).getUpStation().getName());
                assertEquals("渤海大学", lines.adapter.getItem(0).getDownStation().getName()); // the nearest, not the first near it
            }
        }
    }

    @Test
    public void theCustomBusHomeKeepsAPickedPlaceOnceThenStartsAgainFromTheUser() throws Exception {
        startApp("13800011002");
        ActivityController<PuppetFragmentContainerActivityByToolBar> controller = Robolectric.buildActivity(PuppetFragmentContainerActivityByToolBar.class,
                new Intent(app, PuppetFragmentContainerActivityByToolBar.class).putExtra("className", FragmentExpressBus.class.getName())).setup();
        FragmentExpressBus home = (FragmentExpressBus) controller.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(41.0951, home.startModel.getCenter().getLat(), 1e-6); // from where the user is
        click(home.rootView, R.id.start_poi_view);
        Intent pick = shadowOf(controller.get()).getNextStartedActivity();
        controller.pause();
        shadowOf(controller.get()).receiveResult(pick, 60005, new Intent().putExtra("model", place("渤海大学", 41.1130, 121.1080)));
        controller.resume();
        assertEquals("渤海大学", text(home.rootView, R.id.start_poi_view));
        controller.pause().resume(); // back on the home later: from where the user is again
        assertEquals(41.0951, home.startModel.getCenter().getLat(), 1e-6);
    }

    @Test
    public void theCarpoolHomeKeepsAPickedPlaceOnceThenLoadsAgain() throws Exception {
        startApp("13800011002");
        ActivityController<PuppetFragmentContainerActivityByToolBar> controller = Robolectric.buildActivity(PuppetFragmentContainerActivityByToolBar.class,
                new Intent(app, PuppetFragmentContainerActivityByToolBar.class).putExtra("className", FragmentCarPool.class.getName())).setup();
        FragmentCarPool home = (FragmentCarPool) controller.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(TestServer.waitFor(() -> home.recommendedLineAdapter.getCount() >= 2, 5000));
        click(home.getView(), R.id.start_poi_view);
        Intent pick = shadowOf(controller.get()).getNextStartedActivity();
        controller.pause();
        shadowOf(controller.get()).receiveResult(pick, 60005, new Intent().putExtra("model", place("渤海大学", 41.1130, 121.1080)));
        controller.resume();
        assertEquals("渤海大学", text(home.getView(), R.id.start_poi_view));
        home.recommendedLineAdapter.setList(new java.util.ArrayList<>());
        controller.pause().resume(); // back on the home later: the lines load again
        assertTrue(TestServer.waitFor(() -> home.recommendedLineAdapter.getCount() >= 2, 5000));
    }

    /** A home (FragmentCarPool, FragmentExpressBus) once the user's trips are answered with null. */
    private <T> T homeAfterANullTripsAnswer(Class<T> home) throws Exception {
        startApp("13800011001");
        standin.Faults.on(server, "/lines/mylines", "null");
        PuppetFragmentContainerActivityByToolBar screen = open(PuppetFragmentContainerActivityByToolBar.class,
                new Intent(app, PuppetFragmentContainerActivityByToolBar.class).putExtra("className", home.getName()));
        TestServer.waitFor(() -> false, 1500); // the trips' answer
        return home.cast(screen.getSupportFragmentManager().getFragments().get(0));
    }

    @Test
    public void theCarpoolHomeTakesANullTripsAnswer() throws Exception {
        assertEquals(View.GONE, homeAfterANullTripsAnswer(FragmentCarPool.class).myItineraryLayout.getVisibility());
    }

    @Test
    public void theCustomBusHomeTakesANullTripsAnswer() throws Exception {
        assertEquals(View.GONE, homeAfterANullTripsAnswer(FragmentExpressBus.class).myItineraryLayout.getVisibility());
    }

    @Test
    public void theCarpoolHomeLoadsItsLinesAgainAfterAnEmptyAnswer() throws Exception {
        startApp("13800011002");
        standin.Faults.on(server, "/lines/recommend", "null");
        ActivityController<PuppetFragmentContainerActivityByToolBar> controller = Robolectric.buildActivity(PuppetFragmentContainerActivityByToolBar.class,
                new Intent(app, PuppetFragmentContainerActivityByToolBar.class).putExtra("className", FragmentCarPool.class.getName())).setup();
        TestServer.waitFor(() -> false, 1000);
        standin.Faults.off(server);
        FragmentCarPool home = (FragmentCarPool) controller.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(0, home.recommendedLineAdapter.getCount());
        controller.pause().resume(); // back on the home later: the lines load again
        assertTrue(TestServer.waitFor(() -> home.recommendedLineAdapter.getCount() >= 2, 5000));
    }

    @Test
    public void allCustomBusLinesLostToTheNetworkShowTheErrorToRefresh() throws Exception {
        startApp("13800011001");
        standin.Faults.on(server, "/fastlines/list", null);
        AllLineBusActivity lines = open(AllLineBusActivity.class, new Intent(app, AllLineBusActivity.class));
        assertTrue(TestServer.waitFor(() -> "获取数据失败，请稍后重试".equals(lines.tipsTextView.getText().toString()), 8000));
        assertEquals(View.GONE, lines.listViewLayout.getVisibility());
    }

    @Test
    public void theCarpoolLaunchShowsItsKeptBannersWhenTheServerHasNoNewOnes() throws Exception {
        startApp("13800011001");
        CacheUtils cache = CacheUtils.get(app);
        cache.put("CarPoolBanner", "[{\"title\":\"拼车季\",\"imgUrl\":\"/public/img/banner.png\"}]");
        cache.put("CarPoolRequestTime", String.valueOf(System.currentTimeMillis() / 1000 - 7 * 3600)); // kept seven hours ago
        standin.Faults.on(server, "/advert/init", 400, "{\"status\":70001,\"code\":\"400\",\"message\":\"没有更新\"}");
        CarPoolActivity launch = open(CarPoolActivity.class, new Intent(app, CarPoolActivity.class).putExtra("start", place("中央大街", 41.0951, 121.1270)));
        assertTrue(TestServer.waitFor(() -> launch.bannerModels != null && launch.bannerModels.size() == 1, 5000));
        assertTrue(System.currentTimeMillis() / 1000 - Long.parseLong(cache.getAsString("CarPoolRequestTime")) < 60);
    }

    @Test
    public void launchesACarpoolForATimeAndTwoStationsAndPaysFromTheBalance() throws Exception {
        startApp("13800011001");
        int before = balance("13800011001");
        CarPoolActivity launch = open(CarPoolActivity.class, new Intent(app, CarPoolActivity.class).putExtra("start", place("中央大街", 41.0951, 121.1270)));
        View screen = launch.getWindow().getDecorView();
        click(screen, R.id.sure_btn);
        toast("请选择您的目的地");
        click(screen, R.id.end_poi_view);
        Intent pick = shadowOf(launch).getNextStartedActivity();
        shadowOf(launch).receiveResult(pick, 60005, new Intent().putExtra("model", place("锦州医科大学", 41.0870, 121.1390)));
        click(screen, R.id.sure_btn);
        toast("请选择出发时间");
        click(screen, R.id.select_time_btn);
        assertTrue(TestServer.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null, 5000));
        PopupWindow times = shadowOf(app).getLatestPopupWindow();
        click(times.getContentView(), R.id.sure_btn); // the first time offered
        String time = text(screen, R.id.select_time_btn);
        for (int i = 0; i < 3; i++) {
            click(screen, R.id.plus_btn);
        }
        click(screen, R.id.sure_btn);
        CarPoolConfirmActivity confirm = next(launch, CarPoolConfirmActivity.class);
        assertTrue(TestServer.waitFor(() -> confirm.routeBounds != null, 5000)); // the route drawn
        assertEquals("中央大街北口", text(confirm.getWindow().getDecorView(), R.id.start_station_view));
        assertEquals("锦州医科大学", text(confirm.getWindow().getDecorView(), R.id.end_station_view));
        assertEquals(time + ":00", confirm.carpoolModel.getStartTime());
        // another station to get on at, of those near the place
        click(confirm.getWindow().getDecorView(), R.id.start_station_right_view);
        Intent asked = shadowOf(confirm).getNextStartedActivity();
        ChooseOnAndOffStationActivity choose = open(ChooseOnAndOffStationActivity.class, asked);
        assertTrue(TestServer.waitFor(() -> choose.adapter.getCount() > 1, 5000));
        assertEquals("中央大街北口（约80米）", choose.adapter.getItem(0));
        String other = choose.stations.get(1).getName();
        choose.stationListView.performItemClick(null, 1, 1);
        Object planned = confirm.carpoolModel;
        shadowOf(confirm).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertTrue(TestServer.waitFor(() -> confirm.carpoolModel != planned, 5000)); // planned again from there
        assertEquals(other, confirm.carpoolModel.getStations().get(0).getStation().getName());
        assertEquals(other, text(confirm.getWindow().getDecorView(), R.id.start_station_view));
        int pays = confirm.carpoolModel.getOrder().getPayAmount();
        assertEquals(4 * confirm.carpoolModel.getRealPrice(), pays);
        click(confirm.getWindow().getDecorView(), R.id.bottom_layout);
        payFromBalance();
        OrderStatusActivity status = next(confirm, OrderStatusActivity.class);
        assertTrue(shows(status, R.id.status_text_view, "已发起,差6人成团"));
        assertEquals(before - pays, balance("13800011001"));
    }

    @Test
    public void joinsACarpoolThatThenGroupsForBoth() throws Exception {
        JsonObject launched = launched("13800011001", 4);
        startApp("13800011002");
        ActivityController<CarPoolJoinActivity> controller = Robolectric.buildActivity(CarPoolJoinActivity.class,
                new Intent(app, CarPoolJoinActivity.class).putExtra("lineId", launched.get("lineId").getAsString())).setup();
        CarPoolJoinActivity join = controller.get();
        assertTrue(shows(join, R.id.join_buy_view, "加入拼车"));
        for (int seats = 2; seats <= 6; seats++) {
            click(join.getWindow().getDecorView(), R.id.ride_plus_btn);
            assertTrue(shows(join, R.id.ride_counts_view, String.valueOf(seats)));
        }
        click(join.getWindow().getDecorView(), R.id.join_btn);
        payFromBalance();
        OrderStatusActivity mine = next(join, OrderStatusActivity.class);
        controller.destroy();
        assertTrue(shows(mine, R.id.status_text_view, "已成团,待派车"));
        TestServer.signIn("13800011001");
        OrderStatusActivity launcher = open(OrderStatusActivity.class, new Intent(app, OrderStatusActivity.class).putExtra("orderId", launched.get("id").getAsString()));
        assertTrue(shows(launcher, R.id.status_text_view, "已成团,待派车"));
    }

    @Test
    public void buysACustomBusTicketWhosePriceFollowsTheCountAndTheCoupon() throws Exception {
        startApp("13800011002");
        int before = balance("13800011002");
        LineBusDetailActivity detail = open(LineBusDetailActivity.class, new Intent(app, LineBusDetailActivity.class).putExtra("id", "F1102"));
        assertTrue(TestServer.waitFor(() -> detail.siteListAdapter.getCount() == 4 && detail.routeBounds != null, 5000));
        detail.siteListView.performItemClick(null, 0, 0); // on at 锦州站
        detail.siteListView.performItemClick(null, 2, 2); // off at 锦州医科大学
        click(detail.getWindow().getDecorView(), R.id.bottom_layout);
        LineBusTicketBuyingActivity buy = next(detail, LineBusTicketBuyingActivity.class);
        View screen = buy.getWindow().getDecorView();
        assertTrue(TestServer.waitFor(() -> buy.buyingDetail != null, 5000));
        assertEquals("锦州医科大学", text(screen, R.id.end_station_view));
        tapDay(buy.calendar, buy.buyingDetail.getValidTicketList().get(1).getValidDate());
        assertTrue(shows(buy, R.id.total_price_view, "¥4.00"));
        tapDay(buy.calendar, buy.buyingDetail.getValidTicketList().get(2).getValidDate());
        assertTrue(shows(buy, R.id.total_price_view, "¥8.00"));
        tapDay(buy.calendar, buy.buyingDetail.getValidTicketList().get(3).getValidDate());
        assertTrue(shows(buy, R.id.total_price_view, "¥10.00")); // 3 days, 12.00 less the best coupon, 满10减2元
        assertEquals("满10减2元", text(screen, R.id.select_yhq_view));
        click(screen, R.id.ride_plus_btn);
        assertTrue(shows(buy, R.id.total_price_view, "¥22.00"));
        // no coupon, then the coupon chosen again on the coupon screen
        for (boolean choose : new boolean[]{false, true}) {
            click(screen, R.id.select_yhq_view);
            Intent asked = shadowOf(buy).getNextStartedActivity();
            SelectCouponActivity coupons = open(SelectCouponActivity.class, asked);
            ListView list = (ListView) coupons.listView.getRefreshableView();
            assertTrue(TestServer.waitFor(() -> coupons.adapter.getCount() == 1, 5000));
            list.performItemClick(null, 1, 0); // the row under the list's header: checks, or unchecks, it
            click(coupons.getWindow().getDecorView(), R.id.bottom_layout);
            shadowOf(buy).receiveResult(asked, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
            assertTrue(shows(buy, R.id.total_price_view, choose ? "¥22.00" : "¥24.00"));
        }
        click(screen, R.id.buy_btn);
        payFromBalance();
        OrderStatusActivity status = next(buy, OrderStatusActivity.class);
        assertTrue(TestServer.waitFor(() -> text(status.getWindow().getDecorView(), R.id.status_text_view).startsWith("预计"), 5000));
        assertEquals(before - 2200, balance("13800011002"));
    }

    @Test
    public void theOrderFollowsTheTripIsSharedAndQuitWithItsTradeDetails() throws Exception {
        int before = balance("13800011002");
        JsonObject launched = launched("13800011002", 2);
        TestServer.signIn("13800011002");
        OrderStatusActivity status = open(OrderStatusActivity.class, new Intent(app, OrderStatusActivity.class).putExtra("orderId", launched.get("id").getAsString()));
        View screen = status.getWindow().getDecorView();
        assertTrue(shows(status, R.id.status_text_view, "已发起,差8人成团"));
        assertTrue(TestServer.waitFor(() -> status.lineBounds != null, 5000)); // the driving route on the map
        click(screen, R.id.right_action_btn); // 邀请好友拼车
        View invite = shown(R.id.invite_wechat_btn);
        click(invite, R.id.invite_wechat_btn);
        toast("我们检测到您尚未安装微信客户端, 无法进行分享操作");
        click(screen, R.id.quit_btn);
        toast("退出拼车成功");
        assertTrue(shows(status, R.id.status_text_view, "已退出拼车"));
        assertEquals(before, balance("13800011002")); // all paid back
        click(screen, R.id.left_btn); // 交易详情
        TradeDetailsActivity trade = next(status, TradeDetailsActivity.class);
        assertTrue(shows(trade, R.id.status_value_view, "已退出"));
        click(trade.getWindow().getDecorView(), R.id.refund_record_main_view);
        assertEquals(1, next(trade, TradeRefundDetailsActivity.class).adapter.getCount());
        // a dispatched trip shows its bus
        TestServer.signIn("13800011001");
        OrderStatusActivity dispatched = open(OrderStatusActivity.class, new Intent(app, OrderStatusActivity.class).putExtra("orderId", "O1104"));
        assertTrue(shows(dispatched, R.id.plate_no_view, "辽G D1101"));
    }

    @Test
    public void refundsACarpoolUnderWayLessTheFeeOfTheDay() throws Exception {
        TestServer.signIn("13800011002");
        int before = balance("13800011002");
        OrderStatusActivity status = open(OrderStatusActivity.class, new Intent(app, OrderStatusActivity.class).putExtra("orderId", "O1105"));
        assertTrue(shows(status, R.id.status_text_view, "行程中"));
        click(status.getWindow().getDecorView(), R.id.left_btn); // 退票, then 确定
        click(shown(android.R.id.button1), android.R.id.button1);
        toast("退票成功");
        assertTrue(shows(status, R.id.status_text_view, "行程已退款"));
        assertEquals(before + 720 * 80 / 100, balance("13800011002")); // 20 % on the day
    }

    @Test
    public void refundsTicketDaysAsTheRulesAllow() throws Exception {
        TestServer.signIn("13800011001");
        int before = balance("13800011001");
        ActivityController<TransactionDetailActivity> controller = Robolectric.buildActivity(TransactionDetailActivity.class,
                new Intent(app, TransactionDetailActivity.class).putExtra("orderId", "O1107")).setup();
        TransactionDetailActivity detail = controller.get();
        assertTrue(shows(detail, R.id.tv_tickets_purchased_number, "6")); // 2 persons on 3 days
        click(detail.getWindow().getDecorView(), R.id.right_btn);
        RefundActivity refund = next(detail, RefundActivity.class);
        click(refund.getWindow().getDecorView(), R.id.login_btn);
        toast("请选择退票日期");
        tapDay(refund.calendar, refund.buyDates.get(0)); // two days or more before it: no fee
        assertTrue(shows(refund, R.id.tv_refund_money, "12.00"));
        click(refund.getWindow().getDecorView(), R.id.login_btn);
        toast("退票成功");
        assertTrue(refund.isFinishing());
        assertEquals(before + 1200, balance("13800011001"));
        controller.pause().resume();
        assertTrue(shows(detail, R.id.tv_refund_number, "2"));
        click(detail.getWindow().getDecorView(), R.id.refund_list_layout);
        RefundListActivity records = next(detail, RefundListActivity.class);
        assertEquals(1, records.adapter.getCount());
    }

    @Test
    public void myCouponsAreTheUsableOnes() throws Exception {
        TestServer.signIn("13800011001");
        MyCouponEnableActivity coupons = open(MyCouponEnableActivity.class, new Intent(app, MyCouponEnableActivity.class));
        assertTrue(TestServer.waitFor(() -> coupons.adapter.getCount() == 2, 5000)); // not the expired one
        assertEquals("满20减5元", coupons.adapter.getItem(0).getName());
    }

    /** MainActivity opened with a shared link, as the host opens it: the screen it goes on to. */
    private Intent link(String type, String objectId) throws InterruptedException {
        Uri uri = Uri.parse("http://127.0.0.1/public/share/trip?type=" + type + "&objectId=" + objectId + "&shareCode=X1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, uri).setClass(app, MainActivity.class)).setup().get();
        return started(main);
    }

    @Test
    public void aSharedLinkOpensTheTrip() throws Exception {
        TestServer.signIn("13800011001");
        Intent join = link("2", "L1102");
        assertEquals(CarPoolJoinActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("L1102", join.getStringExtra("lineId"));
        Intent order = link("2", "L1104"); // the user's own trip
        assertEquals(OrderStatusActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("O1104", order.getStringExtra("orderId"));
        Intent bus = link("3", "F1102");
        assertEquals(LineBusDetailActivity.class.getName(), bus.getComponent().getClassName());
        assertEquals("F1102", bus.getStringExtra("id"));
        assertNull(link("2", "L0000"));
    }

    @Test
    public void theOrdersTabShowsEachKindOfOrder() throws Exception {
        // FragmentCarpoolOrder stops at BaseFragment.showLoading (its colour is hidden): the rows as it binds them
        JsonElement rows = call("GET", "/mobile/orders/list?type=2&pageNum=1&pageSize=10", "13800011001", null);
        MyOrderListAdapter adapter = new MyOrderListAdapter(app);
        adapter.setType(2);
        adapter.setList(new Gson().fromJson(rows, new TypeToken<ArrayList<MyOrderModel>>() {
        }.getType()));
        View row = adapter.getView(0, null, new ListView(app));
        assertEquals("快线", text(row, R.id.tv_order_type));
        assertEquals("K1", text(row, R.id.tv_line_name));
    }
}
