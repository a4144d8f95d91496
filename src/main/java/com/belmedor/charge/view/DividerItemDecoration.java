/*
 * Draws a thin colored divider between RecyclerView rows and reserves matching space under each
 * row. The constructor fixes the paint color and a 1dp height, getItemOffsets makes the gap, and
 * onDraw fills it.
 */
package com.belmedor.charge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.belmedor.chargenew.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float dividerHeight;

    public DividerItemDecoration(Context context) {
        paint.setColor(context.getResources().getColor(R.color.color_f7f8fa));
        // 1dp is converted to pixels by screen density, so density 2.0 gives 2.0px; it stays a
        // float for drawing.
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
    }

    // Draws a divider below every child except the last one.
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int paddingLeft = parent.getPaddingLeft();
        int width = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            c.drawRect(paddingLeft, view.getBottom(), width, view.getBottom() + dividerHeight, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        // Every item, the last included, gets a bottom gap; the float height is truncated, so
        // 1.5px on a 1.5-density screen reserves 1px.
        outRect.bottom = (int) (dividerHeight);

    }

}
