// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview 4.1, not served here): the items of one wheel.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
