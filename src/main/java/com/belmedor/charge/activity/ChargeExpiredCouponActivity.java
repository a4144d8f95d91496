/*
 * Shows a paged list of coupons fetched by one fixed request (page 1, type 1), with
 * pull-to-refresh in both directions and a retry path from the empty-state view. pageNumber
 * decides how each result is shown. At 1, a result replaces the adapter's list or shows the empty
 * state; at any later value, a result is appended or a toast is shown. Each successful non-empty
 * response advances pageNumber, and both pull gestures reset it to 1 before loading. Errors at
 * page 1 switch to the empty-state view, and later errors only show a toast.
 */
package com.belmedor.charge.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.charge.adapter.ChargeCouponAdapter;
import com.belmedor.charge.model.CouponModel;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class ChargeExpiredCouponActivity extends BaseActivity {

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
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;

    /**
     * A value of 1 means the next result is treated as a first page. Only a successful non-empty
     * response increments it.
     */
    public int pageNumber = 1;
    public ChargeCouponAdapter couponAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_expiredcoupon);
        ButterKnife.bind(this);
        AppCacheUtil.getCachedUser();

        titleView.setText("优惠券");

        couponAdapter = new ChargeCouponAdapter(this);
        couponListview.setAdapter(couponAdapter);
        // Both reset to page 1 before loading, so the result replaces the list. Neither shows the
        // loading bar.
        couponListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;
                loadCoupons(false);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;
                loadCoupons(false);
            }
        });

        // The first load shows the progress bar, unlike the pull refreshes.
        loadCoupons(true);
    }

    /**
     * These taps do not reset pageNumber. An empty or failed first page leaves it at 1, so the
     * retried result is again treated as a first page.
     */
    @OnClick({R.id.refresh_btn, R.id.no_result_data_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                loadCoupons(true);
                break;
            case R.id.no_result_data_view:
                loadCoupons(true);
                break;
            default:
                break;
        }
    }

    public final void loadCoupons(boolean showLoading) {
        if (showLoading)
            showLoadingProgressBar("加载中...");

        // The URL does not depend on pageNumber; pageNumber only chooses how the response is
        // shown.
        HttpUtils.getSington().get(ServerChargeNewURL.ticketListParams(1, 1),
                new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        List<CouponModel> list = new Gson().fromJson(result, new TypeToken<ArrayList<CouponModel>>() {}.getType());
                        // Four cases split on pageNumber == 1 and list size. For example, a first
                        // load of 3 items replaces the list and sets pageNumber to 2. A later load
                        // of 3 items appends them and sets it to 3, and a later empty load only
                        // shows a toast.
                        if (pageNumber == 1 && list.size() == 0) {
                            tipsView.setText(getResources().getString(R.string.get_data_null_tips_disable_coupon));
                            couponListview.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            refreshBtn.setVisibility(View.VISIBLE);
                        } else if (pageNumber == 1 && list.size() > 0) {
                            // After this, the next load appends unless a pull gesture first resets
                            // the page to 1.
                            pageNumber++;
                            couponAdapter.clearList();
                            couponAdapter.setList(list);
                            couponListview.setVisibility(View.VISIBLE);
                            noResultDataView.setVisibility(View.GONE);
                        } else if (pageNumber != 1 && list.size() == 0) {
                            // The list and pageNumber stay as they were, so another load has the
                            // same effect.
                            ToastUtils.showCSToast("没有更多数据");
                        } else {
                            pageNumber++;
                            couponAdapter.addList(list);
                            couponListview.setVisibility(View.VISIBLE);
                            noResultDataView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCommonError(ErrorResultModel error) {
                        // At page 1 the screen is replaced by the empty state; at later pages the
                        // loaded list stays and only a toast reports the error.
                        if (pageNumber == 1) {
                            couponListview.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            refreshBtn.setText("刷新");
                            // Status 70001 shows the shared error string; any other status shows
                            // the server's message.
                            if (error.getStatus() == 70001) {
                                tipsView.setText(R.string.get_data_error_tips);
                            } else {
                                tipsView.setText(error.getMessage());
                            }
                        } else {
                            ToastUtils.showCSToast(error.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (pageNumber == 1) {
                            couponListview.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            refreshBtn.setText("刷新");
                            tipsView.setText(R.string.get_data_error_tips);
                        } else {
                            ToastUtils.showCSToast(getResources().getString(R.string.get_data_error_tips));
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // This also runs when showLoading was false, and onRefreshComplete ends
                        // the pull animation after success or error.
                        closeLoadingProgressBar();
                        couponListview.onRefreshComplete();
                    }
                });
    }
}
