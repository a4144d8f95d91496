/*
 * Shows the refund entries passed in the "list" extra by TradeDetailsActivity in a list that
 * cannot be pulled to refresh, with back and customer-service buttons. It makes no request of its
 * own; everything shown comes from the intent.
 */
package com.belmedor.netcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.netcar.R;
import com.belmedor.netcar.adapter.MyRefundListAdapter;
import com.belmedor.netcar.model.TradeDetailsModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 退款详情
 */
public class TradeRefundDetailsActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backView;
    public TextView titleView;
    public TextView rightButton;

    public PullToRefreshListView refundListView;

    public MyRefundListAdapter adapter = null;
    public List<TradeDetailsModel.RefundModel> refunds = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trade_refund_details_layout);

        backView = (ImageView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_view);

        rightButton = (TextView) findViewById(R.id.right_btn);
        rightButton.setOnClickListener(this);

        titleView.setText("退款详情");
        rightButton.setText("客服中心");
        rightButton.setVisibility(View.VISIBLE);

        // Unchecked cast: the extra must be the RefundModel list put by TradeDetailsActivity under
        // "list".
        refunds = (List<TradeDetailsModel.RefundModel>) getIntent().getSerializableExtra("list");

        refundListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listView);
        adapter = new MyRefundListAdapter(TradeRefundDetailsActivity.this);
        // The list is given to the adapter before the adapter is attached, so the first layout
        // already has all rows.
        adapter.setList(refunds);

        refundListView.setAdapter(adapter);
        // Pull gestures are off because the list is fixed for this screen's life.
        refundListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();

        if (viewId == R.id.back_view) {
            finish();
        } else if (viewId == R.id.right_btn) {

            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", HttpUrl.problemIndexUrl);
            intent.putExtra("title", "客服中心");
            startActivity(intent);

        }

    }
}
