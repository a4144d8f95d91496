/*
 * Holds one user's card record as fourteen public fields, each with a getter and setter, covering
 * card type, identity, contact details and open and close dates. Nothing is checked or converted.
 * The class is Serializable with no transient fields, so every value goes into its serialized
 * form.
 */
package com.belmedor.boardingcode.model;

import java.io.Serializable;

public class UserChangeCardModel implements Serializable{

    /**
     * cardTypeCode is an int, while other identifiers here such as userId and idNo are strings, so
     * those strings should be compared with equals, not ==.
     */
    public int cardTypeCode;
    public String cardTypeName;
    /**
     * closeDate, openDate and insTime are stored as text. Nothing checks their format or that the
     * open date comes before the close date.
     */
    public String closeDate;
    public String frontImgPath;
    public String idNo;
    public String insTime;
    public String mobile;
    public String openDate;
    /**
     * present, presentNum and validity have the same names and int types as in UserCardTypeModel,
     * but nothing in this class copies values between the two.
     */
    public int present;
    public int presentNum;
    /**
     * state accepts any int, and this class defines no set of allowed values.
     */
    public int state;
    public String userName;
    public String userId;
    public int validity;

    public int getCardTypeCode() {
        return cardTypeCode;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public String getFrontImgPath() {
        return frontImgPath;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getInsTime() {
        return insTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenDate() {
        return openDate;
    }

    public int getPresent() {
        return present;
    }

    public int getPresentNum() {
        return presentNum;
    }

    public int getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getValidity() {
        return validity;
    }

    public void setCardTypeCode(int cardTypeCode) {
        this.cardTypeCode = cardTypeCode;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public void setFrontImgPath(String frontImgPath) {
        this.frontImgPath = frontImgPath;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setPresent(int present) {
        this.present = present;
    }

    public void setPresentNum(int presentNum) {
        this.presentNum = presentNum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    /**
     * Prints all fourteen fields in declaration order, strings in single quotes and ints without
     * them. For example, unset fields print as state=0 and cardTypeName='null'.
     */
    @Override
    public String toString() {
        return "UserChangeCardModel{" +
                "cardTypeCode=" + cardTypeCode +
                ", cardTypeName='" + cardTypeName + '\'' +
                ", closeDate='" + closeDate + '\'' +
                ", frontImgPath='" + frontImgPath + '\'' +
                ", idNo='" + idNo + '\'' +
                ", insTime='" + insTime + '\'' +
                ", mobile='" + mobile + '\'' +
                ", openDate='" + openDate + '\'' +
                ", present=" + present +
                ", presentNum=" + presentNum +
                ", state=" + state +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", validity=" + validity +
                '}';
    }
}
