package cn.dravetia.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.fictitious.BatteryDetailActivity;
import cn.dravetia.motor.activity.fictitious.ChargeStationXuNiActivity;
import cn.dravetia.motor.activity.fictitious.ChargingActivity;
import cn.dravetia.motor.activity.fictitious.CycleStatisticsActivity;
import cn.dravetia.motor.activity.fictitious.FreeCycleXuNiActivity;
import cn.dravetia.motor.activity.fictitious.SearchCarXuNiActivity;
import cn.dravetia.motor.activity.fictitious.TireDetailActivity;
import cn.dravetia.motor.constant.LocalVariable;
import cn.dravetia.motor.dialog.ToolsDialog;
import cn.dravetia.motor.fragment.GoFragment;

/** The Go tab's virtual experience (local demo data), on a phone tall enough to show the whole tab. */
@Config(qualifiers = "w411dp-h891dp")
public class VirtualTest extends AppTest {

    /**
     * The exact hint text that each unavailable demo action shows; several tests compare it in
     * full.
     */
    private static final String NOT_OFFERED = "「虚拟体验」未开放此功能";

    private MainActivity main;
    private GoFragment go;

    @After
    public void leaveDemo() {
        // 虚拟体验的开关是静态的,测试之间复原
        LocalVariable.isFictitious = false;
        // The choreographer pause is static, so a test that fails while frames are paused would
        // leave the next test's animations stopped.
        ShadowChoreographer.setPaused(false);
    }

