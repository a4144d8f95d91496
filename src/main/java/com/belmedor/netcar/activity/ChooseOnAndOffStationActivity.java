package com.belmedor.netcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.ResponseLaunchCarpoolModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 选择上车/下车站点：列出拼车方案中所选地点附近的站点，选中后以结果码 60008 返回 "station"。
 * type 为 choose_on_station_flag 时选上车站，choose_off_station_flag 时选下车站。
 */
public class ChooseOnAndOffStationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public ImageView backView;
    public TextView titleView;
    public TextView tipsView;
    public ListView stationListView;
    public ArrayAdapter<String> adapter;
    public String type;
    /**
     * 方案中的站点，由拼车确认页传入
     */
    public ResponseLaunchCarpoolModel.StationBean stationBean;
    public List<ResponseLaunchCarpoolModel.StationBean.StationIdBean> stations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_on_off_station_layout);
        type = getIntent().getStringExtra("type");
        // 拼车确认页放入站点时使用的键
        stationBean = (ResponseLaunchCarpoolModel.StationBean) getIntent().getSerializableExtra("");
        backView = (ImageView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText("choose_off_station_flag".equals(type) ? "选择下车站点" : "选择上车站点");
        tipsView = (TextView) findViewById(R.id.tips_view);
        stationListView = (ListView) findViewById(R.id.station_list_view);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        stationListView.setAdapter(adapter);
        stationListView.setOnItemClickListener(this);
        loadStations();
    }

    /**
     * 按所选地点坐标查询附近可上下车的站点
     */
    public final void loadStations() {
        if (stationBean == null) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText("暂无可选站点");
            return;
        }
        showLoadingProgressBar("加载中...");
        RequestParams params = new BaseRequestParams(HttpUrl.linesStationsUrl);
        params.addParameter("lat", stationBean.getLat());
        params.addParameter("lng", stationBean.getLng());
        params.addParameter("type", "choose_off_station_flag".equals(type) ? 2 : 1);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                List<ResponseLaunchCarpoolModel.StationBean.StationIdBean> list = new Gson().fromJson(result,
                        new TypeToken<ArrayList<ResponseLaunchCarpoolModel.StationBean.StationIdBean>>() {
                        }.getType());
                showStations(list);
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                ToastUtils.showCSToast(errorResultModel.getMessage() + "");
                showStations(null);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showStations(null);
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
     * 每行显示站点名和到所选地点的直线距离，如“市民中心（约320米）”
     */
    public final void showStations(List<ResponseLaunchCarpoolModel.StationBean.StationIdBean> list) {
        stations.clear();
        adapter.clear();
        if (list != null) {
            LatLng from = new LatLng(stationBean.getLat(), stationBean.getLng());
            for (ResponseLaunchCarpoolModel.StationBean.StationIdBean station : list) {
                stations.add(station);
                String text = station.getName();
                if (station.getLocation() != null) {
                    float meters = AMapUtils.calculateLineDistance(from, new LatLng(station.getLocation().getLat(), station.getLocation().getLng()));
                    text = text + "（约" + Math.round(meters) + "米）";
                }
                adapter.add(text);
            }
        }
        adapter.notifyDataSetChanged();
        if (stations.size() == 0) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText("暂无可选站点");
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("station", stations.get(position));
        setResult(60008, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_view) {
            finish();
        }
    }
}
