/*
 * Holds a line's timetable: its name, end stations, overall start and end times, and a list of
 * TimeModel entries, each with its own plan range and departure times. Data flows from the outer
 * planRange list into each entry's time list. Nothing here sorts, merges or validates these times,
 * so they stay in the order and form supplied.
 */
package com.belmedor.bus.model;

import java.io.Serializable;
import java.util.List;

public class LineBusTimeModel implements Serializable {

    public String endTime;
    public String firstStation;
    public String lastStation;
    public String lineName;
    public String startTime;
    /**
     * Shares its name with the String planRange inside TimeModel; here it is the whole list, there
     * it is one entry's label.
     */
    public List<TimeModel> planRange;

    public String getEndTime() {
        return endTime;
    }

    public String getFirstStation() {
        return firstStation;
    }

    public String getLastStation() {
        return lastStation;
    }

    public String getLineName() {
        return lineName;
    }

    public List<TimeModel> getPlanRange() {
        return planRange;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFirstStation(String firstStation) {
        this.firstStation = firstStation;
    }

    public void setLastStation(String lastStation) {
        this.lastStation = lastStation;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setPlanRange(List<TimeModel> planRange) {
        this.planRange = planRange;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public static class TimeModel implements Serializable {
        /**
         * Defaults to false; the class only stores this flag and never changes it on its own.
         */
        public boolean open;
        public String planRange;
        public String nextTime;
        public String zwType;
        /**
         * Times are kept as plain strings in the order supplied; nextTime is stored separately and
         * is not computed from this list.
         */
        public List<String> time;

        public String getNextTime() {
            return nextTime;
        }

        public String getPlanRange() {
            return planRange;
        }

        public List<String> getTime() {
            return time;
        }

        public String getZwType() {
            return zwType;
        }

        public boolean isOpen() {
            return open;
        }

        public void setNextTime(String nextTime) {
            this.nextTime = nextTime;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public void setPlanRange(String planRange) {
            this.planRange = planRange;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }

        public void setZwType(String zwType) {
            this.zwType = zwType;
        }
    }
}
