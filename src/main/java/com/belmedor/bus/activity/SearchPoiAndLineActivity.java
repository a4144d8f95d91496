/*
 * Runs a keyword search screen for bus lines, stations and places, and shows recently picked
 * entries while the search box is empty. Each edit of the box sends a request with the keyword and
 * the selected city code. The response fills three adapters, each capped at three rows except in
 * one packaged build, and the shared model field keeps the full lists for the "more" links.
 * Tapping a result saves it to local history, reports it to the server and opens a detail screen
 * chosen by the item's type. On creation the screen also asks for fine location, prompting again
 * no sooner than two days after the last request, with the flag and timestamp kept in mCache.
 */
package com.belmedor.bus.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.bus.R;
import com.belmedor.bus.adapter.SearchPoiAndLineAdapter;
import com.belmedor.bus.model.PoisBean;
import com.belmedor.bus.model.SearchPoiAndLineModel;
import com.belmedor.bus.util.SearchPoiAndLineHistory;
import com.belmedor.bus.util.ServerBusURL;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * Registered under this route path so it can be opened by path. The activity is itself the click
 * listener for its views, the history adapter's per-row clear callback and the receiver of
 * permission results.
 */
@Route(path = "/bus/SearchPoiAndLineActivity")
public class SearchPoiAndLineActivity extends BaseActivity implements SearchPoiAndLineAdapter.BtnOnClisk, EasyPermissions.PermissionCallbacks {

    public ImageView backView;
    public TextView tvSearchMoreSite;
    public TextView tvSearchMoreLine;
    public EditText keyword_view;
    public LinearLayout emptyLayout;
    public LinearLayout no_result_data_view;
    public TextView tips_view;
    public TextView refresh_btn;
    public ImageView tips_image_view;
    public LinearLayout searchHistoryLayout;
    public MyListView historyListview;
    /**
     * The only adapter with a per-row clear button; a tap on that button arrives in ClearHistory
     * with the row position.
     */
    public SearchPoiAndLineAdapter historyAdapter;
    public MyListView siteListview;
    public MyListView poiListview;
    public MyListView lineListview;
    public SearchPoiAndLineAdapter siteAdapter;
    public SearchPoiAndLineAdapter poiAdapter;
    public SearchPoiAndLineAdapter lineAdapter;
    /**
     * Last response accepted by the search callback. The "more" links read the full lists from
     * here rather than from the adapters, which may hold only the first three rows.
     */
    public SearchPoiAndLineModel model;
    public TextView tvSearchClearHistory;
    public LinearLayout searchSiteLayout;
    public LinearLayout searchPoiLayout;
    public LinearLayout searchLineLayout;
    public TextView tvSearchMorePoi;

    /**
     * Reused by showHistory, which clears and refills it from stored history before handing it to
     * historyAdapter.
     */
    public List<PoisBean> historyPoisList = new ArrayList<>();

