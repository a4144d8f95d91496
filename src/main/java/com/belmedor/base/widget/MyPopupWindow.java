/*
 * A full-screen, focusable popup with a transparent background and the PopupAnimation style. It
 * closes when the user lifts a finger above the content's pop_layout view.
 */
package com.belmedor.base.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belmedor.base.R;

@SuppressLint("ViewConstructor")
public class MyPopupWindow extends PopupWindow {
    public View contentView;

    public MyPopupWindow(Activity context, View contentView) {
        super(context);

        this.contentView = contentView;

        this.setContentView(this.contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);

        this.setAnimationStyle(R.style.PopupAnimation);

        this.setClippingEnabled(true);

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent));

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.setBackgroundDrawable(dw);

        // 点击弹窗内容区域上方时关闭
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top of the pop_layout view, which the content view must contain. getTop is
                // relative to that view's parent, so it lines up with the touch position only when
                // that parent is the content view.
                int height = MyPopupWindow.this.contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consumes every touch on the content view, not just the ones that dismiss.
                return true;
            }
        });
    }
}
