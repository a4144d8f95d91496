/*
 * Collects the data for saving a business car order: contact details, company and branch values,
 * route names and coordinates, start and return times as text, two long prices and a list of
 * BusinessCarTypePostModel entries. All fields are public and the accessors pass values through
 * unchanged, so any consistency between Price, originPrice and the detail list must come from the
 * caller.
 */
package com.belmedor.tmbus.model;

import java.io.Serializable;
import java.util.List;

public class SaveBusinessCarTypeModel implements Serializable {



    /**
     * Price is capitalised, so getPrice and setPrice map to it by hand, and setPrice assigns it
     * without this because the parameter name differs in case.
     */
    public long Price;
    public String appendInfo;
    public int branchCode;
    public String branchCompany;
    public String companyId;
    public String contactPhone;
    public String contacts;
    /**
     * detailList is stored and returned as the same list object, not a copy.
     */
    public List<BusinessCarTypePostModel> detailList;
    /**
     * Coordinates are primitive doubles, so an unset one reads as 0.0 and cannot be told apart
     * from a real zero, unlike the nullable Double coordinates in TravelSurveySaveModel.
     */
    public double downLat;
    public double downLng;
    public String downName;
    /**
     * originPrice and Price are both longs, so copying them into BusinessCharterOrderModel's int
     * prices needs a narrowing cast.
     */
    public long originPrice;
    /**
     * returnTime and startTime are strings, and no format is checked here.
     */
    public String returnTime;
    public String startTime;
    public double upLat;
    public double upLng;
    public String upName;



    public long getPrice() {
        return Price;
    }

    public String getAppendInfo() {
        return appendInfo;
    }

    public int getBranchCode() {
        return branchCode;
    }

    public String getBranchCompany() {
        return branchCompany;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContacts() {
        return contacts;
    }

    public List<BusinessCarTypePostModel> getDetailList() {
        return detailList;
    }

    public double getDownLat() {
        return downLat;
    }

    public double getDownLng() {
        return downLng;
    }

    public String getDownName() {
        return downName;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public double getUpLat() {
        return upLat;
    }

    public String getUpName() {
        return upName;
    }

    public double getUpLng() {
        return upLng;
    }

    public void setPrice(long price) {
        Price = price;
    }

    public void setAppendInfo(String appendInfo) {
        this.appendInfo = appendInfo;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchCompany(String branchCompany) {
        this.branchCompany = branchCompany;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setDetailList(List<BusinessCarTypePostModel> detailList) {
        this.detailList = detailList;
    }

    public void setDownLat(double downLat) {
        this.downLat = downLat;
    }

    public void setDownLng(double downLng) {
        this.downLng = downLng;
    }

    public void setDownName(String downName) {
        this.downName = downName;
    }

    public void setOriginPrice(long originPrice) {
        this.originPrice = originPrice;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUpLat(double upLat) {
        this.upLat = upLat;
    }

    public void setUpLng(double upLng) {
        this.upLng = upLng;
    }

    public void setUpName(String upName) {
        this.upName = upName;
    }

}
