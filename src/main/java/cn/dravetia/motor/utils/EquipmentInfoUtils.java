/*
 * Reads the device brand, model name and API level straight from android.os.Build; these values
 * are fixed for the running system, so each call returns the same result.
 */
package cn.dravetia.motor.utils;

import android.os.Build;

/**
 * 设备信息工具类
 * FuncName EquipmentInfoUtils
 */
public class EquipmentInfoUtils {
    private EquipmentInfoUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 手机品牌
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 系统 API 版本
     */
    public static int getPhoneAPI() {
        return Build.VERSION.SDK_INT;
    }
}
