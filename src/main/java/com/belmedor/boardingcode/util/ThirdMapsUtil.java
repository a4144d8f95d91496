package com.belmedor.boardingcode.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.belmedor.library.util.utils.ToastUtils;

/**
 * 调起第三方地图（高德、百度、腾讯）导航到网点。坐标为高德（GCJ-02）坐标。
 */
public class ThirdMapsUtil {

    public static final String GAODE_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    public static final String TENCENT_PACKAGE = "com.tencent.map";

    /**
     * 判断手机是否安装了指定包名的应用
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德地图驾车导航到目的地
     */
    public static void openGaodeMap(Context context, String name, double lng, double lat) {
        String uri = "androidamap://route?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(name) + "&dev=0&t=0";
        startMapApp(context, uri, GAODE_PACKAGE);
    }

    /**
     * 百度地图驾车导航到目的地，坐标按 gcj02 传入
     */
    public static void openBaiduMap(Context context, String name, double lng, double lat) {
        String uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(name)
                + "&coord_type=gcj02&mode=driving&src=" + Uri.encode(context.getPackageName());
        startMapApp(context, uri, BAIDU_PACKAGE);
    }

    /**
     * 腾讯地图驾车路线到目的地
     */
    public static void openTencentMap(Context context, String name, double lng, double lat) {
        String uri = "qqmap://map/routeplan?type=drive&from=" + Uri.encode("我的位置") + "&fromcoord=CurrentLocation&to="
                + Uri.encode(name) + "&tocoord=" + lat + "," + lng;
        startMapApp(context, uri, TENCENT_PACKAGE);
    }

    public static void startMapApp(Context context, String uri, String packageName) {
        if (!isAppInstalled(context, packageName)) {
            ToastUtils.showCSToast("未安装该地图应用");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 选择高德地图：关闭底部弹窗并调起高德地图导航到网点
     */
    public static class GaodeMapClick implements View.OnClickListener {
        public final Dialog dialog;
        public final Context context;
        public final String name;
        public final double lng;
        public final double lat;

        public GaodeMapClick(Dialog dialog, Context context, String name, double lng, double lat) {
            this.dialog = dialog;
            this.context = context;
            this.name = name;
            this.lng = lng;
            this.lat = lat;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            ThirdMapsUtil.openGaodeMap(context, name, lng, lat);
        }
    }

    /**
     * 选择百度地图：关闭底部弹窗并调起百度地图导航到网点
     */
    public static class BaiduMapClick implements View.OnClickListener {
        public final Dialog dialog;
        public final Context context;
        public final String name;
        public final double lng;
        public final double lat;

        public BaiduMapClick(Dialog dialog, Context context, String name, double lng, double lat) {
            this.dialog = dialog;
            this.context = context;
            this.name = name;
            this.lng = lng;
            this.lat = lat;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            ThirdMapsUtil.openBaiduMap(context, name, lng, lat);
        }
    }

    /**
     * 选择腾讯地图：关闭底部弹窗并调起腾讯地图导航到网点
     */
    public static class TencentMapClick implements View.OnClickListener {
        public final Dialog dialog;
        public final Context context;
        public final String name;
        public final double lng;
        public final double lat;

        public TencentMapClick(Dialog dialog, Context context, String name, double lng, double lat) {
            this.dialog = dialog;
            this.context = context;
            this.name = name;
            this.lng = lng;
            this.lat = lat;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            ThirdMapsUtil.openTencentMap(context, name, lng, lat);
        }
    }

    /**
     * 取消：关闭选择地图的底部弹窗
     */
    public static class CancelClick implements View.OnClickListener {
        public final Dialog dialog;

        public CancelClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
}
