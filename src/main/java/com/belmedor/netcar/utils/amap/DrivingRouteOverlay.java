/*
 * Draws one driving route from an AMap DrivePath on the map, with station markers, a turn marker
 * at each step and a polyline colored or textured by traffic. drawRoute does all the work: it
 * collects every step's points and traffic segments (TMC), adds turn markers through the base
 * addMarker, replaces the start and end markers, adds through-station markers, then adds a single
 * polyline. Through-station markers go into throughMarkers rather than the base markers list, so
 * setStationMarkersVisible and clearOverlays handle them separately. routeOptions is null until
 * drawRoute runs, so getRouteBounds needs drawRoute first.
 */
package com.belmedor.netcar.utils.amap;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.StartAndEndMarkerModel;
import com.belmedor.netcar.model.ThroughMarkerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层类。
 */
public class DrivingRouteOverlay extends RouteOverlay {
    public DrivePath drivePath;
    /**
     * Filled by drawRoute with every step point; unlike routeOptions, it leaves out the start and
     * end station positions.
     */
    public List<LatLng> routePoints;
    /**
     * Traffic segments of all steps, joined in step order by drawRoute and rebuilt on each call.
     */
    public List<TMC> tmcList;

    public List<ThroughMarkerModel> throughMarkerModels;

    /**
     * routeOptions is built by drawRoute; trafficOptions is built by whichever of
     * drawTrafficTextured or drawTrafficColored runs.
     */
    public PolylineOptions routeOptions;
    public PolylineOptions trafficOptions;
    public List<Marker> throughMarkers = new ArrayList<>();
    /**
     * Read when through markers are created, so markers added after a call to
     * setStationMarkersVisible follow it too.
     */
    public boolean stationMarkersVisible = true;
    /**
     * drawRoute checks the texture flag first, so with both flags at their default true and
     * traffic data present, the textured line is drawn.
     */
    public boolean trafficColorEnabled = true;
    public boolean trafficTextureEnabled = true;
    /**
     * A width of 0 makes drawRoute return before drawing anything.
     */
    public float lineWidth = 15F;

    /**
     * 通过传入路径规划查询的结果DrivePath来构造一个驾车路线图层类。
     *
     * @param context    当前activity。
     * @param amap       地图对应的amap。
     * @param drivePath  驾车路径规划查询的结果。
     * @param startModel 起点车站。
     * @param endModel   终点车站。
     */
    public DrivingRouteOverlay(Context context, AMap amap, DrivePath drivePath,
                               StartAndEndMarkerModel startModel, StartAndEndMarkerModel endModel,
                               List<ThroughMarkerModel> throughMarkerModels) {
        // The context goes to the base constructor, which does not keep it; nothing is drawn until
        // drawRoute.
        super(context);
        this.aMap = amap;
        this.drivePath = drivePath;
        this.startModel = startModel;
        this.endModel = endModel;
        this.throughMarkerModels = throughMarkerModels;
    }

    public final void drawTrafficColored(List<TMC> tmcList) {
        if (aMap == null) {
            return;
        }
        // The first TMC must have at least one point, because its point 0 anchors the first
        // segment after the start station.
        if (null != tmcList && tmcList.size() > 0) {
            trafficOptions = null;
            trafficOptions = new PolylineOptions();
            trafficOptions.width(getLineWidth());
            List<Integer> colorList = new ArrayList<Integer>();
            // Colors go one per segment: for one TMC of 3 points, the line has start, p0, p1, p2
            // and end, five points, and colorList gets the route color, two TMC colors and the
            // route color, four values.
            trafficOptions.add(startModel.getLatlng());
            trafficOptions.add(AMapUtil.convertToLatLng(tmcList.get(0).getPolyline().get(0)));
            colorList.add(getRouteColor());
            for (int j = 0; j < tmcList.size(); j++) {
                TMC tmc = tmcList.get(j);
                String status = tmc.getStatus();
                // Status strings are matched exactly; any other value, null included, falls to the
                // last branch, and the starting value -1 is always replaced.
                int color = -1;
                if ("畅通".equals(status)) {
                    color = Color.GREEN;
                } else if ("缓行".equals(status)) {
                    color = Color.YELLOW;
                } else if ("拥堵".equals(status)) {
                    color = Color.RED;
                } else if ("严重拥堵".equals(status)) {
                    color = Color.parseColor("#990033");
                } else {
                    color = Color.parseColor("#537edc");
                }
                List<LatLonPoint> tmclatlonlist = tmc.getPolyline();
                // Point 0 of each TMC is skipped; for the first TMC it was already added before
                // the loop, and each later TMC continues from the last point added.
                for (int i = 1; i < tmclatlonlist.size(); i++) {
                    trafficOptions.add(AMapUtil.convertToLatLng(tmclatlonlist.get(i)));

                    colorList.add(color);
                }
            }
            trafficOptions.add(endModel.getLatlng());
            colorList.add(getRouteColor());
            trafficOptions.colorValues(colorList);
        }
    }

