package com.belmedor.base.model;

import java.io.Serializable;

/**
 * 押金金额
 */
public class DepositModel implements Serializable {

    public double lowestAmount;// 最低余额
    public double certifiedAmount;// 保证金金额

    public double getLowestAmount() {
        return lowestAmount;
    }

    public void setLowestAmount(double lowestAmount) {
        this.lowestAmount = lowestAmount;
    }

    public double getCertifiedAmount() {
        return certifiedAmount;
    }

    public void setCertifiedAmount(double certifiedAmount) {
        this.certifiedAmount = certifiedAmount;
    }
}
