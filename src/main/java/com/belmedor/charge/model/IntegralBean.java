/*
 * Describes one points record: id, type code, amount, note, external id, phone, creation time,
 * multiplier and service type. Each value is held in a public field with a plain getter and
 * setter. The class does no arithmetic: integralValue stays a String and factor a double, so
 * applying the multiplier or the 0.01 unit is left to callers.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

/**
 * <dl>
 * <dt><b>Description:</b></dt>
 * <dd>积分实体类</dd>
 * <p>
 * <p>
 * </dl>
 */

public class IntegralBean implements Serializable {
    /**
     *
     * 积分ID
     */
    public String id;
    /**
     * 积分类别
     0:充电1:停车2:获取积分3:支付返积分4:预约取消返还5:邀请积分6:积分兑换(扣除积分)7:成功绑定车辆8:功成邀请他人送优惠券
     0:充电新预约失效费用
     */
    public int integralType;
    /**
     * 积分值单位：0.01
     */
    public String  integralValue;
    /**
     * 积分类型说明
     */
    public String note;
    /**
     * 外部id
     */
    public String outerId;
    /**
     * 用户手机号
     */
    public String userPhone;
    /**
     * 创建时间
     */
    public String creatDate;
    /**
     * 积分倍数
     */
    public double factor;


    /**
     * 服务类型：停车、充电
     */
    public String serviceType;

    public String getCreatDate() {
        return creatDate;
    }

    /**
     * Returns 0.0 when unset, so multiplying points by it without a check zeroes them, e.g. 500 ×
     * 0.0 = 0.
     */
    public double getFactor() {
        return factor;
    }

    public String getId() {
        return id;
    }

    /**
     * int defaults to 0, which the field's legend lists as a real category, so a record whose type
     * was never set reads as that category.
     */
    public int getIntegralType() {
        return integralType;
    }

    /**
     * Returned as text rather than a number, so callers parse it, and a null or non-numeric value
     * fails at that parse, not here.
     */
    public String getIntegralValue() {
        return integralValue;
    }

    public String getNote() {
        return note;
    }

    public String getOuterId() {
        return outerId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setCreatDate(String creatDate) {
        this.creatDate = creatDate;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegralType(int integralType) {
        this.integralType = integralType;
    }

    public void setIntegralValue(String integralValue) {
        this.integralValue = integralValue;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
