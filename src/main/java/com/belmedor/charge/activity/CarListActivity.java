/*
 * Lists the user's cars and, in selection mode, returns the tapped car to the caller. onResume
 * fetches the list from the server on every resume, so returning from CarAddActivity, which the
 * right button opens, shows the updated cars. The response JSON is parsed into CarBean objects for
 * CarListAdapter. The empty-result and error paths switch to a shared no-data view in place of the
 * list. listType, read from the launching intent, decides whether a tap returns a result.
 */
package com.belmedor.charge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.belmedor.charge.adapter.CarListAdapter;
import com.belmedor.charge.model.CarBean;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.chargenew.R;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class CarListActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.car_listview)
    public ListView carListview;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    @BindView(R.id.right_btn)
    public TextView rightBtn;
    public CarListAdapter adapter;

    /**
     * 列表类型 0 选择车辆
     */
    public int listType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        ButterKnife.bind(this);
        titleView.setText("车辆列表");

        // A missing "type" extra falls back to 0, selection mode.
        listType = getIntent().getIntExtra("type", 0);

        adapter = new CarListAdapter(this);
        carListview.setAdapter(adapter);
        // The refresh button in the no-data view stays hidden; reloading happens through onResume
        // instead.
        refreshBtn.setVisibility(View.GONE);
        rightBtn.setText("新增爱车");
        rightBtn.setVisibility(View.VISIBLE);

        carListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listType == 0) {
                    Intent intent = new Intent();
                    // The tapped CarBean goes back under the "bean" key with RESULT_OK, and the
                    // screen closes.
                    intent.putExtra("bean", adapter.getItem(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and after each return to this screen, so the list is reloaded every
        // time.
        showLoadingProgressBar("加载中...");
        final CarListActivity activity = this;
        HttpUtils.getSington().get(ServerChargeNewURL.userCarAltParams(), new HttpUtils.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic ArrayList<CarBean> type so
                // Gson builds CarBean elements.
                List<CarBean> list = gson.fromJson(response, new TypeToken<ArrayList<CarBean>>() {
                }.getType());
                // A null parse result and an empty array both show the no-data view, so exactly
                // one of the list and that view is visible.
                if (list != null && list.size() > 0) {
                    adapter.setList(list);
                    noResultDataView.setVisibility(View.GONE);
                    carListview.setVisibility(View.VISIBLE);
                } else {
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    tipsView.setText("暂无车辆数据");
                    noResultDataView.setVisibility(View.VISIBLE);
                    carListview.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                carListview.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                // Status 70001 shows the app's own error text from resources; any other status
                // shows the server's message.
                if (errorResultModel.getStatus() == 70001) {
                    tipsView.setText(R.string.get_data_error_tips);
                } else {
                    tipsView.setText(errorResultModel.getMessage());
                }
            }

            @Override
            public void onFinished() {
                activity.closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {

            }
        });
    }

    @OnClick(R.id.right_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.right_btn) {
            // Started without expecting a result; the new car appears because onResume reloads the
            // list.
            startActivity(new Intent(this, CarAddActivity.class));
        }
    }
}
