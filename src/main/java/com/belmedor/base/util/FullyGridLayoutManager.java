package com.belmedor.base.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按条目尺寸计算整体大小，使 RecyclerView 能完整展示所有条目。
 */

public class FullyGridLayoutManager extends GridLayoutManager {
    public int[] childSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * 测量条目并按行/列累加得到整体宽高；EXACTLY 模式下使用给定尺寸。
     *
     * @param widthSpecInt  宽度 MeasureSpec
     * @param heightSpecInt 高度 MeasureSpec
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpecInt, int heightSpecInt) {
        int widthMode = View.MeasureSpec.getMode(widthSpecInt);
        int heightMode = View.MeasureSpec.getMode(heightSpecInt);
        int widthSize = View.MeasureSpec.getSize(widthSpecInt);
        int heightSize = View.MeasureSpec.getSize(heightSpecInt);
        int width = 0;
        int height = 0;
        int count = this.getItemCount();
        int span = this.getSpanCount();

        for(int i = 0; i < count; ++i) {
            int wSpec = View.MeasureSpec.makeMeasureSpec(i, 0);
            int hSpec = View.MeasureSpec.makeMeasureSpec(i, 0);
            int[] measuredDimension = this.childSize;
            if (i < state.getItemCount()) {
                try {
                    View view = recycler.getViewForPosition(i);
                    if (null != view) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams)view.getLayoutParams();
                        view.measure(ViewGroup.getChildMeasureSpec(wSpec, this.getPaddingLeft() + this.getPaddingRight(), p.width), ViewGroup.getChildMeasureSpec(hSpec, this.getPaddingTop() + this.getPaddingBottom(), p.height));
                        measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (this.getOrientation() == 0) {
                if (i % span == 0) {
                    width += this.childSize[0];
                }

                if (0 == i) {
                    height = this.childSize[1];
                }
            } else {
                if (i % span == 0) {
                    height += this.childSize[1];
                }

                if (0 == i) {
                    width = this.childSize[0];
                }
            }
        }

        if (widthMode == 1073741824) {
            width = widthSize;
        }

        if (heightMode == 1073741824) {
            height = heightSize;
        }

        this.setMeasuredDimension(width, height);
    }
}
