/*
 * Supplies pages to a banner carousel, where each page is a single full-size ImageView showing the
 * entry's image URL. onCreateHolder builds the view in code without a layout file. onBindView only
 * swaps the picture, so any holder can serve any page.
 */
package cn.dravetia.motor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dravetia.motor.entity.HomeBannerEntity;
import cn.dravetia.motor.request.HttpUtils;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerImageAdapter extends BannerAdapter<HomeBannerEntity.BannerImageListEntity, HomeBannerImageAdapter.BannerViewHolder> {
    private final Context context;

    public HomeBannerImageAdapter(Context context, List<HomeBannerEntity.BannerImageListEntity> mDatas) {
        super(mDatas);
        this.context = context;
    }

    /**
     * Keeps a reference to the page's ImageView, so binding needs no view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Center-crop fills the whole page and trims whatever overflows, so images of any aspect
        // ratio cover it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeBannerEntity.BannerImageListEntity mData, int position, int size) {
        // Position and size are ignored; the picture depends only on the entry.
        HttpUtils.loadImage(this.context, holder.imageView, mData.getImageUrl());
    }
}
