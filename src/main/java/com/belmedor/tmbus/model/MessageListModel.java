package com.belmedor.tmbus.model;

import com.belmedor.base.model.MessageModel;
import java.util.List;

/**
 * 消息列表结果，list 为某一业务下的消息。
 */
public class MessageListModel {
    public List<MessageModel> list;

    public List<MessageModel> getList() {
        return list;
    }

    public void setList(List<MessageModel> list) {
        this.list = list;
    }
}
