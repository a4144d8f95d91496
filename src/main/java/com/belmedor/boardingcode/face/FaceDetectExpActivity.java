package com.belmedor.boardingcode.face;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

/**
 * 人脸采集页（不做活体）：前置相机预览，点击采集后用系统人脸检测确认画面中有人脸。
 * 界面由代码生成，不依赖布局文件。
 */
public class FaceDetectExpActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * 检测用的图片最大边长，缩小后检测更快
     */
    public static final int DETECT_MAX_SIZE = 640;

    public SurfaceView surfaceView;
    public TextView tipsView;
    public TextView captureButton;
    public Camera camera;
    public boolean capturing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tipsView = new TextView(this);
        tipsView.setTextColor(Color.WHITE);
        tipsView.setTextSize(18);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setPadding(0, 60, 0, 0);
        root.addView(tipsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        captureButton = new TextView(this);
        captureButton.setTextColor(Color.WHITE);
        captureButton.setTextSize(18);
        captureButton.setGravity(Gravity.CENTER);
        captureButton.setPadding(0, 40, 0, 60);
        captureButton.setText("采集");
        root.addView(captureButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        captureButton.setOnClickListener(this);
        surfaceView.getHolder().addCallback(this);
        tipsView.setText(getTips());
    }

    /**
     * 当前提示语
     */
    public String getTips() {
        return "请正对手机，保持光线充足";
    }

    @Override
    public void onClick(View v) {
        if (v == captureButton) {
            capture();
        }
    }

    /**
     * 打开前置相机（没有前置时用默认相机）
     */
    public final boolean openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return true;
        }
        try {
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            camera = Camera.open(cameraId);
            if (camera == null) {
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
                return false;
            }
            camera.setDisplayOrientation(90);
            Camera.Parameters params = camera.getParameters();
            params.setRotation(info.orientation);
            camera.setParameters(params);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseCamera();
            Toast.makeText(this, "无法打开相机，请在设置中开启相机权限", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public final void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            camera.release();
            camera = null;
        }
        capturing = false;
    }

    public final void capture() {
        if (capturing) {
            return;
        }
        if (camera == null && !openCamera(surfaceView.getHolder())) {
            return;
        }
        capturing = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                capturing = false;
                if (camera != null) {
                    camera.startPreview();
                }
                Bitmap bitmap = data == null ? null : decodeForDetect(data);
                if (bitmap == null || !hasFace(bitmap)) {
                    Toast.makeText(FaceDetectExpActivity.this, "未检测到人脸，请正对手机重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                onFaceCaptured(data, bitmap);
            }
        });
    }

    /**
     * 采集到人脸后的处理：提示成功并关闭
     */
    public void onFaceCaptured(byte[] jpeg, Bitmap bitmap) {
        Toast.makeText(this, "采集成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * 解码并缩小照片，人脸检测要求 RGB_565 且宽度为偶数
     */
    public static Bitmap decodeForDetect(byte[] jpeg) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > DETECT_MAX_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth() & ~1;
        if (width != bitmap.getWidth() || bitmap.getConfig() != Bitmap.Config.RGB_565) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight()).copy(Bitmap.Config.RGB_565, false);
        }
        return bitmap;
    }

    /**
     * 用系统人脸检测判断图中是否至少有一张人脸
     */
    public static boolean hasFace(Bitmap bitmap) {
        if (bitmap.getWidth() < 2 || bitmap.getHeight() < 2) {
            return false;
        }
        FaceDetector detector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        return detector.findFaces(bitmap, faces) > 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }
}
