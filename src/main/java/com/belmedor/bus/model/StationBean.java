package com.belmedor.bus.model;

import java.io.Serializable;

/**
 * 同名站点中的一个站点（不同方向或位置），带站点编号与经纬度。
 */
public class StationBean implements Serializable {

    public String stationId;
    public String name;
    public double lat;
    public double lng;

    public String getStationId() {
        return stationId;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
