// Stand-in for Huawei Scan Kit (com.huawei.hms:scan, not served here): which codes to look for and how.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    /** The code types asked for; 0 means every type. */
    public final int[] scanTypes;
    /** True for a still photo, false for a camera frame. */
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(Creator creator) {
        this.scanTypes = creator.scanTypes;
        this.photoMode = creator.photoMode;
    }

    public static class Creator {
        private int[] scanTypes = new int[]{0};
        private boolean photoMode;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            scanTypes = new int[moreTypes.length + 1];
            scanTypes[0] = type;
            System.arraycopy(moreTypes, 0, scanTypes, 1, moreTypes.length);
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(this);
        }
    }
}
