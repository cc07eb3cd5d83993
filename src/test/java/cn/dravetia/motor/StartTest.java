/*
 * Tests the welcome flow: the privacy consent on the first launch, the direct path on later
 * launches, the bottom tabs and leaving with the back key. Consent is stored under the
 * "WelcomeProtocol" preference, and the tests use the push SDK's "registrationId" preference to
 * tell whether the external SDKs were started. A profile cached in UserDataManager shows that the
 * welcome screen refreshed it from the backend.
 */
package cn.dravetia.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.WelcomeActivity;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.fragment.GoFragment;
import cn.dravetia.motor.fragment.HomeFragment;
import cn.dravetia.motor.fragment.PersonalFragment;
import cn.dravetia.motor.utils.SharedPreferencesUtils;

/** The start: first launch with the privacy consent, later launches, the tabs and leaving the app. */
public class StartTest extends AppTest {

    /**
     * The push SDK stores a registrationId in its own preferences, so its presence shows that the
     * SDK was initialised.
     */
    private static boolean pushRegistered() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_registration", Context.MODE_PRIVATE).contains("registrationId");
    }

    /**
     * A launch with no stored consent must show the WelcomeProtocolDialog, and the helper waits
     * for it before returning.
     */
    private WelcomeActivity firstLaunch() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, null);
        waitUntil("privacy dialog", () -> welcome.getSupportFragmentManager().findFragmentByTag("WelcomeProtocolDialog") != null);
        return welcome;
    }

    @Test
    public void firstLaunchShowsPrivacyTextAndAgreeOpensMain() {
        WelcomeActivity welcome = firstLaunch();
        DialogFragment dialog = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("WelcomeProtocolDialog");
        WebView web = dialog.getDialog().findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("隐私")); // 中文原样，不按 URL 编码解读
        // No SDK may be started before the user agrees.
        assertFalse(pushRegistered());

        // Agreeing stores the consent, starts the SDKs at once, and only then opens the main
        // screen.
        dialog.getDialog().findViewById(R.id.tvRight).performClick();
        assertTrue((Boolean) SharedPreferencesUtils.getData(welcome, "WelcomeProtocol", false));
        assertTrue("MyApp.initExternalSDK() ran", pushRegistered());
        waitUntil("main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = follow(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.rlParent) instanceof HomeFragment);
    }

    @Test
    public void disagreeClosesTheApp() {
        WelcomeActivity welcome = firstLaunch();
        DialogFragment dialog = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("WelcomeProtocolDialog");
        // Refusing finishes the welcome screen, leaves the consent unset and starts no other
        // screen.
        dialog.getDialog().findViewById(R.id.tvLeft).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse((Boolean) SharedPreferencesUtils.getData(welcome, "WelcomeProtocol", false));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesStraightOnAndRefreshesTheProfile() {
        Context app = RuntimeEnvironment.getApplication();
        LoginSteps.signUp("13900000001", "secret1");
        SharedPreferencesUtils.putData(app, "WelcomeProtocol", true);
        LoginSteps.loginDirect("13900000001", "secret1");
        // loginDirect leaves no cached profile, so a profile that appears later can only come from
        // the welcome screen's refresh.
        assertNull(UserDataManager.getInstance().getUserDataEntity());

        WelcomeActivity welcome = launch(WelcomeActivity.class, null);
        // With the consent already stored, no privacy dialog is shown.
        assertNull(welcome.getSupportFragmentManager().findFragmentByTag("WelcomeProtocolDialog"));
        waitUntil("profile", () -> UserDataManager.getInstance().getUserDataEntity() != null);
        assertEquals("13900000001", UserDataManager.getInstance().getUserDataEntity().getPhone());
        waitUntil("main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        follow(welcome, MainActivity.class);
    }

    @Test
    public void tabsShowHomeGoAndPersonal() {
        MainActivity main = launch(MainActivity.class, null);
        // tvIcon1, tvIcon2 and tvIcon3 swap HomeFragment, GoFragment and PersonalFragment into
        // rlParent.
        click(main, R.id.tvIcon2);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.rlParent) instanceof GoFragment);
        click(main, R.id.tvIcon3);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.rlParent) instanceof PersonalFragment);
        click(main, R.id.tvIcon1);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.rlParent) instanceof HomeFragment);
        assertNotNull(main.findViewById(R.id.vpContent));
    }

    @Test
    public void backOnceHintsAndTwiceExits() {
        MainActivity main = launch(MainActivity.class, null);
        // Both presses follow each other with no time passing in between, so the second falls
        // inside the window that the first one opened.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击返回键退出程序", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
