/*
 * An hour entry in the picker's middle column: getText shows displayText, value goes into the
 * selected string, and minutes becomes the minute column's list when this hour is selected.
 */
package com.belmedor.base.widget.NetTimePicker;

import java.util.List;

public class HourItem implements PickerView.PickerItem {

    public List<MinuteItem> minutes;
    public String value;
    public String displayText;

    @Override
    public String getText() {
        return getDisplayText();
    }

    public List<MinuteItem> getMinutes() {
        return minutes;
    }

    public void setMinutes(List<MinuteItem> minutes) {
        this.minutes = minutes;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getValue() {
        return value;
    }
}
