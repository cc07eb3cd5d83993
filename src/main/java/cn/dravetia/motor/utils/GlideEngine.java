/*
 * Serves the picture selector's image-loading needs through Glide, as a single lazily created
 * instance. Plain loads are handed to HttpUtils.loadImage. Both preview loads decode a Bitmap,
 * then check its size with MediaUtils.isLongImg to choose a view. Long images go to the
 * SubsamplingScaleImageView with zoom enabled; others go to the plain ImageView. Only one of the
 * two views is left visible. The overload with a callback also reports loading start and end.
 * Folder covers are small rounded thumbnails, grid cells are 200 by 200 center-cropped, and GIFs
 * load as animated drawables.
 */
package cn.dravetia.motor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import cn.dravetia.motor.R;
import cn.dravetia.motor.request.HttpUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide加载引擎
 * FuncName GlideEngine
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created on the first createGlideEngine call and returned on every later call.
     */
    private static GlideEngine instance;

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Ordinary loads bypass the Glide options below and use HttpUtils's own loading.
        HttpUtils.loadImage(context, imageView, url);
    }

    @Override
    public void loadImage(final Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // The target is bound to imageView even when the result ends up in longImageView. Glide
        // therefore tracks and can cancel the request through the ordinary view.
        Glide.with(context)
                .asBitmap()
                .placeholder(R.color.lineColor)
                .error(R.drawable.icon_image_error)
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // The super calls let ImageViewTarget show the placeholder or error
                        // drawable before the callback is told.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    protected void setResource(Bitmap resource) {
                        // Loading is hidden before any view change, even when resource is null.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            // The choice depends on the decoded width and height. Both views are
                            // set on every load, so a view reused for a long image is switched
                            // back for a normal one.
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            // 加载长图
                            if (eqLongImage) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                // The long image starts from a fixed state: scale 0, center (0, 0)
                                // and orientation 0.
                                longImageView.setImage(ImageSource.bitmap(resource),
                                        new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        // Same view switching as the overload above, but with no loading callbacks.
        Glide.with(context)
                .asBitmap()
                .placeholder(R.color.lineColor)
                .error(R.drawable.icon_image_error)
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource != null) {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            // 加载长图
                            if (eqLongImage) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                longImageView.setImage(ImageSource.bitmap(resource),
                                        new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadFolderImage(final Context context, String url, final ImageView imageView) {
        // The 180 by 180 override is scaled by the 0.5 size multiplier, so Glide decodes about 90
        // by 90 before center-cropping. The later apply sets picture_image_placeholder as the
        // placeholder in place of lineColor.
        Glide.with(context)
                .asBitmap()
                .placeholder(R.color.lineColor)
                .error(R.drawable.icon_image_error)
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Each decoded thumbnail is wrapped in a rounded drawable with an 8-pixel
                        // corner radius. The target then sets it on the view itself.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif makes Glide decode the URL as an animated GIF.
        Glide.with(context)
                .asGif()
                .placeholder(R.color.lineColor)
                .error(R.drawable.icon_image_error)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.color.lineColor)
                .error(R.drawable.icon_image_error)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    private GlideEngine() {

    }

    /**
     * 创建Glide加载引擎
     */
    public static GlideEngine createGlideEngine() {
        // Double-checked locking: the lock is only taken while no instance exists, and the second
        // check stops two threads from both creating one.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
