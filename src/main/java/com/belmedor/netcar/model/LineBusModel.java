/*
 * Describes one line bus offer: line number, flight, int prices, an id and four SiteBean stops.
 * upStation and downStation are stored separately from startStation and endStation, and no code
 * here keeps the two pairs consistent with each other.
 */
package com.belmedor.netcar.model;

import java.io.Serializable;

public class LineBusModel implements Serializable{

    public SiteBean upStation;
    public SiteBean downStation;
    public SiteBean startStation;
    public SiteBean endStation;

    public String lineNo;
    public String flight;
    public int discountPrice;
    public int ticketPrice;
    public String id;

    public void setDownStation(SiteBean downStation) {
        this.downStation = downStation;
    }
    public void setUpStation(SiteBean upStation) {
        this.upStation = upStation;
    }

    public SiteBean getDownStation() {
        return downStation;
    }

    public SiteBean getUpStation() {
        return upStation;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }
    public void setFlight(String flight) {
        this.flight = flight;
    }
    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }
    public void setTicketPrice(int ticketPrice) {
        this.ticketPrice = ticketPrice;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getLineNo() {
        return lineNo;
    }

    public String getFlight() {
        return flight;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getTicketPrice() {
        return ticketPrice;
    }

    public String getId() {
        return id;
    }

    public SiteBean getStartStation() {
        return startStation;
    }

    public void setStartStation(SiteBean startStation) {
        this.startStation = startStation;
    }

    public SiteBean getEndStation() {
        return endStation;
    }

    public void setEndStation(SiteBean endStation) {
        this.endStation = endStation;
    }

    /**
     * SiteBean is a non-static inner class, so each instance holds a hidden reference to a
     * LineBusModel. It can only be built as model.new SiteBean(), and serializing a SiteBean also
     * writes that enclosing model. A SiteBean made from one model can still be stored in another
     * model's fields, but its hidden reference keeps pointing at the first model.
     */
    public class SiteBean implements Serializable{

        public String name;
        public int id;

        public void setName(String name) {
            this.name = name;
        }
        public void setId(int id) {
            this.id = id;
        }
        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
