package com.belmedor.netcar.model;

import com.amap.api.services.core.LatLonPoint;

/**
 * 途经站点标记：type 为站点类型，latlng 为站点坐标
 */
public class ThroughMarkerModel {

    public int type;
    public String stationName;
    public LatLonPoint latlng;

    public ThroughMarkerModel(int type, String stationName, LatLonPoint latlng) {
        this.type = type;
        this.stationName = stationName;
        this.latlng = latlng;
    }

    public int getType() {
        return type;
    }

    public String getStationName() {
        return stationName;
    }

    public LatLonPoint getLatlng() {
        return latlng;
    }
}