    /**
     * 绘制驾车路线覆盖物函数。
     *
     * @param traffic true为选中颜色，false为未选中颜色。
     */
    public void drawRoute(boolean traffic) {
        // routeOptions is reset before the checks, so after an early return it holds an empty
        // point list rather than the previous route.
        routeOptions = null;
        routeOptions = new PolylineOptions();
        try {
            if (aMap == null) {
                return;
            }
            if (lineWidth == 0 || drivePath == null) {
                return;
            }

            // Points go in as the start station, every step's points in step order, then the end
            // station; each step polyline must be non-empty, because its first point places the
            // turn marker.
            List<DriveStep> drivePaths = drivePath.getSteps();
            routePoints = new ArrayList<>();
            tmcList = new ArrayList<>();
            routeOptions.add(this.startModel.getLatlng());
            //把每段路的每个点存到polylineOptions里面
            for (DriveStep step : drivePaths) {
                List<LatLonPoint> latLonlist = step.getPolyline();
                List<TMC> tmcs = step.getTMCs();
                tmcList.addAll(tmcs);
                //在每段路的起点添加行车图标
                addTurnMarker(step, toLatLng(latLonlist.get(0)));
                for (LatLonPoint latlon : latLonlist) {
                    routeOptions.add(toLatLng(latlon));
                    routePoints.add(toLatLng(latlon));
                }
            }
            routeOptions.add(this.endModel.getLatlng());
            // Old start and end markers are removed before addStartEndMarkers so that a redraw
            // leaves one of each; turn markers, through markers and polylines from an earlier call
            // are removed only by clearOverlays.
            if (null != startMarker) {
                startMarker.remove();
                startMarker = null;
            }

            if (null != endMarker) {
                endMarker.remove();
                endMarker = null;
            }
            addStartEndMarkers();
            addThroughMarkers();
            // Only one polyline is added per call; the traffic argument matters only in the plain
            // branch, where true picks the route color and false the unselected color.
            if (trafficTextureEnabled && tmcList.size() > 0) {
                drawTrafficTextured(tmcList);
                addPolyline(trafficOptions);
            } else if (trafficColorEnabled && tmcList.size() > 0) {
                drawTrafficColored(tmcList);
                addPolyline(trafficOptions);
            } else {
                if (traffic) {
                    routeOptions.color(getRouteColor()).width(getLineWidth());
                } else {
                    routeOptions.color(getUnselectedColor()).width(getLineWidth());
                }
                addPolyline(routeOptions);
            }

        } catch (Throwable e) {
            // Any Throwable is only printed, so a failure partway through leaves whatever markers
            // were already added.
            e.printStackTrace();
        }
    }

    public void setTrafficColorEnabled(boolean enable) {
        this.trafficColorEnabled = enable;
    }

    public void setTrafficTextureEnabled(boolean enable) {
        this.trafficTextureEnabled = enable;
    }


