// Stands in for com.contrarywind.adapter.WheelAdapter of Android-PickerView / WheelView (not served by any registry).
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
