/*
 * Refits the map camera when the sliding drawer closes. It uses the activity's closed-state
 * center, its route bounds or the station fallback, and the midpoint of its start and end points.
 */
package com.belmedor.netcar.activity;

import android.widget.SlidingDrawer;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

/**
 * 抽屉收起时调整地图视野
 */
public class CarPoolConfirmDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	public final CarPoolConfirmActivity activity;

	public CarPoolConfirmDrawerCloseListener(CarPoolConfirmActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onDrawerClosed() {
		activity.aMap.setPointToCenter(activity.closedCenterX, activity.closedCenterY);
		// The fitted area is twice the closed center, the full map area, with 180 padding; the
		// next move then recenters on the midpoint and keeps that zoom.
		activity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(activity.routeBounds == null ? activity.buildStationBounds() : activity.routeBounds, activity.closedCenterX * 2, activity.closedCenterY * 2, 180)); //自动缩放地图到合适的级别，可视化当前路线
		activity.aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng((activity.startPoint.getLatitude() + activity.endPoint.getLatitude()) / 2, (activity.startPoint.getLongitude() + activity.endPoint.getLongitude()) / 2)));
	}
}
