/*
 * Hosts a transfer route search screen. Start and end places and a departure time are read from
 * the launching intent, shown in two text fields and a time label, and handed to four
 * FragmentTransferType pages (types 1 to 4) inside a ViewPager with a sliding tab strip. Picking a
 * time in a popup picker, swapping start and end, or choosing a new place on a separate address
 * screen updates startModel, endModel and departureTime, then calls updateSearch on the page at
 * currentPage. Once dataChanged is set, every later page selection refreshes the selected page as
 * well, so pages that were off-screen catch up when shown. When a newly chosen place completes the
 * pair, searchRoute sends a route request and then either offers walking navigation or refreshes
 * the visible page.
 */
package com.belmedor.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.StoreSearchTransferHistory;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.widget.MyPopupWindow;
import com.belmedor.base.widget.NetTimePicker.DateItem;
import com.belmedor.base.widget.NetTimePicker.HourItem;
import com.belmedor.base.widget.NetTimePicker.MinuteItem;
import com.belmedor.base.widget.NetTimePicker.TimePicker;
import com.belmedor.bus.R;
import com.belmedor.bus.frament.FragmentTransferType;
import com.belmedor.bus.model.TransferModel;
import com.belmedor.bus.util.ServerBusURL;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 换乘页面
 */
public class TransferTypeActivity extends BaseActivity {
    /**
     * Titles returned by MyPagerAdapter.getPageTitle. Their count, capped at 4, also sets how many
     * tabs share the screen width in initView.
     */
    public static String[] tabTitles = {
            "",
            "",
            "",
            ""
    };
    /**
     * The four pages built in initView, in type order, so index i holds type i + 1; that is why
     * every caller passes currentPage + 1 or position + 1 to updateSearch.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public boolean switched = true;
    @BindView(R.id.switch_btn)
    public ImageView switchBtn;

    @BindView(R.id.start_poi_view)
    public TextView startPoiView;
    @BindView(R.id.end_poi_view)
    public TextView endPoiView;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public SlidingTabLayout tl_3;
    /**
     * The chosen start place. It stays null when the intent carries no start extra, and each label
     * refresh then shows an empty string.
     */
    public SearchResultModel startModel = null;
    public SearchResultModel endModel = null;
    /**
     * Set by a time choice, a swap or a returned place, and never cleared in this class. While it
     * is true, selecting a page calls updateSearch on that page.
     */
    public boolean dataChanged = false;
    public MyPagerAdapter pagerAdapter;
    /**
     * Index of the selected pager page, kept current by onPageSelected. It starts at 0 to match
     * setCurrentItem(0).
     */
    public int currentPage = 0;
    /**
     * Read from the "from" extra with default 0 and passed unchanged to every page.
     */
    public int from = 0; //受否是首页进来
    /**
     * 0 while the swap icon rests at 0 degrees and 1 while it rests at 180. Only
     * RotationAnimationListener flips it, and only when an animation finishes.
     */
    public int rotationState = 0;
    public String transferPreference;//换成偏好
    /**
     * Start from the current clock time, are replaced by each confirmed picker choice, and serve
     * as the picker's initial positions.
     */
    public int hour, minute;// 初始化时间
    /**
     * Departure time text handed to every page. A missing or empty choice becomes the current time
     * in onCreate.
     */
    public String departureTime;
    @BindView(R.id.tv_departure_time)
    public TextView tvDepartureTime;

