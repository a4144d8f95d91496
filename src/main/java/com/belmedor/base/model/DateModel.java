package com.belmedor.base.model;

import java.io.Serializable;

/**
 * 日期及当天的数量
 */
public class DateModel implements Serializable {

    public String validDate;// 日期 yyyy-MM-dd
    public int count;// 数量

    public DateModel(String validDate) {
        this.validDate = validDate;
    }

    public DateModel(String validDate, int count) {
        this.validDate = validDate;
        this.count = count;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
