/*
 * A ScrollView that notifies a listener once each time scrolling reaches the bottom of its single
 * child.
 */
package com.belmedor.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{
    public int bottomReachCount;
    public OnScrollBottomListener bottomListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // scrollview内部就一个孩子，即一个LinearLayout，然后LinearLayout里面不断添加子view
        // 当ScrollView里面的linearLayout的高度==getScrollY()+自己本身ScrollView的高度时，表示拉到底部了
        View contentView = getChildAt(0);
        int measuredHeight = getHeight();

        // The bottom is reached when the scroll offset plus this view's height equals the child's
        // height; for example, 1500 + 800 = 2300.
        if(getScrollY()+measuredHeight==contentView.getHeight()){
            bottomReachCount++;
            // The counter grows on repeated bottom events and resets away from the bottom, so the
            // listener fires once per arrival.
            if(bottomReachCount==1&&bottomListener!=null){
               bottomListener.onScrollBottom();
            }
        }
        else{
            bottomReachCount=0;
        }

    }

    public interface OnScrollBottomListener{
        void onScrollBottom();
    }
}
