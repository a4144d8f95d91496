/*
 * Holds one saved invoice header (title, tax number, address, phone and bank details) as public
 * fields with getter and setter pairs, plus a select flag that sits beside the header data rather
 * than belonging to it. Because headerType starts at 1, a fresh instance is a personal header
 * until it is set otherwise. The company fields stay null unless assigned, and nothing checks them
 * against the header kind.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class BillHeadModel implements Serializable {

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
    // 抬头对应的唯一标识符
    public String id;
    /**
     * Kept as plain text, and no date format is checked here.
     */
    public String insTime;
    // 发票抬头的类型：1-个人发票，2-单位发票
    public int headerType=1;
    /**
     * Starts false and changes only through setSelect or a direct write; copying the other fields
     * into a new instance does not carry it over.
     */
    public boolean select;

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

    public int getHeaderType() {
        return headerType;
    }

    public String getId() {
        return id;
    }

    public String getInsTime() {
        return insTime;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    /**
     * Uses the is prefix, which is the JavaBean form for a boolean property, so the property is
     * named select.
     */
    public boolean isSelect() {
        return select;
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

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
