/*
 * Adds a fixed vertical gap above every item of a RecyclerView list except the one at layout
 * position 0, so a gap appears only between items.
 */
package com.belmedor.bus.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration{

    public final int spacing;

    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.top = spacing;

        // Layout position 0 has nothing above it, so its top inset is reset to 0.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = 0;
        }
    }
}
