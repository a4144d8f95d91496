/*
 * Holds one reply record made of string ids, two int codes, a creation time as text and the reply
 * content; the class is not Serializable and performs no checks.
 */
package com.belmedor.tmbus.model;

public class ReplyModel {

    public String id;
    public String feedBackId;
    /**
     * replyType and userType are raw ints with no values defined here, and both read 0 when unset.
     */
    public int replyType;
    public String userId;
    public int userType;
    /**
     * createTime is unparsed text, so ordering replies by time needs parsing first.
     */
    public String createTime;
    public String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeedBackId() {
        return feedBackId;
    }

    public void setFeedBackId(String feedBackId) {
        this.feedBackId = feedBackId;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
