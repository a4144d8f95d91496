/*
 * Carries the details of one charging message as a serializable bean in which every value,
 * including amounts, energy and time, is held as a string.
 */
package com.belmedor.tmbus.model;

import java.io.Serializable;

/**
 * 充电消息详情
 */
public class ChargeNewsDetailModel implements Serializable {
    /**
     * xx入账 自己判断
     */
    public String type;
    /**
     * 消息标题
     */
    public String title;
    /**
     * 支付订单号
     */
    public String orderId;
    /**
     * 支付金额
     */
    public String price;
    /**
     * 服务类型
     */
    public String serviceType;
    /**
     * 充电站名称
     */
    public String stationName;
    /**
     * 充电桩分支名称
     */
    public String branchName;
    /**
     * 充电桩编码
     */
    public String chargeName;
    /**
     * chargeValue is plain text like the other fields, and this class implies no format for it.
     */
    public String chargeValue;
    /**
     * 充电度数
     */
    public String length;
    /**
     * 充电时间
     */
    public String insTime;
    /**
     * 入账消息
     */
    public String inMessage;

    /**
     * getType returns the raw string with no mapping, so interpreting it is left to the caller.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    /**
     * setPrice stores the text as given, so a caller that needs the amount as a number must parse
     * it and handle null or non-numeric input itself.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public String getChargeValue() {
        return chargeValue;
    }

    public void setChargeValue(String chargeValue) {
        this.chargeValue = chargeValue;
    }

    public String getLength() {
        return length;
    }

    /**
     * setLength also stores raw text, and nothing here checks that it holds a number.
     */
    public void setLength(String length) {
        this.length = length;
    }

    public String getInsTime() {
        return insTime;
    }

    /**
     * setInsTime keeps the time as unparsed text.
     */
    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public String getInMessage() {
        return inMessage;
    }

    /**
     * inMessage defaults to null like every field here, because the class has no constructor that
     * fills in values.
     */
    public void setInMessage(String inMessage) {
        this.inMessage = inMessage;
    }
}
