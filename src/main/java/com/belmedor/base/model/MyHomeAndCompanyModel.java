package com.belmedor.base.model;

import java.io.Serializable;

/**
 * 常用地址：家、公司
 */
public class MyHomeAndCompanyModel implements Serializable {

    public String name;
    public int type;// 类型
    public CenterBean center;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CenterBean getCenter() {
        return center;
    }

    public void setCenter(CenterBean center) {
        this.center = center;
    }
}
