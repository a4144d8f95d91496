package com.belmedor.base.widget;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 新手引导：把引导视图盖在页面上，点击后消失
 */
public class NewbieGuideManager {

    public LinearLayout guideView;
    public FragmentActivity activity;
    public FrameLayout overlay;
    public boolean cancelable = true;
    public OnMissingListener onMissingListener;

    /**
     * 引导消失时回调
     */
    public interface OnMissingListener {
        void onMissing();
    }

    public NewbieGuideManager(LinearLayout guideView, FragmentActivity activity) {
        this.guideView = guideView;
        this.activity = activity;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnMissingListener(OnMissingListener onMissingListener) {
        this.onMissingListener = onMissingListener;
    }

    public void show() {
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.parseColor("#99000000"));
        overlay.setClickable(true);
        overlay.addView(guideView);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (overlay == null) {
            return;
        }
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay.removeView(guideView);
        overlay = null;
        if (onMissingListener != null) {
            onMissingListener.onMissing();
        }
    }
}
