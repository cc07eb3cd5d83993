/*
 * Carries the token set returned by login or refresh. String getters return "" for null, and
 * expiresIn reads 0 when the field is absent.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

/**
 * 登录 / 刷新Token 返回的数据
 */
public class LoginEntity {

    /**
     * accessToken : string
     * expiresIn : 0
     * refreshToken : string
     * tokenType : string
     */

    private String accessToken;
    /**
     * Primitive, so a missing value reads as 0 rather than null.
     */
    private int expiresIn; //有效期（秒）
    private String refreshToken;
    private String tokenType;

    /**
     * An empty result means no token was returned; the getter never yields null.
     */
    public String getAccessToken() {
        return TextUtils.isEmpty(accessToken) ? "" : accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return TextUtils.isEmpty(refreshToken) ? "" : refreshToken;
    }

    public String getTokenType() {
        return TextUtils.isEmpty(tokenType) ? "" : tokenType;
    }
}
