package com.belmedor.boardingcode.face;

import android.util.Log;

import app.util.TextHelper;

import com.baidu.idl.face.platform.listener.IInitCallback;

/**
 * SDK init callback bound to one FaceHomeActivity. Both results are posted to the UI thread,
 * because they show toasts and may start an activity.
 */
public class FaceHomeActivity$1 implements IInitCallback{
    public final FaceHomeActivity activity;

    public FaceHomeActivity$1(FaceHomeActivity faceHomeActivity) {
        this.activity = faceHomeActivity;
    }

    @Override
    public void initFailure(final int errorCode, final String errorMessage) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(FaceHomeActivity.tag, TextHelper.newStringBuilder("初始化失败 = ").append(errorCode).append(" ").append(errorMessage).toString());
                FaceHomeActivity.showToast(activity, TextHelper.newStringBuilder("初始化失败 = ").append(errorCode).append(", ").append(errorMessage).toString());
                // The flag records the failure. No retry happens here.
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
                // Success starts verification immediately, with no user action in between.
                activity.startVerification();
            }
        });
    }
}
