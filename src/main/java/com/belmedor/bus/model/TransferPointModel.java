/*
 * Holds one point as lat and lon doubles, plus a type stored as a double and a walking flag, with
 * no logic beyond field access.
 */
package com.belmedor.bus.model;

import java.io.Serializable;

public class TransferPointModel implements Serializable {


    public double lat;
    public double lon;
    /**
     * Stored as a double rather than an int, so comparing it with whole numbers relies on
     * floating-point equality.
     */
    public double type;
    public boolean isWalking;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getType() {
        return type;
    }

    public boolean isWalking() {
        return isWalking;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setType(double type) {
        this.type = type;
    }

    public void setWalking(boolean walking) {
        isWalking = walking;
    }
}
