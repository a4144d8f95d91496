package com.belmedor.charge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 带刻度文字的双游标距离选择条（单位 km）。拖动时回调连续的取值，松手后游标吸附到最近的刻度，
 * 并回调该刻度的下标和文字。用代码设置游标位置不触发回调。
 */
public class RangeSeekbar extends View {

    /**
     * 刻度文字，需为数字文本（调用方会把它解析成距离）
     */
    public CharSequence[] mTextArray = {"0", "5", "10", "15", "20"};
    public int mLeftCursorIndex = 0;
    public int mRightCursorIndex = mTextArray.length - 1;
    // 拖动中的游标位置，以刻度下标计（可为小数）
    public float mLeftCursorPosition = mLeftCursorIndex;
    public float mRightCursorPosition = mRightCursorIndex;
    public Object mListener;

    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int lineColor = Color.parseColor("#dcdcdc");
    public int highlightColor = Color.parseColor("#1e90ff");
    public float lineHeight;
    public float cursorRadius;
    public float textMargin;
    // 当前正在拖动的游标：0 无，1 左，2 右
    public int touchingCursor = 0;

    public RangeSeekbar(Context context) {
        this(context, null);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineHeight = dp(3);
        cursorRadius = dp(10);
        textMargin = dp(8);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setShadowLayer(dp(2), 0, dp(1), Color.parseColor("#40000000"));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public CharSequence[] getmTextArray() {
        return mTextArray;
    }

    public void setmListener(OnCursorChangeListener listener) {
        this.mListener = listener;
    }

    public void setmListener(SeekBarChangeListener listener) {
        this.mListener = listener;
    }

    public void setmRightCursorIndex(int index) {
        mRightCursorIndex = Math.max(mLeftCursorIndex, Math.min(index, mTextArray.length - 1));
        mRightCursorPosition = mRightCursorIndex;
        invalidate();
    }

    public void setmLeftCursorIndex(int index) {
        mLeftCursorIndex = Math.max(0, Math.min(index, mRightCursorIndex));
        mLeftCursorPosition = mLeftCursorIndex;
        invalidate();
    }

    public float getLineLeft() {
        return getPaddingLeft() + cursorRadius;
    }

    public float getLineRight() {
        return getWidth() - getPaddingRight() - cursorRadius;
    }

    public float getLineY() {
        return getPaddingTop() + cursorRadius;
    }

    public float getSegmentWidth() {
        return (getLineRight() - getLineLeft()) / (mTextArray.length - 1);
    }

    public float positionToX(float position) {
        return getLineLeft() + getSegmentWidth() * position;
    }

    public float xToPosition(float x) {
        float position = (x - getLineLeft()) / getSegmentWidth();
        return Math.max(0, Math.min(position, mTextArray.length - 1));
    }

    /**
     * 把刻度位置换算成距离：相邻两个刻度之间按数值线性插值，刻度文字不是数字时用下标
     */
    public double positionToValue(float position) {
        int lower = (int) Math.floor(position);
        int upper = Math.min(lower + 1, mTextArray.length - 1);
        double lowerValue = textValue(lower);
        double upperValue = textValue(upper);
        return lowerValue + (upperValue - lowerValue) * (position - lower);
    }

    public double textValue(int index) {
        try {
            return Double.parseDouble(mTextArray[index].toString());
        } catch (NumberFormatException e) {
            return index;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int desiredHeight = (int) (cursorRadius * 2 + dp(4) + textMargin + fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineY = getLineY();
        float left = getLineLeft();
        float right = getLineRight();
        linePaint.setStrokeWidth(lineHeight);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(lineColor);
        canvas.drawLine(left, lineY, right, lineY, linePaint);
        linePaint.setColor(highlightColor);
        canvas.drawLine(positionToX(mLeftCursorPosition), lineY, positionToX(mRightCursorPosition), lineY, linePaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textY = lineY + cursorRadius + textMargin - fm.ascent;
        for (int i = 0; i < mTextArray.length; i++) {
            boolean inRange = i >= mLeftCursorIndex && i <= mRightCursorIndex;
            textPaint.setColor(inRange ? highlightColor : Color.parseColor("#666666"));
            canvas.drawText(mTextArray[i].toString(), positionToX(i), textY, textPaint);
        }

        canvas.drawCircle(positionToX(mLeftCursorPosition), lineY, cursorRadius, cursorPaint);
        canvas.drawCircle(positionToX(mRightCursorPosition), lineY, cursorRadius, cursorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float leftDistance = Math.abs(x - positionToX(mLeftCursorPosition));
                float rightDistance = Math.abs(x - positionToX(mRightCursorPosition));
                // 两个游标重叠在最左端时只能拖动右游标，重叠在最右端时只能拖动左游标
                if (mLeftCursorPosition == mTextArray.length - 1 && mRightCursorPosition != 0) {
                    touchingCursor = 1;
                } else if (rightDistance <= leftDistance || mRightCursorPosition == 0) {
                    touchingCursor = 2;
                } else {
                    touchingCursor = 1;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveCursor(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveCursor(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveCursor(x);
                snapCursor();
                touchingCursor = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void moveCursor(float x) {
        float position = xToPosition(x);
        if (touchingCursor == 1) {
            mLeftCursorPosition = Math.min(position, mRightCursorPosition);
        } else if (touchingCursor == 2) {
            mRightCursorPosition = Math.max(position, mLeftCursorPosition);
        } else {
            return;
        }
        notifyValueChanged();
        invalidate();
    }

    /**
     * 松手后吸附到最近的刻度并回调
     */
    public void snapCursor() {
        if (touchingCursor == 1) {
            mLeftCursorIndex = Math.round(mLeftCursorPosition);
            mLeftCursorPosition = mLeftCursorIndex;
            if (mListener instanceof OnCursorChangeListener) {
                ((OnCursorChangeListener) mListener).onLeftCursorChanged(mLeftCursorIndex, mTextArray[mLeftCursorIndex].toString());
            }
        } else if (touchingCursor == 2) {
            mRightCursorIndex = Math.round(mRightCursorPosition);
            mRightCursorPosition = mRightCursorIndex;
            if (mListener instanceof OnCursorChangeListener) {
                ((OnCursorChangeListener) mListener).onRightCursorChanged(mRightCursorIndex, mTextArray[mRightCursorIndex].toString());
            }
        }
        notifyValueChanged();
        invalidate();
    }

    public void notifyValueChanged() {
        if (mListener instanceof SeekBarChangeListener) {
            ((SeekBarChangeListener) mListener).valueChanged(positionToValue(mLeftCursorPosition), positionToValue(mRightCursorPosition));
        }
    }

    /**
     * 游标吸附到刻度后的回调
     */
    public interface OnCursorChangeListener {
        void onLeftCursorChanged(int index, String value);

        void onRightCursorChanged(int index, String value);
    }

    /**
     * 拖动过程中的取值回调（连续值）
     */
    public interface SeekBarChangeListener {
        void valueChanged(Number minValue, Number maxValue);
    }
}
