/*
 * Holds one charging station's data: identity and address, idle and total branch counts split into
 * fast and slow, location and distance, opening hours, price text, and lists of branches, parking
 * prices, pay types, pictures, rates and tags. Most text fields start as empty strings, and
 * commentLevel and stationStatue start at 5, so a new object has these values until a setter or
 * direct field write replaces them. Fields are public and also have getters and setters that store
 * and return values unchanged. Comparable orders instances by distance alone, smallest first.
 */
package com.belmedor.charge.model;

import java.io.Serializable;
import java.util.List;

/**
 * 充电桩站点
 */
public class ChargeStationNewBean implements Serializable, Comparable<ChargeStationNewBean> {

    /**
     * These String fields start as "" rather than null, so getters return an empty string until
     * null is stored through a setter or a direct write. localNo has no initializer and starts as
     * null.
     */
    public String                         id                             = "";
    public String                         stationNo                      = "";  // 充电桩编号
    public String                         stationName                    = "";
    public String                         address                        = "";
    public String                         localNo;                             //站点
    public String                         localName                      = "";

    /**
     * The overall counts start at 0, and the fast and slow pairs below also read 0 by default.
     * Nothing here checks that idle never exceeds total or that fast and slow add up to the
     * overall numbers.
     */
    public int                            idleNumBranch                  = 0; //空闲枪
    public int                            totalNumBranch                 = 0; //全部枪
    public int                            fastIdleNumBranch;                   //快充-空闲枪
    public int                            fastTotalNumBranch;                  //快充-全部枪
    public int                            slowIdleNumBranch;                   //慢充-空闲枪
    public int                            slowTotalNumBranch;                  //慢充-全部枪
    /**
     * The only field compareTo reads; changing it on an element of an already sorted collection
     * leaves that collection out of order until it is sorted again.
     */
    public double                         distance;                            //距离
    /**
     * Latitude and longitude are stored independently of distance; nothing here recomputes
     * distance when they change.
     */
    public double                         lat;                                 //纬度
    public double                         lon;                                 //经度
    /**
     * Every List field stays null until assigned, so iteration needs a null check. A list set here
     * is kept by reference, so later changes the caller makes to it show through the getter.
     */
    public List<TermimalNewModel> stationBranchBeans;                          //枪的信息
    public List<ParkingPriceInfosBean>    parkingPriceInfos;                   //停车费用
    public List<String>                   payTypes;                            //支付类型
    public List<String>                   picUrls;                             //图片
    public String                         filaName;                            //图标
    /**
     * Opening times default to empty strings and are neither parsed nor compared with each other
     * here.
     */
    public String                         startOpenTime                  = ""; //开始运营时间
    public String                         endOpenTime                    = ""; //结束运营时间
    /**
     * Starts at 5 rather than 0, so an object that never receives a value reports 5; stationStatue
     * below behaves the same way.
     */
    public int                            commentLevel                   = 5; //评价等级
    public int                            isCollect;                           //是否收藏
    /**
     * Price and time-range values are kept as text, so the caller must parse them before any
     * arithmetic.
     */
    public String                         currentPrakingPrice;                 //当前停车费用
    public String                         currentElectricityPrice;                 //当前 电费
      public String   currentElectricityPriceDisCount;
    public String   currentDateQuantum               ;
    public String   nextElectricityPrice             ;
    public String   nextDateQuantum;//下一个时间段
    /**
     * Holds ChargePriceNewBean entries, whereas ChargeStationNewModel uses ChargePriceNewModel for
     * its rates.
     */
    public List<ChargePriceNewBean>       electricityRates;                    //电费
    public String                         serviceTel;                          //客服电话
    public List<StationTagBean>           tags;                                //标签
    public int                            stationStatue                  = 5;  //站点状态
    /**
     * Primitive int that reads 0 when never set; the code here gives no meaning to its values.
     */
    public int                            serviceFree;                         //是否免服务费
    public String                         elecCaseId;