    /**
     * 设置途径车站显示
     */
    public void setStationMarkersVisible(boolean istrue) {
        try {
            // The flag is stored first so that through markers added later by addThroughMarkers
            // follow it; existing ones are updated in place.
            stationMarkersVisible = istrue;
            if (throughMarkers != null && throughMarkers.size() > 0) {
                for (int i = 0; i < throughMarkers.size(); i++) {
                    throughMarkers.get(i).setVisible(istrue);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public LatLngBounds computeBounds() {
        // Unlike the base version, through stations widen the bounds too, so zoomToRoute keeps
        // them on screen.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(startModel.getLatlng().latitude, startModel.getLatlng().longitude));
        builder.include(new LatLng(endModel.getLatlng().latitude, endModel.getLatlng().longitude));
        if (throughMarkerModels != null && throughMarkerModels.size() > 0) {
            for (int i = 0; i < throughMarkerModels.size(); i++) {
                // Through models with no position are skipped, as in addThroughMarkers.
                LatLonPoint latLonPoint = throughMarkerModels.get(i).getLatlng();
                if (latLonPoint == null) {
                    continue;
                }
                builder.include(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            }
        }
        return builder.build();
    }

    @Override
    public void clearOverlays() {
        try {
            // Base removal runs first; throughMarkers is then emptied so that a later
            // addThroughMarkers starts from an empty list.
            super.clearOverlays();
            if (throughMarkers != null && throughMarkers.size() > 0) {
                for (int i = 0; i < throughMarkers.size(); i++) {
                    throughMarkers.get(i).remove();
                }
                throughMarkers.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void addThroughMarkers() {
        if (throughMarkerModels != null && throughMarkerModels.size() > 0) {
            for (int i = 0; i < throughMarkerModels.size(); i++) {
                LatLonPoint latLonPoint = throughMarkerModels.get(i).getLatlng();
                if (latLonPoint == null) {
                    continue;
                }
                // Added with aMap.addMarker rather than addMarker, so these markers are not in the
                // base markers list and setMarkersVisible does not reach them; aMap must be set,
                // as nothing here checks it.
                Marker screenMarker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()))
                        .visible(stationMarkersVisible)
                        .anchor(0.5f, 0.5f)
                        .icon(createStationMarkerIcon(throughMarkerModels.get(i).getStationName(), throughMarkerModels.get(i).getType())));
                throughMarkers.add(screenMarker);
            }
        }
    }

    /**
     * 获取包含路线所有点的范围
     */
    public LatLngBounds getRouteBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // Includes the start and end station points that drawRoute put into routeOptions, so
        // routeOptions must already be built.
        for (LatLng pointPosition : routeOptions.getPoints()) {
            builder.include(new LatLng(pointPosition.latitude, pointPosition.longitude));
        }
        return builder.build();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 自定义行车图标
     */
    public final void addTurnMarker(DriveStep step, LatLng position) {
        // Goes through the base addMarker, so turn markers join markers and follow markersVisible
        // and setMarkersVisible.
        addMarker(new MarkerOptions()
                .position(position)
                .title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
                .snippet(step.getInstruction()).visible(markersVisible)
                .anchor(0.5f, 0.5f)
                .icon(getCarIcon()));
    }

    public final void drawTrafficTextured(List<TMC> tmcList) {
        if (aMap == null) {
            return;
        }
        if (null != tmcList && tmcList.size() > 0) {
            trafficOptions = null;
            trafficOptions = new PolylineOptions();
            trafficOptions.width(getLineWidth());
            // Textures follow the same layout as the colors in drawTrafficColored: the start icon,
            // one texture per added TMC point, then the start icon, giving one texture fewer than
            // points.
            List<BitmapDescriptor> list = new ArrayList<BitmapDescriptor>();
            trafficOptions.add(startModel.getLatlng());
            trafficOptions.add(AMapUtil.convertToLatLng(tmcList.get(0).getPolyline().get(0)));
            list.add(getStartIcon());
            for (int j = 0; j < tmcList.size(); j++) {
                TMC tmc = tmcList.get(j);
                String status = tmc.getStatus();
                BitmapDescriptor texture = null;
                if ("畅通".equals(status)) {
                    // Each TMC creates a new descriptor from a resource; unmatched or null
                    // statuses use the same resource as the first branch.
                    texture = BitmapDescriptorFactory.fromResource(R.mipmap.map_start_icon);
                } else if ("缓行".equals(status)) {
                    texture = BitmapDescriptorFactory.fromResource(R.mipmap.map_jingguo_icon);
                } else if ("拥堵".equals(status)) {
                    texture = BitmapDescriptorFactory.fromResource(R.mipmap.navi_icon);
                } else if ("严重拥堵".equals(status)) {
                    texture = BitmapDescriptorFactory.fromResource(R.mipmap.map_end_icon);
                } else {
                    texture = BitmapDescriptorFactory.fromResource(R.mipmap.map_start_icon);
                }
                List<LatLonPoint> tmclatlonlist = tmc.getPolyline();
                for (int i = 1; i < tmclatlonlist.size(); i++) {
                    trafficOptions.add(AMapUtil.convertToLatLng(tmclatlonlist.get(i)));

                    list.add(texture);
                }
            }
            trafficOptions.add(endModel.getLatlng());
            list.add(getStartIcon());
            trafficOptions.setCustomTextureList(list);
            Log.i("MSG", "线路点的数量：" + this.trafficOptions.getPoints().size());
            Log.i("MSG", "纹理的数量" + list.size());
            // Indices 0 to n-1 give each segment its own entry of the texture list; for example,
            // four textures give indices 0, 1, 2 and 3.
            List<Integer> texIndexs = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                texIndexs.add(i);
            }
            this.trafficOptions.setCustomTextureIndex(texIndexs);
        }
    }

}
