/*
 * Shows charging stations as markers on an AMap map, lets the user narrow them with four filter
 * popups and a keyword field, and runs a scan-to-charge flow from the charge button. Filter state
 * lives in fields (distanceIndex, stationIndex, feeIndex, selectedAreas, keyword, nearbyOnly,
 * distanceLimit). buildQueryParams turns it into queryTypes and queryIds, and getHttpData posts
 * them, adds a distance to each station, sorts and optionally trims the list, then hands it to
 * showMarkers. The charge button checks the login, asks for the camera permission, then calls
 * checkChargeState(1), which either resumes polling or goes through queryChargeStatus, getCarList
 * and scanCode to chargeByQr or chargeByPayQr, then startCharge and polling every five seconds.
 * hostData carries the scanned host between those steps, and buildQueryParams must run before
 * getHttpData whenever filters change, because getHttpData only reads the prepared fields.
 */
package com.belmedor.charge.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.PollingUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.widget.FixedPopupWindow;
import com.belmedor.charge.activity.CarAddActivity;
import com.belmedor.charge.activity.ChargeStationDetailsNewActivity;
import com.belmedor.charge.activity.ChargeStationListNewActivity;
import com.belmedor.charge.activity.ChargingDetailsNewActivity;
import com.belmedor.charge.activity.MyChargeShationFavoriteListNewActivity;
import com.belmedor.charge.activity.MyReservationNewActivity;
import com.belmedor.charge.adapter.PopAreaAdapter;
import com.belmedor.charge.adapter.PopCityAdapter;
import com.belmedor.charge.adapter.PopDistanceNewAdapter;
import com.belmedor.charge.model.CarBean;
import com.belmedor.charge.model.ChargeAreaBean;
import com.belmedor.charge.model.ChargeCityBean;
import com.belmedor.charge.model.ChargeStationNewBean;
import com.belmedor.charge.model.ChargeTypeBean;
import com.belmedor.charge.model.ChargeTypeNewModel;
import com.belmedor.charge.model.HostDataNewModel;
import com.belmedor.charge.model.SearchConditionBean;
import com.belmedor.charge.model.SearchConditionTagBean;
import com.belmedor.charge.scan.ScanQrcodeUtilNew;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.charge.view.RangeSeekbar;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.common.Callback;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * 充电桩列表
 */
@SuppressLint("HandlerLeak")
public class FragmentChargeNew extends BaseFragment implements AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, EasyPermissions.PermissionCallbacks, AMap.OnMapClickListener {
    /**
     * Its lifecycle is forwarded by hand from onCreateView, onResume, onSaveInstanceState and
     * onDestroy, as the map view needs; a new lifecycle hook that touches the map must forward to
     * it too.
     */
    public MapView mapView = null;
    public AMap aMap;
    public UiSettings uiSettings;
    public TextView mapNumberView;
    public TextView chargeBtn;
    public ImageView locationBtn, refreshBtn, listBtn;
    @BindView(R.id.keyword)
    public EditText keywordView;
    public SearchConditionBean searchCondition;
    /**
     * Copied from keywordView by buildQueryParams and sent as the search term; a non-empty value
     * also makes a keystroke reload show the loading dialog.
     */
    public String keyword;
    /**
     * The marker whose info window was last opened or closed by a marker tap; onMarkerClick and
     * onMapClick read it to restore its status icon.
     */
    public Marker selectedMarker = null;
    /**
     * Holds either the location strings of the saved areas or, when none are saved, the single
     * default code, and is sent as the first list parameter of the station query.
     */
    public List<String> queryTypes = new ArrayList<>();
    /**
     * Tag ids of the chosen distance, station and fee options in that order, so it holds zero to
     * three entries.
     */
    public List<String> queryIds = new ArrayList<>();
    /**
     * Built in onCreateView with a handler on the activity's main looper, so it exists before any
     * charge flow can start polling.
     */
    public PollingUtil pollingUtil;
    /**
     * The one polling runnable currently scheduled; startChargePolling replaces it, and
     * queryOrderStatus and onDestroy stop it.
     */
    public Runnable pollingTask;
    /**
     * Only the seek bar listener sets this, and only to true; once set, loads without a saved area
     * drop stations farther than distanceLimit.
     */
    public boolean nearbyOnly = false;
    /**
     * Double buffer for map markers: showMarkers moves the previous batch here, draws the new
     * batch into newMarkers, then removes this batch from the map.
     */
    public List<Marker> markers = new ArrayList<>();
    public List<Marker> newMarkers = new ArrayList<>();
    @BindView(R.id.shation_list_rg)
    public RadioGroup shationListRg;

    /**
     * Each of the three tag lists pairs with an index where -1 means no option is chosen, so
     * buildQueryParams adds no id for it; any other value must be a valid position in the matching
     * list.
     */
    public List<SearchConditionTagBean> distanceTags = new ArrayList<>();
    public int distanceIndex = -1;
    public List<SearchConditionTagBean> stationTags = new ArrayList<>();
    public int stationIndex = -1;
    public List<SearchConditionTagBean> feeTags = new ArrayList<>();
    public int feeIndex = -1;

