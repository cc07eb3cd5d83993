package cn.dravetia.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import cn.dravetia.motor.activity.ChangePasswordActivity;
import cn.dravetia.motor.activity.LoginActivity;
import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.SetupActivity;
import cn.dravetia.motor.activity.SignUpActivity;
import cn.dravetia.motor.activity.WebActivity;
import cn.dravetia.motor.activity.forget.ForgetAuthCodeActivity;
import cn.dravetia.motor.activity.forget.ForgetAuthPhoneActivity;
import cn.dravetia.motor.activity.forget.ForgetNewPasswordActivity;
import cn.dravetia.motor.app.MyApp;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.request.RetrofitClient;
import cn.jpush.android.api.JPushInterface;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

/** Accounts: sign up, log in, the agreements, forgotten and changed password, the login gate, log out. */
public class AccountTest extends AppTest {

    @After
    public void resetSchedulers() {
        // Removes the handler that clock() installed, so one test's TestScheduler never drives the
        // next test's intervals.
        RxJavaPlugins.reset();
    }

    /** The countdowns (Observable.interval) run on a clock the test moves. */
    private static TestScheduler clock() {
        TestScheduler clock = new TestScheduler();
        // The handler is consulted each time the computation scheduler is looked up, so clock()
        // must run before the screen creates its countdown interval.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        return clock;
    }

    /** Types the text a key at a time, as a user does (the phone fields group the figures as they come). */
    private static void typeKeys(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        for (char c : text.toCharArray()) {
            // Each append fires the field's text watchers once per character, unlike type(), which
            // replaces the whole text at once.
            view.append(String.valueOf(c));
        }
    }

    private static MainActivity personalTab() {
        MyApp.initExternalSDK(); // 已同意隐私协议：推送已初始化
        MainActivity main = launch(MainActivity.class, null);
        // tvIcon3 selects the Personal tab, whose fragment sits in rlParent, where hintDialog
        // looks it up.
        click(main, R.id.tvIcon3);
        return main;
    }

    /** The CommonHintDialog the Personal tab shows (login gate, log out), after checking its question. */
    private static DialogFragment hintDialog(MainActivity main, String question) {
        // The tab's fragment shows the dialog through its child fragment manager under the tag
        // CommonHintDialog, so the activity's own manager would not find it.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentById(R.id.rlParent)
                .getChildFragmentManager().findFragmentByTag("CommonHintDialog");
        assertEquals(question, ((TextView) dialog.getDialog().findViewById(R.id.tvContent)).getText().toString());
        return dialog;
    }

