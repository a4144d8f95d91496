/*
 * Screen for entering or editing one car. onCreate reads an optional CarBean from the "bean"
 * extra, fills the form and switches between add mode and edit mode. It then builds a bottom-sheet
 * date picker for the production date. onViewClicked routes the three bound clicks: the date field
 * opens the picker, save validates the four fields before carAdd posts them as JSON, and the right
 * button asks for confirmation before carDelete sends a delete request. Both requests show a
 * loading bar that their onFinished callback closes, and a successful response closes the screen;
 * the carBean field decides the mode and supplies the id for both requests.
 */
package com.belmedor.charge.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.charge.model.CarBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

public class CarAddActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.ed_car_type)
    public EditText edCarType;
    @BindView(R.id.ed_car_number)
    public EditText edCarNumber;
    @BindView(R.id.ed_car_birthday)
    public TextView edCarBirthday;
    @BindView(R.id.ed_car_recharge_mileage)
    public EditText edCarRechargeMileage;
    @BindView(R.id.iv_defaul)
    public CheckBox ivDefaul;
    @BindView(R.id.right_btn)
    public TextView rightBtn;
    public TimePickerView timePicker;
    /**
     * Car being edited, or null in add mode; set once in onCreate and read by carAdd and carDelete
     * for its id.
     */
    public CarBean carBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_add);
        ButterKnife.bind(this);
        // A missing extra leaves carBean null, which selects add mode below.
        carBean = (CarBean) getIntent().getSerializableExtra("bean");
        if(carBean != null){
            titleView.setText("修改爱车");
            edCarType.setText(carBean.getCarType());
            edCarNumber.setText(carBean.getCarNo());
            // The stored date carries a time part, so it is reparsed from yyyy-MM-dd HH:mm:ss down
            // to the yyyy-MM-dd form the picker writes; carAdd appends the time again before
            // sending.
            edCarBirthday.setText(DateTimeUitl.stringToStringFomart(carBean.getProductDate(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
            edCarRechargeMileage.setText(carBean.getLife());
            // Only a value of exactly 1 checks the box; carAdd maps the box back to 1 or 0.
            ivDefaul.setChecked(carBean.getDefaul() == 1);
            rightBtn.setText("删除");
            rightBtn.setVisibility(View.VISIBLE);
        }else{
            titleView.setText("添加爱车");
            // INVISIBLE rather than GONE hides the delete action while keeping the button's space
            // in the title bar.
            rightBtn.setVisibility(View.INVISIBLE);
        }

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so the earliest selectable day is 1 January a hundred years
        // before the current year; with endDate set to today below, no future production date can
        // be picked.
        startDate.set(selectedDate.get(Calendar.YEAR)-100, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

        //时间选择器
        timePicker =  new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                edCarBirthday.setText(DateTimeUitl.getDateToString(date,"yyyy-MM-dd"));
            }
        }).setTitleText("请选择生日")
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setDate(selectedDate).setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.title_bar_color)).setCancelColor(getResources().getColor(R.color.title_bar_color))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true).setItemVisibleCount(5).setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true).build();

        // isDialog(true) puts the picker in a dialog; the null checks skip the placement code if
        // no dialog or window exists.
        Dialog mDialog =  timePicker.getDialog();
        if (mDialog != null) {//设置弹出的时间选择器的弹出位置
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // The container spans the full width and sits at the bottom, which together with the
            // window gravity below makes the picker appear as a bottom sheet.
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the activity behind the picker at 0.3 on the 0 to 1 scale.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * All three ids arrive here and are told apart by id, so each new bound id needs its own
     * branch.
     */
    @OnClick({R.id.ed_car_birthday, R.id.tv_save, R.id.right_btn})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.ed_car_birthday){
            if(timePicker != null) {
                timePicker.show(view);
            }
        }else if(view.getId() == R.id.tv_save){
            // Checks run in form order and stop at the first empty field with a toast, so carAdd
            // only runs when type, number, production date and mileage are all filled.
            if(TextHelper.isTextEmpty(edCarType)){
                ToastUtils.showCSToast("请输入车型");
                return;
            }

            if(TextHelper.isTextEmpty(edCarNumber)){
                ToastUtils.showCSToast("请输入车牌号码");
                return;
            }

            // The date is a TextView filled only by the picker, so its text is read directly
            // instead of going through TextHelper.isTextEmpty like the EditText fields.
            if(StringUtils.isEmpty(edCarBirthday.getText().toString())){
                ToastUtils.showCSToast("请选择生产日期");
                return;
            }

            if(TextHelper.isTextEmpty(edCarRechargeMileage)){
                ToastUtils.showCSToast("请输入续航里程");
                return;
            }
            carAdd();
        }else if(view.getId() == R.id.right_btn){
            // Deletion runs only from the positive button's listener; the negative button's
            // listener is empty.
            new AlertDialog(this).build().setTitle("删除车辆")
                    .setMessage("确定要删除当前车辆吗？").setPositiveButton("删除",getResources().getColor(R.color.title_bar_color),new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    carDelete();
                }
            }).setNegativeButton("取消", getResources().getColor(R.color.color_999999), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    /**
     * 删除车辆
     */
    private void carDelete() {
        // Without a car there is no id to build the delete URL from, so no request is sent.
        if(carBean == null){
            ToastUtils.showCSToast("删除失败");
            return;
        }
        showLoadingProgressBar("加载中...");
        // Captured so the anonymous callback can close the progress bar and finish this activity.
        final CarAddActivity activity = this;
        HttpUtils sington = HttpUtils.getSington();
        String carId = carBean.getId();
        // MessageFormat substitutes the car id into the placeholders of HttpUrl.userCarDetailUrl
        // to address this one car.
        RequestParams params = new BaseRequestParams(MessageFormat.format(HttpUrl.userCarDetailUrl,carId));
        sington.delete(params, new HttpUtils.HttpCallback<String>() {

            @Override
            public void onSuccess(String response) {
                finishWithSuccess();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                ToastUtils.showCSToast(errorResultModel.getMessage());
            }

            @Override
            public void onFinished() {
                // Closes the loading bar opened at the top of this method; no other code in this
                // request closes it.
                activity.closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {

            }

            private void finishWithSuccess() {
                ToastUtils.showCSToast("添加成功");
                activity.finish();
            }
        });
    }

    /**
     * 添加车辆
     */
    private void carAdd() {
        showLoadingProgressBar("加载中...");
        final CarAddActivity activity = this;
        HttpUtils sington = HttpUtils.getSington();
        String carType = edCarType.getText().toString();
        String carNumber = edCarNumber.getText().toString();
        String carBirthday = edCarBirthday.getText().toString();
        String carRechargeMileage = edCarRechargeMileage.getText().toString();
        CarBean carBean = this.carBean;
        // The checkbox state becomes 1 or 0 to match the getDefaul() == 1 test in onCreate.
        Integer defaulPara = ivDefaul.isChecked() ? 1 : 0;

        RequestParams params = new BaseRequestParams(HttpUrl.userCarUrl);
        HashMap<String,Object> carParamsMap = TextHelper.mapOfTwoPairs("carNo", (Object)carNumber,"carType",carType);
        carParamsMap.put("defaul",defaulPara);
        carParamsMap.put("life",carRechargeMileage);
        // The picker gives yyyy-MM-dd, so midnight is appended to send the yyyy-MM-dd HH:mm:ss
        // form that onCreate parses back.
        carParamsMap.put("productDate",carBirthday + " 00:00:00");
        // The id is added only when editing a car that has one, so an add request carries no id
        // key at all.
        if(carBean != null && !StringUtils.isEmpty(carBean.getId())){
            carParamsMap.put("id",carBean.getId());
        }

        String json = TextHelper.toJsonString(carParamsMap);
        System.out.println("添加爱车数据==="+json);
        // If the UTF-8 encoding were rejected, the exception is printed and body stays null when
        // it is set on the request.
        StringBody body = null; // 可以传入自定义内容
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setRequestBody(body);

        // The same userCarUrl POST serves both add and edit; the only difference in the body is
        // the id key.
        sington.post(params, new HttpUtils.HttpCallback<String>() {

            @Override
            public void onSuccess(String response) {
                finishWithSuccess();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                ToastUtils.showCSToast(errorResultModel.getMessage());
            }

            @Override
            public void onFinished() {
                // Pairs with the showLoadingProgressBar call at the start of carAdd.
                activity.closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {

            }

            private void finishWithSuccess() {
                ToastUtils.showCSToast("添加成功");
                activity.finish();
            }
        });
    }
}
