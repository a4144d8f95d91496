/*
 * Renders billing order rows: station and branch name, paid amount, time and a selected or
 * unselected marker. getView inflates adapter_bill_order_list only when no recycled view is
 * passed, and stores the ViewHolder in the view's tag for reuse. The select icon follows each
 * model's isSelect flag, so a change of selection in the data shows the next time the row is
 * bound.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.BillOrderModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;

/**
 * 开票订单适配器
 */
public class BillOrderListAdapter extends AdapterBase<BillOrderModel> {
    public BillOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_bill_order_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BillOrderModel model = getItem(position);
        // The names are joined with no separator, so North and Gate give NorthGate.
        viewHolder.tvOrderChargeStationName.setText(model.getStationName() + model.getBranchName());
        StringBuilder builder = TextHelper.newStringBuilder("");
        // intValue drops any fraction of the pay amount before it reaches TextHelper together with
        // 100.0 and the target view.
        double amount = model.getPayAmount().intValue();
        TextHelper.showFormattedNumber(amount, amount, 100.0, "", builder, viewHolder.tvOrderMoney);
        viewHolder.tvOrderTime.setText(model.getInsTime());
        // Both branches set an icon, so a recycled row never keeps the marker of the item it
        // showed before.
        if (model.isSelect()) {
            viewHolder.ivBillOrderSelect.setImageResource(R.mipmap.image_bill_select);
        } else {
            viewHolder.ivBillOrderSelect.setImageResource(R.mipmap.image_bill_normal);
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_bill_order_select)
        public ImageView ivBillOrderSelect;
        @BindView(R.id.tv_order_charge_station_name)
        public TextView tvOrderChargeStationName;
        @BindView(R.id.tv_order_money)
        public TextView tvOrderMoney;
        @BindView(R.id.tv_order_time)
        public TextView tvOrderTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
