package com.belmedor.boardingcode.model;

import java.io.Serializable;

/**
 * 市民卡充值订单。chargeType 1钱包充值 2月票充值；status 1生成圈存订单失败 2待圈存 3圈存成功 4退单成功 5退款成功 6退款失败；fundSource 0钱包余额 3支付宝 4微信
 */
public class CardRechargeRecordModel implements Serializable {

    public String cardNo;
    public String orderNo;
    public String exserial;
    public String chargeType;
    public String chargeMoney;
    public String status;
    public String fundSource;
    public String time;
    public String chargeTime;
    public String preRechargeBalance;
    public String rechargeBalance;
    public String startMonth;
    public String endMonth;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getExserial() {
        return exserial;
    }

    public void setExserial(String exserial) {
        this.exserial = exserial;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFundSource() {
        return fundSource;
    }

    public void setFundSource(String fundSource) {
        this.fundSource = fundSource;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public String getPreRechargeBalance() {
        return preRechargeBalance;
    }

    public void setPreRechargeBalance(String preRechargeBalance) {
        this.preRechargeBalance = preRechargeBalance;
    }

    public String getRechargeBalance() {
        return rechargeBalance;
    }

    public void setRechargeBalance(String rechargeBalance) {
        this.rechargeBalance = rechargeBalance;
    }

    public String getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }
}
