/*
 * Adapts Glide to the picture selector's ImageEngine interface, so each callback turns a URL into
 * a Glide request bound to the given Context and ImageView. Preview loading decodes a bitmap and
 * uses its aspect ratio to show either the plain ImageView or the zoomable
 * SubsamplingScaleImageView. Folder and grid thumbnails get fixed-size crops with a placeholder,
 * full images cross-fade in, and GIFs go through Glide's GIF decoder. One shared instance is
 * handed out by getInstance.
 */
package com.belmedor.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.belmedor.base.R;

/**
 * 图片加载引擎
 */
public class GlideEngine implements ImageEngine {

    public static GlideEngine instance;


    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Loading as a Bitmap rather than a Drawable gives setResource the raw pixel size needed
        // for the long-image test, and a bitmap that ImageSource can wrap directly.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // A null resource arrives when Glide starts or clears the load; in that
                        // case neither view is touched and both keep their previous visibility and
                        // content.
                        if (resource != null) {
                            int w = resource.getWidth();
                            int h = resource.getHeight();
                            // An image counts as long only when it is more than three times as
                            // tall as it is wide: 1080 wide by 3241 tall qualifies, while 1080 by
                            // 3240 does not.
                            boolean isLongImg = h > w * 3;//判断是否是长图
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                            if (isLongImg) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                // The decoded bitmap is wrapped directly, so the long view shows
                                // the pixels Glide already fetched without downloading them again.
                                longImageView.setImage(new ImageSource(resource, false), new ImageViewState(0,
                                        new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadFolderImage(@NonNull final Context context, @NonNull String url, @NonNull final ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        Resources resources = context.getResources();
                        RoundedBitmapDrawable circularBitmapDrawable;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            circularBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, resource);
                        } else {
                            circularBitmapDrawable = RoundedBitmapDrawableFactory.create(
                                    resources, resource);
                        }
                        // The corner radius is in pixels, so the 8-pixel rounding looks smaller on
                        // denser screens.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // With cross-fade enabled, the old drawable fades out while the new one fades in, instead
        // of the new image simply drawing over what was shown before.
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        Glide.with(context)
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade(factory))
                .into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        // Grid cells use a 200 by 200 center-cropped decode, larger than folder covers, with the
        // same placeholder and cross-fade as loadImage.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().override(200, 200)
                .centerCrop())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .transition(new DrawableTransitionOptions().crossFade(factory))
                .into(imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asGif only decodes GIF data, so a URL that is not a GIF fails the load instead of
        // falling back to a still image.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 获取实例
     */
    public static GlideEngine getInstance() {
        // The outer null check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an object.
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
