/*
 * Draws a scanner overlay over a camera preview, around the framing rectangle taken from
 * CameraManager. Each onDraw darkens everything outside that rectangle. It then either shows
 * resultBitmap inside the rectangle, or draws a border, corner marks, a label, a laser oval that
 * moves down 5 pixels per pass, and the points gathered through addPossibleResultPoint. While no
 * bitmap is set, onDraw schedules its own repaint after 10 ms, so the view animates until
 * resultBitmap is set; clearBitmap restarts the loop.
 */
package com.belmedor.tmbus.scan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.belmedor.libraryzxing.R;
import com.belmedor.libraryzxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {

    /**
     * 中间滑动线的最顶端位置
     */
    public static int scanLineTop = 0;

    /**
     * Lower limit for the scan line. A value of 0 in either static field means unset, and onDraw
     * then copies the frame's top and bottom into both. All instances share these values.
     */
    public static int scanLineBottom = 0;

    /**
     * 画笔对象的引用
     */
    public final Paint paint;

    /**
     * When non-null, onDraw uses resultMaskColor for the mask, draws this bitmap at the frame's
     * top-left corner and schedules no further repaints.
     */
    public Bitmap resultBitmap;

    public final int maskColor;

    public final int resultMaskColor;

    public final int frameColor;

    public final int labelColor;

    public final float labelTextSize;

    public final String labelText;

    public final int laserColor;

    public final int resultPointColor;

    public final int cornerColor;

    /**
     * Points added since the last drawn pass; onDraw moves this set into lastResultPoints and
     * replaces it with a new empty set.
     */
    public Collection<ResultPoint> possibleResultPoints;

    /**
     * Points from the previous pass, drawn once more smaller and fainter, then set to null when no
     * new points arrived.
     */
    public Collection<ResultPoint> lastResultPoints;

    /**
     * 第一次初始化
     */
    public ViewfinderView(Context context, AttributeSet attrs) {

        super(context, attrs);


        // attribute indices within R.styleable.ViewfinderView
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        // Each getColor returns its second argument when the attribute is absent from the XML; the
        // first argument is the attribute's position in the styleable array.
        laserColor = typedArray.getColor(5, 0x0000FF00);
        cornerColor = typedArray.getColor(0, 0x0000FF00);
        frameColor = typedArray.getColor(1, 0x00FFFFFF);
        resultPointColor = typedArray.getColor(8, 0xC0FFFF00);
        maskColor = typedArray.getColor(6, 0x60000000);
        resultMaskColor = typedArray.getColor(7, 0xB0000000);
        labelColor = typedArray.getColor(3, 0x90FFFFFF);
        labelText = typedArray.getString(2);
        labelTextSize = typedArray.getFloat(4, 36);
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    /**
     * Keeps the RGB bits and sets alpha to 0x20 (32 of 255), e.g. 0xFF00FF00 becomes 0x2000FF00;
     * it gives the faint end of the laser gradients.
     */
    public int withAlpha(int color) {
        // replace the alpha byte with 0x20
        return (color & 0x00FFFFFF) | 0x20000000;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //中间的扫描框，你要修改扫描框的大小，去CameraManager里面修改
        Rect frame = CameraManager.instance.getFramingRect();

        // Without a framing rectangle nothing is drawn and no repaint is scheduled, so drawing
        // resumes only on a later invalidate.
        if (frame == null) {
            return;
        }

        if (scanLineTop == 0 || scanLineBottom == 0) {
            scanLineTop = frame.top;
            scanLineBottom = frame.bottom;
        }
        //获取屏幕的宽和高
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setColor(resultBitmap != null ? resultMaskColor : maskColor);

        //画出扫描框外面的阴影部分，共四个部分，扫描框的上面到屏幕上面，扫描框的下面到屏幕下面
        //扫描框的左边面到屏幕左边，扫描框的右边到屏幕右边
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The four bands tile the screen around the frame: for frame (100,200)-(500,600), x 100 to
        // 500 and y 200 to 600 inclusive stay unpainted, the +1 keeping the right and bottom edge
        // pixels clear.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            paint.setColor(frameColor);
            canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
            canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
            canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
            canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);
            //内框

            //绘制四个角
            paint.setColor(cornerColor);
            // Each corner mark is two overlapping bars, 8 by 40 and 40 by 8 pixels, forming an L
            // inside that corner of the frame.
            canvas.drawRect(frame.left, frame.top, frame.left + 8, frame.top + 40, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + 40, frame.top + 8, paint);
            canvas.drawRect(frame.right - 8, frame.top, frame.right, frame.top + 40, paint);
            canvas.drawRect(frame.right - 40, frame.top, frame.right, frame.top + 8, paint);
            canvas.drawRect(frame.left, frame.bottom - 8, frame.left + 40, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - 40, frame.left + 8, frame.bottom, paint);
            canvas.drawRect(frame.right - 8, frame.bottom - 40, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - 40, frame.bottom - 8, frame.right, frame.bottom, paint);

            //绘制说明文案
            paint.setColor(labelColor);
            paint.setTextSize(labelTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // With Align.CENTER the x coordinate is the text's centre, so the label sits centred
            // over the frame with its baseline 40 pixels above the top edge.
            canvas.drawText(labelText, frame.left + frame.width() / 2, frame.top - 40, paint);
            //绘制渐变色扫描线
            paint.setColor(laserColor);
            float scanX = frame.left;
            float scanY = scanLineTop;
            LinearGradient linearGradient = new LinearGradient(scanX, scanY, scanX,
                    scanY + 10, withAlpha(laserColor), laserColor, Shader.TileMode.MIRROR); //线性渐变
            RadialGradient radialGradient = new RadialGradient(scanX + frame.width() / 2,
                    scanY + 5, 360, laserColor, withAlpha(laserColor),
                    Shader.TileMode.MIRROR);//径向渐变
            SweepGradient sweepGradient = new SweepGradient(scanX + frame.width() / 2, scanY + 10,
                    withAlpha(laserColor), laserColor);//梯度渐变

            ComposeShader composeShader = new ComposeShader(radialGradient, linearGradient,
                    PorterDuff.Mode.ADD);
            paint.setShader(radialGradient);
            // The oval is 10 pixels tall, inset 20 pixels per side, and steps down 5 pixels per
            // pass; with top 100 and bottom 400 it is drawn at 100, 105 and so on up to 400, then
            // at 405 the else branch resets it to the top without drawing.
            if (scanLineTop <= scanLineBottom) {
                //绘制椭圆
                RectF rectF = new RectF(frame.left + 20, scanLineTop, frame.right - 20,
                        scanLineTop + 10);
                canvas.drawOval(rectF, paint);
                scanLineTop += 5;
            } else {
                scanLineTop = frame.top;
            }
            //取消渐变
            paint.setShader(null);

            // Both sets are read into locals first because the fields are swapped below, and the
            // possible set must start empty for the next pass.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastResultPoints;
            if (currentPossible.isEmpty()) {
                lastResultPoints = null;
            } else {
                // New points are drawn with radius 6 at their offset from the frame's top-left
                // corner, then become lastResultPoints.
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastResultPoints = currentPossible;
                paint.setAlpha(255);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), 6.0f, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), 3.0f, paint);
                }
            }

            // Request another update after 10 ms, repainting only the frame area.
            postInvalidateDelayed(10L, frame.left, frame.top,
                    frame.right, frame.bottom);
        }
    }

    /**
     * Dropping the bitmap and invalidating sends onDraw back into the scanning branch, which
     * restarts the self-scheduled repaints.
     */
    public void clearBitmap() {

        resultBitmap = null;

        invalidate();
    }

    /**
     * Points pile up until the next onDraw; as a HashSet, a point equal to one already held is
     * kept once.
     */
    public void addPossibleResultPoint(ResultPoint point) {

        possibleResultPoints.add(point);
    }

}
