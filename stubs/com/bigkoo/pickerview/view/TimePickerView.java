// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1, not served here): a date/time
// picker of up to six wheels (year, month, day, hour, minute, second) kept inside the allowed range; the
// custom layout's wheels are found by their ids "year", "month", "day", "hour", "min" and "second".
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] NATURAL_MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] NATURAL_MAX = {0, 12, 31, 23, 59, 59};

    private WheelView[] wheels;
    private final int[] values = new int[6];
    private final int[] start = new int[6];
    private final int[] end = new int[6];
    private final int[] mins = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        initViews();
        wheels = findOrCreateWheels("year", "month", "day", "hour", "min", "second");
        Calendar startDate = options.startDate;
        Calendar endDate = options.endDate;
        if (startDate == null || endDate == null || startDate.after(endDate)) {
            startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1, 0, 0, 0);
            endDate = Calendar.getInstance();
            endDate.set(2100, 11, 31, 23, 59, 59);
        }
        toFields(startDate, start);
        toFields(endDate, end);
        for (int i = 0; i < 6; i++) {
            final WheelView wheel = wheels[i];
            if (options.type != null && i < options.type.length) {
                wheel.setVisibility(options.type[i] ? android.view.View.VISIBLE : android.view.View.GONE);
            }
            if (options.labels != null && i < options.labels.length) {
                wheel.setLabel(options.labels[i]);
            }
            if (options.xOffsets != null && i < options.xOffsets.length) {
                wheel.setTextXOffset(options.xOffsets[i]);
            }
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    readWheels();
                    refresh();
                    if (TimePickerView.this.options.timeSelectChangeListener != null) {
                        TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(getTime());
                    }
                }
            });
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
        setTitleText(options.textContentTitle);
    }

    /** Moves the wheels to the given time (kept within the range). */
    public void setDate(Calendar date) {
        toFields(date != null ? date : Calendar.getInstance(), values);
        refresh();
    }

    /** The time the wheels show. */
    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }

    private void readWheels() {
        for (int i = 0; i < 6; i++) {
            values[i] = mins[i] + wheels[i].getCurrentItem();
        }
    }

    /**
     * Recomputes each wheel's range from the fields above it: a field is bounded by the range's start
     * (end) only while all higher fields equal the start (end). Values are clamped into their range.
     */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = i == 0 ? start[0] : atStart ? start[i] : NATURAL_MIN[i];
            int max = i == 0 ? end[0] : atEnd ? end[i] : NATURAL_MAX[i];
            if (i == 2) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1] - 1, 1);
                max = Math.min(max, month.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            values[i] = Math.max(min, Math.min(values[i], max));
            mins[i] = min;
            wheels[i].setAdapter(new NumericWheelAdapter(min, max));
            wheels[i].setCurrentItem(values[i] - min);
            atStart = atStart && values[i] == start[i];
            atEnd = atEnd && values[i] == end[i];
        }
    }

    private static void toFields(Calendar calendar, int[] fields) {
        fields[0] = calendar.get(Calendar.YEAR);
        fields[1] = calendar.get(Calendar.MONTH) + 1;
        fields[2] = calendar.get(Calendar.DAY_OF_MONTH);
        fields[3] = calendar.get(Calendar.HOUR_OF_DAY);
        fields[4] = calendar.get(Calendar.MINUTE);
        fields[5] = calendar.get(Calendar.SECOND);
    }
}
