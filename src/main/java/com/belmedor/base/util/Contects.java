package com.belmedor.base.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.libraryapplication.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class Contects {
    public static int maxRetryCount = 5;

    public static int requestTimeoutSeconds = 10;

    public static int maxReconnectCount = 10;

    public static int retryIntervalSeconds = 5;

    public static int maxLoadCount = 10;

    public static int locationIntervalSeconds = 60;

    public static int refreshIntervalSeconds = 60;

    public static int cacheExpireSeconds = 30;

    public static int pageSizeLimit = 40;

    public static boolean pushResumed = false;

    /**
     * 是否已经上传了推送token
     */
    public static boolean aliasUploaded = false;

    public static String defaultCityCode ="10001";

    public static int sessionCounter;

    public static String getSelectCityCode() {
        CacheUtils cacheUtils = CacheUtils.get(BaseApplication.app);
        return cacheUtils.getAsString("select_city_code_key");
    }

    public static String getSelectCityName() {
        CacheUtils cacheUtils = CacheUtils.get(BaseApplication.app);
        return cacheUtils.getAsString("select_city_name_key");
    }

    public static double getDefaultLat() {
        CacheUtils cacheUtils = CacheUtils.get(BaseApplication.app);
        String lat = StringUtils.isEmpty(cacheUtils.getAsString("default_lat")) ? "0" : cacheUtils.getAsString("default_lat");
        return Double.parseDouble(lat);
    }

    public static double getDefaultLng() {
        CacheUtils cacheUtils = CacheUtils.get(BaseApplication.app);
        String lng = StringUtils.isEmpty(cacheUtils.getAsString("default_lng")) ? "0" : cacheUtils.getAsString("default_lng");
        return Double.parseDouble(lng);
    }

    /**
     * 获取缓存的城市配置列表
     */
    public static List<CityConfigModel> getCityConfigList() {

        List<CityConfigModel> list = new ArrayList<>();

        CacheUtils cacheUtils = CacheUtils.get(BaseApplication.app);
        String json = cacheUtils.getAsString("city_model_key");

        if (!StringUtils.isEmpty(json)) {
            Gson gson = new Gson();
            list = gson.fromJson(json, new TypeToken<ArrayList<CityConfigModel>>() {
            }.getType());
        }
        return list;
    }

    /**
     * 获取缓存的分享名称
     */
    public static String getShareName() {
        CacheUtils cacheUtils = CacheUtils.get(BaseApplication.app);
        return cacheUtils.getAsString("share_name_kay");
    }

    /**
     * 根据支付结果码显示提示
     */
    public static void showPayResultToast(String pay_result) {
        String showText = "";
        if ("9000".equals(pay_result)) {
            showText = "支付成功";
        } else if ("8000".equals(pay_result)) {
            showText = "正在处理中,请稍后重试！";
        } else if ("4000".equals(pay_result)) {
            showText = "订单支付失败,请稍后重试！";
        } else if ("5000".equals(pay_result)) {
            showText = "订单重复请求,请稍后重试！";
        } else if ("6001".equals(pay_result)) {
            showText = "支付已取消！";
        } else if ("6002".equals(pay_result)) {
            showText = "网络连接出错,请稍后重试！";
        } else {
            showText = "未知错误,请稍后重试！";
        }
        ToastUtils.showCSToast("" + showText);
    }

    /**
     * 根据Type查找缓存的城市配置
     */
    public static CityConfigModel getCityConfigByType(String type) {
        CityConfigModel model = null;

        CacheUtils cacheUtils = CacheUtils.get(BaseApplication.app);
        String json = cacheUtils.getAsString("city_model_key");

        if (!StringUtils.isEmpty(json)) {
            Gson gson = new Gson();
            List<CityConfigModel> list = gson.fromJson(json, new TypeToken<ArrayList<CityConfigModel>>() {
            }.getType());
            for (CityConfigModel configModel : list) {
                if (configModel.getType().equals(type)) {
                    model = configModel;
                }
            }
        } else {
            model = new CityConfigModel();
        }
        return model;
    }

}
