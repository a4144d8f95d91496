// Stand-in for Banner 1.4 (com.youth.banner:banner 1.4.x, not served here): loads one banner item into its
// ImageView. The app implements displayImage or the shrunk a(...), each with an ImageView or a View
// parameter, so all four have defaults that hand the call on down the chain
// displayImage(ImageView) -> displayImage(View) -> a(View) -> a(ImageView); an implementor overrides one.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** The banner calls this for every page it shows; path is the item passed to setImages. */
    public void displayImage(Context context, Object path, ImageView imageView) {
        displayImage(context, path, (View) imageView);
    }

    public void displayImage(Context context, Object path, View imageView) {
        a(context, path, imageView);
    }

    /** Shrunk name of displayImage. */
    public void a(Context context, Object path, View imageView) {
        if (imageView instanceof ImageView) {
            a(context, path, (ImageView) imageView);
        }
    }

    /** Shrunk name of displayImage. */
    public void a(Context context, Object path, ImageView imageView) {
    }

    /** The view each page shows; a plain ImageView scaled to fill the banner. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
