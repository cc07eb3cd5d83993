/*
 * Reports whether the active network is a connected Wi-Fi network, using the app-wide
 * MyApp.CONTEXT instead of a passed Context.
 */
package cn.dravetia.motor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.dravetia.motor.app.MyApp;

/**
 * 网络工具类
 * FuncName NetworkUtils
 */
public class NetworkUtils {
    private NetworkUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 当前是否为 WIFI 网络
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkWIFI() {
        ConnectivityManager manager = (ConnectivityManager) MyApp.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both end in false, as do mobile data,
        // Ethernet and a Wi-Fi network that is still connecting.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
