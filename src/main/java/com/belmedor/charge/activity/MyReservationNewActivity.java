/*
 * Shows the user's current reservation, counts down to its booking time, and lets the user cancel
 * it. loadReservation fetches the reservation, fills the views from the parsed model and the
 * cached user, and starts a once-a-second countdown on handler that closes the screen when it
 * reaches zero. Cancelling sends a PUT, after which schedulePolling repeatedly runs
 * cancelReservation to read the outcome: a success toast and finish, or a failure toast once
 * refreshCount grows past its limit. onDestroy stops both the countdown and any poll task.
 */
package com.belmedor.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.PollingUtil;
import com.belmedor.charge.model.ReservationNewModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

import java.text.MessageFormat;

public class MyReservationNewActivity extends BaseActivity {


    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.right_btn)
    public TextView rightBtn;
    @BindView(R.id.tv_minute)
    public TextView tvMinute;
    @BindView(R.id.tv_second)
    public TextView tvSecond;
    @BindView(R.id.tv_reservation_time)
    public TextView tvReservationTime;
    @BindView(R.id.tv_station_name)
    public TextView tvStationName;
    @BindView(R.id.tv_reservation_address)
    public TextView tvReservationAddress;
    @BindView(R.id.tv_reservation_position)
    public TextView tvReservationPosition;
    @BindView(R.id.tv_reservation_name)
    public TextView tvReservationName;
    @BindView(R.id.tv_reservation_phone)
    public TextView tvReservationPhone;
    @BindView(R.id.data_scroview)
    public ScrollView dataScroview;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    /**
     * Bound to the looper of the thread that creates the activity; every countdown tick is posted
     * here.
     */
    public Handler handler = new Handler();
    /**
     * Read by loadReservation's success path for the name and phone shown on screen.
     */
    public UserModel userModel;
    /**
     * Filled when a non-empty load answer is parsed; the cancel button reads its id for both the
     * PUT and the polls.
     */
    public ReservationNewModel reservationModel;
    public PollingUtil pollingUtil;
    /**
     * The single live poll task: schedulePolling replaces it, while onDestroy and the end branches
     * of cancelReservation stop it. It stays null until the first cancel.
     */
    public Runnable pollingTask;

    /**
     * The same instance is posted every time, so one removeCallbacks call drops whichever tick is
     * pending.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            tickCountdown();
        }
    };
    /**
     * Seconds left until the booking time; startCountdown sets it and tickCountdown decrements it.
     */
    public int remainingSeconds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reservation_new);
        ButterKnife.bind(this);
        titleView.setText("我的预约");
        rightBtn.setText("历史预约");
        // PollingUtil gets its own Handler, so removing the countdown from handler never touches
        // the poll task, and the reverse also holds.
        pollingUtil = new PollingUtil(new Handler());
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setTextColor(getResources().getColor(R.color.color_333333));
        rightBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The user must be cached before loadReservation runs, because the load's success path
        // reads userModel.
        this.userModel = AppCacheUtil.getCachedUser();
        loadReservation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the pending tick keeps tickCountdown from updating views or calling finish
        // after the activity is gone.
        handler.removeCallbacks(countdownRunnable);
        if (pollingUtil != null && pollingTask != null) {
            pollingUtil.stopPolling(pollingTask);
        }
    }

    @OnClick({R.id.right_btn, R.id.btn_cancel_reservation, R.id.refresh_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                startActivity(new Intent(this, HistoryReservationNewActivity.class));
                break;
            case R.id.btn_cancel_reservation:
                showLoadingProgressBar("加载中...", false);
                // MessageFormat fills the reservation id into the URL pattern; the PUT only asks
                // the server to cancel, and the result is learned by polling.
                HttpUtils.getSington().put(new BaseRequestParams(MessageFormat.format(HttpUrl.reservationDetailUrl, reservationModel.getId())), new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(Object map) {
                        String response = (String) map;
                        // Acceptance starts polling and leaves the progress bar open until a poll
                        // reaches an outcome.
                        onCancelAccepted();
                    }

                    public void onCancelAccepted() {
                        schedulePolling(reservationModel.getId());
                    }

                    @Override
                    public void onCommonError(ErrorResultModel error) {
                        // A failed submit (refused here, or lost to the network in onError) closes
                        // the progress bar; on success the polling step closes it.
                        closeLoadingProgressBar();
                        if (!StringUtils.isEmpty(error.getMessage())) {
                            ToastUtils.showCSToast(error.getMessage());
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {}

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        closeLoadingProgressBar();
                    }

                    @Override
                    public void onFinished() {}
                });
                break;
            case R.id.refresh_btn:
                loadReservation();
                break;
            default:
                break;
        }
    }

    /**
     * Each call stops the task before it and starts the count again, so a second cancel polls
     * afresh and onDestroy and the error path stop the only task.
     */
    public void schedulePolling(final String reservationId) {
        if (pollingTask != null) {
            pollingUtil.stopPolling(pollingTask);
        }
        // The count restarts with every new task, so each cancel gets the full number of polls
        // before failure is reported.
        refreshCount = 0;
        pollingTask = new Runnable() {
            @Override
            public void run() {
                // The count rises before the request is sent, so a reply is checked against the
                // number of requests sent up to that moment.
                refreshCount++;
                cancelReservation(reservationId);
            }
        };
        pollingUtil.startPolling(pollingTask, 5000L, true);
    }

    /**
     * Number of status requests sent by the current poll task.
     */
    public int refreshCount = 0;

    /**
     * Checks the cancellation status with a GET rather than cancelling. Any non-empty answer other
     * than "0" means success.
     */
    public void cancelReservation(String reservationId) {
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.reservationAppUrl, reservationId)), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                String response = (String) result;
                if (!StringUtils.isEmpty(response)) {
                    // "0" or an empty answer means not cancelled yet. Once refreshCount exceeds 3,
                    // on the fourth poll, a failure toast appears and polling stops.
                    if (response.equals("0")) {
                        if (refreshCount > 3) {
                            closeLoadingProgressBar();
                            ToastUtils.showCSToast("取消预约失败");
                            pollingUtil.stopPolling(pollingTask);
                        }
                    } else {
                        // Success closes the bar, shows the success toast and closes this screen.
                        closeLoadingProgressBar();
                        ToastUtils.showCSToast("取消预约成功");
                        finish();
                    }
                } else {
                    if (refreshCount > 3) {
                        closeLoadingProgressBar();
                        ToastUtils.showCSToast("取消预约失败");
                        pollingUtil.stopPolling(pollingTask);
                    }
                }
            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                // A refusal from the server ends the cancel at once, whatever the count, and shows
                // its message.
                closeLoadingProgressBar();
                ToastUtils.showCSToast(error.getMessage());
                pollingUtil.stopPolling(pollingTask);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {}

            // A lost request does nothing here, so the bar stays open and the poll task keeps
            // running.
            @Override
            public void onError(Throwable e, boolean isOnCallback) {}

            @Override
            public void onFinished() {}
        });
    }

    /**
     * Fetches the current reservation. A non-empty answer fills the detail views and starts the
     * countdown. An empty answer or a refusal switches to the no-data panel. onFinished closes the
     * progress bar opened here.
     */
    public final void loadReservation() {
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.reservationAltUrl), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(Object map) {
                String response = (String) map;
                if (!StringUtils.isEmpty(response)) {
                    reservationModel = TextHelper.fromJsonString(response, ReservationNewModel.class);
                    tvStationName.setText(reservationModel.getStationName());
                    tvReservationTime.setText(reservationModel.getBookTime());
                    tvReservationAddress.setText(reservationModel.getAddress());
                    // The charger name and branch name share one line, separated by three spaces.
                    tvReservationPosition.setText(reservationModel.getChargerName() + "   " + reservationModel.getBranchName());
                    tvReservationName.setText(userModel.getNickname());
                    tvReservationPhone.setText(userModel.getMobile());
                    // bookTime serves both as the displayed text and as the countdown target.
                    startCountdown(reservationModel.getBookTime());
                } else {
                    // An empty answer means there is no reservation; the panel's refresh button
                    // calls loadReservation again.
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    tipsView.setText("暂无任何预约");
                    refreshBtn.setText("刷新");
                    dataScroview.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                // Same panel as the empty case, but it shows the server's own message.
                tipsView.setText(error.getMessage());
                refreshBtn.setText("刷新");
                dataScroview.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {}

            @Override
            public void onError(Throwable e, boolean isOnCallback) {}
        });
    }

    // 开始倒计时
    public void startCountdown(String bookTime) {
        String curr = DateTimeUitl.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        // Both strings use the same pattern, so bookTime must arrive in "yyyy-MM-dd HH:mm:ss"
        // form; the result is treated as whole seconds.
        remainingSeconds = DateTimeUitl.getPeriodDate(bookTime, curr, "yyyy-MM-dd HH:mm:ss");
        if (remainingSeconds > 0) {
            // The first tick runs immediately. Because it decrements first, 125 seconds left shows
            // as 02 and 04.
            handler.postDelayed(countdownRunnable, 0);
        } else {
            // If the booking time is now or already past, the display shows zeros and no tick is
            // posted.
            tvMinute.setText("00");
            tvSecond.setText("00");
        }
    }

    // 倒计时方法
    public void tickCountdown() {
        // Example: 605 becomes 604, giving minutes 10 and seconds 4, shown as "10" and "04".
        // Starting from 1, the value reaches 0 and takes the end branch.
        remainingSeconds--;
        // 检查倒计时是否结束
        if (remainingSeconds != 0) {
            // 计算分钟和秒数
            int minutes = remainingSeconds / 60;
            int seconds = remainingSeconds % 60;
            // 更新UI显示
            if (minutes == 0) {
                tvMinute.setText("00");
            } else if (minutes < 10) { // 根据需要格式化时间
                tvMinute.setText(new StringBuilder().append("0").append(String.valueOf(minutes)).toString());
            } else {
                tvMinute.setText(String.valueOf(minutes));
            }
            if (seconds < 10) {
                tvSecond.setText(new StringBuilder().append("0").append(String.valueOf(seconds)).toString());
            } else {
                tvSecond.setText(String.valueOf(seconds));
            }

            // 延迟1秒后再次调用此方法
            handler.postDelayed(countdownRunnable, 1000);
        } else {
            // 倒计时结束
            tvMinute.setText("00");
            tvSecond.setText("00");
            // Reaching zero closes the screen, and no further tick is posted.
            finish();
            try {
                handler.removeCallbacks(countdownRunnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
