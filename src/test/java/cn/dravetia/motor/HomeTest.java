/*
 * Robolectric tests of MainActivity's Home tab. They cover the labels that switch its two pages,
 * the vehicle model cards, the news banner, and the news feed's paging and pull-to-refresh. They
 * also cover the way back to the first page from an empty order list. Each test launches a screen,
 * waits until the backend's data is laid out, then checks views and the intents Robolectric
 * records for started screens. The default EventBus is static and outlives each test, so the test
 * that depends on a sticky event first unregisters Home tabs left by earlier tests.
 */
package cn.dravetia.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.NewsContentActivity;
import cn.dravetia.motor.activity.WebActivity;
import cn.dravetia.motor.activity.order.OrderListActivity;
import cn.dravetia.motor.activity.reservation.ReservationContentActivity;
import cn.dravetia.motor.entity.event.EventEntity;
import cn.dravetia.motor.fragment.HomeFragment;
import cn.dravetia.motor.fragment.home.NewsFragment;
import cn.dravetia.motor.fragment.home.ReservationFragment;
import cn.dravetia.motor.view.MyJzvdStd;

/** The Home tab: the "预订"/"资讯" pages, the vehicle models, the news banner and the news feed. */
public class HomeTest extends AppTest {

    /**
     * Looks only at the fragments held by the activity's own support FragmentManager and returns
     * the first one of the given class. The isInstance check covers the unchecked cast. Returns
     * null when nothing matches, and the callers call getView on the result at once.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        return null;
    }

    /**
     * Converts a size in sp to pixels with the view's display metrics, because getTextSize reports
     * pixels. With a scaled density of 1.0, for example, 26 sp gives 26.0 px, and the assertions
     * allow a 0.01 px difference.
     */
    private static float sp(View view, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, view.getResources().getDisplayMetrics());
    }

    /** The page of a ViewPager2 on screen now. */
    private static View currentPage(ViewPager2 pager) {
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, so the holder
        // bound at the current item's adapter position is the visible page. It is null until that
        // page is laid out, which is why callers poll for it before using it.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        return holder == null ? null : holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from Robolectric's record, so two calls in a
        // row check two different starts. The assertions fail when nothing was started or when
        // another screen class was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Home tab, "资讯" page, once the first page of the feed has come. */
    private static RecyclerView newsPage(MainActivity main) {
        // Switching to the 资讯 page first makes its fragment and list exist.
        click(main, R.id.tvNews);
        NewsFragment page = fragment(main, NewsFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.rvList);
        // Adapter position 0 holds the banner row, so a count above 1 means at least one article
        // came, and a bound holder at 1 means it is laid out.
        waitUntil("news feed", () -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    /** Home tabs of earlier tests in this JVM are still on the (static) event bus: only this test's may answer. */
    @SuppressWarnings("unchecked")
    private static void dropEarlierHomeTabsFromTheEventBus() {
        try {
            // EventBus offers no list of its subscribers, so its private typesBySubscriber map is
            // read by reflection; the map's keys are the registered objects.
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            // The keys are copied into a new list first, because unregister removes entries from
            // that same map while the loop runs.
            for (Object subscriber : new ArrayList<>(((Map<Object, ?>) field.get(EventBus.getDefault())).keySet())) {
                if (subscriber instanceof HomeFragment) EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A user's pull down on the top of the list. The spinner's move into place is a view animation, which Robolectric
     * doesn't draw: its end is called as drawing would.
     */
    private static void pullDown(SwipeRefreshLayout swipe) {
        // All events share the down time t, and each move's event time is t plus its y, so the
        // whole gesture lasts 700 ms.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // The touch goes down at y 10 in the middle of the width and moves in 20 px steps to 600.
        // The assertion after the release checks that this drag was long enough to start the
        // refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue("the spinner shows", swipe.isRefreshing());
        // The child at index 1 is taken as the spinner. View.onAnimationEnd is protected, hence
        // the reflective call, which lets the refresh go on as if the animation had been drawn.
        View spinner = swipe.getChildAt(1);
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void labelsSwitchThePages() {
        // A null intent launches MainActivity with no extras, and the Home tab opens on its first
        // page.
        MainActivity main = launch(MainActivity.class, null);
        ViewPager2 pager = main.findViewById(R.id.vpContent);
        TextView reservation = main.findViewById(R.id.tvReservation);
        TextView news = main.findViewById(R.id.tvNews);
        assertEquals(0, pager.getCurrentItem());

        click(main, R.id.tvNews);
        // The chosen label is drawn at 26 sp and the other at 12 sp, so the text size alone shows
        // which page is chosen.
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(currentPage(pager).findViewById(R.id.rvList));
        assertEquals(sp(news, 26), news.getTextSize(), 0.01);
        assertEquals(sp(reservation, 12), reservation.getTextSize(), 0.01);
        assertFalse("no swiping between the pages", pager.isUserInputEnabled());

        click(main, R.id.tvReservation);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(sp(reservation, 26), reservation.getTextSize(), 0.01);
        assertEquals(sp(news, 12), news.getTextSize(), 0.01);
    }

    @Test
    public void bookNowOnAnEmptyOrderListComesBackToTheReservationPage() {
        // Must run before anything posts the sticky event, so that only this test's HomeFragment
        // can take it.
        dropEarlierHomeTabsFromTheEventBus();
        LoginSteps.loggedIn("13600000001");
        // The controller is kept because the intent back to MainActivity is handed over later with
        // newIntent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Moving to the 资讯 page first proves that coming back really resets the pager to page 0.
        // tvIcon3 then opens the Personal tab, where tvOrder opens the order list.
        click(main, R.id.tvNews);
        click(main, R.id.tvIcon3);
        click(main, R.id.tvOrder);
        OrderListActivity orders = follow(main, OrderListActivity.class);
        waitUntil("empty order list", () -> orders.findViewById(R.id.btnNext) != null && orders.findViewById(R.id.btnNext).isShown());

        click(orders, R.id.btnNext);
        assertTrue(orders.isFinishing());
        // Before finishing, the button has left a sticky event of type 0 with the id "my" for the
        // Home tab to read.
        EventEntity event = EventBus.getDefault().getStickyEvent(EventEntity.class);
        assertEquals(0, event.getType());
        assertEquals("my", event.getId());
        // Robolectric does not hand a started intent to the running MainActivity by itself, so
        // newIntent delivers the intent the order list started.
        controller.newIntent(nextStarted(orders, MainActivity.class));
        // The sticky event is removed once it is handled, so its absence shows that the Home tab
        // has acted on it.
        waitUntil("event handled", () -> EventBus.getDefault().getStickyEvent(EventEntity.class) == null);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.rlParent) instanceof HomeFragment);
        ViewPager2 pager = main.findViewById(R.id.vpContent);
        assertEquals(0, pager.getCurrentItem());
        TextView reservation = main.findViewById(R.id.tvReservation);
        assertEquals(sp(reservation, 26), reservation.getTextSize(), 0.01);
    }

    @Test
    public void modelsFromTheStandInAndLearnMore() {
        MainActivity main = launch(MainActivity.class, null);
        ReservationFragment models = fragment(main, ReservationFragment.class);
        ViewPager2 cards = models.getView().findViewById(R.id.vpContent);
        // Three models are expected, and the first card must be bound before its texts are read.
        waitUntil("models", () -> cards.getAdapter().getItemCount() == 3 && currentPage(cards) != null);
        View card = currentPage(cards);
        assertEquals("DC100", text(card, R.id.tvTitle));
        assertEquals("纯电重型机车", text(card, R.id.tvDescription));
        assertEquals("3.3s", text(card, R.id.tvContent1));
        assertEquals("0-100km/h", text(card, R.id.tvHint1));
        assertEquals("400km", text(card, R.id.tvContent2));
        assertEquals("最高时速", text(card, R.id.tvHint3));

        // Moving without smooth scroll and then running the main looper's queued work binds the
        // second card at once.
        cards.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        card = currentPage(cards);
        assertEquals("DC Classic", text(card, R.id.tvTitle));
        assertEquals("100 台", text(card, R.id.tvHint3));
        card.findViewById(R.id.tvReservation).performClick();
        ReservationContentActivity detail = follow(main, ReservationContentActivity.class);
        assertEquals("vm-classic", detail.getIntent().getStringExtra("id"));
        WebView page = detail.findViewById(R.id.webView);
        waitUntil("model page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The model page's URL is the backend base URL plus the model id, with the language and
        // the source app in the query.
        assertEquals(backend.baseUrl() + "/h5/vehicle/vm-classic?lang=zh&from=app", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void bannerOpensTheProductTheArticleOrTheLink() {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView list = newsPage(main);
        Banner banner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner);
        // The banner has an adapter only after its data came, and its current page must be bound
        // before it can be clicked.
        waitUntil("banner", () -> banner.getAdapter() != null && currentPage(banner.getViewPager2()) != null);
        assertEquals(3, banner.getRealCount());
        banner.stop(); // no autoplay while the test looks at each item
        // From item 1 the test steps one item at a time, and the three clicks expect a product, an
        // article and a link, in that order.
        banner.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        // Each click is checked through the intent it started. nextStarted consumes that intent,
        // so the next check sees only the next start.
        currentPage(banner.getViewPager2()).performClick();
        assertEquals("vm-dc100", nextStarted(main, ReservationContentActivity.class).getStringExtra("id"));

        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        currentPage(banner.getViewPager2()).performClick();
        assertEquals("news-2", nextStarted(main, NewsContentActivity.class).getStringExtra("id"));

        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        currentPage(banner.getViewPager2()).performClick();
        // WebActivity is followed so that the URL its WebView loaded can be read, as well as the
        // content extra.
        WebActivity web = follow(main, WebActivity.class);
        assertEquals(backend.baseUrl() + "/h5/page/test-ride", web.getIntent().getStringExtra("content"));
        assertEquals(backend.baseUrl() + "/h5/page/test-ride", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void feedLoadsMoreUntilTheEndRefreshesAndOpensTheArticle() {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView list = newsPage(main);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // getData holds only the articles, without the banner row, and ten articles make the first
        // page.
        assertEquals(10, adapter.getData().size());

        // news-1 has a video, news-2 only an image
        View video = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(video.findViewById(R.id.video) instanceof MyJzvdStd);
        assertEquals("DC100 正式开启预订", text(video, R.id.tvTitle));
        assertTrue(((MyJzvdStd) video.findViewById(R.id.video)).jzDataSource.getCurrentUrl().toString().endsWith("/media/news-1.mp4"));
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        // After the scroll and an idle looper, row 2 is bound. An image article has no player view
        // in its layout.
        View image = list.findViewHolderForAdapterPosition(2).itemView;
        assertNull(image.findViewById(R.id.video));
        assertTrue(image.findViewById(R.id.ivImage) instanceof ImageView);
        assertEquals("DC Classic 限量发售", text(image, R.id.tvTitle));

        // to the bottom: the next 10 (the stand-in has 2 more), then no more
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Reaching the last row makes the adapter's load-more module ask for the next page, which
        // brings the remaining two articles.
        waitUntil("second page", () -> adapter.getData().size() == 12);
        // Load-more is switched off once a page comes back with fewer than ten items, so the feed
        // ends at twelve.
        waitUntil("end of the feed", () -> !adapter.getLoadMoreModule().isEnableLoadMore());
        assertEquals("the banner and 12 articles, no more to load", 13, adapter.getItemCount());

        // somebody reads news-3; a pull down shows the first page again with the new count
        String views = String.valueOf(LoginSteps.call("GET", "/content/api/Content/news/news-3", null)
                .getAsJsonObject("data").get("viewsCount").getAsInt());
        // Back to the top first, because SwipeRefreshLayout starts a pull only when its list
        // cannot scroll up any further.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(main.findViewById(R.id.swipeRefreshLayout));
        // The refresh replaces the twelve articles with the first page of ten.
        waitUntil("refreshed", () -> adapter.getData().size() == 10);
        assertFalse("the spinner goes away", ((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 3 is news-3 because the banner takes row 0. It must show exactly the count read
        // above, so fetching the list adds no view.
        assertEquals(views, text(list.findViewHolderForAdapterPosition(3).itemView, R.id.tvLook));

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("news-3", nextStarted(main, NewsContentActivity.class).getStringExtra("id"));
    }
}
