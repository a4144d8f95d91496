/*
 * Shows one bus line on an AMap map: station markers and the route polyline come from the
 * LineInfoModel passed in the intent, and bus markers come from a server poll. onCreate sets up
 * the map, draws the stations, fits the camera to them, draws the route and calls loadBuses. Each
 * finished request queues message 0 on handler ten seconds later, and that message calls loadBuses
 * again with the current selectedStation. Tapping a station marker changes which station is drawn
 * as selected by replacing markers in stationMarkers, so the next poll sends that station's label.
 * The activity's lifecycle callbacks are passed on to the MapView.
 */
package com.belmedor.bus.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.util.DESUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.bus.R;
import com.belmedor.bus.model.LineInfoModel;
import com.belmedor.bus.model.LineRunTimeInfoModel;
import com.belmedor.bus.model.StationBusModel;
import com.belmedor.bus.util.ServerBusURL;
import com.belmedor.bus.view.MapViewUtil;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.libraryapplication.BaseApplication;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看线路的地图
 */
public class BusLineMapActivity extends BaseActivity implements View.OnClickListener, AMap.OnMarkerClickListener {
    public ImageView backView;
    public TextView titleView;
    public ImageView myLocationBtn;
    public MapView mapView = null;
    public AMap aMap;
    public UiSettings uiSettings;
    /**
     * Line id sent with every bus poll, together with isUpDown, which defaults to 0 when the
     * intent lacks it.
     */
    public String lineNo;
    public String lineName;
    public int isUpDown;
    /**
     * Required: onCreate reads its station list and point list with no null check, so the screen
     * cannot start without the "model" extra.
     */
    public LineInfoModel lineInfo = null;
    /**
     * Station markers, each carrying its StationListBean through setObject; onMarkerClick matches
     * them by station id.
     */
    public List<Marker> stationMarkers = new ArrayList<>();
    /**
     * Bus markers from the latest successful poll, each carrying its StationBusModel; the whole
     * list is removed and rebuilt on every parsed response.
     */
    public List<Marker> busMarkers = new ArrayList<>();
    /**
     * Station whose label number goes into the poll request; it starts from the intent, changes on
     * marker taps, and the handler reads its value at each tick.
     */
    public LineInfoModel.StationListBean selectedStation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_line_map_layout);

        lineInfo = (LineInfoModel) getIntent().getSerializableExtra("model");
        lineName = getIntent().getStringExtra("lineName");
        lineNo = getIntent().getStringExtra("lineNo");
        isUpDown = getIntent().getIntExtra("isUpDown", 0);
        selectedStation = (LineInfoModel.StationListBean) getIntent().getSerializableExtra("selectedStation");

        backView = (ImageView) findViewById(R.id.back_view);
        titleView = (TextView) findViewById(R.id.title_view);
        backView.setOnClickListener(this);

        titleView.setText(lineName);

        myLocationBtn = (ImageView) findViewById(R.id.my_location_btn);
        myLocationBtn.setOnClickListener(this);

        mapView = (MapView) findViewById(R.id.map);
        // The MapView must get onCreate with the saved state before getMap is used; the later
        // lifecycle callbacks pass on to it the same way.
        mapView.onCreate(savedInstanceState);

        // aMap is null on a fresh activity instance, so this branch runs on each onCreate and also
        // captures uiSettings.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        aMap.setOnMarkerClickListener(this);

        uiSettings.setZoomControlsEnabled(false); //设置地图默认的缩放按钮是否显示
        uiSettings.setMyLocationButtonEnabled(false); //设置定位就位按钮是否显示
        uiSettings.setScrollGesturesEnabled(true); //设置地图是否可以手势滑动
        uiSettings.setZoomGesturesEnabled(true); //设置地图是否可以通过手势缩放大小
        uiSettings.setTiltGesturesEnabled(false); //设置地图是否可以通过手势倾斜
        uiSettings.setRotateGesturesEnabled(false); //设置地图是否可以通过手势旋转
        uiSettings.setLogoPosition(2); //设置地图logo显示在右下方


        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.fragment_home_start_icon));// 设置小蓝点的图标
        // Alpha 0 for both stroke and fill hides the accuracy circle, so only the custom icon
        // shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMapType(5);
        // Zoom 15 is only a starting view; zoomToStations below animates to the station bounds
        // right after.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(15f);
        aMap.moveCamera(cameraUpdate);

        for (LineInfoModel.StationListBean station : lineInfo.getStationList()) {
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(station.getLat(), station.getLng()));
            options.draggable(false);
            // When the app's package name equals this one, every station gets the selected-style
            // label; otherwise each station except the intent's selectedStation gets the plain
            // label, and the matching one gets no label icon here.
            if (getPackageName().equals("com.belmedor.tmbus.changchunxing")) {
                options.icon(BitmapDescriptorFactory.fromView(MapViewUtil.createMarkerView(station.getStationName(), true)));
            } else {
                if (selectedStation == null || selectedStation.getStationId() != station.getStationId()) {
                    options.icon(BitmapDescriptorFactory.fromView(MapViewUtil.createMarkerView(station.getStationName(), false)));
                }
            }
            options.setFlat(true);
            // Anchor (0.5, 1.0) pins the bottom centre of the label to the station point.
            options.anchor(0.5f, 1.0f);

            Marker marker = aMap.addMarker(options);
            // The stored station lets onMarkerClick tell station markers from bus markers and
            // recover the station.
            marker.setObject(station);
            stationMarkers.add(marker);
        }

        zoomToStations();

        //划线路
        List<LineInfoModel.PointPreListBean> points = lineInfo.getPointPreList();

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.title_bar_color)).width(16);
        polylineOptions.setDottedLine(false);

        for (LineInfoModel.PointPreListBean pointModel : points) {
            polylineOptions.add(new LatLng(pointModel.getPointLat(), pointModel.getPointLng()));
        }
        aMap.addPolyline(polylineOptions);

        loadBuses(selectedStation);
    }

    /**
     * Fits every station into view with 180 px padding: the bounds grow to include each station
     * point, and the camera animates so the outermost stations sit 180 px inside the map edges.
     * Any exception thrown while building the bounds or animating is only printed, and the camera
     * stays where it was.
     */
    public final void zoomToStations() {
        try {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LineInfoModel.StationListBean items : lineInfo.getStationList()) {
                builder.include(new LatLng(items.getLat(), items.getLng()));
            }
            aMap.animateCamera(CameraUpdateFactory
                    .newLatLngBounds(builder.build(), 180));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.my_location_btn:
                // Centres on the cached location at the current zoom, reading it once for latitude
                // and once for longitude.
                aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng())));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Dropping the queued message stops the poll loop; a request still in flight checks
        // isDestroyed before queuing another.
        handler.removeMessages(0);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // bus markers carry a StationBusModel, only station markers can be selected
        if (!(marker.getObject() instanceof LineInfoModel.StationListBean)) {
            return true;
        }
        // Looks for the marker now drawn for selectedStation by station id; if several match, the
        // last one in the list wins.
        Marker selectedMarker = null;
        LineInfoModel.StationListBean oldSelectedStation = null;
        if (selectedStation != null) {
            for (Marker marker1 : stationMarkers) {
                LineInfoModel.StationListBean station = (LineInfoModel.StationListBean) marker1.getObject();
                if (selectedStation.getStationId() == station.getStationId()) {
                    selectedMarker = marker1;
                }
            }
        }
        if (selectedMarker != null) {
            oldSelectedStation = (LineInfoModel.StationListBean) selectedMarker.getObject();
        }
        selectedStation = (LineInfoModel.StationListBean) marker.getObject();
        // Markers are replaced, not restyled: the old selection is added again with the plain
        // label and the tapped station with the selected label, then both old markers leave the
        // map and stationMarkers. Example: with station A selected, tapping B leaves A plain and B
        // highlighted.
        if (selectedMarker != null) {
            addStationMarker(oldSelectedStation, false);
            addStationMarker(selectedStation, true);
            selectedMarker.remove();
            marker.remove();
            stationMarkers.remove(selectedMarker);
            stationMarkers.remove(marker);
        } else {
            // No marker for a previous selection was found, so only the tapped marker is swapped
            // for a selected one.
            addStationMarker(selectedStation, true);
            marker.remove();
            stationMarkers.remove(marker);
        }

        // Refits the camera to all stations after each selection.
        zoomToStations();
        // Returning true consumes the tap, so the map skips its default marker-click handling.
        return true;
    }

    /**
     * Adds one station marker, selected or plain, with the same anchor and flat setting as
     * onCreate, and records it in stationMarkers; callers remove the marker it replaces.
     */
    public final void addStationMarker(LineInfoModel.StationListBean station, boolean isSelected) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(station.getLat(), station.getLng()));
        options.draggable(false);
        options.icon(BitmapDescriptorFactory.fromView(MapViewUtil.createMarkerView(station.getStationName(), isSelected)));
        options.setFlat(true);
        options.anchor(0.5f, 1.0f);

        Marker marker = aMap.addMarker(options);
        marker.setObject(station);
        stationMarkers.add(marker);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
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

    /**
     * Created with the activity on the main thread, so messages run there and may touch the map.
     * Message 0 is the poll tick and reloads buses for selectedStation as it is at that moment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                loadBuses(selectedStation);
            }
        }
    };

    /**
     * station may be null (no station chosen yet), then label 0 goes into the request. Each call schedules
     * the next one 10 s after it finishes, so one call starts a repeating poll.
     */
    public final void loadBuses(LineInfoModel.StationListBean station) {
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(ServerBusURL.buildLineStationRequest(lineNo, isUpDown, station == null ? 0 : station.getLabelNo()), new HttpUtils.HttpCallback() {
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The body is decrypted with DESUtil before Gson parses it into
                // LineRunTimeInfoModel.
                result = DESUtil.decrypt(result);
                LineRunTimeInfoModel lineRunTimeInfoModel = gson.fromJson(result, LineRunTimeInfoModel.class);
                if (lineRunTimeInfoModel != null) {
                    List<StationBusModel> buses = lineRunTimeInfoModel.getAllBusList();
                    // Old bus markers are removed before the new set is drawn, so each bus appears
                    // once; a null parse leaves the previous markers in place.
                    for (Marker marker : busMarkers) {
                        marker.remove();
                    }
                    busMarkers.clear();
                    for (StationBusModel bus : buses) {
                        MarkerOptions options = new MarkerOptions();
                        options.position(new LatLng(bus.getLat(), bus.getLng()));
                        options.draggable(false);

                        String busNo = bus.getBusNo();

                        // Every bus uses the same inflated layout as its icon, inflated from the
                        // application context with no parent.
                        View markerView = LayoutInflater.from(BaseApplication.instance).inflate(R.layout.item_wait_bus_map_bus_layout, null);

                        options.icon(BitmapDescriptorFactory.fromView(markerView));
                        options.setFlat(true);
                        // The centre anchor puts the bus icon over its position, unlike station
                        // labels, which are anchored at their bottom.
                        options.anchor(0.5f, 0.5f);

                        Marker marker = aMap.addMarker(options);
                        marker.setObject(bus);
                        busMarkers.add(marker);
                    }
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
                // Clearing first keeps at most one poll pending; 10 * 1000 = 10,000 ms. A screen
                // left while the request ran polls no more.
                handler.removeMessages(0);
                if (!isDestroyed()) {
                    handler.sendEmptyMessageDelayed(0, 10 * 1000);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel resultModel) {

            }
        });
    }
}
