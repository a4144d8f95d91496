/*
 * ListView adapter for HengtongConsumptionBean records. Each row shows a fixed heading, the change
 * amount, the charging time and a remark. Row views are reused, and their ViewHolder is kept in
 * the view's tag.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.HengtongConsumptionBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;

public class HengtongConsumptionAdapter extends AdapterBase<HengtongConsumptionBean> {
    public HengtongConsumptionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // For a new row, this inflates without attaching to the parent and keeps the bound holder
        // in the tag.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_hengtong_consumption_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HengtongConsumptionBean model = getItem(position);
        // The order-number view gets the same fixed text for every record.
        holder.tvOrderNo.setText(String.valueOf("账户交易记录"));
        // The amount is shown with a ¥ prefix, so a change of 25.5 appears as ¥25.5.
        holder.tvOrderMoney.setText(String.valueOf(TextHelper.newStringBuilder("¥").append(model.getChange()).toString()));
        holder.tvOrderTime.setText(model.getChargingTime());

        holder.tvOrderRemork.setText(model.getRemark());

        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.tv_order_no)
        public TextView tvOrderNo;
        @BindView(R.id.tv_order_money)
        public TextView tvOrderMoney;
        @BindView(R.id.tv_order_time)
        public TextView tvOrderTime;
        @BindView(R.id.tv_order_remork)
        public TextView tvOrderRemork;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
