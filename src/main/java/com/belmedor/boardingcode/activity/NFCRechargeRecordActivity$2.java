package com.belmedor.boardingcode.activity;

import android.view.animation.Animation;

public class NFCRechargeRecordActivity$2 implements Animation.AnimationListener {
  public final NFCRechargeRecordActivity activity;

  public NFCRechargeRecordActivity$2(NFCRechargeRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.activity.cardImg.startAnimation(this.activity.rotateBackward);
    // 8 is View.GONE, so the success mark hides while the card swings back. From the next cycle
    // on, the forward swing waits 500 ms.
    this.activity.successImg.setVisibility(8);
    this.activity.rotateForward.setStartOffset(500L);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
