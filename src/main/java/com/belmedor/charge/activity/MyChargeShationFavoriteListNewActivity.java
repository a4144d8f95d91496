/*
 * Shows the user's saved charging stations and saved charging terminals in two tabs that share one
 * empty/error panel. onResume fetches both lists. Each fetch replaces its cached list, puts the
 * item count on its tab label, and calls refreshList, which draws only the tab that tabIndex
 * selects. Switching tabs sets tabIndex, then redraws from the cached list if it has entries or
 * fetches again if it is empty. Tapping a station row, or a terminal through the adapter's
 * onItemClick2 callback, opens the matching detail screen with that item's id.
 */
package com.belmedor.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.charge.adapter.ShationListNewAdapter;
import com.belmedor.charge.adapter.TerminalListNewAdapter;
import com.belmedor.charge.model.ChargeStationNewBean;
import com.belmedor.charge.model.TermimalNewModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 我的收藏
 */
public class MyChargeShationFavoriteListNewActivity extends BaseActivity implements TerminalListNewAdapter.onClick {
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.charge_find_activity)
    public RadioButton chargeFindActivity;
    @BindView(R.id.charge_find_advisory)
    public RadioButton chargeFindAdvisory;
    @BindView(R.id.charge_find_rg)
    public RadioGroup chargeFindRg;
    @BindView(R.id.shation_listview)
    public ListView shationListview;
    @BindView(R.id.terminalaListview)
    public ListView terminalaListview;
    @BindView(R.id.tipsImageView)
    public ImageView tipsImageView;
    @BindView(R.id.tipsView)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    /**
     * Created in onCreate and fed the cached list by refreshList.
     */
    public ShationListNewAdapter stationAdapter;
    public TerminalListNewAdapter terminalAdapter = null;
    /**
     * Cached results of the last successful fetch for each tab. They are cleared and refilled in
     * place, so the same list objects are passed to the adapters on every redraw.
     */
    public List<ChargeStationNewBean> stations = new ArrayList<>();
    public List<TermimalNewModel> terminals = new ArrayList<>();
    /**
     * 0 selects the station tab and 1 the terminal tab. It decides which list refreshList draws
     * and whether a fetch's empty or error handling may change the shared panel. It starts at 0,
     * so the station tab counts as selected until the radio group reports a change.
     */
    public int tabIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favoritel_charge_shation_list_new);
        ButterKnife.bind(this);
        titleView.setText("我的收藏");
        stationAdapter = new ShationListNewAdapter(this);
        shationListview.setAdapter(stationAdapter);
        terminalAdapter = new TerminalListNewAdapter(this);
        terminalaListview.setAdapter(terminalAdapter);
        // Terminal row taps come back to this activity through onItemClick2.
        terminalAdapter.setClickListener(this);
        shationListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyChargeShationFavoriteListNewActivity.this, ChargeStationDetailsNewActivity.class);
                // The tapped station's id is sent under the extra key stationNo.
                intent.putExtra("stationNo", stationAdapter.getItem(i).getId());
                startActivity(intent);
            }
        });
        chargeFindRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A non-empty cache is redrawn without a request, and an empty one triggers a
                // fetch. For example, after 3 saved stations have loaded, switching away and back
                // redraws those 3 without a network call.
                if (i == R.id.charge_find_activity){
                    tabIndex = 0;
                    if (stations.size() > 0){
                        refreshList();
                    }else {
                        loadStations();
                    }
                }else if (i == R.id.charge_find_advisory){
                    tabIndex = 1;
                    if (terminals.size() > 0){
                        refreshList();
                    }else {
                        loadTerminals();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are fetched again each time the screen resumes, including on return from a
        // detail screen.
        loadStations();
        loadTerminals();
    }

    @OnClick({R.id.refresh_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                // The refresh button on the panel fetches only the list of the selected tab.
                if (tabIndex == 0){
                    loadStations();
                }else {
                    loadTerminals();
                }
                break;
        }
    }

    /**
     * 加载场站
     */
    public final void loadStations(){
        showLoadingProgressBar("加载中...");
        HttpUtils httpUtils = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.favoritesListUrl);
        httpUtils.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (!StringUtils.isEmpty(json)){
                    // The body is parsed as a JSON array of station objects.
                    List<ChargeStationNewBean> chargeStationBeanList = new Gson().fromJson(json, new TypeToken<ArrayList<ChargeStationNewBean>>() {
                    }.getType());
                    stations.clear();
                    stations.addAll(chargeStationBeanList);
                    // refreshList draws the stations only while tabIndex is 0. With the terminal
                    // tab selected, this updates only the cache and the label. For example, 4
                    // stations give the label 充电站(4).
                    refreshList();
                    if (stations.size() > 0){
                        chargeFindActivity.setText(TextHelper.newStringBuilder("充电站(")
                                .append(stations.size()).append(")").toString());
                    }else {
                        chargeFindActivity.setText("充电站");
                    }
                }else {
                    // An empty body hides both lists and shows the station empty message
                    // when the station tab is selected.
                    chargeFindActivity.setText("充电站");
                    if (tabIndex == 0){
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                        tipsView.setText("暂无场站收藏");
                        shationListview.setVisibility(View.GONE);
                        terminalaListview.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // A network-level error leaves the list, the label and the panel unchanged.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // On a common error with the station tab selected, both lists are hidden and the
                // error view is shown with a "刷新"
                // button. Status 70001 shows a fixed string resource; any other status shows the
                // server's message.
                chargeFindActivity.setText("充电站");
                if (tabIndex == 0){
                    shationListview.setVisibility(View.GONE);
                    terminalaListview.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.no_data_icon);
                    // The panel's button is relabeled, and tapping it fetches the selected tab
                    // again through onViewClicked.
                    refreshBtn.setText("刷新");
                    if (errorResultModel.getStatus() == 70001) {
                        tipsView.setText(R.string.get_data_error_tips);
                    } else {
                        tipsView.setText(errorResultModel.getMessage());
                    }
                }
            }

            @Override
            public void onFinished() {
                // Runs at the end of the request and hides the loading indicator shown at the
                // start of loadStations.
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * 加载终端
     */
    public final void loadTerminals(){
        showLoadingProgressBar("加载中...");
        HttpUtils httpUtils = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.favoritesBranchListUrl);
        httpUtils.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (!StringUtils.isEmpty(json)){
                    // Parsed the same way as stations, but into terminal models. For example, 2
                    // terminals give the label 充电终端(2).
                    List<TermimalNewModel> TermimalModels = new Gson().fromJson(json, new TypeToken<ArrayList<TermimalNewModel>>() {
                    }.getType());
                    terminals.clear();
                    terminals.addAll(TermimalModels);
                    refreshList();
                    if (terminals.size() > 0){
                        chargeFindAdvisory.setText(TextHelper.newStringBuilder("充电终端(")
                                .append(terminals.size()).append(")").toString());
                    }else {
                        chargeFindAdvisory.setText("充电终端");
                    }
                }else {
                    // An empty body hides both lists and shows the terminal empty message
                    // when the terminal tab is selected.
                    chargeFindAdvisory.setText("充电终端");
                    // Changes the shared panel only when the terminal tab is selected, so a
                    // station tab on screen is left alone.
                    if (tabIndex == 1){
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                        tipsView.setText("暂无终端收藏");
                        terminalaListview.setVisibility(View.GONE);
                        shationListview.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // Mirrors the station error handler, but applies only when tabIndex is 1.
                chargeFindAdvisory.setText("充电终端");
                if (tabIndex == 1){
                    terminalaListview.setVisibility(View.GONE);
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
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // Draws one tab from its cached list. A non-empty list shows its own list view and hides
        // the other list and the panel. An empty list shows the panel with that tab's empty
        // message.
        switch (tabIndex){
            case 0:
                if (stations.size() > 0){
                    ChargeStationNewBean stationModel = null;
                    for (int i = 0; i < stations.size(); i++) {
                        stationModel = stations.get(i);
                        // Each station's distance is recomputed on every redraw from the cached
                        // location to the station's coordinates, then converted from meters to
                        // kilometers, so values follow the latest cached position.
                        stationModel.setDistance(LocationUtil.metersToKilometers(
                                LocationUtil.calculateDistance(
                                        LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng(),
                                        stationModel.getLat(),stationModel.getLon()
                                )));
                    }
                    stationAdapter.setList(stations);
                    shationListview.setVisibility(View.VISIBLE);
                    terminalaListview.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.GONE);
                }else {
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    tipsView.setText("暂无场站收藏");
                    shationListview.setVisibility(View.GONE);
                    terminalaListview.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (terminals.size() > 0){
                    // Only this branch rewrites its tab label; the station label is set only in
                    // loadStations.
                    chargeFindAdvisory.setText(TextHelper.newStringBuilder("充电终端(")
                            .append(terminals.size()).append(")").toString());
                    terminalAdapter.setList(terminals);
                    terminalaListview.setVisibility(View.VISIBLE);
                    shationListview.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.GONE);
                }else {
                    chargeFindAdvisory.setText("充电终端");
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    tipsView.setText("暂无终端收藏");
                    terminalaListview.setVisibility(View.GONE);
                    shationListview.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onItemClick2(int pos) {
        Intent intent = new Intent(MyChargeShationFavoriteListNewActivity.this, ChargeTerminalDetailActivity.class);
        // The tapped terminal's id is sent under the extra key branchId.
        intent.putExtra("branchId", terminalAdapter.getItem(pos).getId());
        startActivity(intent);
        }
}
