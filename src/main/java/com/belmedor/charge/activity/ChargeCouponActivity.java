/*
 * Shows the user's coupons in one list that a radio group switches between tab 0 and tab 1.
 * onCreate binds the views, installs one shared adapter, loads tab 0 and then listens for tab
 * changes. On a tab change, the cached list for that tab is shown if it holds entries; otherwise
 * loadCoupons is called. loadCoupons fetches page 1 for the current tab, stores the parsed list in
 * that tab's cache, writes the summed coupon count into the tab label and hands the list to the
 * adapter. The refresh button and the empty-state view both call loadCoupons again for whichever
 * tab is selected.
 */
package com.belmedor.charge.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.charge.adapter.ChargeCouponAdapter;
import com.belmedor.charge.model.CouponModel;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.chargenew.R;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class ChargeCouponActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.coupon_listview)
    public PullToRefreshListView couponListview;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.charge_find_activity)
    public RadioButton chargeFindActivity;
    @BindView(R.id.charge_find_advisory)
    public RadioButton chargeFindAdvisory;
    @BindView(R.id.charge_find_rg)
    public RadioGroup chargeFindRg;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;

    /**
     * One adapter serves both tabs; switching tabs swaps its contents with setList and setType
     * instead of creating a new adapter.
     */
    public ChargeCouponAdapter couponAdapter = null;

    /**
     * The listener writes this and loadCoupons reads it when a request starts; any checked id
     * other than the first radio button sets it to 1.
     */
    public int selectedTab = 0;    //0-未使用，1-已使用

    /**
     * Per-tab caches are filled only by a successful non-empty response. While a cache is
     * non-empty, switching to its tab reuses it without a request. While it is empty, every switch
     * to that tab fetches again.
     */
    public List<CouponModel> unusedCoupons = new ArrayList<>();
    public List<CouponModel> usedCoupons = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_coupon);
        ButterKnife.bind(this);

        titleView.setText("优惠券");

        couponAdapter = new ChargeCouponAdapter(this);
        couponListview.setAdapter(couponAdapter);

        // Runs before the listener is attached, while selectedTab is still 0, so the first request
        // is for tab 0.
        loadCoupons();

        chargeFindRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.charge_find_activity) {
                    selectedTab = 0;
                    // The list and empty-state visibility are reset here because an earlier empty
                    // or failed load may have hidden the list.
                    if (unusedCoupons.size() > 0) {
                        noResultDataView.setVisibility(View.GONE);
                        couponListview.setVisibility(View.VISIBLE);
                        couponAdapter.setList(unusedCoupons);
                        couponAdapter.setType(selectedTab);
                    } else {
                        // loadCoupons reads selectedTab, so the assignment above must come before
                        // this call.
                        loadCoupons();
                    }
                } else {
                    selectedTab = 1;
                    if (usedCoupons.size() > 0) {
                        noResultDataView.setVisibility(View.GONE);
                        couponListview.setVisibility(View.VISIBLE);
                        couponAdapter.setList(usedCoupons);
                        couponAdapter.setType(selectedTab);
                    } else {
                        loadCoupons();
                    }
                }
            }
        });
    }

    /**
     * Requests page 1 for the current tab. The tab is captured when the request is made, so the
     * list goes to the tab it was requested for.
     */
    public final void loadCoupons() {
        showLoadingProgressBar("加载中...");
        final int tab = selectedTab;
        // The page argument is fixed at 1, so each load replaces a tab's list rather than
        // extending it.
        HttpUtils.getSington().get(ServerChargeNewURL.ticketListParams(1, selectedTab),
                new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        List<CouponModel> list = new Gson().fromJson(result, new TypeToken<ArrayList<CouponModel>>() {}.getType());
                        // A null parse result (Gson returns null for an empty body) and an empty
                        // array both take the empty-state branch, which leaves the caches and tab
                        // labels unchanged.
                        if (list != null && list.size() > 0) {
                            couponAdapter.clearList();
                            int num = 0;
                            for (CouponModel item : list){
                                // The label shows the sum of every item's getNumb, not the number
                                // of items: items with "2" and "3" give a count of 5. Each value
                                // must parse as an int.
                                num += Integer.parseInt(item.getNumb());
                            }
                            // Uses the tab captured when the request started, so the result is
                            // cached under that tab even if the user switched tabs while it was
                            // loading.
                            if (tab == 0) {
                                unusedCoupons.clear();
                                unusedCoupons.addAll(list);
                                chargeFindActivity.setText("未使用" + num);
                            } else {
                                usedCoupons.clear();
                                usedCoupons.addAll(list);
                                chargeFindAdvisory.setText("已使用" + num);
                            }
                            couponAdapter.setList(list);
                            couponAdapter.setType(tab);
                            couponListview.setVisibility(View.VISIBLE);
                            noResultDataView.setVisibility(View.GONE);
                        }else{
                            tipsView.setText(getResources().getString(R.string.get_data_null_tips_my_coupon));
                            couponListview.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            refreshBtn.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCommonError(ErrorResultModel error) {
                        // On a server error the caches and labels keep their old values. Status
                        // 70001 shows the shared error string; any other status shows the server's
                        // own message.
                        couponListview.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        refreshBtn.setText("刷新");
                        if (error.getStatus() == 70001) {
                            tipsView.setText(R.string.get_data_error_tips);
                        } else {
                            tipsView.setText(error.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        couponListview.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        refreshBtn.setText("刷新");
                        tipsView.setText(R.string.get_data_error_tips);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // onFinished follows both success and error, so the progress bar is closed
                        // and the pull-to-refresh indicator reset whatever the outcome.
                        closeLoadingProgressBar();
                        couponListview.onRefreshComplete();
                    }
                });
    }

    @OnClick({R.id.refresh_btn, R.id.no_result_data_view})
    public void onViewClicked(View view) {
        // Both ids retry the same load, and it uses the tab that is currently selected.
        switch (view.getId()) {
            case R.id.refresh_btn:
                loadCoupons();
                break;
            case R.id.no_result_data_view:
                loadCoupons();
                break;
        }
    }
}
