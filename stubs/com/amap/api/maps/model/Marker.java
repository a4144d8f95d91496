// Stand-in for a marker on the AMap map (com.amap.api:3dmap; see com.amap.api.maps.MapView): its place, icon and
// the object the app ties to it. A marker made from a view shows that view in the map view until it is removed.
package com.amap.api.maps.model;

import android.view.View;
import android.view.ViewGroup;

public class Marker {
    private final ViewGroup mapView;
    private LatLng position;
    private BitmapDescriptor icon;
    private Object object;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, ViewGroup mapView) {
        this.mapView = mapView;
        position = options.position;
        icon = options.icon;
        setVisible(options.visible);
    }

    /** The view that the icon was made from, or null. */
    public View getIconView() {
        return icon == null ? null : icon.view;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setVisible(boolean visible) {
        if (getIconView() != null) {
            getIconView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setIcon(BitmapDescriptor icon) {
        View old = getIconView();
        this.icon = icon;
        if (old != null && old.getParent() == mapView) {
            mapView.removeView(old);
            if (getIconView() != null && getIconView().getParent() == null) {
                mapView.addView(getIconView());
            }
        }
    }

    /** Whether the info window would show (none is drawn here). */
    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void remove() {
        if (getIconView() != null && getIconView().getParent() == mapView) {
            mapView.removeView(getIconView());
        }
    }
}
