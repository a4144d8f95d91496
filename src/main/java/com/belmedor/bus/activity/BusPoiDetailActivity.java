/*
 * Shows one place, passed in the launching intent as "bean", on a map with a single centred
 * marker, its name and its address. Tapping the go-there view asks the bus route service for a
 * plan from the cached current location to that place. onCreate reads the place and builds the
 * views and the map, and onClick later uses the same place as the destination. The resume, pause
 * and destroy callbacks forward to the MapView so the map follows the activity's lifecycle. If a
 * non-empty route reply suggests walking, walking navigation starts; otherwise, or when the reply
 * is empty, the transfer planning screen opens with both endpoints.
 */
package com.belmedor.bus.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.bus.R;
import com.belmedor.bus.model.PoisBean;
import com.belmedor.bus.model.TransferModel;
import com.belmedor.bus.util.ServerBusURL;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 地点详情
 */

public class BusPoiDetailActivity extends BaseActivity {

    public TextView titleView;
    public TextView poiNameView, poiAddressView, goThereView;

    public MapView mapView = null;
    public AMap aMap;
    public UiSettings uiSettings;

    /**
     * Place to display, read from the "bean" extra in onCreate; onClick reads it again as the
     * route destination.
     */
    public PoisBean poi;

    /**
     * Inflates the marker layout with no parent and returns it. The caller renders it into a
     * bitmap with BitmapDescriptorFactory.fromView, so the layout as inflated gives the marker its
     * look.
     */
    public View createMarkerView() {
        View v = LayoutInflater.from(this).inflate(R.layout.item_didian_marker_layout, null);
        TextView carNumView = (TextView) v.findViewById(R.id.car_num_view);
        ImageView carView = (ImageView) v.findViewById(R.id.car_view);

        return v;
    }

    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
        int vid = arg0.getId();
        if (vid == R.id.tv_go_ther) {
            // The start point is whatever search result LocationUtil has cached; the end point is
            // built from the place's name and coordinates.
            final SearchResultModel startModel = LocationUtil.getInstance(
                    BusPoiDetailActivity.this).getCachedSearchResult();
            final SearchResultModel endModel = LocationUtil.getInstance(
                    BusPoiDetailActivity.this).buildSearchResult(poi.getName(),
                    poi.getLat(), poi.getLng());
            showLoadingProgressBar("加载中...");
            // Asks for a route between the two centres at the current hour and minute; the values
            // 3, "LESS_TIME" and "NO_SUBWAY" are passed to the request builder as they stand.
            RequestParams lineRequest = ServerBusURL.buildRouteRequest(startModel.getCenter(), endModel.getCenter(),
                    ViewUtil.getCurrentHourMinute(), 3, "LESS_TIME", "NO_SUBWAY");
            HttpUtils.getSington().get(lineRequest, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    if (!StringUtils.isEmpty(result)) {
                        TransferModel transferModel = TextHelper.fromJsonString(result, TransferModel.class);
                        // A non-empty reply is parsed as a TransferModel; when it suggests
                        // walking, walking navigation from start to end is launched instead of the
                        // transfer screen.
                        if (transferModel.isSuggestWalking()) {
                            AMapUtil.navigateWalking(BusPoiDetailActivity.this,
                                    startModel.getCenter().getLat(), startModel.getCenter().getLng(), startModel.getName(),
                                    endModel.getCenter().getLat(), endModel.getCenter().getLng(), endModel.getName());
                        } else {
                            // The transfer screen gets both endpoints, the current time as
                            // "start", the same "NO_SUBWAY" preference used in the request, and a
                            // fixed label as "startTime".
                            Intent i = new Intent(BusPoiDetailActivity.this, TransferTypeActivity.class);
                            i.putExtra("startStationModel", startModel);
                            i.putExtra("endStationModel", endModel);
                            i.putExtra("start", ViewUtil.getCurrentHourMinute());
                            i.putExtra("transferPreference", "NO_SUBWAY");
                            i.putExtra("startTime", "现在出发");
                            startActivity(i);
                        }
                    } else {
                        //调到乘车规划页面
                        Intent i = new Intent(BusPoiDetailActivity.this, TransferTypeActivity.class);
                        i.putExtra("startStationModel", startModel);
                        i.putExtra("endStationModel", endModel);
                        i.putExtra("start", ViewUtil.getCurrentHourMinute());
                        i.putExtra("transferPreference", "NO_SUBWAY");
                        i.putExtra("startTime", "现在出发");
                        startActivity(i);
                    }
                }

                @Override
                public void onCommonError(ErrorResultModel errorModel) {
                    ToastUtils.showCSToast(errorModel.getMessage());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // Hides the progress bar shown just before the request was sent.
                    closeLoadingProgressBar();
                }
            });

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_poi_detail);
        // The lines below dereference poi at once, so the launching intent must carry a PoisBean
        // under the "bean" key.
        poi = (PoisBean) getIntent().getSerializableExtra("bean");

        titleView = (TextView) findViewById(R.id.title_view);
        poiNameView = (TextView) findViewById(R.id.tv_poi_name);
        poiAddressView = (TextView) findViewById(R.id.tv_poi_address);
        goThereView = (TextView) findViewById(R.id.tv_go_ther);

        titleView.setText(poi.getName());
        poiNameView.setText(poi.getName());
        poiAddressView.setText(poi.getAddress());
        goThereView.setOnClickListener(this);

        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive the saved state in its own onCreate before getMap is used; the
        // lifecycle methods below forward the rest.
        mapView.onCreate(savedInstanceState);
        // aMap is null on a fresh instance, so the map and its UI settings are fetched once here.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        // Only scroll and zoom gestures stay on; the zoom buttons, the locate button, tilt and
        // rotate are all off.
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
        // Zero alpha makes the stroke and fill of the location circle fully transparent, so only
        // the custom location icon shows.
        myLocationStyle.strokeColor(Color.argb(0x00, 0x00, 0x00, 0x00));
        myLocationStyle.strokeWidth(1f);
        myLocationStyle.radiusFillColor(Color.argb(0x00, 0x00, 0x00, 0x00));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        // Centres the camera on the place, then sets zoom level 10 in a second, separate move.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(poi.getLat(), poi.getLng())));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
        MarkerOptions mo = new MarkerOptions();
        mo.position(new LatLng(poi.getLat(), poi.getLng()));
        mo.draggable(false);
        poi.getName();

        mo.icon(BitmapDescriptorFactory.fromView(createMarkerView()));
        mo.setFlat(true);
        // The anchor (0.5, 0.5) puts the middle of the flat icon on the place's coordinates; the
        // place object is then attached to the marker.
        mo.anchor(0.5f, 0.5f);
        Marker marker = aMap.addMarker(mo);
        marker.setObject(poi);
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


}
