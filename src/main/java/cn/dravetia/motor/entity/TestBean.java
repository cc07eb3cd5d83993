/*
 * Mutable holder of a name, a total and a selected flag, all set through setters. No getter
 * substitutes defaults, so name stays null until set and total stays 0.
 */
package cn.dravetia.motor.entity;

/**
 * 骑行统计 / 骑行记录的演示数据
 */
public class TestBean {

    private String name;
    private int total;
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
