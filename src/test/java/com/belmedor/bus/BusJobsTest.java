package com.belmedor.bus;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belmedor.base.model.CenterBean;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.bus.activity.AllBusLinesActivity;
import com.belmedor.bus.activity.BusLineDetailActivity;
import com.belmedor.bus.activity.BusLineMapActivity;
import com.belmedor.bus.activity.BusLineScheduleActivity;
import com.belmedor.bus.activity.BusLineTimeDetailActivity;
import com.belmedor.bus.activity.BusPoiDetailActivity;
import com.belmedor.bus.activity.BusSiteListDetailActivity;
import com.belmedor.bus.activity.SearchOneTypeActivity;
import com.belmedor.bus.activity.SearchPoiAndLineActivity;
import com.belmedor.bus.activity.StationLineListActivity;
import com.belmedor.bus.activity.TransferDetailActivity;
import com.belmedor.bus.activity.WaitingForAttentionActivity;
import com.belmedor.bus.dialog.UpDownRemindActicityDialog;
import com.belmedor.bus.frament.FragmentBusLine;
import com.belmedor.bus.model.LineBusTimeModel;
import com.belmedor.bus.model.LineInfoModel;
import com.belmedor.bus.model.StationBusModel;
import com.belmedor.bus.model.TransferModel;
import com.belmedor.bus.util.SearchPoiAndLineHistory;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.netcar.activity.SelectAddressActivity;
import com.belmedor.netcar.activity.SelectHomeAndCompanyActivity;
import com.belmedor.tmbus.TestServer;
import com.belmedor.tmbus.activity.CustomHomeActivity;
import com.belmedor.tmbus.activity.CustomLinesActivity;
import com.belmedor.tmbus.fragment.FragmentCustomLine;
import com.belmedor.tmbus.service.HorizonService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.belmedor.tmbus.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bus jobs through the app's own screens, against the stand-in server's bus data. */
@RunWith(RobolectricTestRunner.class)
public class BusJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CacheUtils.instance = null;
        TestServer.get();
        TestServer.allowTaps();
    }

    @After
    public void tearDown() {
        System.clearProperty("tmbus.location");
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private Intent next(Activity from, Class<?> expected) throws InterruptedException {
        assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null, 5000));
        Intent started = shadowOf(from).getNextStartedActivity();
        started = started != null ? started : shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    private static List<LineInfoModel> lineInfo(String lineNo) throws Exception {
        return new Gson().fromJson(BusServerRulesTest.get("/busline/public/line/static/info?lineNo=" + lineNo),
                new TypeToken<List<LineInfoModel>>() {
                }.getType());
    }

    private static BusLineDetailActivity detail(String lineNo, String name) throws InterruptedException {
        BusLineDetailActivity d = open(BusLineDetailActivity.class, new Intent().putExtra("lineNo", lineNo).putExtra("name", name));
        assertTrue(waitFor(() -> d.stationAdapter.getItemCount() > 0, 5000));
        return d;
    }

    /** Taps the station at that place in the line's station strip, as a finger does. */
    private static void tapStation(BusLineDetailActivity d, int position) {
        d.stationRecycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        d.stationRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void searchByPartOfALineNameListsItAndItsRowOpensTheLine() throws Exception {
        SearchPoiAndLineActivity search = open(SearchPoiAndLineActivity.class, new Intent());
        search.keyword_view.setText("2路");
        assertTrue(waitFor(() -> search.lineAdapter.getCount() == 2, 5000)); // 2路, 202路
        assertEquals("2路", search.lineAdapter.getItem(0).getName());
        // the empty word brings back the history and no result shows
        search.keyword_view.setText("");
        assertEquals(0, search.lineAdapter.getCount());
        assertEquals(View.GONE, search.searchLineLayout.getVisibility());
        search.keyword_view.setText("中央");
        assertTrue(waitFor(() -> search.siteAdapter.getCount() == 1, 5000));
        search.siteListview.performItemClick(null, 0, 0);
        Intent station = next(search, BusSiteListDetailActivity.class);
        assertEquals("102", station.getStringExtra("stationid"));
        assertEquals("中央大街", SearchPoiAndLineHistory.getInstance().loadHistory(search).get(0).getName());
        search.keyword_view.setText("万达");
        assertTrue(waitFor(() -> search.poiAdapter.getCount() == 1, 5000));
        search.poiListview.performItemClick(null, 0, 0);
        BusPoiDetailActivity poi = open(BusPoiDetailActivity.class, next(search, BusPoiDetailActivity.class));
        assertEquals("凌河区君临大厦南", poi.poiAddressView.getText().toString());
        assertEquals(1, poi.mapView.getChildCount()); // its marker

        // more of one type: stations only
        SearchOneTypeActivity stations = open(SearchOneTypeActivity.class, new Intent().putExtra("type", 2).putExtra("key", ""));
        stations.keywordEdit.setText("锦州");
        assertTrue(waitFor(() -> stations.adapter.getCount() == 2, 5000));
        stations.keywordEdit.setText("");
        assertEquals(0, stations.adapter.getCount());
    }

    @Test
    public void lineDetailShowsStationsSwitchesDirectionAndOpensTimetableScheduleAndStationLines() throws Exception {
        BusLineDetailActivity d = detail("1", "1路");
        assertEquals(5, d.stationAdapter.getItemCount());
        assertEquals("锦州站", d.startSiteView.getText().toString());
        assertEquals("百货大楼", d.stationAdapter.getStationList().get(1).getStationName());
        d.upDownView.performClick();
        assertEquals(1, d.upDown);
        assertEquals(1, d.pollingUtil.callbacks.size()); // the direction's polling replaces the first's
        assertEquals("锦州医科大学", d.startSiteView.getText().toString());
        assertEquals("锦州站", d.endSiteView.getText().toString());

        d.busTimeLayout.performClick();
        LineBusTimeModel timetable = (LineBusTimeModel) next(d, BusLineTimeDetailActivity.class).getSerializableExtra("model");
        assertEquals(3, timetable.getPlanRange().size());
        assertEquals("05:30", timetable.getPlanRange().get(0).getTime().get(0));
        // the direction goes out under a blank key, so the server gives the first direction's timetable
        assertEquals("锦州站", open(BusLineTimeDetailActivity.class, new Intent().putExtra("model", timetable)).tvLineInfoStartSite.getText().toString());

        // a station's last buses come encrypted, as asked for
        assertTrue(waitFor(() -> d.runTimeInfo != null, 5000));
        d.runTimeInfo.getFlightList().clear();
        tapStation(d, 2); // 中央大街
        assertTrue(waitFor(() -> !d.runTimeInfo.getFlightList().isEmpty(), 2000));
        d.lineView.performClick();
        StationLineListActivity sameStop = open(StationLineListActivity.class, next(d, StationLineListActivity.class));
        assertTrue(waitFor(() -> sameStop.adapter.getCount() == 8, 5000)); // the lines through 中央大街

        // one of the last three buses: its schedule
        d.lastThreeAdapter.setList(new Gson().fromJson(BusServerRulesTest.get("/busline/public/line/flights?lineNo=1&isUpDown=1&labelNo=3"),
                new TypeToken<List<com.belmedor.bus.model.LineFlightModel>>() {
                }.getType()));
        d.lastThreeGrid.performItemClick(null, 0, 0);
        Intent schedule = next(d, BusLineScheduleActivity.class);
        assertEquals("辽G10003", schedule.getStringExtra("busNo"));
        com.belmedor.bus.model.LineFlightModel arriving = new com.belmedor.bus.model.LineFlightModel();
        arriving.setCode("3"); // a bus at the station, told with no message: shown blank
        d.lastThreeAdapter.setList(java.util.Collections.singletonList(arriving));
        View cell = d.lastThreeAdapter.getView(0, null, d.lastThreeGrid);
        assertEquals("", ((android.widget.TextView) cell.findViewById(com.belmedor.bus.R.id.tv_bus_state)).getText().toString());
        BusLineScheduleActivity s = open(BusLineScheduleActivity.class, schedule);
        assertTrue(waitFor(() -> s.adapter.getCount() == 5, 5000));
        assertEquals("1站", s.adapter.getItem(2).getCount());
    }

    @Test
    public void theLineMapKeepsItsStationsAndBuses() throws Exception {
        LineInfoModel line = lineInfo("1").get(0);
        BusLineMapActivity map = open(BusLineMapActivity.class, new Intent().putExtra("model", line).putExtra("lineName", "1路")
                .putExtra("lineNo", "1").putExtra("selectedStation", line.getStationList().get(2)));
        assertEquals(5, map.stationMarkers.size());
        assertTrue(waitFor(() -> map.busMarkers.size() == 2, 5000));
        assertEquals("辽G10001", ((StationBusModel) map.busMarkers.get(0).getObject()).getBusNo());
        assertEquals(41.0935, map.busMarkers.get(0).getPosition().latitude, 1e-6);
        // a tap on a station's marker selects it
        map.stationMarkers.get(4).getIconView().performClick();
        assertEquals("锦州医科大学", map.selectedStation.getStationName());
        assertEquals(5, map.stationMarkers.size());
        // opened before a station was chosen, it still shows the buses
        org.robolectric.android.controller.ActivityController<BusLineMapActivity> noStation = Robolectric.buildActivity(BusLineMapActivity.class,
                new Intent().putExtra("model", line).putExtra("lineName", "1路").putExtra("lineNo", "1")).setup();
        assertTrue(waitFor(() -> noStation.get().busMarkers.size() == 2, 5000));
        // left while a poll's request runs: no poll is queued after its answer
        noStation.get().loadBuses(null);
        noStation.pause().stop().destroy();
        waitFor(() -> false, 1000);
        assertFalse(noStation.get().handler.hasMessages(0));
    }

    @Test
    public void aStationListsTheLinesThroughIt() throws Exception {
        BusSiteListDetailActivity site = open(BusSiteListDetailActivity.class, new Intent()
                .putExtra("name", "中央大街").putExtra("stationid", "102"));
        // 1路, 2路 and 202路 both ways, 定制1号线 and 定制2号线 one way (中央大街 ends the other)
        assertTrue(waitFor(() -> site.adapter.getCount() == 8, 5000));
        assertEquals("102", site.selectedStation.getStationId());
        site.lineListView.performItemClick(null, 3, 0);
        assertEquals("2", next(site, BusLineDetailActivity.class).getStringExtra("lineNo"));
        // a route to it from where the user stands, at the station itself: the app offers to walk
        LocationUtil.getInstance(app).restartLocation();
        shadowOf(Looper.getMainLooper()).idle();
        site.goThereView.performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null // after the loading dialog, the app's question
                && ShadowDialog.getLatestDialog().findViewById(com.belmedor.bus.R.id.txt_msg) != null, 5000));
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(com.belmedor.bus.R.id.txt_msg);
        assertEquals("距离过近，建议步行导航前往", message.getText().toString());
    }

    @Test
    public void allLinesListByType() throws Exception {
        AllBusLinesActivity all = open(AllBusLinesActivity.class, new Intent());
        assertTrue(waitFor(() -> all.titleAdapter.getItemCount() == 2, 5000)); // 常规线路, 夜班线路
        assertEquals("夜班线路", all.lineGroups.get(1).getTitle());
        all.showGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentBusLine night = (FragmentBusLine) all.getSupportFragmentManager().getFragments().get(1);
        assertEquals("202路", night.adapter.getItem(0).getLineName());
        FragmentBusLine regular = (FragmentBusLine) all.getSupportFragmentManager().getFragments().get(0);
        assertEquals(4, regular.adapter.getCount());
        regular.busLinesListview.performItemClick(null, 2, 0);
        assertEquals("16", next(all, BusLineDetailActivity.class).getStringExtra("lineNo"));
    }

    @Test
    public void aTransferPlanShowsItsLegsWithTheWalksAndOnTheMap() throws Exception {
        TransferModel plans = new Gson().fromJson(BusServerRulesTest.get(
                "/busline/public/line/solutions?latStart=41.0760&lngStart=121.1010&latEnd=41.1045&lngEnd=121.1415&count=3&type=LESS_TIME"),
                TransferModel.class);
        TransferDetailActivity detail = open(TransferDetailActivity.class, new Intent().putExtra("bean", plans).putExtra("position", 0)
                .putExtra("startStationModel", place("松山新区体育馆", 41.0760, 121.1010)).putExtra("endStationModel", place("锦州市政府", 41.1045, 121.1415)));
        assertTrue(waitFor(() -> detail.transferAdapter.getCount() == 4, 3000));
        assertTrue(detail.transferAdapter.getItem(0).isIsWalking());
        assertEquals("8路", detail.transferAdapter.getItem(1).getName());
        assertEquals("16路", detail.transferAdapter.getItem(2).getName());
        assertTrue(detail.transferAdapter.getItem(3).isIsWalking());
        // markers: get on, change, get off, start and end
        assertEquals(5, detail.mMapView.getChildCount());
    }

    private static SearchResultModel place(String name, double lat, double lng) {
        SearchResultModel model = new SearchResultModel();
        CenterBean center = new CenterBean();
        center.setLat(lat);
        center.setLng(lng);
        model.setName(name);
        model.setCenter(center);
        return model;
    }

    @Test
    public void homeAndCompanyAreSetFromAPlaceSearchAndPickedForATransfer() throws Exception {
        SelectHomeAndCompanyActivity pick = open(SelectHomeAndCompanyActivity.class, new Intent().putExtra("type", "set_home_address_flag"));
        pick.keyword_view.setText("古塔");
        assertTrue(waitFor(() -> pick.mySearchResultListAdapter.getCount() == 2, 5000)); // the place and the station
        pick.search_result_listView.performItemClick(null, 0, 0);
        assertEquals(60002, shadowOf(pick).getResultCode());

        SelectAddressActivity address = open(SelectAddressActivity.class, new Intent().putExtra("flag", "choose_transfer_end_station_flag"));
        address.home_address_view.performClick();
        assertEquals("请设置家庭的位置信息", ShadowToast.getTextOfLatestToast()); // no home yet
        address.select_or_update_home_address_btn.performClick();
        shadowOf(address).receiveResult(next(address, SelectHomeAndCompanyActivity.class), 60002, shadowOf(pick).getResultIntent());
        assertTrue(waitFor(() -> "古塔".equals(address.home_address_view.getText().toString()), 5000));
        address.home_address_view.performClick();
        assertEquals(60005, shadowOf(address).getResultCode());
        assertEquals(41.1010, ((SearchResultModel) shadowOf(address).getResultIntent().getSerializableExtra("model")).getCenter().getLat(), 1e-6);
    }

    @Test
    public void aFollowedLineShowsUnderFollowedLinesUntilDeleted() throws Exception {
        BusLineDetailActivity d = detail("2", "2路");
        tapStation(d, 3); // 人民街口
        // the station's reminder states have come (else their late answer would undo the tap)
        assertTrue(waitFor(() -> d.stationAdapter.getStationList().get(3).getStationType() != null, 5000));
        assertTrue(!d.collectBox.isChecked());
        d.collectBox.performClick();
        assertTrue(waitFor(() -> d.collectBox.isChecked(), 5000));

        WaitingForAttentionActivity followed = open(WaitingForAttentionActivity.class, new Intent());
        assertTrue(waitFor(() -> followed.adapter.getCount() == 1, 5000));
        assertEquals("2路", followed.adapter.getItem(0).getLineName());
        assertEquals("人民街口", followed.adapter.getItem(0).getStationName());
        assertEquals("2站 955米", followed.adapter.getItem(0).getFirstWaitInfo());
        followed.deleteAttention(0);
        assertTrue(waitFor(() -> followed.noResultDataView.getVisibility() == View.VISIBLE, 5000));
        assertEquals("暂无关注的线路", followed.tipsView.getText().toString());
    }

    @Test
    public void theGetOffReminderShowsOnlyWhenTheLocationNearsTheStation() throws Exception {
        BusLineDetailActivity d = detail("2", "2路");
        tapStation(d, 4); // 凌河区政府
        d.getOffBox.performClick();
        Robolectric.buildService(HorizonService.class).create();

        System.setProperty("tmbus.location", "41.1104,121.1400"); // 600 m north of it
        LocationUtil.getInstance(app).restartLocation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(app).getNextStartedActivity());

        System.setProperty("tmbus.location", "41.1052,121.1401");
        LocationUtil.getInstance(app).restartLocation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Intent remind = next(d, UpDownRemindActicityDialog.class);
        assertTrue(remind.getStringExtra("msg").contains("凌河区政府"));
        open(UpDownRemindActicityDialog.class, remind);
        assertEquals("", CacheUtils.get(app).getAsString("getOffRemindStation")); // it fires once
    }

    @Test
    public void theCustomLineCentreShowsNearbyAndCustomLines() throws Exception {
        LocationUtil.getInstance(app).restartLocation(); // as MainActivity does: the location stand-in's default, 中央大街
        CustomHomeActivity home = open(CustomHomeActivity.class, new Intent());
        assertTrue(waitFor(() -> home.peripheralAdapter.getCount() > 0, 5000));
        assertEquals("中央大街", home.peripheralAdapter.getItem(0).getName());
        home.findViewById(com.belmedor.tmbus.R.id.tv_all_bus_lines).performClick();
        CustomLinesActivity custom = open(CustomLinesActivity.class, next(home, CustomLinesActivity.class));
        assertTrue(waitFor(() -> custom.fragmentList.size() == 2, 5000)); // 定制通勤, 定制旅游
        shadowOf(Looper.getMainLooper()).idle();
        FragmentCustomLine commute = (FragmentCustomLine) custom.fragmentList.get(0);
        commute.busLinesListview.performItemClick(null, 0, 0);
        assertEquals("D1", next(custom, BusLineDetailActivity.class).getStringExtra("lineNo"));
        home.findViewById(com.belmedor.tmbus.R.id.tv_wait_attention).performClick();
        assertEquals("special", next(home, WaitingForAttentionActivity.class).getStringExtra("flag"));
    }
}
