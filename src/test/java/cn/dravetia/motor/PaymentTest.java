/*
 * Drives the reservation payment flow end to end under Robolectric, with a different phone number
 * for each test so orders don't mix. Every test reaches ReservationPayActivity through payScreen
 * and then pays. The WeChat tests go through payWithWechat, which checks the sticky progress
 * entity and the order status. They then call wechatAnswers, which feeds a PayResp into
 * WXPayEntryActivity. After that they steer what the backend reports and check which
 * PayResultActivity appears.
 */
package cn.dravetia.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.PayResultActivity;
import cn.dravetia.motor.activity.reservation.ReservationOrderActivity;
import cn.dravetia.motor.activity.reservation.ReservationPayActivity;
import cn.dravetia.motor.entity.event.ToPayProgressEntity;
import cn.dravetia.motor.wxapi.WXPayEntryActivity;

/** Paying the intention fee: Alipay and WeChat answer unpaid here; a payment the stand-in was told of shows success, else failure. */
public class PaymentTest extends AppTest {

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so screens opened here are closed before the
        // next test builds its own.
        ReservationTest.closeScreens();
    }

    /** Logged in as {@code phone}: DC100 for one person, confirmed, on the pay screen. */
    private static ReservationPayActivity payScreen(String phone) {
        ReservationOrderActivity confirm = ReservationTest.confirmPersonal(phone);
        // The protocol box is ticked before tvNext is clicked; next then waits for the
        // ReservationPayActivity started from the confirm screen and returns it.
        click(confirm, R.id.cbProtocol);
        click(confirm, R.id.tvNext);
        return ReservationTest.next(confirm, ReservationPayActivity.class);
    }

    /** WeChat pay: the order is created, its pay info fetched and handed to WeChat, and the app posts its progress entity. */
    private static String payWithWechat(ReservationPayActivity pay, String phone) {
        click(pay, R.id.rbWechat);
        click(pay, R.id.tvPay);
        // The sticky copy is read, so the entity can be checked after it was posted without
        // registering a subscriber; waitUntil keeps polling until it exists.
        waitUntil("handed to WeChat", () -> EventBus.getDefault().getStickyEvent(ToPayProgressEntity.class) != null);
        ToPayProgressEntity progress = EventBus.getDefault().getStickyEvent(ToPayProgressEntity.class);
        // The id the backend last recorded for this phone must equal the entity's id, and the
        // order is already ProcessingPayment before WeChat has answered.
        String orderId = backend.lastOrderId(phone);
        assertEquals(orderId, progress.getOrderId());
        assertEquals("Wechat", progress.getType());
        assertEquals("ProcessingPayment", ReservationTest.order(orderId).get("statusCode").getAsString());
        // WeChat is not installed in this environment, so the pay screen starts no activity at
        // this point.
        assertNull("WeChat is not installed: nothing opens", shadowOf(pay).getNextStartedActivity());
        return orderId;
    }

    /** WeChat's pay answer to the app's WXPayEntryActivity, sent through the WeChat SDK's own message channel. */
    private static WXPayEntryActivity wechatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response is written into a Bundle and sent with MMessageActV2.send, the same channel
        // the SDK uses to reach the app's entry activity.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        args.launchMode = 0;
        // send must report success, otherwise no intent is recorded and getNextStartedActivity
        // below would return null.
        assertTrue(MMessageActV2.send(app, args));
        // Robolectric records the started intent on the shadow application instead of launching
        // it, so it is taken from there and opened by hand.
        Intent answer = shadowOf(app).getNextStartedActivity();
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return ReservationTest.open(WXPayEntryActivity.class, answer).get();
    }

    /**
     * The view at id must be a TextView, or the cast fails; an id absent from the dialog gives a
     * NullPointerException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void alipayAnswersUnpaidSoTheOrderWaitsWithItsCountdownAndLeavingAsksFirst() {
        ReservationPayActivity pay = payScreen("13500000011");
        assertEquals("DC100 意向金", text(pay, R.id.tvCommodityName));
        assertEquals("￥1,000.00", text(pay, R.id.tvAmount));
        assertTrue(((RadioButton) pay.findViewById(R.id.rbAlipay)).isChecked());

        click(pay, R.id.tvPay);
        // llTopParent turning visible marks that the Alipay answer has come back; the toast must
        // then be one of the two codes accepted here.
        waitUntil("Alipay's answer", () -> pay.findViewById(R.id.llTopParent).getVisibility() == View.VISIBLE);
        assertTrue(toast(), toast().equals("4000") || toast().equals("5000"));
        String orderId = backend.lastOrderId("13500000011");
        assertEquals("ProcessingPayment", ReservationTest.order(orderId).get("statusCode").getAsString());
        // Only the prefix and the suffix are checked, because the remaining time between them
        // changes as the clock runs.
        waitUntil("countdown", () -> text(pay, R.id.tvPayTimeHint).startsWith("请在 2"));
        assertTrue(text(pay, R.id.tvPayTimeHint).endsWith(" 内完成支付"));

        // Back goes through onKeyDown, so the screen shows ReservationCancelHintDialog instead of
        // closing; idle lets the fragment transaction finish before the lookup.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ReservationTest.idle();
        DialogFragment leave = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("ReservationCancelHintDialog");
        assertEquals("确定放弃此次支付？", text(leave.getDialog(), R.id.tvTitle));
        assertTrue(text(leave.getDialog(), R.id.tvContent).startsWith("此时退出订单将为你保留 2"));
        assertFalse(pay.isFinishing());
        // tvLeft confirms leaving: MainActivity starts and the pay screen finishes, yet the order
        // stays ProcessingPayment.
        leave.getDialog().findViewById(R.id.tvLeft).performClick();
        ReservationTest.next(pay, MainActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals("ProcessingPayment", ReservationTest.order(orderId).get("statusCode").getAsString());
    }

    @Test
    public void wechatPaymentThatWentThroughShowsSuccess() {
        ReservationPayActivity pay = payScreen("13500000012");
        String orderId = payWithWechat(pay, "13500000012");

        // The backend is marked paid before ERR_OK arrives, so the status queries the progress
        // screen makes after the answer find the order paid.
        backend.paymentSucceeded(orderId);
        WXPayEntryActivity progress = wechatAnswers(BaseResp.ErrCode.ERR_OK);
        // The first wait lasts until the progress screen starts its next activity; the second
        // lasts until the backend has the client's payment report for this order.
        waitUntil("payment confirmed", () -> shadowOf(progress).peekNextStartedActivity() != null);
        waitUntil("payment reported", () -> backend.clientPaymentReports().contains(orderId));
        PayResultActivity result = ReservationTest.next(progress, PayResultActivity.class);
        assertEquals(orderId, result.getIntent().getStringExtra("orderId"));
        assertEquals("支付成功", text(result, R.id.tvPayResultHint));
        // The rank in the message varies between runs, so it is matched with \d+ and the text is
        // shown if the match fails.
        assertTrue(text(result, R.id.tvPayHint), text(result, R.id.tvPayHint).matches("恭喜你成为第 \\d+ 位预订 Davinci DC100 的用户"));
        assertEquals("邀请好友预订 DC100，双方各得 500 元购车抵扣券。", text(result, R.id.tvBottomHint));
        assertEquals(View.GONE, result.findViewById(R.id.tvFailHint).getVisibility());
        assertTrue("pay funnel closed", pay.isFinishing() && progress.isFinishing());
    }

    @Test
    public void paymentThatDidNotGoThroughShowsFailure() {
        ReservationPayActivity pay = payScreen("13500000013");
        String orderId = payWithWechat(pay, "13500000013");

        // 微信答复已付，但替身始终没有收到到账通知：轮询 6 次后失败
        WXPayEntryActivity progress = wechatAnswers(BaseResp.ErrCode.ERR_OK);
        waitUntil("six queries", () -> {
            // Each poll advances the main looper by 500 ms, letting the scheduled status queries
            // run until the progress screen starts the result screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(progress).peekNextStartedActivity() != null;
        });
        PayResultActivity result = ReservationTest.next(progress, PayResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.tvFailHint).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.clSucceedHintParent).getVisibility());
        assertEquals("ProcessingPayment", ReservationTest.order(orderId).get("statusCode").getAsString());
        assertTrue("pay funnel closed", pay.isFinishing());
    }

    @Test
    public void resultQueriesThatFailAndAnswerAfterTheLastTickStillEndInFailure() {
        ReservationPayActivity pay = payScreen("13500000014");
        payWithWechat(pay, "13500000014");

        // 六次查询都失败，且都在轮询走完之后才答复
        backend.failNext("/order/api/Order/GetOrder", 6);
        WXPayEntryActivity progress = wechatAnswers(BaseResp.ErrCode.ERR_OK);
        // Ten seconds of looper time run at once, so every scheduled query and its failed answer
        // is handled before the result screen is awaited; it must still show the failure hint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil("failure shown", () -> shadowOf(progress).peekNextStartedActivity() != null);
        PayResultActivity result = ReservationTest.next(progress, PayResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.tvFailHint).getVisibility());
    }
}
