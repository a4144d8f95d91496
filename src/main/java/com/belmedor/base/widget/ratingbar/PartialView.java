package com.belmedor.base.widget.ratingbar;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 一颗星：空星在下，按比例裁剪的实星在上
 */
public class PartialView extends RelativeLayout {

    public ImageView filledView;
    public ImageView emptyView;

    public PartialView(Context context, Drawable filledDrawable, Drawable emptyDrawable, int size) {
        super(context);
        emptyView = new ImageView(context);
        emptyView.setImageDrawable(emptyDrawable);
        filledView = new ImageView(context);
        filledView.setImageDrawable(new ClipDrawable(filledDrawable, Gravity.START, ClipDrawable.HORIZONTAL));
        LayoutParams params = new LayoutParams(size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT,
                size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(emptyView, params);
        addView(filledView, new LayoutParams(params));
        setEmpty();
    }

    public void setFilled() {
        filledView.setImageLevel(10000);
        emptyView.setImageLevel(0);
    }

    /**
     * 按评分的小数部分填充，整数评分时填满
     */
    public void setPartialFilled(float rating) {
        float fraction = rating % 1;
        int level = fraction == 0 ? 10000 : (int) (fraction * 10000);
        filledView.setImageLevel(level);
    }

    public void setEmpty() {
        filledView.setImageLevel(0);
    }
}
