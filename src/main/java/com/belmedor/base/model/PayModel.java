package com.belmedor.base.model;

import com.google.gson.JsonElement;

/**
 * 下单支付结果
 */
public class PayModel {

    public PayReturn payReturn;

    public PayReturn getPayReturn() {
        return payReturn;
    }

    public void setPayReturn(PayReturn payReturn) {
        this.payReturn = payReturn;
    }

    /**
     * 支付返回：orderInfo 为支付宝下单串，data 为微信支付参数或余额支付结果
     */
    public static class PayReturn {

        public boolean success;
        public String message;
        public String orderInfo;
        public JsonElement data;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public JsonElement getData() {
            return data;
        }

        public void setData(JsonElement data) {
            this.data = data;
        }
    }
}
