// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector 2.5, not served here in a support-library build): how the gallery loads pictures
// into its views. The app's GlideEngine implements it under the shrunk names (a, a, b, c, d), so every
// method has a default and the real names fall through to the shrunk ones.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public interface ImageEngine {
    default void loadImage(Context context, String url, ImageView imageView) {
        a(context, url, imageView);
    }

    /** Preview: long pictures go to longImageView, others to imageView. */
    default void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        a(context, url, imageView, longImageView);
    }

    default void loadFolderImage(Context context, String url, ImageView imageView) {
        b(context, url, imageView);
    }

    default void loadAsGifImage(Context context, String url, ImageView imageView) {
        c(context, url, imageView);
    }

    default void loadGridImage(Context context, String url, ImageView imageView) {
        d(context, url, imageView);
    }

    /** Shrunk name of loadImage. */
    default void a(Context context, String url, ImageView imageView) {
    }

    /** Shrunk name of loadImage (preview). */
    default void a(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
    }

    /** Shrunk name of loadFolderImage. */
    default void b(Context context, String url, ImageView imageView) {
    }

    /** Shrunk name of loadAsGifImage. */
    default void c(Context context, String url, ImageView imageView) {
    }

    /** Shrunk name of loadGridImage. */
    default void d(Context context, String url, ImageView imageView) {
    }
}
