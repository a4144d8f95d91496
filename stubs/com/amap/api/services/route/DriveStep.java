// Stand-in for a step of an AMap drive (com.amap.api:search; see RouteSearch): straight on between two points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline;
    private final float distance;

    DriveStep(List<LatLonPoint> polyline, float distance) {
        this.polyline = polyline;
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDistance() {
        return distance;
    }

    /** Traffic along the step: none is known here. */
    public List<TMC> getTMCs() {
        return new ArrayList<>();
    }

    public String getAction() {
        return "直行";
    }

    public String getRoad() {
        return "";
    }

    public String getInstruction() {
        return "直行" + Math.round(distance) + "米";
    }
}
