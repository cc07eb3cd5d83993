/*
 * Robolectric tests of the reservation flow from a model's H5 page through type, quantity, buyer
 * data and confirmation, up to the bank-transfer screens for company orders above 50. Screens are
 * built with Robolectric controllers from the intents the previous screen started, kept in a
 * static list, and closed after each test so the next starts clean. The H5 page's button is
 * simulated by calling the page's JavaScript interface on a separate thread, as WebView would. The
 * step helpers (openModel, reserveDc100, fillBuyer, confirmPersonal, rows, order) are
 * package-visible for reuse by the payment tests.
 */
package cn.dravetia.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.SignUpActivity;
import cn.dravetia.motor.activity.WebActivity;
import cn.dravetia.motor.activity.reservation.ReservationBigCustomerActivity;
import cn.dravetia.motor.activity.reservation.ReservationBigCustomerPayActivity;
import cn.dravetia.motor.activity.reservation.ReservationBigCustomerPayHintActivity;
import cn.dravetia.motor.activity.reservation.ReservationContentActivity;
import cn.dravetia.motor.activity.reservation.ReservationInputDataActivity;
import cn.dravetia.motor.activity.reservation.ReservationOrderActivity;
import cn.dravetia.motor.activity.reservation.ReservationPayActivity;
import cn.dravetia.motor.activity.reservation.ReservationTypeActivity;
import cn.dravetia.motor.entity.HomeReservationContentEntity;
import cn.dravetia.motor.fragment.home.ReservationFragment;
import cn.dravetia.motor.utils.js.JavaScriptInterface;

/** The reservation funnel up to the confirmation: model page, personal or company, quantity, buyer data, confirm, company over 50. */
public class ReservationTest extends AppTest {

    // ------------------------------------------------------------------ steps shared with PaymentTest

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** The screens opened by these steps are destroyed after each test, as the system does once they are finished. */
    static void closeScreens() {
        // close() takes each screen through pause, stop and destroy. The static list is then
        // cleared, so no test closes another test's screens.
        for (ActivityController<?> screen : screens) {
            screen.close();
        }
        screens.clear();
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // setup() drives the activity through create, start, resume and makes it visible.
        // Registering the controller lets the test's teardown destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        return controller;
    }

