package com.belmedor.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.library.util.utils.ToastUtils;

/**
 * 地图工具：坐标转换、距离格式化、调用高德地图导航
 */
public class AMapUtil {

    // 高德地图路线规划：t=0 驾车，t=2 步行
    public static final int ROUTE_DRIVING = 0;
    public static final int ROUTE_WALKING = 2;

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 距离显示：不足1000米显示米，否则显示公里（一位小数）
     */
    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        return String.format("%.1f公里", meters / 1000.0);
    }

    /**
     * 按 GCJ-02 算法求该点的坐标偏移量（纬度差、经度差）
     */
    public static LatLonPoint transformLatLng(double lat, double lng) {
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLonPoint(dLat, dLng);
    }

    public static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    public static void navigateDriving(Context context, double startLat, double startLng, String startName,
                                       double endLat, double endLng, String endName) {
        openRoute(context, startLat, startLng, startName, endLat, endLng, endName, ROUTE_DRIVING);
    }

    public static void navigateWalking(Context context, double startLat, double startLng, String startName,
                                       double endLat, double endLng, String endName) {
        openRoute(context, startLat, startLng, startName, endLat, endLng, endName, ROUTE_WALKING);
    }

    /**
     * 打开高德地图的路线规划，未安装时提示
     */
    public static void openRoute(Context context, double startLat, double startLng, String startName,
                                 double endLat, double endLng, String endName, int type) {
        Uri uri = Uri.parse("amapuri://route/plan/?slat=" + startLat + "&slon=" + startLng
                + "&sname=" + Uri.encode(startName == null ? "" : startName)
                + "&dlat=" + endLat + "&dlon=" + endLng
                + "&dname=" + Uri.encode(endName == null ? "" : endName)
                + "&dev=0&t=" + type);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showCSToast("请先安装高德地图");
        }
    }

    /**
     * 起终点很近时提示，确认后步行导航
     */
    public static void showMapChooser(final Activity activity, String message,
                                      final double startLat, final double startLng, final String startName,
                                      final double endLat, final double endLng, final String endName) {
        new AlertDialog(activity).build()
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("步行导航", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        navigateWalking(activity, startLat, startLng, startName, endLat, endLng, endName);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();
    }
}
