/*
 * Masks phone numbers for display and formats amounts with US grouping and two decimals.
 */
package cn.dravetia.motor.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 字符串工具类
 * FuncName StringUtils
 */
public class StringUtils {
    private StringUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 隐藏手机号中间4位，如 138****0000
     */
    public static String getConcealPhoneNumber(String phoneNumber) {
        // Null and strings shorter than 11 characters come back as they are; otherwise characters
        // 3 to 6 are replaced, e.g. 13812345678 becomes 138****5678.
        if (phoneNumber == null || phoneNumber.length() < 11) {
            return phoneNumber;
        }
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
    }

    /**
     * 金额格式化：千分位、两位小数，如 10,000.00
     */
    public static String toWestNumFormat(double number) {
        // Locale.US symbols fix the comma and dot whatever the device locale is; 1234.5 becomes
        // 1,234.50, rounding half-even by default.
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(number);
    }
}
