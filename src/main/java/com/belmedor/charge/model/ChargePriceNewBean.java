/*
 * Describes one price entry: a time span given as start and end strings, and electric, service,
 * total and discounted total prices, also held as strings. It also has two int flags. Getters and
 * setters copy references and primitives in and out without conversion.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

/**
 * 电价
 */
public class ChargePriceNewBean implements Serializable {

    /**
     * Prices are text, so any comparison or sum needs the caller to parse them first; compared as
     * strings, "10" sorts before "9".
     */
    public String electricPrice ;
    public String endTime ;
    public String id ;
    /**
     * Primitive int that reads 0 when never set; which values mark an entry as current is not
     * defined here.
     */
    public int isCurrent;
    public String servePrice ;
    public String startTime ;
    public String totalPrice ;
    public String totalPriceDiscount ;
    public int    type  ;

    public String getElectricPrice() {
        return electricPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public String getServePrice() {
        return servePrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalPriceDiscount() {
        return totalPriceDiscount;
    }

    public int getType() {
        return type;
    }

    public void setElectricPrice(String electricPrice) {
        this.electricPrice = electricPrice;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setServePrice(String servePrice) {
        this.servePrice = servePrice;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalPriceDiscount(String totalPriceDiscount) {
        this.totalPriceDiscount = totalPriceDiscount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
