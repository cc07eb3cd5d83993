/*
 * Carries the payment parameters returned by the server for handing to a payment SDK. It holds a
 * raw paymentSdkInfo string alongside the individual parameters as separate String fields. Each
 * getter returns an empty string in place of null or empty, so a missing parameter reaches the
 * caller as an empty string rather than null.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PayInfoEntity {

    /**
     * paymentSdkInfo : {"appId":"APP_ID_PLACEHOLDER","partnerId":"PARTNER_ID_PLACEHOLDER","package":"Sign=WXPay","nonce":"NONCE_PLACEHOLDER","timestamp":"0","sign":"SIGN_PLACEHOLDER"}
     */

    private String paymentSdkInfo;
    private String appId;
    private String partnerId;
    /**
     * The JSON key "package" is a Java keyword, so Gson's SerializedName maps it onto packageX.
     * The field can be renamed freely, but removing the annotation would stop the key from
     * reaching it.
     */
    @SerializedName("package")
    private String packageX;
    private String nonce;
    /**
     * Kept as a String, matching the quoted value in the sample, and returned without any parsing
     * into a number.
     */
    private String timestamp;
    private String sign;

    /**
     * {
     * "code":"0",
     * "message":"Success",
     * "paymentSdkInfo":{
     * "appId":"APP_ID_PLACEHOLDER",
     * "partnerId":"PARTNER_ID_PLACEHOLDER",
     * "package":"Sign=WXPay",
     * "nonce":"NONCE_PLACEHOLDER",
     * "timestamp":"0",
     * "sign":"SIGN_PLACEHOLDER"
     * }
     * }
     */

    public String getPaymentSdkInfo() {
        return TextUtils.isEmpty(paymentSdkInfo) ? "" : paymentSdkInfo;
    }

    public void setPaymentSdkInfo(String paymentSdkInfo) {
        this.paymentSdkInfo = paymentSdkInfo;
    }

    public String getAppId() {
        return TextUtils.isEmpty(appId) ? "" : appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return TextUtils.isEmpty(partnerId) ? "" : partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPackageX() {
        return TextUtils.isEmpty(packageX) ? "" : packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNonce() {
        return TextUtils.isEmpty(nonce) ? "" : nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getTimestamp() {
        return TextUtils.isEmpty(timestamp) ? "" : timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The signature is passed through exactly as received; nothing in this class recomputes or
     * checks it.
     */
    public String getSign() {
        return TextUtils.isEmpty(sign) ? "" : sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
