// Stand-in for the AMap combined SDK (com.amap.api 3D map+navi+search+location bundle, not served here): its
// error reporter, known only by the shrunk name jo in package col.3nsl, which app/util/TextHelper calls.
// It logs the error with the two context strings.
package com.amap.api.col._3nsl;

import android.util.Log;

public class jo {
    public static void a(Throwable throwable, String className, String methodName) {
        Log.e("AMapSDK", className + "." + methodName, throwable);
    }
}
