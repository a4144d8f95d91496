// Stand-in for Huawei Scan Kit (com.huawei.hms:scan, not served here): one code found in a picture.
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    public HmsScan(String originalValue, float zoomValue) {
        super(originalValue, zoomValue);
    }
}
