/*
 * Gives the display width in pixels from the DisplayMetrics of the given Context's resources, so
 * no Activity is needed.
 */
package cn.dravetia.motor.utils;

import android.content.Context;

/**
 * 屏幕工具类
 * FuncName ScreenUtils
 */
public class ScreenUtils {
    private ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
