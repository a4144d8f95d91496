package com.belmedor.boardingcode.activity;

import android.view.animation.Animation;

public class NFCRechargeRecordActivity$3 implements Animation.AnimationListener {
  public final NFCRechargeRecordActivity activity;

  public NFCRechargeRecordActivity$3(NFCRechargeRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.activity.cardImg.startAnimation(this.activity.rotateForward);
    // 0 is View.VISIBLE, so the success mark shows again as the forward swing restarts.
    this.activity.successImg.setVisibility(0);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
    // Set when the swing starts, so the 500 ms delay applies to later backward swings, not this
    // one.
    this.activity.rotateBackward.setStartOffset(500L);
  }
}
