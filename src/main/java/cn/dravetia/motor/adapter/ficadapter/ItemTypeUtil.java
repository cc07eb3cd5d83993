/*
 * Assigns small consecutive int view types to arbitrary type objects, returning the same int for
 * the same object.
 */
package cn.dravetia.motor.adapter.ficadapter;

import android.util.SparseArray;

public class ItemTypeUtil {
    //用来保存Item的类型,以便的到对应的Item的类型
    private final SparseArray<Object> typeSArr = new SparseArray<>();

    //如果不存在,加到sparse里面去
    public int getIntType(Object type) {
        // indexOfValue compares by reference, and since keys are 0, 1, 2 in order, the index
        // equals the key: types A, B, A yield 0, 1, 0.
        int i = typeSArr.indexOfValue(type);
        if (i == -1) {
            i = typeSArr.size();
            typeSArr.put(i, type);
        }
        return i;
    }
}
