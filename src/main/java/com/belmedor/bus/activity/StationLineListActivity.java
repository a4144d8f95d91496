/*
 * Shows the bus lines that serve one station, whose id arrives in the "stationId" intent extra.
 * onCreate wires the views, hands the shared lines list to the adapter and starts
 * loadStationLines. The HTTP callback then either fills that list or swaps the list area for a
 * message view. Tapping the message view or its refresh button repeats the request with the same
 * id. Tapping a row opens BusLineDetailActivity with that line's number, name and up/down flag.
 */
package com.belmedor.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.bus.R;
import com.belmedor.bus.adapter.StationLineListAdapter;
import com.belmedor.bus.model.StationLinesBean;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class StationLineListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public ImageView backView;
    public TextView titleView;
    public PullToRefreshListView pullRefreshListView;
    public StationLineListAdapter adapter = null;
    /**
     * Backing list given to the adapter in onCreate; loadStationLines adds parsed rows to this
     * same instance and hands it back to the adapter before notifying it.
     */
    public List<StationLinesBean.LinesBean> lines = new ArrayList<>();
    public LinearLayout listContainer;
    public LinearLayout noResultView;
    public TextView tipsView, refreshBtn;
    /**
     * Overwritten in onCreate by the intent extra, which is null when the extra is absent; both
     * retry clicks reuse this value.
     */
    public String stationId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_line_list_layout);
        backView = findViewById(R.id.back_view);
        backView.setOnClickListener(this);
        titleView = findViewById(R.id.title_view);
        titleView.setText("同站线路");
        listContainer = findViewById(R.id.listview_view);
        pullRefreshListView = findViewById(R.id.pull_refresh_listView);
        adapter = new StationLineListAdapter(this);
        lines.clear();
        adapter.setList(lines);
        pullRefreshListView.setAdapter(adapter);
        pullRefreshListView.setOnItemClickListener(this);
        // Pull gestures are switched off, so the list only reloads through the explicit paths in
        // onClick.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        noResultView = findViewById(R.id.no_result_data_view);
        tipsView = findViewById(R.id.tips_view);
        refreshBtn = findViewById(R.id.refresh_btn);
        noResultView.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        stationId = getIntent().getStringExtra("stationId");
        loadStationLines(stationId);
    }

    public final void loadStationLines(String id) {
        // The progress bar opened here is closed in onFinished, which runs after the success,
        // error or cancel callback.
        showLoadingProgressBar("加载中...");
        HttpUtils http = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.favorUpdownLinesUrl);
        params.addParameter("stationId", id);
        // The cancel and plain error callbacks do nothing here; failures reported through
        // onCommonError show the error message, and onFinished still hides the progress bar.
        http.get(params, new HttpUtils.HttpCallback() {

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<ArrayList<StationLinesBean.LinesBean>>() {
                }.getType();
                // The body is read as a JSON array of line entries; Gson returns null for an empty
                // body, which leads to the error branch below.
                List<StationLinesBean.LinesBean> list = new Gson().fromJson(result, type);
                if (null != list) {
                    lines.addAll(list);
                    // A non-empty result shows the list; an empty array such as "[]" shows the
                    // no-lines message instead of the list.
                    if (null != lines && lines.size() > 0) {
                        listContainer.setVisibility(View.VISIBLE);
                        noResultView.setVisibility(View.GONE);
                        adapter.setList(lines);
                        adapter.notifyDataSetChanged();
                    } else {
                        listContainer.setVisibility(View.GONE);
                        tipsView.setText(getResources().getString(R.string.null_station_line_list_str));
                        noResultView.setVisibility(View.VISIBLE);
                    }
                } else {
                    listContainer.setVisibility(View.GONE);
                    tipsView.setText(getResources().getString(R.string.get_data_error_tips));
                    noResultView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                listContainer.setVisibility(View.GONE);
                tipsView.setText(getResources().getString(R.string.get_data_error_tips));
                noResultView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.no_result_data_view:
                loadStationLines(stationId);
                break;
            case R.id.refresh_btn:
                loadStationLines(stationId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> view, View view1, int position, long id) {
        // The clicked row's entry is read back through the adapter view, and its line number, name
        // and up/down flag become extras for the detail screen.
        StationLinesBean.LinesBean linesBean = (StationLinesBean.LinesBean) view.getItemAtPosition(position);
        Intent intent = new Intent(this, BusLineDetailActivity.class);
        intent.putExtra("lineNo", linesBean.getLineNo());
        intent.putExtra("name", linesBean.getName());
        intent.putExtra("isUpDown", linesBean.getIsUpDown());
        startActivity(intent);
    }
}
