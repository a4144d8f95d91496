/*
 * Flat serializable record combining a station, a line and wait-related text: identifiers, line
 * and station names, direction and label numbers, two wait-information strings and a work-time
 * string. It has no behaviour; each public field is also reachable through a getter and a setter
 * that touch only that field.
 */
package com.belmedor.bus.model;

import java.io.Serializable;

public class WaitingForAttentionModel  implements Serializable {

    public String firstWaitInfo;
    /**
     * id and stationId are Strings here, while StationLinesBean keeps stationId as an int, so
     * matching the two needs a conversion.
     */
    public String id;
    /**
     * isUpDown and labelNo are ints that start at 0. All String fields start null, so callers
     * formatting firstWaitInfo, secondWaitInfo or workTime should handle null.
     */
    public int isUpDown;
    public int labelNo;
    public String lineName;
    public String lineNo;
    public String secondWaitInfo;
    public String stationId;
    public String stationName;
    public String toStation;
    public String workTime;

    public String getFirstWaitInfo() {
        return firstWaitInfo;
    }

    public String getId() {
        return id;
    }

    public int getIsUpDown() {
        return isUpDown;
    }

    public int getLabelNo() {
        return labelNo;
    }

    public String getLineName() {
        return lineName;
    }

    public String getLineNo() {
        return lineNo;
    }

    public String getSecondWaitInfo() {
        return secondWaitInfo;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getToStation() {
        return toStation;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setFirstWaitInfo(String firstWaitInfo) {
        this.firstWaitInfo = firstWaitInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsUpDown(int isUpDown) {
        this.isUpDown = isUpDown;
    }

    public void setLabelNo(int labelNo) {
        this.labelNo = labelNo;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public void setSecondWaitInfo(String secondWaitInfo) {
        this.secondWaitInfo = secondWaitInfo;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
