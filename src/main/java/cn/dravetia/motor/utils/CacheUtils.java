/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize walks
 * both trees with the recursive getFolderSize, adds the byte counts and turns the sum into short
 * text through getFormatSize. clearAllCache walks the same two roots with deleteDirContent, which
 * removes their contents but keeps the roots themselves. No state is kept between calls.
 */
package cn.dravetia.motor.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存工具类（内部缓存目录 + 外部缓存目录）
 * FuncName CacheUtils
 */
public class CacheUtils {
    private CacheUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取缓存大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can give null when external storage is unavailable; getFolderSize
        // counts null as 0, so the total then covers the internal cache only.
        cacheSize += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        deleteDirContent(context.getExternalCacheDir());
    }

    /**
     * 删除目录下的所有文件（保留目录本身）
     */
    private static void deleteDirContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are emptied first because File.delete fails on a non-empty directory; a
            // failed delete is ignored, so a file that cannot be removed just stays.
            if (file.isDirectory()) {
                deleteDirContent(file);
            }
            file.delete();
        }
    }

    /**
     * 获取文件夹大小
     */
    private static long getFolderSize(File file) {
        // A null or missing path counts as 0 bytes instead of failing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error or without read access, and such a folder then adds
        // nothing.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化文件大小
     */
    private static String getFormatSize(double size) {
        // Worked example: 1536 bytes gives 1.5 kiloByte, under 1 MB, so the result is 1.50KB;
        // anything under 1024 bytes, including an empty cache, reads 0K.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // BigDecimal rounds half up to two places, and toPlainString keeps the text free of
            // exponent notation.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
