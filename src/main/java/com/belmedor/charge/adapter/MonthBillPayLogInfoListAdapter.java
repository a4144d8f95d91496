/*
 * A list adapter that shows one row per PayLogInfoBean: station name, formatted total price,
 * insert time and a status label. getView reuses recycled rows by keeping a ViewHolder in the
 * row's tag. A new holder is created only when a row is first inflated, and its constructor binds
 * the child views. Every bind then overwrites the holder's views with the current item's values.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.PayLogInfoBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;

public class MonthBillPayLogInfoListAdapter extends AdapterBase<PayLogInfoBean> {

    public MonthBillPayLogInfoListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder caches the row's child views so a recycled row skips the view lookups.
        MonthBillPayLogInfoListAdapter.ViewHolder holder;
        // A null convertView means no recycled row is available. The row is inflated without
        // attaching it to the parent, and its holder is stored in the tag. Otherwise the tag set
        // here is read back.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_month_bill_paylog_info,parent,false);
            holder = new MonthBillPayLogInfoListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MonthBillPayLogInfoListAdapter.ViewHolder) convertView.getTag();
        }
        final PayLogInfoBean payLogInfoBean = getItem(position);
        holder.tvTitle.setText(payLogInfoBean.getStationName());
        StringBuilder priceBuilder = TextHelper.newStringBuilder("");
        double totalPrice = payLogInfoBean.getTotalPrice();
        // The price goes through TextHelper with 100 as a divisor-like argument and a fresh
        // builder. The formatting rule itself lives in TextHelper.
        TextHelper.showFormattedNumber(totalPrice, totalPrice, (double) 100,
                "",
                priceBuilder,
                holder.tvPrice);
        holder.tvTime.setText(payLogInfoBean.getInsTime());
        // Only statuses 0 to 3 set the label. Any other status leaves the text the recycled row
        // last showed.
        switch (payLogInfoBean.getStatus()){
            case 0:
                holder.tvStates.setText("");
                break;
            case 1:
                holder.tvStates.setText("");
                break;
            case 2:
                holder.tvStates.setText("");
                break;
            case 3:
                holder.tvStates.setText("");
                break;
        }
        holder.tvTitle.setText(payLogInfoBean.getStationName());
        return convertView;
    }

    /**
     * A static nested holder, so it keeps no reference to the adapter. ButterKnife.bind fills the
     * annotated fields from the given row view.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_states)
        public TextView tvStates;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
