/*
 * Describes one bus: its number in two forms, lat and lng, an int label number, an int onStation
 * flag and a comfort index. LineRunTimeInfoModel and LineInfoModel.StationListBean hold lists of
 * it.
 */
package com.belmedor.bus.model;

import java.io.Serializable;

public class StationBusModel implements Serializable {

    public String busNo;
    public String busNoChar;
    public double lat;
    public double lng;
    public int labelNo;
    /**
     * An int rather than a boolean, so codes other than 0 and 1 are kept unchanged; it defaults to
     * 0 until set.
     */
    public int onStation;
    public int comfortIndex;

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getBusNoChar() {
        return busNoChar;
    }

    public void setBusNoChar(String busNoChar) {
        this.busNoChar = busNoChar;
    }

    public int getComfortIndex() {
        return comfortIndex;
    }

    public void setComfortIndex(int comfortIndex) {
        this.comfortIndex = comfortIndex;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getLabelNo() {
        return labelNo;
    }

    public void setLabelNo(int labelNo) {
        this.labelNo = labelNo;
    }

    public int getOnStation() {
        return onStation;
    }

    public void setOnStation(int onStation) {
        this.onStation = onStation;
    }
}
