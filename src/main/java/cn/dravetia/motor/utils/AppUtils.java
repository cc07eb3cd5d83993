/*
 * Static helpers that read the running app's version name and code from the package manager and
 * open this app's system settings page. Both version getters share getPackageInfo, which returns
 * null when the lookup fails, so they fall back to "" and 0.
 */
package cn.dravetia.motor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * App 信息工具类
 * FuncName AppUtils
 */
public class AppUtils {
    /**
     * Throws even when reached through reflection, so the class is never instantiated.
     */
    private AppUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    /**
     * 获取版本号
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // Reads the deprecated int versionCode field, which is why the deprecation warning is
        // suppressed.
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    /**
     * 跳转到应用详情设置页面（开启权限）
     */
    public static void intoAppDetailSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK allows a non-Activity context, such as the application context, to start the
        // settings activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 requests no extra package data; a NameNotFoundException is caught and turned
            // into null for the callers' fallbacks.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
