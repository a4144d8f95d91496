/*
 * Represents one chat entry that is either text or a list of questions or phone entries, depending
 * on which constructor is used. Unlike most beans here it is not Serializable, and the lists are
 * stored by reference.
 */
package com.belmedor.tmbus.model;

import java.util.List;

public class ChatMsgEntity {
    /**
     * 展示类型，区别开来  0 正常消息
     * 1 常见问题
     * 2 电话信息
     */
    public int type = 0;
    public String content;

    public List<QuestionModel> questionList;
    public List<PhoneModel> phoneList;

    public List<PhoneModel> getPhoneList() {
        return phoneList;
    }

    public List<QuestionModel> getQuestionList() {
        return questionList;
    }

    /**
     * 是否是机器人发送的消息 TRUE 机器人
     */
    public boolean isComMeg = true;

    /**
     * Builds a list-style message, leaving content null and keeping the given lists as they are,
     * not copies.
     */
    public ChatMsgEntity(int type, List<QuestionModel> questionList, List<PhoneModel> phoneList, boolean isComMeg){
        super();
        // Both constructors assign type and isComMeg, so the field initializers 0 and true are
        // always replaced.
        this.type = type;
        this.questionList = questionList;
        this.phoneList = phoneList;
        this.isComMeg = isComMeg;
    }
    /**
     * Builds a text message, and questionList and phoneList stay null, so readers must null-check
     * them.
     */
    public ChatMsgEntity(int type, String content, boolean isComMeg) {
        super();
        this.type = type;
        this.content = content;
        this.isComMeg = isComMeg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public void setPhoneList(List<PhoneModel> phoneList) {
        this.phoneList = phoneList;
    }
    public void setQuestionList(List<QuestionModel> questionList) {
        this.questionList = questionList;
    }

    public boolean isComMeg() {
        return isComMeg;
    }

    public void setComMeg(boolean comMeg) {
        isComMeg = comMeg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
