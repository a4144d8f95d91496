// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1, not served here): told the picked time when the
// user confirms a TimePickerView. v is the view passed to show(View), or null.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
