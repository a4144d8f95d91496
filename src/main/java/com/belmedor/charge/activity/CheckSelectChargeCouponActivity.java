/*
 * Lists the user's coupons page by page in a pull-to-refresh list and, when opened with type 1,
 * returns the tapped coupon to the caller. loadCoupons requests the page numbered by pageIndex,
 * and the success callback advances pageIndex only after a non-empty page, so a pull-up asks for
 * the next page while a pull-down resets to page 1 and replaces the list. The first page decides
 * between showing the list and the empty or error panel; later pages only append or toast.
 * onFinished ends both the loading dialog and the refresh animation.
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

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.charge.adapter.CheckSelectChargeCouponAdapter;
import com.belmedor.charge.model.CouponBean;
import com.belmedor.charge.model.CouponModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.text.MessageFormat;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 优惠卷
 */
public class CheckSelectChargeCouponActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.coupon_listview)
    PullToRefreshListView couponListview;
    @BindView(R.id.tips_image_view)
    ImageView tipsImageView;
    @BindView(R.id.tips_view)
    TextView tipsView;
    @BindView(R.id.refresh_btn)
    TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    LinearLayout noResultDataView;


    /**
     * Holds the rows shown in the list; replaced on page 1 and appended to on later pages.
     */
    private CheckSelectChargeCouponAdapter adapter = null;
    /**
     * Next page to request, starting at 1; the success callback raises it, and every callback
     * reads it to tell a first load from a later one.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    //用户信息
    private UserModel user;
    /**
     * Selection mode from the "type" extra, default 0; only 1 makes a tap return a coupon.
     */
    int couponType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_select_charge_coupon);
        ButterKnife.bind(this);
        user = AppCacheUtil.getCachedUser();
        couponType = getIntent().getIntExtra("type", 0);
        titleView.setText("优惠券");
        adapter = new CheckSelectChargeCouponAdapter(this);
        couponListview.setAdapter(adapter);
        // The first load shows the progress dialog; the pull gestures below pass false since the
        // list shows its own refresh indicator.
        loadCoupons(true);

        couponListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                loadCoupons(false);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Resetting to 1 makes the success callback clear the adapter and put the fresh
                // first page in.
                pageIndex = 1;
                loadCoupons(false);
            }
        });

        couponListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (couponType == 1) {
                    Intent intent = new Intent();
                    // Position i maps to adapter index i - 1, so position 1 returns the first
                    // coupon.
                    intent.putExtra("couponmodel", adapter.getItem(i - 1));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Both the refresh button and the empty panel retry loading the current pageIndex with the
     * progress dialog.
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
        }
    }

    private void loadCoupons(boolean isShowProgress) {
        if (isShowProgress) {
            showLoadingProgressBar("加载中...");
        }
        int pageIndex1 = pageIndex;
        int pageSize1 = pageSize;
        String userId = user.getId();

        // Page number and size are formatted into the URL pattern; the query asks for this
        // account's coupons with ticketState 0 and useType 1.
        RequestParams params = new BaseRequestParams(MessageFormat.format(HttpUrl.ticketPageUrl, pageIndex1, pageSize1));
        params.addParameter("accId", userId);
        params.addParameter("ticketState", 0);
        params.addParameter("useType", 1);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String callbackModel) {
                List<CouponModel> couponModels = TextHelper.fromJsonString(callbackModel, CouponBean.class).getList();
                // Example: page 1 with 10 coupons fills the list and sets pageIndex to 2; a
                // pull-up then asks for page 2, and if that comes back empty only a "no more data"
                // toast shows and pageIndex stays 2.
                if (pageIndex == 1 && couponModels.size() == 0) {
                    tipsView.setText(getResources().getString(R.string.get_data_null_tips_my_coupon));
                    couponListview.setVisibility(View.GONE);
                    // An empty first page swaps the list for the empty panel with its refresh
                    // button.
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                } else if (pageIndex == 1 && couponModels.size() > 0) {
                    pageIndex += 1;
                    adapter.clearList();
                    adapter.setList(couponModels);
                    couponListview.setVisibility(View.VISIBLE);
                    noResultDataView.setVisibility(View.GONE);
                } else if (pageIndex != 1 && couponModels.size() == 0) {
                    ToastUtils.showCSToast("没有更多数据");
                } else {
                    pageIndex += 1;
                    adapter.addList(couponModels);
                    couponListview.setVisibility(View.VISIBLE);
                    noResultDataView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // A failed first page shows the error panel, with the generic error text for
                // status 70001 and the server's message otherwise; a failed later page only toasts
                // the message and keeps the list.
                if (pageIndex == 1) {
                    couponListview.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setText("刷新");
                    if (errorResultModel.getStatus() == 70001) {
                        tipsView.setText(R.string.get_data_error_tips);
                    } else {
                        tipsView.setText(errorResultModel.getMessage());
                    }

                } else {
                    ToastUtils.showCSToast(errorResultModel.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network-level failure on page 1 shows the generic error panel; on later pages
                // nothing is shown.
                if (pageIndex == 1) {
                    couponListview.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setText("刷新");
                    refreshBtn.setVisibility(View.VISIBLE);
                    tipsView.setText(R.string.get_data_error_tips);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Clears the loading dialog and ends the pull-to-refresh animation once the
                // request finishes, so a pull gesture does not stay in its refreshing state.
                closeLoadingProgressBar();
                couponListview.onRefreshComplete();
            }
        });
    }
}
