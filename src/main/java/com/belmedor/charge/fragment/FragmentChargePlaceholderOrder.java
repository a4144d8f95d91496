/*
 * Lists placeholder charging orders in a pull-to-refresh list, and on data setup warns the user
 * when the server reports an unpaid charge order. loadOrders is the single loading path. onResume
 * and the refresh button call it with a loading dialog, while pull-down and a successful return
 * with request code 1001 call it without one. Each response either fills the adapter and shows the
 * list, or hides the list and shows the shared empty/error panel. onFinished then closes both
 * loading indicators, and tapping a row opens the detail screen with that row's order number.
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
import com.belmedor.charge.activity.ChargePlaceholderOrderDetailActivity;
import com.belmedor.charge.adapter.ChargePlaceholderOrderListAdapter;
import com.belmedor.charge.model.ChargePlaceholderOrderBean;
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

public class FragmentChargePlaceholderOrder extends BaseFragment implements AdapterView.OnItemClickListener {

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
     * Created in onCreateView; loadOrders replaces its contents wholesale rather than appending to
     * them.
     */
    public ChargePlaceholderOrderListAdapter orderListAdapter = null;
    /**
     * Replaced by the parsed server list on each successful non-empty response, so it reflects the
     * last load, not an accumulation of loads.
     */
    public List<ChargePlaceholderOrderBean> orders = new ArrayList<>();
    /**
     * Holds the last tapped row so it outlives the click callback.
     */
    public ChargePlaceholderOrderBean selectedOrder;

    /**
     * Only the success path acts: an alert appears when the parsed model exists and isResult() is
     * true. A null model, a false result and each failure callback leave the screen unchanged.
     */
    @Override
    public void initData() {
        HttpUtils.getSington().get(ServerChargeNewURL.notPayOrderDetailParams("charge"), new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String content) {
                NoPayOrderModel model = TextHelper.fromJsonString(content, NoPayOrderModel.class);
                if(model!=null && model.isResult()){
                    // The title is empty; the message asks the user to settle the unpaid order
                    // before doing anything else.
                    new AlertDialog(getActivity()).build().setTitle("").setMessage("检测到您有未支付的订单，请先处理未支付的订单再进行操作").show();
                }
            }

            @Override
            public void onCommonError(ErrorResultModel ex) {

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
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match; a cancelled return or any other
        // request leaves the list as it is. The reload passes false so no loading dialog covers
        // the list already on screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                loadOrders(false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen right after inflation, because the listener and adapter setup
        // below dereference the bound views.
        View mView = inflater.inflate(R.layout.frament_charge_placeholder_order, container, false);
        ButterKnife.bind(this, mView);
        CacheUtils.get(getActivity());
        AppCacheUtil.getCachedUser();
        orderListAdapter = new ChargePlaceholderOrderListAdapter(getActivity());
        pullRefreshListView.setOnItemClickListener(this);
        pullRefreshListView.setAdapter(orderListAdapter);
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            // Pull-up is left empty, so there is no paging: every load fetches the whole list
            // again.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Passes false because the pull-to-refresh header already shows progress;
                // onFinished calls onRefreshComplete to retract it.
                loadOrders(false);
            }
        });
        return mView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The row object comes from the list view by position rather than from orders by index, so
        // the lookup follows whatever the list view reports for that position.
        selectedOrder = (ChargePlaceholderOrderBean) parent.getItemAtPosition(pos);
        Intent intent = new Intent(getActivity(), ChargePlaceholderOrderDetailActivity.class);
        // Only the order number crosses to the detail activity, under the key "order".
        intent.putExtra("order", selectedOrder.getOrderNo());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment returns to the foreground, including the first display,
        // with the loading dialog shown.
        loadOrders(true);
    }

    @OnClick(R.id.refresh_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                loadOrders(true);
                break;
        }
    }

    /**
     * isFirst only decides whether showLoading is called; the request and the result handling are
     * the same for both values.
     */
    public final void loadOrders(boolean isFirst) {
        if (isFirst) {
            showLoading("");
        }

        BaseRequestParams params = new BaseRequestParams(HttpUrl.parkListUrl);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // An empty body and a parsed list of size 0 both end in the same empty-state
                // layout with the refresh button visible.
                if (!StringUtils.isEmpty(content)) {
                    Gson gson = new Gson();
                    orders = gson.fromJson(content, new TypeToken<ArrayList<ChargePlaceholderOrderBean>>() {
                    }.getType());
                    if (orders.size() == 0) {
                        tipsView.setText(R.string.get_data_null_tips_order);
                        pullRefreshListView.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    } else {
                        // Clearing before setList keeps rows from a previous load from staying
                        // behind the new ones.
                        orderListAdapter.clearList();
                        orderListAdapter.setList(orders);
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
                pullRefreshListView.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setText("");
                // Status 70001 gets the generic error tip from resources; any other status shows
                // the server's own message text.
                if(ex.getStatus()== 70001){
                    tipsView.setText(R.string.get_data_error_tips);
                }else{
                    tipsView.setText(ex.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport or parsing failures always show the generic tip and, unlike
                // onCommonError, leave the refresh button text untouched.
                pullRefreshListView.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                tipsView.setText(R.string.get_data_error_tips);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs at the end of a load, so the dialog from a first load and the pull-down
                // header are both closed here, whichever one started the request.
                dismissLoading();
                pullRefreshListView.onRefreshComplete();
            }
        });
    }
}
