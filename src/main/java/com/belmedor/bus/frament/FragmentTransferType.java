/*
 * Shows the transit transfer plans between a start and an end place for one ranking mode, chosen
 * by position. newInstance packs the search into fragment arguments, and onCreateView reads them
 * back, binds the views and sets up the adapter. It then fires a request for all bus line names
 * and a route request through loadTransfers. Route responses either fill the adapter or switch to
 * a no-result panel whose refresh button reruns loadTransfers, and tapping a plan opens the detail
 * screen with the whole result and the tapped index. Callbacks check transferListview for null
 * because onDestroyView unbinds the views while requests can still be running.
 */
package com.belmedor.bus.frament;

import android.annotation.SuppressLint;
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
import butterknife.Unbinder;

import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.bus.R;
import com.belmedor.bus.activity.TransferDetailActivity;
import com.belmedor.bus.adapter.TransferTypeListAdapter;
import com.belmedor.bus.model.AllBusLinesBean;
import com.belmedor.bus.model.TransferModel;
import com.belmedor.bus.util.ServerBusURL;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

@SuppressLint("HandlerLeak")
public class FragmentTransferType extends BaseFragment {

    @BindView(R.id.transfer_listview)
    public ListView transferListview;

    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;

    @BindView(R.id.tv_transfer_info)
    public TextView tvTransferInfo;

    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    /**
     * Created in onCreateView with the position as its transfer type; loadTransfers replaces its
     * list on each non-empty response.
     */
    public TransferTypeListAdapter adapter;
    /**
     * Last parsed route response, set in loadTransfers' success callback and passed whole to the
     * detail screen when an item is tapped.
     */
    public TransferModel transferModel;
    public String startName;
    public SearchResultModel startStationModel = null;
    public SearchResultModel endStationModel = null;
    public int position;
    /**
     * Read from the arguments with default 0 and used only in the package-specific branch of
     * loadTransfers, where 0 sends "true" and any other value sends "false".
     */
    public int from = 0;
    public String transferPreference;

    public Unbinder unbinder;

