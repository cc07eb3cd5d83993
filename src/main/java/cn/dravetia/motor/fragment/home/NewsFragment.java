/*
 * Displays a paged news feed under a swipe-to-refresh list, with an auto-looping image banner as
 * the list header and inline video rows played through Jzvd. initView builds the RecyclerView,
 * inserts the banner header and wires the click, load-more, refresh and row-detach listeners;
 * initData then requests the banner and page 0. The field page is shared by load-more, refresh and
 * initData: load-more increments it, while refresh and initData reset it to 0. The banner is
 * started, stopped and destroyed with the fragment, and any playing video is released on pause or
 * when its row leaves the screen.
 */
package cn.dravetia.motor.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.activity.NewsContentActivity;
import cn.dravetia.motor.activity.WebActivity;
import cn.dravetia.motor.activity.reservation.ReservationContentActivity;
import cn.dravetia.motor.adapter.HomeBannerImageAdapter;
import cn.dravetia.motor.adapter.HomeNewsAdapter;
import cn.dravetia.motor.base.BaseFragment;
import cn.dravetia.motor.entity.HomeBannerEntity;
import cn.dravetia.motor.entity.HomeNewsEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.UnitTransformUtils;
import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Lives inside the inflated list header, so it is null until initAdapter runs; each lifecycle
     * method checks for null before touching it.
     */
    private Banner banner;

    private HomeNewsAdapter newsAdapter;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_news;
    }

    @Override
    public void initView() {
        initAdapter();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops whatever video is playing so audio does not keep running while the fragment is
        // paused.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != banner)
            banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != banner)
            banner.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != banner) {
            banner.destroy();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getHomeBanner();
        // Resetting before the first request means the first load-more asks for page 1.
        page = 0;
        getNewsData(0);
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter = new HomeNewsAdapter(getContext());
        rvList.setAdapter(newsAdapter);
        // The header is inflated with no parent and handed to the adapter, so the banner scrolls
        // as the first row of the list rather than sitting above it.
        @SuppressLint("InflateParams") View headView = getLayoutInflater().inflate(R.layout.layout_new_top_banner, null);
        banner = headView.findViewById(R.id.banner);
        newsAdapter.addHeaderView(headView);

        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                intoNewsContent(newsAdapter.getItem(position).getId());
            }
        });

        newsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is advanced before the request, so it always holds the index of the
                // most recently requested page.
                page++;
                getNewsData(page);
            }
        });

        newsAdapter.setListener(new HomeNewsAdapter.OnPlayingClickVideoListener() {
            @Override
            public void onClick(HomeNewsEntity.NewsListBean entity) {
                intoNewsContent(entity.getId());
            }
        });


        rvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Only rows containing a Jzvd player matter. If the row being detached holds the
                // URL that is currently playing, all videos are released, except while that player
                // is fullscreen, where the detach does not mean the user scrolled away.
                Jzvd jzvd = view.findViewById(R.id.video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    //屏幕横竖切换
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads both the banner and the first page, replacing the list
                // contents.
                getHomeBanner();
                page = 0;
                getNewsData(page);
            }
        });
    }


    /**
     * Zero-based index of the last requested news page.
     */
    private int page;


    /**
     * Load-more is switched off for the duration of the request so a second scroll to the bottom
     * cannot fire a duplicate page request; the success or fail branch re-decides it. The
     * parameter, not the field, decides replace versus append below.
     */
    private void getNewsData(final int page) {
        newsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        HttpUtils.getHomeNews(page, this, new DefaultObserver<Response<HomeNewsEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<HomeNewsEntity> response) {
                if (page == 0) {
                    // Page 0 comes from the first load or a refresh, so the whole list is
                    // replaced; later pages are appended.
                    newsAdapter.setNewInstance(response.getData().getNewsList());
                } else {
                    newsAdapter.addData(response.getData().getNewsList());
                }
                // fewer than 10 items means this was the last page
                if (response.getData().getNewsList().size() < 10) {
                    // Example: a page returning 7 items marks the end and keeps loading disabled;
                    // a page returning exactly 10 re-enables load-more for the next page.
                    newsAdapter.getLoadMoreModule().loadMoreEnd();
                    newsAdapter.getLoadMoreModule().setEnableLoadMore(false);
                } else {
                    newsAdapter.getLoadMoreModule().loadMoreComplete();
                    newsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                }
                // Clears the pull-to-refresh spinner whether this request came from a refresh or
                // not.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onRequestResultFail(Response<HomeNewsEntity> response, String code, String errorCode, String message) {
                // Shows the adapter's load-failed footer and leaves load-more disabled; the
                // counter is left as it is.
                newsAdapter.getLoadMoreModule().loadMoreFail();
                newsAdapter.getLoadMoreModule().setEnableLoadMore(false);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A failed banner request is ignored, so the banner keeps whatever it was showing before.
     */
    private void getHomeBanner() {
        HttpUtils.getHomeBanner(this, new DefaultObserver<Response<HomeBannerEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<HomeBannerEntity> response) {
                initBanner(response.getData().getBannerImageList());
            }

            @Override
            public void onRequestResultFail(Response<HomeBannerEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    private void initBanner(final List<HomeBannerEntity.BannerImageListEntity> beanList) {
        // An empty or missing image list leaves the banner unconfigured instead of showing an
        // empty carousel.
        if (beanList == null || beanList.isEmpty()) {
            return;
        }
        if (null == banner) return;
        // Each successful banner fetch rebuilds the adapter and indicator. The indicator uses 8dp
        // round dots spaced 10dp apart with an 18dp margin, half-transparent white when idle and
        // solid white when selected.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new HomeBannerImageAdapter(getContext(), beanList))
                .setIndicator(new CircleIndicator(getContext()))
                .isAutoLoop(true)
                .setIndicatorSpace(UnitTransformUtils.dp2px(getContext(), 10))
                .setIndicatorMargins(new IndicatorConfig.Margins(UnitTransformUtils.dp2px(getContext(), 18)))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setIndicatorNormalColor(Color.parseColor("#80FFFFFF"))
                .setIndicatorHeight(UnitTransformUtils.dp2px(getContext(), 8))
                .setIndicatorWidth(UnitTransformUtils.dp2px(getContext(), 8), UnitTransformUtils.dp2px(getContext(), 8))
                .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The click position indexes the same list that was given to the banner
                        // adapter, captured as final for this callback.
                        onClickBannerItem(beanList.get(position));
                    }
                });
    }

    private void intoNewsContent(String id) {
        // The analytics event is sent on every call, including list taps, video taps and banner
        // redirects of type "news".
        MobclickAgent.onEvent(getContext(), "Home-Infomation-List-Video-Title");
        Intent in = new Intent(getContext(), NewsContentActivity.class);
        in.putExtra("id", id);
        startActivity(in);
    }

    private void intoReservationContent(String id) {
        Intent in = new Intent(getContext(), ReservationContentActivity.class);
        in.putExtra("id", id);
        startActivity(in);
    }

    private void onClickBannerItem(HomeBannerEntity.BannerImageListEntity bannerEntity) {
        MobclickAgent.onEvent(getContext(), "BannerClicked");
        // Internal redirects pick a screen by type: "product" opens the reservation detail and
        // "news" opens the article, each with the redirect id; any other type does nothing.
        // External redirects open the URL in WebActivity under the "content" extra.
        if (bannerEntity.getRedirect().isInternalRedirect()) {
            switch (bannerEntity.getRedirect().getInternalRedirectType()) {
                case "product":
                    intoReservationContent(bannerEntity.getRedirect().getInternalRedirectId());
                    break;
                case "news":
                    intoNewsContent(bannerEntity.getRedirect().getInternalRedirectId());
                    break;
            }
        } else {
            Intent in = new Intent(getContext(), WebActivity.class);
            in.putExtra("content", bannerEntity.getRedirect().getRedirectUrl());
            startActivity(in);
        }
    }
}
