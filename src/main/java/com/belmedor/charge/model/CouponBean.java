package com.belmedor.charge.model;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表的返回结果。
 */
public class CouponBean implements Serializable {

    public List<CouponModel> list;

    public List<CouponModel> getList() {
        return list;
    }

    public void setList(List<CouponModel> list) {
        this.list = list;
    }
}
