// Stand-in for JPush (cn.jiguang.sdk:jpush, not served here): the SDK's logger, which app/util/TextHelper
// calls; it writes to android.util.Log.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** A warning that is always written, whatever the SDK's debug mode. */
    public static void ww(String tag, String msg) {
        Log.w(tag, msg);
    }
}
