package cn.dravetia.motor.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dravetia.motor.R;

/**
 * Static helpers for centred system toasts and a custom icon toast. The class cannot be
 * instantiated: the constructor throws even when called by reflection.
 */
public class ToastUtils {
    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Global switch. When it is false, the short, long and system variants show nothing. The
     * showMy variants never read it.
     */
    public static boolean isShow = true;

    /**
     * 短时间显示Toast
     *
     * @param context 上下文
     * @param message 要显示的内容
     */
    public static void showShortToast(Context context, CharSequence message) {
        // showSystemToast does not check context itself, so this null check has to stay here.
        if (isShow && context != null) {
            showSystemToast(context, message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 短时间显示Toast
     *
     * @param context 上下文
     * @param message 要显示的内容
     */
    public static void showShortToast(Context context, int message) {
        if (isShow && context != null) {
            showSystemToast(context, message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 长时间显示Toast
     *
     * @param context 上下文
     * @param message 要显示的内容
     */
    public static void showLongToast(Context context, CharSequence message) {
        if (isShow && context != null) {
            showSystemToast(context, message, Toast.LENGTH_LONG);
        }
    }

    /**
     * 长时间显示Toast
     *
     * @param context 上下文
     * @param message 要显示的内容
     */
    public static void showLongToast(Context context, int message) {
        if (isShow && context != null) {
            showSystemToast(context, message, Toast.LENGTH_LONG);
        }
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context  上下文
     * @param message  要显示的内容
     * @param duration 时间
     */
    public static void showSystemToast(Context context, CharSequence message, int duration) {
        if (isShow) {
            Toast toast = Toast.makeText(context, message, duration);
            // Centred on screen, unlike showMyToast, which only centres horizontally.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context  上下文
     * @param message  要显示的内容
     * @param duration 时间
     */
    public static void showSystemToast(Context context, int message, int duration) {
        if (isShow) {
            Toast toast = Toast.makeText(context, message, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 自定义图标短时间显示Toast
     *
     * @param context 上下文（建议使用Activity的上下文）
     * @param message 要显示的内容
     */
    public static void showMyShortToast(Context context, String message) {
        // Icon id 0 keeps whatever icon the layout already defines.
        showMyShortToast(context, message, 0);
    }

    /**
     * 自定义图标长时间显示Toast
     *
     * @param context 上下文（建议使用Activity的上下文）
     * @param message 要显示的内容
     */
    public static void showMyLongToast(Context context, String message) {
        showMyLongToast(context, message, 0);
    }

    /**
     * 自定义图标短时间显示Toast
     *
     * @param context         上下文（建议使用Activity的上下文）
     * @param message         要显示的内容
     * @param imageResourceId 图标的资源ID
     */
    public static void showMyShortToast(Context context, String message, int imageResourceId) {
        showMyToast(context, message, imageResourceId, Toast.LENGTH_SHORT);
    }

    /**
     * 自定义图标长时间显示Toast
     *
     * @param context         上下文（建议使用Activity的上下文）
     * @param message         要显示的内容
     * @param imageResourceId 图标的资源ID
     */
    public static void showMyLongToast(Context context, String message, int imageResourceId) {
        showMyToast(context, message, imageResourceId, Toast.LENGTH_LONG);
    }

    /**
     * 自定义图标显示Toast
     *
     * @param context         上下文（建议使用Activity的上下文）
     * @param message         要显示的内容
     * @param imageResourceId 图标的资源ID，-1时隐藏图标
     * @param duration        显示的时长
     */
    @SuppressWarnings("AlibabaUndefineMagicConstant")
    public static void showMyToast(Context context, String message, int imageResourceId, int duration) {
        // A null context or a null or empty message shows nothing. isShow is not checked here.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.setDuration(duration);
            // Only an Activity supplies the inflater for the custom layout. Other contexts fall
            // back to a plain system toast, so the icon and imageResourceId are ignored.
            if (context instanceof Activity) {
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_toast_hint, null);
                TextView tvMessage = view.findViewById(R.id.tvContent);
                ImageView ivIcon = view.findViewById(R.id.ivIcon);
                // -1 hides the icon and 0 leaves the layout default. Any other value is set as the
                // icon's background, not its image source.
                if (imageResourceId == -1) {
                    ivIcon.setVisibility(View.GONE);
                } else if (imageResourceId != 0) {
                    ivIcon.setBackgroundResource(imageResourceId);
                }
                tvMessage.setText(message);
                toast.setView(view);
            } else {
                // This replaces the Toast built above, so its duration comes from makeText and the
                // gravity must be set again.
                toast = Toast.makeText(context, message, duration);
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            toast.show();
        }
    }
}
