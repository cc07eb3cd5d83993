/*
 * Turns a File into a content Uri through the androidx FileProvider under one fixed authority, so
 * the file can be handed to other apps.
 */
package cn.dravetia.motor.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件工具类
 * FuncName FileUtils
 */
public class FileUtils {
    /**
     * FileProvider 的 authority，与 AndroidManifest 中声明的一致
     */
    private static final String AUTHORITY = "cn.dravetia.motor.fileprovider";

    private FileUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 通过 FileProvider 获取文件的 Uri
     */
    public static Uri getFileForUri(Context context, File file) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider.
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}
