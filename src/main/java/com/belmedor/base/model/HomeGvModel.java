package com.belmedor.base.model;

import java.io.Serializable;

/**
 * 首页宫格项：status 为点击时处理的编码
 */
public class HomeGvModel implements Serializable {

    public String status;// 编码
    public int iconRes;// 图标
    public String name;// 名称

    public HomeGvModel(String status, int iconRes, String name) {
        this.status = status;
        this.iconRes = iconRes;
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
