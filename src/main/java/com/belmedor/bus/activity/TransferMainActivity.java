/*
 * Runs the transit-transfer search screen: the user sets a start and end place, a departure time
 * and a subway preference, and the screen requests a route. The start and end can come from the
 * cached location, a picker screen, a history row, a swap, or the saved home and company places.
 * Every path writes the shared startModel and endModel fields and redraws the two labels. Once
 * both ends are set, saveAndSearch or an inline copy of it stores the pair in history and calls
 * queryTransfer, which either offers walking navigation or opens TransferTypeActivity. Home and
 * company places load in onResume and save after a picker result; uiHandler message 1001 redraws
 * their labels.
 */
package com.belmedor.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CenterBean;
import com.belmedor.base.model.MyHomeAndCompanyModel;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.StoreSearchTransferHistory;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.widget.MyPopupWindow;
import com.belmedor.base.widget.NetTimePicker.DateItem;
import com.belmedor.base.widget.NetTimePicker.HourItem;
import com.belmedor.base.widget.NetTimePicker.MinuteItem;
import com.belmedor.base.widget.NetTimePicker.TimePicker;
import com.belmedor.bus.R;
import com.belmedor.bus.R2;
import com.belmedor.bus.adapter.SearchAddressHistoryListBusAdapter;
import com.belmedor.bus.model.TransferModel;
import com.belmedor.bus.util.ServerBusURL;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 换乘主页面
 */
