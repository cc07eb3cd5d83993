/*
 * Robolectric tests of the order screens: the order list, the details for each status, paying a
 * pending order, changing contact data, cancelling and restoring, and the rights text and
 * agreement PDF. Each test logs in a new account and builds its orders on the backend through the
 * order API. It then moves them on with the backend's payment and refund calls, opens a screen,
 * and compares it with the order as the API returns it. Screens load asynchronously, so waits go
 * through until, which advances the main looper's clock by one frame on each poll. Started screens
 * are found through the intents Robolectric records: they are either followed at once or polled
 * for first.
 */
package cn.dravetia.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.WebActivity;
import cn.dravetia.motor.activity.order.OrderBigCustomerBankHintActivity;
import cn.dravetia.motor.activity.order.OrderCancelActivity;
import cn.dravetia.motor.activity.order.OrderChangeActivity;
import cn.dravetia.motor.activity.order.OrderContentActivity;
import cn.dravetia.motor.activity.order.OrderListActivity;
import cn.dravetia.motor.activity.reservation.ReservationPayActivity;
import cn.dravetia.motor.entity.event.EventEntity;
import cn.dravetia.motor.fragment.HomeFragment;
import cn.dravetia.motor.fragment.home.ReservationFragment;
import cn.dravetia.motor.utils.SDCardUtils;

/** My orders: the list, details for each status, paying a pending order, changing, cancelling and restoring, agreement. */
public class OrderTest extends AppTest {

    // ------------------------------------------------------------------ helpers

    /** Creates an order on the stand-in with the body RetrofitClient.createOrder sends; answers its id. */
    private static String createOrder(String productId, int quantity, String name, String phone, int city, String cityName) {
        // The JSON is built by concatenation and the strings go in as they are, so names, phones
        // and ids must hold no quote or backslash. isBulkClient follows the quantity: 1 gives
        // false, 60 gives true.
        String body = "{\"fullName\":\"" + name + "\",\"phone\":\"" + phone + "\",\"city\":" + city + ",\"cityName\":\"" + cityName
                + "\",\"quantity\":" + quantity + ",\"productId\":\"" + productId + "\",\"isBulkClient\":" + (quantity > 1) + "}";
        // data.orderId is the internal id that later API calls and the content extra use. The
        // number shown to the user is the order's externalId.
        return LoginSteps.post("/order/api/Order/CreateOrder", body).getAsJsonObject("data").get("orderId").getAsString();
    }

    private static String createOrder(String productId) {
        // One vehicle with fixed contact data, which later tests expect to see back on screen.
        return createOrder(productId, 1, "张三", "13400000090", 310100, "上海市");
    }

    private static JsonObject order(String orderId) {
        // Orders are read with a POST that carries the id in the body. Its data holds the fields
        // the tests compare, such as externalId, city, fullName and statusCode.
        return LoginSteps.post("/order/api/Order/GetOrder", "{\"orderId\":\"" + orderId + "\"}").getAsJsonObject("data");
    }

    private static void refund(String orderId, String reason) {
        LoginSteps.post("/order/api/Order/RefundOrder", "{\"orderId\":\"" + orderId + "\",\"reason\":\"" + reason + "\"}");
    }

    private static String createdTime(String orderId) {
        // createdEpoch is in seconds while SimpleDateFormat wants milliseconds, hence the factor
        // of 1000. The pattern has no zone, so the JVM's default zone applies.
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(order(orderId).get("createdEpoch").getAsLong() * 1000L);
    }