    /**
     * Permissions checked on creation and requested through getPermission; only fine location is
     * listed.
     */
    public static String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_poi_and_line);
        backView = findViewById(R.id.back_view);
        keyword_view = findViewById(R.id.keyword_view);
        emptyLayout = findViewById(R.id.empty_layout);
        historyListview = findViewById(R.id.history_listview);
        tvSearchClearHistory = findViewById(R.id.tv_search_clear_history);
        searchHistoryLayout = findViewById(R.id.search_history_layout);
        siteListview = findViewById(R.id.site_listview);
        tvSearchMoreSite = findViewById(R.id.tv_search_more_site);
        searchSiteLayout = findViewById(R.id.search_site_layout);
        poiListview = findViewById(R.id.poi_listview);
        tvSearchMorePoi = findViewById(R.id.tv_search_more_poi);
        searchPoiLayout = findViewById(R.id.search_poi_layout);
        lineListview = findViewById(R.id.line_listview);
        tvSearchMoreLine = findViewById(R.id.tv_search_more_line);
        searchLineLayout = findViewById(R.id.search_line_layout);

        no_result_data_view = findViewById(R.id.no_result_data_view);
        tips_view = findViewById(R.id.tips_view);
        tips_image_view = findViewById(R.id.tips_image_view);
        refresh_btn = findViewById(R.id.refresh_btn);

        no_result_data_view.setOnClickListener(this);
        refresh_btn.setOnClickListener(this);

        // All four lists share one adapter class; only the history one gets the clear button and
        // listener.
        historyAdapter = new SearchPoiAndLineAdapter(this);
        historyAdapter.setShowClear(true);
        historyAdapter.setClearListener(this);
        siteAdapter = new SearchPoiAndLineAdapter(this);
        poiAdapter = new SearchPoiAndLineAdapter(this);
        lineAdapter = new SearchPoiAndLineAdapter(this);
        historyListview.setAdapter(historyAdapter);
        siteListview.setAdapter(siteAdapter);
        poiListview.setAdapter(poiAdapter);
        lineListview.setAdapter(lineAdapter);
        backView.setOnClickListener(this);
        tvSearchClearHistory.setOnClickListener(this);
        tvSearchMoreLine.setOnClickListener(this);
        tvSearchMoreSite.setOnClickListener(this);
        tvSearchMorePoi.setOnClickListener(this);
        // Only afterTextChanged acts, so every edit, including each typed character or a deletion,
        // triggers a new request or a return to the history view.
        keyword_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text hides history and the empty hint and starts a search. Several
                // requests can be in flight at once, so the callbacks drop replies whose keyword
                // no longer matches the box.
                if (!StringUtils.isEmpty(s.toString())) {
                    searchHistoryLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    getPoiAndLineData(s.toString());
                } else {
                    // Clearing the box brings history back and empties the three result lists, so
                    // the next search does not briefly show rows from an older keyword.
                    showHistory();
                    lineAdapter.clearList();
                    siteAdapter.clearList();
                    poiAdapter.clearList();
                    searchLineLayout.setVisibility(View.GONE);
                    searchSiteLayout.setVisibility(View.GONE);
                    searchPoiLayout.setVisibility(View.GONE);
                }
            }
        });

        historyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // A history tap only navigates; it neither re-adds the entry to history nor
                // reports it to the server.
                toActivity(historyAdapter.getItem(position));
            }
        });

        lineListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Order for a result tap: store locally, report to the server, then navigate. The
                // server call is not awaited, so navigation happens whatever its outcome.
                SearchPoiAndLineHistory.getInstance().addHistory(SearchPoiAndLineActivity.this, lineAdapter.getItem(position));
                savePoiAndLine(lineAdapter.getItem(position).getName(), lineAdapter.getItem(position).getType());
                toActivity(lineAdapter.getItem(position));
            }
        });

        siteListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                SearchPoiAndLineHistory.getInstance().addHistory(SearchPoiAndLineActivity.this, siteAdapter.getItem(position));
                savePoiAndLine(siteAdapter.getItem(position).getName(), siteAdapter.getItem(position).getType());
                toActivity(siteAdapter.getItem(position));
            }
        });

        poiListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                SearchPoiAndLineHistory.getInstance().addHistory(SearchPoiAndLineActivity.this, poiAdapter.getItem(position));
                savePoiAndLine(poiAdapter.getItem(position).getName(), poiAdapter.getItem(position).getType());
                toActivity(poiAdapter.getItem(position));
            }
        });
        // The box starts empty, so the history view is filled up front instead of waiting for a
        // text change.
        showHistory();
        getPermissions();
    }

    /**
     * 未授权定位时提示用户；上次申请超过两天后再次提示
     */
    private void getPermissions() {
        // No prompt at all once the permission is held. With no stored flag the dialog shows at
        // once; otherwise the stored request time decides.
        if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            if (StringUtils.isEmpty(mCache.getAsString("is_authorization"))) {
                showPermissionDialog();
            } else {
                long current_time = new Date().getTime();
                // Reads the millisecond time that getPermission stored just before its last
                // request.
                long authorization_time = Long.parseLong(mCache.getAsString("authorization_time"));
                long difference = current_time - authorization_time;
                // The limit is 172,800,000 ms. With a request 47 hours ago the difference is
                // 169,200,000, so there is no dialog; after 49 hours it is 176,400,000, and the
                // dialog returns.
                if (difference > 1000 * 60 * 60 * 24 * 2) {
                    showPermissionDialog();
                }
            }
        }
    }

    /**
     * The dialog's single button leads to getPermission; it explains the request before the system
     * prompt appears.
     */
    private void showPermissionDialog() {
        new AlertDialog(this).build()
                .setTitle("提示")
                .setMessage("为给您提供准确的公交线路、站点、车辆查询等服务，我们会在您授权同意后获取本机位置权限，" +
                        "" + "如不授权该权限将无法在查看线路、站点及车辆到站信息时获取用户的准确位置，影响功能使用效果！")
                .setPositiveButton("我知道了", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPermission();
                    }
                }).show();
    }

    @SuppressLint("RestrictedApi")
    private void getPermission() {
        // Below Android M nothing is requested or stored, so getPermissions finds no flag and
        // would show the dialog on every opening.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
                // Flag and time are stored before the system prompt, so the two-day window counts
                // from the request whether the user grants or refuses.
                mCache.put("is_authorization", "true");
                long current_time = new Date().getTime();
                mCache.put("authorization_time", current_time + "");
                // Uses request code 10001; the system answer comes back through
                // onRequestPermissionsResult.
                PermissionHelper.newInstance(this).directRequestPermissions(10001, PERMISSIONS);
            }
        }
    }


    /**
     * 根据关键字搜索线路、站点和地点
     */
    private void getPoiAndLineData(final String keyWord) {
        com.belmedor.library.xutil.http.HttpUtils sington = HttpUtils.getSington();
        String cityCode = Contects.getSelectCityCode();
        // The city code is read on each call, so a search always uses the current city selection
        // together with the keyword.
        RequestParams params = new BaseRequestParams(HttpUrl.lineSearchUrl);
        params.addParameter("key", keyWord);
        params.addParameter("cityCode", cityCode);
        sington.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Drops stale replies. For example, the user types "1" then "12"; if the reply for
                // "1" arrives while the box reads "12", it is ignored and the newer request fills
                // the lists.
                if (!keyWord.equals(keyword_view.getText().toString())) {
                    return;
                }
                if (!StringUtils.isEmpty(result)) {
                    // The parsed result replaces model even when some sections are empty; any
                    // later "more" tap reads this object.
                    model = TextHelper.fromJsonString(result, SearchPoiAndLineModel.class);
                    if (model.getLines() != null && model.getLines().size() > 0) {
                        searchLineLayout.setVisibility(View.VISIBLE);
                        // A build identified by its package name shows every row and no "more"
                        // link; every other build uses the three-row cap below.
                        if (getPackageName().equals("com.belmedor.tmbus.jinzhou")) {
                            lineAdapter.setList(model.getLines());
                            tvSearchMoreLine.setVisibility(View.GONE);
                        } else {
                            // Five lines give the first three rows plus a visible "more" link,
                            // while exactly three lines show all of them and hide the link.
                            if (model.getLines().size() > 3) {
                                lineAdapter.setList(model.getLines().subList(0, 3));
                                tvSearchMoreLine.setVisibility(View.VISIBLE);
                            } else {
                                lineAdapter.setList(model.getLines());
                                tvSearchMoreLine.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        searchLineLayout.setVisibility(View.GONE);
                    }

                    if (model.getStations() != null && model.getStations().size() > 0) {
                        searchSiteLayout.setVisibility(View.VISIBLE);
                        if (getPackageName().equals("com.belmedor.tmbus.jinzhou")) {
                            siteAdapter.setList(model.getStations());
                            tvSearchMoreSite.setVisibility(View.GONE);
                        } else {
                            // Same three-row cap as for lines, applied to stations.
                            if (model.getStations().size() > 3) {
                                siteAdapter.setList(model.getStations().subList(0, 3));
                                tvSearchMoreSite.setVisibility(View.VISIBLE);
                            } else {
                                siteAdapter.setList(model.getStations());
                                tvSearchMoreSite.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        searchSiteLayout.setVisibility(View.GONE);
                    }
                    if (model.getPois() != null && model.getPois().size() > 0) {
                        searchPoiLayout.setVisibility(View.VISIBLE);
                        if (getPackageName().equals("com.belmedor.tmbus.jinzhou")) {
                            poiAdapter.setList(model.getPois());
                            tvSearchMorePoi.setVisibility(View.GONE);
                        } else {
                            // Same three-row cap, applied to places.
                            if (model.getPois().size() > 3) {
                                poiAdapter.setList(model.getPois().subList(0, 3));
                                tvSearchMorePoi.setVisibility(View.VISIBLE);
                            } else {
                                poiAdapter.setList(model.getPois());
                                tvSearchMorePoi.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        searchPoiLayout.setVisibility(View.GONE);
                    }

                    // Section visibility, not list size, decides the empty state: only when all
                    // three sections are hidden does the no-result view appear, with its refresh
                    // button hidden.
                    if (searchLineLayout.getVisibility() == View.GONE && searchSiteLayout.getVisibility() == View.GONE && searchPoiLayout.getVisibility() == View.GONE) {
                        tips_view.setText("没有找到合适的结果");
                        no_result_data_view.setVisibility(View.VISIBLE);
                        refresh_btn.setVisibility(View.GONE);
                        tips_image_view.setImageResource(R.mipmap.image_line_bus_no_data);
                    } else {
                        no_result_data_view.setVisibility(View.GONE);
                    }
                } else {
                    // An empty response body is treated like a reply with no matches.
                    tips_view.setText("没有找到合适的结果");
                    searchLineLayout.setVisibility(View.GONE);
                    searchSiteLayout.setVisibility(View.GONE);
                    searchPoiLayout.setVisibility(View.GONE);
                    no_result_data_view.setVisibility(View.VISIBLE);
                    refresh_btn.setVisibility(View.GONE);
                    tips_image_view.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // Errors for an outdated keyword are ignored, just as stale successes are.
                if (!keyWord.equals(keyword_view.getText().toString())) {
                    return;
                }
                searchLineLayout.setVisibility(View.GONE);
                searchSiteLayout.setVisibility(View.GONE);
                searchPoiLayout.setVisibility(View.GONE);
                // Unlike the no-match state, errors show a refresh button that repeats the search
                // with the current text.
                no_result_data_view.setVisibility(View.VISIBLE);
                tips_image_view.setImageResource(R.mipmap.no_data_icon);
                refresh_btn.setText("刷新");
                refresh_btn.setVisibility(View.VISIBLE);
                // Status 70001 shows a fixed string resource; any other status shows the server's
                // message.
                if (errorResultModel.getStatus() == 70001) {
                    tips_view.setText(R.string.get_data_error_tips);
                } else {
                    tips_view.setText(errorResultModel.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * Maps the item type to a screen: 1 opens line detail, 2 station detail, 3 place detail. Any
     * other type starts nothing.
     */
    private void toActivity(PoisBean item) {
        Intent intent;
        if (item.getType() == 1) {
            intent = new Intent(SearchPoiAndLineActivity.this, BusLineDetailActivity.class);
            // Line detail receives the line number and name only.
            intent.putExtra("lineNo", item.getLineNo());
            intent.putExtra("name", item.getName());
            startActivity(intent);
        } else if (item.getType() == 2) {
            intent = new Intent(SearchPoiAndLineActivity.this, BusSiteListDetailActivity.class);
            intent.putExtra("name", item.getName());
            // Station detail gets its name, id and coordinates as separate extras.
            intent.putExtra("stationid", item.getStationId());
            intent.putExtra("lat", item.getLat());
            intent.putExtra("lng", item.getLng());
            startActivity(intent);
        } else if (item.getType() == 3) {
            intent = new Intent(SearchPoiAndLineActivity.this, BusPoiDetailActivity.class);
            // The whole bean is passed as one extra, which requires PoisBean to be Serializable or
            // Parcelable.
            intent.putExtra("bean", item);
            startActivity(intent);
        }

    }


    /**
     * Posts the chosen name and type using the request built by ServerBusURL. No callback touches
     * the UI, so a failed post leaves the screen and history unchanged.
     */
    private void savePoiAndLine(String name, int type) {
        HttpUtils sington = HttpUtils.getSington();
        RequestParams url = ServerBusURL.buildSearchRequest(name, type);
        sington.post(url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                String info = (String) result;
                onSaveDone();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }


            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            public void onSaveDone() {

            }

        });
    }


    /**
     * The base class sees every click first; this method then dispatches by view id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_search_more_line) {
            Intent intent = new Intent(this, SearchOneTypeActivity.class);
            // Type codes 1, 2 and 3 match those in toActivity; the full list from model is sent,
            // not the capped adapter contents.
            intent.putExtra("type", 1);
            intent.putExtra("key", keyword_view.getText().toString());
            intent.putExtra("data", (Serializable) model.getLines());
            startActivity(intent);
        } else if (id == R.id.tv_search_more_site) {
            Intent intent1 = new Intent(this, SearchOneTypeActivity.class);
            intent1.putExtra("type", 2);
            intent1.putExtra("key", keyword_view.getText().toString());
            intent1.putExtra("data", (Serializable) model.getStations());
            startActivity(intent1);
        } else if (id == R.id.tv_search_more_poi) {
            Intent intent2 = new Intent(this, SearchOneTypeActivity.class);
            intent2.putExtra("type", 3);
            intent2.putExtra("key", keyword_view.getText().toString());
            intent2.putExtra("data", (Serializable) model.getPois());
            startActivity(intent2);
        } else if (id == R.id.back_view) {
            finish();
        } else if (id == R.id.tv_search_clear_history) {
            // Removes every stored entry, then showHistory switches to the empty hint.
            SearchPoiAndLineHistory.getInstance().clearHistory(this);
            showHistory();
        } else if (id == R.id.refresh_btn) {
            // Refresh runs only for non-empty text and reuses the same stale-reply checks as
            // typing.
            if (!TextHelper.isTextEmpty(keyword_view)) {
                getPoiAndLineData(keyword_view.getText().toString());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        TMLogUtil.i("PERMISSION111", TextHelper.newStringBuilder("onPermissionsGranted:").append(new Gson().toJson(perms)).toString());
        // Restarts location updates so they start using the permission that was just granted.
        LocationUtil.getInstance(this).restartLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        TMLogUtil.i("MSG", new Gson().toJson(perms));
        // Once a permission is permanently denied the system prompt no longer appears, so the only
        // path left is the app settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(R.string.permission_rationale)
                    .setTitle(R.string.permission_title)
                    .build()
                    .show();
        }
    }

    /**
     * Reloads history from storage each time, so additions, single removals and full clears all
     * appear after one call.
     */
    public void showHistory() {
        historyPoisList.clear();
        historyPoisList.addAll(SearchPoiAndLineHistory.getInstance().loadHistory(this));
        // With no entries the history block is hidden and the empty hint is shown instead.
        if (historyPoisList.size() > 0) {
            historyAdapter.setList(historyPoisList);
            searchHistoryLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            searchHistoryLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ClearHistory(int positon) {
        SearchPoiAndLineHistory.getInstance().removeHistory(this, historyAdapter.getItem(positon));
        showHistory();
    }
}
