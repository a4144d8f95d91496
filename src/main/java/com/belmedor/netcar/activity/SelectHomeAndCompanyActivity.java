/*
 * Lets the user search for a place to save as the home or company address and returns it to the
 * calling screen as JSON. The intent's "type" only picks the title. Each non-empty change to the
 * keyword box swaps the history panel for the results panel and calls getPoiList. getPoiList drops
 * any response whose keyword no longer matches the box, so late replies from earlier keystrokes
 * cannot overwrite newer ones. Picking a search result first saves it to stored history, while
 * picking a history entry returns it directly, and the history list is reloaded from storage on
 * start and after clearing.
 */
package com.belmedor.netcar.activity;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.StoreSearchPoiHistory;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.adapter.SearchHomeAndCompanyHistoryListAdapter;
import com.belmedor.netcar.adapter.SearchHomeAndCompanyResultListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Registered under this path with ARouter, so other modules can open it by path.
 */
@Route(path = "/netcar/SelectHomeAndCompanyActivity")
public class SelectHomeAndCompanyActivity extends BaseActivity implements View.OnClickListener {

    public ImageView back_view; //返回
    public TextView title_view; //标题
    public EditText keyword_view; //输入框
    public ImageView delete_keyword_btn; //清空输入框按钮
    public LinearLayout search_history_main_layout; //历史记录主视图
    public MyListView search_history_listView; //历史记录实例
    public SearchHomeAndCompanyHistoryListAdapter mySearchHistoryListAdapter; //搜索历史实例适配器
    /**
     * Replaced by the list loaded from StoreSearchPoiHistory each time resetHistoryListView runs.
     */
    public List<SearchResultModel> mySearchHistoryListModels = new ArrayList<SearchResultModel>(); //搜索历史实例数据列表
    public TextView clear_history_btn; //清空历史按钮
    public RelativeLayout search_result_main_layout; //搜索结果主视图
    public ListView search_result_listView; //搜索结果实例
    public SearchHomeAndCompanyResultListAdapter mySearchResultListAdapter; //搜索结果实例适配器
    /**
     * Replaced by each accepted search response; it starts empty, so the results panel has no rows
     * before the first reply.
     */
    public List<SearchResultModel> mySearchResultListModels = new ArrayList<SearchResultModel>(); //搜索结果数据列表
    /**
     * The values set_home_address_flag and set_company_address_flag set the title; any other
     * value, or none, keeps the layout's text.
     */
    public String type; //标识类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_home_and_company_layout);
        initView();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        type = getIntent().getStringExtra("type"); //标识类型
        back_view = (ImageView) findViewById(R.id.back_view);
        back_view.setOnClickListener(this);
        title_view = (TextView) findViewById(R.id.title_view);
        if ("set_home_address_flag".equals(type)) {
            title_view.setText("设置家庭地址");
        } else if ("set_company_address_flag".equals(type)) {
            title_view.setText("设置公司地址");
        }
        keyword_view = (EditText) findViewById(R.id.keyword_view);
        delete_keyword_btn = (ImageView) findViewById(R.id.delete_keyword_btn);
        delete_keyword_btn.setOnClickListener(this);
        // The watcher uses the two panel fields assigned further down. It only fires on later
        // edits, after initView has assigned them.
        keyword_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty. A non-empty value sends a request on
                // every change, so typing "abc" sends requests for "a", "ab" and "abc".
                String value = s.toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    delete_keyword_btn.setVisibility(View.VISIBLE);
                    search_history_main_layout.setVisibility(View.GONE);
                    search_result_main_layout.setVisibility(View.VISIBLE);
                    //开始搜索
                    mySearchResultListAdapter.setKeyword(value);
                    mySearchResultListAdapter.notifyDataSetChanged();
                    getPoiList(value);
                } else {
                    delete_keyword_btn.setVisibility(View.GONE);
                    // With an empty box, the history panel reappears only if it has entries.
                    search_history_main_layout.setVisibility(mySearchHistoryListModels != null && mySearchHistoryListModels.size() > 0 ? View.VISIBLE : View.GONE);
                    search_result_main_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //历史记录
        search_history_main_layout = (LinearLayout) findViewById(R.id.search_history_main_layout);
        search_history_listView = (MyListView) findViewById(R.id.search_history_listView);
        mySearchHistoryListAdapter = new SearchHomeAndCompanyHistoryListAdapter(this);
        search_history_listView.setAdapter(mySearchHistoryListAdapter);
        resetHistoryListView();
        search_history_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchResultModel searchResultModel = (SearchResultModel) parent.getItemAtPosition(position);
                //此处需要传值给上一个Activity
                Intent intent = new Intent();
                // Returns result code 60002 with the entry serialized by Gson under "model"; the
                // result-list click below uses the same contract.
                intent.putExtra("model", new Gson().toJson(searchResultModel));
                setResult(60002, intent);
                finish();
            }
        });
        clear_history_btn = (TextView) findViewById(R.id.clear_history_btn);
        clear_history_btn.setOnClickListener(this);

        //搜索结果
        search_result_main_layout = (RelativeLayout) findViewById(R.id.search_result_main_layout);
        search_result_listView = (ListView) findViewById(R.id.search_result_listView);
        mySearchResultListModels.clear();
        mySearchResultListAdapter = new SearchHomeAndCompanyResultListAdapter(this);
        search_result_listView.setAdapter(mySearchResultListAdapter);
        mySearchResultListAdapter.setList(mySearchResultListModels);
        mySearchResultListAdapter.notifyDataSetChanged();
        search_result_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked result is added to history before returning, so it appears in the
                // history list on later visits.
                SearchResultModel searchResultModel = (SearchResultModel) parent.getItemAtPosition(position);
                //存储到历史记录
                StoreSearchPoiHistory.getInstance().addRecord(SelectHomeAndCompanyActivity.this, searchResultModel);
                //此处需要传值给上一个Activity
                Intent intent = new Intent();
                intent.putExtra("model", new Gson().toJson(searchResultModel));
                setResult(60002, intent);
                finish();
            }
        });
    }

    /**
     * 获取POI数据
     */
    private void getPoiList(final String keyword) {
        // Queries places matching the keyword in the currently selected city. Each call shows the
        // loading bar, and onFinished closes it.
        showLoadingProgressBar("搜索中...");
        HttpUtils httpUtil = HttpUtils.getSington();
        String cityCode = Contects.getSelectCityCode();
        RequestParams params = new BaseRequestParams(HttpUrl.linePoiUrl);
        params.addBodyParameter("cityCode", cityCode);
        params.addBodyParameter("keyword", keyword);
        httpUtil.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Guards against stale replies: if the user typed "ab" then "abc", the "ab" reply
                // no longer matches the box and is ignored, so the "abc" results fill the list.
                if (!keyword.equals(keyword_view.getText().toString().trim())) {
                    return;
                }
                Gson gson = new Gson();
                mySearchResultListModels = gson.fromJson(result, new TypeToken<ArrayList<SearchResultModel>>() {
                }.getType());
                mySearchResultListAdapter.setList(mySearchResultListModels);
                mySearchResultListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // Server errors show a toast. Transport errors in onError leave the current
                // results on screen.
                TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_view) {
            finish();
        } else if (id == R.id.delete_keyword_btn) { //删除
            // Clearing the text fires onTextChanged with an empty value, which hides the results
            // and shows history if there is any.
            keyword_view.setText("");
        } else if (id == R.id.clear_history_btn) { //清空历史记录
            // Wipes stored history, then reloads it so the panel hides once the list is empty.
            StoreSearchPoiHistory.getInstance().clearHistory(SelectHomeAndCompanyActivity.this);
            resetHistoryListView();
            ToastUtils.showCSToast("清空历史记录完毕");
        }
    }

    /**
     * 重置历史记录ListView
     */
    public void resetHistoryListView() {
        // Reloads history from storage and shows the panel only when it has entries; a null load
        // also hides it.
        mySearchHistoryListModels.clear();
        mySearchHistoryListModels = StoreSearchPoiHistory.getInstance().loadHistory(this);
        if (mySearchHistoryListModels != null && mySearchHistoryListModels.size() > 0) {
            search_history_main_layout.setVisibility(View.VISIBLE);
        } else {
            search_history_main_layout.setVisibility(View.GONE);
        }
        mySearchHistoryListAdapter.setList(mySearchHistoryListModels);
        mySearchHistoryListAdapter.notifyDataSetChanged();
    }
}
