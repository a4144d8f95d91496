/*
 * Spaces RecyclerView grid items so every column ends up the same width: each item's left and
 * right insets depend on its column, and every item below the first row also gets a top gap.
 */
package com.belmedor.bus.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;//列数
    public int spacing;


    public GridItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount; // item column

        // Column c gets left = c*spacing/spanCount and right = spacing-(c+1)*spacing/spanCount;
        // with spanCount 3 and spacing 30, columns get (0,20), (10,10) and (20,0), so each gap
        // between neighbours totals 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing; // item top
        }
    }

}
