/*
 * Shows a paged list of transaction records and the out and in totals for a chosen period and
 * filter type. The period comes from a bottom dialog time picker with a month mode and a day-range
 * mode. Scrolling the wheels only updates draft strings (monthDate, startDate, endDate); the
 * picker's confirm callback copies them into the confirmed values (selectedMonth, rangeStart,
 * rangeEnd) and reloads. A drop-down popup sets filterType and reloads in the same way.
 * loadRecords and loadAmounts both turn timeMode and the confirmed values into start and end
 * dates, and they share pageNumber, which is reset to 1 before every fresh load and advanced after
 * each page with rows.
 */
package com.belmedor.tmbus.activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.TextHelper;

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
import com.belmedor.base.util.BaseTimeUtils;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.adapter.FilterAdapter;
import com.belmedor.tmbus.adapter.RecordListAdapter;
import com.belmedor.tmbus.model.RechargeModel;
import com.belmedor.tmbus.model.RecordAmountInfoModel;
import com.belmedor.tmbus.model.RecordFilterTypeModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class TransactionRecordActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.tv_out)
    public TextView tvOut;
    @BindView(R.id.tv_in)
    public TextView tvIn;
    @BindView(R.id.cb_transaction_record)
    public CheckBox cbTransactionRecord;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.pull_refresh_listView)
    public PullToRefreshListView pullRefreshListView;
    @BindView(R.id.transaction_record_layout)
    public LinearLayout transactionRecordLayout;

    /**
     * Holds the rows shown: the first page replaces its contents and later pages are appended to
     * them.
     */
    public RecordListAdapter recordListAdapter;
    /**
     * Filter types offered in the popup. The list is filled from the server at startup and, after
     * each popup confirm, refilled from the adapter's list so the next popup starts from the last
     * confirmed choice.
     */
    public List<RecordFilterTypeModel> recordFilterTypeList = new ArrayList<>();

    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;

    /**
     * Draft month in year-month form, changed as the month wheels scroll; it is only copied to
     * selectedMonth when the picker is confirmed.
     */
    public String monthDate = "";
    /**
     * startDate and endDate are the draft bounds of a day range in year-month-day form, written by
     * the wheels according to pickerTarget.
     */
    public String startDate = "";
    public String endDate = "";
    /**
     * Confirmed month used by month-mode loads; it must split on "-" into a numeric year and a
     * 1-based month, or the parse in loadRecords and loadAmounts throws.
     */
    public String selectedMonth = "";
    /**
     * Confirmed day-range bounds, sent as they are in day mode; they stay empty until a range is
     * first confirmed.
     */
    public String rangeStart = "";
    public String rangeEnd = "";

    public int timeMode = 0;//0:月显示模式  1：天显示模式
    public int shownMode = 0;//the mode last confirmed, which the list follows

    public int pickerTarget = 0;//0：开始时间选择   1：结束时间选择
    /**
     * Filter value sent as the type parameter; it stays empty until the filter popup is confirmed.
     */
    public String filterType = "";
    /**
     * 1-based page to request next; after a page with rows it already points to the following
     * page, so a pull-up simply reuses it.
     */
    public int pageNumber = 1;
    public int pageSize = 10;
    public TimePickerView timePickerView;

    /**
     * Created in the picker's custom layout callback; every picker listener and the dialog cancel
     * listener reach the layout's views through it.
     */
    public ViewHolder viewHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);
        ButterKnife.bind(this);
        titleView.setText("");
        recordListAdapter = new RecordListAdapter(this);
        pullRefreshListView.setAdapter(recordListAdapter);
        // Pull-up asks for pageNumber as the last successful load left it, so pages advance
        // without a counter here. Pull-down resets to page 1, which makes the success handler
        // replace the list instead of appending to it.
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) { // 上拉加载
                loadRecords(filterType);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) { // 下拉刷新
                pageNumber = 1;
                loadRecords(filterType);
            }

        });

        // Checking the box opens the filter popup under the record header. The popup's dismiss
        // listener unchecks it again, which lands in the else branch and restores the white
        // background.
        cbTransactionRecord.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                transactionRecordLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
                View popView = getLayoutInflater().inflate(R.layout.pop_transaction_record_filter, null);
                PopupWindow popupWindow = new PopupWindow(popView,
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                popView.measure(0, 0);
                // Dims the activity behind the popup; the dismiss listener sets full opacity back,
                // whichever way the popup closes.
                ViewUtil.setOverlayAlpha(this, 0.2f);
                // A background drawable is set so that outside touches and the back key can close
                // the popup, as PopupWindow needs on older platform versions.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.showAsDropDown(transactionRecordLayout);
                popupWindow.setOnDismissListener(() -> {
                    ViewUtil.setOverlayAlpha(TransactionRecordActivity.this, 1f);
                    cbTransactionRecord.setChecked(false);
                });
                GridView popGv = popView.findViewById(R.id.pop_gv);
                TextView tvCancle = popView.findViewById(R.id.tv_cancle);
                TextView tvSure = popView.findViewById(R.id.tv_sure);

                // A new adapter is given the current filter list each time the popup opens; only
                // confirm copies the adapter's list back into recordFilterTypeList.
                FilterAdapter adapter = new FilterAdapter(TransactionRecordActivity.this);
                popGv.setAdapter(adapter);
                adapter.setList(recordFilterTypeList);
                tvCancle.setOnClickListener(view -> {
                    popupWindow.dismiss();
                });
                // Confirm takes the checked values as the new filter, keeps the adapter's list as
                // the filter list, and reloads both the totals and the first page before closing
                // the popup.
                tvSure.setOnClickListener(view -> {
                    filterType = adapter.getCheckedValues();
                    recordFilterTypeList.clear();
                    recordFilterTypeList.addAll(adapter.getList());
                    pageNumber = 1;
                    loadAmounts(filterType);
                    loadRecords(filterType);
                    popupWindow.dismiss();
                });
            } else {
                transactionRecordLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });

        // Fetches the filter types once at startup; a popup only offers them if it is opened after
        // this reply has arrived.
        showLoadingProgressBar("");
        HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.recordTypeListUrl), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Replaces the list object itself, so a popup opened afterwards passes this new
                // list to its adapter.
                recordFilterTypeList = new Gson().fromJson(result, new TypeToken<ArrayList<RecordFilterTypeModel>>() {
                }.getType());
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                if (!TextUtils.isEmpty(model.getMessage())) {
                    TextHelper.showErrorToast(model, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });

        //时间选择器
        final Calendar calendar = Calendar.getInstance();
        // Fixed lower bound of the picker range. The upper bound and the initial date come from
        // calendar, the current time.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(2020, 0, 1);
        // Calendar months are 0-based, so one is added: a MONTH of 2 becomes "-3". The result has
        // no zero padding, unlike the "yyyy-MM" strings the wheels produce, but both forms split
        // and parse the same way.
        monthDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
        // Seeding selectedMonth here lets the first loads at the end of onCreate run in month mode
        // for the current month.
        selectedMonth = monthDate;
        // Runs on confirm. shownMode records which mode was confirmed, the draft values become the
        // confirmed ones shown in tvTime, and both loads restart from page 1.
        timePickerView = new TimePickerBuilder(TransactionRecordActivity.this, (date, v) -> {//选中事件回调
            shownMode = timeMode;
            if (timeMode == 0) {
                selectedMonth = monthDate;
                tvTime.setText(selectedMonth);
                tvTime.setTextSize(14);
            } else if (timeMode == 1) {
                rangeStart = startDate;
                rangeEnd = endDate;
                // Shows the range on two lines, start above end, which is why the text is set
                // smaller than in month mode.
                TextHelper.appendAndShow(new StringBuilder().append(rangeStart).append("\n"), rangeEnd, tvTime);
                tvTime.setTextSize(12);
            }
            pageNumber = 1;
            loadAmounts(filterType);
            loadRecords(filterType);
        })
                .setDate(calendar)
                .setRangDate(startCalendar, calendar)
                .setLayoutRes(R.layout.pickerview_transaction_time, v -> {
                    // Builds the holder for the custom picker layout, then sets the radio buttons
                    // and the visible section to match timeMode as it stands at that moment.
                    viewHolder = new ViewHolder(v);
                    viewHolder.tvTimeMonth.setText(monthDate);
                    // For one package-name build the day-range option is hidden, which leaves
                    // month mode as the only choice there.
                    if (getPackageName().equals("com.belmedor.tmbus.bengbu")) {
                        viewHolder.popTimeRbByDay.setVisibility(View.GONE);
                    }
                    if (timeMode == 0) {
                        viewHolder.popTimeRbByMonth.setChecked(true);
                        viewHolder.timeMonthLayout.setVisibility(View.VISIBLE);
                        viewHolder.timeDayLayout.setVisibility(View.GONE);
                        viewHolder.tvTimeMonth.setText(monthDate);
                    } else if (timeMode == 1) {
                        viewHolder.popTimeRbByDay.setChecked(true);
                        viewHolder.timeMonthLayout.setVisibility(View.GONE);
                        viewHolder.timeDayLayout.setVisibility(View.VISIBLE);
                    }
                    //设置监听
                    viewHolder.popTimeRg.setOnCheckedChangeListener((group, checkedId) -> {
                        // Switching mode changes timeMode at once, before any confirm, and moves
                        // the wheels to the draft value of the new mode. The dialog cancel
                        // listener undoes the switch by checking the button of shownMode again.
                        switch (checkedId) {
                            case R.id.pop_time_rb_by_day:
                                timeMode = 1;
                                viewHolder.timeMonthLayout.setVisibility(View.GONE);
                                viewHolder.timeDayLayout.setVisibility(View.VISIBLE);
                                viewHolder.endTimeView.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
                                // A missing start date is seeded from calendar as an unpadded
                                // year-month-day string; an existing one is parsed back into
                                // calendar so the wheels open on it.
                                if (StringUtils.isEmpty(startDate)) {
                                    startDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
                                } else {
                                    String[] dateStr = startDate.split("-");
                                    calendar.set(Calendar.YEAR, Integer.parseInt(dateStr[0]));//年
                                    calendar.set(Calendar.MONTH, Integer.parseInt(dateStr[1]) - 1);//月
                                    calendar.set(Calendar.DATE, Integer.parseInt(dateStr[2]));//日
                                }
                                viewHolder.tvStartTime.setText(startDate);
                                viewHolder.tvEndTime.setText(endDate);
                                timePickerView.setDate(calendar);
                                // The builder shows only the year and month wheels, so the day
                                // wheel is turned on here for day mode and hidden again for month
                                // mode.
                                viewHolder.day.setVisibility(View.VISIBLE);
                                break;
                            case R.id.pop_time_rb_by_month:
                                timeMode = 0;
                                viewHolder.day.setVisibility(View.GONE);
                                viewHolder.timeMonthLayout.setVisibility(View.VISIBLE);
                                viewHolder.timeDayLayout.setVisibility(View.GONE);
                                if (StringUtils.isEmpty(monthDate)) {
                                    monthDate = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH);
                                } else {
                                    // An existing monthDate is parsed back into calendar so the
                                    // wheels reopen on the draft month; the 1-based month minus
                                    // one gives Calendar's 0-based value.
                                    String[] dateStr = monthDate.split("-");
                                    calendar.set(Calendar.YEAR, Integer.parseInt(dateStr[0]));//年
                                    calendar.set(Calendar.MONTH, Integer.parseInt(dateStr[1]) - 1);//月
                                }
                                timePickerView.setDate(calendar);
                                break;
                        }
                    });
                    // Tapping the start field makes later wheel changes write to startDate and
                    // highlights that field; the end field handler below does the same for
                    // endDate.
                    viewHolder.tvStartTime.setOnClickListener(view -> {
                        pickerTarget = 0;
                        viewHolder.tvStartTime.setTextColor(getResources().getColor(R.color.title_bar_color));
                        viewHolder.tvEndTime.setTextColor(getResources().getColor(R.color.color_999999));
                        viewHolder.startTimeView.setBackgroundColor(getResources().getColor(R.color.title_bar_color));
                        viewHolder.endTimeView.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
                    });
                    viewHolder.tvEndTime.setOnClickListener(view -> {
                        pickerTarget = 1;
                        viewHolder.tvStartTime.setTextColor(getResources().getColor(R.color.color_999999));
                        viewHolder.tvEndTime.setTextColor(getResources().getColor(R.color.title_bar_color));
                        viewHolder.startTimeView.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
                        viewHolder.endTimeView.setBackgroundColor(getResources().getColor(R.color.title_bar_color));
                        // With no end date yet, the end defaults to the start, which gives a
                        // one-day range until the wheels change it.
                        if (StringUtils.isEmpty(endDate)) {
                            endDate = startDate;
                            viewHolder.tvEndTime.setText(endDate);
                        }
                    });
                    // In day mode both bounds must be set before confirming; if one is missing, a
                    // toast is shown and the dialog stays open. returnData passes the wheel date
                    // to the confirm callback above, which is where the drafts are committed.
                    viewHolder.tvSure.setOnClickListener(view -> {
                        if (timeMode == 1) {
                            if (StringUtils.isEmpty(startDate)) {
                                ToastUtils.showCSToast("选择开始日期");
                                timePickerView.show();
                                return;
                            }
                            if (StringUtils.isEmpty(endDate)) {
                                ToastUtils.showCSToast("选择结束日期");
                                return;
                            }
                        }
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    });
                    viewHolder.tvCancle.setOnClickListener(view -> {
                        // Cancelling through the dialog fires its cancel listener, so timeMode and
                        // the layout return to the last confirmed mode.
                        timePickerView.getDialog().cancel();
                    });
                })
                .setTimeSelectChangeListener(date -> {
                    // Each wheel change rewrites only the draft string for the current mode and
                    // target, so nothing reloads until confirm.
                    if (timeMode == 0) {
                        monthDate = DateTimeUitl.getDateToString(date, "yyyy-MM");
                        viewHolder.tvTimeMonth.setText(monthDate);
                    } else if (timeMode == 1) {
                        if (pickerTarget == 0) {
                            startDate = DateTimeUitl.getDateToString(date, "yyyy-MM-dd");
                            viewHolder.tvStartTime.setText(startDate);
                        } else if (pickerTarget == 1) {
                            endDate = DateTimeUitl.getDateToString(date, "yyyy-MM-dd");
                            viewHolder.tvEndTime.setText(endDate);
                        }
                    }

                })
                .setOutSideCancelable(true)
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.color_dcdcdc))
                .setTextColorCenter(getResources().getColor(R.color.color_333333))
                .isDialog(true)
                .build();

        // The null checks keep the layout and window settings from running when the picker has no
        // dialog or window.
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {
            // A cancel goes back to the mode last confirmed: checking its button restores timeMode and the layout.
            dialog.setOnCancelListener(d -> (shownMode == 0 ? viewHolder.popTimeRbByMonth : viewHolder.popTimeRbByDay).setChecked(true));
            // The picker content is pinned to the bottom at full width with no side margins,
            // matching the bottom gravity and slide animation set on the window.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

        // The first loads use month mode, the current month seeded above and an empty filter.
        loadAmounts(filterType);
        loadRecords(filterType);
    }

    @OnClick({R.id.refresh_btn, R.id.tv_time})
    public void onViewClicked(View view) {
        // The refresh button reloads only the list from page 1 and leaves the totals as they are;
        // tapping the time text opens the picker.
        switch (view.getId()) {
            case R.id.refresh_btn:
                pageNumber = 1;
                loadRecords(filterType);
                break;
            case R.id.tv_time:
                timePickerView.show();
                break;
        }
    }

    /**
     * Builds the date range from timeMode. Month mode turns selectedMonth into the first and last
     * day of that month through BaseTimeUtils; day mode sends rangeStart and rangeEnd. The locals
     * startDate and endDate shadow the draft fields, so the drafts themselves are never sent.
     */
    public final void loadRecords(String filterType) {
        String startDate = "";
        String endDate = "";
        if (timeMode == 0) {
            // selectedMonth must hold a "-" with a number on each side; any other value makes the
            // parse throw.
            String[] dateArr = selectedMonth.split("-");
            startDate = BaseTimeUtils.getFirstDayOfMonth(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]));
            endDate = BaseTimeUtils.getLastDayOfMonth(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]));
        } else {
            startDate = rangeStart;
            endDate = rangeEnd;
        }
        String start = TextHelper.concatStringPair(startDate, "");
        String end = endDate + "";

        String type = filterType;
        showLoadingProgressBar("");
        RequestParams params = new BaseRequestParams(HttpUrl.recordListUrl);
        params.addParameter("start", start);
        params.addParameter("end", end);
        params.addParameter("type", type);
        // pageNumber is read here for the request, but the success handler reads the field again
        // when the reply arrives.
        params.addParameter("number", pageNumber);
        params.addParameter("pageSize", pageSize);
        HttpUtils.getSington().get(params,
                new HttpUtils.HttpCallback() {

                    @Override
                    public void onSuccess(String result) {
                        // A blank body is treated like an empty first page and shows the no-data
                        // panel.
                        if (!StringUtils.isEmpty(result)) {
                            RechargeModel model = TextHelper.fromJsonString(result, RechargeModel.class);
                            // Four cases decide the result. An empty first page shows the no-data
                            // panel. A first page with rows replaces the list and moves to page 2.
                            // A later empty page only shows a toast and keeps pageNumber, so the
                            // next pull-up asks for the same page again. A later page with rows is
                            // appended and advances the page; after pages 1 and 2 load, pageNumber
                            // is 3.
                            if (pageNumber == 1 && model.getList().size() == 0) {
                                tipsView.setText("暂无交易记录");
                                pullRefreshListView.setVisibility(View.GONE);
                                noResultDataView.setVisibility(View.VISIBLE);
                                refreshBtn.setVisibility(View.VISIBLE);
                                tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                            } else if (pageNumber == 1 && model.getList().size() > 0) {
                                pageNumber++;
                                recordListAdapter.clearList();
                                recordListAdapter.setList(model.getList());
                                pullRefreshListView.setVisibility(View.VISIBLE);
                                noResultDataView.setVisibility(View.GONE);
                            } else if (pageNumber != 1 && model.getList().size() == 0) {
                                ToastUtils.showCSToast("没有更多数据");
                            } else {
                                pageNumber++;
                                recordListAdapter.addList(model.getList());
                                pullRefreshListView.setVisibility(View.VISIBLE);
                                noResultDataView.setVisibility(View.GONE);
                            }
                        } else {
                            tipsView.setText("暂无交易记录");
                            pullRefreshListView.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            refreshBtn.setVisibility(View.VISIBLE);
                            tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                        }
                    }

                    @Override
                    public void onCommonError(ErrorResultModel model) {
                        // On the first page an error replaces the list with the message panel, and
                        // one specific status code shows a fixed string resource instead of the
                        // server message. On later pages the list is kept and only the message is
                        // toasted.
                        if (pageNumber == 1) {
                            pullRefreshListView.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            tipsImageView.setImageResource(R.mipmap.no_data_icon);
                            refreshBtn.setText("");
                            if (model.getStatus() == 70001) {
                                tipsView.setText(R.string.get_data_error_tips);
                            } else {
                                tipsView.setText(model.getMessage());
                            }
                        } else {
                            ToastUtils.showCSToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    // Runs after both success and error, so the progress bar closes and the
                    // pull-to-refresh spinner stops on either path.
                    @Override
                    public void onFinished() {
                        closeLoadingProgressBar();
                        pullRefreshListView.onRefreshComplete();
                    }
                });
    }

    /**
     * Derives start and end the same way as loadRecords, but sends them and the filter as body
     * parameters with no paging, since the totals cover the whole period.
     */
    public final void loadAmounts(String filterType) {
        String startDate = "";
        String endDate = "";
        if (timeMode == 0) {
            String[] dateArr = selectedMonth.split("-");
            startDate = BaseTimeUtils.getFirstDayOfMonth(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]));
            endDate = BaseTimeUtils.getLastDayOfMonth(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]));
        } else {
            startDate = rangeStart;
            endDate = rangeEnd;
        }
        String start = TextHelper.concatStringPair(startDate, "");
        String end = endDate + "";
        String type = filterType;
        showLoadingProgressBar("");
        RequestParams params = new BaseRequestParams(HttpUrl.recordAmountInfoUrl);
        params.addBodyParameter("start", start);
        params.addBodyParameter("end", end);
        params.addBodyParameter("type", type);
        HttpUtils.getSington().get(params,
                new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The out and in totals are each written to their own text view through
                        // the shared number formatter.
                        RecordAmountInfoModel model = TextHelper.fromJsonString(result, RecordAmountInfoModel.class);
                        StringBuilder outBuilder = TextHelper.newStringBuilder("");
                        double out = model.getOut();
                        TextHelper.showFormattedNumber(out, out, 100.0, "", outBuilder, tvOut);
                        StringBuilder inBuilder = TextHelper.newStringBuilder("");
                        double in = model.getIn();
                        TextHelper.showFormattedNumber(in, in, 100.0, "", inBuilder, tvIn);

                    }

                    @Override
                    public void onCommonError(ErrorResultModel model) {
                        if (!TextUtils.isEmpty(model.getMessage())) {
                            TextHelper.showErrorToast(model, TextHelper.newStringBuilder(""));
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        closeLoadingProgressBar();
                    }
                });
    }

    /**
     * Fields for the time picker's custom layout, filled by the generated view binding. The
     * constructor must run on the inflated picker layout so that every id is found.
     */
    public static class ViewHolder {
        @BindView(R.id.pop_time_rb_by_month)
        public RadioButton popTimeRbByMonth;
        @BindView(R.id.pop_time_rb_by_day)
        public RadioButton popTimeRbByDay;
        @BindView(R.id.pop_time_rg)
        public RadioGroup popTimeRg;
        @BindView(R.id.tv_time_month)
        public TextView tvTimeMonth;
        @BindView(R.id.time_month_layout)
        public LinearLayout timeMonthLayout;
        @BindView(R.id.tv_start_time)
        public TextView tvStartTime;
        @BindView(R.id.start_time_view)
        public View startTimeView;
        @BindView(R.id.tv_end_time)
        public TextView tvEndTime;
        @BindView(R.id.end_time_view)
        public View endTimeView;
        @BindView(R.id.time_day_layout)
        public LinearLayout timeDayLayout;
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
