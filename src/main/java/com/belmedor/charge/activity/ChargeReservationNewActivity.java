/*
 * Books a charging terminal for the signed-in user. onCreate fills the screen from the terminal
 * passed in the intent extra "bean" and from the cached user. It shows a default time 30 minutes
 * ahead, builds a bottom time picker limited to the next day, and loads the user's cars, taking
 * the first as the default. Saving checks that the chosen time falls within 30 minutes, posts a
 * JSON booking, and uses the returned id to poll the booking status every five seconds until the
 * server reports success, failure or an error. pickerView, pollingTask and selectedCar are shared
 * between the callbacks, and onDestroy stops any polling that is still running.
 */
package com.belmedor.charge.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.PollingUtil;
import com.belmedor.charge.model.CarBean;
import com.belmedor.charge.model.TermimalNewModel;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.chargenew.R;
import com.belmedor.chargenew.R2;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

public class ChargeReservationNewActivity extends BaseActivity {
    @BindView(R2.id.title_view)
    public TextView titleView;
    @BindView(R2.id.tv_charging_station_name)
    public TextView tvChargingStationName;
    @BindView(R2.id.tv_charging_station_type)
    public TextView tvChargingStationType;
    @BindView(R2.id.tv_charging_station_number)
    public TextView tvChargingStationNumber;
    @BindView(R2.id.tv_charging_station_info)
    public TextView tvChargingStationInfo;
    @BindView(R2.id.tv_reservation_time)
    public TextView tvReservationTime;
    @BindView(R2.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R2.id.tv_user_phone)
    public TextView tvUserPhone;
    @BindView(R2.id.tv_user_car)
    public TextView tvUserCar;

