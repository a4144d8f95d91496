// Stand-in for an AMap marker icon (com.amap.api:3dmap; see com.amap.api.maps.MapView): the view or the picture
// resource that it was made from.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    final View view;
    final int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }
}
