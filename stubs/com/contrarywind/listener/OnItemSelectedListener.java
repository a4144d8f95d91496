// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview 4.1, not served here): told when a wheel settles on an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
