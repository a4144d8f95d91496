package com.belmedor.netcar.model;

import com.amap.api.maps.model.LatLng;

/**
 * 路线起终点标记：type 1起点 2终点
 */
public class StartAndEndMarkerModel {

    public int type;
    public String stationName;
    public LatLng latlng;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public LatLng getLatlng() {
        return latlng;
    }

    public void setLatlng(LatLng latlng) {
        this.latlng = latlng;
    }
}
