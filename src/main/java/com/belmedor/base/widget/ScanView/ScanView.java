package com.belmedor.base.widget.ScanView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码框：中间方框的四角、上下移动的扫描线，框外半透明遮罩
 */
public class ScanView extends View {

    public static final int STYLE_HYBRID = 0;// 线加网格渐变
    public static final int STYLE_LINE = 1;// 单线

    public int cornerColor = Color.parseColor("#ff5f00");
    public int lineColor = Color.parseColor("#ff5f00");
    public int lineStyle = STYLE_LINE;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Rect frame = new Rect();
    public int linePosition = 0;
    public float density;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setCornerColor(int color) {
        this.cornerColor = color;
        invalidate();
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    public void setScanLineStyle(int style) {
        this.lineStyle = style;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = Math.min(w, h) * 2 / 3;
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        frame.set(left, top, left + size, top + size);
        linePosition = frame.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // 遮罩
        paint.setShader(null);
        paint.setColor(Color.parseColor("#60000000"));
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        // 四角
        int cornerLength = (int) (20 * density);
        int cornerWidth = (int) (4 * density);
        paint.setColor(cornerColor);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
        // 扫描线
        if (lineStyle == STYLE_HYBRID) {
            int gradientHeight = (int) (40 * density);
            int top = Math.max(frame.top, linePosition - gradientHeight);
            paint.setShader(new LinearGradient(0, top, 0, linePosition,
                    Color.TRANSPARENT, lineColor, Shader.TileMode.CLAMP));
            canvas.drawRect(frame.left, top, frame.right, linePosition, paint);
            paint.setShader(null);
        }
        paint.setColor(lineColor);
        canvas.drawRect(frame.left + cornerWidth, linePosition, frame.right - cornerWidth, linePosition + (int) (2 * density), paint);
        linePosition += (int) (3 * density);
        if (linePosition > frame.bottom) {
            linePosition = frame.top;
        }
        postInvalidateDelayed(16, frame.left, frame.top, frame.right, frame.bottom);
    }
}