    /**
     * The argument keys here must match those read in onCreateView; the start name is stored under
     * "start".
     */
    public static FragmentTransferType newInstance(SearchResultModel startStationModel, SearchResultModel endStationModel, String startName, String transferPreference, int position, int from) {
        Bundle args = new Bundle();
        args.putSerializable("startStationModel", startStationModel);
        args.putSerializable("endStationModel", endStationModel);
        args.putString("start", startName);
        args.putString("transferPreference", transferPreference);
        args.putInt("position", position);
        args.putInt("from", from);
        FragmentTransferType fragment = new FragmentTransferType();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 线路名称列表
     */
    public List<String> lineNames = new ArrayList<>();

    /**
     * Replaces the start, end and start name that later refreshes and item taps use, then reloads.
     * The position argument drives only this load, so the position field is unchanged and the
     * refresh button still uses the stored value.
     */
    public void updateSearch(SearchResultModel startStationModel, SearchResultModel endStationModel, String startName, int position) {
        this.startStationModel = startStationModel;
        this.endStationModel = endStationModel;
        this.startName = startName;
        loadTransfers(startStationModel, endStationModel, startName, position);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_transfer_layout, container, false);
        // Binding must happen before any view field is used below, and the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        startStationModel = (SearchResultModel) getArguments().getSerializable("startStationModel");
        endStationModel = (SearchResultModel) getArguments().getSerializable("endStationModel");
        startName = getArguments().getString("start");
        transferPreference = getArguments().getString("transferPreference");
        position = getArguments().getInt("position");
        from = getArguments().getInt("from", 0);

        adapter = new TransferTypeListAdapter(getActivity());
        adapter.setTransferType(position);
        transferListview.setAdapter(adapter);

        //获取线路信息
        showLoading("加载中...");
        HttpUtils sington = HttpUtils.getSington();
        RequestParams lineParams = new BaseRequestParams(HttpUrl.lineListUrl);
        lineParams.addParameter("flag", "special");
        // The static callback holds only this fragment and fills lineNames when the response
        // arrives; the route request below does not wait for it.
        sington.get(lineParams, new LineNamesCallback(this));

        loadTransfers(startStationModel, endStationModel, startName, position);

        transferListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // The row index i is sent as "position" together with the full transferModel, so
                // the detail screen receives both the whole result and the index of the tapped
                // plan.
                Intent intent = new Intent(getActivity(), TransferDetailActivity.class);
                intent.putExtra("startStationModel", startStationModel);
                intent.putExtra("endStationModel", endStationModel);
                intent.putExtra("bean", transferModel);
                intent.putExtra("position", i);
                startActivity(intent);
            }
        });
        return rootView;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which the null checks in the request callbacks rely
        // on.
        unbinder.unbind();
    }


    @OnClick(R.id.refresh_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                // Retries with the stored search, for example after a network error has shown the
                // refresh button.
                loadTransfers(startStationModel, endStationModel, startName, position);
                break;
        }
    }

    public final void loadTransfers(SearchResultModel startStationModel, SearchResultModel endStationModel, String startName, int position) {

        //换乘方式
        String type = "";
        // Maps the tab position to the ranking sent to the server. For example, 1 gives
        // "LESS_TIME" and shows tvTransferInfo, while 3 gives "LESS_WALK" and hides it. Any other
        // position keeps the empty default and leaves tvTransferInfo unchanged.
        switch (position) {
            case 1:
                type = "LESS_TIME";
                tvTransferInfo.setVisibility(View.VISIBLE);
                break;
            case 2:
                type = "LESS_TRANSFER";
                tvTransferInfo.setVisibility(View.GONE);
                break;
            case 3:
                type = "LESS_WALK";
                tvTransferInfo.setVisibility(View.GONE);
                break;
            case 4:
                type = "MIN_DISTANCE";
                tvTransferInfo.setVisibility(View.GONE);
                break;
        }

        showLoading("加载中...");
        // Builds the request from both places' centres, the start name, a fixed 3, the chosen
        // ranking and the preference.
        RequestParams params = ServerBusURL.buildRouteRequest(startStationModel.getCenter(),
                endStationModel.getCenter(), startName, 3, type,transferPreference);
        // For this one package name only, the request is rebuilt with a fixed code string plus
        // "true" when from is 0, otherwise "false".
        if(getActivity().getPackageName().equals("com.belmedor.tmbus.zhuzhou")) {
            if (from == 0) {
                params = ServerBusURL.buildRouteRequestWithCity(startStationModel.getCenter(), endStationModel.getCenter(), startName, 3, type,transferPreference, "430200", "true");
            } else {
                params = ServerBusURL.buildRouteRequestWithCity(startStationModel.getCenter(), endStationModel.getCenter(), startName, 3, type,transferPreference, "430200", "false");
            }
        }
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The view was unbound after the request started, so there is nothing to update.
                if (transferListview == null) {
                    return;
                }
                if (!StringUtils.isEmpty(result)) {
                    transferModel = TextHelper.fromJsonString(result, TransferModel.class);
                    // A non-empty plan list fills the adapter and shows the list; an empty list
                    // shows the no-result panel with the refresh button hidden.
                    if (transferModel.getSolutionItems().size() > 0) {

                        adapter.setList(transferModel.getSolutionItems());
                        transferListview.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    } else {
                        tipsView.setText("没有找到合适的换乘方案");
                        transferListview.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.GONE);
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    }
                } else {
                    // An empty response body is handled the same way as an empty plan list.
                    tipsView.setText("没有找到合适的换乘方案");
                    transferListview.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.GONE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows the error panel with the refresh button visible, so the
                // user can retry through onViewClicked.
                if (transferListview != null) {
                    transferListview.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    refreshBtn.setText("刷新");
                    tipsView.setText(R.string.get_data_error_tips);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Hides the loading shown before this request.
                dismissLoading();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                if (transferListview != null) {
                    transferListview.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    refreshBtn.setText("刷新");
                    // Status 70001 shows the generic error string; any other status shows the
                    // message the server sent.
                    if (errorResultModel.getStatus() == 70001) {
                        tipsView.setText(R.string.get_data_error_tips);
                    } else {
                        tipsView.setText(errorResultModel.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Handles the line-list response and, being static, reaches the fragment only through the
     * field below.
     */
    static class LineNamesCallback implements HttpUtils.HttpCallback {

        public final FragmentTransferType fragment;

        public LineNamesCallback(FragmentTransferType fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(String result) {
            if (!StringUtils.isEmpty(result)) {
                List items = (List) (new Gson()).fromJson(result, new TypeToken<ArrayList<AllBusLinesBean>>() {
                }.getType());
                // Only a non-empty result clears and refills lineNames, flattening every group's
                // lines in order; for example, two groups with 3 and 2 lines give 5 names. An
                // empty result keeps the earlier names and shows a no-lines tip if the view is
                // still bound.
                if (items.size() > 0) {
                    this.fragment.lineNames.clear();
                    Iterator iterator = items.iterator();

                    while (iterator.hasNext()) {
                        AllBusLinesBean bean = (AllBusLinesBean) iterator.next();
                        Iterator lineIterator = bean.getLines().iterator();

                        while (lineIterator.hasNext()) {
                            AllBusLinesBean.LinesBean subBean = (AllBusLinesBean.LinesBean) lineIterator.next();
                            this.fragment.lineNames.add(subBean.getLineName());
                        }
                    }
                } else if (this.fragment.tipsView != null) {
                    this.fragment.tipsView.setText("没有线路信息");
                }
            } else if (this.fragment.tipsView != null) {
                this.fragment.tipsView.setText("没有线路信息");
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
            // Hides the loading shown before the line-name request.
            this.fragment.dismissLoading();
        }

        @Override
        public void onCommonError(ErrorResultModel errorResultModel) {
        }
    }
}
