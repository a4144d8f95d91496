package com.belmedor.base.model;

import java.io.Serializable;

/**
 * 登录令牌
 */
public class AssessTokenAndRefreshTokenModel implements Serializable {

    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
