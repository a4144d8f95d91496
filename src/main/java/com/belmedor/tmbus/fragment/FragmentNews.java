/*
 * Shows the message list for one service and opens a detail screen when a message is tapped.
 * newInstance stores the service id in the arguments, and onCreateView reads it back, binds the
 * views and starts loadNews. loadNews fetches the list from a URL built from that id. The
 * callbacks either fill the adapter, show the empty panel, or show the error panel with a refresh
 * button that calls loadNews again. onItemClick picks the destination from the id's suffix and the
 * message's extra type; for carcode consumption messages it first fetches the detail with a second
 * request.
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
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.MessageModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.boardingcode.activity.CarCodeNewsDetailActivity;
import com.belmedor.boardingcode.activity.CarcodeNewsDetailConsumptionActivity;
import com.belmedor.boardingcode.activity.CarcodeNewsDetailRechargeActivity;
import com.belmedor.boardingcode.model.CarcodeNewsDetailModel;
import com.belmedor.charge.activity.ChargeOrderDetailActivity;
import com.belmedor.charge.activity.ChargePlaceholderOrderDetailActivity;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.activity.OrderStatusActivity;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.activity.BusinessCharterOrderDetailActivity;
import com.belmedor.tmbus.adapter.MessageListAdapter;
import com.belmedor.tmbus.model.MessageListModel;
import com.belmedor.tmbus.utils.ServerAppURL;

import java.text.MessageFormat;

import org.xutils.common.Callback;

/**
 * Registers itself in onCreateView as the list's item click listener, so onItemClick receives taps
 * on message rows.
 */
