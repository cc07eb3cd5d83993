/*
 * Shows one news item chosen by the "id" intent extra. It sets up the toolbar and WebView, then
 * requests the item; the success callback fills the header media, the HTML body, and the read,
 * like and collect counters. The loaded entity is shared state: the click handler ignores taps
 * until it is set, and the like and collect requests flip its flags and counts only after the
 * server reports success. isChangeCollectOrLike records that such a change happened, so leaving
 * through the toolbar or the back key returns RESULT_OK instead of just finishing. Video state is
 * tied to the app bar: the top area is pinned while the video prepares or plays, and becomes
 * collapsible again on pause, error or completion.
 */
package cn.dravetia.motor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.dialog.ShareDialog;
import cn.dravetia.motor.entity.HomeNewsContentEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.DateUtils;
import cn.dravetia.motor.utils.MyAppUtils;
import cn.dravetia.motor.view.CommonToolbar;
import cn.dravetia.motor.view.MyJzvdStd;
import cn.jzvd.Jzvd;

import com.example.nestedscrollwebview.NestedScrollWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class NewsContentActivity extends BaseTransparentActivity {
    @BindView(R.id.webView)
    NestedScrollWebView webView;
    @BindView(R.id.tvReadCount)
    TextView tvReadCount;
    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;
    @BindView(R.id.tvCollectCount)
    TextView tvCollectCount;

    /**
     * Set to true after any successful like or collect toggle and never reset; while true, both
     * back paths finish through onClickBack with RESULT_OK.
     */
    private boolean isChangeCollectOrLike;
    private String id;
    /**
     * Stays null until the content request succeeds, and stays null if it fails; onViewClicked
     * returns early while it is null.
     */
    private HomeNewsContentEntity entity;
    @BindView(R.id.video)
    MyJzvdStd video;
    @BindView(R.id.flTop)
    FrameLayout flTop;
    /**
     * Assigned only in the video branch of getData. The state callbacks installed by
     * startPlayListener read it, so they rely on that assignment before playback starts.
     */
    private AppBarLayout.LayoutParams topParams;
    @BindView(R.id.ivImage)
    ImageView ivImage;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // A true result means the video player consumed the press, for example to leave full
        // screen, so the activity must stay open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the activity leaves the foreground, so playback does not go
        // on behind other screens.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only after a like or collect change; otherwise the default key
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isChangeCollectOrLike) {
            // The player gets the press first, as in onBackPressed, and the key is reported as
            // handled either way.
            if (!Jzvd.backPress()) {
                onClickBack();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK, so it receives results from activities
        // it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_news_content;
    }

    @Override
    public void initView() {
        initToolbar();
        initWeb();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is passed to the request unchecked, so a missing extra sends a null id.
        id = getIntent().getStringExtra("id");
        getData(id);
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("详情")
                .setTitleTextBold()
                .setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors the back key: the caller receives RESULT_OK only when a like or
                        // collect state changed.
                        if (isChangeCollectOrLike) {
                            onClickBack();
                        } else {
                            finish();
                        }
                    }
                });
    }

    private void initWeb() {
        // Single-column layout with overview mode fits the content to the screen width instead of
        // letting it scroll sideways.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        //是否支持js执行
        webView.getSettings().setJavaScriptEnabled(true);

        //是否支持文件读取
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setBuiltInZoomControls(false);// 控件不可用
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.getSettings().setSupportZoom(false);// 不支持缩放
        // Works together with the viewport meta tag built in getHtmlData, which sets the page
        // width to the device width.
        webView.getSettings().setUseWideViewPort(false);// 手动屏幕大小适配
        webView.setWebChromeClient(new WebChromeClient());

        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        // Returning true consumes every long press, which suppresses the WebView's default
        // long-press handling, such as text selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    private void getData(String id) {
        HttpUtils.getHomeNewsContent(id, this, new DefaultObserver<Response<HomeNewsContentEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<HomeNewsContentEntity> response) {
                entity = response.getData();
                // Picks one of three headers. A video URL gives the player with the image as its
                // poster; otherwise an image URL gives a static image; otherwise both views are
                // hidden. The WebView body and the counters load in all three cases.
                if (!TextUtils.isEmpty(response.getData().getVideoUrl())) {
                    MyAppUtils.setViewHeight(getContext(), video);
                    startPlayListener();
                    video.setVisibility(View.VISIBLE);
                    ivImage.setVisibility(View.GONE);
                    video.bottomProgressBar.setProgressDrawable(getDrawable(R.drawable.bg_video_progress));
                    video.progressBar.setProgressDrawable(getDrawable(R.drawable.bg_video_progress));
                    // The cast requires flTop to be a direct child of an AppBarLayout; otherwise
                    // it throws a ClassCastException.
                    topParams = (AppBarLayout.LayoutParams) flTop.getLayoutParams();
                    // The player is given an empty title, so only the poster and controls identify
                    // the video.
                    video.setUp(response.getData().getVideoUrl()
                            , "");
                    HttpUtils.loadImage(getActivity(), video.posterImageView, response.getData().getImageUrl());
                } else {
                    if (!TextUtils.isEmpty(response.getData().getImageUrl())) {
                        MyAppUtils.setViewHeight(getContext(), ivImage);
                        video.setVisibility(View.GONE);
                        ivImage.setVisibility(View.VISIBLE);
                        HttpUtils.loadImage(getActivity(), ivImage, response.getData().getImageUrl());
                    } else {
                        video.setVisibility(View.GONE);
                        ivImage.setVisibility(View.GONE);
                    }
                }
                // The base URL is null, so relative links in the content have no base. The
                // publication value is multiplied by 1000L, so the product is computed as a long
                // before being passed to DateUtils.getTimeStatus; for example, 1,600,000,000
                // becomes 1,600,000,000,000.
                webView.loadDataWithBaseURL(null, getHtmlData(
                        response.getData().getContent(),
                        response.getData().getTitle(),
                        "作者：" + response.getData().getWrittenBy(),
                        DateUtils.getTimeStatus(entity.getPublicationDate() * 1000L)
                ), "text/html", "utf-8", null);
                tvReadCount.setText(String.valueOf(response.getData().getViewsCount()));

                // A zero count shows the bare label; otherwise the count follows a space, for
                // example 5 gives "收藏 5". The like label below follows the same rule.
                if (response.getData().getFavouriteCount() == 0) {
                    tvCollectCount.setText("收藏");
                } else {
                    tvCollectCount.setText("收藏 " + response.getData().getFavouriteCount());
                }
                if (response.getData().getLikeCount() == 0) {
                    tvLikeCount.setText("赞");
                } else {
                    tvLikeCount.setText("赞 " + response.getData().getLikeCount());
                }
                // setBounds is required because setCompoundDrawables, unlike
                // setCompoundDrawablesWithIntrinsicBounds, uses the drawable's bounds as they are,
                // and a drawable without bounds draws nothing.
                if (entity.isUserFavourite()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_news_content_collect_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCollectCount.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_news_content_collect_unselect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCollectCount.setCompoundDrawables(drawable, null, null, null);
                }
                if (entity.isUserLike()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_news_content_like_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvLikeCount.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_news_content_like_unselect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvLikeCount.setCompoundDrawables(drawable, null, null, null);
                }
            }

            @Override
            public void onRequestResultFail(Response<HomeNewsContentEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * Couples the player state to the app bar scroll flags of flTop; the state callbacks with
     * empty bodies leave the flags unchanged.
     */
    private void startPlayListener() {
        video.setListener(new MyJzvdStd.OnVideoStateListener() {
            @Override
            public void onStateNormal() {

            }

            @Override
            public void onStatePreparingChangeUrl() {

            }

            @Override
            public void onStatePreparingPlaying() {

            }

            @Override
            public void onStatePreparing() {
                // NO_SCROLL pins the top area so the video is not scrolled away while it loads or
                // plays. setLayoutParams is needed to apply the changed flags.
                topParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
                flTop.setLayoutParams(topParams);
            }

            @Override
            public void onStatePlaying() {
                topParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
                flTop.setLayoutParams(topParams);
            }

            @Override
            public void onStatePause() {
                // SCROLL with EXIT_UNTIL_COLLAPSED lets the top area collapse again once the video
                // is no longer playing.
                topParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                flTop.setLayoutParams(topParams);
            }

            @Override
            public void onStateError() {
                topParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                flTop.setLayoutParams(topParams);
            }

            @Override
            public void onStateAutoComplete() {
                topParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                flTop.setLayoutParams(topParams);
            }
        });
    }

    @OnClick({R.id.tvShare, R.id.tvLikeCount, R.id.tvCollectCount})
    public void onViewClicked(View view) {
        // Guards every button, because share, like and collect all read fields of the loaded
        // entity.
        if (entity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvShare:
                // All four share values come from the server entity and may be null; they are
                // passed unchecked in the bundle.
                onClickShare(entity.getShareTitle(), entity.getShareShortDescription(), entity.getShareImageUrl(), entity.getShareNewsUrl());
                break;
            case R.id.tvLikeCount:
                onClickLike();
                break;
            case R.id.tvCollectCount:
                onClickCollect();
                break;
        }
    }

    private void onClickShare(String title, String content, String image, String shareUrl) {
        // Logs an analytics event before the dialog opens, so every tap is counted even if the
        // user then cancels sharing.
        MobclickAgent.onEvent(getContext(), "Home-Infomation-Detail-Share");
        ShareDialog dialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putString("image", image);
        bundle.putString("url", shareUrl);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "ShareDialog");
    }

    private void onClickCollect() {
        // Proceeds only when MyAppUtils.isLogin returns true; otherwise the tap only makes that
        // check.
        if (MyAppUtils.isLogin(getContext(), getSupportFragmentManager())) {
            MobclickAgent.onEvent(getContext(), "Home-Infomation-Detail-Collect");
            // Requests the opposite of the current flag. The entity and UI change only in
            // onRequestResultSuccess, so a failed request leaves them untouched.
            HttpUtils.changeCollectStatus(entity.getId(), !entity.isUserFavourite(), this, new DefaultObserver<Response>(this) {
                @Override
                public void onRequestResultSuccess(Response response) {
                    isChangeCollectOrLike = true;
                    //如果改变状态了
                    entity.setUserFavourite(!entity.isUserFavourite());
                    if (entity.isUserFavourite()) {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_news_content_collect_select);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCollectCount.setCompoundDrawables(drawable, null, null, null);
                        entity.setFavouriteCount(entity.getFavouriteCount() + 1);
                        if (entity.getFavouriteCount() == 0) {
                            tvCollectCount.setText("收藏");
                        } else {
                            tvCollectCount.setText("收藏 " + entity.getFavouriteCount());
                        }
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_news_content_collect_unselect);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCollectCount.setCompoundDrawables(drawable, null, null, null);
                        entity.setFavouriteCount(entity.getFavouriteCount() - 1);
                        // The zero check matters on the decrement path: going from 1 to 0 shows
                        // the bare "收藏".
                        if (entity.getFavouriteCount() == 0) {
                            tvCollectCount.setText("收藏");
                        } else {
                            tvCollectCount.setText("收藏 " + entity.getFavouriteCount());
                        }
                    }
                }

                @Override
                public void onRequestResultFail(Response response, String code, String errorCode, String message) {

                }
            });
        }
    }

    private void onClickLike() {
        if (MyAppUtils.isLogin(getContext(), getSupportFragmentManager())) {
            MobclickAgent.onEvent(getContext(), "Home-Infomation-Detail-Goods");
            // Same flow as onClickCollect, applied to the like flag, like count and like icons.
            HttpUtils.changeLikeStatus(entity.getId(), !entity.isUserLike(), this, new DefaultObserver<Response>(this) {
                @Override
                public void onRequestResultSuccess(Response response) {
                    isChangeCollectOrLike = true;
                    //如果改变状态了
                    entity.setUserLike(!entity.isUserLike());
                    if (entity.isUserLike()) {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_news_content_like_select);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvLikeCount.setCompoundDrawables(drawable, null, null, null);
                        // For example, a count of 0 becomes 1 and shows "赞 1"; unliking goes back
                        // to 0 and shows "赞".
                        entity.setLikeCount(entity.getLikeCount() + 1);
                        if (entity.getLikeCount() == 0) {
                            tvLikeCount.setText("赞");
                        } else {
                            tvLikeCount.setText("赞 " + entity.getLikeCount());
                        }
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_news_content_like_unselect);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvLikeCount.setCompoundDrawables(drawable, null, null, null);
                        entity.setLikeCount(entity.getLikeCount() - 1);
                        if (entity.getLikeCount() == 0) {
                            tvLikeCount.setText("赞");
                        } else {
                            tvLikeCount.setText("赞 " + entity.getLikeCount());
                        }
                    }
                }

                @Override
                public void onRequestResultFail(Response response, String code, String errorCode, String message) {

                }
            });
        }
    }

    private void onClickBack() {
        // RESULT_OK tells the caller that a like or collect state changed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds the page from a title, an author line with a gray date line below it, and the server
     * body. Title, author and time are HTML-escaped after String.valueOf, so a null shows as the
     * text "null"; bodyHTML is inserted unescaped, so its markup renders.
     */
    private String getHtmlData(String bodyHTML, String title, String author, String time) {

        String titleHtml = "<br><h2>" + TextUtils.htmlEncode(String.valueOf(title)) + "</h2>";
        String authorHtml = "<p style=\"color:#8C8C8C;font-size:14px;\">" + TextUtils.htmlEncode(String.valueOf(author))
                + "<br>" + TextUtils.htmlEncode(String.valueOf(time)) + "</p>";
        // The viewport disables user scaling, and the img rule shrinks wide images to the screen
        // width while keeping their aspect ratio.
        return "<html><head><meta name=\"viewport\" " +
                "content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style></head>" +
                "<body>" + titleHtml + authorHtml + bodyHTML + "</body></html>";
    }
}
