package com.belmedor.base.widget.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分条：一行星星，按评分填充（只显示，不可点击）
 */
public class BaseRatingBar extends LinearLayout implements SimpleRatingBar {

    public int numStars = 5;
    public float rating = 0;
    public int starSize;
    public Drawable filledDrawable;
    public Drawable emptyDrawable;
    public List<PartialView> ratingViews = new ArrayList<>();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        starSize = (int) (16 * context.getResources().getDisplayMetrics().density);
        filledDrawable = context.getResources().getDrawable(android.R.drawable.btn_star_big_on);
        emptyDrawable = context.getResources().getDrawable(android.R.drawable.btn_star_big_off);
        initRatingView();
    }

    /**
     * 生成星星，tag 为从 1 开始的位置
     */
    public void initRatingView() {
        removeAllViews();
        ratingViews.clear();
        for (int i = 1; i <= numStars; i++) {
            PartialView partialView = new PartialView(getContext(),
                    filledDrawable.getConstantState().newDrawable().mutate(),
                    emptyDrawable.getConstantState().newDrawable().mutate(), starSize);
            partialView.setTag(i);
            addView(partialView, new LayoutParams(starSize, starSize));
            ratingViews.add(partialView);
        }
    }

    public void setRating(float rating) {
        if (rating > numStars) {
            rating = numStars;
        }
        if (rating < 0) {
            rating = 0;
        }
        this.rating = rating;
        for (PartialView view : ratingViews) {
            int viewPos = (Integer) view.getTag();
            double ceilRating = Math.ceil(rating);
            if (viewPos > ceilRating) {
                view.setEmpty();
            } else if (viewPos == ceilRating) {
                view.setPartialFilled(rating);
            } else {
                view.setFilled();
            }
        }
    }

    public float getRating() {
        return rating;
    }
}
