// Stand-in for an AMap marker picture (com.amap.api:3dmap; see MapView): the view or resource it is made from.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    final View view;
    final int resource;

    BitmapDescriptor(View view, int resource) {
        this.view = view;
        this.resource = resource;
    }
}
