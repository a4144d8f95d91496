/*
 * A ListView meant to sit inside another scrolling parent. It measures itself at full content
 * height. During vertical drags it blocks the parent from intercepting until the list reaches the
 * edge it is being dragged toward, then lets the parent take the gesture. dispatchTouchEvent
 * stores the down point in downX and downY and compares each move event against it.
 */
package com.belmedor.bus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class MyScroolListView extends ListView {
    /**
     * Raw screen coordinates from the last ACTION_DOWN; every later move is measured from them.
     */
    public float downX;
    public float downY;

    public MyScroolListView(Context context) {
        super(context);
    }

    public MyScroolListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScroolListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //根据竖直滑动方向和能否继续滚动，决定是否允许父布局拦截触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // curuntX holds the raw Y coordinate, so movey is the vertical distance from the
                // down point.
                float curuntX = ev.getRawY();
                float movex = ev.getRawX()-downX;
                float movey = curuntX-downY;
                // Only moves that are more vertical than horizontal change the request; a mostly
                // horizontal move leaves whatever was last set.
                if(Math.abs(movey) > Math.abs(movex)){
                    // A downward drag (movey > 1) when the list cannot scroll up any further, e.g.
                    // already at the top, hands the gesture to the parent, as does an upward drag
                    // at the bottom; otherwise the list keeps it.
                    if(movey>1 && !canScrollVertically(-1)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }else if(movey < 0 && !canScrollVertically(1)){
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    //以最大可用高度测量，使全部Item都展开显示
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec holds its size in 30 bits, so Integer.MAX_VALUE >> 2 is the largest size
        // it can carry, and AT_MOST lets the list take all the height its rows need.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
