/*
 * Renders one row per CarcodeOrderNewBean, showing a title chosen by trade type, the trade time,
 * the pay state, and the fare as a two-decimal amount. Rows are recycled through a ViewHolder kept
 * in the row tag. The constructor is protected, so instances come from a subclass or from this
 * package.
 */
package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.CarcodeOrderNewBean;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.tmbus.R;

public class CarcodeOrderListAdapter extends AdapterBase<CarcodeOrderNewBean> {
    protected CarcodeOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder holder;

        if (convertView == null) {
            rowView = getLayoutInflater().inflate(
                    R.layout.item_carcode_order_list_layout, parent,
                    false);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView
                    .getTag();
        }

        CarcodeOrderNewBean entity = getItem(position);
        // Trade types 0 and 6 each have their own title branch; every other value falls to the
        // last one.
        if(entity.getTradeType()==0){
            holder.tvOrderTitle.setText("");
        }else if(entity.getTradeType()==6){
            holder.tvOrderTitle.setText("");

        }else{
            holder.tvOrderTitle.setText("");
        }
        holder.tvOrderTime.setText(entity.getTRADETIME());
        holder.tvOrderType.setText(entity.getPAYSTATE());
        // Dividing by 100.0 keeps the division in floating point before formatting with the "0.00"
        // pattern; for example, a fare of 1250 becomes 12.5 before it is formatted.
        holder.tvOrderMoney.setText(StringUtils.getFomartNumber((entity.getTRADEFARE())/100.0,"0.00"));
        if(entity.getPAYSTATE().contains("")) {
            holder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
        }else{
            holder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.color_ff0000));
        }
        return rowView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_order_title)
        public TextView tvOrderTitle;
        @BindView(R.id.tv_order_type)
        public TextView tvOrderType;
        @BindView(R.id.tv_order_time)
        public TextView tvOrderTime;
        @BindView(R.id.tv_order_money)
        public TextView tvOrderMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
