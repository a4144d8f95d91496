/*
 * Holds a travel survey submission whose optional numbers use boxed Integer and Double so that
 * null can mean not supplied. Times, names and contact details are strings, and nothing here
 * enforces the required and optional markings in the field notes.
 */
package com.belmedor.tmbus.model;

import java.io.Serializable;

public class TravelSurveySaveModel implements Serializable {

    public Integer channel;//渠道，可传0

    public String companyId;    //非必填,内传信息,默认就好

    public Double downLat;      //非必填,目的地坐标

    public Double downLng;

    public String downTime;    //非必填,目的地时间

    public Integer endStationId;    //非必填,目的地站点ID

    public String endStationName; //目的地站点名称

    public String passengerName;  //非必填,乘客名称

    public String phone;  //非必填,乘客手机号

    public String remark; //非必填,备注信息

    public Integer startStationId;//非必填,出发地站点ID

    public String startStationName; //非必填,出发地站点名称

    public Double upLat;  //非必填,出发地坐标

    public Double upLng;    //非必填

    public String upTime; //出发时间 (yyyy-MM-dd HH:mm)

    /**
     * Unboxing a null result throws NullPointerException, for example int c = getChannel() on an
     * instance where channel was never set.
     */
    public Integer getChannel() {
        return channel;
    }

    public String getCompanyId() {
        return companyId;
    }

    public Double getDownLat() {
        return downLat;
    }

    public Double getDownLng() {
        return downLng;
    }

    public String getDownTime() {
        return downTime;
    }

    /**
     * getEndStationId returns null when unset, so compare it with null before treating it as an
     * int.
     */
    public Integer getEndStationId() {
        return endStationId;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getStartStationId() {
        return startStationId;
    }

    public String getStartStationName() {
        return startStationName;
    }

    /**
     * getUpLat and getUpLng return null rather than 0.0 when no coordinate was given, which keeps
     * a missing position distinct from a real zero.
     */
    public Double getUpLat() {
        return upLat;
    }

    public Double getUpLng() {
        return upLng;
    }

    public String getUpTime() {
        return upTime;
    }

    /**
     * setChannel accepts null as well as 0, and the two stay distinct.
     */
    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDownLat(Double downLat) {
        this.downLat = downLat;
    }

    public void setDownLng(Double downLng) {
        this.downLng = downLng;
    }

    /**
     * downTime, like upTime, is stored as unparsed text.
     */
    public void setDownTime(String downTime) {
        this.downTime = downTime;
    }

    public void setEndStationId(Integer endStationId) {
        this.endStationId = endStationId;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartStationId(Integer startStationId) {
        this.startStationId = startStationId;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public void setUpLat(Double upLat) {
        this.upLat = upLat;
    }

    public void setUpLng(Double upLng) {
        this.upLng = upLng;
    }

    /**
     * setUpTime stores the string as given and does not check it against the stated pattern.
     */
    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }
}
