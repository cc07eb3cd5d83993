/*
 * Drives the personal tab's settings and feedback screens and the update check at launch through
 * Robolectric, checking both the screens and the test backend's state. Each test logs in or
 * launches, taps views through helpers from AppTest and PersonalTest, and uses waitUntil for
 * answers that arrive asynchronously. Static picker, storage and content-resolver hooks stand in
 * for the gallery, the SD card and the downloaded files. The two update tests raise the backend's
 * app version and put it back to 1, "1.0.0" in a finally block, so the following tests see the
 * version that produces no update dialog.
 */
package cn.dravetia.motor;

import static cn.dravetia.motor.PersonalTest.answerPermission;
import static cn.dravetia.motor.PersonalTest.clickIn;
import static cn.dravetia.motor.PersonalTest.dialog;
import static cn.dravetia.motor.PersonalTest.personalTab;
import static cn.dravetia.motor.PersonalTest.textIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.dravetia.motor.activity.AboutActivity;
import cn.dravetia.motor.activity.FeedbackActivity;
import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.SetupActivity;
import cn.dravetia.motor.dialog.CommonHintDialog;
import cn.dravetia.motor.dialog.FeedbackImageDialog;
import cn.dravetia.motor.dialog.UpdataProgressDialog;

/** The personal tab's settings, feedback, and the app update at start. */
public class SettingsTest extends AppTest {

    /**
     * Reads the push setting straight from the backend (data.isReceiveNotification), so a test can
     * wait on the server state rather than on the switch icon.
     */
    private static boolean receivesNotifications() {
        return LoginSteps.call("GET", "/notification/api/Notification/status", null)
                .getAsJsonObject("data").get("isReceiveNotification").getAsBoolean();
    }

    /**
     * Robolectric records which drawable resource an image was built from, and the tests compare
     * that id to tell the open switch icon from the closed one.
     */
    private static int imageRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps a child view of a list item, as a user taps it on screen. */
    private static void clickItem(RecyclerView list, int position, int id) {
        // The item must already be laid out, because findViewHolderForAdapterPosition gives null
        // for a position with no bound holder; idling the main looper afterwards runs whatever the
        // click posted.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushSwitchFollowsTheServerCacheIsClearedAndAboutShowsTheVersion() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        LoginSteps.loggedIn("13300000101");
        // The server flag is set to false before the screen opens, so the switch has to start
        // closed and the later tap can only turn it on.
        LoginSteps.call("POST", "/notification/api/Notification/status", "{\"isReceiveNotification\":false}");
        File junk = new File(app.getCacheDir(), "junk.bin");
        // 5000 bytes is enough for the cache label to show a KB figure, and clearing the cache
        // must delete this file.
        Files.write(junk.toPath(), new byte[5000]);

        MainActivity main = personalTab();
        click(main, R.id.tvSetup);
        SetupActivity setup = follow(main, SetupActivity.class);
        ImageView push = setup.findViewById(R.id.ivPush);
        // The drawable is checked for null first, so that imageRes is only read once an icon has
        // been set.
        waitUntil("push switch read", () -> push.getDrawable() != null && imageRes(push) == R.drawable.icon_switch_close);
        click(setup, R.id.ivPush);
        // The backend must record the change before the icon is checked, which shows the tap
        // reached the server and not only the view.
        waitUntil("push switched on", SettingsTest::receivesNotifications);
        waitUntil("switch shown on", () -> imageRes(push) == R.drawable.icon_switch_open);

        assertTrue(text(setup, R.id.tvCache), text(setup, R.id.tvCache).endsWith("KB"));
        click(setup, R.id.llCache);
        // After the cache is cleared the label reads exactly "0K", not a KB figure.
        assertEquals("0K", text(setup, R.id.tvCache));
        assertFalse(junk.exists());

        click(setup, R.id.tvAbout);
        AboutActivity about = follow(setup, AboutActivity.class);
        assertEquals("版本号：1.0.0", text(about, R.id.tvVersion));
    }

