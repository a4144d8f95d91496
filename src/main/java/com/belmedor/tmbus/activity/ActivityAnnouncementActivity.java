/*
 * Shows a paged announcement list with pull-to-refresh. pageIndex holds the next page to fetch:
 * loadAnnouncements requests that page with pageSize items and advances the index only when the
 * page returns items. A pull-down or the refresh button first resets it to 1, while a pull-up
 * fetches the next page. Page 1 replaces the list or shows an empty or error view; later pages
 * either append or just show a toast. Tapping an item opens its detail screen with the item passed
 * as the "bean" extra.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.adapter.ActivityAnnouncementListAdapter;
import com.belmedor.tmbus.model.ActivityAnnouncementModel;
import com.belmedor.tmbus.utils.ServerAppURL;

import org.xutils.common.Callback;

/**
 * 活动公告
 */
public class ActivityAnnouncementActivity extends BaseActivity {
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.pull_refresh_listView)
    public PullToRefreshListView pullRefreshListView;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;

    /**
     * 1-based number of the next page to request. After a non-empty first page it becomes 2.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    public ActivityAnnouncementListAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list_layout);
        ButterKnife.bind(this);
        titleView.setText("");

        adapter = new ActivityAnnouncementListAdapter(this);

        pullRefreshListView.setAdapter(adapter);

        // The first load shows the loading bar. Pull gestures load without it, through
        // reloadAnnouncements.
        loadAnnouncements(true); //加载公告数据

        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) { //上拉加载更多
                // pageIndex already points at the next page, so a pull-up reloads without
                // resetting it.
                reloadAnnouncements(ActivityAnnouncementActivity.this, false);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) { //下拉刷新
                // Resetting to 1 makes the reply take the first-page branches, replacing the list
                // instead of appending to it.
                pageIndex = 1;
                reloadAnnouncements(ActivityAnnouncementActivity.this, false);
            }
        });

        pullRefreshListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(ActivityAnnouncementActivity.this, ActivityAnnouncementDetailActivity.class);
            // The adapter is indexed at position - 1, so list position 1 maps to adapter item 0.
            intent.putExtra("bean", adapter.getItem(position - 1));
            startActivity(intent);
        });

    }

    /**
     * 点击事件
     * @param view
     */
    @OnClick(R.id.refresh_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                // Same reset as a pull-down, but the loading bar is shown because there is no pull
                // indicator.
                pageIndex = 1;
                loadAnnouncements(true);
                break;
        }
    }

    /**
     * 重新拉取数据，刷新列表
     * @param activity
     * @param showLoadingProgressBar
     */
    public static void reloadAnnouncements(ActivityAnnouncementActivity activity, boolean showLoadingProgressBar){
        // Static wrapper used by the pull listener. It forwards the flag unchanged.
        activity.loadAnnouncements(showLoadingProgressBar);
    }
    public final void loadAnnouncements(boolean showLoadingProgressBar){
        if(showLoadingProgressBar){
            showLoadingProgressBar("");
        }
        HttpUtils.getSington().get(ServerAppURL.buildPagedParams(pageIndex, pageSize), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty reply body shows the empty view whatever pageIndex is, and pageIndex
                // does not advance.
                if(!StringUtils.isEmpty(result)){
                    ActivityAnnouncementModel model = TextHelper.fromJsonString(result, ActivityAnnouncementModel.class);
                    // Example: page 1 with 10 items replaces the list and sets pageIndex to 2.
                    // Page 2 with 3 items appends them and sets it to 3. An empty page 3 only
                    // shows a toast, and pageIndex stays at 3 for the next pull-up.
                    if(pageIndex == 1 && model.getList().size() == 0){
                        tipsView.setText("暂无公交消息");
                        pullRefreshListView.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    }else if(pageIndex == 1 && model.getList().size() > 0){
                        pageIndex++;
                        adapter.clearList();
                        adapter.setList(model.getList());
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    }else if(pageIndex != 1 && model.getList().size() == 0){
                        ToastUtils.showCSToast("没有更多数据");
                    }else{
                        pageIndex++;
                        adapter.addList(model.getList());
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    }
                }else{
                    tipsView.setText("暂无公交消息");
                    pullRefreshListView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
                // On page 1 an error replaces the list with the error view. On later pages the
                // loaded items stay, and only a toast appears.
                if(pageIndex == 1){
                    pullRefreshListView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.no_data_icon);
                    refreshBtn.setText("");
                    // Status 70001 shows the get_data_error_tips string resource instead of the
                    // server message.
                    if(ex.getStatus() == 70001){
                        tipsView.setText(R.string.get_data_error_tips);
                    }else{
                        tipsView.setText(ex.getMessage());
                    }
                }else{
                    ToastUtils.showCSToast(ex.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {
                // Closes the loading bar even when it was not shown, and ends the pull-to-refresh
                // state so the indicator stops after success or error.
                closeLoadingProgressBar();
                pullRefreshListView.onRefreshComplete();
            }
        });
    }

}
