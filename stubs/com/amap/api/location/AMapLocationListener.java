// Stand-in for AMap location (com.amap.api:location; a positioning device, not served here): receives each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
