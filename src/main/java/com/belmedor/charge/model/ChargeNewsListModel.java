package com.belmedor.charge.model;

import java.io.Serializable;
import java.util.List;

/**
 * 充电资讯列表的返回结果。
 */
public class ChargeNewsListModel implements Serializable {

    public List<ChargeNewsModel> list;

    public List<ChargeNewsModel> getList() {
        return list;
    }

    public void setList(List<ChargeNewsModel> list) {
        this.list = list;
    }
}