    @Test
    public void feedbackWithImagesIsKeptAndAnEmptyTextIsRefused() throws IOException {
        LoginSteps.loggedIn("13300000111");
        MainActivity main = personalTab();
        click(main, R.id.tvFeedback);
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        // Submitting with an empty text is refused with a toast, and the screen stays open for the
        // rest of the test.
        click(feedback, R.id.tvSubmit);
        assertEquals("请输入反馈内容", toast());

        RecyclerView images = feedback.findViewById(R.id.rvImage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 选图入口防连点
        // Position 0 is the add cell while no image is picked, and tapping it starts
        // PictureSelectorActivity.
        clickItem(images, 0, R.id.ivImage);
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // 相册选中的三张图（Android 10 起 PictureSelector 给出 content:// 路径）
        List<byte[]> shots = new ArrayList<>();
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // The widths 2, 3 and 4 give three different PNGs, so the uploaded bytes show which
            // pictures were sent.
            Bitmap.createBitmap(2 + i, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            byte[] bytes = png.toByteArray();
            shots.add(bytes);
            Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + (100 + i));
            shadowOf(feedback.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
            LocalMedia media = new LocalMedia();
            media.setPath(uri.toString());
            picked.add(media);
        }
        // The picker's result is handed over through its static listener, so the three pictures
        // arrive without the picker screen running.
        PictureSelectionConfig.listener.onResult(picked);
        shadowOf(Looper.getMainLooper()).idle();
        // With three images the list holds no add cell, so the count is 3.
        assertEquals("3 images, no add cell", 3, images.getAdapter().getItemCount());

        clickItem(images, 0, R.id.ivImage);
        FeedbackImageDialog preview = dialog(feedback.getSupportFragmentManager(), "Image");
        // Tapping image 0 opens the preview with the first picked URI, the one ending in 100.
        assertEquals(Uri.parse("content://com.android.providers.media.documents/document/image%3A100"), preview.requireArguments().getParcelable("image"));
        clickIn(preview, R.id.ivImage);
        // Tapping the enlarged image closes the preview fragment.
        assertNull(feedback.getSupportFragmentManager().findFragmentByTag("Image"));

        // This deletes the middle picture (bytes shots[1]), which leaves 2 images and brings the
        // add cell back, so the count is again 3.
        clickItem(images, 1, R.id.ivDelect);
        assertEquals("2 images and the add cell", 3, images.getAdapter().getItemCount());

        type(feedback, R.id.etContent, "刹车有异响");
        click(feedback, R.id.tvSubmit);
        waitUntil("feedback kept", () -> backend.feedbacks("13300000111").size() == 1);
        JsonObject kept = backend.feedbacks("13300000111").get(0);
        assertEquals("刹车有异响", kept.get("content").getAsString());
        // Two images remain, and they must be shots[0] and shots[2] in that order, Base64-encoded
        // byte for byte.
        assertEquals(2, kept.getAsJsonArray("imageList").size());
        assertTrue(Arrays.equals(shots.get(0),
                Base64.decode(kept.getAsJsonArray("imageList").get(0).getAsString(), Base64.DEFAULT)));
        assertTrue(Arrays.equals(shots.get(2),
                Base64.decode(kept.getAsJsonArray("imageList").get(1).getAsString(), Base64.DEFAULT)));
        // After a successful submit the screen finishes and then shows the success toast.
        waitUntil("screen closed", feedback::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void newerVersionIsDownloadedWithProgressAndHandedToTheInstaller() {
        // 系统在进程启动时创建清单里的 provider（OkDownload 从中取 Context），Robolectric 要到第一次使用时才创建
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("cn.dravetia.motor.com.liulishuo.okdownload").close();
        // Version code 2 is above the app's own, so the start screen offers the update.
        backend.setAppVersion(2, "1.1.0");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000); // SD 卡有空间
        try {
            MainActivity main = launch(MainActivity.class, null);
            CommonHintDialog hint = dialog(main.getSupportFragmentManager(), "CommonHintDialog");
            assertEquals("1. 修复已知问题\n2. 优化订单页面", textIn(hint, R.id.tvContent));
            assertEquals("暂不更新", textIn(hint, R.id.tvLeft));
            // The right button starts the update, and the storage permission is then granted.
            clickIn(hint, R.id.tvRight);
            answerPermission(main, PackageManager.PERMISSION_GRANTED);

            waitUntil("progress", () -> ShadowDialog.getLatestDialog() instanceof UpdataProgressDialog);
            UpdataProgressDialog progress = (UpdataProgressDialog) ShadowDialog.getLatestDialog();
            // The progress dialog hides once the download ends, and the file must then be exactly
            // 4096 bytes.
            waitUntil("download done", () -> !progress.isShowing());
            File apk = new File(Environment.getExternalStorageDirectory(), "Davinci/DavinciTech_1.1.0.apk");
            assertEquals(4096, apk.length());
            // 进度已送到对话框（不比数值：回调晚到主线程时 OkDownload 会重复计入已下载的字节）
            assertTrue(((ProgressBar) progress.findViewById(R.id.progressBar)).getProgress() > 0);
            // The hint must read 下载中(N%)... where N is a positive whole number with no leading
            // zero.
            assertTrue(((TextView) progress.findViewById(R.id.tvHint)).getText().toString().matches("下载中\\([1-9]\\d*%\\)\\.\\.\\."));

            // 安装未知应用的授权，然后是安装器
            Intent allow = shadowOf(main).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
            // Answering the unknown-sources screen with RESULT_OK is what lets the installer
            // intent follow.
            shadowOf(main).receiveResult(allow, Activity.RESULT_OK, null);
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK is shared through the app's FileProvider, with a content URI for its path
            // under external storage, not as a file path.
            assertEquals("content://cn.dravetia.motor.fileprovider/external/Davinci/DavinciTech_1.1.0.apk", install.getDataString());
        } finally {
            backend.setAppVersion(1, "1.0.0");
        }
    }

    @Test
    public void aFailedDownloadIsReportedAndNothingIsInstalled() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("cn.dravetia.motor.com.liulishuo.okdownload").close();
        backend.setAppVersion(2, "1.1.0");
        // The APK request is set to fail, so the download errors out once the update has been
        // accepted.
        backend.failNext("/files/DavinciTech.apk", 1);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        try {
            MainActivity main = launch(MainActivity.class, null);
            clickIn(dialog(main.getSupportFragmentManager(), "CommonHintDialog"), R.id.tvRight);
            answerPermission(main, PackageManager.PERMISSION_GRANTED);
            waitUntil("download failed", () -> "下载失败，请稍后重试".equals(toast()));
            // The latest dialog is the progress dialog, and after the failure it must be closed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Intent last = shadowOf(main).getNextStartedActivity(); // 最后打开的仍是存储权限的请求，没有去安装
            // Neither the unknown-sources screen nor the installer may have been opened.
            assertFalse(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(last.getAction()) || Intent.ACTION_VIEW.equals(last.getAction()));
        } finally {
            backend.setAppVersion(1, "1.0.0");
        }
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() {
        MainActivity main = launch(MainActivity.class, null);
        long end = System.currentTimeMillis() + 1500; // 版本请求的回答在此期间到达
        waitUntil("version answer", () -> System.currentTimeMillis() > end);
        // The backend keeps the version that the finally blocks restore (1, "1.0.0"), so after the
        // wait no hint dialog may exist.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("CommonHintDialog"));
    }
}
