package com.belmedor.bus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 竖排显示站点名称：每个字占一行，自上而下绘制（线路详情的横向站点列表中使用）。
 */
public class StationNameView extends View {

    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String text = "";
    // 字与字之间的额外间距
    public float lineSpacing;

    public StationNameView(Context context) {
        this(context, null);
    }

    public StationNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#212121"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * 单个字所占的高度
     */
    public float getCharHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent + lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxCharWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            maxCharWidth = Math.max(maxCharWidth, textPaint.measureText(text, i, i + 1));
        }
        if (maxCharWidth == 0) {
            maxCharWidth = textPaint.getTextSize();
        }
        int desiredWidth = (int) Math.ceil(maxCharWidth) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(getCharHeight() * text.length()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float charHeight = getCharHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float y = getPaddingTop() - fm.ascent;
        for (int i = 0; i < text.length(); i++) {
            canvas.drawText(text, i, i + 1, x, y, textPaint);
            y += charHeight;
        }
    }
}
