/*
 * Robolectric tests of the personal tab that drive the real screens against the backend stub and
 * check what the user would see and what reaches the backend. Accounts and invitation links are
 * set up over HTTP through LoginSteps, then MainActivity is launched and clicked through. Each
 * asynchronous answer is awaited with waitUntil before views, toasts, the clipboard, started
 * intents or stub records are asserted. The `backend` field inherited from AppTest controls the
 * stub: failNext makes a given endpoint fail, and setMessageCount changes how many messages it
 * serves. The static helpers here (dialogs, permission answers, sign-up by invitation) are
 * package-visible so other tests can reuse them.
 */
package cn.dravetia.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import backend.BackendStub;
import cn.dravetia.motor.activity.InviteActivity;
import cn.dravetia.motor.activity.InviteListActivity;
import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.MsgActivity;
import cn.dravetia.motor.activity.WebActivity;
import cn.dravetia.motor.adapter.MsgAdapter;
import cn.dravetia.motor.app.MyApp;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.dialog.CommonHintDialog;
import cn.dravetia.motor.dialog.CustomerDialog;
import cn.dravetia.motor.dialog.ShareInviteDialog;
import cn.dravetia.motor.fragment.PersonalFragment;
import cn.dravetia.motor.receiver.JGPushReceiver;
import cn.dravetia.motor.service.JGPushService;
import cn.jpush.android.api.JPushInterface;

/** The personal tab: invitations and posters, messages, push, customer service (settings, feedback and the app update: SettingsTest). */
public class PersonalTest extends AppTest {

    /** A new account invited by the owner of {@code invitationCode} (the stand-in's sign-up takes the code). */
    static void signUpInvitedBy(String phone, String invitationCode) {
        // Follows the sign-up order: request a code, validate it, register. The messageId from the
        // first call ties the later two together. The fixed password is the one a later
        // loginDirect call must use.
        String messageId = LoginSteps.post("/user/api/User/code", "{\"phone\":\"" + phone + "\",\"isRegister\":true}")
                .getAsJsonObject("data").get("messageId").getAsString();
        // Reads the code the stub issued for this phone, so no SMS has to be intercepted.
        String code = BackendStub.start().lastSmsCode(phone);
        LoginSteps.post("/user/api/User/code/valid", "{\"phone\":\"" + phone + "\",\"messageId\":\"" + messageId + "\",\"code\":\"" + code + "\"}");
        LoginSteps.post("/user/api/User", "{\"phone\":\"" + phone + "\",\"password\":\"secret1\",\"source\":\"app\",\"messageId\":\""
                + messageId + "\",\"invitationCode\":\"" + invitationCode + "\"}");
    }

    /** The logged-in user's invitation code on the stand-in. */
    static String myInvitationCode() {
        // Runs as whoever LoginSteps last logged in. If the profile has no invitationCode, get
        // returns null and getAsString throws.
        JsonObject profile = LoginSteps.call("GET", "/user/api/User/profile", null).getAsJsonObject("data");
        return profile.get("invitationCode").getAsString();
    }

