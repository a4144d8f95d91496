package com.belmedor.base.widget.ratingbar;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 带动画的评分条：填充动作按 token 排队，再次设置评分时先取消未执行的
 */
public class AnimationRatingBar extends BaseRatingBar {

    public Handler handler;
    public Runnable runnable;
    public String token = "AnimationRatingBar";

    public AnimationRatingBar(Context context) {
        super(context);
        handler = new Handler();
    }

    public AnimationRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
    }

    public AnimationRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler();
    }

    public void postRunnable(Runnable runnable, long delayMillis) {
        if (handler == null) {
            handler = new Handler();
        }
        long timeMillis = SystemClock.uptimeMillis() + delayMillis;
        handler.postAtTime(runnable, token, timeMillis);
    }
}
