/*
 * Holds one business charter order as a serializable bean: contact and route names, times kept as
 * text, int prices and codes, and a list of BusinessCarTypeModel entries for the cars on the
 * order. Every field is public and every accessor just reads or writes it, so the object performs
 * no checks and keeps no invariant between fields such as the three prices.
 */
package com.belmedor.tmbus.model;

import java.io.Serializable;
import java.util.List;

public class BusinessCharterOrderModel implements Serializable {

    public String id;
    public String appendInfo;
    /**
     * bizOrderTimeOut is a bare int, and no unit for it is defined in this class.
     */
    public int bizOrderTimeOut;

    /**
     * orderTime, systemTime, startTime and returnTime are plain strings, so any comparison or
     * arithmetic on them needs parsing first, and unset ones are null.
     */
    public String orderTime;
    public String systemTime;
    public String contactPhone;
    public String contacts;
    public double distance;
    public String downName;

    /**
     * payPrice, originPrice and price are ints, while BusinessCarTypeModel and
     * SaveBusinessCarTypeModel keep prices as longs, so assigning from those types needs an
     * explicit narrowing cast that wraps around for values above 2147483647.
     */
    public int payPrice;
    public int originPrice;
    public int price;
    /**
     * status and acceptMode are raw ints with no constants defined here, and both read 0 until
     * set.
     */
    public int status;
    public int peopleNum;
    public int acceptMode;

    public String startTime;
    public String returnTime;
    public String upName;
    public String paymentNo;

    public String phone;

    /**
     * detailList is null until set, and the getter and setter pass the same list object through
     * without copying, so changes made to the returned list are seen by this order.
     */
    public List<BusinessCarTypeModel> detailList;

    public String getId() {
        return id;
    }

    public String getAppendInfo() {
        return appendInfo;
    }

    public int getBizOrderTimeOut() {
        return bizOrderTimeOut;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContacts() {
        return contacts;
    }

    public double getDistance() {
        return distance;
    }

    public String getDownName() {
        return downName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public int getPrice() {
        return price;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public int getStatus() {
        return status;
    }

    public int getAcceptMode() {
        return acceptMode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getUpName() {
        return upName;
    }

    public List<BusinessCarTypeModel> getDetailList() {
        return detailList;
    }

    public void setAcceptMode(int acceptMode) {
        this.acceptMode = acceptMode;
    }

    public void setAppendInfo(String appendInfo) {
        this.appendInfo = appendInfo;
    }

    public void setBizOrderTimeOut(int bizOrderTimeOut) {
        this.bizOrderTimeOut = bizOrderTimeOut;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setDetailList(List<BusinessCarTypeModel> detailList) {
        this.detailList = detailList;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDownName(String downName) {
        this.downName = downName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void setUpName(String upName) {
        this.upName = upName;
    }
}
