package com.belmedor.charge.model;

import java.io.Serializable;

/**
 * 一条充电资讯：标题、简介、图片（相对地址）和详情链接。
 */
public class ChargeNewsModel implements Serializable {

    public String id;
    public String title;
    public String simpleDesc;
    public String imgUrl;
    public String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
