/*
 * Holds the details of one charging notice as twelve string fields, each with a getter and setter,
 * including values that look numeric such as price, length and chargeValue. Because every field is
 * text, nothing is parsed, rounded or range-checked here, and an unset field is null rather than
 * 0.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class ChargeNewsDetailModel implements Serializable{

    public String branchName;
    public String chargeName;
    public String chargeValue;
    public String inMessage;
    public String insTime;
    public String length;
    public String orderId;
    /**
     * Kept as a string, so comparing prices by text goes character by character:
     * "10".compareTo("9") is negative, so "10" sorts before "9".
     */
    public String price;
    public String serviceType;
    public String stationName;
    public String title;
    /**
     * type and serviceType are separate strings, and setting one does not change the other.
     */
    public String type;

    public String getBranchName() {
        return branchName;
    }

    public String getChargeName() {
        return chargeName;
    }

    public String getChargeValue() {
        return chargeValue;
    }

    public String getInMessage() {
        return inMessage;
    }

    public String getInsTime() {
        return insTime;
    }

    public String getLength() {
        return length;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getStationName() {
        return stationName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public void setChargeValue(String chargeValue) {
        this.chargeValue = chargeValue;
    }

    public void setInMessage(String inMessage) {
        this.inMessage = inMessage;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
