// Stands in for com.contrarywind.listener.OnItemSelectedListener of Android-PickerView / WheelView (not served by any registry).
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
