/*
 * Shows a paged, pull-to-refresh list of news items of one type, fetched over HTTP, and opens an
 * item's link in a web screen when tapped. pageIndex is the shared cursor: the initial load, the
 * pull gestures and the refresh button set or read it before calling loadNewsList. The success
 * callback either replaces the list (page 1), appends to it, or switches to a no-data panel. The
 * callback advances the cursor only when a page contains items. Errors on page 1 replace the list
 * with an error panel, while errors on later pages only show a toast.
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
import com.belmedor.base.activity.WebActivity;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.adapter.HomeNewsListAdapter;
import com.belmedor.tmbus.model.HomeNewsListModel;
import com.belmedor.tmbus.model.NewsModel;
import com.belmedor.tmbus.utils.ServerAppURL;

import org.xutils.common.Callback;

public class BusNewsListActivity extends BaseActivity {


    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.pull_refresh_listView)
    public PullToRefreshListView pullRefreshListView;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    /**
     * Page number of the next request. When it is 1, the next non-empty result replaces the
     * adapter's list instead of appending to it. pageSize stays fixed at 10 items per request.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    public HomeNewsListAdapter adapter;

    public String type;

    public String title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list_layout);
        ButterKnife.bind(this);

        // The type selects which news is requested, and the title labels both the header and the
        // empty-state tip text.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");

        titleView.setText(title);

        adapter = new HomeNewsListAdapter(this);
        pullRefreshListView.setAdapter(adapter);

        // Only this first load and the refresh button pass true, which shows the blocking progress
        // bar. Pull gestures rely on the list's own refresh indicator.
        loadNewsList(true);

        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNewsList(false);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes the next success clear and replace the list. For
                // example, after pages 1 and 2 have loaded (pageIndex 3), a pull-down reloads page
                // 1 and pageIndex becomes 2 again.
                pageIndex = 1;
                loadNewsList(false);
            }
        });

        pullRefreshListView.setOnItemClickListener((parent, view, position, id) -> {
            // The click position is reduced by one before indexing the adapter, so position 1 maps
            // to item 0.
            NewsModel model = adapter.getItem(position - 1);
            // Items without a link do nothing on tap.
            if (!StringUtils.isEmpty(model.getLink())) {
                Intent intent = new Intent(BusNewsListActivity.this, WebActivity.class);
                intent.putExtra("url", model.getLink());
                intent.putExtra("title", model.getTitle());
                startActivity(intent);
            }
        });
    }


    /**
     * Requests page pageIndex of size pageSize for the current type, and shows a progress bar
     * first if isDialog is true. The request does not change pageIndex itself; the success
     * branches advance it.
     */
    public final void loadNewsList(boolean isDialog) {
        if (isDialog) {
            showLoadingProgressBar("加载中...");
        }
        HttpUtils.getSington().get(ServerAppURL.buildTypedPagedParams(pageIndex, pageSize, type), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (!StringUtils.isEmpty(data)) {
                    HomeNewsListModel model = TextHelper.fromJsonString(data, HomeNewsListModel.class);

                    // Example trace: the first load returns 10 items, so the list is replaced and
                    // pageIndex goes to 2. A pull-up returns 4 items, which are appended, and
                    // pageIndex goes to 3. The next pull-up returns 0 items, so a toast is shown
                    // and pageIndex stays 3.
                    if (pageIndex == 1 && model.getList().size() == 0) {
                        TextHelper.appendAndShow(TextHelper.newStringBuilder("暂无"), title, tipsView);
                        pullRefreshListView.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    } else if (pageIndex == 1 && model.getList().size() > 0) {
                        pageIndex++;
                        adapter.clearList();
                        adapter.setList(model.getList());
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    } else if (pageIndex != 1 && model.getList().size() == 0) {
                        // pageIndex is left unchanged here, so a later pull-up requests the same
                        // page again.
                        ToastUtils.showCSToast("没有更多数据");
                    } else {
                        pageIndex++;
                        adapter.addList(model.getList());
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty response body is treated like an empty first page, whatever
                    // pageIndex is, and the list is hidden.
                    TextHelper.appendAndShow(TextHelper.newStringBuilder("暂无"), title, tipsView);
                    pullRefreshListView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // On page 1, the list is swapped for the error panel and the button text is
                // changed. On later pages, the loaded items stay visible and only a toast reports
                // the message.
                if (pageIndex == 1) {
                    pullRefreshListView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.no_data_icon);
                    refreshBtn.setText("刷新");

                    // Status 70001 shows a fixed string resource. Any other status shows the
                    // server's message.
                    if (errorResultModel.getStatus() == 70001) {
                        tipsView.setText(R.string.get_data_error_tips);
                    }else{
                        tipsView.setText(errorResultModel.getMessage());
                    }
                } else {
                    ToastUtils.showCSToast(errorResultModel.getMessage());
                }
            }

            @Override
            public void onFinished() {
                // This runs for both loading styles, so it closes the progress bar even when none
                // was shown, and it ends any pull-refresh animation.
                closeLoadingProgressBar();
                pullRefreshListView.onRefreshComplete();
            }
        });
    }

    @OnClick(R.id.refresh_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.refresh_btn) {
            // Resets to page 1 so that the reload replaces the list, and shows the progress bar
            // while it runs.
            pageIndex = 1;
            loadNewsList(true);
        }
    }

}
