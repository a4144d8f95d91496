/*
 * Lists the user's past reservations fetched from the server, with an empty-state panel that
 * offers a retry. onCreate attaches the adapter and calls loadHistory. loadHistory shows a
 * progress indicator and requests the list; on success it either gives the parsed list to the
 * adapter or shows the no-data panel. onFinished hides the indicator again. The refresh button
 * repeats loadHistory without recreating the activity.
 */
package com.belmedor.charge.activity;

import android.os.Bundle;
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
import com.belmedor.charge.adapter.HistoryReservationListNewAdapter;
import com.belmedor.charge.model.ReservationNewModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class HistoryReservationNewActivity extends BaseActivity {

    @BindView(R.id.pull_refresh_listView)
    public ListView pullRefreshListView;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    @BindView(R.id.title_view)
    public TextView titleView;


    public HistoryReservationListNewAdapter historyAdapter;
    /**
     * Starts empty, and each parsed response replaces it rather than adding to it.
     */
    public List<ReservationNewModel> reservations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_reservation_new);
        ButterKnife.bind(this);
        titleView.setText("历史预约");
        historyAdapter=new HistoryReservationListNewAdapter(this);
        pullRefreshListView.setAdapter(historyAdapter);
        loadHistory();

    }

    /**
     * Can be called repeatedly; each call sends a fresh request, and its callback overwrites the
     * list and the panel state.
     */
    public final void loadHistory() {
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.reservationListUrl), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty body shows the same no-reservation panel as an empty array.
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();

                    reservations = gson.fromJson(result,
                            new TypeToken<ArrayList<ReservationNewModel>>() {
                            }.getType());
                    if (reservations.size() > 0) {
                        // The parsed list goes to the adapter, and visibility is toggled so only
                        // the list shows.
                        historyAdapter.setList(reservations);
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                         }else{
                        tipsImageView.setImageResource(R.mipmap.image_no_reservation);
                        tipsView.setText("暂无历史预约");
                        pullRefreshListView.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    tipsImageView.setImageResource(R.mipmap.image_no_reservation);
                    tipsView.setText("暂无历史预约");
                    pullRefreshListView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                }
            }

            // Server errors reuse the no-reservation image but show the server's message text.
            public void onCommonError(ErrorResultModel errorResultModel) {
                tipsImageView.setImageResource(R.mipmap.image_no_reservation);
                tipsView.setText(errorResultModel.getMessage());
                pullRefreshListView.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
            }
        });

    }


    /**
     * Called through the binding's debounced click listener; the switch routes by view id, and
     * refresh_btn is its only case.
     */
    @OnClick(R.id.refresh_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                loadHistory();
                break;
        }
    }
}
