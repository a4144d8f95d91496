/*
 * Shows the express bus lines for the selected city, fetched from the server with the cached
 * location, as a list that can be searched by line number; tapping a row opens that line's detail
 * screen. onCreate wires the views and shows the bottom carpool entry only when the city config
 * has a carpooling type. It attaches a keyword watcher, then calls loadLineBuses. loadLineBuses
 * replaces the lineBuses field with the parsed server list and reapplies the current keyword.
 * filterLineBuses always filters from lineBuses rather than from the adapter's rows, so each
 * keyword is matched against the full result and successive keywords do not narrow each other.
 * Each outcome sets one of the list layout and the no-result layout visible and the other gone.
 */
package com.belmedor.netcar.activity.ExpressBus;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.activity.CarPoolActivity;
import com.belmedor.netcar.adapter.AllLineBusListAdapter;
import com.belmedor.netcar.model.LineBusModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class AllLineBusActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    public ImageView backView;
    public TextView titleView;
    public EditText keywordEdit;
    public ImageView deleteKeywordButton;
    public LinearLayout listViewLayout;
    public PullToRefreshListView listView;
    public AllLineBusListAdapter adapter;
    public LinearLayout noResultLayout;
    public ImageView tipsImageView;
    public TextView tipsTextView;
    public TextView refreshButton;

    public LinearLayout bottomLayout;

    /**
     * Unfiltered result of the last successful load; the adapter may be given a filtered copy, but
     * searching always starts from this list.
     */
    public List<LineBusModel> lineBuses = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_line_bus);

        backView = (ImageView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText("全部线路");
        keywordEdit = (EditText) findViewById(R.id.keyword_view);

        deleteKeywordButton = (ImageView) findViewById(R.id.delete_keyword_btn);
        deleteKeywordButton.setOnClickListener(this);

        listViewLayout = (LinearLayout) findViewById(R.id.listview_view);

        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listView);
        adapter = new AllLineBusListAdapter(AllLineBusActivity.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Pull gestures are off, so the only way to reload is the refresh button, which calls
        // loadLineBuses again.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        noResultLayout = (LinearLayout) findViewById(R.id.no_result_data_view);

        tipsTextView = (TextView) findViewById(R.id.tips_view);

        tipsImageView = (ImageView) findViewById(R.id.tips_image_view);

        refreshButton = (TextView) findViewById(R.id.refresh_btn);

        noResultLayout.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottomLayout.setOnClickListener(this);
        //根据有无拼车去显示布局
        if (Contects.getCityConfigByType("carpooling")!=null&&!StringUtils.isEmpty(Contects.getCityConfigByType("carpooling").getType())){
            bottomLayout.setVisibility(View.VISIBLE);
        }else {
            bottomLayout.setVisibility(View.GONE);
        }
        //搜索监听
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String search = charSequence.toString().trim();
                if (!TextUtils.isEmpty(search)) {
                    deleteKeywordButton.setVisibility(View.VISIBLE);
                } else {
                    deleteKeywordButton.setVisibility(View.GONE);
                }
                // Filtering is skipped while the adapter is still empty, so text typed before the
                // data arrives has no effect until onSuccess reapplies it.
                if (adapter.getList().size() > 0) {
                    filterLineBuses(search);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Uses the last cached position rather than requesting a new fix; the refresh button
        // reloads with the same source.
        loadLineBuses(LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng());
    }

    /**
     * 加载快巴线路列表
     *
     * @param lat
     * @param lng
     */
    public final void loadLineBuses(double lat, double lng) {
        showLoadingProgressBar("加载中...");
        HttpUtils httpUtils = HttpUtils.getSington();
        String cityCode = Contects.getSelectCityCode();
        RequestParams params = new BaseRequestParams(HttpUrl.fastlinesListUrl);
        params.addBodyParameter("cityCode", cityCode);
        params.addBodyParameter("lat", lat + "");
        params.addBodyParameter("lng", lng + "");
        httpUtils.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    // The field is reassigned on the next line, so clearing only empties the
                    // previous list object before it is replaced.
                    lineBuses.clear();
                    // A body of "[]" parses to an empty list and takes the no-result branch below.
                    lineBuses = new Gson().fromJson(result,
                            new TypeToken<ArrayList<LineBusModel>>() {
                            }.getType());
                    if (lineBuses.size() > 0) {
                        adapter.setList(lineBuses);
                        listViewLayout.setVisibility(View.VISIBLE);
                        noResultLayout.setVisibility(View.GONE);
                        // Reapplies the current keyword so a reload keeps the user's filter. This
                        // text is trimmed, as in onTextChanged.
                        filterLineBuses(keywordEdit.getText().toString().trim());
                    } else {
                        // Both empty branches show the refresh button again, since filterLineBuses
                        // may have hidden it after a keyword miss.
                        tipsTextView.setText("没有找到合适结果");
                        listViewLayout.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.VISIBLE);
                        refreshButton.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    }
                } else {
                    tipsTextView.setText("没有找到合适结果");
                    listViewLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    refreshButton.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel model) {

                listViewLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                // Only the label changes here; the button keeps whatever visibility an earlier
                // branch gave it.
                refreshButton.setText("刷新");

                // For status 70001 the server message is not shown; the generic error string
                // resource is used instead.
                if (model.getStatus() != 70001) {
                    tipsTextView.setText(model.getMessage());
                } else {
                    tipsTextView.setText(R.string.get_data_error_tips);
                }

            }

            // A network error shows the generic error string, as status 70001 does; a
            // cancellation changes no views. Only onFinished closes the progress bar.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listViewLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshButton.setText("刷新");
                tipsTextView.setText(R.string.get_data_error_tips);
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


    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        if (viewId == R.id.back_view) {

            finish();

        } else if (viewId == R.id.delete_keyword_btn) {

            // Clearing the text fires onTextChanged, which hides this button and, when the adapter
            // has rows, restores the full list through filterLineBuses.
            keywordEdit.setText("");

        } else if (viewId == R.id.refresh_btn) {

            loadLineBuses(LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng());

        } else if (viewId == R.id.bottom_layout) {
            Intent intent = new Intent();
            intent.setClass(AllLineBusActivity.this, CarPoolActivity.class);
            startActivity(intent);

        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(AllLineBusActivity.this, LineBusDetailActivity.class);
        // The pull-to-refresh list counts its header row as position 0, so a tap on the first line
        // arrives as 1 and maps to adapter item 0. getItem reads the adapter's current, possibly
        // filtered, rows.
        intent.putExtra("id", adapter.getItem(i - 1).getId());

        intent.putExtra("upid", adapter.getItem(i - 1).getUpStation().getId());
        intent.putExtra("downid", adapter.getItem(i - 1).getDownStation().getId());

        startActivity(intent);
    }

    /**
     * 过滤搜索条件数据
     *
     * @param search
     */
    public void filterLineBuses(String search) {

        List<LineBusModel> results = new ArrayList<>();
        if (!StringUtils.isEmpty(search)) {

            for (int i = 0; i < lineBuses.size(); i++) {
                // A line matches if its number contains the search text as typed, or its
                // upper-cased or lower-cased form does. For lineNo "K12" and search "k1", only the
                // lower-cased "k12" contains it, so the line matches. A mixed-case search such as
                // "Ab" matches only an exact substring.
                if (lineBuses.get(i).getLineNo().contains(search) || lineBuses.get(i).getLineNo().toUpperCase().contains(search) || lineBuses.get(i).getLineNo().toLowerCase().contains(search)) {
                    results.add(lineBuses.get(i));
                }
            }

        } else {
            // An empty keyword shows every loaded line.
            results.addAll(lineBuses);
        }

        if (results.size() > 0) {
            adapter.setList(results);
            noResultLayout.setVisibility(View.GONE);
            listViewLayout.setVisibility(View.VISIBLE);
        } else {
            // A keyword miss hides the refresh button because reloading would not change the
            // match; only loadLineBuses's empty branches show it again.
            noResultLayout.setVisibility(View.VISIBLE);
            listViewLayout.setVisibility(View.GONE);
            tipsTextView.setText("没有找到合适的结果");
            refreshButton.setVisibility(View.GONE);
            tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
        }
    }

}
