package com.belmedor.netcar.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;

/**
 * 多选月视图：选中的日期画圆，相邻的选中日期连成一条
 */
public class CustomMultiMonthView extends MultiMonthView {

    /**
     * 选中圆的半径，按格子大小在 onPreviewHook 中计算
     */
    public int radius;
    public final Paint schemeDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomMultiMonthView(Context context) {
        super(context);
        schemeDotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onPreviewHook() {
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // 与前一天或后一天相连时用矩形接起来，形成连续的选中条
        if (isSelectedPre) {
            canvas.drawRect(x, cy - radius, cx, cy + radius, mSelectedPaint);
        }
        if (isSelectedNext) {
            canvas.drawRect(cx, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
        }
        canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        return false;
    }

    /**
     * 标记日期在日期下方画一个标记色的小圆点
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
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
