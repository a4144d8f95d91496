package com.belmedor.tmbus.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.util.TextHelper;

import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.netcar.model.AssessTokenAndRefreshTokenModel;

import java.io.UnsupportedEncodingException;

import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * On creation it loads shared configuration for carpooling, fastline and specialcar cities and
 * refreshes the cached access token. Results arrive through the callbacks InitService$1, $2 and
 * $3.
 */
public class InitService extends Service {
    /**
     * True between onStart and onDestroy.
     */
    public static boolean running = false;

    public InitService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("【初始化全局变量和accesstoken校验跟新的服务启动】");
        //公共配置属性请求
        if (ViewUtil.hasCityType("carpooling") || ViewUtil.hasCityType("fastline") || ViewUtil.hasCityType("specialcar")) {
            HttpUtils sington = HttpUtils.getSington();
            String cityCode = Contects.getSelectCityCode();
            RequestParams propertiesParams = new BaseRequestParams(HttpUrl.propertiesUrl);
            propertiesParams.addParameter("cityCode", cityCode);
            // Both property requests run concurrently, and their callbacks write global Contects
            // fields.
            sington.get(propertiesParams, new InitService$2(this));
            HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.systemPropertiesUrl), new InitService$3(this));
        }
        String tokenJson = AppCacheUtil.getRefreshToken();
        // A refresh is sent only when a token pair is cached, so a logged-out user sends nothing.
        if (!StringUtils.isEmpty(tokenJson)) {
            tokenModel = TextHelper.fromJsonString(tokenJson, AssessTokenAndRefreshTokenModel.class);
            HttpUtils sington = HttpUtils.getSington();
            String accessToken = tokenModel.getAccessToken();
            String refreshToken = tokenModel.getRefreshToken();
            RequestParams tokenParams = new BaseRequestParams(HttpUrl.refreshTokenUrl);
            String bodyJson = TextHelper.toJsonString(TextHelper.mapOfTwoPairs("accessToken", accessToken, "refreshToken", refreshToken));
            StringBody body;
            try {
                // UTF-8 is always supported, so the null body fallback does not arise in practice.
                body = new StringBody(bodyJson, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                body = null;
            }
            tokenParams.setRequestBody(body);
            sington.post(tokenParams, new InitService$1(this));
        }
    }

    public AssessTokenAndRefreshTokenModel tokenModel;

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        System.out.println("【初始化全局变量和accesstoken校验跟新的服务关闭】");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // The default onStartCommand still calls onStart, so this marks the service as running.
        running = true;
    }
}
