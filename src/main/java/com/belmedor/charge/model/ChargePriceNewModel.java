package com.belmedor.charge.model;

import java.io.Serializable;

/**
 * 一个计费时段：起止时间、电价（元/Kwh）和服务费（元/度），均按服务器返回的文本显示。
 */
public class ChargePriceNewModel implements Serializable {

    public String startTime;
    public String endTime;
    public String price;
    public String fee;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPrice() {
        return price;
    }

    public String getFee() {
        return fee;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
