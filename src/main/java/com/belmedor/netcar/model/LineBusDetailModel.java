/*
 * Groups a line's number, fastLineId, a discountPrice kept as a String, its Flight list and its
 * LineBusSiteModel stations, all read and written through plain accessors.
 */
package com.belmedor.netcar.model;

import java.io.Serializable;
import java.util.List;

public class LineBusDetailModel implements Serializable {

    /**
     * discountPrice is a String here but an int in LineBusModel and LineBusBuyingDetailModel, so
     * moving the value between these models needs parsing or formatting.
     */
    public String discountPrice;
    public String lineNo;
    public String fastLineId;
    public List<Flight> flightList;
    public List<LineBusSiteModel> stations;

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getLineNo() {
        return lineNo;
    }

    public String getFastLineId() {
        return fastLineId;
    }

    public List<Flight> getFlightList() {
        return flightList;
    }

    public List<LineBusSiteModel> getStations() {
        return stations;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public void setFastLineId(String fastLineId) {
        this.fastLineId = fastLineId;
    }

    public void setFlightList(List<Flight> flightList) {
        this.flightList = flightList;
    }

    public void setStations(List<LineBusSiteModel> stations) {
        this.stations = stations;
    }
}
