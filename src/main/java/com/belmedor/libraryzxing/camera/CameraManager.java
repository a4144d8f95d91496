package com.belmedor.libraryzxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 扫码相机参数：计算屏幕中央的扫描框。扫码界面创建时调用 init，ViewfinderView 通过 instance 取扫描框。
 */
public final class CameraManager {

    /**
     * 扫描框边长占屏幕短边的比例，以及上下限（像素）
     */
    public static final float FRAME_RATIO = 5f / 8f;
    public static final int MIN_FRAME_SIZE = 240;

    public static CameraManager instance;

    public final Context context;
    public Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return instance;
    }

    /**
     * 屏幕中央的正方形扫描框，边长为短边的 5/8（至少 240 像素），如 1080x1920 屏为 675 像素，
     * 位置为 (202, 622) 到 (877, 1297)
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            if (width <= 0 || height <= 0) {
                return null;
            }
            int size = Math.max(MIN_FRAME_SIZE, (int) (Math.min(width, height) * FRAME_RATIO));
            size = Math.min(size, Math.min(width, height));
            int left = (width - size) / 2;
            int top = (height - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }
}
