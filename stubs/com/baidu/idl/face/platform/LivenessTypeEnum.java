// Stand-in for Baidu face liveness SDK (com.baidu.idl.face.platform, FaceSDK aar from Baidu AI, not served here): the liveness actions a user can be
// asked to perform.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadRight, HeadLeft, HeadUp, HeadDown, HeadLeftOrRight
}
