package com.belmedor.library.util.utils;

import android.util.Log;

/**
 * 日志工具，未指定 tag 时使用 TAG。
 */
public class TMLogUtil {

    private static final String TAG = "TMLogUtil";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
