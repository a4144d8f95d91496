/*
 * Shows the signed-in user's card recharge records as a paged pull-to-refresh list, and opens a
 * detail screen when a record is tapped. Paging state lives in page and pageSize. onCreate, the
 * refresh button and pull-down all start from page 1, while pull-up fetches whatever page is
 * current so that its rows are appended. loadRecords posts a request whose URL carries page and
 * pageSize. Its callback uses page and the row count to decide whether to replace the list, append
 * to it, toast that nothing is left, or show the empty view. Views must already be bound, because
 * the callback writes to them.
 */
package com.belmedor.boardingcode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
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
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.adapter.CardRechargeRecordListAdapter;
import com.belmedor.boardingcode.model.CardRechargeRecordModel;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 卡充值记录
 */
public class CardRechargeOrderListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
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
     * Created in onCreate. It holds every row shown so far, across all pages loaded.
     */
    public CardRechargeRecordListAdapter adapter = null;
    /**
     * Read from the cache in onCreate before the first load, because loadRecords dereferences it
     * straight away.
     */
    public UserModel user;
    /**
     * Holds only the most recently parsed page. The adapter, not this list, keeps the accumulated
     * rows.
     */
    public List<CardRechargeRecordModel> records = new ArrayList<>();
    /**
     * The 1-based number of the next page to request. It is incremented only after a non-empty
     * page is shown, so an empty or failed fetch asks for the same page again. After pages 1 and 2
     * load, it is 3.
     */
    public int page = 1;
    /**
     * The number of rows asked for per request, passed into the URL along with page.
     */
    public int pageSize = 20;

    /**
     * Static entry point used by the refresh listener in OrdersRefreshListener.
     */
    public static void loadRecordsFor(CardRechargeOrderListActivity activity, boolean isShowBar) {
        activity.loadRecords(isShowBar);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_recharge_record);
        ButterKnife.bind(this);
        titleView.setText("卡充值记录");
        page = 1;
        adapter = new CardRechargeRecordListAdapter(this);
        pullRefreshListView.setOnItemClickListener(this);
        pullRefreshListView.setAdapter(adapter);
        // Must be set before loadRecords at the end of onCreate runs, because loadRecords calls
        // user.getMobile().
        user = AppCacheUtil.getCachedUser();
        // Pull-down and pull-up gestures both go to OrdersRefreshListener. Only pull-down resets
        // page to 1.
        pullRefreshListView.setOnRefreshListener(new OrdersRefreshListener(this));
        loadRecords(true);
    }

    /**
     * Hands the tapped record to CardRechargeDetailActivity under the extra key "model". That
     * putExtra call compiles only because CardRechargeRecordModel is Serializable or Parcelable.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
//        加载详情
        CardRechargeRecordModel model = (CardRechargeRecordModel) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.setClass(this, CardRechargeDetailActivity.class);
        intent.putExtra("model", model);
        startActivity(intent);
    }

    /**
     * Starts again from page 1 with the blocking progress bar shown. The switch has a single case,
     * so any other id does nothing.
     */
    @OnClick(R.id.refresh_btn)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.refresh_btn: {
                page = 1;
                loadRecords(true);
                break;
            }
        }
    }

    /**
     * isShowBar controls only the blocking progress bar. The pull listeners pass false, and the
     * two first-page triggers (onCreate and the refresh button) pass true.
     */
    public final void loadRecords(boolean isShowBar) {
        if (isShowBar) {
            showLoadingProgressBar("加载中...");
        }
        // the mobile number is read but not sent with the request
        user.getMobile();
        // page and pageSize are passed to MessageFormat as arguments 0 and 1 of the
        // HttpUrl.fusionsDetailPageUrl pattern.
        HttpUtils.getSington().post(new BaseRequestParams(MessageFormat.format(HttpUrl.fusionsDetailPageUrl, page, pageSize)),
                new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            try {
                                // Parses the body as a JSON array of records. A parse failure is
                                // caught below and only printed, which leaves the views as they
                                // were.
                                records = new Gson().fromJson(response, new TypeToken<ArrayList<CardRechargeRecordModel>>() {
                                }.getType());
                                // For example: page 1 returns 20 rows, so the list is replaced and
                                // page becomes 2. Pull-up then returns 5 rows, so they are
                                // appended and page becomes 3. The next pull-up returns 0 rows, so
                                // a toast shows and page stays 3.
                                if (page == 1 && records.size() == 0) {
                                    tipsView.setText(getResources().getString(R.string.get_data_null_tips_order));
                                    pullRefreshListView.setVisibility(View.GONE);
                                    noResultDataView.setVisibility(View.VISIBLE);
                                    refreshBtn.setVisibility(View.VISIBLE);
                                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                                } else if (page == 1 && records.size() > 0) {
                                    page++;
                                    // Clearing first means a pull-down reload replaces the earlier
                                    // rows instead of duplicating them.
                                    adapter.clearList();
                                    adapter.setList(records);
                                    pullRefreshListView.setVisibility(View.VISIBLE);
                                    noResultDataView.setVisibility(View.GONE);
                                } else if (page != 1 && records.size() == 0) {
                                    ToastUtils.showCSToast("没有更多数据");
                                } else {
                                    page++;
                                    adapter.addList(records);
                                    pullRefreshListView.setVisibility(View.VISIBLE);
                                    noResultDataView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Runs for a blank body whatever page was requested, hiding the list
                            // and showing the empty view with the refresh button.
                            tipsView.setText(getResources().getString(R.string.get_data_null_tips_order));
                            pullRefreshListView.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            refreshBtn.setVisibility(View.VISIBLE);
                            tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                        }
                    }

                    // Handles a server-reported failure. On the first page the error goes into the
                    // empty view; on later pages the loaded list stays and the message is shown as
                    // a toast.
                    @Override
                    public void onCommonError(ErrorResultModel error) {

                        if (page == 1) {
                            pullRefreshListView.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            tipsImageView.setImageResource(R.mipmap.no_data_icon);
                            refreshBtn.setText("刷新");
                            // Status 70001 shows the fixed string resource; any other status shows
                            // the server's own message.
                            if(error.getStatus() == 70001) {
                                tipsView.setText(R.string.get_data_error_tips);
                            } else {
                                tipsView.setText(error.getMessage());
                            }
                        } else {
                            ToastUtils.showCSToast(error.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // Both indicators are cleared here rather than in each branch above, so
                        // success and error paths share one cleanup.
                        closeLoadingProgressBar();
                        pullRefreshListView.onRefreshComplete();
                    }
                });

    }


    /**
     * A static nested class, so it holds only the explicit activity reference. Pull-up leaves page
     * alone and so fetches the next page.
     */
    static class OrdersRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
        public final CardRechargeOrderListActivity activity;

        public OrdersRefreshListener(CardRechargeOrderListActivity activity) {
            this.activity = activity;
        }

        // loads the next page
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
            CardRechargeOrderListActivity.loadRecordsFor(this.activity, false);
        }

        // reloads from the first page
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
            // Resetting before the load makes the callback take the page == 1 branches, so it
            // replaces the list rather than appending.
            this.activity.page = 1;
            CardRechargeOrderListActivity.loadRecordsFor(this.activity, false);
        }
    }
}
