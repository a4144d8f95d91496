package com.belmedor.netcar.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的行程：已下单线路列表，每条带线路站点和订单
 */
public class MyItineraryModel implements Serializable {

    public List<StationList> list;

    public List<StationList> getList() {
        return list;
    }

    public void setList(List<StationList> list) {
        this.list = list;
    }

    public static class StationList implements Serializable {

        public String id;
        public String name;
        public String startTime;
        public int type;
        public int status;
        public List<MyOrderModel.Line.Stations> stations;
        public Order order;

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

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<MyOrderModel.Line.Stations> getStations() {
            return stations;
        }

        public void setStations(List<MyOrderModel.Line.Stations> stations) {
            this.stations = stations;
        }

        public Order getOrder() {
            return order;
        }

        public void setOrder(Order order) {
            this.order = order;
        }
    }

    public static class Order implements Serializable {

        public String id;
        public int status;
        public int count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