    private static void answer(DialogFragment dialog, int button) {
        dialog.getDialog().findViewById(button).performClick();
        // Idling runs the work the click posted, such as dismissing and starting the next screen,
        // before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen {@code from} starts once the stand-in has answered, and opens it. */
    private static <T extends Activity> T await(Activity from, Class<T> expected) {
        waitUntil(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        typeKeys(login, R.id.etPhoneNumber, phone);
        type(login, R.id.etPassword, password);
        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        click(login, R.id.tvLogin);
    }

    /** ForgetAuthPhoneActivity → ForgetAuthCodeActivity → ForgetNewPasswordActivity with the stand-in's code. */
    private static ForgetNewPasswordActivity newPasswordScreen(ForgetAuthPhoneActivity authPhone, String phone) {
        typeKeys(authPhone, R.id.etPhoneNumber, phone);
        click(authPhone, R.id.tvSubmit);
        ForgetAuthCodeActivity authCode = await(authPhone, ForgetAuthCodeActivity.class);
        // The code screen hides the middle four digits: 13700000004 becomes 137 + **** + 0004.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(authCode, R.id.tvPhoneNumber));
        type(authCode, R.id.etAuthCode, backend.lastSmsCode(phone));
        click(authCode, R.id.tvSubmit);
        return await(authCode, ForgetNewPasswordActivity.class);
    }

    private static void setPassword(ForgetNewPasswordActivity newPassword, String first, String second) {
        type(newPassword, R.id.etPassword1, first);
        type(newPassword, R.id.etPassword2, second);
        click(newPassword, R.id.tvSubmit);
    }

    /** Opens both agreements from a login or sign-up screen and checks the metadata text is shown. */
    private static void readAgreements(Activity screen) {
        click(screen, R.id.tvProtocolUser);
        WebActivity user = await(screen, WebActivity.class);
        assertEquals("用户协议", text(user, R.id.tvToolbarTitle));
        assertTrue("plain text, though it names a link", text(user, R.id.tvContent).contains("使用本应用即表示你同意本协议"));
        assertEquals(View.VISIBLE, user.findViewById(R.id.tvContent).getVisibility());
        click(screen, R.id.tvProtocolPrivacy);
        WebActivity privacy = await(screen, WebActivity.class);
        assertEquals("隐私协议", text(privacy, R.id.tvToolbarTitle));
        // The privacy page goes into the WebView through loadDataWithBaseURL, so its text is read
        // from Robolectric's record of that call. The user agreement, by contrast, is read from
        // tvContent.
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("我们仅在提供服务所必需的范围内收集和使用你的个人信息"));
    }

    @Test
    public void signUpFromThePersonalTab() {
        String phone = "13700000001";
        MainActivity main = personalTab();
        assertEquals("未登录", text(main, R.id.tvNotLogin));
        click(main, R.id.clUserInfo);
        SignUpActivity signUp = follow(main, SignUpActivity.class);

        // Installed after reaching SignUpActivity but before tvAuthCode is clicked, the click that
        // creates the countdown interval.
        TestScheduler clock = clock();
        typeKeys(signUp, R.id.etPhoneNumber, phone);
        // Typing key by key lets the field group the figures as they arrive: 13700000001 shows as
        // 137 0000 0001.
        assertEquals("137 0000 0001", text(signUp, R.id.etPhoneNumber));
        click(signUp, R.id.tvAuthCode);
        TextView authCode = signUp.findViewById(R.id.tvAuthCode);
        waitUntil("countdown", () -> {
            clock.triggerActions();
            return text(signUp, R.id.tvAuthCode).equals("60s后重新获取");
        });
        assertFalse(authCode.isEnabled());
        // Moving the clock forward 60 virtual seconds runs all the remaining ticks at once, so the
        // countdown ends with no real waiting.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        waitUntil("countdown over", authCode::isEnabled);
        assertEquals("获取验证码", text(signUp, R.id.tvAuthCode));

        type(signUp, R.id.etAuthCode, backend.lastSmsCode(phone));
        type(signUp, R.id.etPassword, "secret1");
        ((CheckBox) signUp.findViewById(R.id.cbProtocol)).setChecked(true);
        assertTrue(signUp.findViewById(R.id.tvSignUp).isEnabled());
        click(signUp, R.id.tvSignUp);
        waitUntil("signed up", signUp::isFinishing);

        assertEquals("注册成功", toast());
        assertTrue(UserDataManager.getInstance().isLogin());
        assertEquals(phone, UserDataManager.getInstance().getUserDataEntity().getPhone());
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), backend.registrationId(phone));
        assertNull("isFinish: just closed", shadowOf(signUp).getNextStartedActivity());

