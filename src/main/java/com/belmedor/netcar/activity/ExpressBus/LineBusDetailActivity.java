/*
 * Shows one express bus line and lets the user pick where to board and where to get off. onCreate
 * sets up the shift strip, the station list and the map, then requests the line's details by city
 * code and line id. The response fills both lists and marks a boarding station (type 1) and an
 * alighting station (type 2), taken from the intent's ids or else the first and last stations. It
 * then starts an asynchronous driving-route search through every station, which
 * onDriveRouteSearched draws. Station taps switch between picking boarding and alighting, and
 * refreshSelectedStations turns the type marks into upStation and downStation before navigation or
 * ticket purchase.
 */
package com.belmedor.netcar.activity.ExpressBus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.adapter.LineBusSiteListAdapter;
import com.belmedor.netcar.adapter.ShiftListAdapter;
import com.belmedor.netcar.model.LineBusDetailModel;
import com.belmedor.netcar.model.LineBusSiteModel;
import com.belmedor.netcar.model.StartAndEndMarkerModel;
import com.belmedor.netcar.model.ThroughMarkerModel;
import com.belmedor.netcar.utils.amap.DrivingRouteOverlay;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 快巴线路详情
 */

public class LineBusDetailActivity extends BaseActivity implements View.OnClickListener, LineBusSiteListAdapter.GoCheckMap, RouteSearch.OnRouteSearchListener {

    /**
     * Line id from the intent extra "id", sent as the lineId query parameter.
     */
    public String lineId;
    /**
     * Held as a string of the intent's int extra; "0" (the default when the extra is absent)
     * counts as no preselected boarding station.
     */
    public String upId;//上车站点id
    public String downId;//下车点id

    /**
     * Rebuilt by refreshSelectedStations from the station marked type 1; null until a station is
     * marked and the selected shift has one time per station.
     */
    public LineBusSiteModel upStation;//记录上车站对象
    public LineBusSiteModel downStation;//记录下车站对象

    /**
     * Parsed line detail; null until the HTTP response arrives, so handlers that use it either
     * check it or run after a selection that needs it.
     */
    public LineBusDetailModel lineDetail;

    public ImageView backView;

    public TextView titleView;

    public RecyclerView recyclerView;

    public ListView siteListView;
    public LineBusSiteListAdapter siteListAdapter;

    public ShiftListAdapter shiftAdapter;

    public LinearLayout bottomLayout;

    public MapView mapView = null;
    public AMap aMap;
    public UiSettings uiSettings;

    public RouteSearch routeSearch;
    public DriveRouteResult driveRouteResult;

    /**
     * Applied to the overlay's markers after each route draw; nothing in this activity changes it
     * from true.
     */
    public boolean nodeIconVisible = true;

    /**
     * Every station except the first and last, rebuilt on each planDriveRoute call; empty when the
     * line has only two stations.
     */
    public List<LatLonPoint> throughPoints;
    public ImageView returnCenterView;

    /**
     * Bounds of the last drawn route; stays null until a route search succeeds, so the
     * return-center button does nothing before then.
     */
    public LatLngBounds routeBounds;

