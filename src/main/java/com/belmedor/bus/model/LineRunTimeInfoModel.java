/*
 * Bundles a line's running state: an int isUse flag and four lists, two of StationBusModel, one of
 * LineFlightModel and one of LineRoadModel. Nothing here links entries across the lists, so
 * matching a flight entry to a bus, for example by busNo, is left to the caller.
 */
package com.belmedor.bus.model;

import java.io.Serializable;
import java.util.List;

public class LineRunTimeInfoModel implements Serializable {

    public int isUse;                                    //车辆运营状态
    /**
     * allBusList and busList share the element type, so the same StationBusModel object may sit in
     * both; the class does not check.
     */
    public List<StationBusModel> allBusList;                //在跑的所有车辆
    public List<StationBusModel> busList;                  //停靠本站的车辆
    public List<LineFlightModel> flightList;            //本站车辆预计在途时间
    public List<LineRoadModel> roadList;                //该路段的时速标签顺序号

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public List<StationBusModel> getAllBusList() {
        return allBusList;
    }

    public void setAllBusList(List<StationBusModel> allBusList) {
        this.allBusList = allBusList;
    }

    public List<StationBusModel> getBusList() {
        return busList;
    }

    public void setBusList(List<StationBusModel> busList) {
        this.busList = busList;
    }

    public List<LineFlightModel> getFlightList() {
        return flightList;
    }

    public void setFlightList(List<LineFlightModel> flightList) {
        this.flightList = flightList;
    }

    public List<LineRoadModel> getRoadList() {
        return roadList;
    }

    public void setRoadList(List<LineRoadModel> roadList) {
        this.roadList = roadList;
    }
}
