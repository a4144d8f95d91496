/*
 * Holds an amount, a branch serial, an order number, a type code and a list of ChargeTypeBean
 * entries, all as public fields mirrored by plain accessors.
 */
package com.belmedor.charge.model;

import java.io.Serializable;
import java.util.List;

public class HostDataNewModel implements Serializable{
    public long amount;
    public String branchSno;
    public List<ChargeTypeBean> chargerTypes;
    /**
     * 用于查错订单号
     */
    public String orderNo;
    /**
     * 起租类型
     */
    public int type;


    public long getAmount() {
        return amount;
    }

    public String getBranchSno() {
        return branchSno;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object; null until set.
     */
    public List<ChargeTypeBean> getChargerTypes() {
        return chargerTypes;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Returns 0 when never set, because int fields default to 0.
     */
    public int getType() {
        return type;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBranchSno(String branchSno) {
        this.branchSno = branchSno;
    }

    /**
     * Keeps the caller's list without copying, so later edits the caller makes to that list are
     * seen here too.
     */
    public void setChargerTypes(List<ChargeTypeBean> chargerTypes) {
        this.chargerTypes = chargerTypes;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
