/*
 * Glide bitmap transformation that center-crops the source to the requested size, then paints it
 * through a BitmapShader onto a new ARGB_8888 bitmap, clipped to a rounded rectangle or a plain
 * rectangle. The shape and radius are static fields, so every instance and every transform call
 * uses whatever values the most recent constructor set.
 */
package com.belmedor.tmbus.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Corner radius in pixels for style 0. The constructor sets it to 4dp, which is 12px on a
     * screen with density 3.
     */
    public static float roundRadius = 0;
    public static int cornerStyle = 0;

    // cornerStyle 图片样式  0 圆角矩形 ，1 从顶部 100 像素处开始的直角矩形。
    public GlideRoundTransform() {
        cornerStyle = 0;
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        roundRadius = 4 * dm.density;                   // 圆角半径，4dp
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);

        // A null result from TransformationUtils.centerCrop is returned unchanged and nothing is drawn.
        if (bitmap == null) {
            return null;
        }
        // Reuses a pooled bitmap of the cropped size when one is available, and allocates a new
        // one otherwise. The size of the crop sets the output size, not outWidth and outHeight
        // directly.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);        //创建画布
        Paint paint = new Paint();                                //创建画笔

        // The shader maps source pixels one-to-one onto the canvas. CLAMP only matters outside the
        // bitmap's bounds, and neither drawn shape reaches past them.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);                                   // 设置抗锯齿

        if (cornerStyle == 0) {
            RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());    //创建RectF对象
            canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);        //绘制圆角矩形
        }

        // With style 1 the top 100 rows of the result are not painted, so they keep whatever the
        // result bitmap already held.
        if (cornerStyle == 1) {
            RectF rectF = new RectF(0, 100, bitmap.getWidth(), bitmap.getHeight());    //创建RectF对象
            canvas.drawRect(rectF, paint);        //绘制直角矩形
        }

        return result;
    }

    /**
     * Nothing is written into the digest, so the cache key does not include cornerStyle or
     * roundRadius.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
