// Stand-in for the map's gesture and control settings (com.amap.api:3dmap; see MapView): kept, not acted on.
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControls = true, myLocationButton, scroll = true, zoom = true, tilt = true, rotate = true;
    int logoPosition;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tilt = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }
}
