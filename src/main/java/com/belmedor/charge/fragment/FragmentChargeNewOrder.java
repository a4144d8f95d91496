/*
 * Lists the user's charging orders in a pull-to-refresh list and opens an order's detail screen
 * when a row is tapped. onCreateView binds the views and adapter and makes pull-down call
 * loadOrders without the loading indicator. onResume reloads with the indicator, so the list is
 * refreshed each time the fragment comes back into view. loadOrders switches between the list and
 * a tips panel depending on the response. initData separately asks the server whether an unpaid
 * order exists and warns through UnpaidOrderCallback.
 */
package com.belmedor.charge.fragment;

import android.app.Activity;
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

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.NoPayOrderModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.charge.activity.ChargeOrderDetailActivity;
import com.belmedor.charge.adapter.ChargeOrderListNewAdapter;
import com.belmedor.charge.model.ChargeOrderNewBean;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class FragmentChargeNewOrder extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;

    public ChargeOrderListNewAdapter listAdapter = null;

    /**
     * Starts empty and is replaced as a whole by each non-empty response before being handed to
     * the adapter.
     */
    public List<ChargeOrderNewBean> orders = new ArrayList<ChargeOrderNewBean>();
    /**
     * Set from the tapped row just before the detail screen starts.
     */
    public ChargeOrderNewBean selectOrder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @BindView(R.id.pull_refresh_listView)
    public PullToRefreshListView pullRefreshListView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_charge_order_layout_new, container, false);
        ButterKnife.bind(this, view);

        CacheUtils.get(getActivity());
        AppCacheUtil.getCachedUser();

        listAdapter = new ChargeOrderListNewAdapter(getActivity());

        pullRefreshListView.setOnItemClickListener(this);
        pullRefreshListView.setAdapter(listAdapter);
        // OnRefreshListener2 handles the two pull directions separately; only pull-down reloads,
        // and pull-up does nothing.
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reloads without the loading dialog; onRefreshComplete in onFinished ends the
                // pulled state.
                loadOrders(false);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreateView, so coming back from
        // the detail screen reloads the list.
        loadOrders(true);

    }

    @Override
    public void initData() {
        // Starts the unpaid-order check. UnpaidOrderCallback shows a warning dialog when the
        // server reports such an order.
        HttpUtils.getSington().get(ServerChargeNewURL.notPayOrderDetailParams("charge"), new UnpaidOrderCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps the tapped order in selectOrder; its id is sent to the detail screen under the key
        // "orderNo".
        selectOrder = (ChargeOrderNewBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), ChargeOrderDetailActivity.class);
        intent.putExtra("orderNo", selectOrder.getId());
        startActivity(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads without the indicator only when the result is RESULT_OK and the request code is
        // 1001; any other result is ignored here.
        if (Activity.RESULT_OK == resultCode) {
            if (1001 == requestCode) {
                loadOrders(false);
            }
        }
    }

    public final void loadOrders(boolean isLoading) {
        if (isLoading)
            showLoading("加载中...");

        // The order list URL is used as it is, with no arguments, unlike the message list URL.
        BaseRequestParams requestParams = new BaseRequestParams(HttpUrl.orderListUrl);
        HttpUtils.getSington().get(requestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    // The body is parsed as a JSON array of orders, and the resulting ArrayList
                    // replaces the orders field.
                    orders = gson.fromJson(result, new TypeToken<ArrayList<ChargeOrderNewBean>>() {}.getType());
                    // An empty array shows the no-order tips and makes the refresh button visible
                    // so the user can retry.
                    if (orders.size() == 0){
                        tipsView.setText(R.string.get_data_null_tips_order);
                        pullRefreshListView.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    } else {
                        // Clearing first makes the adapter show exactly the new orders.
                        listAdapter.clearList();
                        listAdapter.setList(orders);
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    }
                    }else {
                    tipsView.setText(R.string.get_data_null_tips_order);
                    pullRefreshListView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                // Shows the error icon and sets the button label, but leaves the refresh button's
                // visibility as it was.
                pullRefreshListView.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setText("刷新");
                // Status 70001 maps to the generic error string; any other status shows the
                // server's message.
                if(errorResult.getStatus() == 70001){
                    tipsView.setText(R.string.get_data_error_tips);
                }else {
                    tipsView.setText(errorResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any thrown failure shows the generic error text and a visible, labelled refresh
                // button.
                pullRefreshListView.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setText("刷新");
                refreshBtn.setVisibility(View.VISIBLE);
                tipsView.setText(R.string.get_data_error_tips);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the loading indicator and ends the pull state after every outcome handled
                // here.
                dismissLoading();
                pullRefreshListView.onRefreshComplete();
            }
        });
    }

    @OnClick(R.id.refresh_btn)
    public void onViewClicked(View view) {
        switch (view.getId()){
            // A manual refresh shows the loading indicator, unlike a pull-down.
            case R.id.refresh_btn:loadOrders(true);break;
        }
    }

    /**
     * Static nested callback that reaches the fragment only through the field set in its
     * constructor.
     */
    static class UnpaidOrderCallback implements HttpUtils.HttpCallback {
        public final FragmentChargeNewOrder fragment;

        public UnpaidOrderCallback(FragmentChargeNewOrder fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(String result) {
            // A null parse result skips the check; the warning is shown only when isResult() is
            // true.
            NoPayOrderModel noPayOrderModel = TextHelper.fromJsonString(result, NoPayOrderModel.class);
            if (null != noPayOrderModel) {
                if (noPayOrderModel.isResult()) {
                    // Uses the fragment's activity at the time of the response as the dialog's
                    // context.
                    new AlertDialog(fragment.getActivity()).build().setTitle("提示")
                            .setMessage("检测到您有未支付的订单，请先处理未支付的订单再进行操作")
                            .show();
                }
            }
        }

        @Override
        public void onCommonError(ErrorResultModel errorResult) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }
}
