/*
 * Strips entries from a raw map in place, either those whose key is null or empty, or those whose
 * value is.
 */
package cn.dravetia.motor.utils;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

/**
 * 删除map中空的
 * FuncName MapRemoveNullUtils
 */
public class MapRemoveNullUtils {

    /**
     * Removing through the key-set iterator deletes the whole entry from the map. Every key must
     * be a String or null, or the cast throws.
     */
    public static void removeNullKey(Map map) {
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (TextUtils.isEmpty(key)) {
                it.remove();
            }
        }
    }

    public static void removeNullValue(Map map) {
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            // Looks up each value by key and casts it, so every value must be a String or null. A
            // missing or empty value removes the entry.
            String value = (String) map.get(key);
            if (TextUtils.isEmpty(value)) {
                it.remove();
            }
        }
    }
}
