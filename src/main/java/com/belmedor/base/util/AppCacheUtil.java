package com.belmedor.base.util;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.libraryapplication.BaseApplication;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class AppCacheUtil {


    public static String getLocationModel() {
        CacheUtils instance = CacheUtils.get(BaseApplication.app);
        String locationModel = "";
        if (instance != null) {
            if (!StringUtils.isEmpty(instance.getAsString("location_model"))) {
                locationModel = instance.getAsString("location_model");
            }
        }
        return locationModel;
    }


    /**
     * 获取refreshtToken
     *
     * @return refreshtToken
     */
    public static String getRefreshToken() {
        CacheUtils instance = CacheUtils.get(BaseApplication.app);
        return instance.getAsString("login_access_token_refresh_token_key");
    }

    public static UserModel getCachedUser() {
        CacheUtils instance = CacheUtils.get(BaseApplication.app);
        return (UserModel) instance.getAsObject("user");
    }

    public static String getLoginPhone() {
        return CacheUtils.get(BaseApplication.app).getAsString("login_phone_key");
    }

    public static void saveLoginPhone(String phone) {
        CacheUtils.get(BaseApplication.app).put("login_phone_key", phone);
    }

    public static void saveRefreshToken(String refreshtToken) {
        CacheUtils.get(BaseApplication.app).put("login_access_token_refresh_token_key", refreshtToken);
        if (!StringUtils.isEmpty(refreshtToken)) {
            String dataStr = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
            CacheUtils.get(BaseApplication.app).put("get_accesstoken_refresh_token_data_key", dataStr);
        } else {
            CacheUtils.get(BaseApplication.app).put("get_accesstoken_refresh_token_data_key", "");
        }
    }

    public static void saveUser(UserModel user) {
        CacheUtils.get(BaseApplication.app).put("user", user);
    }

    public static void uploadPushToken(final Context context) {
        synchronized (AppCacheUtil.class) {
            if (!Contects.pushResumed) {
                JPushInterface.resumePush(context);
                JPushInterface.setAlias(context, 0, ViewUtil.getDeviceId(context));
            }
            if (!Contects.aliasUploaded && !TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                HttpUtils utils = HttpUtils.getSington();
                String jpushToken = ViewUtil.getDeviceId(context);
                RequestParams params = new BaseRequestParams(HttpUrl.userJpushBindUrl);
                params.addBodyParameter("jpushToken", jpushToken);
                utils.post(params, new HttpUtils.HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        markAliasUploaded();
                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorResultModel) {

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {

                    }

                    public void markAliasUploaded() {
                        Contects.aliasUploaded = true;
                    }
                });
            }
        }
    }

    public static UserModel getUserModel() {
        return getCachedUser();
    }

    public static void saveLoginInfo(String loginInfo) {
        saveRefreshToken(loginInfo);
    }

    public static void saveUsername(String username) {
        saveLoginPhone(username);
    }

    public static void saveUserModel(UserModel user) {
        saveUser(user);
    }

    /**
     * 登录后绑定推送
     */
    public static void refreshLoginState(Context context) {
        uploadPushToken(context);
    }

    /**
     * 未登录（没有令牌）时清掉缓存的用户信息
     */
    public static void checkCache() {
        if (StringUtils.isEmpty(getRefreshToken()) && getCachedUser() != null) {
            CacheUtils.get(BaseApplication.app).remove("user");
        }
    }
}
