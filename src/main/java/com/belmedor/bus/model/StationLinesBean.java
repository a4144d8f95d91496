/*
 * Holds one station's identifier together with two lists about the lines serving it: plain
 * line-name strings and LinesBean entries with per-line detail. It has no logic. Each field is
 * public, and its getter and setter read or write that same field, so callers can use either path.
 * Getters return the stored List references themselves and setters keep the caller's list, so a
 * change made through either side shows up on the other.
 */
package com.belmedor.bus.model;

import java.io.Serializable;
import java.util.List;

public class StationLinesBean implements Serializable {


    /**
     * Nothing here keeps lineNames and lines the same length or in the same order, so any pairing
     * between them is up to the code that fills them.
     */
    public List<String> lineNames;
    public List<LinesBean> lines;
    /**
     * An int, so an instance whose station was never set reports station 0.
     */
    public int stationId;

    public List<String> getLineNames() {
        return lineNames;
    }

    public List<LinesBean> getLines() {
        return lines;
    }

    public int getStationId() {
        return stationId;
    }

    public void setLineNames(List<String> lineNames) {
        this.lineNames = lineNames;
    }

    public void setLines(List<LinesBean> lines) {
        this.lines = lines;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    /**
     * One line as seen from this station. It is a static nested class, so it can be created
     * without an outer StationLinesBean and is serializable on its own.
     */
    public static class LinesBean implements Serializable {

        public double distance;
        public int isUpDown;
        public int labelNo;
        public String lineNo;
        public String name;
        public int status;
        public String statusInfo;
        public String toStation;

        public double getDistance() {
            return distance;
        }

        public int getIsUpDown() {
            return isUpDown;
        }

        public int getLabelNo() {
            return labelNo;
        }

        public String getLineNo() {
            return lineNo;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusInfo() {
            return statusInfo;
        }

        public String getToStation() {
            return toStation;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setIsUpDown(int isUpDown) {
            this.isUpDown = isUpDown;
        }

        public void setLabelNo(int labelNo) {
            this.labelNo = labelNo;
        }

        public void setLineNo(String lineNo) {
            this.lineNo = lineNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusInfo(String statusInfo) {
            this.statusInfo = statusInfo;
        }

        public void setToStation(String toStation) {
            this.toStation = toStation;
        }
    }
}
