/*
 * Shows a paged list of orders for one order type and opens an order's status screen when a row is
 * tapped. The type arrives through newInstance's arguments and is read in onCreateView, which also
 * wires the adapter and the pull-to-refresh listener. onResume, the refresh button and pull-down
 * all reset pageNum to 1 before calling loadOrders, while pull-up keeps the current page.
 * loadOrders fetches one page over HTTP and parses it with Gson. It then replaces the adapter
 * contents, appends to them, or swaps in the empty/error panel, advancing pageNum only when a page
 * returned rows.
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
import com.belmedor.netcar.activity.OrderStatusActivity;
import com.belmedor.netcar.model.MyOrderModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.adapter.MyOrderListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class FragmentCarpoolOrder extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.pull_refresh_listView)
    public PullToRefreshListView pullRefreshListView;
    public MyOrderListAdapter adapter = null;
    public List<MyOrderModel> orders = new ArrayList<>();
    /**
     * Next page to request, counted from 1; it is reset to 1 for a full reload and incremented by
     * loadOrders after a page with rows, so it then points at the following page.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Defaults to 1 but is overwritten from the "type" argument in onCreateView; it is sent to the
     * server and also handed to the adapter.
     */
    public int orderType = 1;

    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;

    public FragmentCarpoolOrder() {
    }


    /**
     * Stores the order type under "type" in the arguments bundle, which the system keeps when it
     * recreates the fragment through the empty constructor.
     */
    public static FragmentCarpoolOrder newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        FragmentCarpoolOrder fragment = new FragmentCarpoolOrder();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_order_layout, container, false);
        ButterKnife.bind(this, view);
        // getArguments() must not be null here, so the fragment has to be created through
        // newInstance; an instance built with the bare constructor would throw on this call.
        orderType = getArguments().getInt("type");
        adapter = new MyOrderListAdapter(getActivity());
        adapter.setType(orderType);

        //列表点击
        pullRefreshListView.setOnItemClickListener(this);
        pullRefreshListView.setAdapter(adapter);
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up leaves pageNum at the next page, so this requests the following page and
                // loadOrders appends it to what is shown.
                loadOrders(false);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from the first page; loadOrders then clears the adapter
                // before adding the new rows.
                pageNum = 1;
                loadOrders(false);
            }
        });


        return view;
    }

    /**
     * Static entry for callers holding a fragment reference; it only forwards to loadOrders with
     * the given loading-dialog flag.
     */
    public static void reloadOrders(FragmentCarpoolOrder fragmentCarpoolOrder, boolean b) {
        fragmentCarpoolOrder.loadOrders(b);
    }


    /****
     * 列表点击跳转
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through the list's adapter, so this cast assumes every row object
        // is a MyOrderModel.
        MyOrderModel model = (MyOrderModel) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderStatusActivity.class);
        intent.putExtra("orderId", model.getId());
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 with the loading dialog each time the fragment resumes, so returning
        // from the order status screen shows fresh data.
        pageNum = 1;
        loadOrders(true);
    }

    @OnClick({R.id.refresh_btn})
    public void onViewClicked(View view) {
        // The refresh button is the only view registered through @OnClick, so this is the only
        // case that arrives.
        switch (view.getId()) {
            case R.id.refresh_btn:
                pageNum = 1;
                loadOrders(true);
                break;
        }
    }

    /****
     * 加载数据
     */
    public final void loadOrders(boolean isShowLoading) {
        // Pull gestures pass false, since the list shows its own refresh indicator; onResume and
        // the refresh button pass true.
        if (isShowLoading) {
            showLoading("加载中...");
        }
        RequestParams params = new BaseRequestParams(HttpUrl.ordersListUrl);
        params.addParameter("type", orderType);
        params.addParameter("pageNum", pageNum);
        params.addParameter("pageSize", pageSize);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    // The body is parsed as a JSON array of orders and replaces the orders field;
                    // rows of earlier pages live only in the adapter.
                    orders = new Gson().fromJson(result,
                            new TypeToken<ArrayList<MyOrderModel>>() {
                            }.getType());
                    // Four cases by page and row count. Example: with pageNum 1 and 10 rows the
                    // second branch replaces the list and sets pageNum to 2. A pull-up then
                    // requests page 2; if it returns 3 rows they are appended and pageNum becomes
                    // 3. An empty page 3 only shows a toast and leaves pageNum at 3.
                    if (pageNum == 1 && orders.size() == 0) {
                        tipsView.setText(R.string.get_data_null_tips_order);
                        pullRefreshListView.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    } else if (pageNum == 1 && orders.size() > 0) {
                        pageNum++;
                        adapter.clearList();
                        adapter.setList(orders);
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    } else if (pageNum != 1 && orders.size() == 0) {
                        ToastUtils.showCSToast("没有更多数据");
                    } else {
                        pageNum++;
                        adapter.addList(orders);
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty body shows the empty panel whatever pageNum is.
                    tipsView.setText(R.string.get_data_null_tips_order);
                    pullRefreshListView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel model) {

                // An error on the first page replaces the list with the error panel; on later
                // pages the loaded rows stay and the server message appears as a toast.
                if (pageNum == 1) {
                    pullRefreshListView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.no_data_icon);
                    refreshBtn.setText("刷新");
                    // Status 70001 shows the app's own error string instead of the message sent by
                    // the server.
                    if (model.getStatus() == 70001) {
                        tipsView.setText(R.string.get_data_error_tips);
                    } else {
                        tipsView.setText(model.getMessage());
                    }
                } else {
                    ToastUtils.showCSToast(model.getMessage());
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
                // Ends both the loading dialog and the list's refresh indicator once the request
                // is done.
                dismissLoading();
                pullRefreshListView.onRefreshComplete();
            }
        });
    }
}
