/*
 * Detects the soft keyboard showing and hiding by watching global layout passes of a view's root
 * and comparing the root height with the visible window frame. The last state seen is kept in two
 * instance fields, and the listener runs only when either of them changes. Each call also passes
 * how far the watched view's bottom is covered.
 */
package cn.dravetia.motor.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出 / 收起监听
 * FuncName SoftInputUtil
 */
public class SoftInputUtil {
    /**
     * Shared by every listener attached through this instance, so one instance serves one window.
     */
    private boolean isSoftInputShowing = false;
    private int softInputHeight = 0;

    public interface ISoftInputChanged {
        /**
         * @param isSoftInputShow 软键盘是否显示
         * @param softInputHeight 软键盘高度
         * @param viewOffset      view 被软键盘遮挡的高度
         */
        void onChanged(boolean isSoftInputShow, int softInputHeight, int viewOffset);
    }

    /**
     * 监听 anyView 所在窗口的软键盘变化
     */
    public void attachSoftInput(final View anyView, final ISoftInputChanged listener) {
        final View rootView = anyView.getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //窗口可见区域，底部被遮挡的高度超过根布局的 1/4 认为软键盘已弹出
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                // Worked example: root height 2000 and visible bottom 1200 give 800 hidden, above
                // the quarter of 500, so the keyboard counts as shown; a 100 px navigation bar
                // stays under the quarter and counts as hidden.
                int hiddenHeight = rootView.getHeight() - rect.bottom;
                boolean isShow = hiddenHeight > rootView.getHeight() / 4;
                int height = isShow ? hiddenHeight : 0;
                // Repeated layouts with the same result are skipped, so the listener fires once
                // per change, including a height change while the keyboard stays shown.
                if (isShow == isSoftInputShowing && height == softInputHeight) {
                    return;
                }
                isSoftInputShowing = isShow;
                softInputHeight = height;

                int viewOffset = 0;
                if (isShow) {
                    int[] location = new int[2];
                    anyView.getLocationOnScreen(location);
                    // Screen y of the view's bottom minus the visible bottom: a view at y 1100
                    // with height 300 against bottom 1200 gives 200, and a view above the keyboard
                    // gives 0.
                    viewOffset = Math.max(0, location[1] + anyView.getHeight() - rect.bottom);
                }
                listener.onChanged(isShow, softInputHeight, viewOffset);
            }
        });
    }
}
