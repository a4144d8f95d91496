/*
 * A VideoView that can be measured from preset videoWidth and videoHeight and that notifies a
 * listener whenever start or pause is called.
 */
package com.belmedor.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView{
    public int videoWidth;
    public int videoHeight;
    public PlayPauseListener playPauseListener;

    public MyVideoView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置自定义的尺寸
        setMeasuredDimension(getDefaultSize(videoWidth, widthMeasureSpec),
                getDefaultSize(videoHeight, heightMeasureSpec));

    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @Override
    public void start() {
        super.start();
        // The listener is notified after the superclass call returns.
        if(this.playPauseListener!=null)
        playPauseListener.onPlay();
    }

    @Override
    public void pause() {
        super.pause();
        // Same order as start: the superclass pause runs before the listener hears of it.
        if(this.playPauseListener!=null)
        playPauseListener.onPause();
    }

    public void setPlayPauseListener(PlayPauseListener playPauseListener) {
        this.playPauseListener = playPauseListener;
    }

    public interface PlayPauseListener{
        void onPlay();
        void onPause();
    }
}
