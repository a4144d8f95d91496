/*
 * An empty class with no fields or methods.
 */
package com.belmedor.base.widget.NetTimePicker;

public class TimePickerConfig {
}
