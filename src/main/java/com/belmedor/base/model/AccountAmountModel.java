package com.belmedor.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * 账户余额（金额单位：分）
 */
public class AccountAmountModel implements Serializable {

    public long balance;// 余额
    public long discountAmount;// 优惠余额
    public double deposit;// 押金
    public List<CityConfigModel> services;// 已开通服务

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public List<CityConfigModel> getServices() {
        return services;
    }

    public void setServices(List<CityConfigModel> services) {
        this.services = services;
    }
}