    /** Lets the main looper's clock run a frame, so layouts and lists are laid out. */
    private static void frame() {
        // idleFor moves the main looper's clock on by 20 ms and runs whatever falls due in that
        // time, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void until(String what, BooleanSupplier condition) {
        // Running a frame before each check lets layouts and delayed posts move on while waitUntil
        // polls.
        waitUntil(what, () -> {
            frame();
            return condition.getAsBoolean();
        });
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void clearClipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tests clear the clipboard before a copy, so the later read proves this copy and not one
        // from earlier in the test.
        cm.clearPrimaryClip();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The list row at the position, once the stand-in's answer is laid out. */
    private static View row(OrderListActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rvList);
        // A bound holder must also have tvOrderCode, which tells an order row apart from the empty
        // view.
        until("order row " + position, () -> {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            return holder != null && holder.itemView.findViewById(R.id.tvOrderCode) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Logged in, at the Personal tab: taps 我的订单. */
    private static OrderListActivity openMyOrders(MainActivity main) {
        // tvIcon3 opens the Personal tab, and tvOrder opens its 我的订单 entry.
        click(main, R.id.tvIcon3);
        click(main, R.id.tvOrder);
        return follow(main, OrderListActivity.class);
    }

    private static OrderContentActivity details(String orderId) {
        OrderContentActivity details = launch(OrderContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderContentActivity.class).putExtra("content", orderId));
        waitForDetails(details);
        return details;
    }

    private static void waitForDetails(OrderContentActivity details) {
        // The status text stays empty until the order has been bound.
        until("order details", () -> !text(details, R.id.tvStatus).isEmpty());
    }

    private static <T extends Activity> T followWhenStarted(Activity from, Class<T> expected) {
        // peekNextStartedActivity leaves the intent in place, so follow can still take it once it
        // appears. The start comes only after a request answers.
        until(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    // ------------------------------------------------------------------ my orders, copy, details

    @Test
    public void myOrdersShowStatusAmountsAndTimeCopyTheNumberAndOpenTheDetails() {
        LoginSteps.loggedIn("13400000001");
        // The paid order is made first and the unpaid one second, so the newest-first list shows
        // the unpaid one in row 0.
        String paid = createOrder("vm-bobber");
        backend.paymentSucceeded(paid);
        String unpaid = createOrder("vm-dc100");
        String externalId = order(unpaid).get("externalId").getAsString();

        OrderListActivity list = openMyOrders(launch(MainActivity.class, null));
        View first = row(list, 0); // 新订单在前
        assertEquals("订单号：" + externalId, text(first, R.id.tvOrderCode));
        assertEquals("Davinci DC100", text(first, R.id.tvOrderName));
        assertEquals("意向金待支付", text(first, R.id.tvStatus));
        assertEquals(Color.parseColor("#D62F00"), ((TextView) first.findViewById(R.id.tvStatus)).getCurrentTextColor());
        assertEquals("1", text(first, R.id.tvNumber));
        assertEquals("98,000.00", text(first, R.id.tvAllAmount));
        assertEquals("1,000.00", text(first, R.id.tvReservationAmount));
        assertEquals("下单时间：" + createdTime(unpaid), text(first, R.id.tvOrderTime));
        // Only an unpaid order shows the pay bar on its row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.llPayParent).getVisibility());
        View second = row(list, 1);
        assertEquals("意向金已支付", text(second, R.id.tvStatus));
        assertEquals("500.00", text(second, R.id.tvReservationAmount));
        assertEquals(View.GONE, second.findViewById(R.id.llPayParent).getVisibility());

        // Copying puts the externalId on the clipboard, not the internal id.
        first.findViewById(R.id.ivOrderCopy).performClick();
        assertEquals("复制成功", toast());
        assertEquals(externalId, clipboard());

        first.performClick();
        OrderContentActivity details = follow(list, OrderContentActivity.class);
        waitForDetails(details);
        assertEquals(externalId, text(details, R.id.tvOrderNumber));
        assertEquals("意向金待支付", text(details, R.id.tvStatus));
        assertEquals("意向金待支付", text(details, R.id.tvTopHint));
        assertEquals(createdTime(unpaid), text(details, R.id.tvTime));
        assertEquals("张三", text(details, R.id.tvUsername));
        assertEquals("上海市", text(details, R.id.tvCity));
        assertEquals("1,000.00", text(details, R.id.tvReservationAmount));
        until("24-hour countdown", () -> text(details, R.id.tvPayTimeHint).startsWith("请在 "));
        // The deadline is 24 hours after creation. The pattern accepts 23 hours and 50 to 59
        // minutes, which leaves room for the time the test has taken so far.
        assertTrue(text(details, R.id.tvPayTimeHint), text(details, R.id.tvPayTimeHint).matches("请在 23小时5\\d分钟 内完成支付"));
        assertTrue(shown(details, R.id.llPayParent));
        assertFalse(shown(details, R.id.llChangeOrderParent));
        assertFalse(shown(details, R.id.tvBankInfo));

        // Cleared so that the details screen's own copy is proven separately.
        clearClipboard();
        click(details, R.id.ivOrderNumberCopy);
        assertEquals("复制成功", toast());
        assertEquals(externalId, clipboard());
    }

    // ------------------------------------------------------------------ empty list → Home models

    @Test
    public void anEmptyListLeadsToTheHomeModels() {
        LoginSteps.loggedIn("13400000002");
        // Built with a controller so the intent back to MainActivity can be handed over with
        // newIntent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        OrderListActivity list = openMyOrders(main);

        until("empty view", () -> list.findViewById(R.id.btnNext) != null);
        View empty = list.findViewById(R.id.btnNext);
        // An empty list has no order row, only the empty view.
        assertNull(list.findViewById(R.id.tvOrderCode));
        assertEquals("目前你还没有任何订单", text(list, R.id.tvEmptyHint));
        assertEquals("立即预订", ((TextView) empty).getText().toString());
        empty.performClick();
        assertTrue(list.isFinishing());

        // MainActivity is singleTask: the system hands the intent to the running instance
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The intent asks for the Home tab's item 0, which is the reservation page.
        assertEquals(0, next.getIntExtra("HomeItemPosition", -1));
        controller.newIntent(next);
        // Home must be back in the main container before its state is checked.
        until("home shown", () -> main.getSupportFragmentManager().findFragmentById(R.id.rlParent) instanceof HomeFragment);
        until("sticky event taken", () -> EventBus.getDefault().getStickyEvent(EventEntity.class) == null);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.rlParent);
        assertEquals(0, ((ViewPager2) home.getView().findViewById(R.id.vpContent)).getCurrentItem());
        // ReservationFragment is searched for among the activity's fragments, and its model pager
        // must hold three models.
        until("models", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ReservationFragment && fragment.getView() != null) {
                    RecyclerView.Adapter<?> adapter = ((ViewPager2) fragment.getView().findViewById(R.id.vpContent)).getAdapter();
                    return adapter != null && adapter.getItemCount() == 3;
                }
            }
            return false;
        });
    }

