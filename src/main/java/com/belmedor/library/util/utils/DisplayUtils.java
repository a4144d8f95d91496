package com.belmedor.library.util.utils;

import android.content.Context;

/**
 * dp 与 px 换算。
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
