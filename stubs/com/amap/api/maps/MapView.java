// Stand-in for the AMap 3D map view (com.amap.api:3dmap), whose drawing needs AMap's native engine and whose own
// location service calls AMap's servers: a plain layout that holds one AMap stand-in. Nothing is drawn; each marker
// made from a view shows that view as a child of the map, so its texts (station names) can be seen and read.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