    // ------------------------------------------------------------------ each status

    @Test
    public void detailsShowPaidRefundingAndClosedOrders() {
        LoginSteps.loggedIn("13400000003");
        String paid = createOrder("vm-bobber");
        backend.paymentSucceeded(paid);
        // A paid order that is then refunded is in refund, while the one refunded without payment
        // is closed.
        String refunding = createOrder("vm-bobber");
        backend.paymentSucceeded(refunding);
        refund(refunding, "价格不合适");
        String closed = createOrder("vm-bobber");
        refund(closed, "价格不合适");

        OrderContentActivity details = details(paid);
        assertEquals("意向金已支付", text(details, R.id.tvStatus));
        // A paid order shows the progress steps and the change bar, with no pay bar and no restore
        // button.
        assertTrue(shown(details, R.id.clStepParent));
        assertTrue(shown(details, R.id.llChangeOrderParent));
        assertFalse(shown(details, R.id.tvTopHint));
        assertFalse(shown(details, R.id.llPayParent));
        assertFalse(shown(details, R.id.btnRestore));

        details = details(refunding);
        assertEquals("意向金退款中", text(details, R.id.tvStatus));
        assertEquals("意向金正在退款中\n预计 7 个工作日内完成。", text(details, R.id.tvTopHint));
        // Only an order in refund offers restore.
        assertTrue(shown(details, R.id.btnRestore));
        assertFalse(shown(details, R.id.llChangeOrderParent));
        assertFalse(shown(details, R.id.llPayParent));

        details = details(closed);
        assertEquals("订单已关闭", text(details, R.id.tvStatus));
        assertEquals("订单已关闭", text(details, R.id.tvTopHint));
        assertFalse(shown(details, R.id.btnRestore));
        assertFalse(shown(details, R.id.llChangeOrderParent));
        assertFalse(shown(details, R.id.llPayParent));
    }