    private static void idleFor(long millis) {
        // Moves the main looper's clock on and runs every task due within that time; delayed work
        // in the app only comes due this way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    /** Main screen, tab "Go". */
    private void openGoTab() {
        main = launch(MainActivity.class, null);
        click(main, R.id.tvIcon2);
        // Read only after tab 2 is clicked; if the container holds another fragment type, the cast
        // throws ClassCastException.
        go = (GoFragment) main.getSupportFragmentManager().findFragmentById(R.id.rlParent);
        // Gives work the tab posts or delays 600 ms of clock before the test looks at it.
        idleFor(600);
    }

    /** Logged in, tab "Go", virtual experience entered. */
    private void enterDemo(String phone) {
        // Login comes first: without it, the demo entry only asks for login, as the first test
        // shows.
        LoginSteps.loggedIn(phone);
        openGoTab();
        click(main, R.id.home_xuNi_tv);
        // The first test reads the mileage and charge only after this much clock, so the demo
        // values are in place.
        idleFor(1600);
    }

    private static MotionEvent event(long downTime, int action, float x, float y) {
        // Every event of one gesture shares downTime, so views take them as a single gesture;
        // event time is the current clock.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** A finger put down at (x, y) of the window, moved in five steps to (toX, toY) and lifted (the looper not yet run after). */
    private static void swipe(Activity activity, float x, float y, float toX, float toY) {
        // 16 ms between moves: a 400 px pull moves 80 px per 16 ms, 80 ms in all.
        swipe(activity, x, y, toX, toY, 16);
    }

    private static void swipe(Activity activity, float x, float y, float toX, float toY, long stepMillis) {
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, x, y));
        for (int i = 1; i <= 5; i++) {
            idleFor(stepMillis);
            // Step i lands at i/5 of the way: a 400 px pull passes 80, 160, 240, 320 and 400 px.
            activity.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 5, y + (toY - y) * i / 5));
        }
        activity.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, toX, toY));
    }

    /** Up (negative) or down the window from the centre of a view, then the looper run for a while. */
    private static void swipeFrom(Activity activity, View view, float dy) {
        float[] c = centre(view);
        swipe(activity, c[0], c[1], c[0], c[1] + dy);
        // 300 ms of clock, so work posted on release has run before visibility is checked.
        idleFor(300);
    }

    /**
     * Robolectric runs a view's animation but does not draw, so the view is never told that it ended; tells the
     * pull-to-refresh spinner, as the drawn frame would (SwipeRefreshLayout calls its listener then).
     */
    private static void spinnerAnimationEnds(SwipeRefreshLayout refresh) {
        // Depends on SwipeRefreshLayout's private field name "mCircleView" and its onAnimationEnd;
        // if either is renamed, ReflectionHelpers throws.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(refresh, "mCircleView"), "onAnimationEnd");
    }

    /** Frames run as the clock moves on for a while (one by one: the dials animate from frame to frame). */
    private static void frames(long millis) {
        // Rounds up to whole 20 ms steps: 30 ms runs two steps, 40 ms of clock.
        for (long t = 0; t < millis; t += 20) idleFor(20);
    }

    /** Frames run as the clock moves on, until the condition holds. */
    private static void framesUntil(String what, long maxMillis, BooleanSupplier condition) {
        // The condition is checked before each step, so one that already holds uses no clock.
        for (long t = 0; !condition.getAsBoolean(); t += 20) {
            // Fails only once t passes maxMillis, so 2000 allows 101 steps, 2020 ms of clock.
            if (t > maxMillis) fail("no " + what + " within " + maxMillis + " ms");
            idleFor(20);
        }
    }

    /** Where a view's centre is in its window. */
    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates, as dispatchTouchEvent on the activity expects; halving in float
        // keeps the half pixel: 101 px wide at x 10 gives 60.5.
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** A finger held on the centre of a view for {@code millis}, then lifted (0: a tap). */
    private static void hold(Activity activity, View view, long millis) {
        float[] c = centre(view);
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, c[0], c[1]));
        // The lock's hold timing sees only this clock: 900 ms leaves it as it was, 2000 ms toggles
        // it.
        idleFor(millis);
        activity.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, c[0], c[1]));
        // Runs what UP posted, such as click handlers, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger held on the lock for {@code millis}, then lifted (0: a tap). */
    private void holdLock(long millis) {
        hold(main, view(R.id.homeSuo_click_view), millis);
    }

    /** The text of the demo's "not offered" hint, if one shows. */
    private static String hint() {
        // Only the latest dialog is checked, so a hint under a newer dialog is not found; null
        // once dismissed also shows that the hint has gone.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        ViewGroup wrap = dialog.findViewById(R.id.contentWrap);
        // Takes the first child of contentWrap to be a TextView; any other view throws
        // ClassCastException.
        return wrap == null || wrap.getChildCount() == 0 ? null : ((TextView) wrap.getChildAt(0)).getText().toString();
    }

    @Test
    public void enterShowsTheDemoVehicleAndLeaveRestoresTheTab() {
        openGoTab();
        // Logged out: entering only asks for login, and the demo stays off.
        click(main, R.id.home_xuNi_tv);
        DialogFragment gate = (DialogFragment) go.getChildFragmentManager().findFragmentByTag("CommonHintDialog");
        assertNotNull("login asked for", gate);
        assertEquals("请登录", ((TextView) gate.getDialog().findViewById(R.id.tvContent)).getText().toString());
        assertFalse(LocalVariable.isFictitious);
        assertEquals(View.VISIBLE, view(R.id.home_xuNi_rl).getVisibility());
        // Dismissed so that the later clicks and checks do not meet this dialog.
        gate.dismiss();

        LoginSteps.loggedIn("13200000001");
        // Same tab, now logged in: the next click enters the demo.
        click(main, R.id.home_xuNi_tv);
        assertTrue(LocalVariable.isFictitious);
        assertEquals(View.GONE, view(R.id.home_xuNi_rl).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.home_layout_ll).getVisibility());
        assertEquals("Davinci DC100", text(main, R.id.homeCar_tv));
        assertEquals("已连接", text(main, R.id.homeLanYa_tv));
        // The bar shows 90 at once, before the clock runs; the mileage and charge text only appear
        // after the idle below.
        assertEquals(90, ((ProgressBar) view(R.id.dianChiProgressBar)).getProgress());
        idleFor(1600);
        assertEquals("296", text(main, R.id.homeKm_tv));
        assertEquals("74%", text(main, R.id.homeDianLiang_tv));
        // Unlocked here so that leaving can be seen to lock again.
        holdLock(2000);
        assertEquals("长按闭锁", text(main, R.id.homeSuo_click_tv));

        click(main, R.id.homeOutTiYan_tv);
        assertFalse(LocalVariable.isFictitious);
        assertEquals(View.VISIBLE, view(R.id.home_xuNi_rl).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.home_layout_ll).getVisibility());
        assertEquals("--%", text(main, R.id.homeDianLiang_tv));
        assertEquals("locked again", "长按解锁", text(main, R.id.homeSuo_click_tv));
        assertEquals(View.GONE, view(R.id.homeGo_ll).getVisibility());
    }

    @Test
    public void pullRefreshesAndSwipesOpenAndCloseTheCarSafetyPanel() {
        enterDemo("13200000002");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) view(R.id.refresh);
        assertFalse("the opening refresh is over", refresh.isRefreshing());

        float[] top = centre(view(R.id.homeCar_tv));
        // 400 px down from the car name, near the top of the tab, pulls to refresh; checked before
        // any idle.
        swipe(main, top[0], top[1], top[0], top[1] + 400);
        assertTrue("pulled down: refreshing", refresh.isRefreshing());
        idleFor(500);
        // Without this call the refresh would still be running at the next check.
        spinnerAnimationEnds(refresh);
        idleFor(100);
        assertFalse("the demo refresh ends at once", refresh.isRefreshing());

        // 200 px up from the bar opens the panel.
        swipeFrom(main, view(R.id.homeCarSafe_ll), -200);
        assertEquals(View.VISIBLE, view(R.id.homeCarSafeQuan_ll).getVisibility());
        assertEquals(View.GONE, view(R.id.homeCarSafe_ll).getVisibility());
        assertFalse("no pull to refresh over the open panel", refresh.isEnabled());

        swipeFrom(main, view(R.id.homeCarSafeQuan_ll), 200);
        assertEquals(View.GONE, view(R.id.homeCarSafeQuan_ll).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.homeCarSafe_ll).getVisibility());
        assertTrue(refresh.isEnabled());
        // Delta 0: any drag offset left on the bar after closing fails here.
        assertEquals("the bar is back in place", 0f, view(R.id.homeCarSafe_ll).getTranslationY(), 0f);

        // A second open checks that closing left the drag ready for another swipe.
        swipeFrom(main, view(R.id.homeCarSafe_ll), -200);
        assertEquals("opens a second time", View.VISIBLE, view(R.id.homeCarSafeQuan_ll).getVisibility());
    }

    @Test
    public void holdingTheLockToTheEndTogglesItTapsAndCancelledHoldsDoNot() {
        enterDemo("13200000003");
        // A tap and a 900 ms hold both leave it locked; only the 2000 ms hold toggles, so the
        // threshold lies between the two.
        holdLock(0);
        assertEquals("长按解锁", text(main, R.id.homeSuo_click_tv));
        holdLock(900);
        assertEquals("长按解锁", text(main, R.id.homeSuo_click_tv));
        assertEquals(View.GONE, view(R.id.homeGo_ll).getVisibility());

        // Unlocking shows GO; locking again hides it.
        holdLock(2000);
        assertEquals("长按闭锁", text(main, R.id.homeSuo_click_tv));
        assertEquals(View.VISIBLE, view(R.id.homeGo_ll).getVisibility());
        assertEquals("GO", ((TextView) ((ViewGroup) view(R.id.homeGo_ll)).getChildAt(0)).getText().toString());

        holdLock(2000);
        assertEquals("长按解锁", text(main, R.id.homeSuo_click_tv));
        assertEquals(View.GONE, view(R.id.homeGo_ll).getVisibility());
    }

    @Test
    public void chooseTheVehicleFromTheList() {
        enterDemo("13200000004");
        click(main, R.id.homeCar_tv);
        // ToolsDialog.mDialog is static and holds the last dialog shown, so it is read again after
        // each click.
        Dialog dialog = ToolsDialog.mDialog;
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.dialogRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        View item = list.getChildAt(0);
        assertEquals("Davinci DC100", ((TextView) item.findViewById(R.id.itemName_tv)).getText().toString());
        assertTrue(item.findViewById(R.id.itemSelect_iv).isSelected());

        float[] c = centre(item);
        long down = SystemClock.uptimeMillis();
        // The touch goes to the dialog's own window: the item's coordinates belong to that window,
        // not to main.
        View window = dialog.getWindow().getDecorView();
        window.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, c[0], c[1]));
        window.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, c[0], c[1]));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("picked: the list closes", dialog.isShowing());
        assertEquals("Davinci DC100", text(main, R.id.homeCar_tv));

        // The second opening is closed with the close icon instead of a pick.
        click(main, R.id.homeCar_tv);
        ToolsDialog.mDialog.findViewById(R.id.close_iv).performClick();
        assertFalse(ToolsDialog.mDialog.isShowing());
    }

    @Test
    public void batteryTyreChargingAndFindMyVehicleShowTheDemoValues() {
        enterDemo("13200000005");
        // Opens the car safety panel first; the battery and tyre rows are clicked with it open.
        swipeFrom(main, view(R.id.homeCarSafe_ll), -200);

        click(main, R.id.homeDianChiDetail_rl);
        BatteryDetailActivity battery = follow(main, BatteryDetailActivity.class);
        assertEquals("74", text(battery, R.id.batteryDianLiangNub_tv));
        assertEquals("296", text(battery, R.id.batteryLiChengNub_tv));
        assertEquals("350", text(battery, R.id.batteryDianYaNub_tv));
        assertEquals("可充电", text(battery, R.id.batteryStatusNub_tv));
        click(battery, R.id.back_iv);
        assertTrue(battery.isFinishing());

        click(main, R.id.homeTireDetail_rl);
        TireDetailActivity tyre = follow(main, TireDetailActivity.class);
        assertEquals("胎压正常", text(tyre, R.id.tireStatus_tv));
        assertEquals("2.6 Bar", text(tyre, R.id.tireQianBar_tv));
        assertEquals("25 ℃", text(tyre, R.id.tireHouTem_tv));
        click(tyre, R.id.back_iv);
        assertTrue(tyre.isFinishing());

        click(main, R.id.homeGuanLi_iv);
        ChargingActivity charging = follow(main, ChargingActivity.class);
        assertEquals("充电", text(charging, R.id.title_tv));
        // Three fields joined with spaces so that one assertion shows them all.
        assertEquals("74 296 km 350 V", text(charging, R.id.chargeNub_tv) + " " + text(charging, R.id.chargeKm_tv) + " " + text(charging, R.id.chargeV_tv));
        assertEquals(2131297041, R.id.right_iv);
        click(charging, R.id.right_iv);
        assertFalse("the right icon does nothing", charging.isFinishing());
        click(charging, R.id.back_iv);
        assertTrue(charging.isFinishing());

        click(main, R.id.homeSearchCar_click_view);
        SearchCarXuNiActivity search = follow(main, SearchCarXuNiActivity.class);
        assertEquals("Davinci DC100", text(search, R.id.searchCarName_tv));
        assertEquals("0.3 km", text(search, R.id.searchCarKm_tv));
        click(search, R.id.searchCarWhistle_tv);
        assertEquals(NOT_OFFERED, hint());
        // The hint is gone after 1100 ms of clock, just over the second it is shown.
        idleFor(1100);
        assertNull("the hint goes after a second", hint());
        click(search, R.id.back_iv);
        assertTrue(search.isFinishing());
    }

    @Test
    public void chargingStationsListedOneSelectedShowsItsCard() {
        enterDemo("13200000006");
        click(main, R.id.homeChongDianZhan_click_view);
        ChargeStationXuNiActivity stations = follow(main, ChargeStationXuNiActivity.class);
        RecyclerView list = stations.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        assertEquals("普天充电站（国贸大厦一期地下停车场）", ((TextView) second.findViewById(R.id.item_name)).getText().toString());
        assertEquals("1.6 km", ((TextView) second.findViewById(R.id.item_textKm_tv)).getText().toString());

        // The click listener sits on item_layouts, so that view is clicked directly.
        second.findViewById(R.id.item_layouts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, stations.findViewById(R.id.dash_bottomGo_ll).getVisibility());
        assertEquals(View.GONE, stations.findViewById(R.id.recyclerView_rl).getVisibility());
        assertEquals("普天充电站（国贸大厦一期地下停车场）", text(stations, R.id.chargeName_tv));
        assertEquals("010-1560000000", text(stations, R.id.chargePhone_tv));

        click(stations, R.id.charge_guihualujing_tv);
        assertEquals(NOT_OFFERED, hint());
        // Lets the hint go, so that the later hint() reads do not see this one.
        idleFor(1100);

        click(stations, R.id.chargeCloseLl_iv);
        assertEquals(View.VISIBLE, stations.findViewById(R.id.recyclerView_rl).getVisibility());
        // With the card closed the list is back, and the third marker icon picks the third station
        // directly.
        click(stations, R.id.xuNiAddress3_iv);
        assertEquals("特来电汽车充电站（国贸停车场北区）", text(stations, R.id.chargeName_tv));
        click(stations, R.id.search_back_iv);
        assertTrue(stations.isFinishing());
    }

    @Test
    public void rideStatisticsShowTotalsAndBarsAndSnapOnScroll() {
        enterDemo("13200000007");
        click(main, R.id.homeTongJi_click_view);
        CycleStatisticsActivity stats = follow(main, CycleStatisticsActivity.class);
        // 1500 ms so that the bars are laid out and the middle one is selected before reading.
        idleFor(1500);
        assertEquals("589", text(stats, R.id.cycle_TotalMileageNub_tv));
        assertEquals("39", text(stats, R.id.cycle_mileageNub_tv));
        assertEquals("07.13", text(stats, R.id.cycle_factorText_tv));

        RecyclerView bars = stats.findViewById(R.id.recyclerView);
        assertEquals(9, bars.getAdapter().getItemCount());
        View middle = bars.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_histogram_tv);
        // The middle of nine bars, position 4, is selected at 600 px.
        assertEquals(600, middle.getLayoutParams().height);
        assertTrue(middle.isSelected());

        click(stats, R.id.cycle_week_ll);
        assertEquals("103", text(stats, R.id.cycle_mileageNub_tv));
        assertEquals("07.27-08.03", text(stats, R.id.cycle_factorText_tv));
        click(stats, R.id.cycle_month_ll);
        assertEquals("437", text(stats, R.id.cycle_mileageNub_tv));
        assertEquals("2021.09", text(stats, R.id.cycle_factorText_tv));

        // 慢慢向左拖一格(不甩),松手后离中心最近的一根居中
        View bar = bars.findViewHolderForAdapterPosition(4).itemView;
        float[] c = centre(bar);
        // 100 ms per step makes the drag last 500 ms of clock.
        swipe(stats, c[0], c[1], c[0] - bar.getWidth(), c[1], 100);
        idleFor(1500);
        assertEquals("2021.10", text(stats, R.id.cycle_factorText_tv));
        // Dragged left by one bar width, so position 5, one right of the middle, is now selected.
        assertTrue(bars.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.item_histogram_tv).isSelected());

        click(stats, R.id.cycle_shaiXuan_iv);
        assertEquals(NOT_OFFERED, hint());
    }

    @Test
    public void rideDashboardRunsTheSpeedUpAndDownAndSwitchesLayouts() {
        enterDemo("13200000008");
        // GO only shows when unlocked, so the lock is held open first.
        holdLock(2000);
        // 画面帧随时钟推进,才能看到速度的中间值
        ShadowChoreographer.setPaused(true);
        click(main, R.id.homeGo_ll);
        FreeCycleXuNiActivity ride = follow(main, FreeCycleXuNiActivity.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ride.getRequestedOrientation());
        assertEquals(View.VISIBLE, ride.findViewById(R.id.navi_heng_ll).getVisibility());
        // The speed starts at "00" before any frame runs.
        assertEquals("00", text(ride, R.id.navi_heng_speekHeng_tv));
        framesUntil("top speed", 2000, () -> text(ride, R.id.navi_heng_speekHeng_tv).equals("65"));
        // 200 ms more of frames so the dial values read below have caught up with the text.
        frames(200);
        assertEquals(65, ((ProgressBar) ride.findViewById(R.id.navi_heng_speekHengLine_progress)).getProgress());
        // Reads private fields by name; if a field is renamed, ReflectionHelpers throws.
        assertEquals(65f, (float) ReflectionHelpers.getField(ride.findViewById(R.id.circle_progress_bar2), "mValue"), 0f);
        assertEquals("full speed: the whole arc", 270f, (float) ReflectionHelpers.getField(ride.findViewById(R.id.progressViewNew), "currentAngle"), 0f);
        // -36 is 0.6 of the 60° arc: the rounded ratio comes out 0.6, not 0.7.
        assertEquals("65 of 100 (rounded to tenths) of the 60° arc", -36f, (float) ReflectionHelpers.getField(ride.findViewById(R.id.progressCircleNiView), "currentAngle"), 0.001f);
        // The close button stays hidden while the speed is above zero.
        assertEquals(View.GONE, ride.findViewById(R.id.navi_heng_close_ll).getVisibility());
        // Standstill is read from the portrait speed view, which updates while landscape shows.
        framesUntil("standstill", 2000, () -> text(ride, R.id.navi_shu_speed_iv).equals("00"));
        frames(200);
        assertEquals(0f, (float) ReflectionHelpers.getField(ride.findViewById(R.id.circle_progress_bar2), "mValue"), 0f);
        assertEquals(0f, (float) ReflectionHelpers.getField(ride.findViewById(R.id.progressViewNew), "currentAngle"), 0f);
        assertEquals(View.VISIBLE, ride.findViewById(R.id.navi_heng_close_ll).getVisibility());
        // Unpaused before the layout switches, so the later layouts run without frame stepping.
        ShadowChoreographer.setPaused(false);

        click(ride, R.id.naviHengQie_tv);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ride.getRequestedOrientation());
        assertEquals(View.VISIBLE, ride.findViewById(R.id.navi_shu_ll).getVisibility());
        // A tap with no movement must leave the portrait layout in place.
        hold(ride, ride.findViewById(R.id.navi_shu_ll), 0);
        assertEquals("a tap is no swipe", View.VISIBLE, ride.findViewById(R.id.navi_shu_ll).getVisibility());
        click(ride, R.id.naviShuQie_tv);
        assertEquals(View.VISIBLE, ride.findViewById(R.id.navi_heng_ll).getVisibility());

        float[] c = centre(ride.findViewById(R.id.navi_heng_ll));
        // 200 px to the right across the centre of the landscape layout; the looper runs after so
        // the swipe takes effect.
        swipe(ride, c[0] - 100, c[1], c[0] + 100, c[1]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("swiped right: full landscape", View.VISIBLE, ride.findViewById(R.id.navi_hengQuan_ll).getVisibility());
        assertEquals(View.GONE, ride.findViewById(R.id.navi_heng_ll).getVisibility());
        idleFor(3000);  // 全屏后速度再跑一遍,停下来才有关闭按钮
        c = centre(ride.findViewById(R.id.navi_hengQuan_ll));
        // The same distance back to the left returns to the plain landscape layout.
        swipe(ride, c[0] + 100, c[1], c[0] - 100, c[1]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("swiped back", View.VISIBLE, ride.findViewById(R.id.navi_heng_ll).getVisibility());
        assertEquals(View.GONE, ride.findViewById(R.id.navi_hengQuan_ll).getVisibility());

        click(ride, R.id.navi_heng_close_ll);
        assertTrue(ride.isFinishing());
    }

    @Test
    public void statisticsBarsAndTheDashboardWorkWhereTheDecimalSeparatorIsAComma() {
        Locale locale = Locale.getDefault();
        // Set before the activity is launched, so the app formats numbers under it; the finally
        // block restores it even if an assertion fails, since the default locale is shared by the
        // whole JVM.
        Locale.setDefault(Locale.GERMANY);
        try {
            enterDemo("13200000009");
            click(main, R.id.homeTongJi_click_view);
            CycleStatisticsActivity stats = follow(main, CycleStatisticsActivity.class);
            idleFor(1500);
            RecyclerView bars = stats.findViewById(R.id.recyclerView);
            // 310/600 = 0.5167, kept to hundredths 0.52, and 0.52 × 600 = 312.
            assertEquals("310 of 600, the ratio kept to hundredths", 312, bars.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_histogram_tv).getLayoutParams().height);

            holdLock(2000);
            ShadowChoreographer.setPaused(true);
            click(main, R.id.homeGo_ll);
            FreeCycleXuNiActivity ride = follow(main, FreeCycleXuNiActivity.class);
            // Reaching 65 at all is the check: under the comma locale the speed run must still get
            // to its top value.
            framesUntil("top speed", 2000, () -> text(ride, R.id.navi_heng_speekHeng_tv).equals("65"));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
