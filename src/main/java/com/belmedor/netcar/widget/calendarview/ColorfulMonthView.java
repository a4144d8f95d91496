package com.belmedor.netcar.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 多彩月视图：选中日期画实心圆，标记日期按各自的标记色画圆点
 */
public class ColorfulMonthView extends MonthView {

    /**
     * 选中圆的半径，按格子大小在 onPreviewHook 中计算
     */
    public int radius;
    public final Paint schemeDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorfulMonthView(Context context) {
        super(context);
        schemeDotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onPreviewHook() {
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, radius, mSelectedPaint);
        return true;
    }

    /**
     * 标记日期在日期下方画一个标记色的小圆点
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        schemeDotPaint.setColor(calendar.getSchemeColor());
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2 + radius + radius / 4, radius / 6, schemeDotPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baseline = mTextBaseLine + y;
        Paint paint = isSelected ? mSelectTextPaint : (hasScheme ? mSchemeTextPaint : (isToday(calendar) ? mCurDayTextPaint : (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint)));
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2, baseline, paint);
    }

    public static boolean isToday(Calendar calendar) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        return calendar.getYear() == today.get(java.util.Calendar.YEAR)
                && calendar.getMonth() == today.get(java.util.Calendar.MONTH) + 1
                && calendar.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH);
    }
}
