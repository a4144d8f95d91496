/*
 * Holds a station summary: identity, address, idle and total branch counts, coordinates, distance,
 * contact and opening times, several int flags and a list of ChargePriceNewModel rates. Unlike
 * ChargeStationNewBean, no field has an initializer, so strings and the list start as null and
 * ints and doubles at 0. Getters and setters pass values through unchanged. Comparable orders
 * instances by distance alone, smallest first.
 */
package com.belmedor.charge.model;

import java.io.Serializable;
import java.util.List;

/**
 * 充电桩站点
 */
public class ChargeStationNewModel implements Serializable,Comparable<ChargeStationNewModel> {

    public String                             stationNo; // 站点号
    public String                             stationName; // 站点名字

    public String address;
    public int    idleNumBranch; //空闲数
    public int    totalNumBranch;    //总枪数
    public double distance;
    public double lat;
    public double lon;

    /**
     * A single string rather than a list; how several pictures are packed into it is not handled
     * here.
     */
    public String pictures; //  多张图片
    public String serviceTel;    //客服电话
    public String startOpenTime;
    public String endOpenTime;
    public String filaName;
    /**
     * The int flags from here on read 0 when never set; this class attaches no meaning to
     * particular values.
     */
    public int    favoritesstatus; //收藏状态
    public int    stationOperateType;  // 运营类型
    public int    parkFree;    //是否停车免费
    public int    payMent;    //支付类型
    public int    commentLevel;    //评价等级
    public String localNo;         //站点编号
    /**
     * Null until assigned and kept by reference, so later changes to the caller's list show
     * through getElectricityRates.
     */
    public List<ChargePriceNewModel> electricityRates        ;

    /**
     * Getters return the stored value, which may be null because strings here have no default.
     */
    public String getAddress() {
        return address;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public double getDistance() {
        return distance;
    }

    public List<ChargePriceNewModel> getElectricityRates() {
        return electricityRates;
    }

    public String getEndOpenTime() {
        return endOpenTime;
    }

    public int getFavoritesstatus() {
        return favoritesstatus;
    }

    public String getFilaName() {
        return filaName;
    }

    public int getIdleNumBranch() {
        return idleNumBranch;
    }

    public double getLat() {
        return lat;
    }

    public String getLocalNo() {
        return localNo;
    }

    public double getLon() {
        return lon;
    }

    public int getParkFree() {
        return parkFree;
    }

    public int getPayMent() {
        return payMent;
    }

    public String getPictures() {
        return pictures;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public String getStartOpenTime() {
        return startOpenTime;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationNo() {
        return stationNo;
    }

    public int getStationOperateType() {
        return stationOperateType;
    }

    public int getTotalNumBranch() {
        return totalNumBranch;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    /**
     * Changing distance after sorting leaves a sorted collection out of order until it is sorted
     * again.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setElectricityRates(List<ChargePriceNewModel> electricityRates) {
        this.electricityRates = electricityRates;
    }

    public void setEndOpenTime(String endOpenTime) {
        this.endOpenTime = endOpenTime;
    }

    public void setFavoritesstatus(int favoritesstatus) {
        this.favoritesstatus = favoritesstatus;
    }

    public void setFilaName(String filaName) {
        this.filaName = filaName;
    }

    public void setIdleNumBranch(int idleNumBranch) {
        this.idleNumBranch = idleNumBranch;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocalNo(String localNo) {
        this.localNo = localNo;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setParkFree(int parkFree) {
        this.parkFree = parkFree;
    }

    public void setPayMent(int payMent) {
        this.payMent = payMent;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public void setStartOpenTime(String startOpenTime) {
        this.startOpenTime = startOpenTime;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public void setStationOperateType(int stationOperateType) {
        this.stationOperateType = stationOperateType;
    }

    public void setTotalNumBranch(int totalNumBranch) {
        this.totalNumBranch = totalNumBranch;
    }

    /**
     * Returns 1, 0 or -1 as this distance is larger than, equal to or smaller than the other. For
     * 2.0 against 0.5 it returns 1, so sorting places the 0.5 station first.
     */
    @Override
    public int compareTo(ChargeStationNewModel o) {
        if (this.getDistance() > o.getDistance()) {
            return 1;
        } else if (this.getDistance() == o.getDistance()) {
            return 0;
        } else if (this.getDistance() < o.getDistance()) {
            return -1;
        } else {
            return 0;
        }
    }
}
