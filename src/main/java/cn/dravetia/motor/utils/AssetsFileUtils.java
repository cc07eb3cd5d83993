/*
 * Reads a whole file from the app's assets folder and returns its text decoded as UTF-8, or null
 * when the asset can't be opened or read. The error is logged through Logger and printed, so
 * callers only ever see the null.
 */
package cn.dravetia.motor.utils;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * assets文件读取工具类
 * FuncName AssetsFileUtils
 */
public class AssetsFileUtils {
    private AssetsFileUtils() {
        throw new AssertionError();
    }

    /**
     * 读取asset目录下文件。
     *
     * @param context 上下文
     * @param fileName 文件名
     * @return content
     */
    public static String readAssetsFileData(Context context, String fileName) {
        String result = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized from available(), and the single read below fills it. The text
            // therefore comes from however many bytes the stream reported at that moment.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.e(e.toString());
            e.printStackTrace();
        }
        return result;
    }
}
