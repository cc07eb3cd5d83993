/*
 * Wraps the favourites list. FavouriteListBean adds nothing to NewsListBean, so each item has the
 * same fields and item-type rule, and a null list yields a new empty list.
 */
package cn.dravetia.motor.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏（资讯）列表
 */
public class CollectEntity {

    private List<FavouriteListBean> favouriteList;

    public List<FavouriteListBean> getFavouriteList() {
        return favouriteList == null ? new ArrayList<>() : favouriteList;
    }

    /**
     * 收藏的资讯，字段与资讯列表的相同
     */
    public static class FavouriteListBean extends HomeNewsEntity.NewsListBean {
    }
}
