/*
 * Holds one message id; its getter turns a null or empty value into an empty string.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

public class AuthCodeEntity {

    private String messageId;

    public String getMessageId() {
        return TextUtils.isEmpty(messageId) ? "" : messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

}
