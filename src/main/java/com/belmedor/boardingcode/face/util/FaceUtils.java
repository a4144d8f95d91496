package com.belmedor.boardingcode.face.util;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.belmedor.boardingcode.face.FaceHomeActivity;

/**
 * 人脸采集的默认设置
 */
public class FaceUtils {

    /**
     * 设置默认活体动作：眨眼、张嘴、左右摇头。已有动作时不再重复添加。
     */
    public static void init() {
        if (!FaceHomeActivity.livenessTypes.isEmpty()) {
            return;
        }
        FaceHomeActivity.livenessTypes.add(LivenessTypeEnum.Eye);
        FaceHomeActivity.livenessTypes.add(LivenessTypeEnum.Mouth);
        FaceHomeActivity.livenessTypes.add(LivenessTypeEnum.HeadLeftOrRight);
    }
}
