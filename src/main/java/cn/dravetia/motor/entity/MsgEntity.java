/*
 * Wraps the notification list, where each entry has an image URL, a creation time and text. The
 * list getter substitutes a new empty list for null and string getters substitute "", so a list
 * screen can iterate and bind without null checks.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MsgEntity {

    private List<NotificationListEntity> notificationList;

    public List<NotificationListEntity> getNotificationList() {
        return notificationList == null ? new ArrayList<>() : notificationList;
    }

    public static class NotificationListEntity {

        /**
         * image : string
         * createdDate : 0
         * content : string
         */

        private String image;
        /**
         * Seconds, not milliseconds: 60 means one minute after the epoch and becomes 60000 for
         * millisecond-based formatters.
         */
        private long createdDate; //创建时间（秒）
        private String content;

        public String getImage() {
            return TextUtils.isEmpty(image) ? "" : image;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public String getContent() {
            return TextUtils.isEmpty(content) ? "" : content;
        }
    }
}
