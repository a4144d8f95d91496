package com.belmedor.tmbus.model;

/**
 * 文明乘车公告：state 为 1 时显示，content 为 HTML 片段。
 */
public class CivilizedDataModel {
    public String id;
    public String title;
    public String content;
    public int state;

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
