package com.belmedor.boardingcode.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 选择百度地图：关闭底部弹窗并调起百度地图导航到网点
 */
public class ThirdMapsUtil$2 implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;
    public final String name;
    public final double lng;
    public final double lat;

    public ThirdMapsUtil$2(Dialog dialog, Context context, String name, double lng, double lat) {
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
