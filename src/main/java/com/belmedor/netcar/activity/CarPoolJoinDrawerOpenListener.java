/*
 * Re-frames the join screen's map when its drawer opens, so the route sits in the area the drawer
 * leaves uncovered. The center point moves up by half the drawer's height. The bounds fit uses
 * that smaller height, and the camera then recenters on the midpoint of startPoint and endPoint.
 */
package com.belmedor.netcar.activity;

import android.widget.SlidingDrawer;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.belmedor.netcar.widget.WrapSlidingDrawer;

public class CarPoolJoinDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    public final CarPoolJoinActivity activity;

    public CarPoolJoinDrawerOpenListener(CarPoolJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened() {
        WrapSlidingDrawer drawer = activity.drawer;
        // The drawer covers its handle plus its content.
        int openDy = drawer.handleHeight + drawer.contentHeight;
        // For example, centerY 725 with openDy 500 puts the map center at y 475.
        activity.aMap.setPointToCenter(activity.centerX, activity.centerY - openDy / 2);
        // 移动地图到可视区域
        //第一个参数是：可自定义的区域
        //第二个参数是：可视区域的宽度
        //第三个参数是：可视区域的高度
        //第四个参数是：距离可视区域内四边的边距
        LatLngBounds bounds = activity.bounds == null ? activity.computeBounds() : activity.bounds;
        // With the same numbers, the fitted height is 725 * 2 - 500 = 950.
        activity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, activity.centerX * 2, activity.centerY * 2 - openDy, 180));
        activity.aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng((activity.startPoint.getLatitude() + activity.endPoint.getLatitude()) / 2, (activity.startPoint.getLongitude() + activity.endPoint.getLongitude()) / 2)));
    }
}