    public String getAddress() {
        return address;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public String getCurrentDateQuantum() {
        return currentDateQuantum;
    }

    public String getCurrentElectricityPrice() {
        return currentElectricityPrice;
    }

    public String getCurrentElectricityPriceDisCount() {
        return currentElectricityPriceDisCount;
    }

    public String getCurrentPrakingPrice() {
        return currentPrakingPrice;
    }

    public double getDistance() {
        return distance;
    }

    public String getElecCaseId() {
        return elecCaseId;
    }

    public List<ChargePriceNewBean> getElectricityRates() {
        return electricityRates;
    }

    public String getEndOpenTime() {
        return endOpenTime;
    }

    public int getFastIdleNumBranch() {
        return fastIdleNumBranch;
    }

    public int getFastTotalNumBranch() {
        return fastTotalNumBranch;
    }

    public String getFilaName() {
        return filaName;
    }

    public String getId() {
        return id;
    }

    public int getIdleNumBranch() {
        return idleNumBranch;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public double getLat() {
        return lat;
    }

    public String getLocalName() {
        return localName;
    }

    public String getLocalNo() {
        return localNo;
    }

    public double getLon() {
        return lon;
    }

    public String getNextDateQuantum() {
        return nextDateQuantum;
    }

    public String getNextElectricityPrice() {
        return nextElectricityPrice;
    }

    public List<ParkingPriceInfosBean> getParkingPriceInfos() {
        return parkingPriceInfos;
    }

    public List<String> getPayTypes() {
        return payTypes;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public int getServiceFree() {
        return serviceFree;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public int getSlowIdleNumBranch() {
        return slowIdleNumBranch;
    }

    public int getSlowTotalNumBranch() {
        return slowTotalNumBranch;
    }

    public String getStartOpenTime() {
        return startOpenTime;
    }

    public List<TermimalNewModel> getStationBranchBeans() {
        return stationBranchBeans;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationNo() {
        return stationNo;
    }

    public int getStationStatue() {
        return stationStatue;
    }

    public List<StationTagBean> getTags() {
        return tags;
    }

    public int getTotalNumBranch() {
        return totalNumBranch;
    }

    /**
     * Setters store the argument unchanged, so passing null replaces the empty-string default with
     * null.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setCurrentDateQuantum(String currentDateQuantum) {
        this.currentDateQuantum = currentDateQuantum;
    }

    public void setCurrentElectricityPrice(String currentElectricityPrice) {
        this.currentElectricityPrice = currentElectricityPrice;
    }

    public void setCurrentElectricityPriceDisCount(String currentElectricityPriceDisCount) {
        this.currentElectricityPriceDisCount = currentElectricityPriceDisCount;
    }

    public void setCurrentPrakingPrice(String currentPrakingPrice) {
        this.currentPrakingPrice = currentPrakingPrice;
    }

    /**
     * Moves this station in any later sort, since compareTo uses distance alone.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setElecCaseId(String elecCaseId) {
        this.elecCaseId = elecCaseId;
    }

    public void setElectricityRates(List<ChargePriceNewBean> electricityRates) {
        this.electricityRates = electricityRates;
    }

    public void setEndOpenTime(String endOpenTime) {
        this.endOpenTime = endOpenTime;
    }

    public void setFastIdleNumBranch(int fastIdleNumBranch) {
        this.fastIdleNumBranch = fastIdleNumBranch;
    }

    public void setFastTotalNumBranch(int fastTotalNumBranch) {
        this.fastTotalNumBranch = fastTotalNumBranch;
    }

    public void setFilaName(String filaName) {
        this.filaName = filaName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdleNumBranch(int idleNumBranch) {
        this.idleNumBranch = idleNumBranch;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setLocalNo(String localNo) {
        this.localNo = localNo;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setNextDateQuantum(String nextDateQuantum) {
        this.nextDateQuantum = nextDateQuantum;
    }

    public void setNextElectricityPrice(String nextElectricityPrice) {
        this.nextElectricityPrice = nextElectricityPrice;
    }

    public void setParkingPriceInfos(List<ParkingPriceInfosBean> parkingPriceInfos) {
        this.parkingPriceInfos = parkingPriceInfos;
    }

    public void setPayTypes(List<String> payTypes) {
        this.payTypes = payTypes;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public void setServiceFree(int serviceFree) {
        this.serviceFree = serviceFree;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public void setSlowIdleNumBranch(int slowIdleNumBranch) {
        this.slowIdleNumBranch = slowIdleNumBranch;
    }

    public void setSlowTotalNumBranch(int slowTotalNumBranch) {
        this.slowTotalNumBranch = slowTotalNumBranch;
    }

    public void setStartOpenTime(String startOpenTime) {
        this.startOpenTime = startOpenTime;
    }

    public void setStationBranchBeans(List<TermimalNewModel> stationBranchBeans) {
        this.stationBranchBeans = stationBranchBeans;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public void setStationStatue(int stationStatue) {
        this.stationStatue = stationStatue;
    }

    public void setTags(List<StationTagBean> tags) {
        this.tags = tags;
    }

    public void setTotalNumBranch(int totalNumBranch) {
        this.totalNumBranch = totalNumBranch;
    }

    /**
     * Orders by distance, smallest first: with distances 1.2 and 3.5, the first returns -1 against
     * the second and the reverse call returns 1. Equal distances give 0.
     */
    @Override
    public int compareTo(ChargeStationNewBean o) {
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
