/*
 * Records one deduction entry: int price, status and type codes, plus id, insertion time, external
 * trade number and a paylogId string. All values are held in public fields with plain accessors.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

/**
 * <dl>
 * <dt><b>Description:</b></dt>
 * <dd>支付记录扣款</dd>
 * <p>
 * <p>
 * </dl>
 */

public class PayLogDeductionBean implements Serializable {
    public int dkPrice;
    public int dkStatus;
    public int dkType;
    public String id;
    public String insTime;
    public String outTradeNo;
    public String paylogId;

    /**
     * dkPrice is an int, unlike the long totalPrice in PayLogInfoBean, so a long assigned here
     * must be cast, and values above 2,147,483,647 wrap.
     */
    public int getDkPrice() {
        return dkPrice;
    }

    /**
     * dkStatus and dkType default to 0 when unset, so zero and unassigned look the same.
     */
    public int getDkStatus() {
        return dkStatus;
    }

    public int getDkType() {
        return dkType;
    }

    public String getId() {
        return id;
    }

    public String getInsTime() {
        return insTime;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPaylogId() {
        return paylogId;
    }

    public void setDkPrice(int dkPrice) {
        this.dkPrice = dkPrice;
    }

    public void setDkStatus(int dkStatus) {
        this.dkStatus = dkStatus;
    }

    public void setDkType(int dkType) {
        this.dkType = dkType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPaylogId(String paylogId) {
        this.paylogId = paylogId;
    }
}
