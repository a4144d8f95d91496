/*
 * Lets the user pick at most one coupon for an order and hands the choice back to the calling
 * screen. onCreate reads the price, count and any already chosen coupon from the intent, then
 * loadCoupons fetches the matching coupons and pre-checks the one whose id matches. Row taps in
 * onItemClick move a single checked flag and record its list position in checkedPosition. The
 * bottom bar in onClick turns that position back into a coupon and finishes with it as the result.
 * Empty or failed loads swap the list for a message view, and tapping that view or the refresh
 * button reloads.
 */
package com.belmedor.netcar.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.adapter.SelectCouponListAdapter;
import com.belmedor.netcar.model.CouponModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class SelectCouponActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public ImageView backView;//返回视图
    public TextView titleView;//标题视图
    public LinearLayout listContainer;
    public PullToRefreshListView listView;//可以下拉刷新的ListView
    public SelectCouponListAdapter adapter = null;//数据适配器
    public LinearLayout noResultView;//无数据展示视图
    public TextView tipsView;//无数据提示视图
    public TextView refreshButton;//刷新按钮
    public LinearLayout bottomLayout;
    /**
     * The coupons the adapter shows; loadCoupons replaces this reference with the parsed response,
     * so the adapter is handed the new list on each successful load.
     */
    public List<CouponModel> coupons = new ArrayList<>();
    /**
     * The coupon passed in as "coupon" on entry, or null. It is matched by id to pre-check a row,
     * and is overwritten with the picked row when the bottom bar is tapped.
     */
    public CouponModel selectedCoupon = null;
    public int price = 0;
    public int count = 0;
    /**
     * List-view position of the checked row, or -1 for none. Positions run one above coupon
     * indexes, so index 0 is stored as 1, and onClick subtracts one before reading the adapter's
     * list.
     */
    public int checkedPosition = -1;

    /**
     * Fetches the coupons usable for the given price and count. The loading bar shown here is
     * closed in onFinished, and the success path chooses between the list and the empty message.
     */
    public final void loadCoupons(int price, int count) {
        showLoadingProgressBar("加载中...");
        HttpUtils httpUtils = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.ordersCouponsUrl);
        params.addParameter("price", price);
        params.addParameter("count", count);
        httpUtils.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // A null parse result, which Gson gives for an empty body, falls through to the
                // empty-message branch below.
                coupons = gson.fromJson(result, new TypeToken<ArrayList<CouponModel>>() {
                }.getType());
                if (coupons != null && coupons.size() > 0) {
                    listContainer.setVisibility(View.VISIBLE);
                    noResultView.setVisibility(View.GONE);
                    // Pre-checks the earlier choice by id: if it is the coupon at index 2, it is
                    // flagged checked and checkedPosition becomes 3.
                    for (int i = 0; i < coupons.size(); i++) {
                        if (selectedCoupon != null && selectedCoupon.getId().equals(coupons.get(i).getId())) {
                            checkedPosition = i+1;
                            coupons.get(i).setChecked(true);
                        }
                    }
                    adapter.setList(coupons);
                    adapter.notifyDataSetChanged();
                } else {
                    listContainer.setVisibility(View.GONE);
                    tipsView.setText(getResources().getString(R.string.get_data_null_tips_select_coupon));
                    noResultView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // Server errors here and transport errors in onError both hide the list and show
                // the same error text.
                listContainer.setVisibility(View.GONE);
                tipsView.setText(getResources().getString(R.string.get_data_error_tips));
                noResultView.setVisibility(View.VISIBLE);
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
                listContainer.setVisibility(View.GONE);
                tipsView.setText(getResources().getString(R.string.get_data_error_tips));
                noResultView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Back closes the screen. The message view and refresh button reload with the stored price and
     * count, and the bottom bar returns the selection.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_view) {
            finish();
        } else if (id == R.id.no_result_data_view) {
            loadCoupons(price, count);
        } else if (id == R.id.refresh_btn) {
            loadCoupons(price, count);
        } else if (id == R.id.bottom_layout) {

            Intent intent = new Intent();
            // Every branch finishes with result code 60014. Only the last branch adds the chosen
            // coupon under "model", so the caller gets no extra when the list is empty or nothing
            // is checked.
            if (adapter.getList().size() == 0) {
                setResult(60014, intent);
                finish();
            } else if (checkedPosition == -1) {
                setResult(60014, intent);
                finish();
            } else {
                // Maps the stored position back to a list index: checkedPosition 3 reads the
                // coupon at index 2.
                selectedCoupon = adapter.getList().get(checkedPosition-1);
                intent.putExtra("model", selectedCoupon);
                setResult(60014, intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon_layout);
        backView = (ImageView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText("优惠券");
        listContainer = findViewById(R.id.listview_view);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listView);
        adapter = new SelectCouponListAdapter(this);
        coupons.clear();
        adapter.setList(coupons);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Pull gestures are off, so loads come only from onCreate and the reload taps.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        noResultView = (LinearLayout) findViewById(R.id.no_result_data_view);
        tipsView = (TextView) findViewById(R.id.tips_view);
        refreshButton = (TextView) findViewById(R.id.refresh_btn);
        noResultView.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setOnClickListener(this);
        // Price and count default to 0 when the intent lacks them.
        selectedCoupon = (CouponModel) getIntent().getSerializableExtra("coupon");
        price = getIntent().getIntExtra("price", 0);
        count = getIntent().getIntExtra("count", 0);
        loadCoupons(price, count);
    }

    /**
     * Keeps at most one coupon checked. All flags are cleared first. Tapping the checked row
     * leaves it unchecked with checkedPosition -1, and tapping any other row checks that row. For
     * example, with row 3 checked, tapping row 3 gives -1 and tapping row 5 gives 5.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CouponModel couponModel = (CouponModel) parent.getItemAtPosition(position);
        for (CouponModel model : adapter.getList()) {
            model.setChecked(false);
        }

        if (checkedPosition == -1) {
            couponModel.setChecked(true);
            checkedPosition = position;
        } else if (checkedPosition == position) {

            for (CouponModel model : adapter.getList()) {
                model.setChecked(false);
            }

            checkedPosition = -1;
        } else if (checkedPosition != position) {

            for (CouponModel model : adapter.getList()) {
                model.setChecked(false);
            }

            couponModel.setChecked(true);
            checkedPosition = position;
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();


        // When the activity was started with a data URI, its title and content query parameters
        // are logged; nothing else reads them.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String title = uri.getQueryParameter("title");
            String content = uri.getQueryParameter("content");
            Log.i("MSG", "TITLE:" + title);
            Log.i("MSG", "CONTENT:" + content);
        }

    }
}
