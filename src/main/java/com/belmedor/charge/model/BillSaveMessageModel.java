/*
 * Gathers in one object what is needed to submit an invoice request: the header details, the
 * mailing and contact details, and two numeric choices. Because billType starts at 2 and
 * headerType at 1, an instance left as constructed asks for manual issuing to a personal header.
 * No field is required or checked here. The company fields may stay null for a personal header,
 * and nothing ties headerType to whether they are filled.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class BillSaveMessageModel implements Serializable{

    //发票抬头
    public String invoiceName;
    //公司税号
    public String companyTaxNum;
    //注册地址
    public String companyAddress;
    //注册电话
    public String companyTel;
    //开户银行
    public String companyOpenBank;
    //银行卡号
    public String companyBankCard;

    // 邮寄抬头名称
    public String userName;
    // 邮寄地址
    public String userAddress;
    // 邮寄手机号码
    public String userPhone;
    // 邮寄邮箱
    public String userEmail;
    // 联系手机
    public String contactPhone;

    // 开票方式(开票方式：1-自动开票，2-手动开票，3-手动开票(指定时间)，4-自动次日开票)
    public int billType=2;
    // 发票抬头的类型：1-个人发票，2-单位发票
    public int headerType=1;

    /**
     * Returns the stored code as it is; values outside 1 to 4 are neither rejected nor mapped.
     */
    public int getBillType() {
        return billType;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyBankCard() {
        return companyBankCard;
    }

    public String getCompanyOpenBank() {
        return companyOpenBank;
    }

    public String getCompanyTaxNum() {
        return companyTaxNum;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    /**
     * contactPhone is separate from userPhone, and neither setter copies its value into the other.
     */
    public String getContactPhone() {
        return contactPhone;
    }

    public int getHeaderType() {
        return headerType;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * Accepts any int; for example, setBillType(1) replaces the starting 2 with the automatic
     * issuing code.
     */
    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyBankCard(String companyBankCard) {
        this.companyBankCard = companyBankCard;
    }

    public void setCompanyOpenBank(String companyOpenBank) {
        this.companyOpenBank = companyOpenBank;
    }

    public void setCompanyTaxNum(String companyTaxNum) {
        this.companyTaxNum = companyTaxNum;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * Setting 2 does not fill or check the company fields; each must be set with its own setter.
     */
    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
