package com.belmedor.base.model;

import com.google.gson.Gson;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.netcar.model.AssessTokenAndRefreshTokenModel;
import com.belmedor.library.util.utils.StringUtils;

import org.xutils.http.RequestParams;

/**
 * 请求参数：登录后带上缓存的 accessToken
 */
public class BaseRequestParams extends RequestParams {

    public BaseRequestParams(String uri) {
        super(uri);
        // 登录时缓存的是令牌的JSON（accessToken、refreshToken、到期时间）
        String tokenJson = AppCacheUtil.getRefreshToken();
        if (!StringUtils.isEmpty(tokenJson)) {
            AssessTokenAndRefreshTokenModel token = new Gson().fromJson(tokenJson, AssessTokenAndRefreshTokenModel.class);
            if (token != null && !StringUtils.isEmpty(token.getAccessToken())) {
                addHeader("Authorization", "Bearer " + token.getAccessToken());
            }
        }
    }
}
