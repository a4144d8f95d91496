package com.belmedor.netcar.model;

import java.io.Serializable;

/**
 * 登录令牌：expires 为有效时长（毫秒），expiresTime 为按当前时间算出的到期时间
 */
public class AssessTokenAndRefreshTokenModel implements Serializable {

    public String accessToken;
    public String refreshToken;
    public long expires;
    public String expiresTime;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public String getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(String expiresTime) {
        this.expiresTime = expiresTime;
    }
}
