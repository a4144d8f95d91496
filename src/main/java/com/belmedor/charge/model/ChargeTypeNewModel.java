/*
 * Holds a charging status code, an order number, a branch serial and the nested host data for the
 * charger being started.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class ChargeTypeNewModel implements Serializable {
    public int status;      //充电状态
    public String orderNo;
    public String branchSno;
    /**
     * Null until setHost is called or the field is assigned, so callers reading host details must
     * check for null first.
     */
    public HostDataNewModel host;   //正在启动的充电桩信息

    public String getBranchSno() {
        return branchSno;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public HostDataNewModel getHost() {
        return host;
    }

    public int getStatus() {
        return status;
    }

    public void setBranchSno(String branchSno) {
        this.branchSno = branchSno;
    }

    public void setHost(HostDataNewModel host) {
        this.host = host;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
