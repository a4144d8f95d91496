/*
 * Carries one charging order as plain data: payment and price amounts as whole long values, the
 * charged quantity as a double, a duration as an int, the creation time as an unparsed string, and
 * identifiers and names for the customer, station, charger and branch. Every field is public and
 * also has a getter and setter pair that reads or writes it directly. The pairs do no checks,
 * conversion or derived values, so both access paths see the same state.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

/**
 * 新的订单数据
 */
public class ChargeOrderNewBean implements Serializable {

    /**
     * Amounts are whole numbers in a long, so any fractional currency value must already be scaled
     * to an integer unit before it is stored here.
     */
    public long   payAmount; //支付金额
    public String branchNo;        //终端编号
    public String branchName;//枪名称
    public String chargerName; //充电 桩名称
    public String chargerNo; //充电 桩id
    public String cusId; //用户id
    /**
     * Unlike the amounts, the charged quantity keeps a fraction, for example 12.5, and reads 0.0
     * when never set.
     */
    public double chargeValue; //充电电量
    public int length; //充电时长
    public long   price; //价格
    public String stationName; //站名称
    public String stationNo; //站id
    public String id; //订单号id
    /**
     * Kept as text exactly as supplied; nothing here parses or validates its format.
     */
    public String insTime; //创建订单时间
    /**
     * Primitive int, so an order whose status was never set reads as 0.
     */
    public int status; //订单状态

    public String getBranchName() {
        return branchName;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public double getChargeValue() {
        return chargeValue;
    }

    public String getChargerName() {
        return chargerName;
    }

    public String getChargerNo() {
        return chargerNo;
    }

    public String getCusId() {
        return cusId;
    }

    public String getId() {
        return id;
    }

    public String getInsTime() {
        return insTime;
    }

    public int getLength() {
        return length;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public long getPrice() {
        return price;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationNo() {
        return stationNo;
    }

    public int getStatus() {
        return status;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public void setChargeValue(double chargeValue) {
        this.chargeValue = chargeValue;
    }

    public void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public void setChargerNo(String chargerNo) {
        this.chargerNo = chargerNo;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
