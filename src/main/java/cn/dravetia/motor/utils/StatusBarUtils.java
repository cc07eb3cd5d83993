/*
 * Adjusts an Activity's status bar: makes it transparent with content drawn beneath it, tints it,
 * switches its icons between dark and light, and pushes a view down by the bar height.
 * setTransparentStatusBar and both text color methods set the layout-fullscreen flags that extend
 * content under the bar. setViewMarginTop then keeps a chosen view from sitting under it.
 */
package cn.dravetia.motor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类（布局延伸到状态栏下）
 * FuncName StatusBarUtils
 */
public class StatusBarUtils {
    private StatusBarUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 透明状态栏，布局延伸到状态栏下
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status has to be cleared and system bar backgrounds drawn by the window,
        // otherwise setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Existing flags are kept and the two layout flags are ORed in, so content lays out under
        // the bar with stable insets.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 状态栏深色文字（浅色背景用）
     */
    public static void setStatusBarTextColorDark(Activity activity) {
        // Unlike setTransparentStatusBar, both text color setters replace all system UI flags and
        // keep only the two layout flags, so any other flag set earlier is dropped.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; on older versions the icons stay
        // light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 状态栏浅色文字（深色背景用）
     */
    public static void setStatusBarTextColorLight(Activity activity) {
        // Leaving out the light flag gives the default light icons for dark backgrounds.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * view 的上边距加上状态栏的高度
     */
    public static void setViewMarginTop(Context context, View view) {
        // The cast throws if the parent's LayoutParams are not MarginLayoutParams; the height is
        // added to the current margin, so calling this twice adds it twice.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin += getStatusBarHeight(context);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension status_bar_height by name; an unknown id gives 0, and
        // the margin is then left unchanged.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
