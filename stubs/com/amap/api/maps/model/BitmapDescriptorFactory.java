// Stand-in for AMap's marker pictures (com.amap.api:3dmap; see MapView).
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resource) {
        return new BitmapDescriptor(null, resource);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view, 0);
    }
}
