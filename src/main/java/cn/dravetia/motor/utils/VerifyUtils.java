/*
 * Checks text against two precompiled patterns: a full match for an 11-digit number starting with
 * 1, and a search for any HTML-like tag.
 */
package cn.dravetia.motor.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 校验工具类
 * FuncName VerifyUtils
 */
public class VerifyUtils {
    /**
     * 手机号：1 开头的 11 位数字
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");
    /**
     * HTML：包含标签，如 <p>、<div class="x">、</p>
     */
    private static final Pattern HTML = Pattern.compile("<\\s*/?\\s*[a-zA-Z][a-zA-Z0-9]*(\\s[^>]*)?/?\\s*>");

    private VerifyUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 是否为手机号
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        // matches needs the whole string to fit, so surrounding spaces or a country prefix make it
        // fail.
        return !TextUtils.isEmpty(phoneNumber) && PHONE_NUMBER.matcher(phoneNumber).matches();
    }

    /**
     * 内容是否为 HTML
     */
    public static boolean isHTML(String content) {
        // find accepts a tag anywhere, so "a <b> c" counts as HTML, while "1 < 2" does not,
        // because a letter must follow the bracket.
        return !TextUtils.isEmpty(content) && HTML.matcher(content).find();
    }
}
