/*
 * When the sliding drawer closes, re-centres the map for the full, uncovered map area. It first
 * sets the screen point that the map treats as its centre. It then fits the camera to the route
 * bounds, building them through the activity when lineBounds is null. Finally it pans to the
 * midpoint of startPoint and endPoint.
 */
package com.belmedor.netcar.activity;

import android.widget.SlidingDrawer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class OrderStatusDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    public final OrderStatusActivity activity;

    public OrderStatusDrawerCloseListener(OrderStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed() {
        this.activity.aMap.setPointToCenter(this.activity.closedCenterX, this.activity.closedCenterY);
        AMap map = this.activity.aMap;
        LatLngBounds bounds = this.activity.lineBounds;
        if (bounds == null) {
            bounds = this.activity.buildLineBounds();
        }
        // Twice the closed centre gives the full map size, with 180 px padding. For example,
        // centre (540, 900) fits the bounds into a 1080 by 1800 area.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, this.activity.closedCenterX * 2, this.activity.closedCenterY * 2, 180));
        // newLatLng keeps the zoom chosen by the fit above and only moves the target to the
        // arithmetic mean of the start and end coordinates.
        this.activity.aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng((this.activity.startPoint.getLatitude() + this.activity.endPoint.getLatitude()) / 2.0d, (this.activity.startPoint.getLongitude() + this.activity.endPoint.getLongitude()) / 2.0d)));
    }
}
