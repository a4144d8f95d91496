// Stand-in for AMap route search's drive path (com.amap.api:search; see RouteSearch): one straight step a leg.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps = new ArrayList<>();

    DrivePath(List<LatLonPoint> points) {
        for (int i = 1; i < points.size(); i++) {
            steps.add(new DriveStep(points.get(i - 1), points.get(i)));
        }
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
