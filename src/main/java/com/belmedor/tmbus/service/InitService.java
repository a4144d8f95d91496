/*
 * Does session set-up when the service is created: it fetches remote settings into static Contects
 * fields and renews the stored token pair. Every request is sent from onCreate, and its result is
 * handled only in the nested callbacks, so onCreate itself changes none of those values. The
 * static running flag tracks whether the service has been started and not yet destroyed.
 */
package com.belmedor.tmbus.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.util.TextHelper;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.AssessTokenAndRefreshTokenModel;
import com.belmedor.netcar.model.ComponyPropertyModel;
import com.belmedor.tmbus.AppContext;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * On creation it loads shared configuration for carpooling, fastline and specialcar cities and
 * refreshes the cached access token. Results arrive through the callbacks TokenRefreshCallback,
 * PropertiesCallback and SystemPropertiesCallback.
 */
public class InitService extends Service {
    /**
     * Static, so it can be read without a service instance; true from onStart until onDestroy.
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
            sington.get(propertiesParams, new PropertiesCallback(this));
            // Unlike the request above, the system-properties request carries no city code.
            HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.systemPropertiesUrl), new SystemPropertiesCallback(this));
        }
        String tokenJson = AppCacheUtil.getRefreshToken();
        // Token renewal runs independently of the settings requests, and only when a refresh-token
        // JSON has been cached.
        if (!StringUtils.isEmpty(tokenJson)) {
            tokenModel = TextHelper.fromJsonString(tokenJson, AssessTokenAndRefreshTokenModel.class);
            HttpUtils sington = HttpUtils.getSington();
            String accessToken = tokenModel.getAccessToken();
            String refreshToken = tokenModel.getRefreshToken();
            RequestParams tokenParams = new BaseRequestParams(HttpUrl.refreshTokenUrl);
            // The body is a JSON object with the two keys accessToken and refreshToken, taken from
            // the cached model.
            String bodyJson = TextHelper.toJsonString(TextHelper.mapOfTwoPairs("accessToken", accessToken, "refreshToken", refreshToken));
            StringBody body;
            try {
                body = new StringBody(bodyJson, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch does not run in practice;
                // if it did, the request would go out with a null body.
                e.printStackTrace();
                body = null;
            }
            tokenParams.setRequestBody(body);
            sington.post(tokenParams, new TokenRefreshCallback(this));
        }
    }

    /**
     * Set only in onCreate when a cached token exists; stays null otherwise.
     */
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

    /**
     * The default onStartCommand calls this deprecated method for each start request, so running
     * becomes true only after startService, not after a bind alone.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        running = true;
    }

    /**
     * Holds the service only so that onCommonError can open its CacheUtils.
     */
    static class TokenRefreshCallback implements HttpUtils.HttpCallback {
        public final InitService service;

        public TokenRefreshCallback(final InitService service) {
            this.service = service;
        }

        @Override
        public void onSuccess(final String result) {
            final AssessTokenAndRefreshTokenModel model = TextHelper.fromJsonString(result, AssessTokenAndRefreshTokenModel.class);
            final long now = System.currentTimeMillis();
            // Expiry is the server's expires value added to the current epoch milliseconds, so
            // expires = 3,600,000 gives a time one hour from now, stored as text along with the
            // renewed tokens.
            model.setExpiresTime(DateTimeUitl.long2String(model.getExpires() + now, "yyyy-MM-dd HH:mm:ss"));
            AppCacheUtil.saveRefreshToken(new Gson().toJson(model));
        }

        @Override
        public void onCommonError(final ErrorResultModel errorEntity) {
            JPushInterface.stopPush(AppContext.appContext);
            AppCacheUtil.saveRefreshToken("");
            AppCacheUtil.saveLoginPhone("");
            CacheUtils.get(this.service).remove("user");
        }

        /**
         * Transport errors, cancellation and completion are ignored, leaving the cached token as
         * it was.
         */
        @Override
        public void onError(final Throwable ex, final boolean isOnCallback) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onCancelled(final Callback.CancelledException cex) {
        }
    }

    /**
     * Takes the service but keeps no reference to it.
     */
    static class PropertiesCallback implements HttpUtils.HttpCallback {
        public PropertiesCallback(final InitService service) {
        }

        @Override
        public void onSuccess(final String result) {
            // The response is a JSON array of property objects; only the first element is used,
            // and a null or empty list changes nothing.
            final List<ComponyPropertyModel> listModel = (List<ComponyPropertyModel>)new Gson().fromJson(result, new TypeToken<ArrayList<ComponyPropertyModel>>() {}.getType());
            if (listModel != null && listModel.size() > 0) {
                final ComponyPropertyModel model = listModel.get(0);
                // Each value goes through Integer.parseInt, which throws NumberFormatException on
                // null or non-numeric text; nothing here catches it, and fields assigned before
                // the failing one keep their new values.
                Contects.requestTimeoutSeconds = Integer.parseInt(model.getLINE_COUNT_MIN());
                Contects.maxReconnectCount = Integer.parseInt(model.getORDER_TICKET_MAX_ONCE());
                Contects.retryIntervalSeconds = Integer.parseInt(model.getORDER_TIME_DAY_MAX());
                Contects.maxLoadCount = Integer.parseInt(model.getLINE_TIME_SELECT_INTERVAL());
                Contects.locationIntervalSeconds = Integer.parseInt(model.getLINE_TIME_BEFORE_START());
                Contects.refreshIntervalSeconds = Integer.parseInt(model.getLINE_TIME_DISPATCH());
                Contects.cacheExpireSeconds = Integer.parseInt(model.getLINE_TIME_TOSTART());
                Contects.pageSizeLimit = Integer.parseInt(model.getLINE_COUNT_MAX_NOTDISPATCH());
                Integer.parseInt(model.getFAST_ORDER_TICKET_MAX_ONCE());
                model.getOTHER_PHONE();
                Contects.defaultCityCode = model.getCompanyId();
            }
        }

        /**
         * A business error leaves all Contects settings unchanged.
         */
        @Override
        public void onCommonError(final ErrorResultModel errorEntity) {
            switch (errorEntity.getStatus()) {
                case 70001:
                    break;
            }
        }

        @Override
        public void onError(final Throwable ex, final boolean isOnCallback) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onCancelled(final Callback.CancelledException cex) {
        }
    }

    static class SystemPropertiesCallback implements HttpUtils.HttpCallback {
        public SystemPropertiesCallback(final InitService service) {
        }

        /**
         * Only the one key is read: if it is absent, maxRetryCount keeps its value, and malformed
         * JSON or a value that cannot be read as an int is caught and printed.
         */
        @Override
        public void onSuccess(final String result) {
            try {
                final JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("LINE_COUNT_INDEX_RECOMMEND_THRESHOLD")) {
                    Contects.maxRetryCount = jsonObject.getInt("LINE_COUNT_INDEX_RECOMMEND_THRESHOLD");
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCommonError(final ErrorResultModel errorEntity) {
            switch (errorEntity.getStatus()) {
                case 70001:
                    break;
            }
        }

        @Override
        public void onError(final Throwable ex, final boolean isOnCallback) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onCancelled(final Callback.CancelledException cex) {
        }
    }
}
