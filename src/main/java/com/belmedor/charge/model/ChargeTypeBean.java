package com.belmedor.charge.model;

import java.io.Serializable;

/**
 * 充电类型。index：0 充满，1 定时，2 定百分比，3 定金额（data 单位为分），4 定电量；data 为该类型的输入值。
 */
public class ChargeTypeBean implements Serializable {

    public int index;
    public String name;
    public String data;

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(String data) {
        this.data = data;
    }
}
