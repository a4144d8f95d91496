// Stand-in for GuideView (com.binioter:guideview, not served here): unit conversion.
package com.binioter.guideview;

import android.content.Context;

public class DimenUtil {
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
