/*
 * Describes one bus line with its number and name, an up/down flag, a label number, a toStation,
 * first and last times, a status with text, and a type code. Numeric fields default to 0 and
 * strings to null until set.
 */
package com.belmedor.bus.model;

import java.io.Serializable;

public class LineBusModel implements Serializable {

    public String firstTime;
    /**
     * Held as an int, not a boolean, so any value the data carries is kept as is.
     */
    public int isUpDown;
    public int labelNo;
    public String lastTime;
    public String lineNo;
    public String name;
    public int status;
    public String statusInfo;
    /**
     * Only toStation is stored; this class has no matching field for the other end of the line.
     */
    public String toStation;
    /**
     * Unlike AllBusLinesBean.LinesBean, whose type starts at 2, this type starts at 0.
     */
    public int type;

    public String getFirstTime() {
        return firstTime;
    }

    public int getIsUpDown() {
        return isUpDown;
    }

    public int getLabelNo() {
        return labelNo;
    }

    public String getLastTime() {
        return lastTime;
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

    public int getType() {
        return type;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public void setIsUpDown(int isUpDown) {
        this.isUpDown = isUpDown;
    }

    public void setLabelNo(int labelNo) {
        this.labelNo = labelNo;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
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

    public void setType(int type) {
        this.type = type;
    }
}
