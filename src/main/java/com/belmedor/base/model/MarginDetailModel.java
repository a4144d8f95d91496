package com.belmedor.base.model;

import java.io.Serializable;

/**
 * 保证金详情
 */
public class MarginDetailModel implements Serializable {

    public double amount;// 已缴金额

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
