package com.belmedor.tmbus.model;

import java.util.List;

/**
 * 一条意见反馈及其回复列表。
 */
public class FeedBackModel {
    public String id;
    public String type;
    public String content;
    public int state;
    public String createTime;
    public List<ReplyModel> replyList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<ReplyModel> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyModel> replyList) {
        this.replyList = replyList;
    }
}
