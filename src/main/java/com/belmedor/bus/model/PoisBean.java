/*
 * One result row, used for all three lists of SearchPoiAndLineModel; it carries every field any of
 * them may need, so which fields are filled depends on whoever fills the bean. Unset strings read
 * as null and unset numbers as 0.
 */
package com.belmedor.bus.model;

import java.io.Serializable;

public class PoisBean implements Serializable {

    /**
     * type and lineType are separate int codes, with no constants or checks in this class.
     */
    public int type;
    public String address;
    public String name;
    public double lat;
    public double lng;
    public int lineType;
    public String lineNo;
    public String stationId;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }
}
