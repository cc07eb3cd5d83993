/*
 * Creates and shows the app's dialogs. The CommonHintDialog overloads all funnel into the
 * eight-argument method, which packs the texts into fragment arguments and sets the button
 * listeners. The showWaitDialog variants share one static WaitDialog, replacing it each time, and
 * dismissWaitDialog closes it. The showWaitDialogReturn variants instead hand their dialog to the
 * caller. The download-progress dialog is returned and cannot be cancelled.
 */
package cn.dravetia.motor.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.dravetia.motor.dialog.CommonHintDialog;
import cn.dravetia.motor.dialog.UpdataProgressDialog;
import cn.dravetia.motor.dialog.WaitDialog;

/**
 * Dialog管理类
 * FuncName DialogUtils
 */
public class DialogUtils {

    /**
     * Tracks only dialogs opened by showWaitDialog. The dialogs from showWaitDialogReturn are
     * never stored here, so dismissWaitDialog cannot close them, and the caller must dismiss them.
     */
    private static WaitDialog waitDialog;

    /**
     * The one-button overloads pass isShowLeft as false and null as the left listener. This one
     * also passes null for both button labels.
     */
    public static CommonHintDialog showCommonHintDialog(FragmentManager fragmentManager, String title, String content, CommonHintDialog.OnClickRightBtnListener rightBtnListener) {
        return showCommonHintDialog(fragmentManager, title, content, false, null, null, null, rightBtnListener);
    }

    public static CommonHintDialog showCommonHintDialog(FragmentManager fragmentManager, String title, String content, String right, CommonHintDialog.OnClickRightBtnListener rightBtnListener) {
        return showCommonHintDialog(fragmentManager, title, content, false, null, right, null, rightBtnListener);
    }

    /**
     * The two-button overloads pass isShowLeft as true. They differ only in which labels they
     * supply; any label not given is passed as null.
     */
    public static CommonHintDialog showCommonHintDialog(FragmentManager fragmentManager, String title, String content, CommonHintDialog.OnClickLeftBtnListener leftBtnListener, CommonHintDialog.OnClickRightBtnListener rightBtnListener) {
        return showCommonHintDialog(fragmentManager, title, content, true, null, null, leftBtnListener, rightBtnListener);
    }

    public static CommonHintDialog showCommonHintDialog(FragmentManager fragmentManager, String title, String content, String right, CommonHintDialog.OnClickLeftBtnListener leftBtnListener, CommonHintDialog.OnClickRightBtnListener rightBtnListener) {
        return showCommonHintDialog(fragmentManager, title, content, true, null, right, leftBtnListener, rightBtnListener);
    }

    public static CommonHintDialog showCommonHintDialog(FragmentManager fragmentManager, String title, String content, String left, String right, CommonHintDialog.OnClickLeftBtnListener leftBtnListener, CommonHintDialog.OnClickRightBtnListener rightBtnListener) {
        return showCommonHintDialog(fragmentManager, title, content, true, left, right, leftBtnListener, rightBtnListener);
    }

    /**
     * Texts go into a Bundle under the keys title, content, left, right and isShowLeft, while the
     * listeners are set on the instance directly. The dialog is shown under the tag
     * CommonHintDialog, and the instance is returned so the caller can dismiss it later.
     */
    public static CommonHintDialog showCommonHintDialog(FragmentManager fragmentManager, String title, String content, boolean isShowLeft, String left, String right, CommonHintDialog.OnClickLeftBtnListener leftBtnListener, CommonHintDialog.OnClickRightBtnListener rightBtnListener) {
        CommonHintDialog mCommonHintDialog = new CommonHintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("left", left);
        bundle.putString("right", right);
        bundle.putBoolean("isShowLeft", isShowLeft);
        mCommonHintDialog.setArguments(bundle);
        mCommonHintDialog.setLeftBtnListener(leftBtnListener);
        mCommonHintDialog.setRightBtnListener(rightBtnListener);
        mCommonHintDialog.show(fragmentManager, "CommonHintDialog");
        return mCommonHintDialog;
    }

    /**
     * 展示等待提示框
     */
    public static void showWaitDialog(Context context) {
        // Closing any earlier dialog first keeps at most one tracked wait dialog. Without this,
        // overwriting the field would leave the old one on screen with no reference left to
        // dismiss it.
        dismissWaitDialog();
        waitDialog = new WaitDialog(context);
        // By default the back key can cancel the dialog, but a touch outside it cannot.
        waitDialog.setCancelable(true);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
    }

    /**
     * 展示等待提示框
     */
    public static void showWaitDialog(Context context, boolean cancel, boolean outside) {
        dismissWaitDialog();
        waitDialog = new WaitDialog(context);
        waitDialog.setCancelable(cancel);
        waitDialog.setCanceledOnTouchOutside(outside);
        waitDialog.show();
    }

    /**
     * 展示等待提示框
     */
    public static void showWaitDialog(Context context, String content, boolean cancel, boolean outside) {
        dismissWaitDialog();
        waitDialog = new WaitDialog(context, content);
        waitDialog.setCancelable(cancel);
        waitDialog.setCanceledOnTouchOutside(outside);
        waitDialog.show();
    }

    /**
     * 展示等待提示框
     */
    public static WaitDialog showWaitDialogReturn(Context context) {
        // This local variable shadows the static field, so the shared wait dialog is left
        // untouched.
        WaitDialog waitDialog = new WaitDialog(context);
        waitDialog.setCancelable(true);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        return waitDialog;
    }

    /**
     * 展示等待提示框
     */
    public static WaitDialog showWaitDialogReturn(Context context, boolean cancel, boolean outside) {
        WaitDialog waitDialog = new WaitDialog(context);
        waitDialog.setCancelable(cancel);
        waitDialog.setCanceledOnTouchOutside(outside);
        waitDialog.show();
        return waitDialog;
    }

    /**
     * 展示等待提示框
     */
    public static WaitDialog showWaitDialogReturn(Context context, String content, boolean cancel, boolean outside) {
        WaitDialog waitDialog = new WaitDialog(context, content);
        waitDialog.setCancelable(cancel);
        waitDialog.setCanceledOnTouchOutside(outside);
        waitDialog.show();
        return waitDialog;
    }

    /**
     * 隐藏等待提示框
     */
    public static void dismissWaitDialog() {
        // The field is cleared whether or not the dialog was still showing, so a second call does
        // nothing.
        if (null != waitDialog) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            waitDialog = null;
        }
    }

    /**
     * 下载更新
     */
    public static UpdataProgressDialog showProgressDialog(Context context) {
        UpdataProgressDialog dialog = new UpdataProgressDialog(context);
        // Not cancellable, so the caller that receives the dialog is the only one able to close
        // it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
