package com.belmedor.netcar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * 高度随内容变化的抽屉：SlidingDrawer 默认占满父布局，这里按把手和内容的实际高度测量（仅支持竖直方向），
 * 并把两者的高度记在 handleHeight、contentHeight 中，供地图计算可视区域。
 */
public class WrapSlidingDrawer extends SlidingDrawer {

    public int handleHeight = 0;
    public int contentHeight = 0;

    public WrapSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        View handle = getHandle();
        View content = getContent();
        if (handle == null || content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        handleHeight = handle.getMeasuredHeight();
        // 内容按剩余高度以 AT_MOST 测量，得到包裹内容的高度
        content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, heightSpecSize - handleHeight), MeasureSpec.AT_MOST));
        contentHeight = content.getMeasuredHeight();
        int height = handleHeight + contentHeight;
        int width = Math.max(handle.getMeasuredWidth(), content.getMeasuredWidth());
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = widthSpecSize;
        }
        setMeasuredDimension(width, height);
    }
}
