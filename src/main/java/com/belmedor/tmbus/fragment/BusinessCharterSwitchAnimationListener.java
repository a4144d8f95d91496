/*
 * Flips the fragment's arrowState between 0 and 1 once the swap-arrow rotation ends, so the next
 * tap on switch_btn rotates from 180 back to 0 instead of from 0 to 180. The state changes only at
 * the end of the 500 ms animation, so a second tap during it builds the same rotation again.
 */
package com.belmedor.tmbus.fragment;

import android.view.animation.Animation;

public class BusinessCharterSwitchAnimationListener implements Animation.AnimationListener {

    public final FragmentBusinessCharter owner;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        FragmentBusinessCharter fragmentBusinessCharter = this.owner;
        fragmentBusinessCharter.arrowState = fragmentBusinessCharter.arrowState == 0 ? 1 : 0;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    public BusinessCharterSwitchAnimationListener(FragmentBusinessCharter fragmentBusinessCharter) {
        this.owner = fragmentBusinessCharter;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
