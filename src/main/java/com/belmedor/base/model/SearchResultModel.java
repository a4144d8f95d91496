package com.belmedor.base.model;

import java.io.Serializable;

/**
 * 地点搜索结果
 */
public class SearchResultModel implements Serializable {

    public String name;
    public String nickName;// 显示名，如"我的位置"
    public String address;
    public CenterBean center;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public CenterBean getCenter() {
        return center;
    }

    public void setCenter(CenterBean center) {
        this.center = center;
    }
}
