/*
 * Holds one news article's detail: text, media URLs, counts, the current user's favourite and like
 * flags, and share fields. String getters return "" for null, so views can bind them without
 * checks. Only the favourite and like counts and flags have setters, so only those can be changed
 * in place after the object is built.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

/**
 * 资讯详情
 */
public class HomeNewsContentEntity {

    /**
     * id : string
     * title : string
     * content : string
     * writtenBy : string
     * publicationDate : 0
     * imageUrl : string
     * videoUrl : string
     * viewsCount : 0
     * favouriteCount : 0
     * likeCount : 0
     * isUserFavourite : true
     * isUserLike : true
     * shareTitle : string
     * shareShortDescription : string
     * shareImageUrl : string
     * shareNewsUrl : string
     */

    private String id;
    private String title;
    private String content; //HTML 正文
    private String writtenBy; //作者
    /**
     * Returned unconverted by its getter; for example 60 means one minute after the epoch and
     * becomes 60000 for millisecond-based time APIs.
     */
    private long publicationDate; //发布时间（秒）
    private String imageUrl;
    private String videoUrl;
    private int viewsCount; //浏览数
    private int favouriteCount; //收藏数
    private int likeCount; //点赞数
    private boolean isUserFavourite; //当前用户是否已收藏
    private boolean isUserLike; //当前用户是否已点赞
    private String shareTitle; //分享标题
    private String shareShortDescription; //分享描述
    private String shareImageUrl; //分享缩略图
    private String shareNewsUrl; //分享链接

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public String getWrittenBy() {
        return TextUtils.isEmpty(writtenBy) ? "" : writtenBy;
    }

    public long getPublicationDate() {
        return publicationDate;
    }

    public String getImageUrl() {
        return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
    }

    /**
     * "" means the article has no video.
     */
    public String getVideoUrl() {
        return TextUtils.isEmpty(videoUrl) ? "" : videoUrl;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public int getFavouriteCount() {
        return favouriteCount;
    }

    /**
     * Stored as given with no range check, so the caller must keep it consistent with
     * isUserFavourite.
     */
    public void setFavouriteCount(int favouriteCount) {
        this.favouriteCount = favouriteCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isUserFavourite() {
        return isUserFavourite;
    }

    /**
     * Changing the flag does not adjust favouriteCount; the caller updates both through their own
     * setters.
     */
    public void setUserFavourite(boolean userFavourite) {
        isUserFavourite = userFavourite;
    }

    public boolean isUserLike() {
        return isUserLike;
    }

    /**
     * Independent of likeCount; toggling this flag leaves the count unchanged until setLikeCount
     * is called.
     */
    public void setUserLike(boolean userLike) {
        isUserLike = userLike;
    }

    public String getShareTitle() {
        return TextUtils.isEmpty(shareTitle) ? "" : shareTitle;
    }

    public String getShareShortDescription() {
        return TextUtils.isEmpty(shareShortDescription) ? "" : shareShortDescription;
    }

    public String getShareImageUrl() {
        return TextUtils.isEmpty(shareImageUrl) ? "" : shareImageUrl;
    }

    /**
     * Like the other share getters, returns "" rather than null, so a share payload built from
     * these values never carries null text.
     */
    public String getShareNewsUrl() {
        return TextUtils.isEmpty(shareNewsUrl) ? "" : shareNewsUrl;
    }
}
