/*
 * A minute entry in the last column; the picker shows displayText and puts value after the colon
 * in the selected string.
 */
package com.belmedor.base.widget.NetTimePicker;

public class MinuteItem implements PickerView.PickerItem {

    public String displayText;
    public String value;

    @Override
    public String getText() {
        return getDisplayText();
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
