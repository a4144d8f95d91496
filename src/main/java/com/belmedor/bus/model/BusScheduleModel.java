/*
 * One station row of a schedule, keeping name, count, station id and time all as strings, so no
 * parsing or range check happens here.
 */
package com.belmedor.bus.model;

import java.io.Serializable;

public class BusScheduleModel implements Serializable {
    public String name;
    /**
     * Stored as a string, not a number, so callers that want arithmetic must parse it themselves.
     */
    public String count;
    public String stationId;
    public String time;

    public String getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getStationId() {
        return stationId;
    }

    public String getTime() {
        return time;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
