// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1, not served here): told the time each time a wheel
// of a TimePickerView settles, before any confirmation.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
