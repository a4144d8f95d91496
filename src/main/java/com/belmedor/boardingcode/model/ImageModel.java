package com.belmedor.boardingcode.model;

import java.io.Serializable;

/**
 * 图片上传返回，data为图片地址
 */
public class ImageModel implements Serializable {

    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
