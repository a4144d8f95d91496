// Stand-in for JPush (cn.jiguang.sdk:jpush, not served here): the push service. Nothing here connects to a
// push server, so the device never receives a registration ID (getRegistrationID answers "") and no alias
// result is ever reported back; the calls are logged.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    /** The ID the push server issued to this device; empty while not registered. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        Log.i(TAG, "stopPush");
    }

    public static void resumePush(Context context) {
        Log.i(TAG, "resumePush");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias sequence=" + sequence + " alias=" + alias);
    }
}
