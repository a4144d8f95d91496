/*
 * Shows a bus station on a map, fetches every station that shares its name, and lists the lines
 * that stop at the selected one. onCreate reads the name, an optional station id and coordinates
 * from the intent, sets up the map, then queries the station-name service. On success it picks the
 * first station if no id was given, draws the markers and loads the lines. Tapping another marker
 * changes stationId, redraws the markers and reloads the lines, so stationId and selectedStation
 * are the shared state behind both the map and the list. The go-there view plans a route from the
 * cached current location to the selected station, and tapping a line row opens that line's detail
 * screen.
 */
package com.belmedor.bus.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.bus.R;
import com.belmedor.bus.adapter.StationLinesAdapter;
import com.belmedor.bus.model.StationBean;
import com.belmedor.bus.model.StationLinesBean;
import com.belmedor.bus.model.TransferModel;
import com.belmedor.bus.util.ServerBusURL;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 站点详情
 */

public class BusSiteListDetailActivity extends BaseActivity implements AMap.OnMarkerClickListener {

    public TextView titleView;
    public TextView stationNameView;
    public TextView goThereView;

    public MapView mapView = null;
    public AMap aMap;
    public UiSettings uiSettings;

    /**
     * Station name from the intent; it is shown as the title and used as the query key for
     * stations with the same name.
     */
    public String name;
    /**
     * Id of the station whose lines are shown. It may arrive empty, in which case the first
     * fetched station's id is used, and refreshMarkers matches markers against it.
     */
    public String stationId;
    /**
     * Initial camera centre from the intent; both default to 0 when the extras are absent.
     */
    public double lat;
    public double lng;

    /**
     * Station whose marker is drawn as selected. It is set in refreshMarkers when an id matches
     * and in onMarkerClick, and it is read as the route destination and as the camera target.
     */
    public StationBean selectedStation;
    /**
     * All stations sharing the name, replaced on each successful fetch; refreshMarkers builds one
     * marker per entry.
     */
    public List<StationBean> stations;
    public ListView lineListView;
    public StationLinesAdapter adapter;

