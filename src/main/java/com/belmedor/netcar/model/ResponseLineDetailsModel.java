package com.belmedor.netcar.model;

import java.io.Serializable;
import java.util.List;

/**
 * 拼车线路详情，价格单位为分，length 单位米，time 单位秒
 */
public class ResponseLineDetailsModel implements Serializable {

    public String id;
    public String startTime;
    public int status;
    public int people;
    public int validPeople;
    public int price;
    public int realPrice;
    public int length;
    public int time;
    public Bus bus;
    public List<ResponseLaunchCarpoolModel.StationBean> stations;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public int getValidPeople() {
        return validPeople;
    }

    public void setValidPeople(int validPeople) {
        this.validPeople = validPeople;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(int realPrice) {
        this.realPrice = realPrice;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public Bus getBus() {
        return bus;
    }

    public void setBus(Bus bus) {
        this.bus = bus;
    }

    public List<ResponseLaunchCarpoolModel.StationBean> getStations() {
        return stations;
    }

    public void setStations(List<ResponseLaunchCarpoolModel.StationBean> stations) {
        this.stations = stations;
    }

    public static class Bus implements Serializable {

        public String palteNo;
        public int totalCount;

        public String getPalteNo() {
            return palteNo;
        }

        public void setPalteNo(String palteNo) {
            this.palteNo = palteNo;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
