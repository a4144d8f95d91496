package com.belmedor.charge.model;

import com.belmedor.base.model.MessageModel;

import java.io.Serializable;
import java.util.List;

/**
 * 充电消息列表的返回结果。
 */
public class ChargeMessageListModel implements Serializable {

    public List<MessageModel> list;

    public List<MessageModel> getList() {
        return list;
    }

    public void setList(List<MessageModel> list) {
        this.list = list;
    }
}
