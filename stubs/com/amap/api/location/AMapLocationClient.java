// Stand-in for AMap location (com.amap.api:location; a positioning device, not served here): the positioning
// device. There is no GPS or network locator here: the client reports the position given by the system
// property "tmbus.location" ("lat,lng"), or by default the centre of Jinzhou with its city and area code,
// to the listener on the main thread, once at start and then every interval.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** The system property that sets the reported position, as "lat,lng". */
    public static final String LOCATION_PROPERTY = "tmbus.location";
    private static final double DEFAULT_LAT = 41.0951;
    private static final double DEFAULT_LNG = 121.1270;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (listener != null) {
                listener.onLocationChanged(readLocation());
            }
            if (option.getInterval() > 0) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * The configured position. A malformed property gives a fix with error code 12 (no position)
     * instead.
     */
    private AMapLocation readLocation() {
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting == null || setting.trim().isEmpty()) {
            location.setLatitude(DEFAULT_LAT);
            location.setLongitude(DEFAULT_LNG);
            if (option.isNeedAddress()) {
                location.setCity("锦州市");
                location.setAdCode("210700");
            }
            return location;
        }
        String[] parts = setting.split(",");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.setErrorCode(12);
        }
        return location;
    }
}
