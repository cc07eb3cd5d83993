/*
 * Wraps the list of users invited by the current user, each with a name and avatar URL. The
 * getters substitute a new empty list or "" for null, so callers never need null checks.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我邀请的用户列表
 */
public class InviteEntity {

    private List<InvitationListBean> invitationList;

    /**
     * An absent list returns a new ArrayList on each call, so additions to it are lost.
     */
    public List<InvitationListBean> getInvitationList() {
        return invitationList == null ? new ArrayList<>() : invitationList;
    }

    public static class InvitationListBean {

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
}
