package com.belmedor.netcar.model;

import java.io.Serializable;
import java.util.List;

/**
 * 大站快车班次：name 为班次名称，data 为各站预计到站时间，与线路站点一一对应
 */
public class Flight implements Serializable {

    public String name;
    public List<String> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
