package com.belmedor.charge.model;

import java.io.Serializable;
import java.util.List;

public class PromotionsModel implements Serializable {

    /**
     * The getter returns this same list, and it is null until set.
     */
    public List<PromotionsBean> data;

    public List<PromotionsBean> getData() {
        return data;
    }

    public void setData(List<PromotionsBean> data) {
        this.data = data;
    }
}