    @Test
    public void detailsOnTopHandedAnotherOrderShowThatOrder() {
        LoginSteps.loggedIn("13400000011");
        String paid = createOrder("vm-bobber");
        backend.paymentSucceeded(paid);
        String unpaid = createOrder("vm-dc100");
        String externalId = order(unpaid).get("externalId").getAsString();
        // Built with a controller so a second intent can be handed to this same details screen.
        ActivityController<OrderContentActivity> controller = Robolectric.buildActivity(OrderContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderContentActivity.class).putExtra("content", paid)).setup();
        OrderContentActivity details = controller.get();
        waitForDetails(details);
        assertEquals("意向金已支付", text(details, R.id.tvStatus));

        // singleTop：系统把新的 intent 交给最前的详情页
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), OrderContentActivity.class).putExtra("content", unpaid));
        // The order number switches to the unpaid order's externalId once the new intent's order
        // is loaded.
        until("the other order", () -> text(details, R.id.tvOrderNumber).equals(externalId));
        assertEquals("意向金待支付", text(details, R.id.tvStatus));
    }

    // ------------------------------------------------------------------ more than 50 vehicles

    @Test
    public void aBulkOrderAbove50LinksToTheCompanyBankData() {
        LoginSteps.loggedIn("13400000004");
        // Sixty vehicles make a bulk order for an organisation.
        String bulk = createOrder("vm-dc100", 60, "达芬奇车队", "13400000091", 110100, "北京市");

        OrderContentActivity details = details(bulk);
        assertEquals("意向金待支付", text(details, R.id.tvStatus));
        // A bulk order names an organisation instead of a person.
        assertEquals("组织名称", text(details, R.id.tvNameHint));
        // The fee is per vehicle: 60 × 1,000.00 gives 60,000.00.
        assertEquals("60,000.00", text(details, R.id.tvReservationAmount));
        assertTrue(shown(details, R.id.ivBigCustomerSign));
        assertFalse("offline transfer only", shown(details, R.id.llPayParent));
        // Instead of paying in the app, the details screen links to the bank data.
        assertTrue(shown(details, R.id.tvBankInfo));

        click(details, R.id.tvBankInfo);
        OrderBigCustomerBankHintActivity bank = follow(details, OrderBigCustomerBankHintActivity.class);
        until("bank data", () -> !text(bank, R.id.tvName).isEmpty());
        assertEquals("达芬奇科技（示例）有限公司", text(bank, R.id.tvName));
        assertEquals("6217 0000 0000 0000 000", text(bank, R.id.tvAccount));
        // The payment description from the backend is shown split into three rules.
        until("payment rules", () -> ((RecyclerView) bank.findViewById(R.id.rvList)).getAdapter().getItemCount() == 3);
        click(bank, R.id.btnCopy);
        assertEquals("复制成功", toast());
        // Copy puts the whole bank data on the clipboard, starting with the payee line.
        assertTrue(clipboard().startsWith("收款单位：达芬奇科技（示例）有限公司"));

        // 不分段的说明也列出
        String description = backend.setGlobalSetting("publicAccountDescription", "请在 3 个工作日内完成转账");
        try {
            click(details, R.id.tvBankInfo);
            OrderBigCustomerBankHintActivity single = follow(details, OrderBigCustomerBankHintActivity.class);
            // A description with no segments becomes a single rule.
            until("one payment rule", () -> ((RecyclerView) single.findViewById(R.id.rvList)).getAdapter().getItemCount() == 1);
        } finally {
            backend.setGlobalSetting("publicAccountDescription", description);
        }
    }

    // ------------------------------------------------------------------ pay a pending order

    @Test
    public void aPendingOrderIsPaidFromTheListAndFromTheDetailsWithTheTimeLeft() {
        LoginSteps.loggedIn("13400000005");
        String unpaid = createOrder("vm-dc100");

        OrderListActivity list = openMyOrders(launch(MainActivity.class, null));
        View first = row(list, 0);
        // The pay button on the list row leads to ReservationPayActivity.
        first.findViewById(R.id.tvPay).performClick();
        ReservationPayActivity pay = followWhenStarted(list, ReservationPayActivity.class);
        Intent intent = pay.getIntent();
        // The pay screen receives again set to true, the internal order id, and the time left to
        // pay in milliseconds.
        assertTrue(intent.getBooleanExtra("again", false));
        assertEquals(unpaid, intent.getStringExtra("orderId"));
        long left = intent.getLongExtra("time", -1);
        // For an order just made, the time left must be above 23 hours (82,800,000 ms) and at most
        // 24 hours (86,400,000 ms).
        assertTrue(String.valueOf(left), left > 23 * 3600_000L && left <= 24 * 3600_000L);
        assertEquals("DC100 意向金", text(pay, R.id.tvCommodityName));
        assertEquals("￥1,000.00", text(pay, R.id.tvAmount));

        // Alipay can't be reached here: the payment fails and the time left to pay is shown
        click(pay, R.id.tvPay);
        until("time left", () -> text(pay, R.id.tvPayTimeHint).startsWith("请在 "));
        assertTrue(text(pay, R.id.tvPayTimeHint), text(pay, R.id.tvPayTimeHint).matches("请在 23小时5\\d分钟 内完成支付"));

        // The list is still running under the pay screen, so the same row now opens the details.
        first.performClick();
        OrderContentActivity details = follow(list, OrderContentActivity.class);
        waitForDetails(details);
        until("countdown", () -> text(details, R.id.tvPayTimeHint).startsWith("请在 "));
        // The details screen's pay button hands over the same order and time left.
        click(details, R.id.btnPay);
        ReservationPayActivity again = followWhenStarted(details, ReservationPayActivity.class);
        assertEquals(unpaid, again.getIntent().getStringExtra("orderId"));
        left = again.getIntent().getLongExtra("time", -1);
        assertTrue(String.valueOf(left), left > 23 * 3600_000L && left <= 24 * 3600_000L);
    }

    // ------------------------------------------------------------------ change the contact data

    @Test
    public void theContactDataIsChangedAndShownInTheDetails() {
        LoginSteps.loggedIn("13400000006");
        String paid = createOrder("vm-dc100");
        backend.paymentSucceeded(paid);
        String externalId = order(paid).get("externalId").getAsString();

        OrderContentActivity details = details(paid);
        click(details, R.id.btnChange);
        OrderChangeActivity change = follow(details, OrderChangeActivity.class);
        // The edit screen is ready once the name field holds the order's name.
        until("order data", () -> text(change, R.id.etName).equals("张三"));
        assertEquals("one vehicle: a person's labels", "姓名 手机号码 上牌城市",
                text(change, R.id.tvNameHint) + " " + text(change, R.id.tvPhoneHint) + " " + text(change, R.id.tvSiteHint));
        assertEquals("creation time, not an int overflow", createdTime(paid), text(change, R.id.tvTime));
        assertEquals("意向金已支付", text(change, R.id.tvStatus));
        assertEquals("上海市", text(change, R.id.tvCity));
        click(change, R.id.ivCopy);
        assertEquals("复制成功", toast());
        assertEquals(externalId, clipboard());

        // name and phone only: the city stays the order's own
        type(change, R.id.etName, "李四");
        type(change, R.id.etPhone, "13400000066");
        click(change, R.id.btnConfirm);
        // Saving finishes the screen and then opens the details again.
        until("saved", () -> change.isFinishing());
        assertEquals("修改成功", toast());
        OrderContentActivity changed = follow(change, OrderContentActivity.class);
        until("new data", () -> text(changed, R.id.tvUsername).equals("李四"));
        assertEquals("13400000066", text(changed, R.id.tvPhone));
        assertEquals("上海市", text(changed, R.id.tvCity));
        // After a change of name and phone, the city code on the backend stays the order's own.
        assertEquals(310100, order(paid).get("city").getAsInt());

        // a city picked in the dialog
        click(changed, R.id.btnChange);
        OrderChangeActivity again = follow(changed, OrderChangeActivity.class);
        until("order data", () -> text(again, R.id.etName).equals("李四"));
        click(again, R.id.tvCity);
        // The city picker is a DialogFragment tagged City.
        DialogFragment dialog = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("City");
        // Its cities load from the backend, and confirming before that would have nothing to pick.
        until("cities", () -> citiesLoaded(dialog));
        // Confirming at once takes the first city the dialog offers, which the test expects to be
        // 北京市.
        dialog.getDialog().findViewById(R.id.btnConfirm).performClick();
        frame();
        assertEquals("北京市", text(again, R.id.tvCity));
        click(again, R.id.btnConfirm);
        until("saved", () -> again.isFinishing());
        OrderContentActivity moved = follow(again, OrderContentActivity.class);
        until("new city", () -> text(moved, R.id.tvCity).equals("北京市"));
        // The backend stores the new city's code.
        assertEquals(110100, order(paid).get("city").getAsInt());
    }

    /** The site dialog has the cities of its first province from the stand-in. */
    private static boolean citiesLoaded(DialogFragment dialog) {
        try {
            // cityList is a private field and is read by reflection. getDeclaredField looks only
            // in the dialog's own class, so a field declared in a superclass would end in
            // RuntimeException.
            Field field = dialog.getClass().getDeclaredField("cityList");
            field.setAccessible(true);
            // A non-null list means the cities have come.
            return field.get(dialog) != null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void theChangeRefusesANonChineseNameAndABadPhone() {
        LoginSteps.loggedIn("13400000007");
        String paid = createOrder("vm-dc100");
        backend.paymentSucceeded(paid);

        OrderChangeActivity change = launch(OrderChangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderChangeActivity.class).putExtra("content", paid));
        until("order data", () -> text(change, R.id.etName).equals("张三"));
        // Latin letters are filtered out of the name field, leaving it empty.
        type(change, R.id.etName, "Tom");
        assertEquals("a single buyer's name is Chinese only", "", text(change, R.id.etName));
        // An empty name is refused with a toast before anything is sent.
        click(change, R.id.btnConfirm);
        assertEquals("请输入姓名", toast());

        type(change, R.id.etName, "李四");
        // A seven-digit phone number is refused.
        type(change, R.id.etPhone, "1340000");
        click(change, R.id.btnConfirm);
        assertEquals("请输入正确的手机号码", toast());
        assertFalse(change.isFinishing());
        // The backend still holds the original name.
        assertEquals("张三", order(paid).get("fullName").getAsString());
    }

    @Test
    public void screensWhoseOrderDidNotLoadCopyNothingAndTakeInput() {
        LoginSteps.loggedIn("13400000012");
        String paid = createOrder("vm-dc100");
        backend.paymentSucceeded(paid);
        // Cleared so that the later clipboard check shows nothing was copied.
        clearClipboard();

        // The next GetOrder request fails once, so the details screen never gets its order.
        backend.failNext("/order/api/Order/GetOrder", 1);
        OrderContentActivity details = launch(OrderContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderContentActivity.class).putExtra("content", paid));
        until("details failed", () -> "服务器繁忙，请稍后再试".equals(toast()));
        // Copy and the rights link both answer with the same error toast and start nothing.
        click(details, R.id.ivOrderNumberCopy);
        click(details, R.id.tvDescriptionOfRights);
        assertEquals("服务器繁忙，请稍后再试", toast());
        assertNull(shadowOf(details).getNextStartedActivity());

        backend.failNext("/order/api/Order/GetOrder", 1);
        // Toasts are reset so the wait below sees the edit screen's error, not the toast left by
        // the details screen.
        ShadowToast.reset();
        OrderChangeActivity change = launch(OrderChangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderChangeActivity.class).putExtra("content", paid));
        until("order data failed", () -> "服务器繁忙，请稍后再试".equals(toast()));
        click(change, R.id.ivCopy);
        assertEquals("服务器繁忙，请稍后再试", toast());
        assertFalse(((ClipboardManager) change.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        // Without its order, the edit screen still takes typed input and a city pick.
        type(change, R.id.etName, "李四");
        assertEquals("李四", text(change, R.id.etName));
        type(change, R.id.etPhone, "13400000066");
        click(change, R.id.tvCity);
        DialogFragment dialog = (DialogFragment) change.getSupportFragmentManager().findFragmentByTag("City");
        until("cities", () -> citiesLoaded(dialog));
        dialog.getDialog().findViewById(R.id.btnConfirm).performClick();
        frame();
        assertEquals("北京市", text(change, R.id.tvCity));
        // Confirming without a loaded order saves nothing: the screen stays open and the backend
        // name is unchanged.
        click(change, R.id.btnConfirm);
        assertFalse(change.isFinishing());
        assertEquals("张三", order(paid).get("fullName").getAsString());
    }

    // ------------------------------------------------------------------ cancel, restore

    @Test
    public void anOrderIsCancelledWithAFreeTextReasonAndRestored() {
        LoginSteps.loggedIn("13400000008");
        String paid = createOrder("vm-bobber");
        backend.paymentSucceeded(paid);

        OrderContentActivity details = details(paid);
        click(details, R.id.btnCancel);
        OrderCancelActivity cancel = follow(details, OrderCancelActivity.class);
        // rb5 is the free-text reason, so choosing it shows the text field.
        click(cancel, R.id.rb5);
        assertTrue(shown(cancel, R.id.etContent));
        type(cancel, R.id.etContent, "想等明年的新款");
        // The toolbar confirm, followed by the hint's confirm, sends the cancel.
        confirmCancel(cancel);
        until("cancelled", () -> cancel.isFinishing());
        assertEquals("取消成功", toast());
        // The backend keeps the typed text as the reason.
        assertEquals("想等明年的新款", backend.refundReason(paid));

        // After cancelling, the order list opens with the order now in refund.
        OrderListActivity list = follow(cancel, OrderListActivity.class);
        View first = row(list, 0);
        assertEquals("意向金退款中", text(first, R.id.tvStatus));
        first.performClick();
        OrderContentActivity refunding = follow(list, OrderContentActivity.class);
        waitForDetails(refunding);
        assertEquals("意向金退款中", text(refunding, R.id.tvStatus));

        // Restore brings the order back to paid, showing the change bar again and no restore
        // button.
        click(refunding, R.id.btnRestore);
        until("restored", () -> text(refunding, R.id.tvStatus).equals("意向金已支付"));
        assertEquals("恢复成功", toast());
        assertTrue(shown(refunding, R.id.llChangeOrderParent));
        assertFalse(shown(refunding, R.id.btnRestore));
    }

    @Test
    public void aCancelNeedsAReasonAndTakesOneOfTheList() {
        LoginSteps.loggedIn("13400000009");
        String paid = createOrder("vm-bobber");
        backend.paymentSucceeded(paid);

        OrderCancelActivity cancel = launch(OrderCancelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderCancelActivity.class).putExtra("content", paid));
        // With no reason chosen, the cancel is refused and the order stays paid on the backend.
        confirmCancel(cancel);
        until("refused", () -> "请选择取消原因".equals(toast()));
        assertFalse(cancel.isFinishing());
        assertEquals("IntentionFeePaid", order(paid).get("statusCode").getAsString());

        // rb2 is a reason from the list; it hides the text field and sends its own text.
        click(cancel, R.id.rb2);
        assertFalse(shown(cancel, R.id.etContent));
        confirmCancel(cancel);
        until("cancelled", () -> cancel.isFinishing());
        assertEquals("价格不合适", backend.refundReason(paid));
        assertEquals("Refunding", order(paid).get("statusCode").getAsString());
    }

    /** 确认 in the toolbar, then 确定 in the hint. */
    private static void confirmCancel(OrderCancelActivity cancel) {
        // The toolbar confirm opens a hint tagged CommonHintDialog saying the fee goes back the
        // way it was paid.
        click(cancel, R.id.tvToolbarRight);
        DialogFragment dialog = (DialogFragment) cancel.getSupportFragmentManager().findFragmentByTag("CommonHintDialog");
        assertEquals("订单取消后,\n意向金将按支付方式原路退回", ((TextView) dialog.getDialog().findViewById(R.id.tvContent)).getText().toString());
        // tvRight agrees, and a frame then lets the request start.
        dialog.getDialog().findViewById(R.id.tvRight).performClick();
        frame();
    }

    // ------------------------------------------------------------------ rights text, agreement PDF

    @Test
    public void theRightsTextAndTheAgreementPdfOpen() throws Exception {
        LoginSteps.loggedIn("13400000010");
        String unpaid = createOrder("vm-dc100");
        String externalId = order(unpaid).get("externalId").getAsString();
        OrderContentActivity details = details(unpaid);

        // The rights text opens in WebActivity and is loaded into its WebView as data.
        click(details, R.id.tvDescriptionOfRights);
        WebActivity web = followWhenStarted(details, WebActivity.class);
        assertEquals("意向金权益", text(web, R.id.tvToolbarTitle));
        WebView webView = web.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("意向金可抵扣 2 倍购车款"));

        // the user allows the storage permission when asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission held, the agreement PDF is written to external storage and offered
        // to a viewer.
        click(details, R.id.tvProtocol);
        until("viewer", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent view = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is shared through the app's FileProvider authority.
        assertEquals("cn.dravetia.motor.fileprovider", view.getData().getAuthority());
        File pdf = new File(SDCardUtils.getSDCardPath() + details.getString(R.string.app_name) + "/PDF/预订意向书.pdf");
        // US-ASCII is enough to find the %PDF header and the externalId in the file.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII);
        assertTrue(content.startsWith("%PDF"));
        assertTrue(content.contains(externalId));

        // 拒绝一次（还可再问）后点“再次申请”：再问一次，允许后打开
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Showing a rationale means the denial is not final, so the app can ask again.
        shadowOf(details.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        click(details, R.id.tvProtocol);
        until("asked", () -> shadowOf(details).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        // The first request is denied, and the hint that follows offers to ask again through
        // tvRight.
        PersonalTest.answerPermission(details, PackageManager.PERMISSION_DENIED);
        DialogFragment hint = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("CommonHintDialog");
        hint.getDialog().findViewById(R.id.tvRight).performClick();
        frame();
        // A different request object proves that a second request was made.
        assertNotSame("asked again", asked, shadowOf(details).getLastRequestedPermission());
        // Granting the permission this time opens the viewer.
        PersonalTest.answerPermission(details, PackageManager.PERMISSION_GRANTED);
        until("viewer", () -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals("application/pdf", shadowOf(details).getNextStartedActivity().getType());
    }
}