    /**
     * Inflates a station marker showing the selected or the normal bus image and hides the count
     * text; the caller renders it into a bitmap.
     */
    public View createStationMarkerView(boolean isSelected) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_station_marker_layout, null);
        TextView carNumView = (TextView) v.findViewById(R.id.car_num_view);
        ImageView carView = (ImageView) v.findViewById(R.id.car_view);
        if (isSelected) {
            carView.setImageResource(R.mipmap.image_bus_same_station_select_after);
        } else {
            carView.setImageResource(R.mipmap.image_bus_same_station_normal_after);
        }
        carNumView.setVisibility(View.GONE);

        return v;
    }

    /**
     * True until the first line load succeeds; it tells the initial load apart from later loads
     * triggered by marker taps.
     */
    public boolean first = true;
    /**
     * Message 1 animates the camera to the selected station when there is one; message 0 moves
     * nothing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    if (selectedStation != null) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(selectedStation.getLat(), selectedStation.getLng())));
                    }
                    break;
            }
        }
    };


    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
        int vid = arg0.getId();
        if (vid == R.id.tv_go_ther) {
            // Any exception thrown while building the request, for example when selectedStation is
            // still null, is caught and printed instead of leaving the click handler.
            try {
                final SearchResultModel startModel = LocationUtil.getInstance(
                        BusSiteListDetailActivity.this).getCachedSearchResult();
                // The destination is the selected station rather than the intent's coordinates, so
                // it follows marker taps.
                final SearchResultModel endModel = LocationUtil.getInstance(
                        BusSiteListDetailActivity.this).buildSearchResult(selectedStation.getName(),
                        selectedStation.getLat(), selectedStation.getLng());
                showLoadingProgressBar("加载中...");
                RequestParams lineRequest = ServerBusURL.buildRouteRequest(startModel.getCenter(), endModel.getCenter(),
                        ViewUtil.getCurrentHourMinute(), 3, "LESS_TIME", "NO_SUBWAY");

                HttpUtils.getSington().get(lineRequest, new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!StringUtils.isEmpty(result)) {
                            TransferModel transferModel = TextHelper.fromJsonString(result, TransferModel.class);
                            if (transferModel.isSuggestWalking()) {
                                // A walking suggestion here opens a map-app chooser with a fixed
                                // prompt and both endpoints.
                                AMapUtil.showMapChooser(BusSiteListDetailActivity.this, "距离过近，建议步行导航前往",
                                        startModel.getCenter().getLat(), startModel.getCenter().getLng(), startModel.getName(),
                                        endModel.getCenter().getLat(), endModel.getCenter().getLng(), endModel.getName());
                            } else {
                                // The transfer screen gets both endpoints, the current time as
                                // "start", the same "NO_SUBWAY" preference used in the request,
                                // and a fixed label as "startTime".
                                Intent i = new Intent(BusSiteListDetailActivity.this, TransferTypeActivity.class);
                                i.putExtra("startStationModel", startModel);
                                i.putExtra("endStationModel", endModel);
                                i.putExtra("start", ViewUtil.getCurrentHourMinute());
                                i.putExtra("transferPreference", "NO_SUBWAY");
                                i.putExtra("startTime", "现在出发");
                                startActivity(i);
                            }
                        } else {
                            //调到乘车规划页面
                            Intent i = new Intent(BusSiteListDetailActivity.this, TransferTypeActivity.class);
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
                        closeLoadingProgressBar();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_site_list_detail);
        name = getIntent().getStringExtra("name");
        stationId = getIntent().getStringExtra("stationid");
        // Missing coordinates default to 0, so the map starts centred at latitude 0, longitude 0
        // until refreshMarkers animates to the selected station.
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);

        titleView = (TextView) findViewById(R.id.title_view);
        stationNameView = (TextView) findViewById(R.id.tv_station_name);
        goThereView = (TextView) findViewById(R.id.tv_go_ther);
        lineListView = (ListView) findViewById(R.id.station_line_listview);

        titleView.setText(name);
        stationNameView.setText(name);
        goThereView.setOnClickListener(this);


        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        // The activity handles marker taps itself so that it can switch the selected station.
        aMap.setOnMarkerClickListener(this);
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
        myLocationStyle.strokeColor(Color.argb(0x00, 0x00, 0x00, 0x00));
        myLocationStyle.strokeWidth(1f);
        myLocationStyle.radiusFillColor(Color.argb(0x00, 0x00, 0x00, 0x00));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
        // Centres on the intent's coordinates, then sets zoom level 19 in a second, separate move.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19));

        // The adapter starts empty; loadStationLines fills it once a station id is known.
        adapter = new StationLinesAdapter(BusSiteListDetailActivity.this);
        lineListView.setAdapter(adapter);

        // Load all stations sharing this name, then select one and load its lines
        RequestParams stationParams = new BaseRequestParams(HttpUrl.stationNameListUrl);
        stationParams.addParameter("stationName", name);
        HttpUtils.getSington().get(stationParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Gson parses the reply as a list of StationBean; a null or empty list leaves the
                // markers and lines untouched.
                stations = new Gson().fromJson(result, new TypeToken<ArrayList<StationBean>>() {
                }
                        .getType());
                if (stations != null && stations.size() > 0) {
                    // With no id from the intent, the first station in the reply becomes the
                    // selected one. Markers are drawn before lines are loaded, so selectedStation
                    // is set before the handler can read it.
                    if (StringUtils.isEmpty(stationId)) {
                        stationId = stations.get(0).getStationId();
                    }
                    refreshMarkers();
                    loadStationLines();
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {
                if (!TextUtils.isEmpty(errorModel.getMessage())) {
                    TextHelper.showErrorToast(errorModel, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });

        // Each row opens the line detail screen with that row's line number, name, label number
        // and isUpDown value, read from the adapter at the tapped position.
        lineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(BusSiteListDetailActivity.this, BusLineDetailActivity.class);
                i.putExtra("lineNo", adapter.getItem(position).getLineNo());
                i.putExtra("name", adapter.getItem(position).getName());
                i.putExtra("labelNo", adapter.getItem(position).getLabelNo());
                i.putExtra("isUpDown", adapter.getItem(position).getIsUpDown());
                startActivity(i);
            }
        });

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
     * Fetches the lines stopping at stationId, puts them in the adapter, sizes the list, then
     * sends the handler 0 on the first load and 1 on later ones.
     */
    public final void loadStationLines() {
        showLoadingProgressBar("加载中...");
        RequestParams params = new BaseRequestParams(HttpUrl.lineStationInfoUrl);
        params.addParameter("stationId", stationId);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The adapter's list is replaced with the parsed lines on each call, not appended
                // to.
                StationLinesBean stationLinesBean = TextHelper.fromJsonString(result, StationLinesBean.class);
                adapter.setList(stationLinesBean.getLines());
                // Show at most four rows; the list scrolls beyond that
                if (adapter.getCount() > 4) {
                    int totalHeight = ViewUtil.measureListViewHeight(lineListView);
                    ViewGroup.LayoutParams layoutParams = lineListView.getLayoutParams();
                    // Worked example: 6 rows measuring 600 px together give 600 * 4 / 6 = 400 px,
                    // the height of four average rows. Multiplying before dividing keeps more
                    // precision: 1000 * 4 / 6 = 666, but 1000 / 6 * 4 = 664.
                    layoutParams.height = totalHeight * 4 / adapter.getCount();
                    lineListView.setLayoutParams(layoutParams);
                } else {
                    // With four rows or fewer the list gets its full measured height, so it does
                    // not scroll.
                    int totalHeight = ViewUtil.measureListViewHeight(lineListView);
                    ViewGroup.LayoutParams layoutParams = lineListView.getLayoutParams();
                    layoutParams.height = totalHeight;
                    lineListView.setLayoutParams(layoutParams);
                }

                // The first load only clears the flag, leaving the camera where refreshMarkers put
                // it; later loads ask the handler to recentre on the selected station.
                if (first) {
                    first = false;
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {
                if (!TextUtils.isEmpty(errorModel.getMessage())) {
                    TextHelper.showErrorToast(errorModel, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * Markers from the previous refresh and from the current one; the new set is added to the map
     * before the old set is removed.
     */
    public List<Marker> oldMarkers = new ArrayList<Marker>();
    public List<Marker> newMarkers = new ArrayList<Marker>();

    /**
     * Rebuilds all station markers: moves the current markers to oldMarkers, adds one marker per
     * station, removes the old markers, then animates to the selection. Old markers stay on the
     * map until the new ones are in place.
     */
    public final void refreshMarkers() {
        oldMarkers.clear();
        oldMarkers.addAll(newMarkers);
        newMarkers.clear();
        for (StationBean bean : stations) {
            MarkerOptions mo = new MarkerOptions();
            mo.position(new LatLng(bean.getLat(), bean.getLng()));
            mo.draggable(false);
            // The station matching stationId gets the selected image and becomes selectedStation.
            // If several match, the last one wins; if none match, selectedStation keeps its
            // previous value.
            if (bean.getStationId().equals(stationId)) {
                selectedStation = bean;
                mo.icon(BitmapDescriptorFactory.fromView(createStationMarkerView(true)));
            } else {
                mo.icon(BitmapDescriptorFactory.fromView(createStationMarkerView(false)));
            }
            mo.setFlat(true);
            mo.anchor(0.5f, 0.5f);
            Marker marker = aMap.addMarker(mo);
            // The bean is attached so that onMarkerClick can recover the station from the tapped
            // marker.
            marker.setObject(bean);
            newMarkers.add(marker);
        }
        if (oldMarkers.size() != 0) {
            for (Marker marker : oldMarkers) {
                marker.remove();
            }
        }
        if (selectedStation != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(selectedStation.getLat(), selectedStation.getLng())));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers without an attached object are ignored.
        if (marker.getObject() != null) {
            selectedStation = (StationBean) marker.getObject();
            if (selectedStation != null) {
                // Tapping the already selected station changes nothing. Tapping another one
                // updates the shown name and stationId, then redraws the markers and reloads the
                // lines.
                if (!stationId.equals(selectedStation.getStationId())) {
                    stationNameView.setText(selectedStation.getName());
                    stationId = selectedStation.getStationId();
                    refreshMarkers();
                    loadStationLines();
                }
            }
        }
        // Returning true consumes the tap, so the map's default marker handling is skipped.
        return true;
    }
}
