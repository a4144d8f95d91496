/*
 * Shows a boarding or alighting station on an AMap map next to the user's position and can start
 * walking navigation to it. onCreate configures the map and reads the station's coordinates and
 * name from the intent. It takes the current position from LocationUtil's cache, adds a labelled
 * marker for the station and fits the camera around both points. The bottom bar passes both points
 * to AMapUtil for walking navigation. The activity's create, resume, pause, save and destroy calls
 * are forwarded to the MapView.
 */
package com.belmedor.netcar.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.libraryapplication.BaseApplication;
import com.belmedor.netcar.R;

// 站点定位
public class StationLocationActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backView;//返回视图
    public TextView titleView;//标题视图
    public MapView mapView = null;//地图容器视图
    public TextView stationNameView;//站点名称视图
    public LinearLayout bottomLayout;//导航视图
    public AMap aMap;//高德地图操作对象
    public UiSettings uiSettings;//地图设置对象
    public double stationLat;//站点纬度
    public double stationLng;//站点经度
    public LatLng stationLatLng = null;//站点纬经度
    public String stationName;//站点名称
    /**
     * These are filled only when LocationUtil has a cached location; otherwise they keep null and
     * 0.0.
     */
    public String currentPoiName;//当前位置名称
    public double currentLat;//当前位置纬度
    public double currentLng;//当前位置经度
    /**
     * The values navigation_on_station_flag and navigation_off_station_flag select the marker's
     * label and colours.
     */
    public String type = "";//类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_location_layout);
        type = getIntent().getStringExtra("type");
        backView = (ImageView) findViewById(R.id.back_view);
        titleView = (TextView) findViewById(R.id.title_view);
        backView.setOnClickListener(this);
        titleView.setText("位置信息");
        stationNameView = (TextView) findViewById(R.id.station_name_view);
        TextView distanceView = (TextView) findViewById(R.id.distance_view);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottomLayout.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.map);
        // Passes the saved state to the MapView before the map is read from it.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        // Map buttons are hidden. Only panning and pinch-zoom stay on; tilt and rotate are off.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        //交互类型
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        //设置当前位置
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.fragment_home_start_icon));
        // A fully transparent outline and fill leave only the custom icon at the user's position.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(1f);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        // Missing extras default to 0, which places the station at latitude 0, longitude 0.
        stationLat = getIntent().getDoubleExtra("lat", 0);
        stationLng = getIntent().getDoubleExtra("lng", 0);
        stationLatLng = new LatLng(stationLat, stationLng);
        stationName = getIntent().getStringExtra("stationName");
        stationNameView.setText(stationName);


        //获取当前位置
        if (LocationUtil.getCachedLocation() != null) {
            currentLat = LocationUtil.getCachedLocation().getLat();
            currentLng = LocationUtil.getCachedLocation().getLng();
            currentPoiName = LocationUtil.getCachedLocation().getPoiName();
        }
        //添加Marker
        MarkerOptions startMarkerOp = new MarkerOptions();
        startMarkerOp.position(stationLatLng);
        startMarkerOp.draggable(false);
        //设置Marker的图标
        final String name = stationName;
        final String tag = type;
        // The marker is a layout inflated with the application context and filled in below.
        // fromView then turns it into a bitmap, so later changes to these views do not reach the
        // marker.
        View startMarkerView = LayoutInflater.from(BaseApplication.app).inflate(com.belmedor.base.R.layout.item_marker_layout, null);
        LinearLayout startMarkerViewTopLayout = startMarkerView.findViewById(com.belmedor.base.R.id.marker_view_top_layout);
        TextView onOrOffView = startMarkerView.findViewById(com.belmedor.base.R.id.on_or_off_view);
        View lineView = startMarkerView.findViewById(com.belmedor.base.R.id.line_view);
        TextView startNameView = startMarkerView.findViewById(com.belmedor.base.R.id.name_view);
        // The label and colours follow the type, and any other type keeps the layout's defaults;
        // the name is set in every case.
        if ("navigation_on_station_flag".equals(tag)) {
            onOrOffView.setText("上车站");
            onOrOffView.setBackground(BaseApplication.app.getResources().getDrawable(com.belmedor.base.R.drawable.shape_green_btn_bg));
            lineView.setBackgroundColor(BaseApplication.app.getResources().getColor(com.belmedor.base.R.color.color_start_marker));
        } else if ("navigation_off_station_flag".equals(tag)) {
            onOrOffView.setText("下车站");
            onOrOffView.setBackground(BaseApplication.app.getResources().getDrawable(com.belmedor.base.R.drawable.shape_orange_btn_bg));
            lineView.setBackgroundColor(BaseApplication.app.getResources().getColor(com.belmedor.base.R.color.color_end_marker));
        }
        startNameView.setTextColor(BaseApplication.app.getResources().getColor(com.belmedor.base.R.color.black));
        startNameView.setText(name);
        startMarkerOp.icon(BitmapDescriptorFactory.fromView(startMarkerView));
        startMarkerOp.setFlat(true);
        // The 0.5, 0.5 anchor centres the bitmap on the station's coordinates.
        startMarkerOp.anchor(0.5f, 0.5f);
        //添加Marker到地图中
        aMap.addMarker(startMarkerOp);
        //移动地图显示区域，使当前位置和站点都可见
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        LatLng currentLatLng = new LatLng(currentLat, currentLng);
        LatLng targetLatLng = new LatLng(stationLat, stationLng);
        boundsBuilder.include(currentLatLng);
        boundsBuilder.include(targetLatLng);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 180));
    }

    /**
     * Back closes the screen. The bottom bar passes the current position, the station and both
     * names to AMapUtil for walking navigation.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_view) {
            finish();
        } else if (id == R.id.bottom_layout) {
            //导航
            AMapUtil.navigateWalking(this, currentLat, currentLng, currentPoiName, stationLat, stationLng, stationName);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView is released after the activity's own teardown.
        mapView.onDestroy();
    }
}