    /** The app started logged in, on the personal tab with the profile loaded. */
    static MainActivity personalTab() {
        // The personal tab is tvIcon3. Its profile loads asynchronously, so the wait ends only
        // once UserDataManager holds the user entity.
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tvIcon3);
        waitUntil("profile", () -> UserDataManager.getInstance().getUserDataEntity() != null);
        return main;
    }

    /** Opens the screen that {@code from} starts once the stand-in has answered. */
    static <T extends Activity> T followWhenStarted(Activity from, Class<T> expected) {
        // peekNextStartedActivity does not consume the intent, so follow can still take it once it
        // exists. Plain follow would fail while the screen is still waiting on the backend before
        // starting anything.
        waitUntil(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /**
     * Waits until the fragment is added and its Dialog exists, because getDialog stays null until
     * the dialog is created. The unchecked cast means a wrong T fails with ClassCastException at
     * the caller's assignment, not here.
     */
    static <T extends DialogFragment> T dialog(FragmentManager fm, String tag) {
        waitUntil(tag, () -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
        @SuppressWarnings("unchecked") T dialog = (T) fm.findFragmentByTag(tag);
        return dialog;
    }

    static void clickIn(DialogFragment dialog, int id) {
        // Idling the main looper runs whatever the click posted, such as dismissals and new
        // dialogs, before the caller asserts.
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String textIn(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    private InviteActivity invitePage(MainActivity main) {
        click(main, R.id.llInvite);
        InviteActivity invite = follow(main, InviteActivity.class);
        Banner<?, ?> banner = invite.findViewById(R.id.banner);
        // The stub serves three posters, so the page is usable only once the banner's real count
        // reaches 3.
        waitUntil("posters", () -> banner.getRealCount() == 3);
        return invite;
    }

    @Test
    public void invitationPageShowsCodeInviterInviteesPostersAndRules() {
        // Builds a chain: the first account invites the second, then the second logs in and
        // invites two more. The second account therefore has both an inviter and two invitees.
        LoginSteps.loggedIn("13300000001");
        String inviterCode = myInvitationCode();
        signUpInvitedBy("13300000002", inviterCode);
        LoginSteps.loginDirect("13300000002", "secret1");
        String myCode = myInvitationCode();
        signUpInvitedBy("13300000003", myCode);
        signUpInvitedBy("13300000004", myCode);

        InviteActivity invite = invitePage(personalTab());
        RecyclerView invitees = invite.findViewById(R.id.rvInvite);
        waitUntil("invitees", () -> invitees.getVisibility() == View.VISIBLE);
        waitUntil("inviter", () -> invite.findViewById(R.id.tvBeInvited).getVisibility() == View.VISIBLE);
        assertEquals(myCode, text(invite, R.id.tvInvitationCode));
        // The inviter appears as a masked phone number: its first three and last four digits, with
        // four stars between.
        assertEquals("133****0001", text(invite, R.id.tvBeInvited));
        assertEquals(View.GONE, invite.findViewById(R.id.tvNotBeInvited).getVisibility());
        assertEquals(2, invitees.getAdapter().getItemCount());
        // The hint below the banner follows the poster currently shown.
        assertEquals("邀请好友预订 DC100，双方各得 500 元购车抵扣券。", text(invite, R.id.tvHint1));
        // 滑到第二张海报
        ((Banner<?, ?>) invite.findViewById(R.id.banner)).setCurrentItem(2);
        // The banner switches pages with an animation, so the looper is run for a second before
        // the hint is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("邀请好友预订 DC Classic，双方各得 1000 元购车抵扣券。", text(invite, R.id.tvHint1));

        // 复制推荐码
        click(invite, R.id.tvInvitationCode);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text embeds the stub's base URL and the user's own code. The link's path and
        // language come from the app, not from the test.
        assertEquals("邀请你一起预订 Davinci DC Classic 纯电重型机车，率先体验跨时代的骑行方式，点击立即预订："
                        + backend.baseUrl() + "/h5/vehicle/vm-classic?lang=zh，我的推荐码：" + myCode + "。",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("推荐码已复制，快去粘贴吧", toast());

        // 查看全部
        click(invite, R.id.tvAllInvite);
        InviteListActivity list = follow(invite, InviteListActivity.class);
        RecyclerView all = list.findViewById(R.id.rvList);
        waitUntil("all invitees", () -> all.getAdapter().getItemCount() == 2);
        assertEquals("我邀请的人", text(list, R.id.tvToolbarTitle));

        // 推荐权益
        click(invite, R.id.tvRuleHine);
        // The rules page starts only after the backend answers with the rules content, hence
        // followWhenStarted.
        WebActivity rules = followWhenStarted(invite, WebActivity.class);
        assertEquals("推荐权益", text(rules, R.id.tvToolbarTitle));
        WebView web = rules.findViewById(R.id.webView);
        // The rules arrive as HTML through loadDataWithBaseURL, not a URL, so the check reads the
        // shadow's last data load.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("好友使用你的推荐码预订"));
    }

    @Test
    public void withoutPostersCopyAndShareSaySoInsteadOfFailing() {
        LoginSteps.loggedIn("13300000051");
        MainActivity main = personalTab();
        // Exactly one request to the poster endpoint fails. The invite page is left without
        // posters and shows the backend-busy toast.
        backend.failNext("/content/api/Content/invitation-poster", 1);
        click(main, R.id.llInvite);
        InviteActivity invite = follow(main, InviteActivity.class);
        waitUntil("posters failed", () -> "服务器繁忙，请稍后再试".equals(toast()));
        click(invite, R.id.tvShare);
        // Without posters, share shows a toast and opens no ShareInviteDialog.
        assertEquals("暂无分享信息", toast());
        assertNull(invite.getSupportFragmentManager().findFragmentByTag("ShareInviteDialog"));
    }

    @Test
    public void posterIsSharedToAPlatformAndSavedAsJpeg() throws IOException {
        LoginSteps.loggedIn("13300000011");
        InviteActivity invite = invitePage(personalTab());
        // A new account has neither an inviter nor invitees, so both empty labels are visible.
        waitUntil("no invitees", () -> invite.findViewById(R.id.tvNoInvite).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, invite.findViewById(R.id.tvNotBeInvited).getVisibility());

        click(invite, R.id.tvShare);
        // Share copies the invitation text to the clipboard before the dialog shows.
        assertTrue(((ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString().contains("Davinci DC100"));
        ShareInviteDialog share = dialog(invite.getSupportFragmentManager(), "ShareInviteDialog");
        assertEquals("133****0011", textIn(share, R.id.tvUsername));
        assertEquals(UserDataManager.getInstance().getUserDataEntity().getInvitationCode(), textIn(share, R.id.tvInvitationCode));

        // ShareAction.last is static and survives between actions, so it is cleared to make sure
        // the assertion sees only this click.
        ShareAction.last = null;
        clickIn(share, R.id.tvFriends);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.getPlatform());
        // The shared image is a bitmap drawn from the dialog's llParent layout, so its size
        // matches that view exactly.
        Bitmap poster = ((UMImage) ShareAction.last.getMedia()).asBitmap();
        View llParent = share.getDialog().findViewById(R.id.llParent);
        assertEquals(llParent.getWidth(), poster.getWidth());
        assertEquals(llParent.getHeight(), poster.getHeight());

        Application app = RuntimeEnvironment.getApplication();
        // Granting storage first lets save write at once without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickIn(share, R.id.tvSave);
        assertEquals("保存成功", toast());
        // The save goes to a folder under the app's external Pictures directory. Exactly one file
        // is expected, because this test account saves once.
        File[] saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Davinci").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, which proves the file is really JPEG
            // and not just named so.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void refusedStoragePermissionIsExplainedAndAskedAgain() {
        LoginSteps.loggedIn("13300000021");
        InviteActivity invite = invitePage(personalTab());
        click(invite, R.id.tvShare);
        ShareInviteDialog share = dialog(invite.getSupportFragmentManager(), "ShareInviteDialog");
        PackageManager pm = invite.getPackageManager();

        // 拒绝（还可再问）：说明 + “再次申请”
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        clickIn(share, R.id.tvSave);
        answerPermission(invite, PackageManager.PERMISSION_DENIED);
        CommonHintDialog hint = dialog(share.getChildFragmentManager(), "CommonHintDialog");
        assertEquals("提示", textIn(hint, R.id.tvTitle));
        assertEquals("需要获取相关权限，才可进行保存", textIn(hint, R.id.tvContent));
        assertEquals("再次申请", textIn(hint, R.id.tvRight));
        clickIn(hint, R.id.tvRight);

        // 再次拒绝并不再询问：“去开启” → 应用详情设置
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        answerPermission(invite, PackageManager.PERMISSION_DENIED);
        CommonHintDialog again = dialog(share.getChildFragmentManager(), "CommonHintDialog");
        assertEquals("需要获取相关权限，才可进行保存", textIn(again, R.id.tvContent));
        assertEquals("去开启", textIn(again, R.id.tvRight));
        clickIn(again, R.id.tvRight);
        Intent settings = shadowOf(invite).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void messagesArePagedAndTheEmptyStateShows() {
        LoginSteps.loggedIn("13300000031");
        MainActivity main = personalTab();
        click(main, R.id.clMsg);
        MsgActivity msg = follow(main, MsgActivity.class);
        RecyclerView list = msg.findViewById(R.id.rvList);
        MsgAdapter adapter = (MsgAdapter) list.getAdapter();
        // The first page holds 10 messages; the stub serves 12 in all.
        waitUntil("first page", () -> adapter.getData().size() == 10);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("欢迎加入 Davinci，开启你的电动骑行之旅。", ((TextView) first.findViewById(R.id.tvContent)).getText().toString());
        // 滑到底：下一页一时取不到，点“重试”再取同一页
        backend.failNext("/notification/api/Notification", 1);
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil("load more failed", () -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        // The retry footer has to be scrolled into view and laid out (the 100 ms idle) before its
        // view holder exists to be clicked.
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // 滑到“重试”
        // Clicking the failed footer retries the same page. The data grows from 10 to 12, the last
        // page is short, so load-more turns off.
        list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.performClick();
        waitUntil("second page", () -> adapter.getData().size() == 12);
        assertEquals("品牌发布会精彩回顾已上线。", adapter.getData().get(11).getContent());
        assertFalse("no more pages", adapter.getLoadMoreModule().isEnableLoadMore());
        // Once load-more is off there is no footer row, so the item count equals the 12 messages.
        assertEquals(12, adapter.getItemCount());

        // The stub is told to serve no messages. The finally block puts the count back to -1 even
        // if an assertion fails, so the change doesn't reach later tests.
        backend.setMessageCount(0);
        try {
            click(main, R.id.clMsg);
            MsgActivity none = follow(main, MsgActivity.class);
            MsgAdapter empty = (MsgAdapter) ((RecyclerView) none.findViewById(R.id.rvList)).getAdapter();
            // With an empty view the adapter reports one item, the empty layout, while its data
            // list stays empty.
            waitUntil("empty state", () -> empty.hasEmptyView() && empty.getItemCount() == 1 && empty.getData().isEmpty());
            assertEquals("目前你还没有收到任何消息", ((TextView) empty.getEmptyLayout().findViewById(R.id.tvEmptyHint)).getText().toString());
        } finally {
            backend.setMessageCount(-1);
        }
    }

    @Test
    public void pushRegistrationIdIsSentToTheProfileOnStart() {
        Application app = RuntimeEnvironment.getApplication();
        LoginSteps.loggedIn("13300000041");
        assertNull(backend.registrationId("13300000041"));
        // Before initExternalSDK (the privacy-consent step) JPush has no registration ID, and none
        // has reached the profile.
        assertEquals("no push id before the privacy consent", "", JPushInterface.getRegistrationID(app));
        MyApp.initExternalSDK();
        launch(MainActivity.class, null);
        String id = JPushInterface.getRegistrationID(app);
        assertFalse(id.isEmpty());
        // The app sends the new registration ID to the profile after start, asynchronously, so the
        // wait polls the stub's record for this phone.
        waitUntil("registration id on the profile", () -> id.equals(backend.registrationId("13300000041")));
        // 极光的接收器与服务已声明
        PackageManager pm = app.getPackageManager();
        // Resolves the JPush actions against the package's manifest, which proves the app's
        // receiver and service are declared for them.
        Intent message = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName()).setPackage(app.getPackageName());
        assertEquals(JGPushReceiver.class.getName(), pm.queryBroadcastReceivers(message, 0).get(0).activityInfo.name);
        Intent service = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        assertEquals(JGPushService.class.getName(), pm.resolveService(service, 0).serviceInfo.name);
    }

    @Test
    public void customerServiceNumberFromMetadataOpensTheDialer() {
        // No login is needed. The dialog's number comes from the app's metadata, not from the
        // backend.
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tvIcon3);
        click(main, R.id.tvCustomer);
        // The personal tab's fragment sits in R.id.rlParent, and it shows CustomerDialog through
        // its child fragment manager.
        PersonalFragment personal = (PersonalFragment) main.getSupportFragmentManager().findFragmentById(R.id.rlParent);
        CustomerDialog customer = dialog(personal.getChildFragmentManager(), "CustomerDialog");
        assertEquals("拨打：400-800-1234", textIn(customer, R.id.btnCall));
        clickIn(customer, R.id.btnCall);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    /** The user answers the system permission dialog that the screen opened (delivered as the system delivers it). */
    static void answerPermission(Activity activity, int result) {
        // Answers the last permission request the activity made, and fails if it made none. Every
        // requested permission gets the same result.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // On grant the shadow application also grants the permissions, so later
            // checkSelfPermission calls in the app agree with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The extras use the same keys the platform uses when it returns a permission answer to an
        // activity.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // dispatchRequestPermissionsResult is not public, so reflection calls it. It routes the
        // answer to onRequestPermissionsResult, including a fragment's, by request code.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
