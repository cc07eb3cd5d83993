/*
 * Stores and reads single values in one private SharedPreferences file named share_data, picking
 * the typed setter or getter from the runtime class of the value or of the default. putData writes
 * asynchronously with apply, and getData must be called with a default of the same type that the
 * key was written with.
 */
package cn.dravetia.motor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，按默认值 / 值的类型存取
 * FuncName SharedPreferencesUtils
 */
public class SharedPreferencesUtils {
    /**
     * 保存在手机里的文件名
     */
    private static final String FILE_NAME = "share_data";

    private SharedPreferencesUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 保存数据
     */
    public static void putData(Context context, String key, Object value) {
        // Each call looks the file up by name; the system keeps one instance per name, so repeated
        // lookups are cheap.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double, is stored as its toString text, and a null value is
            // stored as a null string, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background and reports no failure; reads made right after it
        // already see the new value.
        editor.apply();
    }

    /**
     * 读取数据，类型与默认值相同
     */
    public static Object getData(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSharedPreferences(context);
        // A key stored under another type makes the typed getter throw ClassCastException, e.g.
        // putData(key, 5) followed by getData(key, "").
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default or an unsupported type such as Double gives null, so values written
        // through the toString branch can only be read back with a String default.
        return null;
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
