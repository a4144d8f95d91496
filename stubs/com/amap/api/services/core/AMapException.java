// Stand-in for AMap route search's error (com.amap.api:search; see com.amap.api.services.route.RouteSearch).
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The result code of a search that succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
