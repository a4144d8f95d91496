/*
 * A date entry for the picker's first column; it shows displayText and carries a value plus the
 * hour entries offered once this date is chosen.
 */
package com.belmedor.base.widget.NetTimePicker;

import java.util.List;

public class DateItem implements PickerView.PickerItem {

    /**
     * Becomes the hour column's list when this date is selected.
     */
    public List<HourItem> hours;
    public String displayText;
    public String value;


    public List<HourItem> getHours() {
        return hours;
    }

    public void setHours(List<HourItem> hours) {
        this.hours = hours;
    }

    @Override
    public String getText() {
        return getDisplayText();
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getValue() {
        return value;
    }
}