    /**
     * The id argument is not used: the walk always targets the current boarding station after
     * refreshSelectedStations recomputes it.
     */
    @Override
    public void onGoClick(int id) {
        refreshSelectedStations();
        if (upStation == null) {
            ToastUtils.showCSToast("请选择上车点");
            return;
        }
        // A zero latitude or longitude, or an empty name, is treated as an unusable boarding
        // location and stops navigation.
        if (upStation.getLocation() == null || upStation.getLocation().getLat() == 0 || upStation.getLocation().getLng() == 0 || StringUtils.isEmpty(upStation.getName())) {
            ToastUtils.showCSToast("上车点位置信息错误");
            return;
        }

        // Walking navigation starts at the cached device location and ends at the boarding
        // station.
        AMapUtil.navigateWalking(this, LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng(), LocationUtil.getCachedLocation().getPoiName(),
                upStation.getLocation().getLat(), upStation.getLocation().getLng(), upStation.getName());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.bottom_layout:
                // Recomputes the selected stations so the extras reflect the current marks and the
                // currently selected shift's times.
                refreshSelectedStations();

                if (upStation == null) {
                    ToastUtils.showCSToast("请选择上车站点");
                    return;
                }
                if (downStation == null) {
                    ToastUtils.showCSToast("请选择下车站点");
                    return;
                }

                // Getting here means upStation is set, which refreshSelectedStations only does
                // when lineDetail is non-null, so the lineDetail calls below have data.
                Intent intent = new Intent();
                intent.setClass(this, LineBusTicketBuyingActivity.class);
                intent.putExtra("lineNo", lineDetail.getLineNo());
                intent.putExtra("id", lineDetail.getFastLineId());
                // The shift name comes from the flight at the shift adapter's selected position,
                // so that position must be a valid index in the flight list.
                intent.putExtra("flight", lineDetail.getFlightList().get(shiftAdapter.getSelectedPosition()).getName());
                intent.putExtra("upStation", upStation);
                intent.putExtra("downStation", downStation);
                // The line's first and last stations are sent as start and end no matter which
                // stations the user picked.
                intent.putExtra("startStation", lineDetail.getStations().get(0));
                intent.putExtra("endStation", lineDetail.getStations().get(lineDetail.getStations().size() - 1));

                startActivity(intent);
                break;
            case R.id.return_center:
                // Padding of 180 around the saved route bounds, the same framing used right after
                // the route is drawn.
                if (routeBounds != null)
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 180));
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_bus_detail);

        lineId = getIntent().getStringExtra("id");
        // getIntExtra falls back to 0, which turns into "0" and is later ignored as a
        // preselection.
        upId = String.valueOf(getIntent().getIntExtra("upid", 0));
        downId = String.valueOf(getIntent().getIntExtra("downid", 0));

        backView = (ImageView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText("");//暂未获取

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        shiftAdapter = new ShiftListAdapter(this);
        recyclerView.setAdapter(shiftAdapter);
        // The manager is created vertical and then switched to horizontal, so the shifts scroll
        // sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        siteListView = (ListView) findViewById(R.id.site_listview);
        siteListAdapter = new LineBusSiteListAdapter(this);
        siteListAdapter.setGoCheckMap(this);
        siteListView.setAdapter(siteListAdapter);

        returnCenterView = (ImageView) findViewById(R.id.return_center);
        returnCenterView.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottomLayout.setOnClickListener(this);

        // Tapping a shift highlights it even before details load; once data exists, the station
        // list switches to that shift's per-station times.
        shiftAdapter.setOnItemClickListener(new ShiftListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                shiftAdapter.setSelectedPosition(position);
                if (lineDetail == null || lineDetail.getFlightList() == null)
                    return;
                siteListAdapter.setEstimatedTimes(lineDetail.getFlightList().get(position).getData());
            }
        });


        // The site adapter's selected position works as a mode here: 0 means the next tap picks
        // the boarding station, 1 means it picks the alighting station.
        siteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a boarding station clears every earlier mark, so at most one boarding
                // station exists and no alighting station until the next tap.
                if (siteListAdapter.getSelectedPosition() == 0) {//选择上车
                    resetStationTypes();//重置站点提醒
                    siteListAdapter.getList().get(i).setType(1);
                    siteListAdapter.setSelectedPosition(1);

                } else {//选择下车

                    // A tap on the station already marked for boarding is ignored and the mode
                    // stays on alighting.
                    if (siteListAdapter.getSelectedPosition() == 1 && siteListAdapter.getList().get(i).getType() != 1) {
                        for (int j = 0; j < siteListAdapter.getList().size(); j++) {
                            if (siteListAdapter.getList().get(j).getType() == 1) {
                                // Keeps boarding before alighting in list order. Example: boarding
                                // at index 3 and a tap on index 1 makes index 1 boarding and index
                                // 3 alighting; a tap on index 5 simply marks index 5 alighting.
                                if (j < i) {
                                    siteListAdapter.getList().get(i).setType(2);
                                } else {
                                    siteListAdapter.getList().get(i).setType(1);
                                    siteListAdapter.getList().get(j).setType(2);
                                }
                                siteListAdapter.setSelectedPosition(0);
                                break;
                            }
                        }
                    }
                }
            }
        });

        mapView = (MapView) findViewById(R.id.map);
        // MapView must receive onCreate before getMap is used; the lifecycle methods below forward
        // the other callbacks it needs.
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        aMap.setMyLocationEnabled(true);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.fragment_home_start_icon));
        myLocationStyle.strokeColor(Color.argb(180, 3, 145, 255));//设置圆形的边框颜色
        myLocationStyle.strokeWidth(5);//设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(10, 0, 0, 180));//设置圆形的填充颜色

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        // Centres the map on the cached location only when one exists; the route result moves the
        // camera again later.
        if(LocationUtil.getCachedLocation()!=null)
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng())));

        // A failure constructing RouteSearch is rethrown unchecked, so the activity fails to start
        // rather than running without route planning.
        try {
            routeSearch = new RouteSearch(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        routeSearch.setRouteSearchListener(this);


        String cityCode = Contects.getSelectCityCode();
        RequestParams params = new BaseRequestParams(HttpUrl.fastlinesDetailUrl);
        params.addParameter("cityCode", cityCode);
        params.addParameter("lineId", lineId);
        HttpUtils.getSington().get(params,
                new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        lineDetail = new Gson().fromJson(result, new TypeToken<LineBusDetailModel>() {
                        }.getType());
                        // An empty or unparsable response leaves lineDetail null and the screen
                        // with an empty title and lists.
                        if(lineDetail==null)return;
                        titleView.setText(lineDetail.getLineNo());
                        // Lists, marks and the route are set up only when the line has at least
                        // one station and one shift; the first shift's times are shown by default.
                        if (lineDetail != null && lineDetail.getStations().size() > 0 && lineDetail.getFlightList().size() > 0) {

                            shiftAdapter.setFlights(lineDetail.getFlightList());

                            siteListAdapter.setList(lineDetail.getStations());
                            siteListAdapter.setEstimatedTimes(lineDetail.getFlightList().get(0).getData());

                            // Limits the list to the height of five rows by scaling the measured
                            // full height. Example: 8 stations measuring 800 px give 800 * 5 / 8 =
                            // 500 px.
                            if (siteListAdapter.getCount() > 5) {
                                int height = ViewUtil.measureListViewHeight(siteListView);
                                int listHeight = height * 5 / siteListAdapter.getCount();
                                ViewGroup.LayoutParams layoutParams = siteListView.getLayoutParams();
                                layoutParams.height = listHeight;
                                siteListView.setLayoutParams(layoutParams);
                            }
                            boolean hasUp = false;
                            boolean hasDown = false;
                            for (int i = 0; i < siteListAdapter.getList().size(); i++) {

                                // An id matches only if it is non-empty, not "0", equal to the
                                // station id, and the station is still unmarked (type 0).
                                if (!(StringUtils.isEmpty(upId) || "0".equals(upId)) && siteListAdapter.getItem(i).getId().equals(upId)
                                        && siteListAdapter.getItem(i).getType() == 0) {
                                    siteListAdapter.getItem(i).setType(1);
                                    hasUp = true;
                                }
                                if (!(StringUtils.isEmpty(downId) || "0".equals(downId)) && siteListAdapter.getItem(i).getId().equals(downId)
                                        && siteListAdapter.getItem(i).getType() == 0) {
                                    siteListAdapter.getItem(i).setType(2);
                                    hasDown = true;
                                }
                            }
                            // Without a matching boarding id the first station becomes boarding;
                            // without a matching alighting id the last station becomes alighting.
                            if (!hasUp)//否则设置默认上车
                                lineDetail.getStations().get(0).setType(1);
                            if (!hasDown)//否则设置默认下车
                                lineDetail.getStations().get(lineDetail.getStations().size() - 1).setType(2);

                            // Resets the tap mode so the user's first station tap picks boarding.
                            siteListAdapter.setSelectedPosition(0);

                            //开始规划路线
                            planDriveRoute(3);

                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showCSToast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorResultModel) {

                    }
                }

        );


    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Clears the boarding and alighting marks on every station in the adapter's list.
     */
    public void resetStationTypes() {
        for (LineBusSiteModel lineBusSiteModel : siteListAdapter.getList()) {
            lineBusSiteModel.setType(0);
        }
    }

    /**
     * Builds a driving query from the first to the last station with every station in between as a
     * waypoint; routeSearchType is passed through as the query's mode. The result arrives in
     * onDriveRouteSearched. Needs lineDetail with at least one located station.
     */
    public void planDriveRoute(int routeSearchType) {
        LatLonPoint mStartPoint = new LatLonPoint(lineDetail.getStations().get(0).getLocation().getLat(),
                lineDetail.getStations().get(0).getLocation().getLng());//起点
        LatLonPoint mEndPoint = new LatLonPoint(lineDetail.getStations().get(lineDetail.getStations().size() - 1).getLocation().getLat(),
                lineDetail.getStations().get(lineDetail.getStations().size() - 1).getLocation().getLng());//终点

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);


        //途径点
        throughPoints = new ArrayList<LatLonPoint>();

        for (int x = 0; x < lineDetail.getStations().size(); x++) {
            if (x != 0 && x != lineDetail.getStations().size() - 1) {
                throughPoints.add(new LatLonPoint(lineDetail.getStations().get(x).getLocation().getLat(),
                        lineDetail.getStations().get(x).getLocation().getLng()));
            }
        }


        // The avoid areas are null and the avoid road is an empty string.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, routeSearchType, throughPoints, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // The map is cleared before the result code is checked, so a failed search also removes
        // the previous route and markers.
        aMap.clear();// 清理地图上的所有覆盖物
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                // A search counts as successful only with a success code and a non-empty path
                // list; only the first path is drawn.
                if (driveRouteResult.getPaths().size() > 0) {
                    this.driveRouteResult = driveRouteResult;
                    DrivePath drivePath = this.driveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // Marker models for the intermediate stations, the same stations used as
                    // waypoints in planDriveRoute, each with marker type 2.
                    List<ThroughMarkerModel> throughMarkerModels=new ArrayList<>();
                    for (int x = 0; x < lineDetail.getStations().size(); x++) {
                        if (x != 0 && x != lineDetail.getStations().size() - 1) {
                            throughMarkerModels.add(new ThroughMarkerModel(2,lineDetail.getStations().get(x).getName(),new LatLonPoint(lineDetail.getStations().get(x).getLocation().getLat(),
                                    lineDetail.getStations().get(x).getLocation().getLng())));
                        }
                    }

                    StartAndEndMarkerModel startMarkerModel=new StartAndEndMarkerModel();
                    startMarkerModel.setType(1);//起点
                    startMarkerModel.setStationName(lineDetail.getStations().get(0).getName());
                    // The start and end markers use the positions reported in the route result,
                    // not the station coordinates directly.
                    startMarkerModel.setLatlng(AMapUtil.convertToLatLng(this.driveRouteResult.getStartPos()));

                    StartAndEndMarkerModel endMarkerModel=new StartAndEndMarkerModel();
                    endMarkerModel.setType(1);//终点
                    endMarkerModel.setStationName(lineDetail.getStations().get(lineDetail.getStations().size() - 1).getName());
                    endMarkerModel.setLatlng(AMapUtil.convertToLatLng(this.driveRouteResult.getTargetPos()));

                    DrivingRouteOverlay drivingRouteOverlay=new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            startMarkerModel,
                            endMarkerModel, throughMarkerModels);

                    drivingRouteOverlay.setTrafficColorEnabled(false);
                    drivingRouteOverlay.setTrafficTextureEnabled(false);
                    // Markers stay hidden while drawRoute runs and only station markers are shown;
                    // marker visibility is then set from nodeIconVisible.
                    drivingRouteOverlay.setMarkersVisible(false);
                    drivingRouteOverlay.setStationMarkersVisible(true);
                    drivingRouteOverlay.drawRoute(true);

                    drivingRouteOverlay.setMarkersVisible(nodeIconVisible);
                    // The bounds are kept so the return-center button can restore this framing
                    // later.
                    routeBounds=drivingRouteOverlay.getRouteBounds();
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 180));
                } else {
                    ToastUtils.showCSToast("对不起，没有搜索到相关数据！");
                }

            } else {
                ToastUtils.showCSToast("对不起，没有搜索到相关数据！");
            }
        } else {
            // On a non-success code the toast shows only the numeric code.
            ToastUtils.showCSToast("" + i);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Recomputes upStation and downStation from the type marks. Both stay null when lineDetail is
     * missing or the selected shift's time list is not the same length as the station list, and
     * the callers then report that no station is chosen.
     */
    public void refreshSelectedStations() {
        upStation = null;
        downStation = null;
        if (lineDetail != null) {
            if (lineDetail.getFlightList().get(shiftAdapter.getSelectedPosition()).getData().size() == lineDetail.getStations().size()) {
                for (int i = 0; i < lineDetail.getStations().size(); i++) {
                    if (lineDetail.getStations().get(i).getType() == 1) {
                        upStation = lineDetail.getStations().get(i);
                        // Times are written onto the station objects themselves. Index 0 gets the
                        // bare time; every later boarding station, and every alighting station,
                        // gets the "预计" prefix, so a boarding station at index 2 with time 08:30
                        // becomes "预计08:30".
                        if (i == 0) {//起始站点不加“预计”
                            upStation.setTime(lineDetail.getFlightList().get(shiftAdapter.getSelectedPosition()).getData().get(i));

                        } else {

                            upStation.setTime("预计" + lineDetail.getFlightList().get(shiftAdapter.getSelectedPosition()).getData().get(i));

                        }
                    } else if (lineDetail.getStations().get(i).getType() == 2) {

                        downStation = lineDetail.getStations().get(i);
                        downStation.setTime("预计" + lineDetail.getFlightList().get(shiftAdapter.getSelectedPosition()).getData().get(i));
                    }
                }
            }

        }
    }


}
