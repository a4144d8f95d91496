/*
 * Base for route overlays on an AMap map: it holds the map, the start and end station models and
 * markers, and the lists of markers and polylines it has added. Subclasses set aMap and the
 * models, then draw through addStartEndMarkers, addMarker and addPolyline. zoomToRoute fits the
 * camera to computeBounds, and clearOverlays removes what was added and recycles the held bitmaps.
 * The create*Icon methods turn marker views into map icons.
 */
package com.belmedor.netcar.utils.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.belmedor.base.R;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.libraryapplication.BaseApplication;
import com.belmedor.netcar.model.StartAndEndMarkerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物基类。
 */
public class RouteOverlay {
    public AMap aMap;
    /**
     * Holds only markers added through addMarker; startMarker and endMarker are kept in their own
     * fields.
     */
    public List<Marker> markers = new ArrayList<>();
    public List<Polyline> polylines = new ArrayList<>();
    public StartAndEndMarkerModel startModel;
    public StartAndEndMarkerModel endModel;
    public boolean markersVisible = true;
    public Marker startMarker;
    public Marker endMarker;

    /**
     * Each of these is recycled and set to null by clearOverlays.
     */
    public Bitmap startBitmap, endBitmap, busBitmap, stationBitmap, carBitmap;


    /**
     * 通过此构造函数创建覆盖物。
     *
     * @param context 当前activity。
     */
    public RouteOverlay(Context context) {
    }


    /**
     * 创建下车站点图标
     */
    public BitmapDescriptor createGetOffMarkerIcon(String title, int type) {
        // Type 0 gives a station view with the get-off label; every other type gives a plain view
        // showing only the title.
        if (type == 0) {
            return BitmapDescriptorFactory.fromView(ViewUtil.createStationMarkerView(title, "下车站", 1, 1));
        } else {
            return BitmapDescriptorFactory.fromView(ViewUtil.createPlainMarkerView(title));
        }

    }

    /**
     * 创建上车站点图标
     */
    public BitmapDescriptor createGetOnMarkerIcon(String title, int type) {
        // Same split as createGetOffMarkerIcon, with the get-on label and different ViewUtil
        // arguments.
        if (type == 0) {
            return BitmapDescriptorFactory.fromView(ViewUtil.createStationMarkerView(title, "上车站", 0, 1));
        } else {
            return BitmapDescriptorFactory.fromView(ViewUtil.createPlainMarkerView(title));
        }
    }


    /**
     * 创建途径车站图标
     */
    public BitmapDescriptor createStationMarkerIcon(String title, int type) {
        // Inflated from the application context with no parent, then turned into a bitmap
        // descriptor by fromView.
        View markerView = LayoutInflater.from(BaseApplication.app).inflate(R.layout.item_start_or_end_marker_layout, null);
        TextView getOnOrOffView = (TextView) markerView.findViewById(R.id.on_or_off_view);
        View lineView = markerView.findViewById(R.id.line_view);
        ImageView bottomIconView = (ImageView) markerView.findViewById(R.id.bottom_icon_view);
        TextView nameView = (TextView) markerView.findViewById(R.id.name_view);

        nameView.setTextColor(BaseApplication.app.getResources().getColor(R.color.black));
        nameView.setVisibility(View.VISIBLE);
        // Concatenating with an empty string turns a null title into the text null instead of
        // throwing.
        nameView.setText("" + title);
        bottomIconView.setBackgroundResource(R.mipmap.select_station_big_icon);
        // Types 0 and 1 show the label and the connecting line in their own colors, type 2 hides
        // both, and any other type leaves them as the layout defines.
        if (type == 0) {//上车站
            getOnOrOffView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);

            getOnOrOffView.setText("上车站");
            getOnOrOffView.setBackground(BaseApplication.app.getResources().getDrawable(R.drawable.shape_green_btn_bg));
            lineView.setBackgroundColor(BaseApplication.app.getResources().getColor(R.color.color_start_marker));
        } else if (type == 1) {//下车站
            getOnOrOffView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            getOnOrOffView.setText("下车站");
            getOnOrOffView.setBackground(BaseApplication.app.getResources().getDrawable(R.drawable.shape_orange_btn_bg));
            lineView.setBackgroundColor(BaseApplication.app.getResources().getColor(R.color.color_end_marker));
        } else if (type == 2) {//途径站
            getOnOrOffView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        return BitmapDescriptorFactory.fromView(markerView);
    }


