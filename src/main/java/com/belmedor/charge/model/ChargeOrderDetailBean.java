/*
 * Holds the full detail of one charging order: money amounts as long values, the list of
 * deductions applied, and a flag for ticket use. The defaults give an unfilled instance usable
 * values in three places: length starts as "0", chargeValue as 0.0 and useTicket as true.
 * payLogDeduction stays null until it is set. No total is computed here; price, fees and discounts
 * are kept as assigned and are not cross-checked.
 */
package com.belmedor.charge.model;

import java.io.Serializable;
import java.util.List;

public class ChargeOrderDetailBean implements Serializable{

    public String branchName;
    public String chargerName;
    public String chargerNo;
    public String creTime;
    /**
     * discountAmount, jfAmount and serviceDiscountAmount are separate longs, and nothing here
     * subtracts them from price or serviceFee.
     */
    public long discountAmount;
    public long elecPrice;
    public String id;
    public String insTime;
    public long jfAmount;
    /**
     * Unlike the other strings, length starts as "0", so it is null only if setLength(null) is
     * called.
     */
    public String length="0";
    public double chargeValue=0d;
    public String parkNo;
    /**
     * Null until setPayLogDeduction is called, so iterating it needs a null check. Java
     * serialization of this bean also needs the list and every PayLogDeductionBean in it to be
     * serializable, or writing throws NotSerializableException.
     */
    public List<PayLogDeductionBean> payLogDeduction;
    public long price;
    public long serviceDiscountAmount;
    public long serviceFee;
    /**
     * 0 充电开始
     * 1 充电中
     * 2 订单结束
     * 3 订单关闭
     * 4 管理订单
     */
    public int status;
    public String stationName;

    /**
     * Starts true, so it reads true until setUseTicket(false) is called.
     */
    public boolean useTicket = true;

    public String getBranchName() {
        return branchName;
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

    public String getCreTime() {
        return creTime;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public long getElecPrice() {
        return elecPrice;
    }

    public String getId() {
        return id;
    }

    public String getInsTime() {
        return insTime;
    }

    public long getJfAmount() {
        return jfAmount;
    }

    public String getLength() {
        return length;
    }

    public String getParkNo() {
        return parkNo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this bean.
     */
    public List<PayLogDeductionBean> getPayLogDeduction() {
        return payLogDeduction;
    }

    public long getPrice() {
        return price;
    }

    public long getServiceDiscountAmount() {
        return serviceDiscountAmount;
    }

    public long getServiceFee() {
        return serviceFee;
    }

    public String getStationName() {
        return stationName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isUseTicket() {
        return useTicket;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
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

    public void setCreTime(String creTime) {
        this.creTime = creTime;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setElecPrice(long elecPrice) {
        this.elecPrice = elecPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setJfAmount(long jfAmount) {
        this.jfAmount = jfAmount;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setParkNo(String parkNo) {
        this.parkNo = parkNo;
    }

    public void setPayLogDeduction(List<PayLogDeductionBean> payLogDeduction) {
        this.payLogDeduction = payLogDeduction;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setServiceDiscountAmount(long serviceDiscountAmount) {
        this.serviceDiscountAmount = serviceDiscountAmount;
    }

    public void setServiceFee(long serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUseTicket(boolean useTicket) {
        this.useTicket = useTicket;
    }

}
