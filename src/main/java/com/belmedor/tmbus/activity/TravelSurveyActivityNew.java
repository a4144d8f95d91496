/*
 * Collects a trip survey: start and destination places picked on SelectAddressActivity, a
 * departure and a return time picked on a single shared time picker, and a contact name, phone and
 * remark. onCreate fills the start place from the cached location and builds the picker.
 * onViewClicked either opens the address screen, whose result comes back through onActivityResult,
 * or sets pickerTarget and shows the picker, whose choice lands through TimeSelectListener. On
 * save it checks the fields in a fixed order, serializes a TravelSurveySaveModel with Gson and
 * posts it to HttpUrl.travelsUrl. SaveSurveyCallback then closes the loading bar and finishes the
 * activity on success.
 */
package com.belmedor.tmbus.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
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
import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CenterBean;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.activity.SelectAddressActivity;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.TravelSurveySaveModel;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

public class TravelSurveyActivityNew extends BaseActivity {
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.start_poi_view)
    public TextView startPoiView;
    @BindView(R.id.end_poi_view)
    public TextView endPoiView;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.tv_user_name)
    public EditText tvUserName;
    @BindView(R.id.tv_user_phone)
    public EditText tvUserPhone;
    @BindView(R.id.tv_des)
    public EditText tvDes;
    /**
     * Both stay null until a place is known. Save stops at the first null one, and it reads
     * lat/lng from getCenter() of each.
     */
    public SearchResultModel startModel = null;
    public SearchResultModel endModel = null;

    /**
     * 时间选择控件
     */
    public TimePickerView timePicker;
    /**
     * 0:出发时间 1：返程时间
     */
    public int pickerTarget = 0;


    /**
     * Only resultCode 60005 is handled, and requestCode 60006 or 60007 picks which model is
     * replaced. Both labels are then redrawn from the current models, so the side that was not
     * changed keeps its text.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 60005) {
            if (requestCode == 60006) {
                startModel = (SearchResultModel) data.getSerializableExtra("model");
            } else if (requestCode == 60007) {
                endModel = (SearchResultModel) data.getSerializableExtra("model");
            }
            // With no nickname the plain name is shown. Otherwise TextHelper appends the name with
            // "(" and then the nickname into one builder. The same label logic is repeated in
            // onCreate, so a change here must be made there too.
            if (startModel != null) {
                String name;
                if (TextUtils.isEmpty(startModel.getNickName())) {
                    name = startModel.getName();
                } else {
                    StringBuilder builder = new StringBuilder();
                    TextHelper.appendName(startModel, builder, "(");
                    name = TextHelper.appendNickName(startModel, builder, "");
                }
                startPoiView.setText(name);
            } else {
                startPoiView.setText("");
            }
            if (endModel != null) {
                String name;
                if (TextUtils.isEmpty(endModel.getNickName())) {
                    name = endModel.getName();
                } else {
                    StringBuilder builder = new StringBuilder();
                    TextHelper.appendName(endModel, builder, "(");
                    name = TextHelper.appendNickName(endModel, builder, "");
                }
                endPoiView.setText(name);
            } else {
                endPoiView.setText("");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_survey_new);
        ButterKnife.bind(this);
        titleView.setText("");
        // The start place is built from the cached location: POI name as name, AOI name as address
        // and its lat/lng as center. The nickname is left empty, so the label below shows the
        // plain name. Without a cached location both places start empty. The destination always
        // starts empty.
        if (null != LocationUtil.getCachedLocation()) {
            startModel = null;
            startModel = new SearchResultModel();
            CenterBean centerBean = new CenterBean();
            startModel.setName("" + LocationUtil.getCachedLocation().getPoiName());
            startModel.setNickName("");
            startModel.setAddress(LocationUtil.getCachedLocation().getAoiName());
            centerBean.setLat(LocationUtil.getCachedLocation().getLat());
            centerBean.setLng(LocationUtil.getCachedLocation().getLng());
            startModel.setCenter(centerBean);
            endModel = null;
        } else {
            startModel = null;
            endModel = null;
        }
        if (startModel != null) {
            String name;
            if (TextUtils.isEmpty(startModel.getNickName())) {
                name = startModel.getName();
            } else {
                StringBuilder builder = new StringBuilder();
                TextHelper.appendName(startModel, builder, "(");
                name = TextHelper.appendNickName(startModel, builder, "");
            }
            startPoiView.setText(name);
        } else {
            startPoiView.setText("");
        }

        /*
         * @desc 时间选择器
         */
        Calendar selectedDate = Calendar.getInstance();
        // The upper bound is now plus ten years, at the same month, day, hour and minute. For
        // example, 14:30 on some day gives 14:30 on that day ten years later, so the picker range
        // runs from now to that point.
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 10, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
        //时间选择器 ，自定义布局
        timePicker = new TimePickerBuilder(this, new TimeSelectListener(this))
                .setLayoutRes(R.layout.pickerview_reservation_check_car_time, new PickerLayoutListener(this))
                .setDate(selectedDate).setTitleText("请选择预约日期").setRangDate(selectedDate, endDate)//起始终止年月日设定
                .setSubmitColor(getResources().getColor(R.color.title_bar_color))
                .setCancelColor(getResources().getColor(R.color.title_bar_color))
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true).build();
        // A dialog exists only because isDialog(true) was set. Its container is stretched full
        // width with bottom gravity, and its window slides in at the bottom with a 0.3 dim.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    @OnClick({R.id.start_poi_view, R.id.end_poi_view, R.id.tv_start_time, R.id.tv_end_time, R.id.save_btn})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.start_poi_view:
                //乘车点
                Intent intent = new Intent();
                intent.putExtra("flag", "choose_business_start_station_flag");
                intent.putExtra("start", startModel);
                intent.setClass(this, SelectAddressActivity.class);
                startActivityForResult(intent, 60006);
                break;
            case R.id.end_poi_view:
                //目的地
                intent = new Intent();
                intent.putExtra("flag", "choose_business_end_station_flag");
                intent.putExtra("end", endModel);
                intent.setClass(this, SelectAddressActivity.class);
                startActivityForResult(intent, 60007);
                break;
            case R.id.tv_start_time:
                // The picker is reset to now only when this field is still empty. Otherwise its
                // wheels keep their last position.
                pickerTarget = 0;
                if (timePicker != null) {
                    timePicker.setTitleText("选择出发时间");
                    if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                        timePicker.setDate(Calendar.getInstance());
                    }
                    timePicker.show();
                }
                break;
            case R.id.tv_end_time:
                // A pickerTarget of 1 makes TimeSelectListener write the confirmed time into
                // tvEndTime.
                pickerTarget = 1;
                if (timePicker != null) {
                    timePicker.setTitleText("选择返程时间");
                    if (StringUtils.isEmpty(tvEndTime.getText().toString())) {
                        timePicker.setDate(Calendar.getInstance());
                    }
                    timePicker.show();
                }
                break;
            case R.id.save_btn:
                // The checks run in the order start, destination, departure time, return time,
                // name, phone. Each failure shows a toast and breaks out before any request, and
                // the model is filled step by step as each check passes.
                TravelSurveySaveModel surveyModel = new TravelSurveySaveModel();
                if (startModel == null) {
                    ToastUtils.showCSToast("请选择出发地");
                    break;
                }
                // The station name is taken from the displayed label, not from the model, and the
                // station id is always 0.
                surveyModel.setStartStationName(startPoiView.getText().toString());
                surveyModel.setUpLat(startModel.getCenter().getLat());
                surveyModel.setUpLng(startModel.getCenter().getLng());
                surveyModel.setStartStationId(0);

                if (endModel == null) {
                    ToastUtils.showCSToast("请选择目的地");
                    break;
                }
                surveyModel.setEndStationName(endPoiView.getText().toString());
                surveyModel.setDownLat(endModel.getCenter().getLat());
                surveyModel.setDownLng(endModel.getCenter().getLng());
                surveyModel.setEndStationId(0);

                if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.showCSToast("请选择乘车时间");
                    break;
                }
                // The time is sent as the label text formatted by DateTimeUitl.getDateToString in
                // TimeSelectListener.
                surveyModel.setUpTime(tvStartTime.getText().toString());

                if (StringUtils.isEmpty(tvEndTime.getText().toString())) {
                    ToastUtils.showCSToast("请选择下车时间");
                    break;
                }
                surveyModel.setDownTime(tvEndTime.getText().toString());

                if (TextHelper.isTextEmpty(tvUserName)) {
                    ToastUtils.showCSToast("请输入联系人姓名");
                    break;
                }
                surveyModel.setPassengerName(tvUserName.getText().toString());

                if (TextHelper.isTextEmpty(tvUserPhone)) {
                    ToastUtils.showCSToast("请输入联系人电话");
                    break;
                }
                surveyModel.setPhone(tvUserPhone.getText().toString());
                // The remark is optional and is copied even when empty.
                surveyModel.setRemark(tvDes.getText().toString());
                surveyModel.setChannel(1);
                surveyModel.setCompanyId(Contects.defaultCityCode);
                // The loading bar shown here is closed in SaveSurveyCallback.onFinished.
                showLoadingProgressBar("");
                HttpUtils httpUtils = HttpUtils.getSington();
                RequestParams params = new BaseRequestParams(HttpUrl.travelsUrl);
                // The whole model is sent as a UTF-8 JSON string body rather than as form fields.
                String json = new Gson().toJson(surveyModel);
                StringBody body;
                try {
                    body = new StringBody(json, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    body = null;
                }
                params.setRequestBody(body);
                httpUtils.post(params, new SaveSurveyCallback(this));
                break;
        }
    }

    /**
     * Holds the activity so it can close the loading bar and finish it. A success shows a toast
     * and finishes the activity. A common error shows a toast only when the server message is
     * non-empty.
     */
    static class SaveSurveyCallback implements HttpUtils.HttpCallback {
        public final TravelSurveyActivityNew activity;
        
        public SaveSurveyCallback(final TravelSurveyActivityNew travelSurveyActivityNew) {
            this.activity = travelSurveyActivityNew;
        }
        
        @Override
        public void onSuccess(final Object result) {
            String response = (String) result;
            this.onSaveSuccess();
        }
        
        @Override
        public void onError(final Throwable ex, final boolean isOnCallback) {
        }
        
        @Override
        public void onCommonError(final ErrorResultModel errorResultModel) {
            if (!TextUtils.isEmpty(errorResultModel.getMessage())) {
                TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
            }
        }
        
        @Override
        public void onCancelled(final Callback.CancelledException cex) {
        }
        
        /**
         * Closes the loading bar opened before the post.
         */
        @Override
        public void onFinished() {
            this.activity.closeLoadingProgressBar();
        }
        
        public void onSaveSuccess() {
            ToastUtils.showCSToast("");
            this.activity.finish();
        }
    }

    /**
     * Wires the finish and cancel buttons of the custom picker layout. Finish delivers the wheel
     * value, cancel only hides the dialog.
     */
    static class PickerLayoutListener implements CustomListener {
        public final TravelSurveyActivityNew activity;

        public PickerLayoutListener(final TravelSurveyActivityNew travelSurveyActivityNew) {
            this.activity = travelSurveyActivityNew;
        }

        @Override
        public void customLayout(final View v) {
            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
            final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // returnData runs before dismiss so the picked date reaches
                    // TimeSelectListener.onTimeSelect and is written into a field. Cancel skips
                    // this, so the field keeps its old text.
                    PickerLayoutListener.this.activity.timePicker.returnData();
                    PickerLayoutListener.this.activity.timePicker.dismiss();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    PickerLayoutListener.this.activity.timePicker.dismiss();
                }
            });
        }
    }

    /**
     * Writes the confirmed date, formatted by DateTimeUitl, into the time field chosen by the
     * activity's pickerTarget.
     */
    static class TimeSelectListener implements OnTimeSelectListener {
        public final TravelSurveyActivityNew activity;
        
        public TimeSelectListener(final TravelSurveyActivityNew travelSurveyActivityNew) {
            this.activity = travelSurveyActivityNew;
        }
        
        @Override
        public void onTimeSelect(final Date date, final View v) {
            if (this.activity.pickerTarget == 0) {
                this.activity.tvStartTime.setText(DateTimeUitl.getDateToString(date, ""));
            }
            else {
                this.activity.tvEndTime.setText(DateTimeUitl.getDateToString(date, ""));
            }
        }
    }
}
