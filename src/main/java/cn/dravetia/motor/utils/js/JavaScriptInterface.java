/*
 * Passes calls from page script to the native screen: onClickScheduled takes the top activity from
 * ActivityManager and, only when it is a ReservationContentActivity, maps "toTop" to onClickToTop
 * and "orderCreate" to onClickScheduled; any other string or screen is ignored.
 */
package cn.dravetia.motor.utils.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import cn.dravetia.motor.activity.reservation.ReservationContentActivity;
import cn.dravetia.motor.data.ActivityManager;

public class JavaScriptInterface {
    Context context;

    public JavaScriptInterface(Context c) {
        context = c;
    }

    /**
     * The annotation is what lets a WebView expose this method to JavaScript.
     */
    @JavascriptInterface
    public void onClickScheduled(String content) {
        AppCompatActivity activity = ActivityManager.getInstance().getTopActivity();
        if (activity instanceof ReservationContentActivity) {
            ReservationContentActivity page = (ReservationContentActivity) activity;
            if ("toTop".equals(content)) {
                page.onClickToTop();
            } else if ("orderCreate".equals(content)) {
                page.onClickScheduled();
            }
        }
    }
}
