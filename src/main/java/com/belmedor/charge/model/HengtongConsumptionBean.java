/*
 * Carries one consumption entry: balance and changed amount as doubles, plus time, names, remark
 * and order number as strings. Each value is a public field mirrored by a plain getter and setter
 * with no checks.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class HengtongConsumptionBean implements Serializable {
    /**
     * 余额
     */
    public double balance;
    /**
     * 变化后金额
     */
    public double change;
    /**
     * 消费时间
     */
    public String chargingTime;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 描述
     */
    public String remark;
    /**
     * 订单号
     */
    public String sessionId;
    /**
     * 用户姓名
     */
    public String userName;

    /**
     * Doubles carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004, so sums built from
     * balance and change may need rounding before display.
     */
    public double getBalance() {
        return balance;
    }

    public double getChange() {
        return change;
    }

    public String getChargingTime() {
        return chargingTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserName() {
        return userName;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setChange(double change) {
        this.change = change;
    }

    /**
     * Stored as given; the class neither parses nor validates the time format, and a null passes
     * through unchanged.
     */
    public void setChargingTime(String chargingTime) {
        this.chargingTime = chargingTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
