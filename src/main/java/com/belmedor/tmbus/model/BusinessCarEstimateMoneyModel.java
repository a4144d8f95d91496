/*
 * Holds three numbers for a business car price estimate in a serializable bean with public fields
 * and plain accessors that check nothing.
 */
package com.belmedor.tmbus.model;

import java.io.Serializable;

public class BusinessCarEstimateMoneyModel implements Serializable {

    public double distance;
    /**
     * originPrice is a whole-number long, while the other two fields are doubles, so a fractional
     * people count fits here.
     */
    public long originPrice;
    public double peopleNum;

    public double getDistance() {
        return distance;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public double getPeopleNum() {
        return peopleNum;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setOriginPrice(long originPrice) {
        this.originPrice = originPrice;
    }

    public void setPeopleNum(double peopleNum) {
        this.peopleNum = peopleNum;
    }
}
