/*
 * Shows a list of price entries passed in by the caller under the "bean" extra. It binds the
 * views, reads the serialized list from the intent, and hands it to a PriceListAdapter attached to
 * the list view.
 */
package com.belmedor.charge.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.charge.adapter.PriceListAdapter;
import com.belmedor.charge.model.ChargePriceNewBean;
import com.belmedor.chargenew.R;

import java.util.List;

public class PriceDetailActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.price_listview)
    public ListView priceListview;
    public List<ChargePriceNewBean> priceList;

    public PriceListAdapter priceAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_detail);
        ButterKnife.bind(this);
        // The extra is cast unchecked to List<ChargePriceNewBean>, so the sender must put exactly
        // that serialized type under "bean".
        priceList = (List<ChargePriceNewBean>) getIntent().getSerializableExtra("bean");
        titleView.setText("价格详情");
        priceAdapter = new PriceListAdapter(this);
        // The adapter is attached before it is given the list, so the rows come from setList.
        priceListview.setAdapter(priceAdapter);
        priceAdapter.setList(priceList);

    }


}
