package com.belmedor.netcar.model;

import java.io.Serializable;

/**
 * 分享平台：platType 0微信好友 1微信朋友圈，platRes 为图标资源
 */
public class SharePlatformModel implements Serializable {

    public String platId;
    public int platType;
    public String platName;
    public int platRes;

    public SharePlatformModel(String platId, int platType, String platName, int platRes) {
        this.platId = platId;
        this.platType = platType;
        this.platName = platName;
        this.platRes = platRes;
    }

    public String getPlatId() {
        return platId;
    }

    public int getPlatType() {
        return platType;
    }

    public String getPlatName() {
        return platName;
    }

    public int getPlatRes() {
        return platRes;
    }
}
