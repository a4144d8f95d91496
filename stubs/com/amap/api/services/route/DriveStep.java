// Stand-in for one step of an AMap drive path (com.amap.api:search; see RouteSearch): a straight line, with no
// traffic information (one "未知" stretch) and no road name.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline;
    private final List<TMC> tmcs;

    DriveStep(LatLonPoint from, LatLonPoint to) {
        polyline = Arrays.asList(from, to);
        tmcs = Collections.singletonList(new TMC("未知", polyline));
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public List<TMC> getTMCs() {
        return tmcs;
    }

    public float getDistance() {
        return RouteSearch.meters(polyline.get(0), polyline.get(1));
    }

    public String getAction() {
        return "直行";
    }

    public String getRoad() {
        return "";
    }

    public String getInstruction() {
        return "直行" + Math.round(getDistance()) + "米";
    }
}