public class TransferMainActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call, so nothing
     * may touch them before it.
     */
    @BindView(R2.id.switch_btn)
    public ImageView switchBtn;
    @BindView(R2.id.title_view)
    public TextView titleView;
    @BindView(R2.id.start_poi_view)
    public TextView startPoiView;
    @BindView(R2.id.end_poi_view)
    public TextView endPoiView;
    @BindView(R2.id.select_or_update_home_address_btn)
    public TextView selectOrUpdateHomeAddressBtn;
    @BindView(R2.id.home_address_view)
    public TextView homeAddressView;
    @BindView(R2.id.select_or_update_company_address_btn)
    public TextView selectOrUpdateCompanyAddressBtn;
    @BindView(R2.id.company_address_view)
    public TextView companyAddressView;
    @BindView(R2.id.search_history_list_view)
    public MyListView searchHistoryListView;
    @BindView(R2.id.clear_history_btn)
    public TextView clearHistoryBtn;
    @BindView(R2.id.cb_subway)
    public CheckBox cbSubway;
    @BindView(R2.id.ll_search_list)
    public LinearLayout llSearchList;
    @BindView(R2.id.rv_search_list)
    public RecyclerView rvSearchList;
    @BindView(R2.id.history_main_view)
    public LinearLayout historyMainView;
    @BindView(R2.id.ll_used_location_and_search_history)
    public LinearLayout llUsedLocationAndSearchHistory;
    @BindView(R2.id.tv_departure_time)
    public TextView tvDepartureTime;
    /**
     * True while the swap arrow is in its initial orientation; each swap click toggles it, and
     * initStartLocation uses it to rotate the arrow back.
     */
    public boolean switched = true;
    /**
     * The chosen start and end places; null means unset. Each search path checks that both are
     * non-null before it queries.
     */
    public SearchResultModel startModel = null;
    public SearchResultModel endModel = null;//保存站点信息
    /**
     * Saved home and company places from the server, matched by type 1 and type 2; null until a
     * response arrives.
     */
    public MyHomeAndCompanyModel homeModel = null;
    public MyHomeAndCompanyModel companyModel = null;

    //保存历史信息
    public SearchAddressHistoryListBusAdapter historyAdapter;

    /**
     * The current departure time as plain integers. The picker uses them as wheel positions, which
     * works because the hour and minute lists start at 0.
     */
    public int departureHour;
    public int departureMinute;

    /**
     * 时间数据
     */
    public List<DateItem> timeItems ;
    /**
     * Tells rotateArrow which way to turn: 0 means turn 0 to 180 degrees, anything else means turn
     * 180 back to 0. It flips only when the animation ends.
     */
    public int arrowState = 0;

    /**
     * Type 1 for the pivot is Animation.RELATIVE_TO_SELF, so the view spins about its centre.
     * setFillAfter keeps the end angle, so the next call must start from it.
     */
    public final void rotateArrow(View view) {
        RotateAnimation rotate;
        if (arrowState == 0) {
            rotate = new RotateAnimation(0, 180, 1, 0.5f, 1, 0.5f);
        } else {
            rotate = new RotateAnimation(180, 0, 1, 0.5f, 1, 0.5f);
        }
        rotate.setDuration(500);
        rotate.setRepeatCount(0);
        rotate.setFillAfter(true);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Flipping here rather than at start means a second tap during the 500 ms
                // animation reads the old state and plays the same direction again.
                arrowState = arrowState == 0 ? 1 : 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(rotate);
    }

    /**
     * Resets the form: the start becomes the cached device location if there is one, the end is
     * always cleared, and the arrow is restored.
     */
    public void initStartLocation() {
        if (LocationUtil.getCachedLocation() != null) {
            startModel = null;
            startModel = new SearchResultModel();
            CenterBean centerBean = new CenterBean();
            // The empty string is appended so a null POI name shows as text rather than failing.
            // The nickname is set blank so the label shows the plain name.
            startModel.setName(LocationUtil.getCachedLocation().getPoiName() + "");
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
        if (!switched) {
            // Forcing state 1 makes rotateArrow play 180 to 0, which turns a swapped arrow back to
            // its starting angle.
            arrowState =1;
            rotateArrow(switchBtn);
        }
        switched = true;
        if (startModel != null) {
            startPoiView.setText(TextUtils.isEmpty(startModel.getNickName()) ? startModel.getName() : formatPoiName(startModel));
        } else {
            startPoiView.setText("");
        }
        endPoiView.setText("");
    }

    /**
     * Builds one DateItem holding 24 hours, each with 60 minutes. Values and display text are
     * unpadded, so 5 is "5" and not "05".
     */
    public void initTimeItems() {
        List<HourItem> hourItems = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            HourItem hourItem = new HourItem();
            hourItem.setValue(String.valueOf(i));
            hourItem.setDisplayText(i + "");

            List<MinuteItem> minuteItems = new ArrayList<>();
            for (int j = 0; j < 60; j++) {
                MinuteItem minuteItem = new MinuteItem();
                minuteItem.setValue(String.valueOf(j));
                minuteItem.setDisplayText(j + "");
                minuteItems.add(minuteItem);
            }
            hourItem.setMinutes(minuteItems);
            hourItems.add(hourItem);
        }
        DateItem dateItem = new DateItem();
        dateItem.setHours(hourItems);
        timeItems = new ArrayList<>();
        timeItems.add(dateItem);
    }

    /**
     * Shows the departure-time popup and dims the screen behind it; the dismiss listener restores
     * full opacity however the popup closes.
     */
    public void showTimePicker() {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.pop_set_off_time_layout, null);
        final MyPopupWindow popupWindow = new MyPopupWindow(this, popupView);

        ViewUtil.setOverlayAlpha(this, 0.2f);

        popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtil.setOverlayAlpha(TransferMainActivity.this, 1.0f);
            }
        });
        ImageView diss_btn = (ImageView) popupView.findViewById(R.id.popview_diss_btn);
        diss_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        final TimePicker picker = (TimePicker) popupView.findViewById(R.id.time_picker);
        // The wheels start at the stored hour and minute before setData supplies the 24 by 60
        // items built by initTimeItems.
        picker.setIfShowData(false);
        picker.setHourcePosition(departureHour);
        picker.setMinutePosition(departureMinute);
        picker.setData(timeItems);
        final TextView sureBtn = (TextView) popupView.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TMLogUtil.i("TimePickerLog", picker.getSelectedString());
                // Assumes the picker returns "H:M". For example, "14:30" sets departureHour 14 and
                // departureMinute 30.
                String[] timeArr = picker.getSelectedString().split(":");
                departureHour = Integer.parseInt(timeArr[0]);
                departureMinute = Integer.parseInt(timeArr[1]);
                // Minutes below 9 take the ":0" prefix. For "7:5" the prefix "07:0" and "5" go to
                // TextHelper.appendAndShow for the label. Hours below 9 also gain a leading "0",
                // so "7:30" shows as "07:30".
                if(Integer.parseInt(timeArr[1]) < 9){
                    if(Integer.parseInt(timeArr[0]) < 9){
                        TextHelper.appendAndShow(TextHelper.newStringBuilder("0").append(timeArr[0]).append(":0"), timeArr[1], tvDepartureTime);
                    }else{
                        TextHelper.appendAndShow(new StringBuilder().append(timeArr[0]).append(":0"), timeArr[1], tvDepartureTime);
                    }
                }else {
                    if(Integer.parseInt(timeArr[0]) < 9){
                        tvDepartureTime.setText(TextHelper.newStringBuilder("0").append(picker.getSelectedString()).toString());
                    }else {
                        tvDepartureTime.setText(picker.getSelectedString());
                    }
                }
                // A new time searches again at once, but only if both ends are already set.
                saveAndSearch();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * The shared save-then-query step: it does nothing until both ends exist, then stores a map
     * with "start" and "end" keys, the same keys the history row click reads back.
     */
    public void saveAndSearch() {
        if (startModel != null && endModel != null) {
            //保存历史
            Map<String, SearchResultModel> hisMap = new HashMap<>();
            hisMap.put("start", startModel);
            hisMap.put("end", endModel);
            StoreSearchTransferHistory.getInstance().addRecord(TransferMainActivity.this, hisMap);
            queryTransfer(startModel, endModel);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 60005 comes from the address picker. Request 60006 set the start and 60007 the
        // end, matching the jumpForResult calls in onViewClicked.
        if (resultCode == 60005) {
            if (requestCode == 60006) {
                startModel = (SearchResultModel) data.getSerializableExtra("model");
            } else if (requestCode == 60007) {
                endModel = (SearchResultModel) data.getSerializableExtra("model");
            }

            // Both labels are redrawn because either model may have changed. A place with a
            // nickname is shown through formatPoiName.
            if (startModel != null) {
                startPoiView.setText(TextUtils.isEmpty(startModel.getNickName()) ? startModel.getName() : formatPoiName(startModel));
            } else {
                startPoiView.setText("");
            }
            if (endModel != null) {
                endPoiView.setText(TextUtils.isEmpty(endModel.getNickName()) ? endModel.getName() : formatPoiName(endModel));
            } else {
                endPoiView.setText("");
            }
            //保存历史
            saveAndSearch();


        }else if(resultCode == 60002){
            int type = -1;
            if (requestCode == 60003) {
                type = 1;//家
            } else if (requestCode == 60004) {
                type = 2;//公司
            }

            // Unlike the 60005 branch, this place arrives as a JSON string, not a Serializable
            // extra, so it is parsed with Gson.
            final SearchResultModel addressModel = new Gson().fromJson(data.getStringExtra("model"), SearchResultModel.class);
            showLoadingProgressBar("");

            HttpUtils httpUtils = HttpUtils.getSington();
            String deviceId = ViewUtil.getDeviceId(this);
            // Sends a PUT with a JSON body of type, userId (the device id), name and a nested
            // center holding lat and lng.
            RequestParams page_params = new BaseRequestParams(HttpUrl.myPoiUrl);
            Map<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("type", type);
            bodyMap.put("userId", deviceId);
            bodyMap.put("name", addressModel.getName());
            Map<String, Object> centerMap = new HashMap<>();
            centerMap.put("lat", addressModel.getCenter().getLat());
            centerMap.put("lng", addressModel.getCenter().getLng());

            bodyMap.put("center", centerMap);
            String body = new Gson().toJson(bodyMap);
            // If the encoding is rejected, stringBody stays null and that null is still set as the
            // request body.
            StringBody stringBody = null;
            try {
                stringBody = new StringBody(body, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            page_params.setRequestBody(stringBody);
            httpUtils.put(page_params, new HttpUtils.HttpCallback() {
                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after the request ends either way, so the spinner shown above is always
                    // closed.
                    closeLoadingProgressBar();
                }

                @Override
                public void onSuccess(String result) {
                    // The server echoes the saved place. Its type, not the request code, decides
                    // whether it replaces homeModel or companyModel.
                    MyHomeAndCompanyModel model = TextHelper.fromJsonString(result, MyHomeAndCompanyModel.class);
                    if (model.getType() == 1) {
                        homeModel = model;
                    } else if (model.getType() == 2) {
                        companyModel = model;
                    }
                    // The label update goes through uiHandler message 1001, the same refresh that
                    // onResume uses.
                    uiHandler.sendEmptyMessage(1001);
                }

                @Override
                public void onCommonError(ErrorResultModel error) {
                    if (error.getStatus() == 70001) {

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }
            });
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_transfer_main);
        ButterKnife.bind(this);

        // The start location is set before the adapter and time fields exist; initStartLocation
        // touches only the location fields, the arrow and the two labels.
        titleView.setText("");
        initStartLocation();
        historyAdapter = new SearchAddressHistoryListBusAdapter(this);
        searchHistoryListView.setAdapter(historyAdapter);
        // The default departure time is the current time, split on ":". This assumes the formatted
        // string begins with hour:minute.
        String currentTime = DateTimeUitl.getCurrentDate("");
        String[] timesplit = currentTime.split(":");
        departureHour = Integer.parseInt(timesplit[0]);
        departureMinute = Integer.parseInt(timesplit[1]);
        initTimeItems();
        // On one particular build, matched by package name, the subway checkbox is hidden and the
        // preference keeps its "NO_SUBWAY" default.
        if (getPackageName().equals("com.belmedor.tmbus.changchunxing")) {
            cbSubway.setVisibility(View.GONE);
        }
        cbSubway.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked allows subway ("NONE"); unchecked excludes it ("NO_SUBWAY"). Each toggle
                // runs the search again if both ends are set.
                if (isChecked) {
                    transferPreference = "NONE";
                } else {
                    transferPreference = "NO_SUBWAY";
                }
                //保存历史
                saveAndSearch();
            }
        });

        searchHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history row is a map with "start" and "end" keys. It queries directly without
                // saveAndSearch, so reopening a row does not add a new history record.
                startModel = historyAdapter.getItem(position).get("start");
                endModel = historyAdapter.getItem(position).get("end");

                if (startModel != null) {
                    startPoiView.setText(TextUtils.isEmpty(startModel.getNickName()) ? startModel.getName() : formatPoiName(startModel));
                } else {
                    startPoiView.setText("");
                }
                if (endModel != null) {
                    endPoiView.setText(TextUtils.isEmpty(endModel.getNickName()) ? endModel.getName() : formatPoiName(endModel));
                } else {
                    endPoiView.setText("");
                }
                queryTransfer(historyAdapter.getItem(position).get("start"), historyAdapter.getItem(position).get("end"));
            }
        });

        // The caller's "from" value, default 0, is passed unchanged to TransferTypeActivity with
        // each route result.
        fromSource = getIntent().getIntExtra("from",0);
    }

    /**
     * The route query's subway option; the default matches the checkbox starting unchecked.
     */
    public String transferPreference = "NO_SUBWAY";
    /**
     * Built with the no-argument Handler, so it runs on the looper of the thread that creates the
     * activity. Network callbacks post 1001 here to update the home and company labels.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                if (homeModel != null) {
                    homeAddressView.setText(homeModel.getName());
                } else {
                    homeAddressView.setText("");
                }
                if (companyModel != null) {
                    companyAddressView.setText(companyModel.getName());
                } else {
                    companyAddressView.setText("");
                }
            }

        }
    };

    /**
     * Replaced, not refilled, by each resetHistoryListView; the adapter receives this same list.
     */
    public List<Map<String, SearchResultModel>> historyList = new ArrayList<>();

    public int fromSource=0;
    /**
     * Reloads history and the saved places on every return to the screen, so changes made
     * elsewhere show up. The GET sends an empty type with the device id.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetHistoryListView();
        HttpUtils httpUtils = HttpUtils.getSington();
        String deviceId = ViewUtil.getDeviceId(this);
        RequestParams page_params = new BaseRequestParams(HttpUrl.myPoiAltUrl);
        page_params.addBodyParameter("type", "");
        page_params.addBodyParameter("userId", deviceId);
        httpUtils.get(page_params, new HttpUtils.HttpCallback() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                List<MyHomeAndCompanyModel> homeAndCompanyModels = new Gson().fromJson(result, new TypeToken<ArrayList<MyHomeAndCompanyModel>>() {
                }.getType());
                // If the response holds several entries of one type, the last one wins. Other
                // types are ignored.
                for (MyHomeAndCompanyModel model : homeAndCompanyModels) {
                    if (model.getType() == 1) {
                        homeModel = model;
                    } else if (model.getType() == 2) {
                        companyModel = model;
                    }
                }
                uiHandler.sendEmptyMessage(1001);
            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                if (error.getStatus() == 70001) {

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * One handler for all bound clicks, branching on view id. The R2 ids are for the annotation
     * and the R ids are compared at run time.
     */
    @OnClick({R2.id.start_poi_view, R2.id.end_poi_view, R2.id.switch_btn, R2.id.select_or_update_home_address_btn, R2.id
            .tv_departure_time, R2.id.select_or_update_company_address_btn, R2.id.clear_history_btn, R2.id.home_address_left_view, R2.id.company_address_left_view})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.back_view) {
            finish();
        } else if (i == R.id.tv_departure_time) {
            showTimePicker();
        } else if (i == R.id.start_poi_view) {
            // Start and end go along with the picker request so that screen can show the current
            // pair. The result returns through onActivityResult under 60006 or 60007.
            Bundle bundle1 = TextHelper.newStringBundle("flag", "choose_transfer_start_station_flag");
            bundle1.putSerializable("start", startModel);
            bundle1.putSerializable("end", endModel);
            ArouterJumpUtil.jumpForResult("/netcar/SelectAddressActivity", this, bundle1, 60006);
        } else if (i == R.id.end_poi_view) {
            Bundle bundle2 = TextHelper.newStringBundle("flag", "choose_transfer_end_station_flag");
            bundle2.putSerializable("start", startModel);
            bundle2.putSerializable("end", endModel);
            ArouterJumpUtil.jumpForResult("/netcar/SelectAddressActivity", this, bundle2, 60007);
        } else if (i == R.id.switch_btn) {
            // The arrow animation, the switched flag and the two models all change together. After
            // the swap, saveAndSearch queries only if both ends were set.
            rotateArrow(switchBtn);
            switched = !switched;
            SearchResultModel tempModel = startModel;
            startModel = endModel;
            endModel = tempModel;
            if (startModel != null) {
                startPoiView.setText(TextUtils.isEmpty(startModel.getNickName()) ? startModel.getName() : formatPoiName(startModel));
            } else {
                startPoiView.setText("");
            }
            if (endModel != null) {
                endPoiView.setText(TextUtils.isEmpty(endModel.getNickName()) ? endModel.getName() : formatPoiName(endModel));
            } else {
                endPoiView.setText("");
            }
            //保存历史
            saveAndSearch();

        } else if (i == R.id.select_or_update_home_address_btn) {//选择家庭位置
            Bundle bun1 = new Bundle();
            bun1.putSerializable("type", "set_home_address_flag");
            ArouterJumpUtil.jumpForResult("/netcar/SelectHomeAndCompanyActivity", this, bun1, 60003);
        } else if (i == R.id.select_or_update_company_address_btn) {//选择公司位置
            Bundle bun2 = new Bundle();
            bun2.putSerializable("type", "set_company_address_flag");
            ArouterJumpUtil.jumpForResult("/netcar/SelectHomeAndCompanyActivity", this, bun2, 60004);
        } else if (i == R.id.clear_history_btn) {
            StoreSearchTransferHistory.getInstance().clearHistory(TransferMainActivity.this);
            resetHistoryListView();
        } else if (i == R.id.home_address_left_view) {
            // Quick-fill with home needs a saved home place and at least one chosen end; otherwise
            // a toast is shown and nothing changes.
            if (homeModel == null) {
                ToastUtils.showCSToast("请设置家庭的位置信息");
                return;
            } else {
                if (startModel == null && endModel == null) {
                    ToastUtils.showCSToast("当前等位失败,请先选择起点或者终点");
                    return;
                } else {
                    // Home fills the start only when the start alone is empty. When the start is
                    // set, home replaces the end, even if the end is already set.
                    if (startModel == null && endModel != null) {//填起点
                        startModel = new SearchResultModel();
                        // The new model copies only the centre and name. Its nickname stays unset,
                        // so the label shows the plain name.
                        startModel.setCenter(homeModel.getCenter());
                        startModel.setName(homeModel.getName());
                        startPoiView.setText(TextUtils.isEmpty(startModel.getNickName()) ? startModel.getName() : formatPoiName(startModel));
                    } else {
                        endModel = new SearchResultModel();
                        endModel.setCenter(homeModel.getCenter());
                        endModel.setName(homeModel.getName());
                        endPoiView.setText(TextUtils.isEmpty(endModel.getNickName()) ? endModel.getName() : formatPoiName(endModel));
                    }
                    // Same save-and-query steps as saveAndSearch, written out inline.
                    if(startModel!=null&&endModel!=null){
                        //保存历史
                        Map<String, SearchResultModel> hisMap = new HashMap<>();
                        hisMap.put("start", startModel);
                        hisMap.put("end", endModel);
                        StoreSearchTransferHistory.getInstance().addRecord(TransferMainActivity.this, hisMap);
                        queryTransfer(startModel, endModel);
                    }
                }
            }
        } else if (i == R.id.company_address_left_view) {
            if (companyModel == null) {
                ToastUtils.showCSToast("请设置公司的位置信息");
                return;
            } else {
                if (startModel == null && endModel == null) {
                    ToastUtils.showCSToast("当前等位失败,请先选择起点或者终点");
                    return;
                } else {
                    // Same rules as the home branch, using the company place.
                    if (startModel == null && endModel != null) {//填起点
                        startModel = new SearchResultModel();
                        startModel.setCenter(companyModel.getCenter());
                        startModel.setName(companyModel.getName());
                        startPoiView.setText(TextUtils.isEmpty(startModel.getNickName()) ? startModel.getName() : formatPoiName(startModel));
                    } else {
                        endModel = new SearchResultModel();
                        endModel.setCenter(companyModel.getCenter());
                        endModel.setName(companyModel.getName());
                        endPoiView.setText(TextUtils.isEmpty(endModel.getNickName()) ? endModel.getName() : formatPoiName(endModel));
                    }
                    if(startModel!=null&&endModel!=null) {

                        //保存历史
                        Map<String, SearchResultModel> hisMap = new HashMap<>();
                        hisMap.put("start", startModel);
                        hisMap.put("end", endModel);
                        StoreSearchTransferHistory.getInstance().addRecord(TransferMainActivity.this, hisMap);
                        queryTransfer(startModel, endModel);
                    }
                }
            }
        }
    }

    /**
     * When the store returns null or an empty list, both history views are hidden and the adapter
     * is not given the new list.
     */
    public void resetHistoryListView() {
        historyList.clear();
        historyList = StoreSearchTransferHistory.getInstance().loadHistory(TransferMainActivity.this);
        if (historyList != null && historyList.size() > 0) {
            historyMainView.setVisibility(View.VISIBLE);
            clearHistoryBtn.setVisibility(View.VISIBLE);
            historyAdapter.setList(historyList);
        } else {
            historyMainView.setVisibility(View.GONE);
            clearHistoryBtn.setVisibility(View.GONE);
        }
    }

    // Display text for a place that has a nickname
    private String formatPoiName(SearchResultModel model) {
        StringBuilder builder = new StringBuilder();
        TextHelper.appendName(model, builder, "(");
        return TextHelper.appendNickName(model, builder, "");
    }

    /**
     * Sends the route query for the given pair and chooses the next screen from the response.
     * Start and end must both be non-null with centres, since their centres are read without
     * checks.
     */
    public final void queryTransfer(final SearchResultModel start, final SearchResultModel end) {
        // Offline: a toast is shown and no spinner or request follows.
        if (!HttpUtils.getSington().isNetworkAvailable(this)) {
            ToastUtils.showCSToast("");
            return;
        }
        showLoadingProgressBar("");
        // An empty label, as before any time is picked, falls back to the current time. Otherwise
        // the label text is parsed, and it may carry a leading zero such as "07:05".
        String currentTime = tvDepartureTime.getText().toString().equals("") ? DateTimeUitl.getCurrentDate("") : tvDepartureTime.getText().toString();
        String[] timesplit = currentTime.split(":");
        departureHour = Integer.parseInt(timesplit[0]);
        departureMinute = Integer.parseInt(timesplit[1]);
        String hourAndMinute ;
        // Minutes up to 9 are zero-padded and hours are not: "07:05" parses to 7 and 5 and is sent
        // as "7:05", while 14 and 30 become "14:30".
        if(departureMinute <= 9){
            hourAndMinute = departureHour + ":0" + departureMinute ;
        }else{
            hourAndMinute = departureHour + ":" + departureMinute ;
        }

        // The request carries both centres, the time, the fixed arguments 3 and "LESS_TIME", and
        // the current subway preference.
        HttpUtils.getSington().get(ServerBusURL.buildRouteRequest(start.getCenter(), end.getCenter(),hourAndMinute, 3
                , "LESS_TIME", transferPreference), new HttpUtils.HttpCallback() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    //判断是否为近距离且推荐步行
                    TransferModel transferModel = TextHelper.fromJsonString(result, TransferModel.class);
                    // When the service flags the trip as short enough to walk, a map-app chooser
                    // opens with both coordinates and names instead of the route list.
                    if (transferModel.isSuggestWalking()) {
                        AMapUtil.showMapChooser(TransferMainActivity.this, "距离过近，建议步行导航前往",
                                start.getCenter().getLat(), start.getCenter().getLng(), start.getName(),
                                end.getCenter().getLat(),end.getCenter().getLng(), end.getName()
                        );

                    } else {
                        //换乘方案
                        Intent intent = new Intent(TransferMainActivity.this, TransferTypeActivity.class);
                        intent.putExtra("startStationModel", start);
                        intent.putExtra("endStationModel", end);
                        intent.putExtra("transferPreference", transferPreference);
                        // The departure label text is passed as shown, and may be empty if no time
                        // was picked.
                        intent.putExtra("startTime", tvDepartureTime.getText().toString());
                        intent.putExtra("from",fromSource);
                        startActivity(intent);
                    }
                } else {
                    //换乘方案失败无任务提示
                    Intent intent = new Intent(TransferMainActivity.this, TransferTypeActivity.class);
                    intent.putExtra("startStationModel", start);
                    intent.putExtra("endStationModel", end);
                    intent.putExtra("transferPreference", transferPreference);
                    intent.putExtra("startTime", tvDepartureTime.getText().toString());
                    intent.putExtra("from",fromSource);
                    startActivity(intent);
                }
            }

            // Network and server errors do nothing here; onFinished still closes the spinner.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCommonError(ErrorResultModel error) {

            }
        });
    }
}
