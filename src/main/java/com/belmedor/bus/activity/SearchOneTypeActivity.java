/*
 * Searches for one kind of result (lines, stations or POIs, chosen by the "type" intent extra) as
 * the user types, and opens a detail screen for a tapped result. onCreate reads the extras, looks
 * up the views, shows the passed-in list and adds a text watcher that calls getPoiAndLineData on
 * each non-empty edit. Each request is tagged with a sequence number, so only the newest response
 * updates the list or the no-result panel. Tapping an item records it in local history, posts it
 * to the server through savePoiAndLine, and starts the screen that matches the item's own type.
 */
package com.belmedor.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.Contects;
import com.belmedor.bus.R;
import com.belmedor.bus.adapter.SearchPoiAndLineAdapter;
import com.belmedor.bus.model.PoisBean;
import com.belmedor.bus.model.SearchPoiAndLineModel;
import com.belmedor.bus.util.SearchPoiAndLineHistory;
import com.belmedor.bus.util.ServerBusURL;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class SearchOneTypeActivity extends BaseActivity {

    public TextView titleView;
    public EditText keywordEdit;
    public ListView listView;
    public LinearLayout searchLayout;
    public TextView tipsView;
    public ImageView tipsImageView;
    public TextView refreshButton;
    public LinearLayout noResultLayout;

    /**
     * Wired by SearchOneTypeActivity_ViewBinding. Refresh reruns the search with the current
     * keyword and does nothing when the box is empty.
     */
    @OnClick({R.id.back_view, R.id.refresh_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                onBackPressed();
                break;
            case R.id.refresh_btn:
                if (!TextHelper.isTextEmpty(keywordEdit)) {
                    getPoiAndLineData(keywordEdit.getText().toString());
                }
                break;
        }
    }

    /**
     * 搜索 自定义类型 线路 1  站点 2   Poi 3
     */
    public int type;
    /**
     * Initial keyword from the "key" extra; onCreate puts it in the search box.
     */
    public String key;
    /**
     * List from the "data" extra, shown before any search has run.
     */
    public List<PoisBean> data;

    public SearchPoiAndLineAdapter adapter;

    /**
     * Incremented once per request. A callback whose captured number no longer matches has been
     * overtaken by a later search and is ignored. For example, typing "ab" quickly starts requests
     * 1 and 2; if request 1 answers last, it is dropped.
     */
    private int searchSeq;

    /**
     * Used by the text watcher; it only forwards the keyword to the given activity's
     * getPoiAndLineData.
     */
    public static void startPoiAndLineSearch(SearchOneTypeActivity activity,
                                             String keyWord) {
        activity.getPoiAndLineData(keyWord);
    }
    /**
     * Sends a GET to the line search URL with the keyword and the selected city code. On success
     * it fills the list with the part of the response that matches type, or shows the no-result
     * panel.
     */
    public final void getPoiAndLineData(String keyWord) {
        // Captured by the callbacks below so that they can tell whether a newer search has started
        // since.
        final int seq = ++searchSeq;
        showLoadingProgressBar("加载中...");
        HttpUtils xUtils = HttpUtils.getSington();

        String city = Contects.getSelectCityCode();
        BaseRequestParams params = new BaseRequestParams(HttpUrl.lineSearchUrl);
        params.addParameter("key", keyWord);
        params.addParameter("cityCode", city);
        xUtils.get(params, new HttpUtils.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (seq != searchSeq) {
                    return;
                }

                if (!StringUtils.isEmpty(result)) {
                    SearchPoiAndLineModel model = TextHelper.fromJsonString(result, SearchPoiAndLineModel.class);
                    List<PoisBean> pois_and_stations = new ArrayList<>();
                    // Only the list that matches type is copied. For any other type value the list
                    // stays empty, so the no-result panel is shown.
                    if (type==1){
                        pois_and_stations.addAll(model.getLines());
                    }else if (type==2){
                        pois_and_stations.addAll(model.getStations());
                    }else if (type==3){
                        pois_and_stations.addAll(model.getPois());
                    }
                    adapter.setList(pois_and_stations);
                    if (pois_and_stations.size() > 0) {
                        searchLayout.setVisibility(View.VISIBLE);
                        noResultLayout.setVisibility(View.GONE);
                        adapter.setList(pois_and_stations);

                    } else {
                        searchLayout.setVisibility(View.GONE);

                    }
                    // This catches the empty-list case hidden just above, so zero results get the
                    // same tips as an empty response body.
                    if (searchLayout.getVisibility() == View.GONE) {
                        tipsView.setText("没有找到合适结果");
                        noResultLayout.setVisibility(View.VISIBLE);
                        refreshButton.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    }
                } else {
                    // An empty response body is handled like zero results.
                    tipsView.setText("没有找到合适结果");
                    searchLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    refreshButton.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {
                // A stale error is dropped, just as a stale success is, so it cannot overwrite
                // newer results.
                if (seq != searchSeq) {
                    return;
                }
                searchLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshButton.setText("刷新");

                // Status 70001 shows a fixed string resource. Any other status shows the message
                // text sent by the server.
                if (errorModel.getStatus() == 70001) {
                    tipsView.setText(R.string.get_data_error_tips);
                } else {
                    tipsView.setText(errorModel.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {
                // Closes the loading bar opened when this request started.
                closeLoadingProgressBar();
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_one_type);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is missing. That value matches none of the three types, so
        // the title stays unset and every search produces an empty list.
        type = getIntent().getIntExtra("type", 0);
        key = getIntent().getStringExtra("key");
        // If the extra is absent this is null, and it is passed to adapter.setList as it is.
        data = (List<PoisBean>) getIntent().getSerializableExtra("data");
        keywordEdit = (EditText) findViewById(R.id.keyword_view);

        listView = (ListView) findViewById(R.id.listview);
        titleView = (TextView) findViewById(R.id.tv_search_title_name);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        noResultLayout = (LinearLayout) findViewById(R.id.no_result_data_view);
        tipsView = (TextView) findViewById(R.id.tips_view);
        tipsImageView = (ImageView) findViewById(R.id.tips_image_view);
        refreshButton = (TextView) findViewById(R.id.refresh_btn);
        noResultLayout.setOnClickListener(this);
        adapter = new SearchPoiAndLineAdapter(this);
        listView.setAdapter(adapter);
        // The text is set before the watcher is added, so the initial keyword does not start a
        // search; the first request comes from the next edit.
        keywordEdit.setText(key);
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each non-empty edit starts a new request and relies on searchSeq to drop older
                // answers. Clearing the box empties the list and hides the results layout.
                if (!StringUtils.isEmpty(s.toString())) {
                    startPoiAndLineSearch(SearchOneTypeActivity.this, s.toString());

                } else {
                    adapter.clearList();
                    searchLayout.setVisibility(View.GONE);
                }
            }
        });
        // The title follows the same 1/2/3 mapping used to pick the response list.
        if (type==1){
            titleView.setText("线路");
        }else if (type==2){
            titleView.setText("站点");
        }else if (type==3){
            titleView.setText("到这去");
        }
        // Shows the list passed in until the first search returns.
        adapter.setList(data);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped item in local history, posts its name and type to the server,
                // then opens the matching detail screen; all three steps use the same adapter
                // item.
                SearchPoiAndLineHistory.getInstance().addHistory(SearchOneTypeActivity.this, adapter.getItem(position));
                savePoiAndLine(adapter.getItem(position).getName(), adapter.getItem(position).getType());
                toActivity(adapter.getItem(position));


            }
        });
    }

    /**
     * 搜索成功添加记录
     */
    public final void savePoiAndLine(final String result, final int searchType) {


        // The request is built from the tapped item's name and type. Its response and every
        // failure are ignored.
        RequestParams params = ServerBusURL.buildSearchRequest(result, searchType);
        HttpUtils.getSington().post(params, new HttpUtils.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onPostSuccess();
            }

            /**
             * 回调
             */
            public void onPostSuccess() {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    /**
     * Picks the target screen by the item's own type, not by the activity's type field. Lines pass
     * the line number and name; stations pass name, station id and coordinates; POIs pass the
     * whole bean. Any other type starts nothing.
     */
    public final void toActivity(PoisBean item) {


        if (item.getType() == 1) {
            Intent i = new Intent(this, BusLineDetailActivity.class);
            i.putExtra("lineNo", item.getLineNo());
            i.putExtra("name", item.getName());
            startActivity(i);
        } else if (item.getType() == 2) {
            Intent i = new Intent(this, BusSiteListDetailActivity.class);
            i.putExtra("name", item.getName());
            i.putExtra("stationid", item.getStationId());
            i.putExtra("lat", item.getLat());
            i.putExtra("lng", item.getLng());
            startActivity(i);
        } else if (item.getType() == 3) {
            Intent intent = new Intent(this, BusPoiDetailActivity.class);
            intent.putExtra("bean", item);
            startActivity(intent);

        }
    }
}
