// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector 2.5, not served here in a support-library build): a view for very tall pictures:
// scaled to the minimum scale type, dragged to pan, and double-tapped to zoom in and back.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SubsamplingScaleImageView extends View {
    /** Minimum scale types: whole picture inside the view, or the view filled. */
    private static final int SCALE_TYPE_CENTER_INSIDE = 1;
    private static final int SCALE_TYPE_CENTER_CROP = 2;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;
    private ImageViewState initialState;
    private boolean panEnabled = true;
    private boolean zoomEnabled = true;
    private boolean quickScaleEnabled = true;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private float doubleTapZoomDpi = 160;
    private int doubleTapZoomDuration = 500;
    private float scale;
    /** Source point shown at the view's centre. */
    private final PointF center = new PointF();

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!panEnabled || bitmap == null) {
                    return false;
                }
                center.offset(distanceX / scale, distanceY / scale);
                clampCenter();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled || !quickScaleEnabled || bitmap == null) {
                    return false;
                }
                float min = minScale();
                float zoomed = Math.max(min * 2, doubleTapScale());
                scale = scale > min * 1.01f ? min : zoomed;
                clampCenter();
                invalidate();
                return true;
            }
        });
    }

    public void setImage(ImageSource imageSource, ImageViewState state) {
        this.bitmap = imageSource.getBitmap();
        this.initialState = state;
        resetScale();
        invalidate();
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
        resetScale();
        invalidate();
    }

    /** The density (dpi) a double tap zooms the picture to. */
    public void setDoubleTapZoomDpi(int dpi) {
        this.doubleTapZoomDpi = dpi;
    }

    public void setDoubleTapZoomDuration(int durationMs) {
        this.doubleTapZoomDuration = durationMs;
    }

    private float minScale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        float sx = getWidth() / (float) bitmap.getWidth();
        float sy = getHeight() / (float) bitmap.getHeight();
        return minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
    }

    private float doubleTapScale() {
        float xdpi = getResources().getDisplayMetrics().xdpi;
        return doubleTapZoomDpi > 0 ? xdpi / doubleTapZoomDpi : 2f;
    }

    /** Starts from the initial state; a centre-crop tall picture starts at its top. */
    private void resetScale() {
        if (bitmap == null) {
            return;
        }
        scale = initialState != null && initialState.getScale() > 0 ? initialState.getScale() : minScale();
        center.set(bitmap.getWidth() / 2f, getHeight() / 2f / scale);
        if (initialState != null && initialState.getCenter() != null && initialState.getScale() > 0) {
            center.set(initialState.getCenter());
        }
        clampCenter();
    }

    private void clampCenter() {
        if (bitmap == null) {
            return;
        }
        float halfW = getWidth() / 2f / scale;
        float halfH = getHeight() / 2f / scale;
        center.x = bitmap.getWidth() <= 2 * halfW ? bitmap.getWidth() / 2f
                : Math.max(halfW, Math.min(center.x, bitmap.getWidth() - halfW));
        center.y = bitmap.getHeight() <= 2 * halfH ? bitmap.getHeight() / 2f
                : Math.max(halfH, Math.min(center.y, bitmap.getHeight() - halfH));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetScale();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        matrix.reset();
        matrix.postTranslate(-center.x, -center.y);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
