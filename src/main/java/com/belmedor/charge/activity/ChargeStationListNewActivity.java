/*
 * Shows a searchable, filterable list of charging stations, loaded from the server and sorted by
 * each station's distance from the cached location. onCreate fetches the filter options once (pay,
 * standard and charge tags plus a city/area tree) and reloads the list on each keyword edit. Every
 * filter change goes through buildQuery, which rewrites the shared fields cityIds, cityName,
 * keyword and conditionIds; loadStations then posts those fields as they stand, so buildQuery must
 * run first. The fourth filter popup keeps its view between openings, and the area selection flags
 * live on the shared ChargeAreaBean objects until they are cleared.
 */
package com.belmedor.charge.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.widget.FixedPopupWindow;
import com.belmedor.charge.adapter.PopAreaAdapter;
import com.belmedor.charge.adapter.PopCityAdapter;
import com.belmedor.charge.adapter.PopDistanceNewAdapter;
import com.belmedor.charge.adapter.ShationListNewAdapter;
import com.belmedor.charge.model.ChargeAreaBean;
import com.belmedor.charge.model.ChargeCityBean;
import com.belmedor.charge.model.ChargeStationNewBean;
import com.belmedor.charge.model.CityBean;
import com.belmedor.charge.model.SearchConditionBean;
import com.belmedor.charge.model.SearchConditionTagBean;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.charge.view.RangeSeekbar;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Activity whose list content depends on the query fields below, which only buildQuery writes and
 * only loadStations reads.
 */
