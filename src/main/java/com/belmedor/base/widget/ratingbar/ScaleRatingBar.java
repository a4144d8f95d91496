/*
 * Fills each rating view of the inherited bar from a float rating, then plays a scale-up followed
 * by a scale-down animation on the view whose position equals a whole-number rating. Views above
 * the rounded-up rating are emptied at once. Filling for the rest is deferred through runnables
 * handed to postRunnable. Callbacks under the shared token are removed before new ones are posted.
 */
package com.belmedor.base.widget.ratingbar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belmedor.base.R;

/**
 * 拉伸
 * <p>
 */
public class ScaleRatingBar extends AnimationRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setRating(final float rating) {

        // The null check skips clearing on the very first call, when no runnable has been created
        // yet.
        if (runnable != null) {
            handler.removeCallbacksAndMessages(token);
        }
        for (final PartialView view : ratingViews) {
            final int viewPos = (Integer) view.getTag();
            // Example: rating 2.5 gives ceilRating 3, so views at positions 1 and 2 fill fully, 3
            // fills partially, and 4 and up are emptied.
            final double ceilRating = Math.ceil(rating);
            if (viewPos > ceilRating) {
                view.setEmpty();
            } else {
                runnable = new Runnable() {
                    @Override
                    public void run() {

                        if (viewPos == ceilRating) {
                            view.setPartialFilled(rating);
                        } else {
                            view.setFilled();
                        }
                        // Only true for whole-number ratings: rating 3.0 pulses view 3, while 2.5
                        // matches no position and animates nothing.
                        if (viewPos == rating) {
                            final Animation animUp = AnimationUtils.loadAnimation(getContext(),
                                    R.anim.scale_up);
                            final Animation animDown = AnimationUtils.loadAnimation(getContext(),
                                    R.anim.scale_down);
                            animUp.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Starting the shrink in onAnimationEnd makes the two loaded
                                    // animations play one after the other instead of overlapping.
                                    view.startAnimation(animDown);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            view.startAnimation(animUp);
                        }
                    }
                };
                postRunnable(runnable, 15);
            }
        }
    }

    static class EmptyViewRunnable implements Runnable {
       public PartialView view;

       @Override
       public void run() {
          this.view.setEmpty();
       }
    }
}
