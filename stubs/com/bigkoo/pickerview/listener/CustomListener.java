// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1, not served here): gets the view inflated from a
// custom picker layout, to wire its own buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
