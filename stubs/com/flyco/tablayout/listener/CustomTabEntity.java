// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib, not served here in a support-library build):
// the data of one tab of a CommonTabLayout.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable resource id shown while the tab is selected; 0 for none. */
    int getTabSelectedIcon();

    /** Drawable resource id shown while the tab is not selected; 0 for none. */
    int getTabUnselectedIcon();
}
