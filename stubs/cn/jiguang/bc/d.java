// Stand-in for JCore (cn.jiguang.sdk:jcore, not served here): its logger, known only by its shrunk name
// cn.jiguang.bc.d, which app/util/TextHelper calls; it writes to android.util.Log.
package cn.jiguang.bc;

import android.util.Log;

public class d {
    /** Debug message. */
    public static void c(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Info message. */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** Warning message. */
    public static void l(String tag, String msg) {
        Log.w(tag, msg);
    }
}
