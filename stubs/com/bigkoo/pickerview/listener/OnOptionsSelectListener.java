// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1, not served here): told the picked indexes when the
// user confirms an OptionsPickerView. The app implements it as onOptionsSelect in some files and as the
// shrunk a(...) in others, so both have defaults; the picker calls onOptionsSelect, which falls through to a.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    default void onOptionsSelect(int options1, int options2, int options3, View v) {
        a(options1, options2, options3, v);
    }

    /** Shrunk name of onOptionsSelect. */
    default void a(int options1, int options2, int options3, View v) {
    }
}
