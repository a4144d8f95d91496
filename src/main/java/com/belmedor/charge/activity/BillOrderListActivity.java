/*
 * Lists orders that can be invoiced within a date range, lets the user tick some or all of them,
 * and hands the chosen ids and their summed amount to BillIssueActivity. onCreate binds the views,
 * sets the default range to the year ending today and builds a bottom-anchored date picker dialog.
 * onResume calls loadBillOrders, which fetches the list for queryStartDate to queryEndDate and
 * replaces billOrders. Every tick change, from a row or from the select-all box, goes through
 * updateSelection, which rebuilds the count, the total and the id list from the select flags on
 * billOrders. The picker edits pickedStartDate and pickedEndDate, and only a confirmed, ordered
 * pair is copied into the query dates and triggers a reload.
 */
package com.belmedor.charge.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.charge.adapter.BillOrderListAdapter;
import com.belmedor.charge.model.BillOrderModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 按订单开票
 */
public class BillOrderListActivity extends BaseActivity {
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.cb_check_all)
    public CheckBox cbCheckAll;
    @BindView(R.id.tv_select_time)
    public TextView tvSelectTime;
    @BindView(R.id.bill_header_list)
    public ListView billHeaderList;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    @BindView(R.id.tv_order_num)
    public TextView tvOrderNum;
    @BindView(R.id.tv_order_money)
    public TextView tvOrderMoney;
    /**
     * Orders shown in the list. Each successful load replaces the whole list, and each item's
     * select flag is what updateSelection counts.
     */
    public List<BillOrderModel> billOrders = new ArrayList<>();
    /**
     * Sum of the selected orders' pay amounts in hundredths; it is divided by 100 only for display
     * and is passed undivided as the "money" extra.
     */
    public long selectedTotal = 0;
    public int selectedCount = 0;
    /**
     * Ids of the ticked orders, rebuilt on every updateSelection call; an empty list blocks
     * opening the issue screen.
     */
    public List<String> selectedOrderIds = new ArrayList<>();
    public TimePickerView timePickerView;
    public ViewHolder viewHolder;
    /**
     * Dates being edited in the picker; they become queryStartDate and queryEndDate only after the
     * picker's result callback accepts them.
     */
    public String pickedStartDate = "";
    public String pickedEndDate = "";
    /**
     * Range sent to the server as "start" and "end" in yyyy-MM-dd form; also used to position the
     * wheel when a tab or the range label is tapped.
     */
    public String queryStartDate = "";
    public String queryEndDate = "";
    /**
     * Which date the wheel edits, 0 for start and 1 for end; the value persists between openings
     * of the picker.
     */
    public int pickingTimeType = 0; //0 选择开始时间   1  选择结束时间
    public BillOrderListAdapter adapter;

    /**
     * 勾选状态更新
     *
     * @param isOnClickCheckAll 全选按钮是否选中
     * @param checkedType       0：点击全选按钮；1：点击单个订单
     */
    public void updateSelection(boolean isOnClickCheckAll, int checkedType) {
        // All three results are reset and rebuilt from scratch on each call, so they cannot drift
        // from the select flags.
        selectedCount = 0;
        selectedTotal = 0;
        selectedOrderIds.clear();
        // Select-all path: every flag is forced to the checkbox state. Example: ticking with
        // orders paying 150 and 250 gives selectedTotal 400, selectedCount 2, and the money label
        // is formatted from 4.0 with pattern 0.00. Unticking leaves all three at zero.
        if (checkedType == 0) {
            for (BillOrderModel order : billOrders) {
                order.setSelect(isOnClickCheckAll);
                if (isOnClickCheckAll) {
                    // Only the integer part of getPayAmount is added; the BigDecimal sum is
                    // converted back to long.
                    selectedTotal = new BigDecimal(selectedTotal).add(new BigDecimal(order.getPayAmount().intValue())).longValue();
                    // Assigned rather than incremented, since every order is selected in this
                    // branch.
                    selectedCount = billOrders.size();
                    selectedOrderIds.add(order.getId());
                }
            }
        } else {
            // Single-row path: only flagged orders are counted, and the select-all box ends up
            // ticked exactly when no order is unflagged, which includes an empty list.
            boolean flag = true;//全选状态
            for (BillOrderModel order : billOrders) {
                if (order.isSelect()) {
                    selectedTotal = new BigDecimal(selectedTotal).add(new BigDecimal(order.getPayAmount().intValue())).longValue();
                    selectedCount++;
                    selectedOrderIds.add(order.getId());
                } else {
                    flag = false;
                }
            }
            // This programmatic setChecked does not count as a press, so the checkbox listener's
            // isPressed guard ignores it.
            cbCheckAll.setChecked(flag);
        }
        tvOrderNum.setText(String.valueOf(selectedCount));
        tvOrderMoney.setText(StringUtils.getFomartNumber((double) selectedTotal / 100, "0.00"));
        // Pushes the changed flags back to the adapter so the rows redraw their tick state.
        adapter.setList(billOrders);
    }

    public final void loadBillOrders() {
        // The blocking progress bar appears only while the adapter holds no rows, so reloads over
        // an existing list happen without it; onFinished closes it.
        if (adapter.getList().size()==0){
            showLoadingProgressBar("加载中...");
        }
        RequestParams params = new BaseRequestParams(HttpUrl.listInvoiceUrl);
        params.addParameter("start", queryStartDate);
        params.addParameter("end", queryEndDate);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // A request failure hides the list and shows the no-data panel with a generic
                // error text, while billOrders keeps its previous contents.
                billHeaderList.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
                tipsView.setText(R.string.get_data_error_tips);
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                billHeaderList.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
                // Status 70001 gets the same wording as an empty result; any other status shows
                // the server's message.
                if (errorResultModel.getStatus()==70001){
                    tipsView.setText("您没有可开发票的订单");
                }else{
                    tipsView.setText(errorResultModel.getMessage());
                }
            }

            @Override
            public void onSuccess(String result) {
                // An empty body is handled like an empty list.
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<BillOrderModel>>() {
                    }.getType();
                    // The parsed JSON array replaces billOrders, so earlier ticks are dropped;
                    // updateSelection(false, 0) then clears the flags, zeroes the totals and
                    // refreshes the adapter.
                    billOrders = gson.fromJson(result, listType);
                    updateSelection(false, 0);
                    cbCheckAll.setChecked(false);
                    if (billOrders.size() == 0) {
                        tipsView.setText("您没有可开发票的订单");
                        billHeaderList.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
                    } else {
                        adapter.setList(billOrders);
                        billHeaderList.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    }
                } else {
                    tipsView.setText("您没有可开发票的订单");
                    billHeaderList.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_order_list);
        ButterKnife.bind(this);
        titleView.setText("按订单开票");
        adapter = new BillOrderListAdapter(this);
        billHeaderList.setAdapter(adapter);
        // Reloading is driven by onResume and the picker, so the retry button stays hidden.
        refreshBtn.setVisibility(View.GONE);

        //切换订单选中状态
        billHeaderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes billOrders directly, the same list handed to the adapter. Type
                // 1 makes updateSelection recount from all flags and sync the select-all box.
                billOrders.get(position).setSelect(!billOrders.get(position).isSelect());
                updateSelection(false, 1);
            }
        });


        //全选
        cbCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Programmatic setChecked calls, such as those in updateSelection and onSuccess,
                // leave the button unpressed and return here. Only a user tap selects or clears
                // everything.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    updateSelection(true, 0);
                } else {
                    updateSelection(false, 0);
                }
            }
        });

        Calendar todayCalendar = Calendar.getInstance();
        Calendar lastyearCalendar = Calendar.getInstance();
        // The default range runs from the same day one year back to today. Calendar's lenient
        // default rolls a day that doesn't exist in the earlier year into the following month.
        lastyearCalendar.set(todayCalendar.get(Calendar.YEAR) - 1, todayCalendar.get(Calendar.MONTH), todayCalendar.get(Calendar.DAY_OF_MONTH));
        queryStartDate = ViewUtil.formatCalendar(lastyearCalendar, "yyyy-MM-dd");
        queryEndDate = ViewUtil.formatCalendar(todayCalendar, "yyyy-MM-dd");

        // Runs when timePickerView.returnData() is called from the confirm button. An end date
        // earlier than the start is rejected and the query range stays unchanged; otherwise the
        // picked pair is adopted, shown on two lines and reloaded. The wheels are limited to the
        // range from a year ago to today.
        timePickerView = new TimePickerBuilder(this, (date, v) -> {
            //更新UI数据
            //判断结束日期不能早于开始日期
            if (DateTimeUitl.compareDate(pickedEndDate, pickedStartDate, "yyyy-MM-dd") < 0) {
                ToastUtils.showCSToast("开始时间不能小于结束时间");
                return;
            }
            queryStartDate = pickedStartDate;
            queryEndDate = pickedEndDate;
            tvSelectTime.setText(queryStartDate + "\n" + queryEndDate);
            tvSelectTime.setTextSize(12);
            loadBillOrders();
        })
                .setDate(todayCalendar)
                .setRangDate(lastyearCalendar, todayCalendar)
                .setLayoutRes(R.layout.pickerview_bill_order_time, view -> {
                    // Layout callback: binds the custom dialog layout to a ViewHolder and wires
                    // its tabs and buttons. The start tab begins highlighted because the end
                    // underline is greyed here.
                    viewHolder = new ViewHolder(view);
                    viewHolder.endTimeView.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
                    // Seeds the start date from the default range with month and day not
                    // zero-padded. pickedEndDate stays empty until the end tab is tapped or the
                    // wheel moves in end mode.
                    pickedStartDate = lastyearCalendar.get(Calendar.YEAR) + "-" + (lastyearCalendar.get(Calendar.MONTH) + 1) + "-" + lastyearCalendar.get(Calendar.DAY_OF_MONTH);
                    viewHolder.tvStartTime.setText(pickedStartDate);
                    viewHolder.tvEndTime.setText(pickedEndDate);
                    viewHolder.day.setVisibility(View.VISIBLE);
                    // Start tab: moves the wheel to the current query start, directs wheel changes
                    // to pickedStartDate and swaps the highlight colours.
                    viewHolder.tvStartTime.setOnClickListener(v -> {
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTime(DateTimeUitl.StringToDate(queryStartDate, "yyyy-MM-dd"));
                        timePickerView.setDate(startCalendar);
                        pickingTimeType = 0;
                        viewHolder.tvStartTime.setTextColor(getResources().getColor(R.color.title_bar_color));
                        viewHolder.tvEndTime.setTextColor(getResources().getColor(R.color.color_999999));
                        viewHolder.startTimeView.setBackgroundColor(getResources().getColor(R.color.title_bar_color));
                        viewHolder.endTimeView.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
                    });
                    // End tab: the same steps as the start tab, but for the query end date and
                    // pickedEndDate.
                    viewHolder.tvEndTime.setOnClickListener(v -> {
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTime(DateTimeUitl.StringToDate(queryEndDate, "yyyy-MM-dd"));
                        timePickerView.setDate(startCalendar);
                        pickingTimeType = 1;
                        viewHolder.tvStartTime.setTextColor(getResources().getColor(R.color.color_999999));
                        viewHolder.tvEndTime.setTextColor(getResources().getColor(R.color.title_bar_color));
                        viewHolder.startTimeView.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
                        viewHolder.endTimeView.setBackgroundColor(getResources().getColor(R.color.title_bar_color));

                        // The first time the end tab opens, the end date is seeded with today, so
                        // confirming without moving the wheel still has an end date.
                        if (StringUtils.isEmpty(pickedEndDate)) {
                            pickedEndDate = todayCalendar.get(Calendar.YEAR) + "-" + (todayCalendar.get(Calendar.MONTH) + 1) + "-" + todayCalendar.get(Calendar.DAY_OF_MONTH);
                            viewHolder.tvEndTime.setText(pickedEndDate);
                        }
                    });

                    // Confirm requires both picked dates. returnData() then fires the result
                    // callback above, and the dialog is dismissed whether or not that callback
                    // accepted the range.
                    viewHolder.tvSure.setOnClickListener(v -> {
                        if (StringUtils.isEmpty(pickedStartDate)) {
                            ToastUtils.showCSToast("选择开始日期");
                            timePickerView.show();
                            return;
                        }
                        if (StringUtils.isEmpty(pickedEndDate)) {
                            ToastUtils.showCSToast("选择结束日期");
                            return;
                        }
                        timePickerView.returnData();
                        timePickerView.dismiss();

                    });
                    viewHolder.tvCancle.setOnClickListener(v -> {
                        timePickerView.dismiss();

                    });
                })
                .setTimeSelectChangeListener((Date date) -> {
                    // Each wheel change writes the date, as yyyy-MM-dd, into the picked start or
                    // end date, depending on the active tab.
                    if (pickingTimeType == 0) {//选择开始时间
                        pickedStartDate = DateTimeUitl.getDateToString(date, "yyyy-MM-dd");
                        viewHolder.tvStartTime.setText(pickedStartDate);
                    } else if (pickingTimeType == 1) {  //选择结束时间
                        pickedEndDate = DateTimeUitl.getDateToString(date, "yyyy-MM-dd");
                        viewHolder.tvEndTime.setText(pickedEndDate);
                    }

                })
                .setOutSideCancelable(true)
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.color_dcdcdc))
                .setTextColorCenter(getResources().getColor(R.color.color_333333))
                .isDialog(true)
                .build();

        // With isDialog(true) the picker lives in a Dialog. Its container is stretched to full
        // width at the bottom, with a slide animation and a 0.3 dim behind it.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including the first start and coming back from
        // BillIssueActivity; each successful result clears any selection.
        loadBillOrders();
    }

    @OnClick({R.id.btn_add_bill_header, R.id.tv_select_time})
    public void onViewClicked(View view) {
        // Needs at least one ticked order. Passes the hundredths total as "money" and the id list,
        // an ArrayList instance, as a Serializable extra.
        if (view.getId() == R.id.btn_add_bill_header) {//添加开票数据
            if (selectedOrderIds.size() == 0) {
                ToastUtils.showCSToast("请选择开票订单");
                return;
            }
            Intent intent = new Intent(this, BillIssueActivity.class);
            intent.putExtra("money", selectedTotal);
            intent.putExtra("orderIds", (Serializable) selectedOrderIds);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_select_time) {
            // Covers a click arriving before the picker is built.
            if (timePickerView == null) {
                return;
            }
            // The wheel opens on the query date for whichever tab was last active, since
            // pickingTimeType keeps its value after the dialog closes.
            if (pickingTimeType == 0) {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(DateTimeUitl.StringToDate(queryStartDate, "yyyy-MM-dd"));
                timePickerView.setDate(startCalendar);
            } else {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(DateTimeUitl.StringToDate(queryEndDate, "yyyy-MM-dd"));
                timePickerView.setDate(startCalendar);
            }
            timePickerView.show();
        }
    }

    /**
     * Views of the picker's custom layout, filled by ButterKnife through
     * BillOrderListActivity$ViewHolder_ViewBinding.
     */
    public class ViewHolder {
        @BindView(R.id.tv_start_time)
        public TextView tvStartTime;
        @BindView(R.id.start_time_view)
        public View startTimeView;
        @BindView(R.id.tv_end_time)
        public TextView tvEndTime;
        @BindView(R.id.end_time_view)
        public View endTimeView;
        @BindView(R.id.year)
        public WheelView year;
        @BindView(R.id.month)
        public WheelView month;
        @BindView(R.id.day)
        public WheelView day;
        @BindView(R.id.hour)
        public WheelView hour;
        @BindView(R.id.min)
        public WheelView min;
        @BindView(R.id.second)
        public WheelView second;

        @BindView(R.id.timepicker)
        public LinearLayout timepicker;
        @BindView(R.id.tv_cancle)
        public TextView tvCancle;
        @BindView(R.id.tv_sure)
        public TextView tvSure;

        public ViewHolder(View parent) {
            ButterKnife.bind(this, parent);
        }
    }
}
