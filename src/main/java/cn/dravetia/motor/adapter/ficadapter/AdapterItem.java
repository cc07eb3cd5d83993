/*
 * Contract for one row holder: give the layout id, look up child views once, set them up, then
 * fill them for each data item and position.
 */
package cn.dravetia.motor.adapter.ficadapter;

import android.view.View;

/**
 * 绑定数据
 *
 * @param <T>
 */
public interface AdapterItem<T> {
    //获取资源文件layout
    public int getLayoutResId();

    /**
     * 绑定View
     */
    public void bindViews(View view);

    public void setViews();

    /**
     * 绑定数据,这里面对各个控件进行数据上的处理
     */
    public void handleData(T model, int position);
}
