// Stand-in for GuideView (com.binioter:guideview, not served here): a mask over the activity that leaves
// the target view visible through a hole and shows the components around it; a tap dismisses it.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder config;
    private MaskView maskView;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void show(Activity activity) {
        if (maskView != null && maskView.getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity);
        maskView.setTarget(targetRect(decor));
        for (Component component : config.components) {
            maskView.addComponent(component);
        }
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null || maskView.getParent() == null) {
            return;
        }
        ((ViewGroup) maskView.getParent()).removeView(maskView);
        maskView = null;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }

    /** The target's bounds in the decor view, grown by the bottom padding. */
    private RectF targetRect(ViewGroup decor) {
        if (config.targetView == null) {
            return new RectF();
        }
        int[] target = new int[2];
        int[] origin = new int[2];
        config.targetView.getLocationInWindow(target);
        decor.getLocationInWindow(origin);
        float left = target[0] - origin[0];
        float top = target[1] - origin[1];
        return new RectF(left, top, left + config.targetView.getWidth(),
                top + config.targetView.getHeight() + config.paddingBottom);
    }

    private class MaskView extends FrameLayout {
        private final Paint maskPaint = new Paint();
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF target = new RectF();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            maskPaint.setColor(Color.argb(config.alpha, 0, 0, 0));
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void setTarget(RectF target) {
            this.target = target;
        }

        void addComponent(Component component) {
            View view = component.getView(LayoutInflater.from(getContext()));
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            float x;
            float y;
            switch (component.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    x = target.left - width;
                    y = fit(component.getFitPosition(), target.top, target.bottom, height);
                    break;
                case Component.ANCHOR_RIGHT:
                    x = target.right;
                    y = fit(component.getFitPosition(), target.top, target.bottom, height);
                    break;
                case Component.ANCHOR_TOP:
                    x = fit(component.getFitPosition(), target.left, target.right, width);
                    y = target.top - height;
                    break;
                case Component.ANCHOR_OVER:
                    x = fit(component.getFitPosition(), target.left, target.right, width);
                    y = target.top + (target.height() - height) / 2f;
                    break;
                default:
                    x = fit(component.getFitPosition(), target.left, target.right, width);
                    y = target.bottom;
                    break;
            }
            float density = getResources().getDisplayMetrics().density;
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) (x + component.getXOffset() * density);
            lp.topMargin = (int) (y + component.getYOffset() * density);
            addView(view, lp);
        }

        private float fit(int fitPosition, float start, float end, int size) {
            if (fitPosition == Component.FIT_END) {
                return end - size;
            }
            if (fitPosition == Component.FIT_CENTER) {
                return start + (end - start - size) / 2f;
            }
            return start;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            if (!target.isEmpty()) {
                if (config.graphStyle == 1) {
                    canvas.drawCircle(target.centerX(), target.centerY(),
                            Math.max(target.width(), target.height()) / 2f, holePaint);
                } else {
                    float radius = config.corner * getResources().getDisplayMetrics().density;
                    canvas.drawRoundRect(target, radius, radius, holePaint);
                }
            }
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !config.overlayTarget
                    && target.contains(event.getX(), event.getY())) {
                // Lets the touch reach the target below the hole.
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
