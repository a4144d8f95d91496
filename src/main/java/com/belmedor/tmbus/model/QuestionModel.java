package com.belmedor.tmbus.model;

/**
 * 常见问题：标题和答案内容；智能客服的问题列表和回答列表共用。
 */
public class QuestionModel {
    public String id;
    public String title;
    public String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
