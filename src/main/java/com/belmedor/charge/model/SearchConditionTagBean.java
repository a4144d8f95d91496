package com.belmedor.charge.model;

import java.io.Serializable;

/**
 * 充电站筛选条件中的一个标签（支付方式、充电标准、充电方式等），id 作为筛选条件上送。
 */
public class SearchConditionTagBean implements Serializable {

    public String id;
    public String tagName;

    public String getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
