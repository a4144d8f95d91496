/*
 * Shows a read-only list of an order's refund records, passed in under the "refundlist" extra and
 * handed to RefundListAdapter once in onCreate.
 */
package com.belmedor.netcar.activity.ExpressBus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.netcar.R;
import com.belmedor.netcar.adapter.RefundListAdapter;
import com.belmedor.netcar.model.TradeDetailsModel;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class RefundListActivity extends BaseActivity implements View.OnClickListener {

	public TextView titleView; // 中间的标题

	public PullToRefreshListView listView; // 列表

	public RefundListAdapter adapter; // 适配器

	public List<TradeDetailsModel.RefundModel> refundList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_list);

		// Unchecked cast of the intent extra; the list is stored as given and not copied.
		refundList=(List<TradeDetailsModel.RefundModel>)getIntent().getSerializableExtra("refundlist");

		titleView = (TextView) findViewById(R.id.title_view);

		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listView);


		titleView.setText("退款详情");

		adapter = new RefundListAdapter(this);
		listView.setAdapter(adapter);
		// The list is set once, after the adapter is attached; nothing in this screen registers a
		// refresh listener or reloads it.
		adapter.setList(refundList);

	}

	@Override
	public void onClick(View v) {

		int vId = v.getId();

		if (vId == R.id.back_view) {
			finish();
		}
	}

}
