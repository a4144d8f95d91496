/*
 * Describes one station with its id, name, lat and lng, a distance, and two lists of lines:
 * lineNames as strings and lines as LineBusModel entries. The accessors only read and write these
 * public fields.
 */
package com.belmedor.bus.model;

import java.io.Serializable;
import java.util.List;

public class PeripheralLineBean implements Serializable {

    public String stationId;
    public String name;
    public double lat;
    public double lng;
    public double distance;
    /**
     * lineNames and lines are set separately, so their lengths and order need not match; code that
     * pairs them by index must check this first.
     */
    public List<String> lineNames;
    public List<LineBusModel> lines;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public List<String> getLineNames() {
        return lineNames;
    }

    public void setLineNames(List<String> lineNames) {
        this.lineNames = lineNames;
    }

    public List<LineBusModel> getLines() {
        return lines;
    }

    public void setLines(List<LineBusModel> lines) {
        this.lines = lines;
    }

}
