/*
 * Provides app-level checks and layout helpers. isLogin asks UserDataManager whether a user is
 * signed in. If not, it opens a two-button prompt and returns false at once. Choosing 去登录 later
 * starts SignUpActivity with isFinish set to true. getUserTypeString maps the stored user type to
 * a label. The setViewHeight methods give a view a 16:9 height based on screen width.
 */
package cn.dravetia.motor.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.dravetia.motor.activity.SignUpActivity;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.dialog.CommonHintDialog;

/**
 * App常用工具类
 * FuncName MyAppUtils
 */
public class MyAppUtils {
    public static boolean isLogin(Context context, FragmentManager supportFragmentManager) {
        // 判断是否登陆
        if (UserDataManager.getInstance().isLogin()) {
            // 已经登陆
            return true;
        } else {
            // The dialog is only shown here; the false result returns before the user taps any
            // button.
            DialogUtils.showCommonHintDialog(supportFragmentManager, "提示", "请登录", "取消", "去登录",
                    new CommonHintDialog.OnClickLeftBtnListener() {
                        @Override
                        public void onClickLeft(DialogFragment dialog) {
                            dialog.dismiss();
                        }
                    }, new CommonHintDialog.OnClickRightBtnListener() {
                        @Override
                        public void onClickRight(DialogFragment dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(context, SignUpActivity.class);
                            intent.putExtra("isFinish",true);
                            context.startActivity(intent);
                        }
                    });
            // 没有登陆
            return false;
        }
    }


    /**
     * 判断当前用户用户类型字符串
     */
    public static String getUserTypeString() {
        if (UserDataManager.getInstance().isLogin()) {
            // Types 0 to 4 map to labels. Any other type, or no signed-in user, gives an empty
            // string.
            switch (UserDataManager.getInstance().getUserDataEntity().getUserType()) {
                case 0:
                    return "普通用户";
                case 1:
                    return "意向金用户";
                case 2:
                    return "定金用户";
                case 3:
                    return "车主";
                case 4:
                    return  "授权车主";
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * 根据屏幕比例（16：9）进行适配高度
     */
    public static void setViewHeight(Context context, View view) {
        // The view must already have MarginLayoutParams, or the cast fails.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Integer division truncates before multiplying. A width of 1080 gives 1080/16 = 67, then
        // 67 × 9 = 603, rather than 607.5.
        layoutParams.height = (ScreenUtils.getScreenWidth(context)) / 16 * 9;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 根据屏幕比例（16：9）进行适配高度，并减去两侧的边距
     */
    public static void setViewHeight(Context context, View view,int padding) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Subtracts the padding twice after converting it to pixels. If dp2px turns the padding
        // into 30 px, a width of 1080 gives 603 − 60 = 543.
        layoutParams.height = (ScreenUtils.getScreenWidth(context)) / 16 * 9 - UnitTransformUtils.dp2px(context,padding) * 2;
        view.setLayoutParams(layoutParams);
    }
}
