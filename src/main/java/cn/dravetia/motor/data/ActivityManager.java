/*
 * Tracks live activities in a stack so any code can find the current screen or close groups of
 * screens. BaseActivity pushes each activity in onCreate and removes it in onDestroy. Bulk
 * operations loop over a copy of the stack, because finish removes entries while the loop runs.
 * Closing an activity takes it off the stack at once and calls finish only if it is not already
 * finishing, so the later removal in onDestroy finds nothing.
 */
package cn.dravetia.motor.data;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import cn.dravetia.motor.activity.ChangePasswordActivity;
import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.forget.ForgetAuthCodeActivity;
import cn.dravetia.motor.activity.forget.ForgetAuthPhoneActivity;
import cn.dravetia.motor.activity.forget.ForgetNewPasswordActivity;
import cn.dravetia.motor.activity.reservation.ReservationBigCustomerActivity;
import cn.dravetia.motor.activity.reservation.ReservationBigCustomerPayActivity;
import cn.dravetia.motor.activity.reservation.ReservationContentActivity;
import cn.dravetia.motor.activity.reservation.ReservationInputDataActivity;
import cn.dravetia.motor.activity.reservation.ReservationOrderActivity;
import cn.dravetia.motor.activity.reservation.ReservationPayActivity;
import cn.dravetia.motor.activity.reservation.ReservationTypeActivity;
import cn.dravetia.motor.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class ActivityManager {

    /**
     * Kept in registration order, so the last element is the most recently added activity.
     */
    private final Stack<AppCompatActivity> activityStack = new Stack<>();

    // 创建单例
    private static volatile ActivityManager instance = null;

    private ActivityManager() {
    }

    /**
     * Double-checked locking. Because instance is volatile, other threads see the fully built
     * object.
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null)
                    instance = new ActivityManager();
            }
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void addActivity(AppCompatActivity activity) {
        // Duplicates are not checked. Adding the same activity twice leaves two entries, and
        // remove drops only the first one.
        activityStack.add(activity);
    }

    /**
     * 出栈
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶（当前）的 Activity
     */
    public AppCompatActivity getTopActivity() {
        // Returns null when nothing is registered, for example before any BaseActivity has run
        // onCreate.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 退出应用：关闭所有 Activity
     */
    public void exitApp() {
        // Looping over a snapshot avoids ConcurrentModificationException, since finish removes
        // entries from activityStack during the loop.
        for (AppCompatActivity activity : new ArrayList<>(activityStack)) {
            finish(activity);
        }
    }

    /**
     * 关闭除 keep 以外的所有 Activity
     */
    public void finishOtherAllActivity(Activity keep) {
        for (AppCompatActivity activity : new ArrayList<>(activityStack)) {
            // Compares by identity, so passing null closes every activity.
            if (activity != keep) {
                finish(activity);
            }
        }
    }

    /**
     * 关闭预订 / 支付流程的页面
     */
    public void finishPayActivity() {
        // Matches by exact runtime class, so a subclass of a listed activity is not closed.
        finishActivity(ReservationContentActivity.class,
                ReservationTypeActivity.class,
                ReservationBigCustomerActivity.class,
                ReservationInputDataActivity.class,
                ReservationOrderActivity.class,
                ReservationPayActivity.class,
                ReservationBigCustomerPayActivity.class,
                WXPayEntryActivity.class);
    }

    /**
     * 关闭忘记密码 / 修改密码流程的页面
     */
    public void finishPasswordActivity() {
        finishActivity(ForgetAuthPhoneActivity.class,
                ForgetAuthCodeActivity.class,
                ForgetNewPasswordActivity.class,
                ChangePasswordActivity.class);
    }

    /**
     * 退出登录：只保留主页
     */
    public void logout() {
        for (AppCompatActivity activity : new ArrayList<>(activityStack)) {
            // instanceof keeps MainActivity and any subclass of it. Every other tracked activity
            // is closed.
            if (!(activity instanceof MainActivity)) {
                finish(activity);
            }
        }
    }

    private void finishActivity(Class<?>... classes) {
        // If no classes are given, the list is empty and nothing matches.
        List<Class<?>> list = Arrays.asList(classes);
        for (AppCompatActivity activity : new ArrayList<>(activityStack)) {
            if (list.contains(activity.getClass())) {
                finish(activity);
            }
        }
    }

    private void finish(AppCompatActivity activity) {
        activityStack.remove(activity);
        // An activity that is already finishing is not finished again, but it is still removed
        // from the stack.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
