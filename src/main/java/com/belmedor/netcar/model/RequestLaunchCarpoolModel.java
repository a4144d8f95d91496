package com.belmedor.netcar.model;

import java.io.Serializable;
import java.util.List;

/**
 * 发起拼车请求：出发时间、起终点（type 1起点 2终点，order 为顺序）和乘车人数。
 * Order 和 StationBean 是内部类，由 launchCarpoolModel.new Order() 创建。
 */
public class RequestLaunchCarpoolModel implements Serializable {

    public String startTime;
    public String companyId;
    public Order order;
    public List<StationBean> stations;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setStations(List<StationBean> stations) {
        this.stations = stations;
    }

    public class Order implements Serializable {
        public int count;

        public void setCount(int count) {
            this.count = count;
        }
    }

    public class StationBean implements Serializable {
        public String stationName;
        public double lat;
        public double lng;
        public int type;
        public int order;

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
