// Stand-in for Huawei Scan Kit (com.huawei.hms:scan, not served here): one code found in a picture.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    private final String originalValue;
    private final float zoomValue;

    public HmsScanBase(String originalValue, float zoomValue) {
        this.originalValue = originalValue;
        this.zoomValue = zoomValue;
    }

    /** The code's text. */
    public String getOriginalValue() {
        return originalValue;
    }

    /** Suggested camera zoom to read a code that is too small; 1.0 when none is needed. */
    public float getZoomValue() {
        return zoomValue;
    }
}
