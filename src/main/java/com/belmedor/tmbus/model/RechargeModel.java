package com.belmedor.tmbus.model;

import java.util.List;

/**
 * 交易记录分页结果，list 为当前页的记录。
 */
public class RechargeModel {
    public List<RecordListModel> list;

    public List<RecordListModel> getList() {
        return list;
    }

    public void setList(List<RecordListModel> list) {
        this.list = list;
    }
}
