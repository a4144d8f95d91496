/*
 * Holds an int code value and a coupon number string with plain accessors; the fields are declared
 * after the methods, which Java allows.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class ParametersBean implements Serializable {
    public int getCodeValue() {
        return codeValue;
    }

    public String getCouponsNo() {
        return couponsNo;
    }

    public int codeValue;

    public void setCodeValue(int codeValue) {
        this.codeValue = codeValue;
    }

    public void setCouponsNo(String couponsNo) {
        this.couponsNo = couponsNo;
    }

    public String couponsNo;
}
