package com.belmedor.boardingcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * 二维码位图处理
 */
public class BitMapUtil {

    /**
     * 裁掉二维码四周多余的白边，再按 marginX（左右）和 marginY（上下）像素补回白边。
     * 全白或空的位图原样返回。
     */
    public static Bitmap adjustBitmap(Bitmap src, int marginX, int marginY) {
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (src.getPixel(x, y) != Color.WHITE) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < left || bottom < top) {
            return src;
        }
        int contentWidth = right - left + 1;
        int contentHeight = bottom - top + 1;
        Bitmap result = Bitmap.createBitmap(contentWidth + marginX * 2, contentHeight + marginY * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(Bitmap.createBitmap(src, left, top, contentWidth, contentHeight), marginX, marginY, null);
        return result;
    }
}
