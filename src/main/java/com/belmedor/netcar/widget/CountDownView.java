package com.belmedor.netcar.widget;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时控件：显示“提示文字 + 时:分:秒”，每秒刷新一次，到 0 时停止。
 * setStopTime 传入的是剩余时长（毫秒），不是绝对时间。
 */
public class CountDownView extends LinearLayout {

    public TextView tipsView;
    public TextView timeView;
    public String tipsInfo = "";
    /**
     * 倒计时结束的时刻（开机以来的毫秒数）
     */
    public long endUptime = 0L;
    public boolean running = false;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remain = endUptime - android.os.SystemClock.uptimeMillis();
            if (remain <= 0) {
                remain = 0;
                running = false;
            }
            showTime(remain);
            if (running) {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tipsView = new TextView(context);
        timeView = new TextView(context);
        addView(tipsView);
        addView(timeView);
    }

    /**
     * 停止倒计时并清空显示
     */
    public void reset() {
        running = false;
        handler.removeCallbacks(tick);
        timeView.setText("");
    }

    /**
     * 从现在开始倒数 remainMillis 毫秒
     */
    public void setStopTime(long remainMillis) {
        handler.removeCallbacks(tick);
        endUptime = android.os.SystemClock.uptimeMillis() + Math.max(0L, remainMillis);
        running = remainMillis > 0;
        tick.run();
    }

    public void setTipsInfo(String tipsInfo) {
        this.tipsInfo = tipsInfo == null ? "" : tipsInfo;
        tipsView.setText(Html.fromHtml(this.tipsInfo)); // the callers' tips carry font tags
    }

    /**
     * 如 3,661,000 毫秒显示为 01:01:01
     */
    public void showTime(long millis) {
        long seconds = millis / 1000L;
        timeView.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }
}
