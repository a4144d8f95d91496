package com.belmedor.boardingcode.face;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 活体人脸采集：按 FaceHomeActivity.livenessTypes 依次提示动作（开启随机时打乱顺序），每个动作采集一张
 * 含人脸的照片。全部完成后以 RESULT_OK 返回 type 1 和最后一张照片的 Base64（bitmapStr）。
 */
public class FaceLivenessExpActivity extends FaceDetectExpActivity {

    public List<LivenessTypeEnum> actions = new ArrayList<>();
    public int actionIndex = 0;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        actions.addAll(FaceHomeActivity.livenessTypes);
        if (FaceHomeActivity.livenessRandom) {
            Collections.shuffle(actions);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTips() {
        if (actionIndex >= actions.size()) {
            return "请正对手机，保持光线充足";
        }
        switch (actions.get(actionIndex)) {
            case Eye:
                return "请眨眨眼";
            case Mouth:
                return "请张张嘴";
            case HeadRight:
                return "请向右缓慢转头";
            case HeadLeft:
                return "请向左缓慢转头";
            case HeadUp:
                return "请缓慢抬头";
            case HeadDown:
                return "请缓慢低头";
            case HeadLeftOrRight:
                return "请左右摇头";
            default:
                return "请正对手机，保持光线充足";
        }
    }

    @Override
    public void onFaceCaptured(byte[] jpeg, Bitmap bitmap) {
        actionIndex++;
        if (actionIndex < actions.size()) {
            tipsView.setText(getTips());
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.putExtra("bitmapStr", Base64.encodeToString(jpeg, Base64.NO_WRAP));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
