/*
 * Refits the map camera when the drawer opens, moving the center up and shrinking the fitted area
 * by the drawer's handle and content heights so the route stays above the drawer.
 */
package com.belmedor.netcar.activity;

import android.widget.SlidingDrawer;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

/**
 * 抽屉展开时调整地图视野
 */
public class CarPoolConfirmDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	public final CarPoolConfirmActivity activity;
	
	public CarPoolConfirmDrawerOpenListener(CarPoolConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDrawerOpened() {
		// For example, centerY 775 with handle plus content 600 gives a center y of 475 and a
		// fitted height of 950; the last move recenters on the start and end midpoint at the new
		// zoom.
		activity.aMap.setPointToCenter(activity.centerX, activity.centerY - (activity.drawer.handleHeight + activity.drawer.contentHeight) / 2);
		activity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(activity.routeBounds == null ? activity.buildStationBounds() : activity.routeBounds, activity.centerX * 2, activity.centerY * 2 - (activity.drawer.handleHeight + activity.drawer.contentHeight), 180)); //自动缩放地图到合适的级别，可视化当前路线
		activity.aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng((activity.startPoint.getLatitude() + activity.endPoint.getLatitude()) / 2, (activity.startPoint.getLongitude() + activity.endPoint.getLongitude()) / 2)));
	}
}
