/*
 * An activity base that always draws under a transparent status bar with dark icons, whatever
 * translucentStatusBar returns. It pushes the shared toolbar down by the status bar height.
 */
package cn.dravetia.motor.base;

import android.view.View;

import cn.dravetia.motor.R;
import cn.dravetia.motor.utils.StatusBarUtils;

/**
 * 透明状态栏（深色文字）的 Activity 基类
 */
public abstract class BaseTransparentActivity extends BaseActivity {

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarTextColorDark(this);

        //布局延伸到状态栏下，通用标题栏下移状态栏的高度
        View toolbar = findViewById(R.id.rlToolbarParent);
        // Layouts without the shared toolbar id skip the offset.
        if (toolbar != null) {
            StatusBarUtils.setViewMarginTop(this, toolbar);
        }
    }
}
