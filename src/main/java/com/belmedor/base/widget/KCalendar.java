/*
 * A month calendar built on a ViewFlipper that holds two identical 6x7 grid pages and slides
 * between them. initView builds both grids once and fills the first one for the current month.
 * showNextMonth and showPreviousMonth point currentPage at the hidden page, step the zero-based
 * month with a year wrap, refill that page through refreshDays and then flip to it. refreshDays
 * writes one DateModel per cell into dateModels, filling the leading and trailing cells from the
 * neighbouring months, and styles cells from availableData and selectData by matching date
 * strings. A click works out the cell's row and column from the view tree and reports the
 * DateModel stored there.
 */
package com.belmedor.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belmedor.base.R;
import com.belmedor.base.model.DateModel;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Dates go through java.util.Date's deprecated fields: getYear is the year minus 1900, getMonth is
 * zero-based and getDay is the weekday with Sunday as 0.
 */
public class KCalendar extends ViewFlipper
{
    // 两个页面交替显示，用于翻页动画
    public LinearLayout        pageA;
    public LinearLayout        pageB;
    /**
     * The page that refreshDays and getDayLayout write into. Month changes point it at the hidden
     * page before refilling, so the content is ready before the flip animation shows it.
     */
    public LinearLayout        currentPage;

    public static final int    COLOR_WHITE      = Color.parseColor("#ffffff");
    public static final int    COLOR_GRAY       = Color.parseColor("#ffcccccc");
    public static final int    COLOR_BLACK      = Color.parseColor("#000000");
    /**
     * Same colour value as COLOR_GRAY. It is used for day numbers without a positive count and for
     * the count line.
     */
    public static final int    COLOR_LIGHT_GRAY = Color.parseColor("#ffcccccc");

    static
    {
        Color.parseColor("#ff008000");
        Color.parseColor("#ffcccccc");
        Color.parseColor("#ffffff");
    }

    /**
     * Loaded in initView with their duration forced to 500 ms. The left pair is used for the next
     * month and the right pair for the previous month.
     */
    public Animation           slideInLeftAnim;
    public Animation           slideOutLeftAnim;
    public Animation           slideInRightAnim;
    public Animation           slideOutRightAnim;

    /**
     * Dates drawn as selected. A cell matches when an entry's getValidDate string equals the
     * cell's formatted date. Selection styling is applied after availability styling, so it wins.
     */
    public List<DateModel>     selectData       = new ArrayList<>();

    /**
     * Per-date entries whose counts colour the cells. A matching entry replaces the cell's
     * placeholder model in dateModels, so click callbacks receive the caller's own object.
     */
    public List<DateModel>     availableData    = new ArrayList<>();

    /**
     * When true, a matched available cell shows its count plus a suffix under the day number; when
     * false, that line is blank.
     */
    public boolean             showCount        = true;

    /**
     * When true, the leading and trailing cells from the neighbouring months also receive
     * availability and selection styling; otherwise they always stay gray.
     */
    public boolean             continuity       = false;

    public OnCalendarClickListener onCalendarClickListener;

    /**
     * Six rows of seven cells give 42 slots. That is enough for the worst case of 6 leading days
     * plus a 31-day month, which takes 37 cells.
     */
    public int                 rowCount         = 6;
    public int                 columnCount      = 7;

    /**
     * Sized once from the initial row and column counts and shared by both pages. It holds the
     * models of the most recently refreshed page, which is the one on screen after a month change.
     */
    public DateModel[][]       dateModels       = new DateModel[rowCount][columnCount];
    /**
     * Header labels by column. Column 0 lines up with weekday 0 from Date.getDay, which is Sunday.
     */
    public String[]            weekDayNames     = new String[]{"\u65e5", "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d"};

    /**
     * Only read by initView to pick the starting month. initView runs in the constructors, so
     * calling setThisday afterwards doesn't move the display.
     */
    public Date                thisDay;
    /**
     * Always the first day of the shown month. refreshDays and the getCalendar getters read it
     * instead of year and month.
     */
    public Date                currentDate;
    public int                 year;
    /**
     * Zero-based, 0 for January to 11 for December, matching Date.getMonth. Listeners and
     * setYearMonth use 1 to 12 instead.
     */
    public int                 month;

    public Context context;

    public OnCalendarDateChangedListener onCalendarDateChangedListener;