        // Switching tabs away and back makes the Personal tab show the profile that sign-up
        // stored.
        click(main, R.id.tvIcon1);
        click(main, R.id.tvIcon3);
        assertEquals("137****0001", text(main, R.id.tvPhoneNumber));
        assertEquals("普通用户", text(main, R.id.tvUserType));
    }

    @Test
    public void loginGateLeadsToSignUpThenLogIn() {
        String phone = "13700000002";
        // The account exists before the flow starts, so only the gate and the login path are
        // exercised.
        LoginSteps.signUp(phone, "secret1");
        MainActivity main = personalTab();
        click(main, R.id.tvSetup);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Logged out, tvSetup starts nothing and asks 请登录 instead. Its right button opens sign-up
        // with isFinish set, so sign-up and login just close when done.
        answer(hintDialog(main, "请登录"), R.id.tvRight);
        SignUpActivity signUp = follow(main, SignUpActivity.class);
        assertTrue(signUp.getIntent().getBooleanExtra("isFinish", false));

        click(signUp, R.id.tvLogin);
        LoginActivity login = follow(signUp, LoginActivity.class);
        // Opening login from sign-up finishes sign-up, so going back from login skips it.
        assertTrue(signUp.isFinishing());
        logIn(login, phone, "secret1");
        waitUntil("logged in", login::isFinishing);
        assertEquals("登录成功", toast());
        assertTrue(UserDataManager.getInstance().isLogin());
        assertEquals(phone, UserDataManager.getInstance().getUserDataEntity().getPhone());
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), backend.registrationId(phone));
        assertNull("isFinish: back to where the gate stopped", shadowOf(login).getNextStartedActivity());

        click(main, R.id.tvSetup);
        follow(main, SetupActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsTheUntickedAgreementAndAWrongPassword() {
        String phone = "13700000003";
        LoginSteps.signUp(phone, "secret1");
        LoginActivity login = launch(LoginActivity.class, null);
        typeKeys(login, R.id.etPhoneNumber, phone);
        // The login button stays disabled until both fields hold text.
        assertFalse("no password", login.findViewById(R.id.tvLogin).isEnabled());

        type(login, R.id.etPassword, "secret1");
        assertTrue(login.findViewById(R.id.tvLogin).isEnabled());
        click(login, R.id.tvLogin);
        assertEquals("请先阅读并同意相关协议", toast());

        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        type(login, R.id.etPassword, "wrong12");
        click(login, R.id.tvLogin);
        waitUntil("the stand-in's error", () -> "密码错误".equals(toast()));
        assertFalse(UserDataManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementsOpenFromSignUpAndLogin() {
        MainActivity main = personalTab();
        click(main, R.id.clUserInfo);
        SignUpActivity signUp = follow(main, SignUpActivity.class);
        readAgreements(signUp);
        click(signUp, R.id.tvLogin);
        readAgreements(follow(signUp, LoginActivity.class));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        String phone = "13700000004";
        LoginSteps.signUp(phone, "secret1");
        // The code screen in this flow starts a countdown, so the clock goes in before any screen
        // is launched, even though it is never moved.
        clock();
        MainActivity main = personalTab();
        click(main, R.id.clUserInfo);
        SignUpActivity signUp = follow(main, SignUpActivity.class);
        click(signUp, R.id.tvLogin);
        LoginActivity login = follow(signUp, LoginActivity.class);
        click(login, R.id.tvForgetPassword);
        ForgetAuthPhoneActivity authPhone = follow(login, ForgetAuthPhoneActivity.class);
        ForgetNewPasswordActivity newPassword = newPasswordScreen(authPhone, phone);

        setPassword(newPassword, "secret2", "secret2");
        LoginActivity again = await(newPassword, LoginActivity.class);
        assertEquals("重置成功", toast());
        // Both earlier steps of the forgotten-password flow have finished, leaving the new login
        // screen on top.
        assertTrue(authPhone.isFinishing());
        assertTrue(newPassword.isFinishing());

        logIn(again, phone, "secret2");
        waitUntil("logged in", again::isFinishing);
        assertTrue(UserDataManager.getInstance().isLogin());
        follow(again, MainActivity.class);
    }

    @Test
    public void forgottenPasswordWrongCodeResendAndPasswordChecks() {
        String phone = "13700000005";
        LoginSteps.signUp(phone, "secret1");
        TestScheduler clock = clock();
        ForgetAuthPhoneActivity authPhone = launch(ForgetAuthPhoneActivity.class, null);
        typeKeys(authPhone, R.id.etPhoneNumber, phone);
        click(authPhone, R.id.tvSubmit);
        ForgetAuthCodeActivity authCode = await(authPhone, ForgetAuthCodeActivity.class);
        View againSend = authCode.findViewById(R.id.clAgainSend);
        waitUntil("countdown", () -> {
            clock.triggerActions();
            return text(authCode, R.id.tvSubmit).equals("60s后重新获取");
        });
        assertEquals(View.GONE, againSend.getVisibility());

        String first = backend.lastSmsCode(phone);
        // Picks a code sure to differ from the one issued: when the issued code is 000000, 111111
        // is sent instead.
        type(authCode, R.id.etAuthCode, first.equals("000000") ? "111111" : "000000");
        click(authCode, R.id.tvSubmit);
        waitUntil("error state", () -> text(authCode, R.id.tvHint).equals("验证码错误，请重新输入"));
        // In the error state the hint replaces the masked phone, which becomes invisible but keeps
        // its space.
        assertEquals(View.INVISIBLE, authCode.findViewById(R.id.tvPhoneNumber).getVisibility());

        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        // The resend row appears only when the 60 virtual seconds have passed.
        waitUntil("resend offered", () -> againSend.getVisibility() == View.VISIBLE);
        click(authCode, R.id.tvAgainSend);
        waitUntil("code resent", () -> {
            clock.triggerActions();
            return againSend.getVisibility() == View.GONE;
        });
        type(authCode, R.id.etAuthCode, "");
        // Clearing the field brings the hint back from the error text to the sent message.
        assertEquals("验证码已发送至", text(authCode, R.id.tvHint));
        type(authCode, R.id.etAuthCode, backend.lastSmsCode(phone));
        click(authCode, R.id.tvSubmit);
        ForgetNewPasswordActivity newPassword = await(authCode, ForgetNewPasswordActivity.class);

        // Both refusals, a five-character password and two entries that differ, are shown locally
        // as toasts, and neither starts a screen.
        setPassword(newPassword, "12345", "12345");
        assertEquals("密码不能少于6位", toast());
        setPassword(newPassword, "secret2", "secret3");
        assertEquals("两次输入的密码不一致", toast());
        assertNull(shadowOf(newPassword).getNextStartedActivity());
        // The old password still logs in, which shows that neither refused attempt changed it.
        LoginSteps.loginDirect(phone, "secret1");
    }

    @Test
    public void changePasswordFromSettings() {
        String phone = "13700000006";
        LoginSteps.loggedIn(phone);
        clock();
        MainActivity main = personalTab();
        click(main, R.id.tvSetup);
        SetupActivity setup = follow(main, SetupActivity.class);
        click(setup, R.id.tvChangePassword);
        ChangePasswordActivity change = follow(setup, ChangePasswordActivity.class);
        // ChangePasswordActivity starts the phone step with isChange set as it opens, so this step
        // is followed without a click.
        ForgetAuthPhoneActivity authPhone = follow(change, ForgetAuthPhoneActivity.class);
        assertTrue(authPhone.getIntent().getBooleanExtra("isChange", false));
        ForgetNewPasswordActivity newPassword = newPasswordScreen(authPhone, phone);

        setPassword(newPassword, "secret2", "secret2");
        // With isChange set, the flow ends back at MainActivity still logged in, instead of at
        // login.
        await(newPassword, MainActivity.class);
        assertEquals("重置成功", toast());
        assertTrue(newPassword.isFinishing());
        assertTrue(UserDataManager.getInstance().isLogin());
        LoginSteps.loginDirect(phone, "secret2");
    }

    @Test
    public void logOutFromThePersonalTab() {
        String phone = "13700000007";
        LoginSteps.loggedIn(phone);
        MainActivity main = personalTab();
        waitUntil("profile", () -> text(main, R.id.tvPhoneNumber).equals("137****0007"));
        assertEquals("普通用户", text(main, R.id.tvUserType));

        click(main, R.id.tvLogout);
        answer(hintDialog(main, "是否退出登录"), R.id.tvRight);
        assertFalse(UserDataManager.getInstance().isLogin());
        // Log-out leaves the access token as an empty string rather than null.
        assertEquals("", UserDataManager.getInstance().getAccessToken());
        assertNull(UserDataManager.getInstance().getUserDataEntity());
        SignUpActivity signUp = follow(main, SignUpActivity.class);

        click(signUp, R.id.tvLogin);
        LoginActivity login = follow(signUp, LoginActivity.class);
        logIn(login, phone, "secret1");
        waitUntil("logged in", login::isFinishing);
        follow(login, MainActivity.class);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndARefusedRefreshLogsOut() {
        LoginSteps.loggedIn("13700000008");
        String token = UserDataManager.getInstance().getAccessToken();
        backend.expireAccessTokens();
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tvIcon3); // the Personal tab fetches the profile: 401, refresh, the call again
        waitUntil("profile", () -> UserDataManager.getInstance().getUserDataEntity() != null);
        // A different token afterwards shows that the refresh replaced it.
        assertFalse(token.equals(UserDataManager.getInstance().getAccessToken()));
        assertTrue(UserDataManager.getInstance().isLogin());

        backend.expireAccessTokens();
        UserDataManager.getInstance().setRefreshToken("retired");
        click(main, R.id.tvSetup); // the settings screen asks for the push switch
        follow(main, SetupActivity.class);
        waitUntil("logged out, profile dropped", () -> !UserDataManager.getInstance().isLogin()
                && UserDataManager.getInstance().getUserDataEntity() == null);
    }

    @Test
    public void aLastingSslFailureEndsInAnErrorAfterItsRetries() throws InterruptedException {
        // The source fails every time with SSLHandshakeException. The test requires only that the
        // compensating retries stop within 5 seconds and that the same error type comes out at the
        // end.
        TestObserver<Object> call = Observable.error(new SSLHandshakeException("handshake failed"))
                .compose(RetrofitClient.getInstance().addRequestCompensate()).test();
        assertTrue("the call ends", call.await(5, TimeUnit.SECONDS));
        call.assertError(SSLHandshakeException.class);
    }
}
