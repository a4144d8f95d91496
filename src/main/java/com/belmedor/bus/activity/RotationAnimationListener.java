/*
 * Each time a rotation animation ends, this listener flips the owning transfer activity's
 * rotationState between 0 and 1. The next swap-button animation then starts from the angle where
 * the previous one stopped.
 */
package com.belmedor.bus.activity;

import android.view.animation.Animation;

public class RotationAnimationListener implements Animation.AnimationListener {
    private final TransferTypeActivity activity;

    public RotationAnimationListener(TransferTypeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.rotationState = activity.rotationState == 0 ? 1 : 0;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
