/*
 * When the sliding drawer opens, fits the map into the area left above it. The drawer's height is
 * its content height plus its handle height. The map centre is shifted up by half that height, and
 * the bounds fit uses a height reduced by all of it. The camera then pans to the start/end
 * midpoint, as in the close listener. lineBounds is built through the activity when it is null.
 */
package com.belmedor.netcar.activity;

import android.widget.SlidingDrawer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class OrderStatusDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    public final OrderStatusActivity activity;

    public OrderStatusDrawerOpenListener(OrderStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened() {
        // Integer halving, e.g. openedCenterY 900, content 600, handle 100 gives 900 - 350 = 550.
        // An odd sum drops its half pixel.
        this.activity.aMap.setPointToCenter(this.activity.openedCenterX, this.activity.openedCenterY - ((this.activity.slidingDrawer.contentHeight + this.activity.slidingDrawer.handleHeight) / 2));
        AMap map = this.activity.aMap;
        LatLngBounds bounds = this.activity.lineBounds;
        if (bounds == null) {
            bounds = this.activity.buildLineBounds();
        }
        // With the same numbers, the fit height is 1800 - 700 = 1100. That is the strip above the
        // drawer, which the shifted centre from the earlier step sits in the middle of.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, this.activity.openedCenterX * 2, (this.activity.openedCenterY * 2) - (this.activity.slidingDrawer.contentHeight + this.activity.slidingDrawer.handleHeight), 180));
        this.activity.aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng((this.activity.startPoint.getLatitude() + this.activity.endPoint.getLatitude()) / 2.0d, (this.activity.startPoint.getLongitude() + this.activity.endPoint.getLongitude()) / 2.0d)));
    }
}
