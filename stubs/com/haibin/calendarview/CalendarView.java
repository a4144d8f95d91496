// Stand-in for CalendarView (com.haibin:calendarview 3.6, not served here): a month grid (Sunday first)
// that shows one month at a time, marks scheme days, and selects a single day, several days or a range of
// days by tapping; a horizontal fling or scrollToPre/scrollToNext changes the month. A painter class set
// with setMonthView draws the days instead of the built-in look. There is no collapsed (week) mode, so
// the week painter set with setWeekView is kept but not drawn.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {
    private static final int SELECT_MODE_DEFAULT = 0;
    // 1 is single selection, handled like the default.
    private static final int SELECT_MODE_RANGE = 2;
    private static final int SELECT_MODE_MULTI = 3;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private int selectMode = SELECT_MODE_DEFAULT;
    private Calendar selected;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private final List<Calendar> multiSelected = new ArrayList<>();
    private final Map<String, Calendar> schemes = new HashMap<>();
    private int selectedColor = Color.parseColor("#FF3F8CFF");
    private BaseView monthPainter;
    private BaseView weekPainter;
    private OnCalendarSelectListener calendarSelectListener;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = newCalendar(curYear, curMonth, curDay);
        textPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    onDayTapped(day);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        scrollToNext(true);
                    } else {
                        scrollToPre(true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public int getCurYear() {
        return curYear;
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return curMonth;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.calendarSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        this.rangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** cls: a MonthView, MultiMonthView or RangeMonthView subclass with a (Context) constructor. */
    public void setMonthView(Class<?> cls) {
        monthPainter = newPainter(cls);
        invalidate();
    }

    /** cls: a WeekView, MultiWeekView or RangeWeekView subclass with a (Context) constructor. */
    public void setWeekView(Class<?> cls) {
        weekPainter = newPainter(cls);
    }

    private BaseView newPainter(Class<?> cls) {
        try {
            return (BaseView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("Not a calendar painter: " + cls, e);
        }
    }

    /** Marks days: the map goes from Calendar.toString() to a Calendar carrying the scheme. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        invalidate();
    }

    public void clearSchemeDate() {
        schemes.clear();
        invalidate();
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectRangeMode() {
        selectMode = SELECT_MODE_RANGE;
        invalidate();
    }

    public void setSelectMultiMode() {
        selectMode = SELECT_MODE_MULTI;
        invalidate();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void clearSingleSelect() {
        selected = null;
        invalidate();
    }

    public List<Calendar> getMultiSelectCalendars() {
        return new ArrayList<>(multiSelected);
    }

    public void clearMultiSelect() {
        multiSelected.clear();
        invalidate();
    }

    /** Every day from the range's start to its end, both included; empty until both are chosen. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (rangeStart == null || rangeEnd == null) {
            return days;
        }
        java.util.Calendar cursor = toJava(rangeStart);
        java.util.Calendar last = toJava(rangeEnd);
        while (!cursor.after(last)) {
            days.add(newCalendar(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                    cursor.get(java.util.Calendar.DAY_OF_MONTH)));
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Selects the range start..end (months 1 to 12) and reports both ends to the range listener. */
    public void setSelectCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth,
                                       int endDay) {
        Calendar start = newCalendar(startYear, startMonth, startDay);
        Calendar end = newCalendar(endYear, endMonth, endDay);
        if (start.compareTo(end) > 0) {
            return;
        }
        rangeStart = start;
        rangeEnd = end;
        invalidate();
        if (rangeSelectListener != null) {
            rangeSelectListener.onCalendarRangeSelect(start, false);
            rangeSelectListener.onCalendarRangeSelect(end, true);
        }
    }

    public void clearSelectRange() {
        rangeStart = null;
        rangeEnd = null;
        invalidate();
    }

    public void scrollToPre(boolean smoothScroll) {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void onDayTapped(Calendar day) {
        switch (selectMode) {
            case SELECT_MODE_RANGE:
                if (rangeStart == null || rangeEnd != null || day.compareTo(rangeStart) < 0) {
                    rangeStart = day;
                    rangeEnd = null;
                    if (rangeSelectListener != null) {
                        rangeSelectListener.onCalendarRangeSelect(day, false);
                    }
                } else {
                    rangeEnd = day;
                    if (rangeSelectListener != null) {
                        rangeSelectListener.onCalendarRangeSelect(day, true);
                    }
                }
                break;
            case SELECT_MODE_MULTI:
                if (!multiSelected.remove(day)) {
                    multiSelected.add(day);
                }
                break;
            default:
                selected = day;
                if (calendarSelectListener != null) {
                    calendarSelectListener.onCalendarSelect(day, true);
                }
                break;
        }
        invalidate();
    }

    private boolean isSelected(Calendar day) {
        switch (selectMode) {
            case SELECT_MODE_RANGE:
                if (rangeStart == null) {
                    return false;
                }
                Calendar end = rangeEnd != null ? rangeEnd : rangeStart;
                return day.compareTo(rangeStart) >= 0 && day.compareTo(end) <= 0;
            case SELECT_MODE_MULTI:
                return multiSelected.contains(day);
            default:
                return day.equals(selected);
        }
    }

    private int firstColumn() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        return first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInShownMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        return first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float cellHeight() {
        return getHeight() / 7f;
    }

    private Calendar dayAt(float x, float y) {
        float cellWidth = getWidth() / 7f;
        int row = (int) (y / cellHeight()) - 1;
        int column = (int) (x / cellWidth);
        if (row < 0 || column < 0 || column > 6) {
            return null;
        }
        int day = row * 7 + column - firstColumn() + 1;
        if (day < 1 || day > daysInShownMonth()) {
            return null;
        }
        return newCalendar(shownYear, shownMonth, day);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = (int) (7 * 44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float cellHeight = cellHeight();
        textPaint.setTextSize(cellHeight * 0.35f);
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), cellHeight / 2 + baseline, textPaint);
        }
        int offset = firstColumn();
        int days = daysInShownMonth();
        if (monthPainter != null) {
            monthPainter.setup((int) cellWidth, (int) cellHeight, selectedColor);
            monthPainter.onPreviewHook();
            for (int day = 1; day <= days; day++) {
                int index = offset + day - 1;
                Calendar calendar = newCalendar(shownYear, shownMonth, day);
                calendar.currentMonth = true;
                Calendar scheme = schemes.get(calendar.toString());
                monthPainter.drawDay(canvas, scheme != null ? scheme : calendar, (int) (cellWidth * (index % 7)),
                        (int) (cellHeight * (index / 7 + 1)), scheme != null, isSelected(calendar),
                        day > 1 && isSelected(newCalendar(shownYear, shownMonth, day - 1)),
                        day < days && isSelected(newCalendar(shownYear, shownMonth, day + 1)));
            }
            return;
        }
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            float cx = cellWidth * (index % 7 + 0.5f);
            float cy = cellHeight * (index / 7 + 1.5f);
            Calendar calendar = newCalendar(shownYear, shownMonth, day);
            boolean selectedDay = isSelected(calendar);
            if (selectedDay) {
                fillPaint.setColor(selectedColor);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.42f, fillPaint);
            }
            Calendar scheme = schemes.get(calendar.toString());
            if (scheme != null) {
                fillPaint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy + cellHeight * 0.32f, cellHeight * 0.06f, fillPaint);
            }
            boolean today = shownYear == curYear && shownMonth == curMonth && day == curDay;
            textPaint.setColor(selectedDay ? Color.WHITE : today ? selectedColor : Color.BLACK);
            canvas.drawText(String.valueOf(day), cx, cy + baseline, textPaint);
        }
    }

    private static Calendar newCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static java.util.Calendar toJava(Calendar calendar) {
        java.util.Calendar result = java.util.Calendar.getInstance();
        result.clear();
        result.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return result;
    }
}
