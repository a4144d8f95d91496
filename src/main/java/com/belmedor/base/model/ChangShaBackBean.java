package com.belmedor.base.model;

import java.io.Serializable;

/**
 * 长沙银行钱包跳转链接
 */
public class ChangShaBackBean implements Serializable {

    public String h5Url;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
