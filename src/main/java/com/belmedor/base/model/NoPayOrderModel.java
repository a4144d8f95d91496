package com.belmedor.base.model;

import java.io.Serializable;

/**
 * 未完成订单查询结果
 */
public class NoPayOrderModel implements Serializable {

    public boolean result;// 是否有未完成订单
    public String biz;// 订单所属业务

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }
}
