package com.belmedor.netcar.widget.coupon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 优惠券卡片：在左右两侧边缘挖出一列半圆缺口（锯齿票边），背景由布局或 setBackgroundResource 设置。
 */
public class CouponView extends LinearLayout {

    public Paint gapPaint;
    /**
     * 缺口半径和缺口间距（像素）
     */
    public float radius;
    public float gap;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 4 * density;
        gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gapPaint.setColor(Color.WHITE);
        gapPaint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int count = (int) ((height - gap) / (2 * radius + gap));
        if (count <= 0) {
            return;
        }
        // 缺口在竖直方向居中排列
        float remain = (height - gap) - count * (2 * radius + gap);
        float y = gap + remain / 2 + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(0, y, radius, gapPaint);
            canvas.drawCircle(getWidth(), y, radius, gapPaint);
            y += 2 * radius + gap;
        }
    }
}