    //城市
    public View popupView = null;
    /**
     * These views belong to the area popup and are looked up once, the first time that tab opens,
     * then reused on every later opening.
     */
    public ListView cityListView, areaListView;
    public LinearLayout mainLayout;
    public TextView distanceText, saveView, clearView;
    public RangeSeekbar rangeSeekbar;
    public PopCityAdapter cityAdapter;
    public PopAreaAdapter areaAdapter;
    /**
     * Replaced whole by the city request in onCreateView; if that reply has not arrived, the area
     * popup shows empty lists.
     */
    public List<ChargeCityBean> cityList = new ArrayList<>();
    /**
     * Rebuilt on each Save from the ChargeAreaBean flags of the current city and emptied by Clear;
     * a non-empty list replaces the default code in queryTypes and turns off the distance trim.
     */
    public List<String> selectedAreas = new ArrayList<>();
    /**
     * cityIndex picks the city whose areas are listed, saved and cleared; areaIndex only records
     * the last tapped area row.
     */
    public int areaIndex = 0;
    public int cityIndex = 0;
    /**
     * Kilometres, compared against each station's distance in getHttpData when nearbyOnly is set;
     * the seek bar overwrites it with its raw maximum.
     */
    public double distanceLimit = 10;

    @BindView(R.id.title_main_layout)
    public LinearLayout titleMainLayout;
    @BindView(R.id.tv_city_name)
    public ImageView tvCityName;


    /**
     * Filled by getCarList; the car flagged with getDefaul() == 1 becomes selectedCar, whose
     * number goes into the QR and order requests, or an empty string when it is null.
     */
    public List<CarBean> carList;
    public CarBean selectedCar;
    /**
     * Stored from the account request that runs alongside getCarList when a scan starts.
     */
    public AccountAmountModel accountAmount;


    /**
     * Reloads stations with the current query fields and no loading dialog; it does not rebuild
     * them first.
     */
    @Override
    public void refreshData() {
        //刷新列表
        getHttpData(false);
    }

    /**
     * Builds the map, wires buttons and the keyword watcher, then starts three requests: the city
     * list, the first station load and a label-only charge state check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_charge_list_new, container, false);
        // Binding must come before keywordView, shationListRg or titleMainLayout are used, since
        // ButterKnife fills those fields.
        ButterKnife.bind(this, view);
        mapView = view.findViewById(R.id.map);
        mapNumberView = (TextView) view.findViewById(R.id.tv_map_number);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mapView.getMap();
        uiSettings = aMap.getUiSettings();
        aMap.setInfoWindowAdapter(this);
        // Shows the map content approval number that the map SDK supplies.
        mapNumberView.setText(TextHelper.newStringBuilder("审图号：").append(aMap.getMapContentApprovalNumber()).toString());
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setOnMapClickListener(this);
        uiSettings.setZoomControlsEnabled(false);//地图上是否显示缩放控件
        uiSettings.setMyLocationButtonEnabled(false);//显示默认的定位按钮
        uiSettings.setScrollGesturesEnabled(true);//是否可滚动地图
        uiSettings.setZoomGesturesEnabled(true);//地图是否可以手势缩放大小
        uiSettings.setTiltGesturesEnabled(false);//地图是否可以倾斜
        uiSettings.setRotateGesturesEnabled(false);//地图否可以旋转。
        uiSettings.setLogoPosition(2);
        // Draws the user's own location; stroke and fill use alpha 0, so no accuracy circle is
        // visible around it.
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(1.0f);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);


        if (aMap != null) {
            // Starts the camera at the cached location; showMarkers may later move it to fit all
            // stations on the first load.
            aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(LocationUtil.getCachedLocation().getLat(),
                    LocationUtil.getCachedLocation().getLng())));
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);


        chargeBtn = (TextView) view.findViewById(R.id.charge_btn);
        chargeBtn.setOnClickListener(this);
        locationBtn = (ImageView) view.findViewById(R.id.location_btn);
        locationBtn.setOnClickListener(this);
        refreshBtn = (ImageView) view.findViewById(R.id.refresh_btn);
        refreshBtn.setOnClickListener(this);
        listBtn = (ImageView) view.findViewById(R.id.id_charge_list);
        listBtn.setOnClickListener(this);

        // Every edit reloads stations at once, so typing a word sends one request per keystroke.
        keywordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds first so the new text is in keyword before the request reads it; a
                // non-empty keyword shows the loading dialog, an empty one reloads quietly.
                buildQueryParams();
                if (!StringUtils.isEmpty(keyword)) {
                    getHttpData(true);
                } else {
                    getHttpData(false);
                }
            }
        });

        view.findViewById(R.id.charge_collect_btn).setOnClickListener(this);
        view.findViewById(R.id.charge_order_btn).setOnClickListener(this);
        view.findViewById(R.id.charge_help_center_btn).setOnClickListener(this);
        setStatusBarPadding(titleMainLayout);


        // The handler is bound to the main looper before any code path can call
        // startChargePolling.
        pollingUtil = new PollingUtil(new Handler(getActivity().getMainLooper()));

        // Fills queryTypes with the default code and reads the empty keyword before the first
        // getHttpData below.
        buildQueryParams();

        //获取城市信息
        HttpUtils.getSington().get(ServerChargeNewURL.cityListParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                cityList = new Gson().fromJson(response, new TypeToken<ArrayList<ChargeCityBean>>() {
                }.getType());
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                ToastUtils.showCSToast(model.getMessage());
            }

            @Override
            public void onError(Throwable noce, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

        //获取列表
        getHttpData(true);


        //获取充电状态
        checkChargeState(0);

        return view;
    }

    /**
     * Handles the four filter tabs: the first three share one list-popup pattern over different
     * tag lists, and the fourth opens the reusable city and area popup.
     */
    @OnClick({R.id.shation_list_rb1, R.id.shation_list_rb2, R.id.shation_list_rb3, R.id.shation_list_rb4})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.shation_list_rb1:
                // This popup and its adapter are inflated fresh on each tap; the adapter is given
                // the current index so the chosen row is marked.
                final View popupView1 = LayoutInflater.from(getActivity()).inflate(R.layout.pop_distance, null);
                LinearLayout mainLayout1 = popupView1.findViewById(R.id.main_layout);
                ListView listView = popupView1.findViewById(R.id.distance_listview);
                PopDistanceNewAdapter distanceAdapter = new PopDistanceNewAdapter(getActivity());
                listView.setAdapter(distanceAdapter);
                distanceAdapter.setList(distanceTags);
                distanceAdapter.setSelectedPosition(distanceIndex);
                // -1 for width and height is MATCH_PARENT, so the popup covers the space below the
                // tab bar and its main layout acts as a backdrop.
                final FixedPopupWindow popWindow1 = new FixedPopupWindow(popupView1, -1, -1);
                popWindow1.setFocusable(true);
                // A transparent background drawable is set so the focusable popup has a background
                // without covering the screen in colour.
                popWindow1.setBackgroundDrawable(new ColorDrawable(0));

