/*
 * Models the JSON envelope that most NetService calls return: a status block with a code, an error
 * code and a description, plus a typed data payload that may be null.
 */
package cn.dravetia.motor.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response<T> implements Serializable {

    /**
     * status : {"code":"S","errorCode":"","errorDescription":""}
     * data : {}
     */

    private StatusBean status;
    private T data;

    /**
     * Never returns null: a reply with no status gets a new StatusBean whose code is empty, so it
     * equals neither REQUEST_SUCCEED ("S") nor REQUEST_FAILURE ("F").
     */
    public StatusBean getStatus() {
        return status == null ? new StatusBean() : status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public static class StatusBean implements Serializable {
        /**
         * code : S
         * errorCode :
         * errorDescription :
         */

        @SerializedName("code")
        private String codeX;
        private String errorCode;
        private String errorDescription;

        /**
         * Maps the JSON field code; null and empty values both come back as an empty string, so
         * callers can compare without a null check.
         */
        public String getCodeX() {
            return TextUtils.isEmpty(codeX) ? "" : codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getErrorCode() {
            return TextUtils.isEmpty(errorCode) ? "" : errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorDescription() {
            return TextUtils.isEmpty(errorDescription) ? "" : errorDescription;
        }

        public void setErrorDescription(String errorDescription) {
            this.errorDescription = errorDescription;
        }
    }
}
