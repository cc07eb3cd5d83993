/*
 * Models a list of banner images, each with an id, name, image URL, display order and an optional
 * redirect description. String getters return an empty string instead of null or empty, and the
 * list getter returns an empty list instead of null. Callers can therefore read every field
 * without null checks except getRedirect, which returns the stored reference as it is. The nested
 * types only store values; nothing here sorts by displayOrder or acts on the redirect.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerEntity {

    private List<BannerImageListEntity> bannerImageList;

    /**
     * While the field is null, each call builds a fresh ArrayList that is not stored, so items
     * added to it are lost; use setBannerImageList to attach a list.
     */
    public List<BannerImageListEntity> getBannerImageList() {
        return bannerImageList == null ? new ArrayList<>() : bannerImageList;
    }

    public void setBannerImageList(List<BannerImageListEntity> bannerImageListEntityList) {
        this.bannerImageList = bannerImageListEntityList;
    }

    public static class BannerImageListEntity {
        private String id;
        private String name;
        private String imageUrl;
        /**
         * Defaults to 0 when never set.
         */
        private int displayOrder;
        private RedirectEntity redirect;

        public String getId() {
            return TextUtils.isEmpty(id) ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        /**
         * May return null when no redirect was set, unlike the String getters.
         */
        public RedirectEntity getRedirect() {
            return redirect;
        }

        public void setRedirect(RedirectEntity redirect) {
            this.redirect = redirect;
        }

        /**
         * Holds a flag that defaults to false plus three strings whose getters fall back to an
         * empty string. Nothing here ties the flag to which strings are set.
         */
        public static class RedirectEntity {
            private boolean isInternalRedirect;
            private String redirectUrl;
            private String internalRedirectType;
            private String internalRedirectId;

            public boolean isInternalRedirect() {
                return isInternalRedirect;
            }

            public void setInternalRedirect(boolean internalRedirect) {
                isInternalRedirect = internalRedirect;
            }

            public String getRedirectUrl() {
                return TextUtils.isEmpty(redirectUrl) ? "" : redirectUrl;
            }

            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }

            public String getInternalRedirectType() {
                return TextUtils.isEmpty(internalRedirectType) ? "" : internalRedirectType;
            }

            public void setInternalRedirectType(String internalRedirectType) {
                this.internalRedirectType = internalRedirectType;
            }

            public String getInternalRedirectId() {
                return TextUtils.isEmpty(internalRedirectId) ? "" : internalRedirectId;
            }

            public void setInternalRedirectId(String internalRedirectId) {
                this.internalRedirectId = internalRedirectId;
            }

        }
    }
}
