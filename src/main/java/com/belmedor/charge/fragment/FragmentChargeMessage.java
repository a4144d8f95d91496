/*
 * Shows the message list for one service id in a pull-to-refresh list, and falls back to a tips
 * panel when the list is empty or the request fails. The service id is put into the fragment
 * arguments by newInstance and read back in onCreateView. onCreateView then binds the views,
 * installs the adapter and starts the first load. loadData builds the request URL from that id,
 * and its callbacks switch between the list and the tips panel. The refresh button runs loadData
 * again, and tapping a row opens the detail screen with that row's id.
 */
package com.belmedor.charge.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.MessageModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.charge.activity.ChargeNewsDetailNewActivity;
import com.belmedor.charge.adapter.ChargeMessageListAdapter;
import com.belmedor.charge.model.ChargeMessageListModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.text.MessageFormat;

import org.xutils.common.Callback;

public class FragmentChargeMessage extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Read from the arguments in onCreateView and used as the argument of the message list URL on
     * every load.
     */
    public String serviceId;
    /**
     * Created in onCreateView. Each non-empty response clears it and then refills it, so a reload
     * replaces the rows instead of adding to them.
     */
    public ChargeMessageListAdapter listAdapter = null;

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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 创建带参数的fragment
     */
    public static FragmentChargeMessage newInstance(String serviceId) {
        // The key "serviceId" must match the key read in onCreateView.
        Bundle bundle = TextHelper.newStringBundle("serviceId", serviceId);
        FragmentChargeMessage fragment = new FragmentChargeMessage();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_charge_news_layout, container, false);
        ButterKnife.bind(this, view);
        // The fragment must be created through newInstance, because getArguments() returns null
        // for a fragment that was given no arguments.
        serviceId = getArguments().getString("serviceId");
        listAdapter = new ChargeMessageListAdapter(getActivity());
        pullRefreshListView.setAdapter(listAdapter);
        pullRefreshListView.setOnItemClickListener(this);
        // Pulling is disabled, so the list reloads only through the refresh button; onFinished
        // still calls onRefreshComplete after each request.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Hidden at start; only onError and onCommonError make it visible again.
        refreshBtn.setVisibility(View.GONE);
        loadData(true);
        return view;
    }

    /**
     * Passing false skips the loading indicator; onFinished calls dismissLoading at the end of the
     * request either way.
     */
    public final void loadData(boolean isLoading) {
        if (isLoading)
            showLoading("加载中...");
        // messageListUrl is used as a MessageFormat pattern with serviceId as argument 0; a null
        // serviceId is written as the text null.
        BaseRequestParams requestParams = new BaseRequestParams(MessageFormat.format(HttpUrl.messageListUrl, serviceId));
        HttpUtils.getSington().get(requestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String reslut) {
                // A null or empty body is handled like an empty list and shows the no-data tips.
                if (!StringUtils.isEmpty(reslut)) {
                    ChargeMessageListModel messageListModel = TextHelper.fromJsonString(reslut, ChargeMessageListModel.class);
                    // With zero messages the adapter keeps its earlier rows, but the list is
                    // hidden behind the no-data panel.
                    if (messageListModel.getList().size() == 0) {
                        tipsView.setText(R.string.get_data_null_tips_message);
                        pullRefreshListView.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    } else {
                        // Clearing before setList makes the new list replace the old one: a reload
                        // that returns 3 items after an earlier 5 leaves 3 rows.
                        listAdapter.clearList();
                        listAdapter.setList(messageListModel.getList());
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    }
                } else {
                    tipsView.setText(R.string.get_data_null_tips_message);
                    pullRefreshListView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                // A server-reported error shows the error icon and makes the refresh button
                // visible so the user can retry.
                pullRefreshListView.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setText("刷新");
                refreshBtn.setVisibility(View.VISIBLE);
                // Status 70001 gets the generic error string; any other status shows the server's
                // own message text.
                if(errorResult.getStatus() == 70001){
                    tipsView.setText(R.string.get_data_error_tips);
                }else {
                    tipsView.setText(errorResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A thrown failure always shows the generic error text, whatever the exception
                // was, with the refresh button visible.
                pullRefreshListView.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setVisibility(View.VISIBLE);
                tipsView.setText(R.string.get_data_error_tips);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs at the end of the request, so the indicator from showLoading is closed
                // after success and after failure alike.
                dismissLoading();
                pullRefreshListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows come from the adapter as MessageModel items; the detail screen receives the row's
        // id under the key "id".
        MessageModel model = (MessageModel) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), ChargeNewsDetailNewActivity.class);
        intent.putExtra("id", model.getId());
        startActivity(intent);
    }

    @OnClick(R.id.refresh_btn)
    public void onViewClicked(View view) {
        // Only refresh_btn is wired to this handler, so the switch has a single case.
        switch (view.getId()){
            case R.id.refresh_btn:loadData(true);break;
        }
    }
}
