/*
 * Re-frames the join screen's map when its drawer closes. The map center returns to the default
 * point, and the camera fits the route bounds, or the first-to-last station box, into the full map
 * area. It then recenters on the midpoint between startPoint and endPoint.
 */
package com.belmedor.netcar.activity;

import android.widget.SlidingDrawer;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CarPoolJoinDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    public final CarPoolJoinActivity activity;

    public CarPoolJoinDrawerCloseListener(CarPoolJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed() {
        activity.aMap.setPointToCenter(activity.defaultCenterX, activity.defaultCenterY);
        // 移动地图到可视区域
        //第一个参数是：可自定义的区域
        //第二个参数是：可视区域的宽度
        //第三个参数是：可视区域的高度
        //第四个参数是：距离可视区域内四边的边距
        LatLngBounds bounds = activity.bounds == null ? activity.computeBounds() : activity.bounds;
        // Width and height are twice the default center, the whole map area with the drawer
        // closed. For example, centers 540 and 725 give 1080 by 1450, with 180 pixels of padding.
        activity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, activity.defaultCenterX * 2, activity.defaultCenterY * 2, 180));
        // This second move keeps the zoom chosen by the bounds fit and only shifts the target to
        // the midpoint.
        activity.aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng((activity.startPoint.getLatitude() + activity.endPoint.getLatitude()) / 2, (activity.startPoint.getLongitude() + activity.endPoint.getLongitude()) / 2)));
    }
}
