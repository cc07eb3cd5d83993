/*
 * Mutable name and selection flag for one list entry; getName returns null until setName is
 * called, and isSelect starts false.
 */
package cn.dravetia.motor.entity;

/**
 * 选择车辆弹窗的条目
 */
public class ToolsBean {

    private String name; //车辆名称
    private boolean isSelect; //是否选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
