/*
 * Shows a paged list of outlets loaded by POST requests, with pull-down and a refresh button to
 * reload the first page and pull-up to load the next one. page is the shared cursor. The refresh
 * paths reset it to 1 before calling loadOutlets, and the success callback advances it only when a
 * non-empty page arrives. A first page replaces the adapter's rows and later pages append to them.
 * An empty or failed first page hides the list and shows the no-data panel. onFinished closes the
 * loading dialog and ends the pull animation for each request.
 */
package com.belmedor.boardingcode.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.adapter.CardOutletsListAdapter;
import com.belmedor.boardingcode.model.CardOutletsModel;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 补登网点列表
 */
public class RechargeOutletsActivity extends BaseActivity {
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.pull_refresh_listView)
    public PullToRefreshListView pullRefreshListView;

    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;

    /**
     * Created in onCreate before the first load. The callbacks in loadOutlets use it, so loading
     * must not start before onCreate sets it.
     */
    public CardOutletsListAdapter adapter = null;

    /**
     * Reassigned by each parsed response, so it holds only the latest page, not every row shown.
     */
    public List<CardOutletsModel> outlets = new ArrayList<>();

    /**
     * 当前页，默认为1
     */
    public int page = 1;
    /**
     * 每页显示的记录数量，默认为20
     */
    public int pageSize = 20;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_outlets);
        // Binding must come after setContentView, because the views are looked up in the decor
        // view.
        ButterKnife.bind(this);

        titleView.setText("补登网点");
        adapter = new CardOutletsListAdapter(this);
        pullRefreshListView.setAdapter(adapter);

        // The first load runs with page 1 and without the loading dialog.
        loadOutlets(false);

        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps page as it is, since the last non-empty load already advanced it.
                // For example, after page 1 returns rows, page is 2 and this requests page 2.
                loadOutlets(false);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset so the response takes the first-page branch and replaces the list instead
                // of appending to it.
                page = 1;
                loadOutlets(false);
            }
        });
    }

    @OnClick({R.id.refresh_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                // The refresh button behaves the same as pulling down: it restarts from page 1.
                page = 1;
                loadOutlets(false);
                break;
        }
    }

    /**
     * 加载网点列表
     *
     * @param showProgressBar 是否显示加载框
     */
    public final void loadOutlets(boolean showProgressBar) {
        // Only the dialog depends on this flag; the calls in this class all pass false.
        if (showProgressBar) {
            showLoadingProgressBar("加载中...");
        }
        // MessageFormat fills the URL template's placeholders with the current page and pageSize.
        HttpUtils.getSington().post(new BaseRequestParams(MessageFormat.format(HttpUrl.outletsPageUrl, page, pageSize)),
                new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // An empty body is handled like an empty first page, whatever the current
                        // page is.
                        if (!StringUtils.isEmpty(data)) {
                            try {
                                Gson gson = new Gson();
                                // A malformed body throws here. The catch then only logs it,
                                // leaving the list and panels unchanged.
                                outlets = gson.fromJson(data, new TypeToken<ArrayList<CardOutletsModel>>() {}.getType());

                                // The branch depends on the page and the row count. Page 1 with no
                                // rows shows the empty panel. Page 1 with rows replaces the list
                                // and advances page. A later page with no rows shows a toast and
                                // leaves page as it is. A later page with rows appends them and
                                // advances page. For example, if page 3 returns no rows, page
                                // stays 3, so the next pull-up asks for page 3 again.
                                if (page == 1 && outlets.size() == 0) {
                                    tipsView.setText(getResources().getString(R.string.get_data_null_tips_order));
                                    pullRefreshListView.setVisibility(View.GONE);
                                    noResultDataView.setVisibility(View.VISIBLE);
                                    refreshBtn.setVisibility(View.VISIBLE);
                                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                                } else if (page == 1 && outlets.size() > 0 ) {
                                    // Advanced before the rows are shown, so the next pull-up
                                    // requests page 2.
                                    page++;
                                    // The list is cleared before setting, so rows from an earlier
                                    // load do not remain after a refresh.
                                    adapter.clearList();
                                    adapter.setList(outlets);
                                    pullRefreshListView.setVisibility(View.VISIBLE);
                                    noResultDataView.setVisibility(View.GONE);
                                } else if (page != 1 && outlets.size() == 0) {
                                    ToastUtils.showCSToast("没有更多数据");
                                } else{
                                    page++;
                                    adapter.addList(outlets);
                                    pullRefreshListView.setVisibility(View.VISIBLE);
                                    noResultDataView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            tipsView.setText(getResources().getString(R.string.get_data_null_tips_order));
                            pullRefreshListView.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            refreshBtn.setVisibility(View.VISIBLE);
                            tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                        }
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorResultModel) {
                        // On the first page an error replaces the list with the error panel. On
                        // later pages it only shows a toast, so the rows already loaded stay
                        // visible.
                        if (page == 1) {
                            pullRefreshListView.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            tipsImageView.setImageResource(R.mipmap.no_data_icon);
                            refreshBtn.setText("刷新");
                            // Status 70001 shows a fixed string resource; any other status shows
                            // the server's message.
                            if (errorResultModel.getStatus() == 70001) {
                                tipsView.setText(R.string.get_data_error_tips);
                            } else {
                                tipsView.setText(errorResultModel.getMessage());
                            }
                        } else {
                            ToastUtils.showCSToast(errorResultModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onFinished() {
                        // onRefreshComplete stops the pull-to-refresh animation so the list can be
                        // pulled again.
                        closeLoadingProgressBar();
                        pullRefreshListView.onRefreshComplete();
                    }
                });
    }
}
