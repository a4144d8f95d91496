/*
 * Shows one month's billing totals and its payment log list, with the month chosen from a
 * year-month picker that slides up from the bottom. onCreate binds the views and puts the current
 * month, as yyyy-MM, on the right title button. It then builds the picker, limited to the range
 * from January ten years back up to today, and loads that month. Choosing a month writes it onto
 * the button and calls loadBill with the button's text, so the button label is where the selected
 * month is kept. loadBill fetches that month and either fills the three totals and the list, or
 * empties them on error.
 */
package com.belmedor.charge.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.charge.adapter.MonthBillPayLogInfoListAdapter;
import com.belmedor.charge.model.MonthBillBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.Calendar;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 月度订单
 */
public class MonthlyBillActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.right_btn)
    public TextView rightBtn;
    @BindView(R.id.tv_power_number)
    public TextView tvPowerNumber;
    @BindView(R.id.tv_charge_number)
    public TextView tvChargeNumber;
    @BindView(R.id.tv_charge_price)
    public TextView tvChargePrice;
    @BindView(R.id.month_bill_listview)
    public ListView monthBillListview;
    /**
     * Created in onCreate and shown from onViewClicked, which checks it for null before calling
     * show.
     */
    public TimePickerView pickerView;

    /**
     * A new adapter is created and attached to the list view on every successful load.
     */
    public MonthBillPayLogInfoListAdapter monthBillAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_bill);
        ButterKnife.bind(this);
        titleView.setText("月度订单");
        rightBtn.setVisibility(View.VISIBLE);
        // The button text doubles as the selected month: the first load and every picker choice
        // read it back as the request's date parameter.
        rightBtn.setText(DateTimeUitl.getCurrentDate("yyyy-MM"));
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0, day 1 is 1 January. If the current year is
        // Y, the earliest selectable day is 1 January of Y-10.
        startDate.set(selectedDate.get(Calendar.YEAR) - 10, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The range ends at today's year, month and day, so later months cannot be picked.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        //时间选择器
        pickerView = new TimePickerBuilder(MonthlyBillActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker's type array enables only the year and month columns. The chosen date
                // is formatted as yyyy-MM, the same pattern as the initial button text, so later
                // reads of the button always see that format.
                rightBtn.setText(DateTimeUitl.getDateToString(date, "yyyy-MM"));
                loadBill(rightBtn.getText().toString());
            }
        }).setTitleText("请选择日期")
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.title_bar_color))
                .setCancelColor(getResources().getColor(R.color.title_bar_color))
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0F)
                .isAlphaGradient(true)
                .build();
        //获取时间选择器的对话框
        Dialog mDialog = pickerView.getDialog();
        // The layout and window settings are applied only when the picker returns a dialog, which
        // isDialog(true) asks for.
        if (null != mDialog) {
            //设置时间选择器的params
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            //设置边距
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Applies the full-width container with zero side margins and bottom gravity, so the
            // picker spans the screen width at the bottom.
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            //获取对话框的窗口对象
            Window dialogWindow = mDialog.getWindow();
            // Sets a slide animation and bottom placement, and dims the screen behind to 0.3.
            if (null != dialogWindow) {
                //设置弹出动画
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                //设置显示位置
                dialogWindow.setGravity(Gravity.BOTTOM);
                //设置背景遮罩
                dialogWindow.setDimAmount(0.3F);
            }
        }
        // The first load uses the current month, read from the button just set above.
        loadBill(rightBtn.getText().toString());
    }

    @OnClick({R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                if (pickerView != null) {
                    pickerView.show();
                }
                break;
        }
    }

    /**
     * 加载订单
     */
    public final void loadBill(String dateString) {
        // Sends a GET request with the month string as the date parameter; the callbacks below
        // update the views.
        HttpUtils httpUtils = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.orderMonthUrl);
        params.addParameter("date", dateString);
        httpUtils.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // An empty body, or one that parses to null, leaves whatever figures are already
                // shown; only the error callbacks clear them.
                if (!StringUtils.isEmpty(json)) {
                    MonthBillBean bean = TextHelper.fromJsonString(json,MonthBillBean.class);
                    if (bean != null){
                        tvPowerNumber.setText(bean.getTotalValue());
                        tvChargeNumber.setText(bean.getTotalNumber());
                        // totalPrice is divided by 100 and formatted with two decimals, so 12345
                        // is shown as 123.45.
                        tvChargePrice.setText(StringUtils.getFomartNumber(bean.getTotalPrice() / 100d,"0.00" ));
                        // Attaching a fresh adapter on every success also restores the list after
                        // clearBill has detached it with setAdapter(null).
                        monthBillAdapter = new MonthBillPayLogInfoListAdapter(MonthlyBillActivity.this);
                        monthBillListview.setAdapter(monthBillAdapter);
                        monthBillAdapter.setList(bean.getPayLogInfoList());
                    }
                }
            }

            // Cancel and finish are ignored. On an error or common error the figures and list are
            // cleared so they do not show another month's values.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                clearBill();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                clearBill();
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Blanks the three totals and detaches the list adapter. monthBillAdapter still refers to the
     * old adapter until the next successful load replaces it.
     */
    private void clearBill() {
        tvPowerNumber.setText("");
        tvChargeNumber.setText("");
        tvChargePrice.setText("");
        monthBillListview.setAdapter(null);
    }

}
