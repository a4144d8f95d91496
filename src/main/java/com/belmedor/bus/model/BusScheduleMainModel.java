/*
 * Carries a per-bus schedule: a bus number, an integer status with its text, a velocity string,
 * and the stations as a list of BusScheduleModel entries. The accessors only read and write the
 * public fields.
 */
package com.belmedor.bus.model;

import java.io.Serializable;
import java.util.List;

public class BusScheduleMainModel implements Serializable {

    public String busNo;
    /**
     * Defaults to 0 when not set; statusInfo is a separate string and is not derived from this
     * number.
     */
    public int status;
    public String statusInfo;
    public String velocity;
    public List<BusScheduleModel> stationList;

    public String getBusNo() {
        return busNo;
    }

    public List<BusScheduleModel> getStationList() {
        return stationList;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public String getVelocity() {
        return velocity;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public void setStationList(List<BusScheduleModel> stationList) {
        this.stationList = stationList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public void setVelocity(String velocity) {
        this.velocity = velocity;
    }
}
