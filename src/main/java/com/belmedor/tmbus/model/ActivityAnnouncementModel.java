package com.belmedor.tmbus.model;

import java.io.Serializable;
import java.util.List;

/**
 * 活动公告分页结果；首页把它整个缓存起来，所以要可序列化。
 */
public class ActivityAnnouncementModel implements Serializable {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条公告：标题、正文（HTML）和发布时间；作为 "bean" 传给详情页。
     */
    public static class ListBean implements Serializable {
        public String id;
        public String title;
        public String content;
        public String instime;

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

        public String getInstime() {
            return instime;
        }

        public void setInstime(String instime) {
            this.instime = instime;
        }
    }
}
