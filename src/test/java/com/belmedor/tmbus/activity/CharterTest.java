package com.belmedor.tmbus.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CenterBean;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.widget.NetTimePicker.TimePicker;
import com.belmedor.charge.activity.MonthlyBillActivity;
import com.belmedor.base.dialog.LoadingDialogUtil;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.utils.HomeGvOnCleckUtil;
import com.belmedor.tmbus.TestServer;
import com.belmedor.tmbus.fragment.FragmentBusinessCharter;
import com.belmedor.tmbus.fragment.BusinessCharterCarTypesCallback;
import com.belmedor.tmbus.fragment.FragmentBusinessCharterOrder;
import com.belmedor.tmbus.fragment.FragmentCustomServer;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The business charter and the order lists: the request and its estimate, the order and its payment, my orders and the unpaid-order gate. */
@RunWith(RobolectricTestRunner.class)
public class CharterTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CacheUtils.instance = null;
        HomeGvOnCleckUtil.instance = null; // the app's singletons keep the screen of an earlier test
        LoadingDialogUtil.instance = null;
        TestServer.get();
    }

    private static SearchResultModel place(String name, double lat, double lng) {
        SearchResultModel model = new SearchResultModel();
        model.setName(name);
        CenterBean center = new CenterBean();
        center.setLat(lat);
        center.setLng(lng);
        model.setCenter(center);
        return model;
    }

    /**
     * A tap as a person makes it, after the screen has settled. ButterKnife takes one tap a frame through a static flag
     * that a view posts back on; a view the stopped form never attached never runs its posts, so the flag is set here.
     */
    private static void click(View v) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.allowTaps();
        v.performClick();
    }

    /** The hidden-string stop: BaseFragment.showLoading parses a blanked colour literal. */
    private static void stopsAtLoading(ThrowingRunnable step) {
        Throwable stop = assertThrows(RuntimeException.class, step);
        while (stop.getCause() != null) {
            stop = stop.getCause();
        }
        assertTrue(stop instanceof StringIndexOutOfBoundsException);
        boolean atLoading = false;
        for (StackTraceElement frame : stop.getStackTrace()) {
            atLoading |= frame.getClassName().equals(BaseFragment.class.getName()) && frame.getMethodName().equals("showLoading");
        }
        assertTrue(atLoading);
    }

    /** A request as the app makes it, signed in as the user: how a test sets up what it starts from. */
    private static JsonObject call(String phone, String method, String url, String json) throws Exception {
        String token = new JsonParser().parse(TestServer.get().issueToken(phone)).getAsJsonObject().get("accessToken").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(in.next()).getAsJsonObject();
        }
    }

    /** A charter order of the user's from Jinzhou station to Bijia mountain, days from now at 10:00, as the form sends it. */
    private static String order(String phone, String model, int cars, int days, int branchCode) throws Exception {
        String start = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L)) + " 10:00:00";
        String json = "{\"upName\":\"锦州站\",\"upLat\":41.096,\"upLng\":121.118,\"downName\":\"笔架山\",\"downLat\":40.828,"
                + "\"downLng\":121.099,\"startTime\":\"" + start + "\",\"contacts\":\"联系人\",\"contactPhone\":\"" + phone + "\","
                + "\"companyId\":\"10001\",\"branchCode\":" + branchCode + ",\"detailList\":[{\"modelId\":\"" + model + "\",\"carNum\":" + cars + "}]}";
        return call(phone, "POST", HttpUrl.bizOrderUrl, json).get("id").getAsString();
    }

    /** The city's service list as MainActivity keeps it from the server. */
    private void services(String... types) {
        StringBuilder list = new StringBuilder("[");
        for (String type : types) {
            list.append(list.length() > 1 ? "," : "").append("{\"type\":\"").append(type).append("\",\"serviceName\":\"")
                    .append(type).append("名\",\"payType\":\"1,2,3\"}");
        }
        CacheUtils.get(app).put("city_model_key", list.append("]").toString());
    }

    private static List<String> tabs(SlidingTabLayout bar) {
        List<String> titles = new ArrayList<>();
        ViewGroup row = (ViewGroup) bar.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void charterRequestGetsAnEstimateByThePriceRules() throws Exception {
        TestServer.signIn("13800012001");
        ActivityController<BusinessCharterMainActivity> screen = Robolectric.buildActivity(BusinessCharterMainActivity.class);
        // the form stops where it first shows its loading dialog, on the blanked colour (BaseFragment.showLoading)
        stopsAtLoading(screen::create);
        FragmentBusinessCharter form = (FragmentBusinessCharter) screen.get().getSupportFragmentManager().findFragmentById(R.id.business_charter_fragment);
        // what follows is the form's own code: its car types as its callback takes them
        BaseRequestParams models = new BaseRequestParams(HttpUrl.bizModelListUrl);
        models.addBodyParameter("companyId", "10001");
        HttpUtils.getSington().get(models, new BusinessCharterCarTypesCallback(form));
        assertTrue(TestServer.waitFor(() -> form.carTypes != null, 5000));
        new com.belmedor.tmbus.fragment.BusinessCharterBannersCallback(form).onSuccess("null"); // no banners: one blank one shows
        assertEquals(1, form.banners.size());

        form.onActivityResult(60006, 60005, new Intent().putExtra("model", place("锦州站", 41.0960, 121.1180)));
        form.onActivityResult(60007, 60005, new Intent().putExtra("model", place("笔架山", 40.8280, 121.0990)));
        assertEquals("笔架山", form.end_poi_view.getText().toString());
        click(form.tvReservationTime);
        assertTrue(TestServer.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null, 5000));
        PopupWindow times = shadowOf(app).getLatestPopupWindow();
        click(times.getContentView().findViewById(R.id.sure_btn));
        assertTrue(form.tvReservationTime.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        form.tvUserName.setText("赵明");
        form.tvUserPhone.setText("13800012001");

        // no car type chosen: the form's own message, and nothing is sent
        View page = form.tvCarType.getRootView();
        click(page.findViewById(R.id.tv_save));
        assertEquals("", ShadowToast.getTextOfLatestToast());

        click(form.tvCarType);
        ListView cars = ShadowDialog.getLatestDialog().findViewById(R.id.car_listview);
        View businessCar = cars.getAdapter().getView(0, null, cars), minibus = cars.getAdapter().getView(1, null, cars);
        click(businessCar.findViewById(R.id.plus_btn));
        click(businessCar.findViewById(R.id.plus_btn));
        click(minibus.findViewById(R.id.plus_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("3", form.tvCarType.getText().toString());
        // 29.8 km: each business car 300.00 for 20 km and 3.00 a km begun beyond, the minibus 600.00 for 30 km
        assertTrue(TestServer.waitFor(() -> "1,260".equals(form.tvMoney.getText().toString()), 5000));
        assertEquals("29.8公里", form.tvDistance.getText().toString());

        // back two days later: the way twice, and each car's day price for the two days kept
        click(form.cbReturn);
        click(form.tvReturnTime);
        PopupWindow back = shadowOf(app).getLatestPopupWindow();
        ((TimePicker) back.getContentView().findViewById(R.id.time_picker)).dateView.setSelectedItemPosition(2);
        click(back.getContentView().findViewById(R.id.sure_btn));
        assertTrue(TestServer.waitFor(() -> "5,720".equals(form.tvMoney.getText().toString()), 5000));

        // sending shows the loading dialog again, and stops there as well
        stopsAtLoading(() -> page.findViewById(R.id.tv_save).performClick());
    }

    @Test
    public void charterOrderIsPaidFromTheBalanceAndALowBalanceIsRefused() throws Exception {
        services("specialcar");
        TestServer.signIn("13800012003");
        String small = order("13800012003", "m1", 1, 1, 0);
        BusinessCharterOrderDetailActivity poor = Robolectric.buildActivity(BusinessCharterOrderDetailActivity.class,
                new Intent(app, BusinessCharterOrderDetailActivity.class).putExtra("orderId", small)).setup().get();
        assertTrue(TestServer.waitFor(() -> poor.bottomLayout.getVisibility() == View.VISIBLE, 5000));
        click(poor.findViewById(R.id.tv_pay));
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pay_btn) != null, 5000));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.balance_pay_rb));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_btn));
        assertEquals("当前余额无法完成支付", ShadowToast.getTextOfLatestToast());
        assertEquals(5000, call("13800012003", "GET", HttpUrl.amountUrl, null).get("balance").getAsLong());

        TestServer.signIn("13800012001");
        long balance = call("13800012001", "GET", HttpUrl.amountUrl, null).get("balance").getAsLong();
        String id = order("13800012001", "m1", 1, 1, 0);
        BusinessCharterOrderDetailActivity detail = Robolectric.buildActivity(BusinessCharterOrderDetailActivity.class,
                new Intent(app, BusinessCharterOrderDetailActivity.class).putExtra("orderId", id)).setup().get();
        assertTrue(TestServer.waitFor(() -> "330.00".equals(detail.tvPayMoney.getText().toString()), 5000));
        assertEquals(View.VISIBLE, detail.bottomLayout.getVisibility());
        assertEquals("锦州站", detail.startPoiView.getText().toString());
        click(detail.findViewById(R.id.tv_pay));
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pay_btn) != null, 5000));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.balance_pay_rb));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_btn));
        // paid at once; the screen shows the paid order after the app's own 3 s
        assertTrue(TestServer.waitFor(() -> "订单支付成功".equals(ShadowToast.getTextOfLatestToast()), 6000));
        assertTrue(TestServer.waitFor(() -> detail.bottomLayout.getVisibility() == View.GONE, 5000));
        assertEquals("330.00", detail.tvYuMoney.getText().toString());
        assertEquals(balance - 33000, call("13800012001", "GET", HttpUrl.amountUrl, null).get("balance").getAsLong());
    }

    @Test
    public void myOrdersHaveATabPerOrderedServiceAndTheRightButtonOpensTheMonthlyBill() throws Exception {
        TestServer.signIn("13800012001");
        services("bus", "carpooling", "fastline", "charge", "carcode", "specialcar");
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class,
                new Intent(app, MyOrderListActivity.class).putExtra("fromType", "specialcar")).create().get();
        assertEquals(Arrays.asList("carpooling名", "fastline名", "charge名", "carcode名", "specialcar名"), tabs(orders.tl_3));
        assertEquals(4, orders.tl_3.getCurrentTab());
        click(orders.rightBtn);
        assertEquals(MonthlyBillActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void charterTabListsTheOrdersInTheirStates() throws Exception {
        TestServer.signIn("13800012001");
        services("specialcar");
        // the only big bus taken on that day, the second waits for it; the branch that takes payment at the trip confirms
        String first = order("13800012001", "m3", 1, 6, 0), second = order("13800012001", "m3", 1, 6, 0);
        String third = order("13800012001", "m1", 1, 6, 2);
        // the tab in the app's fragment container (in my orders the pager makes it again after the stop)
        ActivityController<PuppetFragmentContainerActivityByToolBar> screen = Robolectric.buildActivity(PuppetFragmentContainerActivityByToolBar.class,
                new Intent(app, PuppetFragmentContainerActivityByToolBar.class).putExtra("className", FragmentBusinessCharterOrder.class.getName()));
        // it stops where it first shows its loading dialog; its refresh button loads the list
        stopsAtLoading(screen::setup);
        FragmentBusinessCharterOrder tab = (FragmentBusinessCharterOrder) screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        click(tab.refreshBtn);
        assertTrue(TestServer.waitFor(() -> tab.adapter.getCount() >= 3, 5000));
        assertEquals(Arrays.asList(third, second, first), Arrays.asList(tab.adapter.getItem(0).getId(), tab.adapter.getItem(1).getId(), tab.adapter.getItem(2).getId()));
        assertEquals(Arrays.asList(2, 0, 1), Arrays.asList(tab.adapter.getItem(0).getStatus(), tab.adapter.getItem(1).getStatus(), tab.adapter.getItem(2).getStatus()));

        assertEquals(View.VISIBLE, tab.pullRefreshListView.getVisibility());
        ListView list = tab.pullRefreshListView.getRefreshableView();
        View row = tab.adapter.getView(2, null, list);
        assertEquals("笔架山", ((TextView) row.findViewById(R.id.item_end_station_name)).getText().toString());
        list.performItemClick(row, list.getHeaderViewsCount() + 2, 2);
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(first, next.getStringExtra("orderId"));

        // once paid (a test's own call), the detail shows it paid
        TestServer.get().markPaid(first);
        BusinessCharterOrderDetailActivity detail = Robolectric.buildActivity(BusinessCharterOrderDetailActivity.class, next).setup().get();
        assertTrue(TestServer.waitFor(() -> detail.order != null, 5000));
        assertEquals(3, detail.order.getStatus());
        assertEquals(View.GONE, detail.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, detail.yuMoneyLayout.getVisibility());
    }

    @Test
    public void unpaidOrderGateSendsToMyOrdersUntilItIsPaid() throws Exception {
        TestServer.signIn("13800012002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        assertTrue(TestServer.waitFor(() -> !CacheUtils.get(app).getAsString("city_model_key").isEmpty(), 5000));
        click(main.findViewById(R.id.tab_main_center));
        // the loading dialog shows first, the prompt once the server has answered
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null, 5000));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        Intent orders = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("specialcar", orders.getStringExtra("fromType"));

        TestServer.get().markPaid("1200001");
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(main.findViewById(R.id.tab_main_center));
        TestServer.waitFor(() -> false, 1000);
        for (Dialog shown : ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size())) {
            TextView message = shown.findViewById(R.id.txt_msg);
            assertTrue(message == null || !message.getText().toString().contains("未支付"));
        }
    }

    @Test
    public void customServerHasATabPerCityService() throws Exception {
        services("carpooling", "fastline", "specialcar", "charge");
        ActivityController<PuppetFragmentContainerActivityByToolBar> screen = Robolectric.buildActivity(PuppetFragmentContainerActivityByToolBar.class,
                new Intent(app, PuppetFragmentContainerActivityByToolBar.class).putExtra("className", FragmentCustomServer.class.getName()).putExtra("titleName", "定制公交"));
        FragmentCustomServer custom = (FragmentCustomServer) screen.create().start().get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(Arrays.asList("拼车", "fastline名", "specialcar名"), tabs(custom.tl_3));
    }
}
