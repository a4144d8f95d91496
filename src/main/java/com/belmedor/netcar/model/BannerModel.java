package com.belmedor.netcar.model;

import java.io.Serializable;

/**
 * 广告轮播图：link 以http开头时打开网页，width/height 为图片原始宽高
 */
public class BannerModel implements Serializable {

    public String id;
    public String title;
    public String imgUrl;
    public String link;
    public int width;
    public int height;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
