/*
 * Runs AMap location updates and caches the latest fix, so other code can read a position without
 * waiting. restartLocation rebuilds the client and listener, reusing one option set, and starts
 * periodic updates. Each successful callback stores a LocationModel both in lastLocation and as
 * JSON in the app cache. getCachedLocation and getCachedSearchResult read cached JSON back, and
 * getCachedLocation falls back to the selected city's defaults. Static helpers compute
 * great-circle distance in meters and convert it to kilometres.
 */
package com.belmedor.base.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.belmedor.base.model.CenterBean;
import com.belmedor.base.model.LocationModel;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.libraryapplication.BaseApplication;

import java.math.BigDecimal;

/**
 * 定位类
 */

public class LocationUtil {

    public Context context;

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //声明定位回调监听器
    public AMapLocationListener locationListener = null;

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;

    /**
     * The instance is created without locking, so the first Context passed in wins and any later
     * ones are ignored.
     */
    public static LocationUtil instance;

    // 当前定位值
    public LocationModel lastLocation = null;

    public LocationUtil(Context context) {
        this.context = context;

    }

    public static LocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtil(context);
        }
        return instance;
    }


    public static LocationModel getCachedLocation() {
        LocationModel location = null;
        // A parse failure of the cached JSON is only logged; location stays null, so the default
        // branch below runs.
        try {
            String cache_lm = AppCacheUtil.getLocationModel();
            if (!StringUtils.isEmpty(cache_lm)) {
                Gson gson = new Gson();
                location = gson.fromJson(cache_lm, LocationModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (location != null) {
            return location;
        } else {
            // Without a usable cache, the position comes from the configured default coordinates,
            // and the selected city fills the name, area and city fields.
            LocationModel model = new LocationModel();
            model.setLat(StringUtils.isEmpty(Contects.getDefaultLat() + "") ? Double.parseDouble("0.0") : Contects.getDefaultLat());
            model.setLng(StringUtils.isEmpty(Contects.getDefaultLng() + "") ? Double.parseDouble("0.0") : Contects.getDefaultLng());
            model.setPoiName(Contects.getSelectCityName());
            model.setAoiName(Contects.getSelectCityName());
            model.setAdCode(Contects.getSelectCityCode());
            model.setCity(Contects.getSelectCityName());
            return model;
        }

    }


    //根据控件的选择，重新设置定位参数
    public void restartLocation() {
        // Locking on this keeps two restarts from interleaving the teardown and creation of the
        // shared client.
        synchronized (this) {
            //停止定位。
            if (null != locationClient) {
                // The old client is stopped and destroyed before it is dropped, so its updates
                // stop instead of running alongside the new client's.
                locationClient.stopLocation();
                // 销毁定位
                locationClient.onDestroy();
                locationClient = null;
            }
            // 停止定位监听器
            if (null != locationListener) {
                locationListener = null;
            }
            // 初始化定位
            if (null == locationClient) {
                try {
                    locationClient = new AMapLocationClient(context);
                } catch (Exception e) {
                    // Creating the client declares a checked exception; it is rethrown unchecked,
                    // so a failure here aborts restartLocation in the caller.
                    throw new RuntimeException(e);
                }
            }
            // 获取option对象
            if (null == locationOption) {
                // The option object is built once and reused on every restart. An interval of
                // 30000 ms requests a fix every 30 seconds.
                locationOption = new AMapLocationClientOption();
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位场景为运动
                locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
                //设置返回地址信息
                locationOption.setNeedAddress(true);
                //设置定位间隔,单位毫秒
                locationOption.setInterval(30000);
            }
            // 设置定位监听器
            if (null == locationListener) {
                locationListener = new MyAMapLocationListener();
            }
            // The option and listener are attached before startLocation, so the very first fix
            // already uses high accuracy with addresses and reaches the callback.
            locationClient.setLocationOption(locationOption);
            //设置定位监听
            locationClient.setLocationListener(locationListener);
            if (null != locationClient) {
                if (!locationClient.isStarted()) {
                    System.out.println("启动定位");
                    locationClient.startLocation();
                }
            }
        }
    }

    //定位回调，缓存最新定位信息
    public class MyAMapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation == null) {
                return;
            }
            // An error code of 0 marks a successful fix. Any other code only prints the code and
            // keeps the previous lastLocation and cache.
            if (amapLocation.getErrorCode() == 0) {
                lastLocation = new LocationModel();
                lastLocation.setLat(StringUtils.isEmpty(amapLocation.getLatitude() + "") ? Double.parseDouble("0.0") : amapLocation.getLatitude());
                lastLocation.setLng(StringUtils.isEmpty(amapLocation.getLongitude() + "") ? Double.parseDouble("0.0") : amapLocation.getLongitude());
                lastLocation.setPoiName(StringUtils.isEmpty(amapLocation.getPoiName()) ? "" : amapLocation.getPoiName());
                lastLocation.setAoiName(StringUtils.isEmpty(amapLocation.getAoiName()) ? "" : amapLocation.getAoiName());
                lastLocation.setAdCode(StringUtils.isEmpty(amapLocation.getAdCode()) ? "" : amapLocation.getAdCode());
                lastLocation.setCity(StringUtils.isEmpty(amapLocation.getCity()) ? "" : amapLocation.getCity());
                Gson gson = new Gson();
                String model_str = gson.toJson(lastLocation);
                // Writes the fix as JSON to CacheUtils under location_model, while lastLocation
                // keeps the same values in memory.
                CacheUtils.get(BaseApplication.app).put("location_model", model_str);
            } else {
                System.out.println("当前定位lat==" + amapLocation.getErrorCode());
            }

        }
    }

    /**
     * 计算两个经纬度距离
     */
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        // Uses the haversine formula on a sphere of radius 6378137 m. For example, (0,0) to (1,0)
        // gives a = π/180 ≈ 0.0174533 rad, s = a, and 0.0174533 × 6378137 ≈ 111319.4908 m.
        double EARTH_RADIUS = 6378137.0;
        double radLat1 = (lat1 * Math.PI / 180.0);
        double radLat2 = (lat2 * Math.PI / 180.0);
        double a = radLat1 - radLat2;
        double b = (lng1 - lng2) * Math.PI / 180.0;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds the distance in meters half-up to two decimals, so 111319.4908 becomes 111319.49.
        s = new BigDecimal(s).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return s;
    }

    public SearchResultModel getCachedSearchResult() {
        Gson gson = new Gson();
        // Gson returns null for a null or empty cache string, which leaves result without a name
        // or center. Malformed JSON throws from here, since nothing catches it.
        LocationModel model = gson.fromJson(AppCacheUtil.getLocationModel(), LocationModel.class);
        SearchResultModel result = new SearchResultModel();
        if (model != null) {
            CenterBean centerBean = new CenterBean();
            result.setName(model.getPoiName() + "");
            // The nickname is fixed text that marks this entry as the user's own position.
            result.setNickName("我的位置");
            result.setAddress(model.getAoiName());
            centerBean.setLat(StringUtils.isEmpty(model.getLat() + "") ? Double.parseDouble("0.0") : model.getLat());
            centerBean.setLng(StringUtils.isEmpty(model.getLng() + "") ? Double.parseDouble("0.0") : model.getLng());
            result.setCenter(centerBean);
        }
        return result;
    }

    /**
     * Builds a result for a picked place, using name as both the name and the address and leaving
     * the nickname unset.
     */
    public SearchResultModel buildSearchResult(String name, final double lat2, final double lng2) {
        SearchResultModel modle = new SearchResultModel();
        CenterBean centerBean = new CenterBean();
        modle.setName(name);
        modle.setAddress(name);
        centerBean.setLat(StringUtils.isEmpty(lat2 + "") ? Double.parseDouble("0.0") : lat2);
        centerBean.setLng(StringUtils.isEmpty(lng2 + "") ? Double.parseDouble("0.0") : lng2);
        modle.setCenter(centerBean);
        return modle;
    }

    /**
     * 米转千米
     */
    public static double metersToKilometers(double meters) {
        // Divides by 1000, formats with the pattern 0.00 and parses the text back, so 111319.49 m
        // becomes 111.32 km.
        return Double.parseDouble(StringUtils.getFomartNumber(meters / 1000, "0.00"));
    }

}
