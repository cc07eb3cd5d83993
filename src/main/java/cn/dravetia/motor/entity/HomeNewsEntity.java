/*
 * Wraps the home news list. Each NewsListBean implements the adapter library's MultiItemEntity, so
 * a multi-type list adapter can pick a layout from getItemType. String getters return "" for null,
 * and a missing list becomes a new empty list.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页资讯列表
 */
public class HomeNewsEntity {

    private List<NewsListBean> newsList;

    /**
     * A new empty list is created on each call when the field is null, so writes to it are lost.
     */
    public List<NewsListBean> getNewsList() {
        return newsList == null ? new ArrayList<>() : newsList;
    }

    public static class NewsListBean implements MultiItemEntity {

        /**
         * id : string
         * title : string
         * imageUrl : string
         * videoUrl : string
         * viewsCount : 0
         * favouriteCount : 0
         * likeCount : 0
         */

        private String id;
        private String title;
        private String imageUrl; //封面图
        private String videoUrl; //视频地址，为空则是图文资讯
        private int viewsCount; //浏览数
        private int favouriteCount; //收藏数
        private int likeCount; //点赞数

        /**
         * 0：视频资讯，1：图文资讯
         */
        @Override
        public int getItemType() {
            // The type depends on videoUrl alone: null or "" gives 1 (picture and text), and any
            // non-empty URL such as "a.mp4" gives 0 (video). An adapter registering layouts must
            // use these same two numbers.
            return TextUtils.isEmpty(videoUrl) ? 1 : 0;
        }

        public String getId() {
            return TextUtils.isEmpty(id) ? "" : id;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public String getImageUrl() {
            return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        }

        public String getVideoUrl() {
            return TextUtils.isEmpty(videoUrl) ? "" : videoUrl;
        }

        public int getViewsCount() {
            return viewsCount;
        }

        public int getFavouriteCount() {
            return favouriteCount;
        }

        public int getLikeCount() {
            return likeCount;
        }
    }
}
