package com.belmedor.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载的容器：上方提示条、可刷新的 View（列表或滚动视图）、下方提示条竖直排列。
 * 可刷新的 View 滚到顶部时下拉、滚到底部时上拉，拉过提示条高度后松手即进入刷新状态并通知监听器，
 * 调用 onRefreshComplete 后复原。布局里写在本控件内的子 View 会加到可刷新的 View 里。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 允许的拉动方向
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {

        /**
         * 在顶部下拉后松手（刷新）
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * 在底部上拉后松手（加载更多）
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    // 拉动距离与手指移动距离之比
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int loadingViewHeight;
    private final int touchSlop;

    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> onRefreshListener;

    private boolean beingDragged;
    private boolean refreshing;
    // true 为从顶部下拉，false 为从底部上拉
    private boolean pullingFromStart;
    private float initialX;
    private float initialY;
    private int pullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingViewHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        headerView = createLoadingView(context);
        footerView = createLoadingView(context);
        refreshableView = createRefreshableView(context, attrs);

        super.addView(headerView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footerView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * 创建被包装的可刷新 View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 可刷新的 View 是否已在顶部
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 可刷新的 View 是否已在底部
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            onRefreshComplete();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    /**
     * 刷新结束，收起提示条
     */
    public final void onRefreshComplete() {
        refreshing = false;
        beingDragged = false;
        setLoadingViewHeight(headerView, 0);
        setLoadingViewHeight(footerView, 0);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // 布局里的子 View 属于可刷新的 View
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                beingDragged = false;
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                float dx = event.getX() - initialX;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        pullingFromStart = true;
                        beingDragged = true;
                        initialY = event.getY();
                    } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        pullingFromStart = false;
                        beingDragged = true;
                        initialY = event.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    float distance = (event.getY() - initialY) / FRICTION;
                    pullDistance = (int) Math.max(0, pullingFromStart ? distance : -distance);
                    TextView loadingView = pullingFromStart ? headerView : footerView;
                    setLoadingViewHeight(loadingView, pullDistance);
                    if (pullDistance >= loadingViewHeight) {
                        loadingView.setText("松开刷新");
                    } else {
                        loadingView.setText(pullingFromStart ? "下拉刷新" : "上拉加载更多");
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (pullDistance >= loadingViewHeight) {
                        startRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startRefreshing() {
        refreshing = true;
        TextView loadingView = pullingFromStart ? headerView : footerView;
        loadingView.setText("正在刷新...");
        setLoadingViewHeight(loadingView, loadingViewHeight);
        if (onRefreshListener != null) {
            if (pullingFromStart) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(0xFF999999);
        view.setVisibility(GONE);
        return view;
    }

    private void setLoadingViewHeight(TextView view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
        view.setVisibility(height > 0 ? VISIBLE : GONE);
    }
}
