package com.belmedor.base.widget.ScanView;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机：打开、预览、按缩放取一帧交给解码线程、闪光灯开关
 */
public class CameraOperation {

    public Camera camera = null;
    public Camera.Parameters parameters = null;
    public boolean isPreview = false;
    public boolean flashOn = false;
    public FrameCallback frameCallback = new FrameCallback();

    /**
     * 打开相机并显示到 holder 上
     */
    public synchronized void open(SurfaceHolder holder) throws IOException {
        camera = Camera.open();
        if (camera == null) {
            throw new IOException("相机不可用");
        }
        parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
    }

    public synchronized void close() {
        if (camera != null) {
            if (isPreview) {
                camera.stopPreview();
                isPreview = false;
            }
            camera.release();
            camera = null;
            flashOn = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !isPreview) {
            camera.startPreview();
            isPreview = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && isPreview) {
            camera.stopPreview();
            frameCallback.setProperties(null);
            isPreview = false;
        }
    }

    /**
     * 按缩放倍数调焦后取一帧预览数据，交给 handler（arg1 宽，arg2 高，obj 为 NV21 数据）
     */
    public synchronized void requestFrame(Handler handler, double zoomValue) {
        if (camera != null && isPreview) {
            setZoom(zoomValue);
            frameCallback.setProperties(handler);
            camera.setOneShotPreviewCallback(frameCallback);
        }
    }

    public void setZoom(double zoomValue) {
        Camera.Parameters params = camera.getParameters();
        if (params.isZoomSupported()) {
            List<Integer> ratios = params.getZoomRatios();
            int target = (int) (zoomValue * 100);
            int index = 0;
            if (ratios != null) {
                for (int i = 0; i < ratios.size(); i++) {
                    if (ratios.get(i) <= target) {
                        index = i;
                    }
                }
            }
            params.setZoom(Math.min(index, params.getMaxZoom()));
            camera.setParameters(params);
        }
    }

    /**
     * 闪光灯开关
     */
    public synchronized void switchFlash() {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> flashModes = params.getSupportedFlashModes();
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        flashOn = !flashOn;
        params.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
    }

    /**
     * 把一帧预览数据发给解码线程
     */
    public static class FrameCallback implements Camera.PreviewCallback {

        public Handler handler;

        public void setProperties(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (handler != null) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                Message message = handler.obtainMessage(0, size.width, size.height, data);
                message.sendToTarget();
                handler = null;
            }
        }
    }
}
