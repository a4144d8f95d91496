// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector 2.5, not served here in a support-library build): constants of a selection session.
package com.luck.picture.lib.config;

public final class PictureConfig {
    private PictureConfig() {
    }

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** The request code the app uses for a selection. */
    public static final int CHOOSE_REQUEST = 188;
    /** The result extra that carries the picked media (a LocalMedia list). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    /** Extra of the selector screen: true to take a picture, false to pick one. */
    public static final String EXTRA_CAMERA = "extra_camera";
}
