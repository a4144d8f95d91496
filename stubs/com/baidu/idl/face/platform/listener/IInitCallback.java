// Stand-in for Baidu face liveness SDK (com.baidu.idl.face.platform, FaceSDK aar from Baidu AI, not served here): the outcome of initialising the SDK.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errorCode, String errorMessage);
}
