/*
 * Carries two strings, orderInfo and orderPayId, through plain accessors with no parsing or
 * validation; unlike most models here, it is not Serializable.
 */
package com.belmedor.netcar.model;

public class PayParamsModel {
    public String orderInfo;
    public String orderPayId;


    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderPayId(String orderPayId) {
        this.orderPayId = orderPayId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderPayId() {
        return orderPayId;
    }

}
