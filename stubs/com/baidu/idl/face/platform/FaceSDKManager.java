// Stand-in for Baidu face liveness SDK (com.baidu.idl.face.platform, FaceSDK aar from Baidu AI, not served here): the SDK's entry. Face capture needs
// Baidu's licensed native engine and a camera, neither of which exists here, so initialize always
// reports initFailure (on the main thread) and capture never starts.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {
    /** Error code: the licence could not be checked. */
    private static final int LICENSE_UNAVAILABLE = -1;
    private static FaceSDKManager instance;
    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, final IInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.initFailure(LICENSE_UNAVAILABLE, "人脸识别服务不可用");
            }
        });
    }

    public void release() {
    }
}
