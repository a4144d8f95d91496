/*
 * Summarises one payment log row as a public-field bean with plain accessors: id, station name,
 * insertion time, status code and a long total price. It is the element type of MonthBillBean's
 * list.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

/**
 * <dl>
 * <dt><b>Description:</b></dt>
 * <dd>支付记录</dd>
 * <p>
 * <p>
 * </dl>
 */

public class PayLogInfoBean implements Serializable {
    public String id;
    public long totalPrice;
    public String stationName;
    public String insTime;
    public int status;

    public String getId() {
        return id;
    }

    public String getInsTime() {
        return insTime;
    }

    public String getStationName() {
        return stationName;
    }

    /**
     * Returns 0 when never set.
     */
    public int getStatus() {
        return status;
    }

    /**
     * A long, matching MonthBillBean.totalPrice in type; no unit conversion is applied on read or
     * write.
     */
    public long getTotalPrice() {
        return totalPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }
}
