// Stand-in for Banner 1.4 (com.youth.banner:banner 1.4.x, not served here): loads one banner item into its
// ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** The banner calls this for every page it shows; path is the item passed to setImages. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view each page shows; a plain ImageView scaled to fill the banner. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
