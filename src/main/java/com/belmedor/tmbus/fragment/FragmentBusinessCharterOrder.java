/*
 * Shows the user's business charter orders in a pull-to-refresh list, loads them from the server
 * page by page, and opens a detail screen for a tapped order. pageNum is the shared paging cursor.
 * onResume, the refresh button and pull-down reset it to 1, while pull-up keeps it. fetchOrders
 * sends pageNum with pageSize and advances it only after a non-empty page arrives. Page 1 replaces
 * the adapter contents and later pages are appended. An empty or failed first page replaces the
 * list with the no-data panel.
 */
package com.belmedor.tmbus.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.activity.BusinessCharterOrderDetailActivity;
import com.belmedor.tmbus.adapter.BusinessCharterOrderListAdapter;
import com.belmedor.tmbus.model.BusinessCharterOrderModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class FragmentBusinessCharterOrder extends BaseFragment implements AdapterView.OnItemClickListener{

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
     * Created in onCreateView; the fetch callbacks write into it, so the views must be bound
     * before any fetch completes.
     */
    public BusinessCharterOrderListAdapter adapter = null;
    /**
     * Holds only the most recent page parsed in onSuccess, not the whole list; the adapter keeps
     * the accumulated rows.
     */
    public List<BusinessCharterOrderModel> orders = new ArrayList<>();
    /**
     * One-based number of the next page to request; for example, after a first page of 10 rows it
     * becomes 2, so the next pull-up requests page 2 with pageSize 10.
     */
    public int pageNum = 1;
    public int pageSize = 10;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_order_layout, container, false);
        ButterKnife.bind(this, view);

        adapter = new BusinessCharterOrderListAdapter(getActivity());
        pullRefreshListView.setOnItemClickListener(this);
        pullRefreshListView.setAdapter(adapter);

        // Pull-up asks for the page after the last one received, and pull-down restarts from page
        // 1; neither shows the loading dialog, and onFinished closes the list's own refresh
        // indicator.
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                fetchOrders(false);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                fetchOrders(false);
            }
        });
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is read through the adapter view because orders holds only the last fetched
        // page, while the list shows every appended page.
        BusinessCharterOrderModel order =(BusinessCharterOrderModel) adapterView.getItemAtPosition(i);
        Intent intent = new Intent();
        intent.setClass(getActivity(), BusinessCharterOrderDetailActivity.class);
        intent.putExtra("orderId", order.getId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting pageNum before the fetch makes each return to this screen reload from the
        // first page, which replaces the list instead of appending to it.
        pageNum=1;
        fetchOrders(true);
    }

    @OnClick({R.id.refresh_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                pageNum = 1;
                // Resets to page 1 and shows the loading dialog, the same as onResume.
                fetchOrders(true);
                break;
            default:
                break;
        }
    }

    /**
     * 获得订单列表
     */
    public final void fetchOrders(boolean show) {
        // show is true for onResume and the refresh button, and false for the pull gestures.
        if (show) {
            showLoading("加载中...");
        }
        HttpUtils sington = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.bizcarsOrderPageUrl);
        params.addParameter("pageNum", pageNum);
        params.addParameter("pageSize", pageSize);
        sington.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty response body is handled like an empty first page, whatever pageNum is.
                if (!StringUtils.isEmpty(result)) {
                    Type type = new TypeToken<ArrayList<BusinessCharterOrderModel>>() {
                    }.getType();
                    orders = new Gson().fromJson(result, type);
                    // The four branches combine first page or later page with empty or non-empty;
                    // pageNum advances only when rows arrived, so an empty later page leaves it
                    // unchanged and the next pull-up requests the same page again.
                    if (pageNum == 1 && orders.size() == 0) {
                        tipsView.setText(R.string.get_data_null_tips_order);
                        pullRefreshListView.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    } else if (pageNum == 1 && orders.size() > 0) {
                        pageNum += 1;
                        adapter.clearList();
                        adapter.setList(orders);
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    } else if (pageNum != 1 && orders.size() == 0) {
                        // A toast says there is no more data, and the rows already shown stay in
                        // place.
                        ToastUtils.showCSToast("没有更多数据");
                    } else {
                        pageNum += 1;
                        adapter.addList(orders);
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    }
                } else {
                    tipsView.setText(R.string.get_data_null_tips_order);
                    pullRefreshListView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
                // A failed first page replaces the list with the error panel, while a failed later
                // page only shows a toast and keeps the loaded rows.
                if (pageNum == 1) {
                    pullRefreshListView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.no_data_icon);
                    refreshBtn.setText("刷新");
                    // A status of 70001 shows the local error string instead of the server's
                    // message.
                    if (ex.getStatus() == 70001) {
                        tipsView.setText(R.string.get_data_error_tips);
                    } else {
                        tipsView.setText(ex.getMessage());
                    }

                } else {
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

                // Runs at the end of the request, closing the loading dialog and the pull
                // indicator; dismissLoading is called even when show was false.
                dismissLoading();
                pullRefreshListView.onRefreshComplete();
            }
        });
    }

}
