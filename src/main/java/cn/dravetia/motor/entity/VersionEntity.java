/*
 * Describes an available app version: its code and name, where to download the package, whether
 * the update is forced, and what changed. The String getters return an empty string in place of
 * null or empty values.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

public class VersionEntity {


    /**
     * versionCode : string
     * versionName : string
     * apkDownloadUrl : string
     * isForceUpdate : true
     * versionLog : string
     */

    private String versionCode; //版本号
    private String versionName; //版本名称
    private String apkDownloadUrl; //安装包下载地址
    private boolean isForceUpdate; //true强制更新，false可以继续
    private String versionLog; //更新的内容

    public String getVersionCode() {
        // The version code is a String here, so comparing it with an installed version needs
        // parsing by the caller. An empty result means no code was given.
        return TextUtils.isEmpty(versionCode) ? "" : versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return TextUtils.isEmpty(versionName) ? "" : versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * An empty string means no download address was supplied, so callers should check for it
     * before starting a download.
     */
    public String getApkDownloadUrl() {
        return TextUtils.isEmpty(apkDownloadUrl) ? "" : apkDownloadUrl;
    }

    public void setApkDownloadUrl(String apkDownloadUrl) {
        this.apkDownloadUrl = apkDownloadUrl;
    }

    /**
     * Defaults to false when never set, so a missing value lets the user continue.
     */
    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    public String getVersionLog() {
        return TextUtils.isEmpty(versionLog) ? "" : versionLog;
    }

    public void setVersionLog(String versionLog) {
        this.versionLog = versionLog;
    }
}
