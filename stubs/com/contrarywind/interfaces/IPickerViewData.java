// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview 4.1, not served here): an item that supplies its own text
// for a picker wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
