/*
 * Converts dp to pixels using the screen density; adding 0.5 before the int cast rounds to the
 * nearest pixel, e.g. 10 dp at density 2.75 gives 28.
 */
package cn.dravetia.motor.utils;

import android.content.Context;

/**
 * 单位转换工具类
 * FuncName UnitTransformUtils
 */
public class UnitTransformUtils {
    private UnitTransformUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