    /**
     * A single DateItem holding 24 hours of 60 minutes each. initTimeData builds it once and each
     * picker popup reuses it.
     */
    public List<DateItem> pickerData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_type);
        ButterKnife.bind(this);
        // Either place extra may be absent, leaving its model null; initView then shows an empty
        // field for it.
        startModel = (SearchResultModel) getIntent().getSerializableExtra("startStationModel");
        endModel = (SearchResultModel) getIntent().getSerializableExtra("endStationModel");
        transferPreference = getIntent().getStringExtra("transferPreference");
        from = getIntent().getIntExtra("from", 0);
        departureTime = getIntent().getStringExtra("startTime");

        // The current time string must have hour and minute as its first two ':'-separated parts;
        // otherwise parseInt or the array index throws.
        String currentDate = DateTimeUitl.getCurrentDate("");
        String[] split = currentDate.split(":");
        hour = Integer.parseInt(split[0]);
        minute = Integer.parseInt(split[1]);
        String currtiem;
        // Pads only a single-digit minute. Hour 8 and minute 5 give "8:05"; hour 14 and minute 30
        // give "14:30". The hour is never padded.
        if (minute <= 9) {
            currtiem = hour + ":" + "0" + minute;
        } else {
            currtiem = hour + ":" + minute;
        }
        // With no time passed in, the current time is used for searches while the label keeps its
        // layout text; a passed time is also shown in the label.
        if (departureTime.equals("")) {
            departureTime = currtiem;
        } else {
            tvDepartureTime.setText(departureTime);
        }

        // initView runs after departureTime is settled so that every page receives the final
        // value. initTimeData only has to finish before the first picker opens.
        initView();
        initTimeData();
    }

    /**
     * Builds the picker data: 24 hour items with values 0 to 23, each owning 60 minute items with
     * values 0 to 59, all wrapped in one DateItem. Values and display texts are unpadded, so hour
     * 7 is "7".
     */
    public void initTimeData() {
        List<HourItem> lstHour = new ArrayList<>();
        List<MinuteItem> lstMinute;
        for (int i = 0; i < 24; i++) {
            HourItem hourItemTemp = new HourItem();
            hourItemTemp.setValue(String.valueOf(i));
            hourItemTemp.setDisplayText(i + "");
            // Each hour gets a fresh minute list, so no two hours share one list instance.
            lstMinute = new ArrayList<>();
            for (int j = 0; j < 60; j++) {
                MinuteItem minuteTemp = new MinuteItem();
                minuteTemp.setValue(String.valueOf(j));
                minuteTemp.setDisplayText(j + "");
                lstMinute.add(minuteTemp);
            }
            hourItemTemp.setMinutes(lstMinute);
            lstHour.add(hourItemTemp);
        }

        DateItem dateItem = new DateItem();
        dateItem.setHours(lstHour);
        pickerData = new ArrayList<DateItem>();
        pickerData.add(dateItem);
    }

    /**
     * 显示自定义时间的选择器
     */
    public void showTimePicker() {
        // Switches the label's end icon to the open image. The dismiss listener switches it back,
        // whether the popup closes through the close button or through confirm.
        tvDepartureTime.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_open), null);
        View popview = LayoutInflater.from(this).inflate(R.layout.pop_set_off_time_layout, null);
        final MyPopupWindow popupWindow = new MyPopupWindow(this, popview);
        //设置背景变暗
        ViewUtil.setOverlayAlpha(this, 0.2f);
        popupWindow.showAtLocation(popview, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvDepartureTime.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_folk), null);
                //设置背景全亮
                ViewUtil.setOverlayAlpha(TransferTypeActivity.this,1.0f);
            }
        });

        ImageView dismissImage = popview.findViewById(R.id.popview_diss_btn);
        dismissImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        final TimePicker picker = popview.findViewById(R.id.time_picker);
        picker.setIfShowData(false);
        // hour and minute serve as list positions, which lines up because item i holds value i in
        // initTimeData.
        picker.setHourcePosition(hour);
        picker.setMinutePosition(minute);
        picker.setData(pickerData);

        TextView sureBt = popview.findViewById(R.id.sure_btn);
        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TMLogUtil.i("TimePickerLog", picker.getSelectedString());
                // The selection is split on ':' into hour and minute, the same shape that onCreate
                // parses.
                String[] split = picker.getSelectedString().split(":");
                hour = Integer.parseInt(split[0]);
                minute = Integer.parseInt(split[1]);
                // Zero-pads each part below 10. An hour of 7 with minute 30 gives "07:30", and 12
                // with 30 stays "12:30". For minutes up to 9, a builder such as "07:0" or "12:0"
                // is passed to appendAndShow together with the minute and the label.
                if (Integer.parseInt(split[1]) <= 9) {
                    if (Integer.parseInt(split[0]) <= 9) {
                        TextHelper.appendAndShow(TextHelper.newStringBuilder("0").append(split[0]).append(":0"), split[1], tvDepartureTime);
                    } else {
                        TextHelper.appendAndShow(new StringBuilder().append(split[0]).append(":0"), split[1], tvDepartureTime);
                    }
                } else {
                    if (Integer.parseInt(split[0]) <= 9) {
                        tvDepartureTime.setText(TextHelper.newStringBuilder("0").append(picker.getSelectedString()).toString());
                    } else {
                        tvDepartureTime.setText(picker.getSelectedString());
                    }
                }
                // departureTime is read back from the label, so it holds whatever text the chosen
                // branch produced.
                departureTime = tvDepartureTime.getText().toString();
                // Only the visible page is refreshed now; dataChanged makes the other pages
                // refresh when they are selected.
                Fragment fragment = fragments.get(currentPage);
                if (fragment instanceof FragmentTransferType) {
                    FragmentTransferType fragmentTransferType = (FragmentTransferType) fragment;
                    fragmentTransferType.updateSearch(startModel, endModel, departureTime, currentPage + 1);
                }
                dataChanged = true;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    public void initView() {
        // Page types 1 to 4 are fixed by list position, and all four receive the same places,
        // time, preference and from value.
        fragments.add(FragmentTransferType.newInstance(startModel, endModel, departureTime, transferPreference, 1, from));
        fragments.add(FragmentTransferType.newInstance(startModel, endModel, departureTime, transferPreference, 2, from));
        fragments.add(FragmentTransferType.newInstance(startModel, endModel, departureTime, transferPreference, 3, from));
        fragments.add(FragmentTransferType.newInstance(startModel, endModel, departureTime, transferPreference, 4, from));

        // getItem hands out the instances kept in fragments, which lets the activity call
        // updateSearch on those instances directly.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage updates even when dataChanged is false, so later refreshes target
                // the page the user is on.
                currentPage = position;
                // Before any change, pages show what newInstance gave them; after a change, each
                // selection reruns the search with the current places and time.
                if (dataChanged) {
                    Fragment fragment = fragments.get(position);
                    if (fragment instanceof FragmentTransferType) {
                        FragmentTransferType fragmentTransferType = (FragmentTransferType) fragment;
                        fragmentTransferType.updateSearch(startModel, endModel, departureTime, position + 1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab width is the screen width minus 290 px, divided by the tab count (at most 4). On a
        // 1080 px screen with 4 titles, (1080 - 290) / 4 = 197 px per tab, converted to dp; the
        // indicator is 40 dp narrower than a tab.
        int count = tabTitles.length < 4 ? tabTitles.length : 4;
        int tabWidth = (ScreenUtils.getScreenWidth(this) - 290) / count;
        tl_3.setTabWidth(ScreenUtils.px2dp(this, tabWidth));
        tl_3.setIndicatorWidth(
                ScreenUtils.px2dp(this, tabWidth) - 40);
        tl_3.setViewPager(viewPager);
        // Without a nickname the label is the plain name. Otherwise appendName writes into a
        // builder with "(" and appendNickName adds to it, and the label is whatever string
        // appendNickName returns. The same logic recurs wherever a label is redrawn.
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

    /**
     * Handles the address screen's reply. Result code 60005 with request code 60006 replaces the
     * start place, and with 60007 replaces the end place, matching the request codes sent in
     * onViewClicked. Any other result code changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 60005) {
            if (requestCode == 60006) {
                startModel = (SearchResultModel) data.getSerializableExtra("model");
            } else if (requestCode == 60007) {
                endModel = (SearchResultModel) data.getSerializableExtra("model");
            }
            // Set even when only one end is known, so later page switches refresh with an
            // incomplete pair.
            dataChanged = true;
            // Only a complete pair is stored in the search history, under the keys "start" and
            // "end", and sent to searchRoute.
            if (startModel != null && endModel != null) {
                Map<String, SearchResultModel> searchMap = new HashMap<>();
                searchMap.put("start", startModel);
                searchMap.put("end", endModel);
                StoreSearchTransferHistory.getInstance().addRecord(TransferTypeActivity.this, searchMap);
                searchRoute(startModel, endModel);
            }
        }
    }

    /**
     * Sends one route request between the two places' centers and shows a loading bar that
     * onFinished closes. The parameters shadow the fields: the request, the walking chooser and
     * the updateSearch calls use the captured pair, while the TransferTypeActivity.this references
     * read the fields.
     */
    private void searchRoute(final SearchResultModel startModel, final SearchResultModel endModel) {
        showLoadingProgressBar("");
        // Every request uses mode LESS_TIME, the literal 3 and the stored transferPreference.
        String situMode = "LESS_TIME";
        String startTimes = "";
        String currentDate = DateTimeUitl.getCurrentDate("");
        if (tvDepartureTime.getText().toString().contains("")) {
            String[] split = currentDate.split(":");
            hour = Integer.parseInt(split[0]);
            minute = Integer.parseInt(split[1]);
            if (minute <= 9) {
                startTimes = hour + ":" + "0" + minute;
            } else {
                startTimes = hour + ":" + minute;
            }
        } else {
            startTimes = tvDepartureTime.getText().toString();
        }
        HttpUtils.getSington().get(ServerBusURL.buildRouteRequest(startModel.getCenter(), endModel.getCenter(), startTimes, 3, situMode, transferPreference), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty body skips parsing and goes straight to redrawing the labels and
                // refreshing the visible page.
                if (!StringUtils.isEmpty(result)) {
                    TransferModel transferModel = TextHelper.fromJsonString(result, TransferModel.class);
                    // When the parsed response suggests walking, a map chooser opens with the
                    // coordinates and names of both places, and no page is refreshed.
                    if (transferModel.isSuggestWalking()) {
                        AMapUtil.showMapChooser(TransferTypeActivity.this, "距离过近，建议步行导航前往", startModel.getCenter().getLat(), startModel.getCenter().getLng(), startModel.getName(), endModel.getCenter().getLat(), endModel.getCenter().getLng(), endModel.getName());
                    } else {
                        if (TransferTypeActivity.this.startModel != null) {
                            String name;
                            if (TextUtils.isEmpty(TransferTypeActivity.this.startModel.getNickName())) {
                                name = TransferTypeActivity.this.startModel.getName();
                            } else {
                                StringBuilder builder = new StringBuilder();
                                TextHelper.appendName(TransferTypeActivity.this.startModel, builder, "(");
                                name = TextHelper.appendNickName(TransferTypeActivity.this.startModel, builder, "");
                            }
                            startPoiView.setText(name);
                        } else
                            startPoiView.setText("");
                        if (TransferTypeActivity.this.endModel != null) {
                            String name;
                            if (TextUtils.isEmpty(TransferTypeActivity.this.endModel.getNickName())) {
                                name = TransferTypeActivity.this.endModel.getName();
                            } else {
                                StringBuilder builder = new StringBuilder();
                                TextHelper.appendName(TransferTypeActivity.this.endModel, builder, "(");
                                name = TextHelper.appendNickName(TransferTypeActivity.this.endModel, builder, "");
                            }
                            endPoiView.setText(name);
                        } else
                            endPoiView.setText("");
                        Fragment fragment = fragments.get(currentPage);
                        if (fragment instanceof FragmentTransferType) {
                            FragmentTransferType fragmentTransferType = (FragmentTransferType) fragment;
                            fragmentTransferType.updateSearch(startModel, endModel, departureTime, currentPage + 1);
                        }
                        // Tells the pager its data changed after the visible page has been given
                        // the new search.
                        pagerAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (TransferTypeActivity.this.startModel != null) {
                        String name;
                        if (TextUtils.isEmpty(TransferTypeActivity.this.startModel.getNickName())) {
                            name = TransferTypeActivity.this.startModel.getName();
                        } else {
                            StringBuilder builder = new StringBuilder();
                            TextHelper.appendName(TransferTypeActivity.this.startModel, builder, "(");
                            name = TextHelper.appendNickName(TransferTypeActivity.this.startModel, builder, "");
                        }
                        startPoiView.setText(name);
                    } else
                        startPoiView.setText("");
                    if (TransferTypeActivity.this.endModel != null) {
                        String name;
                        if (TextUtils.isEmpty(TransferTypeActivity.this.endModel.getNickName())) {
                            name = TransferTypeActivity.this.endModel.getName();
                        } else {
                            StringBuilder builder = new StringBuilder();
                            TextHelper.appendName(TransferTypeActivity.this.endModel, builder, "(");
                            name = TextHelper.appendNickName(TransferTypeActivity.this.endModel, builder, "");
                        }
                        endPoiView.setText(name);
                    } else
                        endPoiView.setText("");

                    Fragment fragment = fragments.get(currentPage);
                    if (fragment instanceof FragmentTransferType) {
                        FragmentTransferType fragmentTransferType = (FragmentTransferType) fragment;
                        fragmentTransferType.updateSearch(startModel, endModel, departureTime, currentPage + 1);
                    }
                    pagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * Bound by ButterKnife to the two place fields, the swap icon and the time label.
     */
    @OnClick({R.id.start_poi_view, R.id.end_poi_view, R.id.switch_btn, R.id.tv_departure_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_departure_time:
                showTimePicker();
                break;
            // Opens the address screen by route with both current places and a flag marking the
            // start as the one being chosen. The reply comes back to onActivityResult under
            // request code 60006.
            case R.id.start_poi_view: {
                Bundle bundle = TextHelper.newStringBundle("flag", "choose_transfer_start_station_flag");
                bundle.putSerializable("start", startModel);
                bundle.putSerializable("end", endModel);
                ArouterJumpUtil.jumpForResult("/netcar/SelectAddressActivity", this, bundle, 60006);
                break;
            }
            // Same as the start case, but flagged for the end place and replied to under 60007.
            case R.id.end_poi_view: {
                Bundle bundle = TextHelper.newStringBundle("flag", "choose_transfer_end_station_flag");
                bundle.putSerializable("start", startModel);
                bundle.putSerializable("end", endModel);
                ArouterJumpUtil.jumpForResult("/netcar/SelectAddressActivity", this, bundle, 60007);
                break;
            }
            case R.id.switch_btn: {
                // Rotates about the icon's center from its resting angle to the other one: state 0
                // turns 0 to 180, state 1 turns 180 to 0. setFillAfter keeps the final angle. The
                // state flips only when the animation ends, so a click during a running turn
                // starts from the old angle.
                final RotateAnimation rotateAnim = new RotateAnimation(
                        rotationState == 0 ? 0 : 180,
                        rotationState == 0 ? 180 : 0,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnim.setDuration(500);
                rotateAnim.setRepeatCount(0);
                rotateAnim.setFillAfter(true);
                rotateAnim.setAnimationListener(new RotationAnimationListener(this));
                switchBtn.startAnimation(rotateAnim);
                switched = !switched;

                // Swaps start and end even when one or both are null, then redraws both labels
                // from the swapped values.
                SearchResultModel temp = startModel;
                startModel = endModel;
                endModel = temp;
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
                } else
                    startPoiView.setText("");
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
                } else
                    endPoiView.setText("");

                // A swap marks the data as changed and refreshes only the visible page; unlike a
                // newly chosen place, it sends no route request and writes no history record.
                dataChanged = true;
                Fragment fragment = fragments.get(currentPage);
                if (fragment instanceof FragmentTransferType) {
                    FragmentTransferType fragmentTransferType = (FragmentTransferType) fragment;
                    fragmentTransferType.updateSearch(startModel, endModel, departureTime, currentPage + 1);
                }
            }
        }
    }

    /**
     * Serves the activity's fragments list and tabTitles by position. getCount follows
     * fragments.size(), so tabTitles needs at least as many entries as there are pages; with 4 of
     * each, positions 0 to 3 are valid.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
