/*
 * Pairs a branch serial and an order number with two int codes, payment and status, exposed as
 * public fields and plain accessors.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class HostTypeNewModel implements Serializable {
    public String  branchSno;
    public String  orderNo;
    public int  payment;
    public int  status;


    public String getBranchSno() {
        return branchSno;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * payment and status both default to 0, so a zero here cannot be told apart from a value that
     * was never assigned.
     */
    public int getPayment() {
        return payment;
    }

    public int getStatus() {
        return status;
    }

    public void setBranchSno(String branchSno) {
        this.branchSno = branchSno;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
