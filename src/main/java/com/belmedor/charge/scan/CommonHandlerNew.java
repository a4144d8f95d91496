/*
 * Runs a QR scan loop split between two threads: this handler lives on the thread that creates it,
 * while a private HandlerThread decodes camera frames. The constructor starts preview and asks for
 * the first frame; each frame decoded on the background thread ends by asking for the next one
 * through setZoom, so the loop runs until release quits the decode looper. A frame that yields
 * text is posted back here, where the first such result is passed to the QrNewManager callback and
 * the activity is finished. Frames arrive with width in arg1, height in arg2 and NV21 bytes in
 * obj, as decodeYuv reads them.
 */
package com.belmedor.charge.scan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.belmedor.base.widget.ScanView.CameraOperation;

import java.io.ByteArrayOutputStream;

public final class CommonHandlerNew extends Handler {
    public HandlerThread decodeThread;
    public Handler decodeHandler;
    /**
     * Guards the callback so it fires once even if several results were queued before the activity
     * finished.
     */
    public boolean scanDone = false;

    public CameraOperation cameraOperation;
    public Activity activity;

    public CommonHandlerNew(Activity activity, CameraOperation cameraOperation) {
        this.cameraOperation = cameraOperation;
        this.activity = activity;

        decodeThread = new HandlerThread("DecodeThread");
        decodeThread.start();

        // Bound to the decode thread's looper, so the JPEG conversion and HMS decoding below stay
        // off the thread that owns this handler.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg == null) {
                    return;
                }

                /*
                 * 这里用的是华为的识别二维码的方法
                 */
                HmsScan[] hmsScans = decodeYuv(msg.arg1, msg.arg2, (byte[]) msg.obj, activity, 0);
                if (hmsScans == null || hmsScans.length == 0) {
                    setZoom(1.0f); //回到最小焦距
                } else {
                    // A hit with no text but a suggested zoom other than 1.0 leads to a frame
                    // request at that zoom instead of reporting anything.
                    if (TextUtils.isEmpty(hmsScans[0].getOriginalValue()) && hmsScans[0].getZoomValue() != 1.0f) {
                        setZoom(hmsScans[0].getZoomValue()); //根据二维码大小识别自动拉伸
                    } else if (!TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                        Message message = new Message();
                        // Keeps the frame message's what, which handleMessage compares with 0
                        // before treating the message as a result.
                        message.what = msg.what;
                        message.obj = hmsScans;
                        CommonHandlerNew.this.sendMessage(message);
                        setZoom(1.0f); //回到最小焦距
                    } else {
                        setZoom(1.0f); //回到最小焦距
                    }
                }
            }
        };
        cameraOperation.startPreview();

        setZoom(1.0f); //初始最小焦距
    }

    @Override
    public void handleMessage(Message message) {
        Log.e("MainHandler", String.valueOf(message.what));
        // Drops any pending what-1 messages already queued on this handler before the current one
        // is handled.
        removeMessages(1);

        if (message.what == 0) {
            // Only the first scan result is used; further entries in the array are ignored.
            HmsScanBase result = ((HmsScan[]) message.obj)[0];
            if (!scanDone) {
                QrNewManager.getInstance().getResultCallback().onScanSuccess(result.getOriginalValue());
            }
            scanDone = true;
            // Finishes on every what-0 message, even when scanDone was already set and no callback
            // was made.
            activity.finish();
        }
    }

    /**
     * 识别二维码的方法
     */
    public final HmsScan[] decodeYuv(int dataWidth, int dataHeight, byte[] data, Activity activity, int scanType) {
        // Converts the NV21 frame to a full-frame JPEG at quality 100 and then to a Bitmap,
        // because decodeWithBitmap takes a Bitmap; scanType goes straight to setHmsScanTypes, and
        // the caller here passes 0.
        YuvImage img = new YuvImage(data, ImageFormat.NV21, dataWidth, dataHeight, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Rect rect = new Rect(0, 0, dataWidth, dataHeight);
        img.compressToJpeg(rect, 100, baos);
        Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(scanType).setPhotoMode(false).create();
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(activity, bitmap, options);
        return hmsScans;
    }

    public void release() {
        try {
            cameraOperation.stopPreview();
            // Wait at most half a second
            decodeHandler.getLooper().quit();
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Log.w("MainHandler", e);
        }
    }


    public void setZoom(double step) {
        // Does not change zoom on its own: it asks the camera operation for a frame to be
        // delivered to decodeHandler with the given step.
        cameraOperation.requestFrame(decodeHandler, step);
    }
}
