/*
 * A base for dialog fragments. onCreateView removes the title bar, inflates the subclass layout,
 * binds views and calls initView. onStart applies the cancel rules and the window placement from
 * the subclass's answers. onDestroyView releases the bindings. Because onStart runs on every
 * start, the window settings are applied again each time the fragment restarts.
 */
package cn.dravetia.motor.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle4.components.support.RxAppCompatDialogFragment;

/**
 * DialogFragment 基类
 */
public abstract class BaseDialogFragment extends RxAppCompatDialogFragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉标题
        if (getDialog() != null) {
            // The title feature has to be requested before content is added, which is why it comes
            // before inflation. A fragment that has no dialog skips it.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Controls cancelling with the back key. setCanceledOnTouchOutside below controls outside
        // taps separately.
        setCancelable(isCancel());
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(isTouchCancel());

        Window window = dialog.getWindow();
        if (window != null) {
            //透明背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // getGravity is read twice, so a subclass should return the same value on each call.
            params.gravity = getGravity();
            //底部弹窗宽度充满屏幕
            if (getGravity() == Gravity.BOTTOM) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // Defaults to WRAP_CONTENT. Override getHeight for a fixed or full height.
            params.height = getHeight();
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 弹窗高度，默认自适应
     */
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 布局ID
     */
    public abstract int getLayoutID();

    /**
     * 弹窗位置 Gravity.CENTER / Gravity.BOTTOM
     */
    public abstract int getGravity();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 点击外部是否可以取消
     */
    public abstract boolean isTouchCancel();

    /**
     * 是否可以取消（返回键）
     */
    public abstract boolean isCancel();
}