    /**
     * Built once in onCreate. The picker's own custom layout buttons also use this field to return
     * the selected date and to close the dialog.
     */
    public TimePickerView pickerView;
    /**
     * Read from the intent in onCreate. On save it supplies the branch id and the charger id.
     */
    public TermimalNewModel terminalModel;
    /** 预约完成后轮询请求，获取预约结果 */
    public PollingUtil pollingUtil;
    /**
     * Null until a booking has been posted. stopPolling must receive this same Runnable instance,
     * which is why it is kept in a field.
     */
    public Runnable pollingTask;
    public UserModel userModel;
    /**
     * Set from the first car in the fetched list or from the car-list screen's result. If it stays
     * null, carNo is left out of the booking body.
     */
    public CarBean selectedCar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_reservation_new);
        ButterKnife.bind(this);
        titleView.setText("充电桩预约");
        // The Handler is created on the main thread here, so it is tied to the main looper.
        pollingUtil = new PollingUtil(new Handler());

        terminalModel = (TermimalNewModel) getIntent().getSerializableExtra("bean");
        tvChargingStationName.setText(terminalModel.getStationName());
        tvChargingStationNumber.setText(TextHelper.newStringBuilder("终端编号：").append(terminalModel.getBranchSno()).toString());
        String chargerType = "";
        // Maps the numeric charger type to a display label. Codes outside 0 to 9, and code 9
        // itself, leave the label empty. For example, power 60 with type 0 gives "60Kw    直流快充".
        switch (terminalModel.getChargerType()){
            case 0:
                chargerType = "直流快充";
                break;
            case 1:
                chargerType = "交流充电";
                break;
            case 2:
                chargerType = "直流动态功率-快充";
                break;
            case 3:
                chargerType = "直流慢充";
                break;
            case 4:
                chargerType = "交流直充";
                break;
            case 5:
                chargerType = "交流慢充";
                break;
            case 6:
                chargerType = "直交流一体";
                break;
            case 7:
                chargerType = "无线充电";
                break;
            case 8:
                chargerType = "充放电一体";
                break;
            case 9:
                chargerType = "";
                break;
        }
        tvChargingStationInfo.setText(terminalModel.getBbPower() + "Kw    " + chargerType);

        userModel = AppCacheUtil.getCachedUser();
        tvUserName.setText(userModel.getNickname());
        tvUserPhone.setText(userModel.getMobile());

        // All three calendars start at the same moment. nowdate is the picker's lower bound and
        // defaultDate is the preselected time.
        Calendar nowdate = Calendar.getInstance();
        // currdate becomes the same hour and minute on the next day, which is the picker's upper
        // bound. Calendar is lenient by default, so a day past the month's end rolls into the next
        // month.
        Calendar currdate = Calendar.getInstance();
        Calendar defaultDate = Calendar.getInstance();//默认显示的时间
        defaultDate.add(Calendar.MINUTE, 30);
        /* 默认显示当前时间加上半个小时 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // This label is what save reads, so the default counts as the selection even if the picker
        // is never opened. A start at 14:05 shows 14:35 for today.
        tvReservationTime.setText(sdf.format(defaultDate.getTime()));
        //正常控制时间
        currdate.set(nowdate.get(Calendar.YEAR), nowdate.get(Calendar.MONTH),
                nowdate.get(Calendar.DATE) + 1, nowdate.get(Calendar.HOUR_OF_DAY),
                nowdate.get(Calendar.MINUTE));
        // onTimeSelect writes the picked date to the label. It only fires through returnData, and
        // setType shows year through minute with seconds hidden.
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvReservationTime.setText(DateTimeUitl.getDateToString(date, "yyyy-MM-dd HH:mm"));
            }
        })
                .setLayoutRes(R.layout.pickerview_reservation_charge_time_new, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's default buttons. Finish must
                        // call returnData before dismiss so that onTimeSelect runs, while cancel
                        // only dismisses and leaves the label as it was.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setTitleText("请选择预约日期")
                .setDate(defaultDate) //默认显示时间
                .setRangDate(nowdate, currdate)
                .setSubmitColor(getResources().getColor(R.color.title_bar_color))
                .setCancelColor(getResources().getColor(R.color.title_bar_color))
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .build();


        // A dialog exists only because isDialog(true) was set. Its container is stretched to full
        // width with no side margins and pinned to the bottom.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

        // Loads the user's cars. Failures are ignored, so the car label keeps its layout text, and
        // onFinished closes the loading bar whatever the outcome.
        HttpUtils.getSington().get(ServerChargeNewURL.userCarAltParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The result is parsed as a list of CarBean. An empty list leaves selectedCar
                // null.
                List<CarBean> beanList = gson.fromJson(result, new TypeToken<ArrayList<CarBean>>(){}.getType());
                if (beanList.size() > 0) {
                    selectedCar = beanList.get(0);
                    tvUserCar.setText(selectedCar.getCarNo());
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checks are needed: pollingTask is still null if no booking was ever posted.
        if (pollingUtil != null && pollingTask != null) {
            pollingUtil.stopPolling(pollingTask);
        }
    }

    /**轮询定时任务*/
    public void startPolling(final String reservationId) {
        // The Runnable captures the reservation id, so each poll queries the same booking.
        pollingTask = new Runnable() {
            @Override
            public void run() {
                queryReservationStatus(reservationId);
            }
        };
        // 5 * 1000L gives a 5000 ms interval between status queries.
        pollingUtil.startPolling(pollingTask, 5 * 1000L, true);
    }

    public void queryReservationStatus(String reservationId) {
        // MessageFormat puts reservationId into the placeholder of the status URL pattern.
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.reservationAppUrl, reservationId)), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    // "0" closes the screen, and onDestroy then stops the polling. "2" or "5"
                    // reports failure and stops polling while the screen stays open. Any other
                    // non-empty value keeps the task running with the loading bar still shown.
                    if (result.equals("0")) {
                        closeLoadingProgressBar();
                        ToastUtils.showCSToast("预约成功");
                        finish();
                    } else if (result.equals("2") || result.equals("5") ) {
                        closeLoadingProgressBar();
                        ToastUtils.showCSToast("预约失败");
                        // 取消轮询
                        pollingUtil.stopPolling(pollingTask);
                    }
                }
            }

            // A server-reported error shows its message and ends polling.
            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                closeLoadingProgressBar();
                ToastUtils.showCSToast(errorResult.getMessage());
                pollingUtil.stopPolling(pollingTask);
            }

            @Override
            public void onFinished() {
            }

            // Network errors are ignored here, so polling continues and retries on the next
            // interval.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 matches the request code used to open CarListActivity. A cancelled result or null
        // data keeps the current car.
        if(resultCode == RESULT_OK && requestCode == 10001){
            if(data != null){
                selectedCar = (CarBean) data.getSerializableExtra("bean");
                if (selectedCar != null) {
                    tvUserCar.setText(selectedCar.getCarNo());
                }
            }
        }
    }

    /**
     * One handler serves three views. The annotation uses R2 ids, while the branches below compare
     * against the runtime R ids.
     */
    @OnClick({R2.id.tv_reservation_time, R2.id.tv_user_car, R2.id.btn_save})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_reservation_time) {
            if(pickerView != null){
                pickerView.setTitleText("请选择预约日期");
                pickerView.show();
            }
        }else if (id == R.id.btn_save) { // 充电预约
            // Both times are formatted to the minute, so seconds do not affect the comparison.
            String nowTimeStr = DateTimeUitl.getCurrentDate("yyyy-MM-dd HH:mm");
            // 必须比现在的时间晚
            String selectdTime = tvReservationTime.getText().toString();
            if (StringUtils.isEmpty(selectdTime)) {
                ToastUtils.showCSToast("请选择预约时间");
                return;
            }
            // Going by the existing comment, between is the selected time minus now, in seconds.
            // Only 1 to 1800 passes: with now at 14:05, 14:35 gives 1800 and is accepted, 14:36
            // gives 1860 and is rejected, and 14:05 gives 0 and is rejected.
            int between = DateTimeUitl.getPeriodDate(selectdTime, nowTimeStr, "yyyy-MM-dd HH:mm");
            // 时间必须在30分钟以内 秒为单位
            if (between <= 0 || between > 30 * 60) {
                ToastUtils.showCSToast("预约时间必须在30分钟以内");
                return;
            }
            // The bar stays up through the post and the polling, and is closed by a status outcome
            // or an error callback.
            showLoadingProgressBar("预约中...", false);
            HttpUtils httpUtils = HttpUtils.getSington();
            // The picker works to the minute, so ":00" is appended to form a "yyyy-MM-dd HH:mm:ss"
            // value.
            String bookTime = TextHelper.concatStringPair(selectdTime, ":00");
            String branchId = terminalModel.getId();
            String chargerId = terminalModel.getChargerId();
            // Falls back to an empty string when no car is selected or its number is empty, and
            // that empty value keeps carNo out of the map.
            String carNo = selectedCar != null && !StringUtils.isEmpty(selectedCar.getCarNo()) ? selectedCar.getCarNo() : "";
            RequestParams params = new BaseRequestParams(HttpUrl.reservationUrl);
            // The body has the keys bookTime, branchId and chargerId, plus carNo when one is
            // known.
            HashMap map = TextHelper.mapOfTwoPairs("bookTime", bookTime, "branchId", branchId);
            map.put("chargerId", chargerId);
            if (!StringUtils.isEmpty(carNo)) {
                map.put("carNo", carNo);
            }
            String json = TextHelper.toJsonString(map);
            // UTF-8 is a charset every Java platform must support, so the catch does not run in
            // practice.
            StringBody body = null;
            try {
                body = new StringBody(json, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.setRequestBody(body);
            // A non-empty success result is treated as the reservation id that drives polling. An
            // empty result starts no polling.
            httpUtils.post(params, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    if (!StringUtils.isEmpty(result)) {
                        // 开启轮询 进度条用于提示用户
                        startPolling(result);
                    }
                }

                @Override
                public void onCommonError(ErrorResultModel errorResult) {
                    closeLoadingProgressBar();
                    ToastUtils.showCSToast(errorResult.getMessage());
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    closeLoadingProgressBar();
                    ToastUtils.showCSToast("预约失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }
            });
        }else if (id == R.id.tv_user_car) { // 选择车辆
            // Uses the same 10001 request code that onActivityResult checks.
            Intent intent = new Intent(this, CarListActivity.class);
            startActivityForResult(intent, 10001);
        }
    }
}
