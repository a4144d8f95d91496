package com.belmedor.charge.model;

import java.io.Serializable;
import java.util.List;

/**
 * 充电站筛选的城市，chlidLocation 为该城市下的片区列表（字段名与服务器一致）。
 */
public class ChargeCityBean implements Serializable {

    public String id;
    public String location;
    public List<ChargeAreaBean> chlidLocation;

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public List<ChargeAreaBean> getChlidLocation() {
        return chlidLocation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setChlidLocation(List<ChargeAreaBean> chlidLocation) {
        this.chlidLocation = chlidLocation;
    }
}
