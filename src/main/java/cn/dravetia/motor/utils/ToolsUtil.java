/*
 * Groups small helpers: the pixel size of the default display through the Activity's
 * WindowManager, empty checks that delegate to TextUtils, and meters-to-kilometers text.
 */
package cn.dravetia.motor.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 常用工具
 * FuncName ToolsUtil
 */
public class ToolsUtil {
    private ToolsUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 窗口宽度（px）
     */
    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics on the default display may leave out system decoration such as the navigation
        // bar, so the height can be less than the physical screen.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 窗口高度（px）
     */
    public static int getWindowHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static boolean isEmpty(String str) {
        // TextUtils.isEmpty treats both null and a zero-length string as empty; text made only of
        // spaces is not empty.
        return TextUtils.isEmpty(str);
    }

    public static boolean isNoEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 米转换为公里，保留一位小数，如 1200 → 1.2
     */
    public static String returnKm(int meter) {
        DecimalFormat format = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        // Dividing by 1000.0 keeps the fraction, and DecimalFormat rounds half-even to one
        // decimal, so 1250 gives 1.2 and 1350 gives 1.4; Locale.US keeps the dot separator.
        return format.format(meter / 1000.0);
    }
}
