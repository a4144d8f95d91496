package com.belmedor.base.widget.NetTimePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * 滚轮选择器：上下拖动或快速滑动选择一项，松手后停在最近的一项上。
 * 数据由 Adapter 提供，每项显示 PickerItem.getText()。
 */
public class PickerView extends View {

    /**
     * 选择器中的一项
     */
    public interface PickerItem {
        String getText();
    }

    /**
     * 选中项变化（滚动停止后回调）
     */
    public interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(PickerView pickerView, int previousPosition, int selectedItemPosition);
    }

    /**
     * 数据源
     */
    public abstract static class Adapter<T extends PickerItem> {

        public PickerView pickerView;

        public abstract int getItemCount();

        public abstract T getItem(int index);

        public String getText(int index) {
            T item = getItem(index);
            return item == null ? "" : item.getText();
        }

        public void notifyDataSetChanged() {
            if (pickerView != null) {
                pickerView.onDataSetChanged();
            }
        }
    }

    public Adapter<? extends PickerItem> adapter;
    public OnSelectedItemChangedListener listener;

    public int selectedPosition = 0;
    public boolean curved = false;
    public boolean cyclic = false;
    public int visibleCount = 5;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int textColor = Color.parseColor("#999999");
    public int selectedTextColor = Color.parseColor("#333333");
    public float textSize;
    public int itemHeight;

    // 相对选中项的像素偏移，向下拖为正
    public float offsetY = 0;
    public float lastTouchY;
    public int positionBeforeTouch;
    public OverScroller scroller;
    public int lastScrollerY;
    public boolean flinging = false;
    public VelocityTracker velocityTracker;
    public int minFlingVelocity;
    public int maxFlingVelocity;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        textSize = 16 * density;
        itemHeight = (int) (40 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public <T extends PickerItem> void setAdapter(Adapter<T> adapter) {
        this.adapter = adapter;
        adapter.pickerView = this;
        selectedPosition = 0;
        positionBeforeTouch = 0;
        offsetY = 0;
        requestLayout();
        invalidate();
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
        this.listener = listener;
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * 直接选中某项，不回调监听
     */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        offsetY = 0;
        selectedPosition = clampPosition(position);
        positionBeforeTouch = selectedPosition;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * 当前选中项，无数据时为 null
     */
    public <T extends PickerItem> T getSelectedItem(Class<T> cls) {
        if (getCount() == 0) {
            return null;
        }
        return cls.cast(adapter.getItem(selectedPosition));
    }

    public int getCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * 数据变化：选中项超出范围时移到最后一项
     */
    public void onDataSetChanged() {
        int count = getCount();
        int old = selectedPosition;
        if (count == 0) {
            selectedPosition = 0;
        } else if (selectedPosition >= count) {
            selectedPosition = count - 1;
        }
        offsetY = 0;
        scroller.forceFinished(true);
        positionBeforeTouch = selectedPosition;
        invalidate();
        if (old != selectedPosition && listener != null) {
            listener.onSelectedItemChanged(this, old, selectedPosition);
        }
    }

    public int clampPosition(int position) {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((position % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = itemHeight * visibleCount + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int half = getHeight() / itemHeight / 2 + 2;
        for (int i = -half; i <= half; i++) {
            int index = selectedPosition + i;
            if (cyclic) {
                index = clampPosition(index);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight + offsetY;
            float distance = Math.abs(itemCenter - centerY);
            if (distance > getHeight() / 2f + itemHeight) {
                continue;
            }
            float scale = 1f;
            if (curved) {
                scale = Math.max(0.5f, 1f - distance / (getHeight() / 2f + itemHeight) * 0.5f);
            }
            paint.setTextSize(textSize * scale);
            boolean selected = distance < itemHeight / 2f;
            paint.setColor(selected ? selectedTextColor : textColor);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = itemCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(adapter.getText(index), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (scroller.isFinished()) {
                    positionBeforeTouch = selectedPosition;
                }
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                scrollByPixels(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    flinging = true;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -itemHeight * getCount(), itemHeight * getCount());
                    invalidate();
                } else {
                    snapToNearest();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 按像素滚动，越过半项时换选中项；非循环时到两端停止
     */
    public void scrollByPixels(float dy) {
        offsetY += dy;
        int count = getCount();
        while (offsetY > itemHeight / 2f) {
            if (!cyclic && selectedPosition == 0) {
                offsetY = Math.min(offsetY, itemHeight / 2f);
                break;
            }
            selectedPosition = clampPosition(selectedPosition - 1);
            offsetY -= itemHeight;
        }
        while (offsetY < -itemHeight / 2f) {
            if (!cyclic && selectedPosition == count - 1) {
                offsetY = Math.max(offsetY, -itemHeight / 2f);
                break;
            }
            selectedPosition = clampPosition(selectedPosition + 1);
            offsetY += itemHeight;
        }
        invalidate();
    }

    public void snapToNearest() {
        flinging = false;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, (int) -offsetY, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollByPixels(y - lastScrollerY);
            lastScrollerY = y;
            // 非循环时滑到两端就停下
            boolean atEnd = flinging && !cyclic && ((selectedPosition == 0 && offsetY >= itemHeight / 2f - 1)
                    || (selectedPosition == getCount() - 1 && offsetY <= -itemHeight / 2f + 1));
            if (atEnd) {
                scroller.forceFinished(true);
            }
            if (scroller.isFinished()) {
                onScrollFinished();
            } else {
                invalidate();
            }
        }
    }

    /**
     * 滚动停止：偏移不为零时先对齐，对齐后回调选中项变化
     */
    public void onScrollFinished() {
        if (Math.abs(offsetY) >= 1) {
            snapToNearest();
            return;
        }
        offsetY = 0;
        invalidate();
        if (positionBeforeTouch != selectedPosition && listener != null) {
            int old = positionBeforeTouch;
            positionBeforeTouch = selectedPosition;
            listener.onSelectedItemChanged(this, old, selectedPosition);
        }
    }
}
