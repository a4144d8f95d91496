package com.belmedor.netcar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.adapter.MyCouponEnableAdapter;
import com.belmedor.netcar.model.CouponModel;
import com.belmedor.netcar.utils.ServerNetCarURL;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的优惠券：列出当前可用的全部优惠券（钱包页只显示前两张）
 */
public class MyCouponEnableActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backView;
    public TextView titleView;
    public LinearLayout listContainer;
    public PullToRefreshListView listView;
    public MyCouponEnableAdapter adapter = null;
    public LinearLayout noResultView;
    public TextView tipsView;
    public TextView refreshButton;
    public List<CouponModel> coupons = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_enable_layout);
        backView = (ImageView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText("我的优惠券");
        listContainer = (LinearLayout) findViewById(R.id.listview_view);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listView);
        adapter = new MyCouponEnableAdapter(this);
        adapter.setList(coupons);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        noResultView = (LinearLayout) findViewById(R.id.no_result_data_view);
        tipsView = (TextView) findViewById(R.id.tips_view);
        refreshButton = (TextView) findViewById(R.id.refresh_btn);
        noResultView.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        loadCoupons();
    }

    /**
     * 查询已激活、未使用、未过期的优惠券，与钱包页的查询条件相同
     */
    public final void loadCoupons() {
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(ServerNetCarURL.buildCouponCountParams(1, 0, 0), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                coupons = new Gson().fromJson(result, new TypeToken<ArrayList<CouponModel>>() {
                }.getType());
                if (coupons != null && coupons.size() > 0) {
                    listContainer.setVisibility(View.VISIBLE);
                    noResultView.setVisibility(View.GONE);
                    adapter.setList(coupons);
                    adapter.notifyDataSetChanged();
                } else {
                    listContainer.setVisibility(View.GONE);
                    tipsView.setText("暂无可用优惠券");
                    noResultView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                listContainer.setVisibility(View.GONE);
                tipsView.setText(getResources().getString(R.string.get_data_error_tips));
                noResultView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listContainer.setVisibility(View.GONE);
                tipsView.setText(getResources().getString(R.string.get_data_error_tips));
                noResultView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_view) {
            finish();
        } else if (id == R.id.no_result_data_view || id == R.id.refresh_btn) {
            loadCoupons();
        }
    }
}