                popWindow1.showAsDropDown(shationListRg);
                // Any dismissal unchecks the tab, so the radio group shows no tab as active while
                // no popup is open.
                popWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        shationListRg.clearCheck();
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Reloads only when a different row is tapped; with distanceIndex 1,
                        // tapping row 1 again just closes the popup.
                        boolean change = false;
                        if (distanceIndex != i) {
                            change = true;
                        }
                        distanceIndex = i;
                        shationListRg.clearCheck();
                        if (popWindow1 != null && popWindow1.isShowing()) {
                            popWindow1.dismiss();
                        }

                        if (change) {
                            //刷新列表
                            buildQueryParams();
                            // Query params are rebuilt first so the new index reaches queryIds
                            // before the request.
                            getHttpData(false);
                        }
                    }
                });
                // Tapping the backdrop closes the popup without changing the selection.
                mainLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shationListRg.clearCheck();
                        if (popWindow1 != null && popWindow1.isShowing()) {
                            popWindow1.dismiss();
                        }
                    }
                });
                break;
            // Same pattern as the first tab, over stationTags and stationIndex.
            case R.id.shation_list_rb2:
                final View popupView2 = LayoutInflater.from(getActivity()).inflate(R.layout.pop_distance, null);
                LinearLayout mainLayout2 = popupView2.findViewById(R.id.main_layout);
                ListView listView2 = popupView2.findViewById(R.id.distance_listview);
                PopDistanceNewAdapter distanceAdapter2 = new PopDistanceNewAdapter(getActivity());
                listView2.setAdapter(distanceAdapter2);
                distanceAdapter2.setList(stationTags);
                distanceAdapter2.setSelectedPosition(stationIndex);
                final FixedPopupWindow popWindow2 = new FixedPopupWindow(popupView2, -1, -1);
                popWindow2.setFocusable(true);
                popWindow2.setBackgroundDrawable(new ColorDrawable(0));

                popWindow2.showAsDropDown(shationListRg);
                popWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        shationListRg.clearCheck();
                    }
                });

                listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        boolean change = false;
                        if (stationIndex != i) {
                            change = true;
                        }
                        stationIndex = i;
                        shationListRg.clearCheck();
                        if (popWindow2 != null && popWindow2.isShowing()) {
                            popWindow2.dismiss();
                        }

                        if (change) {
                            //刷新列表
                            buildQueryParams();
                            getHttpData(false);
                        }
                    }
                });
                mainLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shationListRg.clearCheck();
                        if (popWindow2 != null && popWindow2.isShowing()) {
                            popWindow2.dismiss();
                        }
                    }
                });
                break;
            // Same pattern again, over feeTags and feeIndex.
            case R.id.shation_list_rb3:
                final View popupView3 = LayoutInflater.from(getActivity()).inflate(R.layout.pop_distance, null);
                LinearLayout mainLayout3 = popupView3.findViewById(R.id.main_layout);
                ListView listView3 = popupView3.findViewById(R.id.distance_listview);
                PopDistanceNewAdapter distanceAdapter3 = new PopDistanceNewAdapter(getActivity());
                listView3.setAdapter(distanceAdapter3);
                distanceAdapter3.setList(feeTags);
                distanceAdapter3.setSelectedPosition(feeIndex);
                final FixedPopupWindow popWindow3 = new FixedPopupWindow(popupView3, -1, -1);
                popWindow3.setFocusable(true);
                popWindow3.setBackgroundDrawable(new ColorDrawable(0));

                popWindow3.showAsDropDown(shationListRg);
                popWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        shationListRg.clearCheck();
                    }
                });

                listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        boolean change = false;
                        if (feeIndex != i) {
                            change = true;
                        }
                        feeIndex = i;
                        shationListRg.clearCheck();
                        if (popWindow3 != null && popWindow3.isShowing()) {
                            popWindow3.dismiss();
                        }

                        if (change) {
                            //刷新列表
                            buildQueryParams();
                            getHttpData(false);
                        }
                    }
                });
                mainLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shationListRg.clearCheck();
                        if (popWindow3 != null && popWindow3.isShowing()) {
                            popWindow3.dismiss();
                        }
                    }
                });
                break;
            case R.id.shation_list_rb4:
                // Built once and kept, so the adapters keep their selected positions and the areas
                // keep their flags between openings.
                if (popupView == null) {
                    popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_distance_new, null);
                    mainLayout = (LinearLayout) popupView.findViewById(R.id.main_layout);
                    cityListView = (ListView) popupView.findViewById(R.id.city_listview);
                    areaListView = (ListView) popupView.findViewById(R.id.area_listview);
                    distanceText = (TextView) popupView.findViewById(R.id.tv_distance);
                    saveView = (TextView) popupView.findViewById(R.id.tv_save);
                    clearView = (TextView) popupView.findViewById(R.id.tv_clear);
                    rangeSeekbar = (RangeSeekbar) popupView.findViewById(R.id.rangeseekbar);
                    cityAdapter = new PopCityAdapter(getActivity());
                    cityListView.setAdapter(cityAdapter);
                    areaAdapter = new PopAreaAdapter(getActivity());
                    areaListView.setAdapter(areaAdapter);
                }

                // The area list follows cityIndex, so reopening shows the city last tapped even if
                // it was never saved.
                if (cityList != null && cityList.size() > 0) {
                    cityAdapter.setList(cityList);
                    if (cityList.get(cityIndex).getChlidLocation() != null) {
                        areaAdapter.setList(cityList.get(cityIndex).getChlidLocation());
                    }
                }
                // The listener is set again on each opening and writes straight into the shared
                // fields, so moving the bar takes effect on the next load even if the popup is
                // dismissed without Save.
                rangeSeekbar.setmListener(new RangeSeekbar.SeekBarChangeListener() {
                    @Override
                    public void valueChanged(Number minValue, Number maxValue) {
                        // distanceLimit keeps the raw maximum while the label is clamped. For
                        // example, 0.6 shows "1KM", 7.8 shows "7KM" because intValue truncates,
                        // and 19.2 shows ">20KM". A moved bar turns the limit on for the next load.
                        distanceLimit = maxValue.doubleValue();
                        nearbyOnly = true;
                        if (maxValue.intValue() >= 19) {
                            distanceText.setText(">20KM");
                        } else if (maxValue.intValue() <= 1) {
                            distanceText.setText("1KM");
                        } else {
                            distanceText.setText(maxValue.intValue() + "KM");
                        }
                    }
                });

                // A new window wraps the same kept view each time; the click listeners below are
                // reattached to that view so they close this window.
                final FixedPopupWindow popWindow4 = new FixedPopupWindow(popupView, -1, -1);
                popWindow4.setFocusable(true);
                popWindow4.setBackgroundDrawable(new ColorDrawable(0));

                popWindow4.showAsDropDown(shationListRg);
                popWindow4.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        shationListRg.clearCheck();
                    }
                });

                // Picking a city only swaps the area list; nothing is queried until Save or Clear.
                cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        cityAdapter.setSelectedPosition(i);

                        cityIndex = i;
                        if (cityList.get(i).getChlidLocation() != null) {
                            areaAdapter.setList(cityList.get(i).getChlidLocation());
                        } else {
                            areaAdapter.setList(null);
                        }
                    }
                });

                // Only records the index; Save reads each area's isSelect flag, not areaIndex, to
                // build the selection.
                areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        areaAdapter.setSelectedPosition(i);
                        areaIndex = i;
                    }
                });
                mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shationListRg.clearCheck();
                        if (popWindow4 != null && popWindow4.isShowing()) {
                            popWindow4.dismiss();
                        }
                    }
                });

                saveView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: if the current city has areas A, B and C with A and C flagged,
                        // selectedAreas becomes [A, C] and the query sends those two instead of
                        // the default code.
                        selectedAreas.clear();
                        // The bound check stops a stale cityIndex from reading past a shorter
                        // cityList.
                        if (cityIndex < cityList.size() && cityList.get(cityIndex).getChlidLocation() != null) {
                            for (ChargeAreaBean childBean : cityList.get(cityIndex).getChlidLocation()) {
                                if (childBean.isSelect()) {
                                    selectedAreas.add(childBean.getLocation());
                                }
                            }
                        }
                        buildQueryParams();
                        getHttpData(false);
                        shationListRg.clearCheck();
                        if (popWindow4 != null && popWindow4.isShowing()) {
                            popWindow4.dismiss();
                        }
                    }
                });

                clearView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the flags of the current city only; after emptying selectedAreas
                        // the rebuild restores the default code.
                        clearAreaSelection();
                        selectedAreas.clear();
                        buildQueryParams();
                        getHttpData(false);
                        shationListRg.clearCheck();
                        if (popWindow4 != null && popWindow4.isShowing()) {
                            popWindow4.dismiss();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    //清除当前城市下已选中的区域
    public void clearAreaSelection() {
        for (int i = 0; i < cityList.size(); i++) {
            if (cityIndex == i && cityList.get(i).getChlidLocation() != null) {
                for (ChargeAreaBean childBean : cityList.get(i).getChlidLocation()) {
                    childBean.setSelect(false);
                }
            }
        }
    }


    /**
     * Loads the user's cars and, in onFinished, either goes on to scanCode or asks the user to add
     * a car first.
     */
    public final void getCarList() {
        //请求默认车辆
        HttpUtils.getSington().get(ServerChargeNewURL.userCarAltParams(), new HttpUtils.HttpCallback() {
            private boolean failed;

            @Override
            public void onSuccess(String response) {
                // Gson yields null for an empty body, which the null check in onFinished treats
                // like an empty list.
                carList = new Gson().fromJson(response, new TypeToken<ArrayList<CarBean>>() {
                }.getType());
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                failed = true;
                ToastUtils.showCSToast(model.getMessage());
            }

            @Override
            public void onError(Throwable noce, boolean isOnCallback) {
                failed = true;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success and failure alike. A failed car request returns
                // here without showing the add-car dialog.
                if (failed) {
                    return;
                }
                if (carList != null && carList.size() > 0) {
                    for (CarBean carBean : carList) {
                        // Without a break, the last car flagged 1 wins; with no flagged car,
                        // selectedCar keeps its earlier value.
                        if (carBean.getDefaul() == 1) {
                            selectedCar = carBean;
                        }
                    }
                    scanCode();
                } else {
                    // Choosing add opens the add-car screen and ends the flow there; choosing
                    // cancel scans anyway, with whatever selectedCar holds.
                    new AlertDialog(getActivity()).build()
                            .setTitle("温馨提示")
                            .setMessage("亲！添加爱车享受体贴的服务哦~！")
                            .setPositiveButton("添加", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent carAddIntent = new Intent(getActivity(), CarAddActivity.class);
                                    startActivity(carAddIntent);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scanCode();
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Charge, favourites and orders need a refresh token and otherwise route to the login screen;
     * the other buttons work logged out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.charge_btn:
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                    return;
                }
                // Charging goes on through the permission check, which leads to
                // checkChargeState(1) once the camera is allowed.
                requestCameraPermission();
                break;
            case R.id.location_btn:
                if (aMap != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(LocationUtil.getCachedLocation().getLat(),
                            LocationUtil.getCachedLocation().getLng())));
                }
                break;
            case R.id.refresh_btn:
                //刷新列表
                getHttpData(true);
                break;
            case R.id.id_charge_list:
                Intent intent1 = new Intent(getActivity(), ChargeStationListNewActivity.class);
                startActivity(intent1);
                break;
            case R.id.charge_collect_btn:
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                    return;
                }

                Intent intent2 = new Intent(getActivity(), MyChargeShationFavoriteListNewActivity.class);
                startActivity(intent2);
                break;
            case R.id.charge_order_btn:
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                    return;
                }

                Intent intent3 = new Intent(getActivity(), MyReservationNewActivity.class);
                startActivity(intent3);
                break;
            case R.id.charge_help_center_btn:
                //帮助中心
                Intent webIntent = new Intent(getActivity(), WebActivity.class);
                webIntent.putExtra("url", HttpUrl.chargeHelpPayUrl);
                webIntent.putExtra("title","帮助中心");
                startActivity(webIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the filter fields into the request fields read by getHttpData; it must run after any
     * filter or keyword change and before the reload.
     */
    public void buildQueryParams() {
        queryTypes.clear();
        // Example: with no saved area, queryTypes is just the default code; with areas [A, C], it
        // is [A, C].
        if (selectedAreas.size() > 0) {
            queryTypes.addAll(selectedAreas);
        } else {
            queryTypes.add("2107");
        }
        keyword = keywordView.getText().toString();
        queryIds.clear();
        // Example: distanceIndex 2, stationIndex -1 and feeIndex 0 give [distanceTags[2].getId(),
        // feeTags[0].getId()].
        if (distanceIndex != -1) {
            queryIds.add(distanceTags.get(distanceIndex).getId());
        }
        if (stationIndex != -1) {
            queryIds.add(stationTags.get(stationIndex).getId());
        }

        if (feeIndex != -1) {
            queryIds.add(feeTags.get(feeIndex).getId());
        }
    }

    //请求权限
    @SuppressLint("RestrictedApi")
    public void requestCameraPermission() {
        // Runtime permission checks exist only from Android M; older versions grant at install, so
        // the flow continues directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //先判断有没有权限
            if (EasyPermissions.hasPermissions(getActivity(), CAMERA_PERMISSIONS)) {
                checkChargeState(1);
            } else {
                // Request code 10003 comes back through onRequestPermissionsResult below, which
                // forwards it to EasyPermissions to reach the granted or denied callback.
                PermissionHelper.newInstance(this).directRequestPermissions(10003, CAMERA_PERMISSIONS);
            }
        } else {
            checkChargeState(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The fragment receives the raw result, so it forwards it to EasyPermissions; without this
        // neither callback would run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, FragmentChargeNew.this);
    }

    public static String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        TMLogUtil.i("PERMISSION111", "onPermissionsGranted:" + new Gson().toJson(perms));
        // The set is checked again so the charge flow starts only when the camera permission is
        // actually held.
        if (EasyPermissions.hasPermissions(getActivity(), CAMERA_PERMISSIONS)) {
            checkChargeState(1);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        TMLogUtil.i("MSG", new Gson().toJson(perms));
        //当用户拒绝了授权，这个时候要去处理时候就需要重写onPermissionsDenied这方法
        new AppSettingsDialog.Builder(this)
                .setRationale(R.string.permission_camera)
                .setTitle(R.string.permission_title)
                .setPositiveButton("前往设置")
                .build()
                .show();
    }

    /**
     * Opens the scanner and routes each result: text containing "http" is refused, text containing
     * "chargePayQr" goes to chargeByPayQr, and anything else goes to chargeByQr.
     */
    public void scanCode() {
        ScanQrcodeUtilNew scanQrcodeUtilNew = new ScanQrcodeUtilNew(getActivity());
        scanQrcodeUtilNew.startScan();
        scanQrcodeUtilNew.setScanListener(new ScanQrcodeUtilNew.OnScanListener() {
            @Override
            public void onScanResult(String result) {
                // The "http" check comes first, so a result containing both "http" and
                // "chargePayQr" is still refused.
                if (result.contains("http")) {
                    ToastUtils.showCSToast("暂不支持此二维码");
                } else {
                    if (result.contains("chargePayQr")) {
                        chargeByPayQr(result);
                    } else {
                        chargeByQr(result);
                    }
                }
            }
        });
    }

    //车牌号支付二维码充电
    public void chargeByPayQr(final String qrNo) {
        showLoadingCancelable("加载中...", false);
        // Sends the selected car number, or an empty string when no car is chosen, along with the
        // scanned text.
        HttpUtils.getSington().post(ServerChargeNewURL.carPayQrParams(selectedCar == null ? "" : selectedCar.getCarNo(), qrNo), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The one reply is parsed twice: hostData keeps the branch and order numbers for
                // later calls, and ChargeTypeBean becomes part of the order request.
                hostData = TextHelper.fromJsonString(response, HostDataNewModel.class);
                ChargeTypeBean chargeTypeBean = TextHelper.fromJsonString(response,
                        ChargeTypeBean.class);

                if (hostData != null && chargeTypeBean != null) {
                    startCharge(chargeTypeBean);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                // Only errors whose code is empty or the text "null" are shown; errors that carry
                // a real code end silently.
                if (StringUtils.isEmpty(model.getCode()) ||
                        "null".equals(model.getCode())) {
                    ToastUtils.showCSToast(model.getMessage());
                }
            }

            @Override
            public void onError(Throwable noce, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });
    }

    //支付二维码充电
    public void chargeByQr(final String qrNo) {
        showLoadingCancelable("加载中...", false);
        // Same request shape as the pay-QR path but with different URL params; the reply is
        // handled the same way.
        HttpUtils.getSington().post(ServerChargeNewURL.carQrParams(selectedCar == null ? "" : selectedCar.getCarNo(), qrNo), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                hostData = TextHelper.fromJsonString(response, HostDataNewModel.class);
                ChargeTypeBean chargeTypeBean = TextHelper.fromJsonString(response,
                        ChargeTypeBean.class);

                if (hostData != null && chargeTypeBean != null) {
                    startCharge(chargeTypeBean);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                if (StringUtils.isEmpty(model.getCode()) ||
                        "null".equals(model.getCode())) {
                    ToastUtils.showCSToast(model.getMessage());
                }
            }

            @Override
            public void onError(Throwable noce, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });
    }


    /**
     * Shared by the whole charge flow: set by the QR replies or by checkChargeState, then read by
     * startCharge for the branch number and by queryOrderStatus for the order number.
     */
    public HostDataNewModel hostData;

    /**
     * Reads the user's current charge status; mode 0 only sets the button label and text, and mode
     * 1 decides what a scan tap does next.
     */
    public final void queryChargeStatus(final int isScan) {
        HttpUtils.getSington().get(ServerChargeNewURL.defaultParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                ChargeTypeNewModel chargeTypeNewModel = TextHelper.fromJsonString(response,
                        ChargeTypeNewModel.class);
                // Status 4: mode 0 labels the button as charging, mode 1 opens the charging
                // details screen with the branch and order numbers.
                if (chargeTypeNewModel != null &&
                        chargeTypeNewModel.getStatus() == 4) {
                    if (isScan == 0) {
                        chargeBtn.setBackgroundResource(R.drawable.shape_charge_sran_chargeing_btn);
                        chargeBtn.setText("正在充电");
                    } else if (isScan == 1) {
                        Intent intent = new Intent(getActivity(), ChargingDetailsNewActivity.class);
                        intent.putExtra("branchSno", chargeTypeNewModel.getBranchSno());
                        intent.putExtra("orderNo", chargeTypeNewModel.getOrderNo());
                        startActivity(intent);
                    }
                } else if (chargeTypeNewModel != null &&
                        chargeTypeNewModel.getStatus() == 0) {
                    if (isScan == 1) {
                        ToastUtils.showCSToast("设备正在启动，请稍后再次扫码......");
                    } else {
                        chargeBtn.setBackgroundResource(R.drawable.shape_charge_sran_btn);
                        chargeBtn.setText("扫码充电");
                    }
                } else if (chargeTypeNewModel != null &&
                        chargeTypeNewModel.getStatus() == 2) {
                    if (isScan == 1) {
                        ToastUtils.showCSToast("充电停止生成订单中");
                    } else {
                        chargeBtn.setBackgroundResource(R.drawable.shape_charge_sran_btn);
                        chargeBtn.setText("扫码充电");
                    }
                } else {
                    // Any other status, or an unparsed reply, lets a scan tap start getCarList,
                    // which leads to scanning, while the account data is refreshed at the same
                    // time.
                    if (isScan == 1) {
                        getCarList();
                        showLoadingCancelable("加载中...", false);
                        //刷新用户数据
                        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new HttpUtils.HttpCallback() {
                            // This request's onFinished dismisses the loading dialog shown just
                            // above, and it runs separately from the car request.
                            @Override
                            public void onSuccess(String response) {
                                accountAmount = TextHelper.fromJsonString(response, AccountAmountModel.class);
                            }

                            @Override
                            public void onCommonError(ErrorResultModel model) {
                                ToastUtils.showCSToast(model.getMessage());
                            }

                            @Override
                            public void onError(Throwable noce, boolean isOnCallback) {

                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {
                                dismissLoading();
                            }
                        });


                    } else {
                        chargeBtn.setBackgroundResource(R.drawable.shape_charge_sran_btn);
                        chargeBtn.setText("扫码充电");
                    }
                }
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                if (!StringUtils.isEmpty(model.getMessage())) {
                    ToastUtils.showCSToast(model.getMessage());
                }
            }

            @Override
            public void onError(Throwable noce, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });
    }

    /**
     * Creates the charge order for the scanned host; callers reach it only with hostData set,
     * which the branch number needs, and success starts polling.
     */
    public void startCharge(ChargeTypeBean chargeTypeBean) {
        showLoadingCancelable("加载中...", false);
        HttpUtils.getSington().post(ServerChargeNewURL.chargeOrderParams(selectedCar == null ? "" : selectedCar.getCarNo(),
                hostData.getBranchSno(), chargeTypeBean, null), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                startChargePolling();
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                ToastUtils.showCSToast(model.getMessage());
            }

            @Override
            public void onError(Throwable noce, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });
    }

    //每5秒查询一次充电订单状态
    public void startChargePolling() {
        if (pollingTask != null) {
            pollingUtil.stopPolling(pollingTask);
        }
        // Each tick runs queryOrderStatus, which keeps going until a reply shows status 4.
        pollingTask = new Runnable() {
            @Override
            public void run() {
                queryOrderStatus();
            }
        };
        // 5000 ms is the gap between order status checks.
        pollingUtil.startPolling(pollingTask, 5000L, true);
    }

    /**
     * Each tick shows a loading dialog and dismisses it in onFinished; it reads hostData's order
     * number, so hostData must stay set while polling runs.
     */
    public void queryOrderStatus() {
        showLoadingCancelable("正在启动充电中，请耐心等待...", false);
        HttpUtils.getSington().get(ServerChargeNewURL.chargerStatueParams(hostData.getOrderNo()), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                ChargeTypeNewModel chargeTypeNewModel = TextHelper.fromJsonString(response,
                        ChargeTypeNewModel.class);
                //启动成功返回
                if (chargeTypeNewModel != null &&
                        chargeTypeNewModel.getStatus() == 4) {
                    // Polling stops before the details screen opens, so no further ticks run once
                    // charging has started; any other status leaves polling running.
                    pollingUtil.stopPolling(pollingTask);
                    Intent intent = new Intent(getActivity(), ChargingDetailsNewActivity.class);
                    intent.putExtra("branchSno", chargeTypeNewModel.getBranchSno());
                    intent.putExtra("orderNo", chargeTypeNewModel.getOrderNo());
                    startActivity(intent);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                ToastUtils.showCSToast(model.getMessage());
            }

            @Override
            public void onError(Throwable noce, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });
    }

    //判断当前是否正在充电或者订阅
    public void checkChargeState(final int isScan) {
        if (!StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
            if (isScan == 1) {
                // Only the scan flow shows a dialog; onFinished dismisses it whichever mode ran.
                showLoadingCancelable("查询状态...", false);
            }

            HttpUtils.getSington().get(ServerChargeNewURL.defaultParams(), new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    //是否有轮询
                    ChargeTypeNewModel chargeTypeNewModel = TextHelper.fromJsonString(response,
                            ChargeTypeNewModel.class);
                    // Status 1 in scan mode means a start is pending, so polling resumes on the
                    // host from this reply instead of scanning again.
                    if (chargeTypeNewModel != null &&
                            chargeTypeNewModel.getStatus() == 1 && isScan == 1) {
                        hostData = chargeTypeNewModel.getHost();
                        startChargePolling();
                    } else {
                        // Every other case goes through queryChargeStatus, which sends the same
                        // status request again and acts on its reply.
                        queryChargeStatus(isScan);
                    }
                }

                @Override
                public void onCommonError(ErrorResultModel model) {
                    ToastUtils.showCSToast(model.getMessage());
                }

                @Override
                public void onError(Throwable noce, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }
            });
        } else {
            chargeBtn.setBackgroundResource(R.drawable.shape_charge_sran_btn);
            chargeBtn.setText("扫码充电");
            if (isScan == 1) {
                ToastUtils.showCSToast("请登录");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
            }
        }
    }

    //查询列表信息
    public final void getHttpData(boolean loadDialog) {
        if (loadDialog) {
            showLoading("加载中...");
        }

        HttpUtils.getSington().post(ServerChargeNewURL.stationListParams(queryTypes,
                "", keyword, queryIds), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // An empty reply returns before showMarkers, so the markers on the map stay as
                // they were.
                if (!StringUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    List<ChargeStationNewBean> chargeStationNewBeanList = gson.fromJson(response,
                            new TypeToken<ArrayList<ChargeStationNewBean>>() {
                            }.getType());

                    if (chargeStationNewBeanList.size() > 0) {
                        for (ChargeStationNewBean chargeStationNewBean : chargeStationNewBeanList) {
                            // Distance is computed from the cached location and stored in
                            // kilometres, the unit distanceLimit and the info window use.
                            chargeStationNewBean.setDistance(LocationUtil.metersToKilometers(LocationUtil.calculateDistance(LocationUtil.getCachedLocation().getLat(),
                                    LocationUtil.getCachedLocation().getLng(), chargeStationNewBean.getLat(), chargeStationNewBean.getLon())));
                        }
                        //Marker排序
                        Collections.sort(chargeStationNewBeanList, new Comparator<ChargeStationNewBean>() {
                            @Override
                            public int compare(ChargeStationNewBean o1, ChargeStationNewBean o2) {
                                return o1.compareTo(o2);
                            }
                        });

                        // With saved areas, every returned station is shown and the distance trim
                        // is skipped.
                        if (selectedAreas.size() != 0) {
                            showMarkers(chargeStationNewBeanList);
                        } else {
                            List<ChargeStationNewBean> markChargeStations = new ArrayList<>();
                            if (nearbyOnly) {
                                for (ChargeStationNewBean chargeStation : chargeStationNewBeanList) {
                                    // Example: with distanceLimit 7.8, a station at 7.8 km stays
                                    // and one at 7.9 km is dropped; without nearbyOnly all
                                    // stations pass.
                                    if (chargeStation.getDistance() <= distanceLimit) {
                                        markChargeStations.add(chargeStation);
                                    }
                                }
                            } else {
                                markChargeStations.addAll(chargeStationNewBeanList);
                            }
                            showMarkers(markChargeStations);
                        }
                    } else {
                        // An empty list still goes to showMarkers so the previous markers are
                        // removed.
                        showMarkers(chargeStationNewBeanList);
                    }
                }
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel model) {

            }


            @Override
            public void onError(Throwable noce, boolean isOnCallback) {

            }
        });
    }

    /**
     * Draws one batch of station markers and removes the batch drawn before it; the lists swap
     * roles on each call.
     */
    public void showMarkers(List<ChargeStationNewBean> stations) {
        markers.clear();
        markers.addAll(newMarkers);
        newMarkers.clear();
        for (ChargeStationNewBean station : stations) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(station.getLat(), station.getLon()));
            markerOptions.draggable(false);
            // Status 1 and 2 each get their own icon; every other value gets the offline icon, the
            // same mapping used when a marker is deselected.
            if (station.getStationStatue() == 1) { //在线可用
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.charge_map_marker_icon));
            } else if (station.getStationStatue() == 2) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.charge_map_marker_full_icon));
            } else {//不在线
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.charge_map_marker_offerline));
            }
            markerOptions.setFlat(true);
            // The anchor is the icon's top-left corner, so that corner sits on the station's
            // position.
            markerOptions.anchor(0.0f, 0.0f);
            Marker marker = aMap.addMarker(markerOptions);
            // The station is attached so the info window and click handlers can read it back with
            // a cast.
            marker.setObject(station);
            newMarkers.add(marker);
        }
        //首次加载时把所有站点和当前位置移入视野
        if (markers.size() == 0) {
            // Bounds always include the current location, so they are never empty; any error while
            // fitting is printed and the camera stays put.
            try {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (ChargeStationNewBean station : stations) {
                    builder.include(new LatLng(station.getLat(), station.getLon()));
                }
                builder.include(new LatLng(LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng()));
                // 100 is the padding kept between the bounds and the map edge.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        //新标记添加完成后再移除旧标记
        if (markers.size() != 0) {
            for (Marker marker : markers) {
                marker.remove();
            }
        }
    }

    /**
     * 自定义infoWindow窗口
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        View infoWindow = getLayoutInflater().inflate(
                R.layout.custom_info_window_new, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
            ChargeStationNewBean o = (ChargeStationNewBean) marker.getObject();
            if (o.getStationStatue() == 1) { //在线可用
                marker.setIcon(BitmapDescriptorFactory.fromResource((R.mipmap.charge_map_marker_icon)));
            } else if (o.getStationStatue() == 2) {
                marker.setIcon(BitmapDescriptorFactory.fromResource((R.mipmap.charge_map_marker_full_icon)));
            } else {//不在线
                marker.setIcon(BitmapDescriptorFactory.fromResource((R.mipmap.charge_map_marker_offerline)));
            }
        } else {
            // Restores the earlier marker's icon, or it would keep the selected icon after another
            // station is picked.
            if (selectedMarker != null && selectedMarker != marker) {
                int statue = ((ChargeStationNewBean) selectedMarker.getObject()).getStationStatue();
                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(statue == 1 ? R.mipmap.charge_map_marker_icon
                        : statue == 2 ? R.mipmap.charge_map_marker_full_icon : R.mipmap.charge_map_marker_offerline));
            }
            marker.showInfoWindow();
            marker.setIcon(BitmapDescriptorFactory.fromResource((R.mipmap.charge_map_marker_selected_icon)));
        }
        // Set in both branches, so after a hide selectedMarker still points at that marker with
        // its window closed.
        selectedMarker = marker;
        // Returning true consumes the tap, so the map does not apply its default marker click
        // behaviour on top of this toggle.
        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {


    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
            selectedMarker.hideInfoWindow();
            ChargeStationNewBean o = (ChargeStationNewBean) selectedMarker.getObject();
            if (o.getStationStatue() == 1) { //在线可用
                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource((R.mipmap.charge_map_marker_icon)));
            } else if (o.getStationStatue() == 2) {
                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource((R.mipmap.charge_map_marker_full_icon)));
            } else {//不在线
                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource((R.mipmap.charge_map_marker_offerline)));
            }
        }
    }

    /**
     * 刷新界面内容
     *
     * @param marker
     * @param view
     */
    public void render(final Marker marker, View view) {
        // The distance is shown as the raw double from getHttpData with "km" added, without
        // rounding.
        final ChargeStationNewBean chargeStationNewBean = (ChargeStationNewBean) marker.getObject();
        ((TextView) view.findViewById(R.id.distance_view)).setText(chargeStationNewBean.getDistance() + "km");
        ((TextView) view.findViewById(R.id.name)).setText(TextHelper.newStringBuilder("").append(chargeStationNewBean.getStationName()).toString());
        ((TextView) view.findViewById(R.id.counts)).setText(
                TextHelper.newStringBuilder("充电终端数量：").append(chargeStationNewBean.getTotalNumBranch()).append("个，空闲: ").append(chargeStationNewBean.getIdleNumBranch()).append("个").toString());

        LinearLayout goLayout = (LinearLayout) view.findViewById(R.id.left_view);
        RelativeLayout middleLayout = (RelativeLayout) view.findViewById(R.id.middle_view);

        goLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is refused when latitude or longitude is exactly 0 or the name is
                // empty.
                if (!(chargeStationNewBean.getLat() != 0
                        && chargeStationNewBean.getLon() != 0
                        && !StringUtils.isEmpty(chargeStationNewBean.getStationName()))) {
                    ToastUtils.showCSToast("数据异常，无法导航");
                    return;
                }

                // Starts driving navigation from the cached location and its POI name to the
                // station.
                AMapUtil.navigateDriving(getContext(), LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng(),
                        LocationUtil.getCachedLocation().getPoiName(), chargeStationNewBean.getLat(),
                        chargeStationNewBean.getLon(), chargeStationNewBean.getStationName());
            }
        });
        middleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ChargeStationDetailsNewActivity.class);
                // The station's id is passed under the key "stationNo".
                intent.putExtra("stationNo",chargeStationNewBean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * The map must resume with the fragment; data is reloaded only when the fragment is visible,
     * so hidden pages do not send requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();


        //当前Fragment可见时，执行请求数据操作
        if (getUserVisibleHint()) {
            getHttpData(false);

            // Mode 0 refreshes the charge button label after returning from other screens.
            checkChargeState(0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops polling so no order status requests run after the fragment is destroyed.
        if (pollingUtil != null && pollingTask != null) {
            pollingUtil.stopPolling(pollingTask);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
