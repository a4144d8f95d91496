package com.belmedor.boardingcode.face.model;

import org.json.JSONObject;

/**
 * 人脸采集质量阈值：模糊度、光照范围、各部位遮挡比例和头部姿态角度
 */
public class QualityConfig {

    public float blur;
    public float minIllum;
    public float maxIllum;
    public float leftEyeOcclusion;
    public float rightEyeOcclusion;
    public float noseOcclusion;
    public float mouseOcclusion;
    public float leftContourOcclusion;
    public float rightContourOcclusion;
    public float chinOcclusion;
    public int pitch;
    public int yaw;
    public int roll;

    /**
     * 从配置 JSON 读取各阈值，缺少的项取 opt 的默认值 0
     */
    public void parseFromJSONObject(JSONObject json) {
        blur = (float) json.optDouble("blur", 0);
        minIllum = (float) json.optDouble("minIllum", 0);
        maxIllum = (float) json.optDouble("maxIllum", 0);
        leftEyeOcclusion = (float) json.optDouble("leftEyeOcclusion", 0);
        rightEyeOcclusion = (float) json.optDouble("rightEyeOcclusion", 0);
        noseOcclusion = (float) json.optDouble("noseOcclusion", 0);
        mouseOcclusion = (float) json.optDouble("mouseOcclusion", 0);
        leftContourOcclusion = (float) json.optDouble("leftContourOcclusion", 0);
        rightContourOcclusion = (float) json.optDouble("rightContourOcclusion", 0);
        chinOcclusion = (float) json.optDouble("chinOcclusion", 0);
        pitch = json.optInt("pitch", 0);
        yaw = json.optInt("yaw", 0);
        roll = json.optInt("roll", 0);
    }

    public float getBlur() {
        return blur;
    }

    public float getMinIllum() {
        return minIllum;
    }

    public float getMaxIllum() {
        return maxIllum;
    }

    public float getLeftEyeOcclusion() {
        return leftEyeOcclusion;
    }

    public float getRightEyeOcclusion() {
        return rightEyeOcclusion;
    }

    public float getNoseOcclusion() {
        return noseOcclusion;
    }

    public float getMouseOcclusion() {
        return mouseOcclusion;
    }

    public float getLeftContourOcclusion() {
        return leftContourOcclusion;
    }

    public float getRightContourOcclusion() {
        return rightContourOcclusion;
    }

    public float getChinOcclusion() {
        return chinOcclusion;
    }

    public int getPitch() {
        return pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public int getRoll() {
        return roll;
    }
}
