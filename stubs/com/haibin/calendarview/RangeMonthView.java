// Stand-in for CalendarView (com.haibin:calendarview 3.6, not served here): a day painter for range selection.
// onDrawSelected also learns whether the days before and after are selected, to join them; it returns
// whether the day's scheme is drawn too.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeMonthView extends BaseView {
    public RangeMonthView(Context context) {
        super(context);
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected,
                 boolean isSelectedPre, boolean isSelectedNext) {
        boolean drawScheme = !isSelected
                || onDrawSelected(canvas, calendar, x, y, hasScheme, isSelectedPre, isSelectedNext);
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x, y, isSelected);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);
}
