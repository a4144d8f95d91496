/*
 * Holds sixteen public string values about a card, such as amounts before and after, times and an
 * order number, with six more listed under the monthly ticket comment. Each field also has a
 * getter and setter. Nothing is parsed, computed or checked, so one object can carry the general
 * values, the monthly ones or both, and unset fields stay null. The class is Serializable with no
 * transient fields, so all sixteen values are serialized together.
 */
package com.belmedor.boardingcode.model;

import java.io.Serializable;

public class SuccessCardModel implements Serializable{

    public String cardNo;
    /**
     * beforeMoney, rechargeMoney and afterMoney are separate strings, and nothing here works one
     * out from the others or checks that they agree.
     */
    public String beforeMoney;
    public String typeName;
    public String cmType;
    public String rechargeStatus;
    public String rechargeMoney;
    public String afterMoney;
    public String rechargeType;
    /**
     * rechargeTime and the date fields are free text, so any format the caller sets is stored and
     * printed unchanged.
     */
    public String rechargeTime;
    public String orderNo;

    //月票
    public String monthEndDate;
    public String checkYear;
    public String monthMoney;
    public String monthNum;
    public String monthStartDate;
    public String rechargeMonth;

    /**
     * Getters and then setters appear in alphabetical order rather than field order. Each one only
     * returns or stores its own field.
     */
    public String getAfterMoney() {
        return afterMoney;
    }

    public String getBeforeMoney() {
        return beforeMoney;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCheckYear() {
        return checkYear;
    }

    public String getCmType() {
        return cmType;
    }

    public String getMonthEndDate() {
        return monthEndDate;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public String getMonthNum() {
        return monthNum;
    }

    public String getMonthStartDate() {
        return monthStartDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public String getRechargeMonth() {
        return rechargeMonth;
    }

    public String getRechargeStatus() {
        return rechargeStatus;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAfterMoney(String afterMoney) {
        this.afterMoney = afterMoney;
    }

    public void setBeforeMoney(String beforeMoney) {
        this.beforeMoney = beforeMoney;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCheckYear(String checkYear) {
        this.checkYear = checkYear;
    }

    public void setCmType(String cmType) {
        this.cmType = cmType;
    }

    public void setMonthEndDate(String monthEndDate) {
        this.monthEndDate = monthEndDate;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public void setMonthNum(String monthNum) {
        this.monthNum = monthNum;
    }

    public void setMonthStartDate(String monthStartDate) {
        this.monthStartDate = monthStartDate;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public void setRechargeMonth(String rechargeMonth) {
        this.rechargeMonth = rechargeMonth;
    }

    public void setRechargeStatus(String rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Lists all sixteen fields in declaration order with each value in single quotes. An unset
     * field prints as the text null inside the quotes, for example cardNo='null'.
     */
    @Override
    public String toString() {
        return "SuccessCardModel{" +
                "cardNo='" + cardNo + '\'' +
                ", beforeMoney='" + beforeMoney + '\'' +
                ", typeName='" + typeName + '\'' +
                ", cmType='" + cmType + '\'' +
                ", rechargeStatus='" + rechargeStatus + '\'' +
                ", rechargeMoney='" + rechargeMoney + '\'' +
                ", afterMoney='" + afterMoney + '\'' +
                ", rechargeType='" + rechargeType + '\'' +
                ", rechargeTime='" + rechargeTime + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", monthEndDate='" + monthEndDate + '\'' +
                ", checkYear='" + checkYear + '\'' +
                ", monthMoney='" + monthMoney + '\'' +
                ", monthNum='" + monthNum + '\'' +
                ", monthStartDate='" + monthStartDate + '\'' +
                ", rechargeMonth='" + rechargeMonth + '\'' +
                '}';
    }
}
