/*
 * Prepares the face SDK and launches face verification, returning the captured image string to its
 * caller. onCreate picks a quality preset from saved preferences and copies its thresholds, plus
 * fixed detection settings, into the SDK's shared FaceConfig. It then starts SDK initialization,
 * which completes asynchronously. SdkInitCallback reports the outcome on the UI thread and, on
 * success, calls startVerification, which opens either the liveness screen or the plain detection
 * screen. onActivityResult relays the liveness screen's result, and onDestroy releases the SDK.
 */
package com.belmedor.boardingcode.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.util.TextHelper;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.idl.face.platform.ui.BaseActivity;
import com.belmedor.boardingcode.face.model.QualityConfig;
import com.belmedor.boardingcode.face.util.FaceUtils;
import com.belmedor.boardingcode.face.util.QualityConfigManager;
import com.belmedor.boardingcode.face.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class FaceHomeActivity extends BaseActivity implements View.OnClickListener {
    public static final String tag = FaceHomeActivity.class.getSimpleName();

    /**
     * These static settings are shared by every instance and are read in onCreate, so a change
     * only reaches the SDK config built after it is made.
     */
    public static List<LivenessTypeEnum> livenessTypes = new ArrayList<LivenessTypeEnum>();
    public Context context; // 上下文
    public static boolean livenessRandom = true; // 是否开启随机活体
    public static boolean sound = true; // 开启活体音效
    public static boolean useLiveness = true; // 是否开启活体检测
    /**
     * Set by SdkInitCallback once the SDK reports success or failure.
     */
    public boolean faceInitialized;

    public void startVerification() {
        // The liveness path expects a result under request code 1001; the plain detection path
        // starts without one, so onActivityResult never sees it.
        boolean liveness = useLiveness;
        if (liveness) {
            Intent intent = new Intent(context, FaceLivenessExpActivity.class);
            startActivityForResult(intent, 1001);
        } else {
            startActivity(new Intent(context, FaceDetectExpActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as the user backing out, leaves this screen open.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1001) {
            // A missing or zero type closes this screen without setting a result, so the caller
            // receives RESULT_CANCELED; any other type passes the bitmapStr extra back with
            // RESULT_OK.
            int type = data.getIntExtra("type", 0);
            if (type == 0) {
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("bitmapStr", data.getStringExtra("bitmapStr"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        FaceUtils.init();
        // 获取faceConfig 单例对象来配置您的人脸设置
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil tool = new SharedPreferencesUtil(context);
        // The stored preset index is -1 when it was never saved, and that value is mapped to
        // preset 0 below.
        int save_quality = (int) tool.getParam("quality_save",-1);
        // Used as a flag here: it stays 0 when the quality config could not be loaded and becomes
        // 1 once the config has been applied.
        int errorCode = 0;
        if(save_quality==-1){
            save_quality =0;
        }
        QualityConfigManager qualityConfigManager = QualityConfigManager.getInstance();
        qualityConfigManager.loadConfig(context.getApplicationContext(),save_quality);
        QualityConfig qualityConfig = qualityConfigManager.getConfig();
        // A null config means the preset could not be parsed; in that case the SDK is never
        // initialized and verification never starts.
        if (null == qualityConfig) {
            //json文件解析出错
            errorCode = 0;
        } else {
            //同步质量控制开关设置
            // 设置模糊度阈值
            config.setBlurnessValue(qualityConfig.getBlur());
            // 设置最小光照阈值
            config.setBrightnessValue(qualityConfig.getMinIllum());
            // 设置最大光照阈值
            config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
            // 设置左眼遮挡阈值
            config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
            // 设置右眼遮挡阈值
            config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
            // 设置鼻子遮挡阈值
            config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
            // 设置嘴巴遮挡阈值
            config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
            // 设置左脸遮挡阈值
            config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
            // 设置右脸遮挡阈值
            config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
            // 设置下颚遮挡阈值
            config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
            // 设置俯仰角阈值
            config.setHeadPitchValue(qualityConfig.getPitch());
            // 设置左右偏航角阈值
            config.setHeadYawValue(qualityConfig.getYaw());
            // 设置翻滚角阈值
            config.setHeadRollValue(qualityConfig.getRoll());
            errorCode = 1;
            // 设置人脸最小检测阈值
            config.setMinFaceSize(200);
            // 设置非人脸的阈值
            config.setNotFaceValue(0.6f);
            // 设置闭眼阈值
            config.setEyeClosedValue(0.7f);
            // 设置缓存的图片数量
            config.setCacheImageNum(3);
            // 设置活体动作列表
            config.setLivenessTypeList(livenessTypes);
            // 设置动作活体是否随机
            config.setLivenessRandom(livenessRandom);
            //设置开启提示音
            config.setSound(sound);
            // 设置图像缩放比例
            config.setScale(1.0f);
            // 设置截取的人脸图片宽高
            config.setCropHeight(640);
            // Cropped faces are 480 wide by 640 high, a 3:4 portrait shape.
            config.setCropWidth(480);
            // 设置人脸抠图的扩大比例
            config.setEnlargeRatio(1.5f);
            // 设置加密类型
            config.setSecType(0);
            // 设置检测超时时间
            config.setTimeDetectModule(15000L);
            // 设置人脸远近检测比例
            config.setFaceFarRatio(0.4f);
            // 设置人脸近检测比例
            config.setFaceClosedRatio(1f);
            // The modified config is written back before initialize is called, so the SDK starts
            // with these settings.
            FaceSDKManager.getInstance().setFaceConfig(config);

        }
        if (errorCode == 0) {
            Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            toast.setText("初始化失败=json配置文件解析出错");
            toast.show();
        } else {

            // Initialization completes asynchronously, and its result arrives through
            // SdkInitCallback, which holds this activity.
            FaceSDKManager.getInstance().initialize(this.context, "YOUR_LICENSE_ID",
                    "idl-license.faceexample-face-android-1", new SdkInitCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here pairs with the initialize call in onCreate, so each visit to this screen
        // sets the SDK up again.
        FaceSDKManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static and given the activity explicitly so that the callback can call it.
     */
    public static void showToast(FaceHomeActivity homeActivity, String message) {
        Toast toast = Toast.makeText(homeActivity.context, "", Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }

    /**
     * Declared static and given the activity explicitly instead of being an inner class, so it
     * reaches the activity only through this field.
     */
    static class SdkInitCallback implements IInitCallback{
        public final FaceHomeActivity activity;

        public SdkInitCallback(FaceHomeActivity faceHomeActivity) {
            this.activity = faceHomeActivity;
        }

        @Override
        public void initFailure(final int errorCode, final String errorMessage) {
            // The work is posted with runOnUiThread so that the log, the toast and the field
            // update run on the main thread, whatever thread the SDK calls back on.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(FaceHomeActivity.tag, TextHelper.newStringBuilder("初始化失败 = ").append(errorCode).append(" ").append(errorMessage).toString());
                    FaceHomeActivity.showToast(activity, TextHelper.newStringBuilder("初始化失败 = ").append(errorCode).append(", ").append(errorMessage).toString());
                    activity.faceInitialized = false;
                }
            });
        }

        @Override
        public void initSuccess() {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(FaceHomeActivity.tag, "初始化成功");
                    FaceHomeActivity.showToast(activity, "初始化成功");
                    activity.faceInitialized = true;
                    // Verification begins only here, so a failed initialization leaves the screen
                    // idle.
                    activity.startVerification();
                }
            });
        }
    }
}
