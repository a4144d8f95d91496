// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib, not served here in a support-library build):
// tab click callbacks. The app implements it under the real names (onTabSelect/onTabReselect) in some
// files and under the shrunk names (b/a) in others, so every method has a default: the layouts call
// onTabSelect/onTabReselect, which fall through to b/a when those are the ones implemented.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was tapped and is now current. */
    default void onTabSelect(int position) {
        b(position);
    }

    /** The current tab was tapped again. */
    default void onTabReselect(int position) {
        a(position);
    }

    /** Shrunk name of onTabReselect. */
    default void a(int position) {
    }

    /** Shrunk name of onTabSelect. */
    default void b(int position) {
    }
}
