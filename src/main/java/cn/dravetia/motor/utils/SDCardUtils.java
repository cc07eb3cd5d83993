/*
 * Returns the root path of primary external storage with a trailing separator, so callers can
 * append a file name directly.
 */
package cn.dravetia.motor.utils;

import android.os.Environment;

import java.io.File;

/**
 * SD卡工具类
 * FuncName SDCardUtils
 */
public class SDCardUtils {
    private SDCardUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取SD卡路径（以 "/" 结尾）
     */
    @SuppressWarnings("deprecation")
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
