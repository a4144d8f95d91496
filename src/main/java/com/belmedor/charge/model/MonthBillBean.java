/*
 * Groups one month's PayLogInfoBean entries with three summary values: totalNumber and totalValue
 * as strings and totalPrice as a long.
 */
package com.belmedor.charge.model;

import java.io.Serializable;
import java.util.List;

/**
 * <dl>
 * <dt><b>Description:</b></dt>
 * <dd>月账单</dd>
 * <p>
 * <p>
 * </dl>
 */
public class MonthBillBean implements Serializable {


    public List<PayLogInfoBean>payLogInfoList;

    public String totalNumber;
    public long totalPrice;
    public String totalValue;

    /**
     * Returns the stored list reference, null until set, so caller edits change this bill's list.
     */
    public List<PayLogInfoBean> getPayLogInfoList() {
        return payLogInfoList;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setPayLogInfoList(List<PayLogInfoBean> payLogInfoList) {
        this.payLogInfoList = payLogInfoList;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    /**
     * Nothing here sums payLogInfoList into totalPrice, so the totals only match the list if the
     * code filling the bean keeps them in step.
     */
    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }
}