public class FragmentNews extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.pull_refresh_listView)
    public PullToRefreshListView pullRefreshListView;

    /**
     * Created in onCreateView and shared by the load callbacks (which fill it) and the list (which
     * displays it).
     */
    public MessageListAdapter messageAdapter = null;
    /**
     * Read from the arguments in onCreateView; it is formatted into the list URL and its suffix
     * decides routing in onItemClick.
     */
    public String serviceId;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;


    /**
     * Stores the id under the key "serviceId", the same key onCreateView reads, so instances
     * should be made here rather than with the bare constructor.
     */
    public static FragmentNews newInstance(String serviceId) {

        Bundle args = TextHelper.newStringBundle("serviceId", serviceId);
        FragmentNews fragmentNews = new FragmentNews();
        fragmentNews.setArguments(args);

        return fragmentNews;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.frament_news_layout, container, false);
        // Must run before any field access below, since it is what assigns the bound views.
        ButterKnife.bind(this,rootView);
        serviceId = getArguments().getString("serviceId");
        messageAdapter = new MessageListAdapter(getActivity());
        pullRefreshListView.setAdapter(messageAdapter);
        pullRefreshListView.setOnItemClickListener(this);
        // Pull gestures are off, so the refresh button is the only way to reload;
        // onRefreshComplete in onFinished is still called.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Hidden until an error callback shows it; nothing in the success paths hides it again.
        refreshBtn.setVisibility(View.GONE);
        loadNews(true);
        return rootView;
    }

    /**
     * With false the dialog is not shown, but onFinished calls dismissLoading regardless.
     */
    public final void loadNews(boolean isShowProgressDialog) {
        if (isShowProgressDialog)showLoading( "加载中...");
        // MessageFormat fills the placeholders of HttpUrl.messageListUrl with serviceId, so each
        // service fetches its own list.
        HttpUtils.getSington().get(
                new BaseRequestParams(MessageFormat.format(HttpUrl.messageListUrl,serviceId)),
                new HttpUtils.HttpCallback(){

                    @Override
                    public void onSuccess(String result) {
                        // An empty body is handled exactly like a list with zero items.
                        if(!StringUtils.isEmpty(result)){
                            MessageListModel messageModelList = TextHelper.fromJsonString(result,MessageListModel.class);
                            // The zero-item branch leaves refreshBtn untouched, so after an error
                            // followed by an empty reload the refresh button stays visible.
                            if(messageModelList.getList().size()==0){
                                tipsView.setText(R.string.get_data_null_tips_message);
                                pullRefreshListView.setVisibility(View.GONE);
                                noResultDataView.setVisibility(View.VISIBLE);
                                tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                            }else {
                                // Clearing first means a reload replaces the rows from the
                                // previous load instead of adding to them.
                                messageAdapter.clearList();
                                messageAdapter.setList(messageModelList.getList());
                                pullRefreshListView.setVisibility(View.VISIBLE);
                                noResultDataView.setVisibility(View.GONE);
                            }
                        }else {
                            tipsView.setText(R.string.get_data_null_tips_message);
                            pullRefreshListView.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                        }
                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorResultModel) {
                        pullRefreshListView.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.no_data_icon);
                        refreshBtn.setText("刷新");
                        refreshBtn.setVisibility(View.VISIBLE);
                        // Status 70001 gets the same fixed error string as a transport failure;
                        // any other status shows the server's own message.
                        if(errorResultModel.getStatus()== 70001){
                            tipsView.setText(R.string.get_data_error_tips);
                        }else {
                            tipsView.setText(errorResultModel.getMessage());
                        }
                    }

                    // A transport failure shows the fixed error string with the refresh button, as
                    // status 70001 does; a cancel changes no views. onFinished still runs
                    // afterwards and clears the loading state.
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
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

                    // Runs after success, error or cancel, so the loading dialog and the refresh
                    // state are reset on every path.
                    @Override
                    public void onFinished() {
                        dismissLoading();
                        pullRefreshListView.onRefreshComplete();
                    }
                });
    }

    /**
     * The suffix checks run in order and the first match wins; a serviceId that matches none of
     * them makes a tap do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every row the adapter returns is a MessageModel.
        MessageModel bean = (MessageModel)parent.getItemAtPosition(position);
        // Carpooling and fastline messages share one screen and both ask it to show its bottom
        // dialog.
        if(serviceId.endsWith("carpooling")||serviceId.endsWith("fastline")){
            Intent intent = new Intent();
            intent.setClass(getActivity(), OrderStatusActivity.class);
            intent.putExtra("orderId", bean.getExtraMap().getOrderId());
            intent.putExtra("show_bottom_dialog",true);
            startActivity(intent);
        }else if(serviceId.endsWith("charge")){
            // Both charge types pass the order id under "orderNo", not "orderId"; a type other
            // than "1" or "2" opens nothing.
            if(bean.getExtraMap().getType().equals("1")){
                Intent intent = new Intent(getActivity(), ChargeOrderDetailActivity.class);
                intent.putExtra("orderNo", bean.getExtraMap().getOrderId());
                startActivity(intent);
            }else if(bean.getExtraMap().getType().equals("2")){
                Intent intent = new Intent(getActivity(), ChargePlaceholderOrderDetailActivity.class);
                intent.putExtra("orderNo", bean.getExtraMap().getOrderId());
                startActivity(intent);
            }
        }else if(serviceId.endsWith("carcode")){

            /**
             * 1充值 2消费
             */
            if (bean.getExtraMap().getType().equals("2")){
                // The message id, not the order id, identifies the record that the detail request
                // fetches.
                String logID = bean.getId();
                showLoading("加载中...");
                // The loading dialog shown just above is dismissed in this request's onFinished.
                HttpUtils.getSington().get(ServerAppURL.buildSingleParams(logID),
                        new HttpUtils.HttpCallback() {

                            @Override
                            public void onSuccess(String result) {
                                // An empty body returns without opening a screen; onFinished still
                                // dismisses the dialog.
                                if (StringUtils.isEmpty(result))return;
                                CarcodeNewsDetailModel mCarcodeNewsDetailModel = TextHelper.fromJsonString(result,CarcodeNewsDetailModel.class);
                                // The screen opens only when the fetched detail is also type 2;
                                // any other type leaves the tap with no visible result.
                                if (mCarcodeNewsDetailModel.getType()==2){
                                    Intent intent = new Intent(getActivity(), CarcodeNewsDetailConsumptionActivity.class);
                                    intent.putExtra("bean", mCarcodeNewsDetailModel );
                                    startActivity(intent);
                                }


                            }
                            @Override
                            public void onCommonError(ErrorResultModel errorResultModel) {
                                // Appending "" makes a null message display as the text "null"
                                // instead of passing null to the toast.
                                ToastUtils.showCSToast(errorResultModel.getMessage()+"");
                            }


                            // A transport failure shows nothing to the user; only the dialog is
                            // dismissed.
                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {

                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {
                                dismissLoading();
                            }
                        });
            }else if(bean.getExtraMap().getType().equals("1")){
                // Recharge messages need no request; the list's own MessageModel is passed as
                // "bean".
                Intent intent = new Intent(getActivity(), CarcodeNewsDetailRechargeActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }else {
                // Every carcode type other than "1" or "2" falls through to the generic detail
                // screen.
                Intent intent = new Intent(getActivity(), CarCodeNewsDetailActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }

        }else if(serviceId.endsWith("specialcar")){
            // Uses the same "orderId" extra key as the carpooling branch, but opens a different
            // activity.
            Intent intent = new Intent();
            intent.setClass(getActivity(), BusinessCharterOrderDetailActivity.class);
            intent.putExtra("orderId", bean.getExtraMap().getOrderId());
            startActivity(intent);
        }
    }


    /**
     * The view binding wires the refresh button's click to this method; it reloads with the dialog
     * shown.
     */
    @OnClick({R.id.refresh_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                loadNews(true);
                break;
        }
    }
}
