/*
 * Feeds an invitation banner carousel where each page is one ImageView filling the page, loaded
 * from the entry's image URL. The holder is built in code with no layout file, and binding only
 * replaces the picture, so any holder fits any page.
 */
package cn.dravetia.motor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dravetia.motor.entity.InvitationContentEntity;
import cn.dravetia.motor.request.HttpUtils;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class InviteBannerImageAdapter extends BannerAdapter<InvitationContentEntity, InviteBannerImageAdapter.BannerViewHolder> {
    private final Context context;

    public InviteBannerImageAdapter(Context context, List<InvitationContentEntity> mDatas) {
        super(mDatas);
        this.context = context;
    }

    /**
     * Holds the page's ImageView so onBindView can load into it directly.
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
        // Center-crop scales the image to cover the page and cuts off what does not fit.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, InvitationContentEntity mData, int position, int size) {
        // Only the entry's image URL matters; position and size are unused.
        HttpUtils.loadImage(this.context, holder.imageView, mData.getImageUrl());
    }
}
