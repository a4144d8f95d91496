/*
 * Holds one order record: text identifiers, names and times, plus three numeric values kept as
 * boxed Integer objects. Fields are public and mirrored by getters and setters that pass values
 * through unchanged.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class ChargePlaceholderOrderBean implements Serializable{

    public String orderNo;
    public String branchName;
    /**
     * A boxed Integer stays null until set, so unboxing it into an int throws
     * NullPointerException, for example in arithmetic or when passed as an int parameter. The same
     * holds for payStatus and amount.
     */
    public Integer timeLength;
    public String stationName;
    public String chargerName;
    public Integer payStatus; //支付状态
    public String sessionId;
    /**
     * The three time fields are plain strings; nothing here checks that start, end and creation
     * times are in any order.
     */
    public String createTime;
    public String startTime;
    public String endTime;
    public Integer amount;

    /**
     * Returns the boxed value as is, which may be null.
     */
    public Integer getAmount() {
        return amount;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getChargerName() {
        return chargerName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStationName() {
        return stationName;
    }

    public Integer getTimeLength() {
        return timeLength;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setTimeLength(Integer timeLength) {
        this.timeLength = timeLength;
    }
}
