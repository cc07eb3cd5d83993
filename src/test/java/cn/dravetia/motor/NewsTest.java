/*
 * Robolectric tests of NewsContentActivity and of the favourites list. Each test prepares the
 * account and its likes or favourites through the backend API with LoginSteps. It then opens the
 * screen with the article id as the "id" extra and waits until the article is loaded into the
 * WebView. Finally it compares what the screen shows with what the API answers for the same
 * article at that moment. Icons are compared by the drawable resource they were created from, and
 * counts through the same label format the screen uses. Dialogs are found by fragment tag; a
 * missing tag means the dialog is closed.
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.dravetia.motor.activity.CollectActivity;
import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.NewsContentActivity;
import cn.dravetia.motor.activity.SignUpActivity;
import cn.dravetia.motor.entity.CollectEntity;
import cn.dravetia.motor.view.MyJzvdStd;
import cn.jzvd.Jzvd;

/** A news article: reading it, like and favourite, sharing it, and the favourites list of the Personal tab. */
public class NewsTest extends AppTest {

    private static Intent article(String id) {
        // Only the id extra is set; the activity class is given to launch separately.
        return new Intent().putExtra("id", id);
    }

    /** The article screen once the stand-in's answer has been shown. */
    private static NewsContentActivity open(Intent intent) {
        NewsContentActivity news = launch(NewsContentActivity.class, intent);
        // The article body is shown with loadDataWithBaseURL, so a recorded call means the answer
        // has been rendered.
        waitUntil("article", () -> shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        return news;
    }

    /** The article as the stand-in gives it to this user now. */
    private static JsonObject standIn(String id, boolean loggedIn) {
        // The logged-in path also answers with this user's own isUserLike and isUserFavourite, and
        // it needs the token that LoginSteps adds when logged in. Each call is itself a read that
        // the backend counts.
        return LoginSteps.call("GET", "/content/api/Content/news/" + id + (loggedIn ? "/logged-in" : ""), null).getAsJsonObject("data");
    }

    private static int icon(Activity activity, int id) {
        // Index 0 is the label's left drawable, and its resource id tells the selected icon from
        // the unselected one.
        return shadowOf(((TextView) activity.findViewById(id)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static String counted(String label, int count) {
        // A zero count shows the bare label: counted("赞", 0) is "赞", while counted("赞", 3) is "赞
        // 3".
        return count == 0 ? label : label + " " + count;
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // The cast assumes the tag belongs to a DialogFragment. Null means no such dialog is
        // attached.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void readAnArticleFromTheFeed() {
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tvNews);
        RecyclerView list = main.findViewById(R.id.rvList);
        waitUntil("news feed", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The intent the feed row started is launched here as a fresh screen.
        NewsContentActivity news = open(shadowOf(main).getNextStartedActivity());

        JsonObject shown = standIn("news-1", false); // the stand-in counts this read too
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("<h2>DC100 正式开启预订</h2>"));
        assertTrue(page.data.contains("作者：Davinci 官方"));
        // The date is made from epoch seconds 1700000000 times 1000 as milliseconds, formatted in
        // the JVM's default time zone.
        assertTrue(page.data.contains(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(1700000000L * 1000)));
        assertTrue(page.data.contains("<p>DC100 正式开启预订，意向金 1000 元。</p>"));
        // The screen shows the count from its own earlier read, which is one less than the count
        // after the test's read.
        assertEquals(String.valueOf(shown.get("viewsCount").getAsInt() - 1), text(news, R.id.tvReadCount));
        assertEquals(counted("赞", shown.get("likeCount").getAsInt()), text(news, R.id.tvLikeCount));
        assertEquals(counted("收藏", shown.get("favouriteCount").getAsInt()), text(news, R.id.tvCollectCount));
        assertEquals(R.drawable.icon_news_content_like_unselect, icon(news, R.id.tvLikeCount));
        assertEquals(R.drawable.icon_news_content_collect_unselect, icon(news, R.id.tvCollectCount));
        // a video article: the player on top, with the article's video
        MyJzvdStd video = news.findViewById(R.id.video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.ivImage).getVisibility());
        // The player's source is the backend base URL plus the article's media path.
        assertEquals(backend.baseUrl() + "/media/news-1.mp4", video.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void loggedInTheArticleShowsTheUsersOwnLikeAndFavourite() {
        LoginSteps.loggedIn("13600000002");
        // The like and favourite are set through the API before the screen opens, so the selected
        // icons can only come from the logged-in answer.
        LoginSteps.post("/content/api/Content/news/news-5/like", "{\"isLike\":true}");
        LoginSteps.post("/content/api/Content/news/news-5/favourite", "{\"isFavourite\":true}");

        NewsContentActivity news = open(article("news-5"));
        assertEquals(R.drawable.icon_news_content_like_select, icon(news, R.id.tvLikeCount));
        assertEquals(R.drawable.icon_news_content_collect_select, icon(news, R.id.tvCollectCount));
        // an image article: the image on top, no player
        assertEquals(View.VISIBLE, news.findViewById(R.id.ivImage).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.video).getVisibility());
    }

    @Test
    public void likeAndFavouriteAndUndoThem() {
        LoginSteps.loggedIn("13600000003");
        NewsContentActivity news = open(article("news-6"));
        // The counts are read after the screen opened, so the expectations start from the same
        // numbers it shows.
        int likes = standIn("news-6", true).get("likeCount").getAsInt();
        int favourites = standIn("news-6", true).get("favouriteCount").getAsInt();

        click(news, R.id.tvLikeCount);
        // The label changes only after the request answers, so the test waits on the text; for
        // example, 5 likes become "赞 6".
        waitUntil("liked", () -> text(news, R.id.tvLikeCount).equals(counted("赞", likes + 1)));
        assertEquals(R.drawable.icon_news_content_like_select, icon(news, R.id.tvLikeCount));
        // The backend must agree with the screen, not only the label.
        assertTrue(standIn("news-6", true).get("isUserLike").getAsBoolean());
        click(news, R.id.tvCollectCount);
        waitUntil("favourite", () -> text(news, R.id.tvCollectCount).equals(counted("收藏", favourites + 1)));
        assertEquals(R.drawable.icon_news_content_collect_select, icon(news, R.id.tvCollectCount));
        JsonObject kept = standIn("news-6", true);
        assertTrue(kept.get("isUserFavourite").getAsBoolean());
        assertEquals(likes + 1, kept.get("likeCount").getAsInt());
        assertEquals(favourites + 1, kept.get("favouriteCount").getAsInt());

        // A second tap undoes each one, bringing the label, icon and backend count back to the
        // starting numbers.
        click(news, R.id.tvLikeCount);
        waitUntil("like undone", () -> text(news, R.id.tvLikeCount).equals(counted("赞", likes)));
        assertEquals(R.drawable.icon_news_content_like_unselect, icon(news, R.id.tvLikeCount));
        click(news, R.id.tvCollectCount);
        waitUntil("favourite undone", () -> text(news, R.id.tvCollectCount).equals(counted("收藏", favourites)));
        assertEquals(R.drawable.icon_news_content_collect_unselect, icon(news, R.id.tvCollectCount));
        kept = standIn("news-6", true);
        assertFalse(kept.get("isUserLike").getAsBoolean());
        assertFalse(kept.get("isUserFavourite").getAsBoolean());
        assertEquals(likes, kept.get("likeCount").getAsInt());

        // back tells the screen that opened it that something changed
        click(news, R.id.ivToolbarLeft);
        // Back finishes with RESULT_OK, which the favourites list relies on to reload.
        assertTrue(news.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(news).getResultCode());
    }

    @Test
    public void backFromTheFullscreenVideoAfterALikeOnlyLeavesFullscreen() {
        LoginSteps.loggedIn("13600000006");
        NewsContentActivity news = open(article("news-1"));
        // The like comes first because the case under test is back in fullscreen after a like.
        click(news, R.id.tvLikeCount);
        waitUntil("liked", () -> icon(news, R.id.tvLikeCount) == R.drawable.icon_news_content_like_select);
        MyJzvdStd video = news.findViewById(R.id.video);
        // Starting playback first asks whether to play over a mobile network, and tvRight agrees.
        video.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(news, "CommonHintDialog").getView().findViewById(R.id.tvRight).performClick(); // 移动网络下：继续播放
        video.fullscreenButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, video.screen);

        // onKeyDown is called directly. In fullscreen, back must return the player to normal size
        // and keep the screen open.
        news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Jzvd.SCREEN_NORMAL, video.screen);
        assertFalse(news.isFinishing());
    }

    @Test
    public void likeOrFavouriteLoggedOutAsksToLogIn() {
        NewsContentActivity news = open(article("news-6"));
        // The label text is kept to show that a logged-out tap changes nothing.
        String likes = text(news, R.id.tvLikeCount);
        click(news, R.id.tvCollectCount);
        DialogFragment gate = dialog(news, "CommonHintDialog");
        assertNotNull(gate);
        assertEquals("请登录", ((TextView) gate.getView().findViewById(R.id.tvContent)).getText().toString());
        // tvLeft closes the login hint without leaving the screen.
        gate.getView().findViewById(R.id.tvLeft).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        click(news, R.id.tvLikeCount);
        assertEquals(likes, text(news, R.id.tvLikeCount));
        // tvRight in the hint leads to SignUpActivity with isFinish set, while the article stays
        // open underneath.
        dialog(news, "CommonHintDialog").getView().findViewById(R.id.tvRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent signUp = shadowOf(news).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertTrue(signUp.getBooleanExtra("isFinish", false));
        assertFalse(news.isFinishing());
    }

    @Test
    public void shareToEachPlatformHandsOverTheArticlesShareFields() {
        NewsContentActivity news = open(article("news-7"));
        JsonObject shared = standIn("news-7", false);
        int[] buttons = {R.id.tvWechat, R.id.tvFriends, R.id.tvQQ, R.id.tvWeiBo};
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
        for (int i = 0; i < buttons.length; i++) {
            // Cleared each round so the assertions see only the share built from this round's
            // button.
            ShareAction.last = null;
            click(news, R.id.tvShare);
            DialogFragment dialog = dialog(news, "ShareDialog");
            // Each round opens the share dialog afresh and taps one platform; the two arrays pair
            // buttons with platforms by index.
            dialog.getView().findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(platforms[i], ShareAction.last.getPlatform());
            UMWeb web = (UMWeb) ShareAction.last.getMedia();
            // The shared link, title, description and thumbnail all come from the article's share
            // fields on the backend.
            assertEquals(shared.get("shareNewsUrl").getAsString(), web.toUrl());
            assertEquals(shared.get("shareTitle").getAsString(), web.getTitle());
            assertEquals(shared.get("shareShortDescription").getAsString(), web.getDescription());
            assertEquals(shared.get("shareImageUrl").getAsString(), web.getThumbImage().toUrl());
            // ivClose must remove the dialog, or the next round would find the old one.
            dialog.getView().findViewById(R.id.ivClose).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(dialog(news, "ShareDialog"));
        }
    }

    @Test
    public void anArticleTheStandInDoesNotHaveShowsItsError() {
        LoginSteps.loggedIn("13600000005");
        // Launched directly rather than through open, because no article ever gets loaded.
        NewsContentActivity news = launch(NewsContentActivity.class, article("news-gone"));
        // The backend's error message is shown as a toast.
        waitUntil("error", () -> "资讯不存在".equals(toast()));
        click(news, R.id.tvShare); // nothing to share yet
        assertNull(dialog(news, "ShareDialog"));
    }

    @Test
    public void favouritesListPagedOpensTheArticleAndDropsWhatIsUnfavourited() {
        LoginSteps.loggedIn("13600000004");
        // Eleven favourites fill one page of ten and a second page of one.
        for (int i = 1; i <= 11; i++) {
            LoginSteps.post("/content/api/Content/news/news-" + i + "/favourite", "{\"isFavourite\":true}");
        }
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tvIcon3);
        click(main, R.id.tvCollect);
        CollectActivity collect = follow(main, CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.rvList);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<CollectEntity.FavouriteListBean, ?> adapter = (BaseQuickAdapter<CollectEntity.FavouriteListBean, ?>) list.getAdapter();
        waitUntil("favourites", () -> adapter.getData().size() == 10 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("news-11", adapter.getData().get(0).getId()); // the latest first
        // Scrolling to the last row loads the next page, which holds the oldest favourite.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil("second page", () -> adapter.getData().size() == 11);
        assertEquals("news-1", adapter.getData().get(10).getId());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("配件商城上线", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());
        // Tapping the newest row opens its article. The intent is kept to launch the screen and
        // later to return its result.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(collect).getNextStartedActivity();
        assertEquals("news-11", opened.getStringExtra("id"));
        NewsContentActivity news = open(opened);
        assertEquals(R.drawable.icon_news_content_collect_select, icon(news, R.id.tvCollectCount));
        click(news, R.id.tvCollectCount);
        // The unfavourite must reach the backend before back, so that the list finds the article
        // gone when it reloads.
        waitUntil("unfavourited", () -> icon(news, R.id.tvCollectCount) == R.drawable.icon_news_content_collect_unselect);
        click(news, R.id.ivToolbarLeft);

        // Robolectric does not return a result to the opener by itself, so the article's result
        // code and intent are handed to the list, as on a real return.
        shadowOf(collect).receiveResult(opened, shadowOf(news).getResultCode(), shadowOf(news).getResultIntent());
        // With news-11 dropped, the reload holds ten articles, the newest being news-10.
        waitUntil("list again", () -> adapter.getData().size() == 10);
        List<String> ids = new ArrayList<>();
        for (CollectEntity.FavouriteListBean item : adapter.getData()) ids.add(item.getId());
        assertFalse(ids.contains("news-11"));
        assertEquals("news-10", ids.get(0));
    }
}
