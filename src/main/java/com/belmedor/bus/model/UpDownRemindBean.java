/*
 * Pairs two UpDownBean records, up and down, each carrying a count, direction and label numbers,
 * and line and station names. The outer class and the nested class only store data: fields are
 * public and the accessors read and write them directly, so up and down may each be null
 * independently.
 */
package com.belmedor.bus.model;

import java.io.Serializable;

public class UpDownRemindBean implements Serializable {

    public UpDownBean down;
    public UpDownBean up;

    public UpDownBean getDown() {
        return down;
    }

    public UpDownBean getUp() {
        return up;
    }

    public void setDown(UpDownBean down) {
        this.down = down;
    }

    public void setUp(UpDownBean up) {
        this.up = up;
    }

    /**
     * A static nested class, so instances can be created without an outer object. The same
     * UpDownBean may be assigned to both up and down, and then a change made through one shows
     * through the other.
     */
    public static class UpDownBean {

        public int count;
        public int isUpDown;
        public int labelNo;
        public String lineName;
        public String lineNo;
        public String stationName;

        public int getCount() {
            return count;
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

        public String getStationName() {
            return stationName;
        }

        public void setCount(int count) {
            this.count = count;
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

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }
    }
}