    public KCalendar(Context context)
    {
        super(context);
        thisDay = new Date();
        this.context=context;
        initView();
    }

    public KCalendar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        thisDay = new Date();
        this.context=context;
        initView();
    }

    /**
     * Builds both pages, loads the slide animations and fills pageA for the month of thisDay. It
     * must run before any refresh, because getDayLayout depends on the grid structure built here.
     */
    public final void initView()
    {
        setBackgroundResource(R.drawable.shape_celandar_select_date_bg);

        slideInLeftAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
        slideOutLeftAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
        slideInRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in);
        slideOutRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out);
        slideInLeftAnim.setDuration(500);
        slideOutLeftAnim.setDuration(500);
        slideInRightAnim.setDuration(500);
        slideOutRightAnim.setDuration(500);

        ViewFlipper viewFlipper = this;
        pageA = new LinearLayout(getContext());
        pageA.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT for both dimensions, so each page fills the flipper.
        pageA.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
        pageB = new LinearLayout(getContext());
        pageB.setOrientation(LinearLayout.VERTICAL);
        pageB.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
        // pageA is the flipper's first child and so the one displayed first; it must also be the
        // page refreshDays fills below.
        currentPage = pageA;
        viewFlipper.addView(pageA);
        viewFlipper.addView(pageB);

        buildCalendarGrid(pageA);
        buildCalendarGrid(pageB);

        // Date.getYear counts from 1900, hence the offset; the month stays zero-based.
        year = thisDay.getYear() + 1900;
        month = thisDay.getMonth();

        currentDate = new Date(year - 1900, month, 1);
        refreshDays();
    }

    /**
     * @param year year
     * @param month month (1-12)
     */
    public void setYearMonth(int year, int month)
    {
        this.year = year;
        this.month = month - 1;
        // Refills the current page in place, with no flip or animation.
        currentDate = new Date(this.year - 1900, this.month, 1);
        refreshDays();
        if (onCalendarDateChangedListener != null)
        {
            // Reports the month 1-based again; for example, a month field of 0 is sent as 1.
            onCalendarDateChangedListener.onDateChanged(this.year, this.month + 1);
        }
    }

    /**
     * Moves one month forward, wrapping December of one year to January of the next. It then
     * refills the hidden page and slides it in with the left animation pair.
     */
    public synchronized void showNextMonth()
    {
        // The switch comes first because refreshDays writes to currentPage. This way the hidden
        // page gets the new month and the visible one stays intact during the animation.
        currentPage = currentPage==pageA?pageB:pageA;
        this.setInAnimation(slideInLeftAnim);
        this.setOutAnimation(slideOutLeftAnim);
        if (month == 11)
        {
            year++;
            month = 0;
        }
        else
        {
            month++;
        }
        currentDate = new Date(year - 1900, month, 1);

        refreshDays();
        // With exactly two children, showNext always lands on the page just filled.
        showNext();

        if (onCalendarDateChangedListener != null)
        {
            onCalendarDateChangedListener.onDateChanged(year, month + 1);
        }
    }

    /**
     * Mirror of showNextMonth: steps back one month, wrapping January to December of the previous
     * year, and flips with the right animation pair.
     */
    public synchronized void showPreviousMonth()
    {
        currentPage = currentPage==pageA?pageB:pageA;
        this.setInAnimation(slideInRightAnim);
        this.setOutAnimation(slideOutRightAnim);
        if (month == 0)
        {
            year--;
            month = 11;
        }
        else
        {
            month--;
        }
        currentDate = new Date(year - 1900, month, 1);
        refreshDays();
        // With two children, showPrevious also lands on the other page, the one refreshed just
        // above.
        showPrevious();
        if (onCalendarDateChangedListener != null)
        {
            onCalendarDateChangedListener.onDateChanged(year, month + 1);
        }
    }


    /**
     * 构建星期标题行和 6x7 的日期格子
     */
    public final void buildCalendarGrid(LinearLayout linearLayout)
    {
        // Child 0 of the page is this header row and child 1 is the day block; getDayLayout
        // depends on that order.
        LinearLayout weekLinearLayout = new LinearLayout(getContext());
        weekLinearLayout.setBackgroundColor(COLOR_WHITE);
        weekLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // -2 is WRAP_CONTENT. The weights, 0.5 here and 7 on the day block, split the page's
        // leftover height between them.
        weekLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0.5f));
        weekLinearLayout.setPadding(0, 20, 0, 20);
        linearLayout.addView(weekLinearLayout);
        for (int columnIndex = 0; columnIndex < columnCount; columnIndex++)
        {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(weekDayNames[columnIndex]);
            textView.setTextColor(COLOR_GRAY);
            textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
            weekLinearLayout.addView(textView);
        }

        LinearLayout linearLayoutDay = new LinearLayout(getContext());
        linearLayoutDay.setOrientation(LinearLayout.VERTICAL);
        linearLayoutDay.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 7f));
        linearLayout.addView(linearLayoutDay);
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++)
        {
            LinearLayout weekDayLinearLayout = new LinearLayout(getContext());
            weekDayLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, -1, 1.0f);
            // A fixed row height of screen width divided by 8.5 overrides the MATCH_PARENT height;
            // for example, a 1080 px wide screen gives rows of 127 px.
            p.height = (int) (ScreenUtils.getScreenWidth(context)/8.5);
            weekDayLinearLayout.setLayoutParams(p);
            linearLayoutDay.addView(weekDayLinearLayout);
            for (int columnIndex = 0; columnIndex < columnCount; columnIndex++)
            {
                LinearLayout linearLayoutDayCell = new LinearLayout(getContext());
                linearLayoutDayCell.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1f));
                weekDayLinearLayout.addView(linearLayoutDayCell);

                // Cells are plain LinearLayouts; their two TextViews are added lazily by
                // refreshDays on the first fill.
                linearLayoutDayCell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // 根据格子在父布局中的位置求出行和列
                        int row = 0;
                        int column = 0;
                        ViewGroup viewGroupDayCell = (ViewGroup) view.getParent();
                        // The cell's index in its row is the column, 0 to 6.
                        for (int i = 0; i < viewGroupDayCell.getChildCount(); i++)
                        {
                            if (view.equals(viewGroupDayCell.getChildAt(i)))
                            {
                                column = i;
                                break;
                            }
                        }
                        ViewGroup viewGroupDayRow = (ViewGroup) viewGroupDayCell.getParent();
                        // The row's index inside the day block is the row, 0 to 5, so it indexes
                        // dateModels directly.
                        for (int i = 0; i < viewGroupDayRow.getChildCount(); i++)
                        {
                            if (viewGroupDayCell.equals(viewGroupDayRow.getChildAt(i)))
                            {
                                row = i;
                                break;
                            }
                        }

                        if (onCalendarClickListener != null)
                        {
                            // dateModels reflects the last refreshed page. Since only the
                            // displayed page receives clicks, the model matches what the user
                            // sees.
                            onCalendarClickListener.onDayClick(row, column, dateModels[row][column]);
                        }
                    }
                });
            }
        }
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes by the caller show on the
     * next refresh.
     */
    public void setSelectData(List<DateModel> selectData) {
        this.selectData = selectData;

        refreshDays();
    }

    public List<DateModel> getSelectData() {
        return selectData;
    }

    /**
     * Adds without checking for an existing entry with the same date, then redraws.
     */
    public void addSelectData(DateModel model) {
        selectData.add(model);
        refreshDays();
    }

    /**
     * Removes every entry whose date string equals the model's, so duplicates added through
     * addSelectData go too. Other fields of the model are not compared.
     */
    public void removeSelectData(DateModel  model) {

        for (Iterator iterator = selectData.iterator(); iterator.hasNext();){

            DateModel  model1 = (DateModel ) iterator.next();
            if(model.getValidDate().equals(model1.getValidDate())){
                iterator.remove();
            }
        }
        refreshDays();
    }

    public List<DateModel> getAvailableData() {
        return availableData;
    }

    /**
     * Replaces the list and the count-display flag together, then redraws.
     */
    public void setAvailableData(List<DateModel> availableData,boolean showCount) {
        this.availableData = availableData;
        this.showCount = showCount;
        refreshDays();
    }

    /**
     * The argument sets continuity. No redraw happens here, so the change shows on the next
     * refreshDays call.
     */
    public void setContinuity(boolean showCount)
    {
        this.continuity = showCount;
    }

    @SuppressLint("NewApi")
    public final void refreshDays(){

        // Weekday of the 1st, with 0 for Sunday. This is also how many leading cells come from the
        // previous month.
        int i = currentDate.getDay();
        // getDateNum receives the Date-style year and zero-based month; its result bounds the days
        // drawn for this month.
        int dayInMonth = DateTimeUitl.getDateNum(
                currentDate.getYear(),
                currentDate.getMonth()
        );
        // dayOfMonth counts this month's days; whichDay counts the following month's days once
        // this month runs out.
        int dayOfMonth = 1;
        int whichDay = 1;
        for (int row = 0; row < rowCount; row++) {
            for (int cell = 0; cell < columnCount; cell++) {
                // 第一行开头用上个月的日期补齐
                if (row == 0 && cell == 0 && i != 0) {
                    int tempDayInMonth;
                    int tempYear;
                    int tempMonth;
                    // For January, the previous month is December of the year before.
                    if (currentDate.getMonth() == 0) {
                        tempDayInMonth = DateTimeUitl
                                .getDateNum(
                                        currentDate.getYear() - 1,
                                        11
                                );
                        tempYear = currentDate.getYear() - 1;
                        tempMonth = 11;
                    } else {
                        tempDayInMonth = DateTimeUitl
                                .getDateNum(
                                        currentDate.getYear(),
                                        currentDate.getMonth() - 1
                                );
                        tempYear = currentDate.getYear();
                        tempMonth = currentDate.getMonth() - 1;
                    }
                    // First leading day. For example, a month starting on Wednesday (i = 3) after
                    // a 31-day month gives 31 - 3 + 1 = 29, so cells 0 to 2 show 29, 30 and 31.
                    tempDayInMonth = tempDayInMonth - i + 1;
                    for (int j = 0; j < i; j++) {
                        final int dayNum = tempDayInMonth + j;

                        LinearLayout cellLinearLayout = getDayLayout(0,j);
                        cellLinearLayout.setGravity(Gravity.CENTER);

                        cellLinearLayout.setOrientation(LinearLayout.VERTICAL);

                        TextView cover;
                        TextView covertv;
                        // Reuses the day-number and count TextViews from an earlier fill;
                        // otherwise it creates both. They are always children 0 and 1, which this
                        // lookup relies on.
                        if(cellLinearLayout.getChildCount()>0){
                            cover = (TextView) cellLinearLayout
                                    .getChildAt(0);
                            covertv = (TextView) cellLinearLayout
                                    .getChildAt(1);
                        }else{

                            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                                    -1, -1);
                            p.weight = 1;
                            cover = new TextView(getContext());
                            cover.setLayoutParams(p);
                            cover.setGravity(Gravity.CENTER);
                            cellLinearLayout.addView(cover);

                            covertv = new TextView(getContext());
                            covertv.setLayoutParams(p);
                            covertv.setGravity(Gravity.CENTER);
                            cellLinearLayout.addView(covertv);

                        }

                        cover.setText(Integer.toString(dayNum));

                        cover.setTextColor(COLOR_LIGHT_GRAY);
                        cover.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        covertv.setText("");
                        covertv.setTextSize(10);
                        covertv.setTextColor(COLOR_LIGHT_GRAY);
                        // Placeholder model with count -1 for the formatted date; a matching
                        // availableData entry replaces it below.
                        dateModels[0][j] = new DateModel(formatDate(new Date(tempYear,tempMonth,dayNum)),-1);
                        cellLinearLayout.setBackgroundResource(R.drawable.shape_calendar_default_bg);
                        if (continuity) {

                            for (DateModel dateModel : availableData) {
                                // Later matches overwrite earlier ones, so with duplicate dates
                                // the last entry in availableData wins.
                                if(dateModel.getValidDate().equals(dateModels[0][j].getValidDate())){
                                    dateModels[0][j] = dateModel;
                                    if (dateModel.getCount() ==0) {
                                        cover.setTextColor(COLOR_LIGHT_GRAY);
                                    } else {
                                        cover.setTextColor(COLOR_BLACK);
                                    }
                                    if(showCount) {
                                        covertv.setText(dateModel.getCount()+"\u5f20");
                                    }else
                                    {
                                        covertv.setText("");
                                    }

                                }
                            }
                            Log.i("MSG", "\u7ed8\u5236\u65e5\u5386\u7684\u65e5\u671f\u5b57\u7b26\u4e32\uff1a" + dateModels[0][j].getValidDate());
                            // Runs after the availability pass, so selection colouring overrides
                            // it.
                            for (DateModel dateModel : selectData) {
                                if(dateModel.getValidDate().equals(dateModels[0][j].getValidDate())){
                                    cover.setTextColor(Color.parseColor("#ffffff"));
                                    covertv.setTextColor(Color.parseColor("#ffffff"));
                                    cellLinearLayout.setBackgroundResource(R.drawable.shape_calendar_select_bg);
                                }
                            }
                        }
                    }
                    // 跳过已填充的格子
                    int length = i -1;
                    // Setting cell to i - 1 lets the loop's increment resume at cell i, the first
                    // cell of this month.
                    cell = length;
                }
                else
                {
                    LinearLayout cellLinearLayout = getDayLayout(row,cell);
                    cellLinearLayout.setGravity(Gravity.CENTER);
                    cellLinearLayout.setOrientation(LinearLayout.VERTICAL);
                    TextView cover;
                    TextView covertv;
                    if(cellLinearLayout.getChildCount()>0){
                        cover = (TextView) cellLinearLayout
                                .getChildAt(0);
                        covertv = (TextView) cellLinearLayout
                                .getChildAt(1);
                    }else{

                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                                -1, -1);
                        p.setMargins(0, 0, 0, 0);
                        p.weight = 1;
                        cover = new TextView(getContext());
                        cover.setLayoutParams(p);
                        cover.setGravity(Gravity.CENTER);
                        cellLinearLayout.addView(cover);

                        covertv = new TextView(getContext());
                        covertv.setLayoutParams(p);
                        covertv.setGravity(Gravity.CENTER);
                        cellLinearLayout.addView(covertv);

                    }

                    // Cells still within the month get real days; the rest of the grid falls
                    // through to the following month.
                    if(dayOfMonth<= dayInMonth ) {

                        dateModels[row][cell] = new DateModel(formatDate(new Date(currentDate.getYear(),currentDate.getMonth(),dayOfMonth)),-1);
                        cover.setText(Integer.toString(dayOfMonth));
                        cover.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        covertv.setText("");
                        covertv.setTextSize(10);
                        covertv.setTextColor(COLOR_LIGHT_GRAY);
                        cover.setTextColor(COLOR_LIGHT_GRAY);
                        cellLinearLayout.setBackgroundResource(R.drawable.shape_calendar_default_bg);
                        // Current-month cells are matched against availableData whether or not
                        // continuity is set.
                        for (DateModel dateModel : availableData) {
                            if(dateModel.getValidDate().equals(dateModels[row][cell].getValidDate())){
                                dateModels[row][cell] = dateModel;
                                if (dateModel.getCount() == 0) {
                                    cover.setTextColor(COLOR_LIGHT_GRAY);
                                } else {
                                    cover.setTextColor(COLOR_BLACK);
                                }
                                if(showCount) {
                                    covertv.setText(dateModel.getCount()+"\u5f20");
                                }else
                                {
                                    covertv.setText("");
                                }

                            }
                        }
                        Log.i("MSG","\u7ed8\u5236\u65e5\u5386\u7684\u65e5\u671f\u5b57\u7b26\u4e32\uff1a" + dateModels[row][cell].getValidDate());
                        for (DateModel dateModel : selectData) {
                            if(dateModel.getValidDate().equals(dateModels[row][cell].getValidDate())){
                                cover.setTextColor(Color.parseColor("#ffffff"));
                                covertv.setTextColor(Color.parseColor("#ffffff"));
                                cellLinearLayout.setBackgroundResource(R.drawable.shape_calendar_select_bg);
                            }
                        }
                        // Only advanced for drawn days of this month, so the trailing branch
                        // starts once it passes dayInMonth.
                        dayOfMonth++;
                    }
                    else{
                        // 本月之后用下个月的日期补齐
                        if (currentDate.getMonth() == 11) {
                            // After December, trailing days belong to January of the next year.
                            dateModels[row][cell] = new DateModel(formatDate(new Date(currentDate.getYear()+1,0,whichDay)),-1);
                        } else {
                            dateModels[row][cell] = new DateModel(formatDate(new Date(currentDate.getYear(),currentDate.getMonth()+1,whichDay)),-1);
                        }
                        cover.setText(Integer.toString(whichDay));
                        cover.setTextColor(COLOR_LIGHT_GRAY);
                        cover.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        covertv.setText("");
                        covertv.setTextSize(10);
                        covertv.setTextColor(COLOR_LIGHT_GRAY);
                        cellLinearLayout.setBackgroundResource(R.drawable.shape_calendar_default_bg);
                        // Trailing cells get styling only with continuity on, the same as leading
                        // cells.
                        if (continuity) {

                            for (DateModel dateModel : availableData) {
                                if(dateModel.getValidDate().equals(dateModels[row][cell].getValidDate())){
                                    dateModels[row][cell] = dateModel;
                                    if (dateModel.getCount() == 0) {
                                        cover.setTextColor(COLOR_LIGHT_GRAY);
                                    } else {
                                        cover.setTextColor(COLOR_BLACK);
                                    }
                                    if(showCount) {
                                        covertv.setText(dateModel.getCount()+"\u5f20");
                                    }else
                                    {
                                        covertv.setText("");
                                    }

                                }
                            }
                            Log.i("MSG","\u7ed8\u5236\u65e5\u5386\u7684\u65e5\u671f\u5b57\u7b26\u4e32\uff1a" + dateModels[row][cell].getValidDate());
                            for (DateModel dateModel : selectData) {
                                if(dateModel.getValidDate().equals(dateModels[row][cell].getValidDate())){
                                    cover.setTextColor(Color.parseColor("#ffffff"));
                                    covertv.setTextColor(Color.parseColor("#ffffff"));
                                    cellLinearLayout.setBackgroundResource(R.drawable.shape_calendar_select_bg);
                                }
                            }
                        }
                        // Counts trailing days from 1. For example, a 30-day month starting on
                        // Sunday leaves 12 cells showing 1 to 12.
                        whichDay++;
                    }
                }
            }
        }
    }
    /**
     * Walks from currentPage to child 1 (the day block), then to the row, then to the cell. The
     * casts assume the structure from buildCalendarGrid stays unchanged.
     */
    public final LinearLayout getDayLayout(int row,int cell){
        return (LinearLayout) ((LinearLayout)((LinearLayout)  currentPage.getChildAt(1)).getChildAt(row)).getChildAt(cell);
    }

    /**
     * Year and 1-based month of currentDate joined by a dash, each passed through addZero with
     * widths 4 and 2.
     */
    public String getCalendarYearAndMonth() {
        return DateTimeUitl.addZero(currentDate.getYear() + 1900, 4)
                + "-" + DateTimeUitl.addZero(currentDate.getMonth() + 1, 2);
    }

    public String getCalendarYear() {
        return DateTimeUitl.addZero(currentDate.getYear() + 1900, 4);
    }

    public String getCalendarMonth() {
        return DateTimeUitl.addZero(currentDate.getMonth() + 1, 2);
    }

    /**
     * Called after every month change with the full year and a 1-based month.
     */
    public interface OnCalendarDateChangedListener {
        void onDateChanged(int year, int month);
    }

    /**
     * Receives the grid position and the DateModel stored for it. That is either a placeholder
     * with count -1 or the matching availableData entry.
     */
    public interface OnCalendarClickListener {
        void onDayClick(int row, int column, DateModel dateModel);
    }

    public OnCalendarDateChangedListener getOnCalendarDateChangedListener() {
        return onCalendarDateChangedListener;
    }

    public void setOnCalendarDateChangedListener(
            OnCalendarDateChangedListener onCalendarDateChangedListener) {
        this.onCalendarDateChangedListener = onCalendarDateChangedListener;
    }

    public OnCalendarClickListener getOnCalendarClickListener() {
        return onCalendarClickListener;
    }

    public void setOnCalendarClickListener(
            OnCalendarClickListener onCalendarClickListener) {
        this.onCalendarClickListener = onCalendarClickListener;
    }

    public Date getThisday() {
        return thisDay;
    }

    public void setThisday(Date thisday) {
        this.thisDay = thisday;
    }

    /**
     * Builds the string that every cell is matched on: year, 1-based month and day joined by
     * dashes, each run through addZero with widths 4, 2 and 2. Entries in availableData and
     * selectData must use the same form to match.
     */
    public final String formatDate(Date date)
    {
        return DateTimeUitl.addZero(date.getYear() + 1900, 4) + "-" +
                DateTimeUitl.addZero(date.getMonth() + 1, 2) + "-" +
                DateTimeUitl.addZero(date.getDate(), 2);
    }
}
