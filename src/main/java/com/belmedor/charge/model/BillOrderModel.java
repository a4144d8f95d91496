/*
 * Describes one charging order as it is offered for invoicing: the customer, where it happened
 * (branch, station, charger), when, how much energy was delivered, and the money split into
 * electricity and service fee. Numeric values are boxed Integer or Double, so each one is null
 * until set. By contrast, select is a primitive boolean that starts false and sits beside the
 * order data. Nothing here computes payAmount or checks it against elecPrice plus serviceFee; each
 * total is whatever was assigned.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class BillOrderModel implements Serializable {
    public String id;
    public String cusId;
    public String branchNo;
    public String branchName;
    public String stationNo;
    public String stationName;
    public String chargerNo;
    public String chargerName;
    // 订单结束时间
    public String payTime;
    //最大充电电量
    public Double chargeValue;
    /**
     * length and price carry no unit here; both are stored as given and may be null.
     */
    public Integer length;
    public Integer price;
    //电费
    public Integer elecPrice;
    //服务费
    public Integer serviceFee;
    //总计金额
    public Integer payAmount;
    //订单状态 0 充电开始 1充电中 2 订单结束 3订单关闭 4管理订单
    public Integer status;
    //订单创建时间
    public String creTime;
    //更新时间
    public String insTime;

    /**
     * Kept apart from the order data; it starts false and changes only through setSelect or a
     * direct write.
     */
    public boolean select;

    public String getBranchName() {
        return branchName;
    }

    public String getBranchNo() {
        return branchNo;
    }

    /**
     * Returns the boxed Double, which is null when never set; arithmetic on it unboxes the value
     * and would throw in that case.
     */
    public Double getChargeValue() {
        return chargeValue;
    }

    public String getChargerName() {
        return chargerName;
    }

    public String getChargerNo() {
        return chargerNo;
    }

    public String getCreTime() {
        return creTime;
    }

    public String getCusId() {
        return cusId;
    }

    public Integer getElecPrice() {
        return elecPrice;
    }

    public String getId() {
        return id;
    }

    public String getInsTime() {
        return insTime;
    }

    public Integer getLength() {
        return length;
    }

    /**
     * Read back exactly as stored and never derived here; for example, elecPrice 300 and
     * serviceFee 50 do not make payAmount 350 unless it was set to 350.
     */
    public Integer getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getServiceFee() {
        return serviceFee;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationNo() {
        return stationNo;
    }

    /**
     * Boxed, so a null result means the status is unset, which is not the same as 0 (charge start
     * in the field comment); compare it with equals or check for null before unboxing.
     */
    public Integer getStatus() {
        return status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public void setChargeValue(Double chargeValue) {
        this.chargeValue = chargeValue;
    }

    public void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public void setChargerNo(String chargerNo) {
        this.chargerNo = chargerNo;
    }

    public void setCreTime(String creTime) {
        this.creTime = creTime;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    public void setElecPrice(Integer elecPrice) {
        this.elecPrice = elecPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setPayAmount(Integer payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setServiceFee(Integer serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
