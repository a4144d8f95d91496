/*
 * Records one submitted invoice request as it is later listed: the header kind, title, invoice
 * kind, amount, contact and mailing details, time and state. The codes are plain ints or Integers
 * with no validation, so any value outside the ranges in the field comments is stored unchanged.
 * Each field has a getter and setter and no other behaviour.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class BillHistoryModel implements Serializable {
    // 发票抬头的类型：1-个人发票，2-单位发票
    public int headerType;
    // 发票抬头
    public String invoiceName;
    // 发票类型 : 专票-4， 普票-5
    public int invoiceType;
    // 发票金额
    public Integer invoiceAmount;
    // 联系手机
    public String contactPhone;
    // 邮寄邮箱
    public String invoiceMail;
    // 邮寄地址
    public String mailingAddress;
    //纳税人识别号
    public String companyTaxNum;
    //提交时间
    public String insTime;
    //发票状态：1-等待确认，2-已确认，3-运营商驳回，4-发票生成完成，5-发票已寄出
    public Integer invoiceState;

    public String getCompanyTaxNum() {
        return companyTaxNum;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    /**
     * Unlike the header and save models, headerType has no default here, so an unset instance
     * returns 0, which is neither of the two listed kinds.
     */
    public int getHeaderType() {
        return headerType;
    }

    public String getInsTime() {
        return insTime;
    }

    /**
     * Returns a boxed Integer that is null until set, so assigning it straight to an int throws
     * NullPointerException.
     */
    public Integer getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceMail() {
        return invoiceMail;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    /**
     * Also boxed, so a null result means the state was never set, which is different from any of
     * the five listed codes; check for null before comparing it as a number.
     */
    public Integer getInvoiceState() {
        return invoiceState;
    }

    /**
     * Primitive, so it reads 0 when unset, which is neither 4 nor 5.
     */
    public int getInvoiceType() {
        return invoiceType;
    }

    public String getMailingAddress() {
        return mailingAddress;
    }

    public void setCompanyTaxNum(String companyTaxNum) {
        this.companyTaxNum = companyTaxNum;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setInvoiceAmount(Integer invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setInvoiceMail(String invoiceMail) {
        this.invoiceMail = invoiceMail;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setInvoiceState(Integer invoiceState) {
        this.invoiceState = invoiceState;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setMailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }
}
