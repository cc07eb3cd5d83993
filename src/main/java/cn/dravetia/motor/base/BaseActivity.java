/*
 * A base for activities that fixes the setup order: content view, status bar, view binding,
 * registration in the shared ActivityManager stack, then the subclass's initView and initData.
 * onDestroy removes the registration and releases the bindings. Subclasses supply the layout and
 * the two init steps, and can turn on a transparent status bar by overriding translucentStatusBar.
 */
package cn.dravetia.motor.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dravetia.motor.data.ActivityManager;
import cn.dravetia.motor.utils.StatusBarUtils;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //getLayoutID() 必须在 setContentView 之前调用（子类可能在其中 requestWindowFeature）
        setContentView(getLayoutID());
        // Runs after setContentView, so overrides that look up views here, as
        // BaseTransparentActivity does, can find them.
        initStatusBar();
        // Binding needs the content view in place. The Unbinder is kept so it can be released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        //加入 Activity 栈
        ActivityManager.getInstance().addActivity(this);

        // initView runs before initData, so data setup can use views that are already bound and
        // configured.
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移出 Activity 栈
        ActivityManager.getInstance().removeActivity(this);
        // The check and the nulling mean a repeated onDestroy cannot call unbind twice, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 设置状态栏，布局是否延伸到透明状态栏下由 translucentStatusBar() 决定
     */
    protected void initStatusBar() {
        if (translucentStatusBar()) {
            StatusBarUtils.setTransparentStatusBar(this);
        }
    }

    /**
     * 是否为透明状态栏（布局延伸到状态栏下）
     */
    protected boolean translucentStatusBar() {
        return false;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * 布局ID
     */
    public abstract int getLayoutID();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData(Bundle savedInstanceState);
}
