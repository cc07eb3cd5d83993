/*
 * Formats the current time, millisecond timestamps and durations as strings. It also turns a
 * timestamp into a relative label such as 刚刚, x分钟前, 昨天 or a dotted date. Each method builds its
 * own SimpleDateFormat per call, so no formatter state is shared.
 */
package cn.dravetia.motor.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换
 * FuncName DateUtils
 */
public class DateUtils {
    /**
     * 获取当前日期时间
     */
    public static String getStringDateTime() {
        Date d = new Date();
        //想把日期时间设置成什么格式就在这里设置
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(d);
    }

    /**
     * 按指定格式获取当前日期时间
     */
    public static String getUserDefinedStringDate(String format) {
        Date d = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(d);
    }

    /**
     * 获取当前时间戳
     */
    public static Long getLongDate() {
        return System.currentTimeMillis();
    }

    public static String transformLongTime(long time, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(time);
    }

    public static String transformLongTime(long time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(time);
    }


    /**
     * 将long日期时间1.刚刚（1分钟内）2.x分钟前(1分钟到1小时内)3.x小时前(1小时到24小时内)4.昨天5.前天6.yyyy.MM.dd转换为string日期格式
     */
    public static String getTimeStatus(long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        // Subtracts the hours, minutes and seconds already elapsed today from now, giving the
        // start of the current day in device local time.
        long currentDayFirstMillis = currentTimeMillis
                - (calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60
                + calendar.get(Calendar.MINUTE) * 60
                + calendar.get(Calendar.SECOND)) * 1000;
        // Only timestamps from today get relative labels. A future timestamp gives a negative diff
        // and lands on 刚刚.
        if (timestamp >= currentDayFirstMillis) {
            long diff = currentTimeMillis - timestamp;
            if (diff < 60 * 1000) {
                return "刚刚";
            }
            if (diff < 60 * 60 * 1000) {
                // Integer division truncates. A diff of 5,400,000 ms (90 minutes) fails this test
                // and reaches the hour branch: 5,400,000/1000/60/60 = 1, giving 1小时前.
                return diff / 1000 / 60 + "分钟前";
            }
            if (diff < 60 * 60 * 24 * 1000) {
                return diff / 1000 / 60 / 60 + "小时前";
            }
        }
        // Each step back is a fixed 24 hours, so 昨天 covers yesterday's calendar day and 前天 the day
        // before it. Anything older falls through to the yyyy.MM.dd date.
        long yesterdayFirstMillis = currentDayFirstMillis - 60 * 60 * 24 * 1000;
        if (timestamp >= yesterdayFirstMillis) {
            return "昨天";
        }
        if (timestamp >= yesterdayFirstMillis - 60 * 60 * 24 * 1000) {
            return "前天";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return simpleDateFormat.format(timestamp);
    }

    /**
     * 时分转换
     */
    public static String timeFormatHourOrMin(long time) {
        StringBuffer buffer = new StringBuffer();
        // Shows hours plus the leftover minutes. For example, 3,900,000 ms gives 1 hour, then
        // (3,900,000 − 3,600,000)/60,000 = 5, so the result is 1小时5分钟. Below one hour it shows
        // only minutes, and below one minute only seconds.
        if (time >= 1000 * 60 * 60) {
            long mhour = time / (1000 * 60 * 60);
            long mMin = (time - mhour * 1000 * 60 * 60) / (1000 * 60);
            buffer.append(mhour + "小时" + mMin + "分钟");
        } else if (time >= 1000 * 60 && time < 1000 * 60 * 60) {
            long mMin = time / (1000 * 60);
            buffer.append(mMin + "分钟");
        } else {
            long mSec = time / 1000;
            buffer.append(mSec + "秒");
        }
        return buffer.toString();
    }


    /**
     * 时分转换
     */
    public static String timeFormatHour(long time) {
        StringBuffer buffer = new StringBuffer();
        // Zero or negative durations return the bare string 0. Otherwise only the largest unit is
        // kept and truncated: 5,400,000 ms gives 1小时, not 1.5.
        if (time > 0) {

            if (time >= 1000 * 60 * 60) {
                long mhour = time / (1000 * 60 * 60);
                buffer.append(mhour + "小时");
            } else if (time >= 1000 * 60 && time < 1000 * 60 * 60) {
                long mMin = time / (1000 * 60);
                buffer.append(mMin + "分钟");
            } else {
                long mSec = time / 1000;
                buffer.append(mSec + "秒");
            }
            return buffer.toString();
        } else {
            return "0";
        }

    }
}
