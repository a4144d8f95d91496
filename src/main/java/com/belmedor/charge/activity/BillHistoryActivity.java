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
import com.belmedor.chargenew.R;
import com.belmedor.library.xutil.http.HttpUtils;

/**
 * Function:开票历史界面
 */
public class BillHistoryActivity extends BaseActivity {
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
    public BillHitoryListAdapter historyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_history);
        // Binding looks the views up in the window's decor view, so it must follow setContentView;
        // otherwise every required view lookup fails.
        ButterKnife.bind(this);
        titleView.setText("开票历史");
        historyAdapter = new BillHitoryListAdapter(this);
        billHeaderList.setAdapter(historyAdapter);
        refreshBtn.setVisibility(View.GONE);
        billHeaderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BillHistoryActivity.this, BillIssueDetailActivity.class);
                // The detail screen receives the clicked row under the key "bean".
                intent.putExtra("bean", historyAdapter.getItem(position));
                startActivity(intent);
            }
        });
        // The loading bar is shown only while the adapter holds no rows; onFinished in the request
        // callback closes it.
        if (historyAdapter.getList().size() == 0) {
            showLoadingProgressBar("加载中...");
        }
        // The callback writes into the bound views and the adapter, so this request must stay
        // after binding and adapter setup.
        HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.invoiceOrderListUrl), new BillHistoryActivity$2(this));
    }
}
