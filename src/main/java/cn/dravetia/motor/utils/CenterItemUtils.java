/*
 * Finds, among candidate items, the one whose differ value is smallest, and returns it with its
 * position.
 */
package cn.dravetia.motor.utils;

import java.util.List;

/**
 * 中间位置
 * FuncName CenterItemUtils
 */
public class CenterItemUtils {
    /**
     * The list must not be empty, since get(0) runs first. Because the test is <=, ties go to the
     * later item: for differs 5, 2, 2 the third item is returned.
     */
    public static CenterViewItem getMinDifferItem(List<CenterViewItem> itemHeights) {
        CenterViewItem mCurrentViewItem = itemHeights.get(0); //默认第一项
        for (int i = 0; i < itemHeights.size(); i++) {
            if (itemHeights.get(i).differ <= mCurrentViewItem.differ) { // 当前item的值不大于当前最小值，就把当前item赋给centerItem
                mCurrentViewItem = itemHeights.get(i);
            }
        }
        return mCurrentViewItem;
    }

    public static class CenterViewItem {
        public int position;
        public int differ;

        public CenterViewItem(int position, int differ) {
            this.position = position;
            this.differ = differ;
        }
    }
}
