/*
 * Holds one key/value pair of text fetched by key. Both getters return "" for null, so an absent
 * value reads as empty text.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

/**
 * 元数据（按 key 获取的文本内容，如用户协议、隐私政策）
 */
public class KeyValueEntity {

    /**
     * key : string
     * value : string
     */

    private String key;
    private String value;

    public String getKey() {
        return TextUtils.isEmpty(key) ? "" : key;
    }

    public String getValue() {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
