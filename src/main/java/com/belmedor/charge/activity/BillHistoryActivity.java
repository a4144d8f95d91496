/*
 * Shows the user's invoice history as a list. onCreate must bind the views with ButterKnife before
 * touching any of them, then installs the adapter and the row-click handler and starts an
 * asynchronous request for the invoice order list. BillHistoryCallback receives the reply and
 * writes straight into the activity's public view fields and adapter. It either fills the list, or
 * hides it and shows the no-data panel with a message.
 */
package com.belmedor.charge.activity;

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

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.charge.adapter.BillHitoryListAdapter;
import com.belmedor.charge.model.BillHistoryModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Function:开票历史界面
 */
public class BillHistoryActivity extends BaseActivity {
    /**
     * These fields are assigned by the binding class through direct field access, so they must
     * stay non-private, and they are null until ButterKnife.bind runs.
     */
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.bill_header_list)
    public ListView billHeaderList;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    /**
     * Shared by the click listener, which reads rows by position, and the callback, which replaces
     * its contents with setList.
     */
    public BillHitoryListAdapter historyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_history);
        // Must come after setContentView and before any view field below is used.
        ButterKnife.bind(this);
        titleView.setText("开票历史");
        historyAdapter = new BillHitoryListAdapter(this);
        billHeaderList.setAdapter(historyAdapter);
        // The refresh button stays hidden, so nothing on this screen can re-send the request.
        refreshBtn.setVisibility(View.GONE);
        billHeaderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BillHistoryActivity.this, BillIssueDetailActivity.class);
                // The row at the clicked position in the adapter's list is handed to the detail
                // screen under the key "bean".
                intent.putExtra("bean", historyAdapter.getItem(position));
                startActivity(intent);
            }
        });
        // The loading spinner appears only while the adapter has no rows; onFinished closes it.
        if (historyAdapter.getList().size() == 0) {
            showLoadingProgressBar("加载中...");
        }
        // The call returns at once and the reply arrives later through BillHistoryCallback, which
        // is given this activity so it can update the views.
        HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.invoiceOrderListUrl), new BillHistoryCallback(this));
    }

    /**
     * A static nested class, so it reaches the activity only through the explicit reference passed
     * to its constructor.
     */
    static class BillHistoryCallback implements HttpUtils.HttpCallback {

        public final BillHistoryActivity activity;

        public BillHistoryCallback(BillHistoryActivity billHistoryActivity) {
            this.activity = billHistoryActivity;
        }

        @Override
        public void onSuccess(String result) {
            // An empty body gets the same "no records" panel as an empty list.
            if (StringUtils.isEmpty(result)) {
                this.activity.tipsView.setText("您还没有开票记录");
                this.activity.billHeaderList.setVisibility(View.GONE);
                this.activity.noResultDataView.setVisibility(View.VISIBLE);
                this.activity.tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
                return;
            }
            // Gson parses a JSON array into an ArrayList of BillHistoryModel, which is kept as a
            // raw List for setList.
            List billList = new Gson().fromJson(result, new TypeToken<ArrayList<BillHistoryModel>>() {
            }.getType());
            // For example, a body of "[]" parses to size 0 and shows the no-data panel instead of
            // an empty list.
            if (billList.size() == 0) {
                this.activity.tipsView.setText("您还没有开票记录");
                this.activity.billHeaderList.setVisibility(View.GONE);
                this.activity.noResultDataView.setVisibility(View.VISIBLE);
                this.activity.tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
                return;
            }
            // This is the only path that shows the list and hides the no-data panel.
            this.activity.historyAdapter.setList(billList);
            this.activity.billHeaderList.setVisibility(View.VISIBLE);
            this.activity.noResultDataView.setVisibility(View.GONE);
        }

        /**
         * A cancelled request changes no view.
         */
        @Override
        public void onCancelled(Callback.CancelledException cancelledException) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            this.activity.billHeaderList.setVisibility(View.GONE);
            this.activity.noResultDataView.setVisibility(View.VISIBLE);
            this.activity.tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
            // If ex is null or has no message, a fixed retry text is shown instead.
            String message = ex == null ? null : ex.getMessage();
            this.activity.tipsView.setText(StringUtils.isEmpty(message) ? "网络请求失败，请稍后重试" : message);
        }

        @Override
        public void onCommonError(ErrorResultModel errorResultModel) {
            this.activity.billHeaderList.setVisibility(View.GONE);
            this.activity.noResultDataView.setVisibility(View.VISIBLE);
            this.activity.tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
            // Status 70001 shows the same "no records" text as an empty list, while any other
            // status shows the server's message.
            if (errorResultModel.getStatus() == 70001) {
                this.activity.tipsView.setText("您还没有开票记录");
            } else {
                this.activity.tipsView.setText(errorResultModel.getMessage());
            }
        }

        @Override
        public void onFinished() {
            // Closing is unconditional, even when onCreate never showed the spinner because the
            // adapter already had rows.
            this.activity.closeLoadingProgressBar();
        }
    }
}