public class ChargeStationListNewActivity extends BaseActivity {
    @BindView(R.id.id_charge_list)
    public ImageView idChargeList;
    @BindView(R.id.shation_listview)
    public ListView shationListview;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.shation_list_rg)
    public RadioGroup shationListRg;
    @BindView(R.id.keyword_view)
    public EditText keywordView;

    /**
     * Stays null until the first successful load; onResume uses null or empty to decide whether to
     * show the loading dialog.
     */
    public List<ChargeStationNewBean> stations;
    public ShationListNewAdapter listAdapter;
    public SearchConditionBean searchCondition;
    /**
     * Rebuilt on each buildQuery call; it holds the selected area ids, the cached city's id, or
     * the fixed city id, and is empty when only cityName is used.
     */
    public List<String> cityIds = new ArrayList<>();
    public String cityName; //未选择片区和城市时，使用定位的城市名称查询站点
    public String keyword;
    /**
     * Holds at most one id per tag filter, always in pay, standard, charge order.
     */
    public List<String> conditionIds = new ArrayList<>();
    //支付方式标签
    public List<SearchConditionTagBean> payTags = new ArrayList<>();
    /**
     * -1 means no pay tag is chosen; otherwise it is a position in payTags, which fills only after
     * the condition request succeeds.
     */
    public int payIndex = -1;
    //标准筛选标签
    public List<SearchConditionTagBean> standardTags = new ArrayList<>();
    public int standardIndex = -1;
    //充电筛选标签
    public List<SearchConditionTagBean> chargeTags = new ArrayList<>();
    public int chargeIndex = -1;

    /**
     * Re-read from the cache on each buildQuery call rather than kept up to date here.
     */
    public CityBean selectedCity;
    public ListView cityListView;
    public ListView areaListView;
    public TextView distanceText;
    public TextView saveText;
    public TextView clearText;
    public LinearLayout popupLayout;
    public PopCityAdapter cityAdapter;
    public PopAreaAdapter areaAdapter;
    /**
     * City entries from the condition response, each with a child list of areas whose select flags
     * are toggled in place by the area popup.
     */
    public List<ChargeCityBean> cityLocations = new ArrayList<>();
    public RangeSeekbar rangeSeekbar;

    /**
     * Area ids toggled on in the popup; while non-empty they replace the city in the query and
     * turn off the distance cutoff in loadStations.
     */
    public List<String> selectedAreaIds = new ArrayList<>();
    public int selectedCityIndex = 0;  //当前选择的城市角标
    public int lastCityIndex = 0;  //上次选择城市角标
    /**
     * Compared directly against each station's computed distance; it is changed by the seek bar
     * and by area picks, but applied only while distanceFilterEnabled is set and no area is
     * selected.
     */
    public double maxDistance = 10.0d;
    /**
     * Inflated on the first opening of the fourth filter and reused afterwards, so its adapters,
     * list positions and slider keep their state.
     */
    public View popupView = null;
    public boolean distanceFilterEnabled = false; // 是否已经手动确定距离过滤

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_shation_list_new);
        // Binding must come before any use of the @BindView fields, including the adapter setup
        // just below.
        ButterKnife.bind(this);
        listAdapter = new ShationListNewAdapter(this);
        shationListview.setAdapter(listAdapter);

        // Under this one package name the map-list button is hidden; buildQuery uses the same
        // check to pin a fixed city id.
        if (getPackageName().equals("com.belmedor.tmbus.jinzhou")) {
            idChargeList.setVisibility(View.GONE);
        } else {
            idChargeList.setVisibility(View.VISIBLE);
        }

        // Fills the query fields before onResume triggers the first loadStations call.
        buildQuery();

        // Fetches the filter options; failures are ignored, so the tag lists and city tree stay
        // empty and the popups open empty.
        BaseRequestParams params = new BaseRequestParams(HttpUrl.stationConditionUrl);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    searchCondition = new Gson().fromJson(result, SearchConditionBean.class);
                    if (searchCondition != null) {
                        // addAll appends, but this request runs once per onCreate, so the lists
                        // start empty; the tag indexes are positions in these lists.
                        payTags.addAll(searchCondition.getPays());
                        standardTags.addAll(searchCondition.getStandards());
                        chargeTags.addAll(searchCondition.getCharges());
                        cityLocations.addAll(searchCondition.getLocation());
                    }
                }

            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }
        });

        keywordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, deletions included, rebuilds the whole query and reloads with the
                // loading dialog.
                buildQuery();
                loadStations(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the loading dialog only when nothing is listed yet; returning to a filled list
        // refreshes it without the dialog.
        if (stations == null || stations.size() == 0)
            loadStations(true);
        else
            loadStations(false);
    }

    /**
     * isLoading controls only whether the dialog is shown; onFinished closes it in both cases.
     */
    public final void loadStations(boolean isLoading) {
        if (isLoading) {
            showLoadingProgressBar("加载中...");
        }

        // Sends the query fields exactly as the last buildQuery left them.
        HttpUtils.getSington().post(ServerChargeNewURL.stationListParams(cityIds, cityName, keyword, conditionIds), new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    // Each successful response replaces the whole station list rather than merging
                    // into it.
                    stations = new Gson().fromJson(result, new TypeToken<ArrayList<ChargeStationNewBean>>() {
                    }.getType());
                    if (stations.size() > 0) {
                        for (ChargeStationNewBean bean : stations) {
                            // Distance is computed on the device from the cached location, then
                            // passed through metersToKilometers so it can be compared with
                            // maxDistance, which the popup labels in kM.
                            double distance = LocationUtil.calculateDistance(LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng(), bean.getLat(), bean.getLon());
                            bean.setDistance(LocationUtil.metersToKilometers(distance));
                        }
                        // The order comes from ChargeStationNewBean.compareTo, and this sort runs
                        // after the distances have been set.
                        Collections.sort(stations, new Comparator<ChargeStationNewBean>() {
                            @Override
                            public int compare(ChargeStationNewBean o1, ChargeStationNewBean o2) {
                                return o1.compareTo(o2);
                            }
                        });

                        // Selected areas were sent as cityIds, so the result is shown as returned
                        // with no distance cutoff; this branch is only reached with a non-empty
                        // list.
                        if (selectedAreaIds.size() != 0) {
                            listAdapter.setList(stations);
                            shationListview.setVisibility(View.VISIBLE);
                            noResultDataView.setVisibility(View.GONE);
                        } else {
                            List<ChargeStationNewBean> data = new ArrayList<>();
                            // The cutoff is inclusive. For example, with maxDistance 5.0 and
                            // stations at 1.2, 4.9, 5.0 and 7.3 km, the first three are kept.
                            if (distanceFilterEnabled) {
                                for (ChargeStationNewBean bean : stations) {
                                    if (bean.getDistance() <= maxDistance)
                                        data.add(bean);
                                }
                            } else {
                                data.addAll(stations);
                            }
                            // If the cutoff removes every station, the empty-state view is shown
                            // instead of an empty list.
                            if (data.size() > 0) {
                                listAdapter.setList(data);
                                shationListview.setVisibility(View.VISIBLE);
                                noResultDataView.setVisibility(View.GONE);
                            } else {
                                tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                                tipsView.setText("暂无场站数据");
                                shationListview.setVisibility(View.GONE);
                                noResultDataView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // The server returned an empty array.
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                        tipsView.setText("暂无场站数据");
                        shationListview.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The response body was blank.
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    tipsView.setText("暂无场站数据");
                    shationListview.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // Server-reported errors show the empty view with a refresh button; status 70001
                // gets the generic error string, and any other status shows the server's own
                // message.
                shationListview.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setText("刷新");
                if (errorResultModel.getStatus() == 70001) {
                    tipsView.setText(R.string.get_data_error_tips);
                } else {
                    tipsView.setText(errorResultModel.getMessage());
                }
            }

            @Override
            public void onError(Throwable resultModel, boolean isOnCallback) {
                // Request or transport failure; it shows the same generic error text as status
                // 70001.
                shationListview.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setText("刷新");
                tipsView.setText(R.string.get_data_error_tips);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or failure alike, so the dialog is closed even when isLoading
                // was false and none was shown.
                closeLoadingProgressBar();
            }
        });
    }

    //清空上次所选城市的片区选择
    public void clearAreaSelection() {
        // Only the entry at lastCityIndex is reset; if that index is outside the list, nothing
        // changes. It is called before lastCityIndex moves to the new city.
        for (int i = 0; i < cityLocations.size(); i++) {
            if (lastCityIndex == i) {
                for (ChargeAreaBean bean : cityLocations.get(i).getChlidLocation()) {
                    bean.setSelect(false);
                }
            }
        }
    }

    /**
     * The first three cases build a new popup on each opening from the same layout. Each is
     * single-choice: picking a row stores its position, rebuilds the query, reloads and closes the
     * popup, while a tap on the backdrop closes it without changes.
     */
    @OnClick({R.id.shation_list_rb1, R.id.shation_list_rb2, R.id.shation_list_rb3, R.id.shation_list_rb4, R.id.refresh_btn, R.id.id_charge_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shation_list_rb1:
                //支付方式筛选
                View distance = LayoutInflater.from(this).inflate(R.layout.pop_distance, null);
                LinearLayout mainLayout = distance.findViewById(R.id.main_layout);
                ListView distanceListview = distance.findViewById(R.id.distance_listview);
                PopDistanceNewAdapter distanceAdapter = new PopDistanceNewAdapter(this);
                distanceListview.setAdapter(distanceAdapter);
                // If the condition request has not yet succeeded, this list is empty and the popup
                // shows no rows.
                distanceAdapter.setList(payTags);
                distanceAdapter.setSelectedPosition(payIndex);
                // The full-screen popup is anchored under the radio group; as with PopupWindow,
                // the focusable flag and background drawable let outside touches and the back key
                // close it.
                FixedPopupWindow distancewindow = new FixedPopupWindow(distance, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                distancewindow.setFocusable(true);
                distancewindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                distancewindow.showAsDropDown(shationListRg);
                distancewindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });

                distanceListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row position indexes payTags directly because the adapter was given
                        // that same list.
                        payIndex = position;
                        buildQuery();
                        loadStations(true);
                        distancewindow.dismiss();
                    }
                });

                mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        distancewindow.dismiss();
                    }
                });
                break;

            case R.id.shation_list_rb2:
                //标准筛选
                View standard = LayoutInflater.from(this).inflate(R.layout.pop_distance, null);
                // Same flow as the pay popup, but it writes standardIndex and reads standardTags.
                LinearLayout standardLayout = standard.findViewById(R.id.main_layout);
                ListView standardListview = standard.findViewById(R.id.distance_listview);
                PopDistanceNewAdapter standardAdapter = new PopDistanceNewAdapter(this);
                standardListview.setAdapter(standardAdapter);
                standardAdapter.setList(standardTags);
                standardAdapter.setSelectedPosition(standardIndex);
                FixedPopupWindow standardwindow = new FixedPopupWindow(standard, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                standardwindow.setFocusable(true);
                standardwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                standardwindow.showAsDropDown(shationListRg);
                standardwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });

                standardListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        standardIndex = position;
                        buildQuery();
                        loadStations(true);
                        standardwindow.dismiss();
                    }
                });

                standardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        standardwindow.dismiss();
                    }
                });
                break;

            case R.id.shation_list_rb3:
                //充电筛选
                View charge = LayoutInflater.from(this).inflate(R.layout.pop_distance, null);
                // Same flow again for chargeTags and chargeIndex.
                LinearLayout chargeLayout = charge.findViewById(R.id.main_layout);
                ListView chargeListview = charge.findViewById(R.id.distance_listview);
                PopDistanceNewAdapter chargeAdapter = new PopDistanceNewAdapter(this);
                chargeListview.setAdapter(chargeAdapter);
                chargeAdapter.setList(chargeTags);
                chargeAdapter.setSelectedPosition(chargeIndex);
                FixedPopupWindow chargewindow = new FixedPopupWindow(charge, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                chargewindow.setFocusable(true);
                chargewindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                chargewindow.showAsDropDown(shationListRg);
                chargewindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });

                chargeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        chargeIndex = position;
                        buildQuery();
                        loadStations(true);
                        chargewindow.dismiss();
                    }
                });

                chargeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chargewindow.dismiss();
                    }
                });
                break;

            case R.id.shation_list_rb4:
                //初始化筛选弹窗中的View
                if (popupView == null) {
                    popupView = LayoutInflater.from(this).inflate(R.layout.pop_distance_new, null);
                    popupLayout = popupView.findViewById(R.id.main_layout);
                    cityListView = popupView.findViewById(R.id.city_listview);
                    areaListView = popupView.findViewById(R.id.area_listview);
                    distanceText = popupView.findViewById(R.id.tv_distance);
                    saveText = popupView.findViewById(R.id.tv_save);
                    clearText = popupView.findViewById(R.id.tv_clear);
                    rangeSeekbar = popupView.findViewById(R.id.rangeseekbar);

                    //初始化城市与片区列表适配器
                    cityAdapter = new PopCityAdapter(this);
                    cityListView.setAdapter(cityAdapter);

                    areaAdapter = new PopAreaAdapter(this);
                    areaListView.setAdapter(areaAdapter);
                }

                // Each opening shows the selected city's areas; cityLocations is empty until the
                // condition request in onCreate succeeds.
                if (cityLocations != null && cityLocations.size() > 0) {
                    // Each opening shows the city and area lists again from selectedCityIndex, so
                    // the last browsed city reappears.
                    cityAdapter.setList(cityLocations);
                    if (cityLocations.get(selectedCityIndex).getChlidLocation() != null) {
                        areaAdapter.setList(cityLocations.get(selectedCityIndex).getChlidLocation());
                    }
                }


                // The listener is replaced on each opening. Moving the right cursor clears the
                // area ids and the adapter's selection, so the distance and area filters exclude
                // each other; for example, a value of "5" sets maxDistance to 5.0.
                rangeSeekbar.setmListener(new RangeSeekbar.OnCursorChangeListener() {
                    @Override
                    public void onLeftCursorChanged(int index, String value) {

                    }

                    @Override
                    public void onRightCursorChanged(int index, String value) {
                        selectedAreaIds.clear();
                        maxDistance = Double.parseDouble(value);
                        distanceText.setText("距离我" + value + "kM");
                        areaAdapter.clearSelection();

                    }
                });

                //构建筛选弹窗
                FixedPopupWindow popolWindow = new FixedPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popolWindow.setFocusable(true);
                popolWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popolWindow.showAsDropDown(shationListRg);
                popolWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });

                //城市筛选数据点击回调
                cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping the current city does nothing. Otherwise only the shown area
                        // list changes, and the previous city's selections stay until an area in
                        // the new city is toggled.
                        if (selectedCityIndex == position)
                            return;
                        selectedCityIndex = position;
                        cityAdapter.setSelectedPosition(position);

                        areaAdapter.setList(cityLocations.get(position).getChlidLocation());
                    }
                });

                //片区筛选数据点击回调
                areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Flips the flag on the shared bean itself, so the choice survives closing
                        // and reopening the popup.
                        ChargeAreaBean bean = areaAdapter.getList().get(position);
                        bean.setSelect(!bean.isSelect());
                        areaAdapter.notifyDataSetChanged();
                        // Any area tap moves the slider to its last entry and sets maxDistance
                        // from that entry's text.
                        rangeSeekbar.setmRightCursorIndex(rangeSeekbar.getmTextArray().length - 1);
                        maxDistance = Double.parseDouble(rangeSeekbar.getmTextArray()[rangeSeekbar.getmTextArray().length - 1].toString());
                        distanceText.setText("距离我" + rangeSeekbar.getmTextArray()[rangeSeekbar.getmTextArray().length - 1] + "kM");

                        // Areas come from one city at a time: the first toggle in a different city
                        // drops the earlier ids and flags, then records that city. The bean just
                        // toggled is in the new city, so clearAreaSelection leaves it alone.
                        if (selectedCityIndex != lastCityIndex) {
                            selectedAreaIds.clear();
                            clearAreaSelection();
                            lastCityIndex = selectedCityIndex;
                        }

                        // The id is added on select and removed on deselect; remove(Object) drops
                        // only the first equal id.
                        if (areaAdapter.getItem(position).isSelect()) {
                            selectedAreaIds.add(areaAdapter.getItem(position).getId());
                        } else {
                            if (selectedAreaIds.contains(areaAdapter.getItem(position).getId())) {
                                selectedAreaIds.remove(areaAdapter.getItem(position).getId());
                            }
                        }
                    }
                });

                popupLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popolWindow.dismiss();
                    }
                });
                saveText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Save turns on the distance cutoff, but loadStations ignores it while any
                        // area is selected.
                        distanceFilterEnabled = true;
                        buildQuery();
                        loadStations(true);
                        popolWindow.dismiss();
                    }
                });
                clearText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clear resets every area flag and id, shows the first city's areas, turns
                        // the cutoff off and moves the slider to its fifth entry before reloading.
                        selectedAreaIds.clear();
                        if (cityLocations != null && cityLocations.size() > 0) {
                            cityAdapter.setList(cityLocations);
                            // Only the first city's area list is checked for null before the loop
                            // walks the area lists of all cities.
                            if (cityLocations.get(0).getChlidLocation() != null) {
                                for (ChargeCityBean bean : cityLocations) {
                                    for (ChargeAreaBean chlidLocation : bean.getChlidLocation()) {
                                        chlidLocation.setSelect(false);
                                    }
                                }
                                areaAdapter.setList(cityLocations.get(0).getChlidLocation());
                            }
                        }
                        distanceFilterEnabled = false;
                        // getmTextArray must hold at least five entries for index 4 to be valid.
                        rangeSeekbar.setmRightCursorIndex(4);
                        maxDistance = Double.parseDouble(rangeSeekbar.getmTextArray()[4].toString());
                        distanceText.setText("距离我" + rangeSeekbar.getmTextArray()[4] + "kM");
                        buildQuery();
                        loadStations(true);
                        popolWindow.dismiss();
                    }
                });
                break;
            case R.id.refresh_btn:
                // Retries with the current query fields, which are not rebuilt here.
                loadStations(true);
                break;
            case R.id.id_charge_list:
                // Opens the map view of the stations.
                Intent intent = new Intent(this, ChargeStationListByMapActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void buildQuery() {
        // Precedence: selected areas first, then the cached city if its name is non-empty, then
        // the located city name; under the pinned package the fixed id replaces the last two.
        cityIds.clear();

        if (selectedAreaIds.size() > 0) {
            cityIds.addAll(selectedAreaIds);
            // Clearing cityName whenever ids are set means ids and name are never both sent from
            // these branches.
            cityName = "";
        } else {
            if (!getPackageName().equals("com.belmedor.tmbus.jinzhou")) {
                selectedCity = (CityBean) CacheUtils.get(this).getAsObject("SELECTCITY");
                if (selectedCity != null && !StringUtils.isEmpty(selectedCity.getName())) {
                    cityIds.add(selectedCity.getId());
                    cityName = "";
                } else if (LocationUtil.getCachedLocation() != null && !StringUtils.isEmpty(LocationUtil.getCachedLocation().getCity())) {
                    cityName = LocationUtil.getCachedLocation().getCity();
                }
            } else {
                //该包名固定使用城市编号2107
                cityIds.add("2107");
                cityName = "";
            }
        }

        // The keyword is always read fresh from the field, so tag and area changes also carry the
        // current search text.
        keyword = keywordView.getText().toString();
        conditionIds.clear();
        // Indexes at -1 are skipped, so an example with only standardIndex 2 gives conditionIds
        // holding standardTags[2]'s id alone.
        if (payIndex != -1) {
            conditionIds.add(payTags.get(payIndex).getId());
        }
        if (standardIndex != -1) {
            conditionIds.add(standardTags.get(standardIndex).getId());
        }
        if (chargeIndex != -1) {
            conditionIds.add(chargeTags.get(chargeIndex).getId());
        }
    }
}