    /**
     * 获取指定区域都可以看到的范围。
     */
    public LatLngBounds computeBounds() {
        // Covers only the two stations; both models and their positions must be non-null.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(startModel.getLatlng().latitude, startModel.getLatlng().longitude));
        builder.include(new LatLng(endModel.getLatlng().latitude, endModel.getLatlng().longitude));
        return builder.build();
    }

    /**
     * 去掉所有的Marker和线路，并回收Bitmap。
     */
    public void clearOverlays() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : polylines) {
            line.remove();
        }
        // Bitmap回收
        if (startBitmap != null) {
            // Each bitmap field is set to null after recycle, so a second call skips it.
            startBitmap.recycle();
            startBitmap = null;
        }
        if (endBitmap != null) {
            endBitmap.recycle();
            endBitmap = null;
        }

        if (stationBitmap != null) {
            stationBitmap.recycle();
            stationBitmap = null;
        }
        if (busBitmap != null) {
            busBitmap.recycle();
            busBitmap = null;
        }
        if (carBitmap != null) {
            carBitmap.recycle();
            carBitmap = null;
        }
    }

    /**
     * 移动镜头到当前的视角。
     */
    public void zoomToRoute() {
        try {
            // computeBounds also reads endModel and, in the subclass, throughMarkerModels; a
            // Throwable from it is caught and printed.
            if (startModel == null) {
                return;
            }
            if (aMap == null) {
                return;
            }
            LatLngBounds bounds = computeBounds();
            // 180 is the padding kept between the bounds and the edges of the map view.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                    bounds, 180));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void addStartEndMarkers() {
        // Added directly through aMap.addMarker rather than addMarker, so these two markers are
        // not in markers and setMarkersVisible leaves them alone; aMap and both models must be
        // set.
        startMarker = aMap.addMarker(new MarkerOptions()
                .position(startModel.getLatlng())
                .anchor(0.5f, 0.5f)
                .icon(createGetOnMarkerIcon(startModel.getStationName(), startModel.getType())));
        endMarker = aMap.addMarker(new MarkerOptions()
                .position(endModel.getLatlng())
                .anchor(0.5f, 0.5f)
                .icon(createGetOffMarkerIcon(endModel.getStationName(), endModel.getType())));

    }

    public BitmapDescriptor getStartIcon() {
        // Creates a new descriptor from the resource on each call.
        return BitmapDescriptorFactory.fromResource(com.belmedor.netcar.R.mipmap.map_start_icon);
    }

    public BitmapDescriptor getCarIcon() {
        return BitmapDescriptorFactory.fromResource(com.belmedor.netcar.R.mipmap.map_car_icon);
    }

    public int getRouteColor() {
        // Parsed from the hex string on each call; the unselected color is used only in the
        // plain-route branch of the subclass.
        return Color.parseColor("#02B8A6");
    }

    public int getUnselectedColor() {
        return Color.parseColor("#9A9A9A");
    }

    /**
     * 设置 起点终点是否显示。
     *
     * @param isVisible 是否显示。
     */
    public void setMarkersVisible(boolean isVisible) {
        try {
            // The flag is stored for markers added later; only the entries in markers change now,
            // not startMarker or endMarker.
            markersVisible = isVisible;
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).setVisible(isVisible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void addMarker(MarkerOptions options) {
        // Null options are ignored, and a null marker returned by the map is not tracked.
        if (options == null) {
            return;
        }
        Marker marker = aMap.addMarker(options);
        if (marker != null) {
            markers.add(marker);
        }
    }

    public void addPolyline(PolylineOptions options) {
        // Same rule for polylines; anything tracked here is removed by clearOverlays.
        if (options == null) {
            return;
        }
        Polyline polyline = aMap.addPolyline(options);
        if (polyline != null) {
            polylines.add(polyline);
        }
    }
}
