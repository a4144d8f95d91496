// Stand-in for Banner 1.4 (com.youth.banner:banner 1.4.x, not served here): page click callback. The app
// implements it as OnBannerClick in some files and as the shrunk a(int) in others, so both have defaults;
// the banner calls OnBannerClick, which falls through to a.
package com.youth.banner.listener;

public interface OnBannerListener {
    default void OnBannerClick(int position) {
        a(position);
    }

    /** Shrunk name of OnBannerClick. */
    default void a(int position) {
    }
}
