// Stand-in for CalendarView (com.haibin:calendarview 3.6, not served here): the base of a custom day painter set with
// CalendarView.setMonthView/setWeekView. The calendar sizes the cells, sets up the paints and calls the
// subclass's hooks for each day; subclasses draw with the protected paints and sizes below.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of day text, from the top of a cell. */
    protected float mTextBaseLine;
    /** Fill of a selected day. */
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseView(Context context) {
        super(context);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        for (Paint paint : new Paint[]{mSelectTextPaint, mSchemeTextPaint, mCurDayTextPaint, mCurMonthTextPaint,
                mOtherMonthTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
        }
        mSelectTextPaint.setColor(Color.WHITE);
        mSchemeTextPaint.setColor(Color.BLACK);
        mCurMonthTextPaint.setColor(Color.BLACK);
        mOtherMonthTextPaint.setColor(Color.GRAY);
    }

    /** Called by the calendar before the days are drawn, with the cell size and colours. */
    void setup(int itemWidth, int itemHeight, int accentColor) {
        mItemWidth = itemWidth;
        mItemHeight = itemHeight;
        mSelectedPaint.setColor(accentColor);
        mCurDayTextPaint.setColor(accentColor);
        float textSize = itemHeight * 0.35f;
        for (Paint paint : new Paint[]{mSelectTextPaint, mSchemeTextPaint, mCurDayTextPaint, mCurMonthTextPaint,
                mOtherMonthTextPaint}) {
            paint.setTextSize(textSize);
        }
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = itemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    /** Once per drawing pass, after setup: a place to derive sizes from mItemWidth/mItemHeight. */
    protected void onPreviewHook() {
    }

    /** Draws one day whose cell's top-left corner is (x, y). */
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected,
                          boolean isSelectedPre, boolean isSelectedNext);
}
