/*
 * Binds the home news feed into a RecyclerView that supports load-more, using a video layout for
 * type 0 and an image layout for type 1. convert sizes and fills the matching layout, writes the
 * title and three counters shared by both layouts, and fixes the bottom margin by whether the row
 * is last. Video rows also attach a playback listener that sends an analytics event when play
 * starts. Margins are set on every bind because recycled holders would otherwise keep stale
 * spacing.
 */
package cn.dravetia.motor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dravetia.motor.R;
import cn.dravetia.motor.entity.HomeNewsEntity;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.utils.ScreenUtils;
import cn.dravetia.motor.utils.UnitTransformUtils;
import cn.dravetia.motor.view.MyJzvdStd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

public class HomeNewsAdapter extends BaseMultiItemQuickAdapter<HomeNewsEntity.NewsListBean, BaseViewHolder> implements LoadMoreModule {
    private final Context context;
    /**
     * Stored by setListener; convert does not read it.
     */
    private OnPlayingClickVideoListener listener;

    /**
     * Callback that receives a news item; CollectAdapter also uses this interface type.
     */
    public interface OnPlayingClickVideoListener {
        void onClick(HomeNewsEntity.NewsListBean newsListBean);
    }

    /**
     * Only view types 0 (video) and 1 (image) have layouts registered.
     */
    public HomeNewsAdapter(Context context) {
        this.context = context;
        addItemType(0, R.layout.item_home_news_video);
        addItemType(1, R.layout.item_home_news_image);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeNewsEntity.NewsListBean homeNewsEntity) {
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                MyJzvdStd video = baseViewHolder.getView(R.id.video);
                ViewGroup.MarginLayoutParams vidParams = (ViewGroup.MarginLayoutParams) video.getLayoutParams();
                // Sets a 16:9 height from the screen width, minus 20dp on each side. The division
                // truncates before the multiply: with width 1080 and dp2px(20) returning 60, the
                // result is 67*9-120 = 483 px.
                vidParams.height = (ScreenUtils.getScreenWidth(this.context) / 16) * 9 - UnitTransformUtils.dp2px(this.context, 20.0f) * 2;
                video.setLayoutParams(vidParams);
                // With fullscreen hidden, the clip can only play inline in the list.
                video.fullscreenButton.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams timeParams = (ViewGroup.MarginLayoutParams) video.totalTimeTextView.getLayoutParams();
                timeParams.rightMargin = UnitTransformUtils.dp2px(this.context, 15.0f);
                video.totalTimeTextView.setLayoutParams(timeParams);
                // The inline and bottom progress bars share one drawable.
                video.bottomProgressBar.setProgressDrawable(this.context.getDrawable(R.drawable.bg_video_progress));
                video.progressBar.setProgressDrawable(this.context.getDrawable(R.drawable.bg_video_progress));
                // The empty title leaves the player untitled; the poster comes from the item's
                // image URL.
                video.setUp(homeNewsEntity.getVideoUrl(), "");
                HttpUtils.loadImage(this.context, video.posterImageView, homeNewsEntity.getImageUrl());
                // A fresh listener is attached on each bind. Only onPlay does anything: it logs a
                // video-play event against the adapter's context. Pause and stop are ignored.
                video.setConciseListener(new MyJzvdStd.OnVideoStateConciseListener() {
                    @Override
                    public void onPlay() {
                        MobclickAgent.onEvent(HomeNewsAdapter.this.getContext(), "Home-Infomation-List-Video-Play");
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onStop() {
                    }
                });
                break;
            case 1:
                // Image rows only: the first row gets 30dp of top margin and the others 20dp, both
                // written explicitly because holders are reused.
                if (baseViewHolder.getAbsoluteAdapterPosition() == 0) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) baseViewHolder.getView(R.id.clParent).getLayoutParams();
                    layoutParams.topMargin = UnitTransformUtils.dp2px(this.context, 30.0f);
                    baseViewHolder.getView(R.id.clParent).setLayoutParams(layoutParams);
                } else {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) baseViewHolder.getView(R.id.clParent).getLayoutParams();
                    layoutParams.topMargin = UnitTransformUtils.dp2px(this.context, 20.0f);
                    baseViewHolder.getView(R.id.clParent).setLayoutParams(layoutParams);
                }
                HttpUtils.loadImage(this.context, baseViewHolder.getView(R.id.ivImage), homeNewsEntity.getImageUrl());
                break;
        }
        baseViewHolder.setText(R.id.tvTitle, homeNewsEntity.getTitle());
        // Zero counts become empty labels instead of "0"; the same applies to favourites and
        // likes.
        if (homeNewsEntity.getViewsCount() == 0) {
            baseViewHolder.setText(R.id.tvLook, "");
        } else {
            baseViewHolder.setText(R.id.tvLook, String.valueOf(homeNewsEntity.getViewsCount()));
        }
        if (homeNewsEntity.getFavouriteCount() == 0) {
            baseViewHolder.setText(R.id.tvCollect, "");
        } else {
            baseViewHolder.setText(R.id.tvCollect, String.valueOf(homeNewsEntity.getFavouriteCount()));
        }
        if (homeNewsEntity.getLikeCount() == 0) {
            baseViewHolder.setText(R.id.tvLike, "");
        } else {
            baseViewHolder.setText(R.id.tvLike, String.valueOf(homeNewsEntity.getLikeCount()));
        }
        // The last data row gets 20dp below it and returns. All others are reset to 0 so a
        // recycled row that was once last does not keep the gap.
        if (baseViewHolder.getAbsoluteAdapterPosition() == getData().size() - 1) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) baseViewHolder.getView(R.id.clParent).getLayoutParams();
            layoutParams.bottomMargin = UnitTransformUtils.dp2px(this.context, 20.0f);
            baseViewHolder.getView(R.id.clParent).setLayoutParams(layoutParams);
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) baseViewHolder.getView(R.id.clParent).getLayoutParams();
        layoutParams.bottomMargin = UnitTransformUtils.dp2px(this.context, 0.0f);
        baseViewHolder.getView(R.id.clParent).setLayoutParams(layoutParams);
    }

    public void setListener(OnPlayingClickVideoListener playingClickVideoListener) {
        this.listener = playingClickVideoListener;
    }
}
