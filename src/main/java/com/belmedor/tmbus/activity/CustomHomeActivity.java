/*
 * Shows the custom-bus home screen with a list of nearby lines and keeps that list refreshed.
 * Every refresh trigger goes through messageHandler on the main thread. Message 0 stops the timer,
 * 1 starts it when none is running, and 2 loads the list. onResume posts 1, which starts a timer
 * that posts 2 once a minute. The pull-down gesture also posts 2, the refresh button loads
 * directly, and onDestroy posts 0. Each load sends the cached location and selected city code,
 * decrypts and parses the reply, then shows either the line list or the no-result panel.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.DESUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.bus.activity.TransferMainActivity;
import com.belmedor.bus.activity.WaitingForAttentionActivity;
import com.belmedor.bus.adapter.PeripheralLineListAdapter;
import com.belmedor.bus.model.PeripheralLineBean;
import com.belmedor.bus.util.ServerBusURL;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshScrollView;
import com.belmedor.tmbus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;

/**
 * 定制公交首页
 */

public class CustomHomeActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    /**
     * Holds the nearby-line list; each load callback makes it visible only when at least one line
     * came back, and otherwise hides it in favour of no_result_data_view.
     */
    @BindView(R.id.near_line_layour)
    public LinearLayout nearLineLayour;
    @BindView(R.id.frament_bus_scrollview)
    public PullToRefreshScrollView scrollview;
    @BindView(R.id.lv_peripheral_line)
    public MyListView lvPeripheralLine;

    /**
     * Empty and error panel, shown with a tip text and image in every case where nearLineLayour is
     * hidden.
     */
    @BindView(R.id.no_result_data_view)
    public LinearLayout no_result_data_view;
    @BindView(R.id.tips_image_view)
    public ImageView tips_image_view;
    @BindView(R.id.tips_view)
    public TextView tips_view;
    @BindView(R.id.refresh_btn)
    public TextView refresh_btn;

    /**
     * Static, so one timer slot is shared by all instances of this activity; message 1 starts a
     * timer only while this slot and refreshTask are both null, and message 0 clears both.
     */
    public static Timer refreshTimer;
    /**
     * Set by startTimer and cleared by message 0; a non-null task makes later onResume calls skip
     * starting another timer.
     */
    public TimerTask refreshTask;

    /**
     * Backs lvPeripheralLine; its current list size decides whether a load shows the blocking
     * progress dialog.
     */
    public PeripheralLineListAdapter peripheralAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_home);
        ButterKnife.bind(this);
        titleView.setText("定制服务");

        peripheralAdapter = new PeripheralLineListAdapter(this);
        lvPeripheralLine.setAdapter(peripheralAdapter);

        // Only pull-down is enabled, so onPullUpToRefresh is never reached and stays empty.
        scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The pull header is closed at once rather than when the request ends; the reload
                // itself is queued as message 2.
                scrollview.onRefreshComplete();
                messageHandler.sendEmptyMessage(2);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping goes through the handler queue, so the timer is cancelled when message 0 is
        // handled, shortly after the activity is destroyed.
        messageHandler.sendEmptyMessage(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 100 ms delay only queues the start; if a timer is already running from an earlier
        // resume, case 1 does nothing.
        messageHandler.sendEmptyMessageDelayed(1, 100);
    }

    @OnClick({R.id.tv_bus_transfer, R.id.tv_wait_attention, R.id.tv_all_bus_lines, R.id.refresh_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_bus_transfer) {
            //乘车走法
            Intent intent = new Intent(this, TransferMainActivity.class);
            intent.putExtra("from", 1);
            startActivity(intent);

        } else if (view.getId() == R.id.tv_wait_attention) {
            //特色线路
            Intent intent = new Intent(this, WaitingForAttentionActivity.class);
            intent.putExtra("flag", "special");
            startActivity(intent);

        } else if (view.getId() == R.id.tv_all_bus_lines) {
            //全部公交线路
            startActivity(new Intent(this, CustomLinesActivity.class));

        } else if (view.getId() == R.id.refresh_btn) {
            // Already on the main thread, so this loads directly instead of posting message 2.
            loadPeripheralLines();
        }
    }

    /**
     * Runs on the thread that created the activity (the main thread), so TimerTask ticks from the
     * background Timer thread reach the views only through here.
     */
    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (refreshTimer != null) {
                        refreshTimer.cancel();
                        refreshTimer = null;
                    }
                    if (refreshTask != null) {
                        refreshTask.cancel();
                        refreshTask = null;
                    }

                    break;
                case 1:
                    // Both must be null; after one start refreshTask stays set, so repeated
                    // resumes do not schedule duplicate tasks.
                    if (refreshTimer == null && refreshTask == null) {
                        startTimer();
                    }
                    break;

                case 2:
                    loadPeripheralLines();
                    break;
            }

        }
    };

    /**
     * 开始
     */
    public void startTimer() {
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
        // The task does no loading itself; it posts message 2 so that loadPeripheralLines and its
        // view updates run on the main thread.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                messageHandler.sendMessage(message);
            }
        };
        // A delay of 0 with a period of 60000 ms gives one load immediately and then one every 60
        // seconds until message 0 cancels the timer.
        refreshTimer.schedule(refreshTask, 0, 60000);
    }


    /**
     * 加载周边线路
     */
    public final void loadPeripheralLines() {
        // The spinner appears only while nothing is listed yet, so the one-minute refreshes update
        // an already filled list without blocking the screen; onFinished closes it either way.
        if (peripheralAdapter.getList().size() == 0) {
            showLoadingProgressBar("加载中...");
        }

        // The location comes from LocationUtil's cache, so this request reuses whatever position
        // was last stored there rather than asking for a new one.
        HttpUtils.getSington().get(ServerBusURL.buildNearbyRequest(LocationUtil.getCachedLocation().getLat(),
                LocationUtil.getCachedLocation().getLng(), Contects.getSelectCityCode(), "false"), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    // The reply body is DES-encrypted, so it is decrypted first and then parsed
                    // into a list of PeripheralLineBean.
                    List<PeripheralLineBean> list = gson.fromJson(DESUtil.decrypt(result), new TypeToken<ArrayList<PeripheralLineBean>>() {
                    }.getType());
                    if (list.size() > 0) {
                        peripheralAdapter.setList(list);
                        nearLineLayour.setVisibility(View.VISIBLE);
                        no_result_data_view.setVisibility(View.GONE);
                    } else {
                        // An empty list is treated the same as an empty body: the same tip and
                        // image are shown, and the refresh button is made visible.
                        tips_view.setText("没有找到合适的结果");
                        nearLineLayour.setVisibility(View.GONE);
                        no_result_data_view.setVisibility(View.VISIBLE);
                        refresh_btn.setVisibility(View.VISIBLE);
                        tips_image_view.setImageResource(R.mipmap.image_line_bus_no_data);
                    }
                } else {
                    tips_view.setText("没有找到合适的结果");
                    nearLineLayour.setVisibility(View.GONE);
                    no_result_data_view.setVisibility(View.VISIBLE);
                    refresh_btn.setVisibility(View.VISIBLE);
                    tips_image_view.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                // Server-side error: the list is hidden and the error icon shown, and the button
                // text is set to 刷新; its visibility is not changed here.
                nearLineLayour.setVisibility(View.GONE);
                no_result_data_view.setVisibility(View.VISIBLE);
                tips_image_view.setImageResource(R.mipmap.no_data_icon);
                refresh_btn.setText("刷新");
                // Status 70001 shows the local get_data_error_tips string; any other status shows
                // the message returned by the server.
                if (model.getStatus() == 70001) {
                    tips_view.setText(R.string.get_data_error_tips);
                } else {
                    tips_view.setText(model.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
                // Called after success or error, so the progress dialog opened above is always
                // closed.
                closeLoadingProgressBar();
            }
        });
    }

}
