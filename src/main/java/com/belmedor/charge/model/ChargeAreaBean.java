package com.belmedor.charge.model;

import java.io.Serializable;

/**
 * 城市下的片区（充电站筛选）。select 只在本地记录片区是否被选中，不来自服务器。
 */
public class ChargeAreaBean implements Serializable {

    public String id;
    public String location;
    public boolean select;

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public boolean isSelect() {
        return select;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
