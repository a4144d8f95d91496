package com.belmedor.netcar.model;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐拼车线路，价格单位为分
 */
public class RecommendedLineModel implements Serializable {

    public String id;
    public String startTime;
    public int status;
    public int people;
    public int validPeople;
    public int price;
    public int realPrice;
    public List<StationBean> stations;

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

    public List<StationBean> getStations() {
        return stations;
    }

    public void setStations(List<StationBean> stations) {
        this.stations = stations;
    }

    public static class StationBean implements Serializable {

        public int order;
        public int type;
        public Station station;

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Station getStation() {
            return station;
        }

        public void setStation(Station station) {
            this.station = station;
        }
    }

    public static class Station implements Serializable {

        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
