/*
 * Starts installation of a downloaded APK file. On Android O and later, if the app may not yet
 * install packages, it first opens the unknown-sources settings screen. The install itself starts
 * only after the host activity passes its onActivityResult data to handleActivityResult. The APK
 * file is kept in the shared singleton between these two steps. On Android N and later, the
 * install intent carries a Uri built by FileUtils.getFileForUri with read permission granted; on
 * older versions it carries a plain file Uri.
 */
package cn.dravetia.motor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

/**
 * 安装APP工具类
 * FuncName InstallApkUtils
 */
public class InstallApkUtils {

    /**
     * 需要安装的FILE
     */
    private File apkFile;

    /**
     * 安装APK
     */
    private final int INSTALL_APK = 555;
    /**
     * Request codes: 555 marks the return from the permission settings screen, and 666 marks the
     * installer launch.
     */
    private final int INSTALL_COMPLETE_APK = 666;

    // 创建单例
    private static volatile InstallApkUtils instance = null;

    private InstallApkUtils() {
    }

    public static InstallApkUtils getInstance() {
        if (instance == null) {
            synchronized (InstallApkUtils.class) {
                if (instance == null)
                    instance = new InstallApkUtils();
            }
        }
        return instance;
    }

    /**
     * The file is stored first, so that startInstall can reuse it after the settings round trip.
     */
    public void installApk(Activity activity, File apkFile) {
        this.apkFile = apkFile;
        if (isVersionsO()) {
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                activity.startActivityForResult(getInstallApkIntent(activity, apkFile), INSTALL_COMPLETE_APK);
            } else {
                // The package: Uri opens the settings page for this app alone.
                Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.setData(packageUri);
                activity.startActivityForResult(intent, INSTALL_APK);
            }
        } else {
            // Before Android O no permission check is needed, and no result is requested.
            activity.startActivity(getInstallApkIntent(activity, apkFile));
        }
    }

    public Intent getInstallApkIntent(Context context, File file) {
        Intent installAPPIntent = new Intent(Intent.ACTION_VIEW);
        installAPPIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUri;
        if (isVersionsN()) {
            fileUri = FileUtils.getFileForUri(context, file);
            installAPPIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
        }
        installAPPIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        return installAPPIntent;
    }


    public boolean isVersionsN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    private boolean isVersionsO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Depends on apkFile having been set by an earlier installApk call on this singleton.
     */
    public void startInstall(Activity activity) {
        activity.startActivityForResult(getInstallApkIntent(activity, apkFile), INSTALL_COMPLETE_APK);
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode) {
        // Only a RESULT_OK return from the settings screen starts the install. Any other result,
        // or request code 666, is ignored.
        if (requestCode == INSTALL_APK) {
            if (resultCode == Activity.RESULT_OK && activity != null) {
                startInstall(activity);
            }
        }
    }
}
