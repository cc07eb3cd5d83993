/*
 * Holds the inviter's name and avatar URL. Both getters turn null into "", so a caller checks for
 * no inviter with isEmpty on the name instead of a null check.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

/**
 * 我的邀请人（userName 为空表示没有邀请人）
 */
public class BeInvitedEntity {

    /**
     * userName : string
     * profileImageUrl : string
     */

    private String userName;
    private String profileImageUrl;

    public String getUserName() {
        return TextUtils.isEmpty(userName) ? "" : userName;
    }

    public String getProfileImageUrl() {
        return TextUtils.isEmpty(profileImageUrl) ? "" : profileImageUrl;
    }
}