    /** Opens the screen that {@code from} started, as the system would, keeping its controller. */
    static <T extends Activity> ActivityController<T> openNext(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so each started screen can be opened only
        // once. The intent is reused, so its extras reach the new screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return openNext(from, expected).get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home tab, the model cards: "了解更多" on card {@code index} (0 DC100, 1 DC Classic, 2 Bobber) opens its page. */
    static ActivityController<ReservationContentActivity> openModel(int index) {
        // The page counts as open only once its WebView has loaded a URL.
        ActivityController<ReservationContentActivity> page = tapModel(index);
        waitUntil("H5 page", () -> loadedUrl(page.get()) != null);
        return page;
    }

    private static ActivityController<ReservationContentActivity> tapModel(int index) {
        MainActivity main = open(MainActivity.class, null).get();
        // A one-element array holds the fragment found inside the lambda, which can't assign a
        // local variable. The last matching fragment with a view wins.
        ReservationFragment[] cards = new ReservationFragment[1];
        waitUntil("model cards", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ReservationFragment && fragment.getView() != null) {
                    cards[0] = (ReservationFragment) fragment;
                }
            }
            // The cards are ready only when the pager's adapter holds all three models.
            return cards[0] != null && pager(cards[0]).getAdapter().getItemCount() == 3;
        });
        ViewPager2 pager = pager(cards[0]);
        pager.setCurrentItem(index, false);
        // ViewPager2's only child is its inner RecyclerView. Card positions equal pager positions,
        // so the card's holder is found there once it is bound.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        waitUntil("card " + index, () -> list.findViewHolderForAdapterPosition(index) != null);
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.tvReservation).performClick();
        return openNext(main, ReservationContentActivity.class);
    }

    private static ViewPager2 pager(ReservationFragment cards) {
        return cards.getView().findViewById(R.id.vpContent);
    }

    static String loadedUrl(ReservationContentActivity page) {
        // Returns the last URL the page's WebView loaded, or null before any load.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The H5 page's button calls android.onClickScheduled(content) on the WebView's JavaBridge thread. */
    static void pageCalls(ReservationContentActivity page, String content) {
        // The page registers its bridge under the name "android", which the H5 script calls.
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf((WebView) page.findViewById(R.id.webView))
                .getJavascriptInterface("android");
        // WebView calls JavaScript interfaces on its own JavaBridge thread, not the main thread.
        // Join, then idle, so whatever the bridge posted to the main thread has run.
        Thread javaBridge = new Thread(() -> bridge.onClickScheduled(content), "JavaBridge");
        javaBridge.start();
        try {
            javaBridge.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle();
    }

    /** Logged in: the DC100 page's reservation button → personal or company. */
    static ReservationTypeActivity reserveDc100() {
        ReservationContentActivity page = openModel(0).get();
        // The page reloads with a canbuy parameter once the eligibility answer arrives. Tapping
        // before that would test the unchecked state.
        waitUntil("eligibility", () -> loadedUrl(page).contains("canbuy="));
        pageCalls(page, "orderCreate");
        return next(page, ReservationTypeActivity.class);
    }

    static HomeReservationContentEntity content(Activity screen) {
        // Each reservation screen carries the model and order details as the Serializable
        // "content" extra.
        return (HomeReservationContentEntity) screen.getIntent().getSerializableExtra("content");
    }

    /** Buyer data: the city is left at its default (the stand-in locates the phone in 上海市). */
    static ReservationOrderActivity fillBuyer(ReservationInputDataActivity input, String name, String phone) {
        // The default city arrives asynchronously.
        waitUntil("default city", () -> !text(input, R.id.tvCity).isEmpty());
        assertEquals("上海市", text(input, R.id.tvCity));
        type(input, R.id.etName, name);
        type(input, R.id.etPhone, phone);
        click(input, R.id.tvNext);
        return next(input, ReservationOrderActivity.class);
    }

    /** Logged in as {@code phone}: DC100 for one person, up to the confirmation. */
    static ReservationOrderActivity confirmPersonal(String phone) {
        LoginSteps.loggedIn(phone);
        ReservationTypeActivity type = reserveDc100();
        click(type, R.id.clPersonal);
        return fillBuyer(next(type, ReservationInputDataActivity.class), "李四", phone);
    }

    /** The rows of the screen's list (ReservationOrderActivity sets its adapter only when the rules arrive). */
    static List<?> rows(Activity screen) {
        // Before the adapter is set, the list reads as empty instead of failing on null.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(R.id.rvList)).getAdapter();
        return adapter == null ? Collections.emptyList() : ((BaseQuickAdapter<?, ?>) adapter).getData();
    }

    static JsonObject order(String orderId) {
        // Fetches the order as stored on the backend, under whoever LoginSteps last logged in.
        return LoginSteps.post("/order/api/Order/GetOrder", "{\"orderId\":\"" + orderId + "\"}").getAsJsonObject("data");
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void modelPageStartsTheReservationBehindLoginAndEligibility() {
        ActivityController<ReservationContentActivity> controller = openModel(0);
        ReservationContentActivity page = controller.get();
        String h5 = backend.baseUrl() + "/h5/vehicle/vm-dc100";
        // Not logged in, the page URL carries only from=app, with no eligibility parameter.
        assertEquals(h5 + "?from=app", loadedUrl(page));

        pageCalls(page, "orderCreate");
        DialogFragment gate = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("CommonHintDialog");
        assertNotNull("login asked for", gate);
        // Tapping reserve while logged out shows a login hint. Its right button must start sign-up
        // and nothing else.
        assertEquals("请登录", text(gate.getDialog(), R.id.tvContent));
        gate.getDialog().findViewById(R.id.tvRight).performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), login.getComponent().getClassName());
        assertNull(shadowOf(page).getNextStartedActivity());

        // 登录后回到详情页：onStart 重新检查可否预订
        controller.pause().stop();
        LoginSteps.loggedIn("13500000001");
        controller.restart().start().resume();
        waitUntil("eligibility", () -> loadedUrl(page).contains("canbuy="));
        assertEquals(h5 + "?canbuy=true&from=app", loadedUrl(page));

        pageCalls(page, "orderCreate");
        ReservationTypeActivity type = next(page, ReservationTypeActivity.class);
        // DC100 allows bulk orders, so the type choice (personal or company) is offered.
        assertEquals("vm-dc100", content(type).getId());
        assertTrue(content(type).isAllowedBulkOrder());
    }

    @Test
    public void modelPageWhoseContentDidNotLoadClosesOnBack() {
        // Only the first content request for DC100 fails. Back must still close the page, which
        // has no content.
        backend.failNext("/content/api/Product/vehicle-model/vm-dc100", 1);
        ReservationContentActivity page = tapModel(0).get();
        waitUntil("content failed", () -> "服务器繁忙，请稍后再试".equals(toast()));
        click(page, R.id.ivBack);
        assertTrue(page.isFinishing());
    }

    @Test
    public void companyQuantityStartsAtTenCountsTheFeeAndHintsAbove50() {
        LoginSteps.loggedIn("13500000002");
        ReservationTypeActivity type = reserveDc100();
        click(type, R.id.clBigCustomer);
        ReservationBigCustomerActivity quantity = next(type, ReservationBigCustomerActivity.class);
        assertEquals("Davinci DC100", text(quantity, R.id.tvTitle));
        // Company orders start at 10 units, and the fee is 1,000 per unit: 10 units give
        // 10,000.00.
        assertEquals("98,000.00", text(quantity, R.id.tvAllAmount));
        assertEquals("10", text(quantity, R.id.etNumber));
        assertEquals("10,000.00", text(quantity, R.id.tvReservationAmount));

        // The minimum holds both ways: minus at 10 stays at 10, and typing 5 is reset to 10.
        click(quantity, R.id.ivLess);
        assertEquals("10", text(quantity, R.id.etNumber));
        type(quantity, R.id.etNumber, "5");
        assertEquals("10", text(quantity, R.id.etNumber));
        click(quantity, R.id.ivAdd);
        assertEquals("11", text(quantity, R.id.etNumber));
        assertEquals("11,000.00", text(quantity, R.id.tvReservationAmount));
        assertEquals(View.GONE, quantity.findViewById(R.id.tvHint).getVisibility());

        // 51 units give 51,000.00, and above 50 the transfer hint shows. Number and fee travel on
        // to the buyer-data screen in the content extra.
        type(quantity, R.id.etNumber, "51");
        assertEquals("51,000.00", text(quantity, R.id.tvReservationAmount));
        assertEquals(View.VISIBLE, quantity.findViewById(R.id.tvHint).getVisibility());
        click(quantity, R.id.tvNext);
        ReservationInputDataActivity input = next(quantity, ReservationInputDataActivity.class);
        assertEquals(51, content(input).getNumber());
        assertEquals(51000.0, content(input).getAllIntentionAmount(), 0);
        assertEquals("组织名称", text(input, R.id.tvNameHint));
    }

    @Test
    public void buyerDataRefusesWrongInputAndChecksTheInvitationCode() {
        // A second account is signed up only to get a valid invitation code, then the test logs in
        // as the buyer.
        LoginSteps.signUp("13500000003", "secret1");
        LoginSteps.loginDirect("13500000003", "secret1");
        String code = LoginSteps.call("GET", "/user/api/User/profile", null).getAsJsonObject("data").get("invitationCode").getAsString();
        LoginSteps.loggedIn("13500000004");
        // DC Classic 不能企业批量预订：直接填写信息
        ReservationContentActivity page = openModel(1).get();
        waitUntil("eligibility", () -> loadedUrl(page).contains("canbuy="));
        pageCalls(page, "orderCreate");
        ReservationInputDataActivity input = next(page, ReservationInputDataActivity.class);
        assertEquals("vm-classic", content(input).getId());
        assertEquals("姓名", text(input, R.id.tvNameHint));
        waitUntil("default city", () -> "上海市".equals(text(input, R.id.tvCity)));

        // The checks run in order: empty name, non-Chinese name, then phone format. Each stops at
        // the first failure with its own toast.
        click(input, R.id.tvNext);
        assertEquals("请输入姓名", toast());
        type(input, R.id.etName, "Tom");
        click(input, R.id.tvNext);
        assertEquals("姓名只能为中文", toast());
        type(input, R.id.etName, "王五");
        type(input, R.id.etPhone, "1350000");
        click(input, R.id.tvNext);
        assertEquals("请输入正确的手机号码", toast());
        type(input, R.id.etPhone, "13500000004");

        click(input, R.id.tvCity);
        DialogFragment site = (DialogFragment) input.getSupportFragmentManager().findFragmentByTag("City");
        // Confirming before the city list has loaded would choose nothing, so the wait reads the
        // dialog's private cityList until it is set.
        waitUntil("cities", () -> field(site, "cityList") != null);
        // Confirming without turning the wheel takes the first city, which replaces the located
        // default.
        site.getDialog().findViewById(R.id.btnConfirm).performClick();
        idle();
        assertEquals("北京市", text(input, R.id.tvCity));

        type(input, R.id.etInvitationCode, "XXXXXX");
        click(input, R.id.tvNext);
        // An invalid code is rejected by the backend, and no screen starts.
        waitUntil("code checked", () -> "邀请码无效".equals(toast()));
        assertNull(shadowOf(input).getNextStartedActivity());

        type(input, R.id.etInvitationCode, code);
        click(input, R.id.tvNext);
        waitUntil("code checked", () -> shadowOf(input).peekNextStartedActivity() != null);
        Intent order = next(input, ReservationOrderActivity.class).getIntent();
        assertEquals("vm-classic", ((HomeReservationContentEntity) order.getSerializableExtra("content")).getId());
        assertEquals("王五", order.getStringExtra("name"));
        assertEquals("13500000004", order.getStringExtra("phone"));
        assertEquals("北京市", order.getStringExtra("city"));
        assertEquals(110100, order.getIntExtra("cityId", 0));
        assertEquals(code, order.getStringExtra("invitationCode"));
        // A code entered here makes the order screen show the invitation-code row.
        assertTrue(order.getBooleanExtra("invitationCodeIsShow", false));
    }

    @Test
    public void confirmShowsTheReservationAndNeedsTheAgreement() {
        ReservationOrderActivity confirm = confirmPersonal("13500000005");
        assertEquals("Davinci DC100", text(confirm, R.id.tvTitle));
        assertEquals("1", text(confirm, R.id.tvNumber));
        // One DC100 for a person costs a fee of 1,000.00, with the full price shown alongside.
        assertEquals("1,000.00", text(confirm, R.id.tvReservationAmount));
        assertEquals("98,000.00", text(confirm, R.id.tvAllAmount));
        assertEquals("￥1,000.00", text(confirm, R.id.tvAmount));
        assertEquals("李四", text(confirm, R.id.tvName));
        assertEquals("13500000005", text(confirm, R.id.tvPhoneNumber));
        assertEquals("上海市", text(confirm, R.id.tvSite));
        // No code was entered, so the invitation-code row is hidden.
        assertEquals(View.GONE, confirm.findViewById(R.id.llInvitationCodeParent).getVisibility());
        waitUntil("intention fee rules", () -> rows(confirm).size() == 3);
        assertEquals("意向金可随时申请退还", rows(confirm).get(0));

        click(confirm, R.id.tvProtocol);
        // The terms open only after the backend returns them, so the test waits for the start.
        waitUntil("purchase terms", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        WebActivity terms = next(confirm, WebActivity.class);
        assertEquals("预订意向书", terms.getIntent().getStringExtra("title"));
        assertTrue(terms.getIntent().getStringExtra("content").contains("预订须知"));

        // Next without the agreement ticked shows a toast and starts nothing. Once ticked, it
        // starts payment with the buyer's details and the city code.
        click(confirm, R.id.tvNext);
        assertEquals("请先阅读并同意相关协议", toast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        click(confirm, R.id.cbProtocol);
        click(confirm, R.id.tvNext);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ReservationPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("李四", pay.getStringExtra("name"));
        assertEquals("13500000005", pay.getStringExtra("phone"));
        assertEquals("上海市", pay.getStringExtra("city"));
        assertEquals(310100, pay.getIntExtra("cityId", 0));
    }

    @Test
    public void companyOver50GetsThePayeesBankDataAndSubmitsTheOrder() {
        LoginSteps.loggedIn("13500000006");
        ReservationTypeActivity type = reserveDc100();
        click(type, R.id.clBigCustomer);
        ReservationBigCustomerActivity quantity = next(type, ReservationBigCustomerActivity.class);
        type(quantity, R.id.etNumber, "60");
        click(quantity, R.id.tvNext);
        // A company name may hold letters and digits; the Chinese-only rule shown above is for a
        // person's name.
        ReservationOrderActivity confirm = fillBuyer(next(quantity, ReservationInputDataActivity.class), "达芬奇物流2024", "13500000006");
        assertEquals("60", text(confirm, R.id.tvNumber));
        assertEquals("组织名称", text(confirm, R.id.tvNameHint));
        assertEquals("60,000.00", text(confirm, R.id.tvReservationAmount));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tvBuyNumberHint).getVisibility());
        waitUntil("bulk order rules", () -> rows(confirm).size() == 3);
        assertEquals("超过 50 台请线下对公转账", rows(confirm).get(1));
        click(confirm, R.id.cbProtocol);
        // 付款信息没有取到：复制什么也不做；返回再进
        backend.failNext("/content/api/Content/global-setting", 1);
        click(confirm, R.id.tvNext);
        ReservationBigCustomerPayActivity failed = next(confirm, ReservationBigCustomerPayActivity.class);
        waitUntil("payee failed", () -> "服务器繁忙，请稍后再试".equals(toast()));
        click(failed, R.id.btnCopy);
        assertEquals("服务器繁忙，请稍后再试", toast());
        // Finishing the failed screen and pressing next again opens a fresh pay screen that loads
        // the payee settings again.
        failed.finish();
        click(confirm, R.id.tvNext);

        ReservationBigCustomerPayActivity bank = next(confirm, ReservationBigCustomerPayActivity.class);
        waitUntil("payee", () -> !text(bank, R.id.tvName).isEmpty());
        assertEquals("达芬奇科技（示例）有限公司", text(bank, R.id.tvName));
        assertEquals("中国建设银行股份有限公司(体验版)", text(bank, R.id.tvBank));
        assertEquals("6217 0000 0000 0000 000", text(bank, R.id.tvAccount));
        assertEquals("b2b@dravetia.example", text(bank, R.id.tvEmail));
        assertEquals("021-6000-0000", text(bank, R.id.tvPhone));
        assertEquals(3, rows(bank).size());
        click(bank, R.id.btnCopy);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) bank.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the payee details on the clipboard as labelled lines.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("收款单位：达芬奇科技"));

        // No order exists before submit; submit creates it on the backend with status New.
        assertNull(backend.lastOrderId("13500000006"));
        click(bank, R.id.tvSubmit);
        waitUntil("order created", () -> shadowOf(bank).peekNextStartedActivity() != null);
        JsonObject order = order(backend.lastOrderId("13500000006"));
        assertEquals(60, order.get("quantity").getAsInt());
        assertEquals("达芬奇物流2024", order.get("fullName").getAsString());
        assertEquals("New", order.get("statusCode").getAsString());

        ReservationBigCustomerPayHintActivity hint = next(bank, ReservationBigCustomerPayHintActivity.class);
        waitUntil("payment rule", () -> rows(hint).size() == 4);
        // The hint's toolbar button must finish every screen of the funnel, not only itself.
        click(hint, R.id.ivToolbarRight);
        for (Activity screen : new Activity[]{type, quantity, confirm, bank, hint}) {
            assertTrue(screen.getClass().getSimpleName() + " closed", screen.isFinishing());
        }
    }

    /**
     * Reads a private field of the object's own class by reflection. Inherited fields are not
     * found, and any failure becomes a RuntimeException.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static String text(Dialog dialog, int id) {
        // Finds the view in the dialog's own window, since dialog views are not in the activity's
        // hierarchy.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
