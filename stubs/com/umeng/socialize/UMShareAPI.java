// Stand-in for Umeng U-Share (com.umeng.umsdk:share-core / share-wx, not served here): the share host's entry; it hands back
// results of share screens, of which there are none here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Results of a share screen would be routed here; no share screen opens in this build. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
