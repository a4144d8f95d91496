/*
 * Lists the user's feedback entries and opens a detail screen for the tapped entry. The list is
 * fetched on every onResume, so returning from the detail screen refreshes it. The refresh button
 * fetches it again with a loading dialog. Each response switches between the list and an empty or
 * error panel made of a tip text, an image and the refresh button. ButterKnife binds the views in
 * onCreate before any of them are used.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.adapter.FeedBackListAdapter;
import com.belmedor.tmbus.model.FeedBackModel;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class MyFeedBackListActivity extends BaseActivity {
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.pull_refresh_listView)
    public ListView pullRefreshListView;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    /**
     * Holds the rows. setList replaces its contents on each non-empty load, and the click handler
     * reads from it by position.
     */
    public FeedBackListAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback_layout);
        ButterKnife.bind(this);

        titleView.setText("我的反馈");
        adapter = new FeedBackListAdapter(this);
        pullRefreshListView.setAdapter(adapter);
        // Passes the tapped entry's id and state as extras to FeedBackDetailActivity.
        pullRefreshListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.setClass(this, FeedBackDetailActivity.class);
            intent.putExtra("id", adapter.getItem(position).getId());
            intent.putExtra("state", adapter.getItem(position).getState());
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads without the loading dialog, so coming back to the screen refreshes quietly.
        loadFeedBackList(false);
    }

    /**
     * showLoading only decides whether the dialog is opened. closeLoadingProgressBar runs in
     * onFinished even when no dialog was shown.
     */
    public final void loadFeedBackList(boolean showLoading) {
        if (showLoading) {
            showLoadingProgressBar("加载中...");
        }
        BaseRequestParams params = new BaseRequestParams(HttpUrl.feedbacksUrl);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        // The body is parsed as a JSON array of FeedBackModel. An empty array
                        // shows the panel with the no-data image and the refresh button; a
                        // non-empty one fills the adapter and hides the panel.
                        List<FeedBackModel> feedBackModelList = gson.fromJson(result, new TypeToken<ArrayList<FeedBackModel>>() {
                        }.getType());
                        if (feedBackModelList.size() == 0) {
                            tipsView.setText("暂无反馈消息");
                            pullRefreshListView.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            refreshBtn.setVisibility(View.VISIBLE);
                            tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                        } else {
                            adapter.setList(feedBackModelList);
                            pullRefreshListView.setVisibility(View.VISIBLE);
                            noResultDataView.setVisibility(View.GONE);
                        }
                } else {
                    // An empty body is treated the same as an empty array.
                    tipsView.setText("暂无反馈消息");
                            pullRefreshListView.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            refreshBtn.setVisibility(View.VISIBLE);
                            tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel erroMsg) {
                // On a server error the list is hidden, and the panel shows the no-data icon with
                // the refresh button relabelled. Status 70001 shows the app's fixed error tip, and
                // any other status shows the server's message.
                pullRefreshListView.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setText("刷新");
                if (erroMsg.getStatus() == 70001) {
                    tipsView.setText(R.string.get_data_error_tips);
                } else {
                    tipsView.setText(erroMsg.getMessage());
                }
            }

            // Cancellation and low-level errors leave the views as they were.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }
    /**
     * Reloads with the loading dialog. The click comes through the debouncing listener set up in
     * MyFeedBackListActivity_ViewBinding.
     */
    @OnClick({R.id.refresh_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                loadFeedBackList(true);
                break;
        }
    }
}
