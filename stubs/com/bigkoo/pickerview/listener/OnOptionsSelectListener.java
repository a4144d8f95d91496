// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1, not served here): told the picked indexes when the
// user confirms an OptionsPickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
