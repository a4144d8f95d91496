package com.belmedor.charge;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.VideoView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;

import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for the phone's camera and display under Robolectric, which makes no surface, delivers no camera frame
 * and has no JPEG encoder for YUV frames: a code printed on paper (a terminal's, made with ZXing) held in front of
 * the camera, as a scan screen sees it. Robolectric shadows; register Lens, Surface and Jpeg, and Video where a
 * screen shows a video.
 */
public final class ScanCamera {
    /** The text of the code held in front of the camera, or null: nothing to read. */
    public static String code;

    private ScanCamera() {
    }

    /** A preview frame (NV21) of the camera looking at the printed code (dark modules on light paper), or at blank paper. */
    static byte[] frame(String text, int width, int height) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix m;
        try {
            m = text == null ? new BitMatrix(side) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && m.get(x - left, y - top);
                nv21[y * width + x] = (byte) (dark ? 30 : 220);
            }
        }
        return nv21;
    }

    /** The camera: while it previews, the next frame (a frame a 33 ms) goes to the callback asked for it, showing what is held in front. */
    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        @RealObject
        Camera camera;

        @Override
        @Implementation
        protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
            super.setOneShotPreviewCallback(callback);
            if (callback != null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (isPreviewing()) {
                        Camera.Size size = camera.getParameters().getPreviewSize();
                        callback.onPreviewFrame(frame(code, size.width, size.height), camera);
                    }
                }, 33);
            }
        }

        /** A photo taken is the picture in front of the camera: the file that -Dtmbus.photo names, or none (null). */
        @Override
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            byte[] photo;
            try {
                photo = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(System.getProperty("tmbus.photo", "")));
            } catch (java.io.IOException | RuntimeException e) {
                photo = null;
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(photo, camera);
            }
        }
    }

    /** The display: a SurfaceView's surface is made once it is attached to a shown window. */
    @Implements(SurfaceView.class)
    public static class Surface extends ShadowSurfaceView {
        @Override
        @Implementation
        protected void onAttachedToWindow() {
            FakeSurfaceHolder holder = getFakeSurfaceHolder();
            new Handler(Looper.getMainLooper()).post(() -> {
                for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
                    c.surfaceCreated(holder);
                }
            });
        }
    }

    /**
     * A VideoView is a SurfaceView too, but Robolectric gives it its own shadow, which is no Surface: its attaching
     * stops here, as ShadowSurfaceView's does, and doesn't reach Surface's. The video is Robolectric's (it plays nothing).
     */
    @Implements(VideoView.class)
    public static class Video extends ShadowVideoView {
        @Implementation
        protected void onAttachedToWindow() {
        }
    }

    /** The graphics engine's JPEG encoder for NV21 frames. */
    @Implements(YuvImage.class)
    public static class Jpeg {
        @RealObject
        YuvImage image;

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
            byte[] yuv = image.getYuvData();
            int w = image.getWidth(), h = image.getHeight();
            int[] argb = new int[rect.width() * rect.height()];
            for (int y = 0; y < rect.height(); y++) {
                for (int x = 0; x < rect.width(); x++) {
                    int row = rect.top + y, col = rect.left + x, vu = w * h + (row / 2) * w + (col & ~1);
                    float l = yuv[row * w + col] & 255, v = (yuv[vu] & 255) - 128, u = (yuv[vu + 1] & 255) - 128;
                    argb[y * rect.width() + x] = 0xff000000 | clamp(l + 1.402f * v) << 16
                            | clamp(l - 0.344f * u - 0.714f * v) << 8 | clamp(l + 1.772f * u);
                }
            }
            return Bitmap.createBitmap(argb, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }

        static int clamp(float c) {
            return Math.max(0, Math.min(255, Math.round(c)));
        }
    }
}
